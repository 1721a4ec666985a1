/*
 * Defines the client and server plumbing for the gRPC service britevan.Assets, whose twenty-six
 * operations are all unary calls that exchange DpsAssets protobuf-lite messages. Each operation
 * has a MethodDescriptor that is built on first use and cached in a volatile static field. Client
 * and server code both fetch descriptors through those getters, so they share one instance per
 * operation. The three stub classes send a request over a Channel as an async, blocking or future
 * call. On the server side, bindService wraps an AsyncService in MethodHandlers, which switch on a
 * METHODID constant to reach the matching service method, and all lazy setup, getServiceDescriptor
 * included, locks on AssetsGrpc.class.
 */
package britevan;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holder with only static members and static nested types. It keeps no per-instance state, so
 * descriptors, stubs and the server binding are reached through its static methods and nested
 * classes.
 */
public final class AssetsGrpc {

  /**
   * The private constructor blocks instantiation, since nothing here reads instance state and an
   * AssetsGrpc object would have no use.
   */
  private AssetsGrpc() {}

  /**
   * Prefix of every full method name on the wire. generateFullMethodName joins it to the method
   * name with a slash, so "RegisterCustomer" becomes "britevan.Assets/RegisterCustomer". Client
   * and server must agree on this exact string. A client using a different value reaches no
   * handler, and the server answers with status UNIMPLEMENTED.
   */
  public static final String SERVICE_NAME = "britevan.Assets";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<DpsAssets.RegisterCustomerReq,
      DpsAssets.AssetsRsp> getRegisterCustomerMethod;

  /**
   * Returns the single RegisterCustomer descriptor and builds it the first time any thread asks.
   * Double-checked locking keeps later calls lock-free: once the volatile field is set, the
   * unlocked read at the top returns it directly. Keeping one instance matters beyond speed.
   * ServerServiceDefinition's builder checks that each bound method is the same object as the
   * matching entry in getServiceDescriptor, and both paths obtain it here.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.RegisterCustomerReq,
      DpsAssets.AssetsRsp> getRegisterCustomerMethod() {
    // A local copy lets the fast path read the volatile field once and then return the local. The
    // field is written only while it is null, so a non-null value seen here does not change
    // afterwards.
    io.grpc.MethodDescriptor<DpsAssets.RegisterCustomerReq, DpsAssets.AssetsRsp> getRegisterCustomerMethod;
    // Unlocked check. A non-null value was written under the lock after build() finished, and the
    // volatile read makes the descriptor's contents visible to this thread.
    if ((getRegisterCustomerMethod = AssetsGrpc.getRegisterCustomerMethod) == null) {
      // Locks on the class object, the same monitor used by every other descriptor getter and by
      // getServiceDescriptor. Java monitors are reentrant, so getServiceDescriptor can call this
      // getter while it already holds the monitor.
      synchronized (AssetsGrpc.class) {
        // Second check under the lock. Two threads can both see null above; only the first one
        // through the monitor builds, and the second finds the field set and reuses it, so no
        // second RegisterCustomer descriptor is published.
        if ((getRegisterCustomerMethod = AssetsGrpc.getRegisterCustomerMethod) == null) {
          // Builds a UNARY descriptor named britevan.Assets/RegisterCustomer, marks it for local
          // tracing sampling, and gives it protobuf-lite marshallers that parse through each
          // message type's default instance. The chained assignment writes the volatile field only
          // after build() returns, so no thread sees a half-built descriptor.
          AssetsGrpc.getRegisterCustomerMethod = getRegisterCustomerMethod =
              io.grpc.MethodDescriptor.<DpsAssets.RegisterCustomerReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RegisterCustomer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.RegisterCustomerReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local, which holds either the value seen on the fast path or the one built or
    // found under the lock; build() has returned by then, so it is not null.
    return getRegisterCustomerMethod;
  }

  /**
   * Cache for the DeleteCustomer descriptor. It is null until its getter first runs and then stays
   * fixed. Like the other descriptor fields it is written only inside its getter's locked block,
   * and volatile is what makes the getter's unlocked read see a fully built object.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.DeleteCustomerReq,
      DpsAssets.AssetsRsp> getDeleteCustomerMethod;

  /**
   * Builds or returns the DeleteCustomer descriptor with the same double-checked steps as
   * getRegisterCustomerMethod, so its wire name is britevan.Assets/DeleteCustomer. It answers with
   * AssetsRsp, the response type shared by sixteen of the twenty-six operations, so the response
   * type alone does not tell operations apart.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.DeleteCustomerReq,
      DpsAssets.AssetsRsp> getDeleteCustomerMethod() {
    io.grpc.MethodDescriptor<DpsAssets.DeleteCustomerReq, DpsAssets.AssetsRsp> getDeleteCustomerMethod;
    // Fast path: after the first build, this volatile read is the only synchronization cost and
    // the lock below is skipped.
    if ((getDeleteCustomerMethod = AssetsGrpc.getDeleteCustomerMethod) == null) {
      synchronized (AssetsGrpc.class) {
        // Rechecked under the lock so that a thread that lost the race reuses the winner's
        // descriptor. A second instance could differ from the one cached inside
        // getServiceDescriptor, which bindService's builder compares by identity.
        if ((getDeleteCustomerMethod = AssetsGrpc.getDeleteCustomerMethod) == null) {
          AssetsGrpc.getDeleteCustomerMethod = getDeleteCustomerMethod =
              io.grpc.MethodDescriptor.<DpsAssets.DeleteCustomerReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteCustomer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.DeleteCustomerReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteCustomerMethod;
  }

  /**
   * Cache for the RegisterDevice descriptor; null until first use, then fixed.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.RegisterDeviceReq,
      DpsAssets.AssetsRsp> getRegisterDeviceMethod;

  /**
   * Returns the shared RegisterDevice descriptor (wire name britevan.Assets/RegisterDevice), with
   * RegisterDeviceReq in and AssetsRsp out. The locking follows getRegisterCustomerMethod. The
   * client stubs, the AsyncService default and bindService reach this operation only through this
   * getter.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.RegisterDeviceReq,
      DpsAssets.AssetsRsp> getRegisterDeviceMethod() {
    io.grpc.MethodDescriptor<DpsAssets.RegisterDeviceReq, DpsAssets.AssetsRsp> getRegisterDeviceMethod;
    if ((getRegisterDeviceMethod = AssetsGrpc.getRegisterDeviceMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getRegisterDeviceMethod = AssetsGrpc.getRegisterDeviceMethod) == null) {
          AssetsGrpc.getRegisterDeviceMethod = getRegisterDeviceMethod =
              io.grpc.MethodDescriptor.<DpsAssets.RegisterDeviceReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RegisterDevice"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.RegisterDeviceReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRegisterDeviceMethod;
  }

  /**
   * Cache for the DeleteDevice descriptor, set once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.DeleteDeviceReq,
      DpsAssets.AssetsRsp> getDeleteDeviceMethod;

  /**
   * Returns the DeleteDevice descriptor, wire name britevan.Assets/DeleteDevice. The server parses
   * DeleteDeviceReq through its default instance, and the client parses AssetsRsp the same way.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.DeleteDeviceReq,
      DpsAssets.AssetsRsp> getDeleteDeviceMethod() {
    io.grpc.MethodDescriptor<DpsAssets.DeleteDeviceReq, DpsAssets.AssetsRsp> getDeleteDeviceMethod;
    // Same unlocked fast-path read as the other getters; no lock is taken once the descriptor
    // exists.
    if ((getDeleteDeviceMethod = AssetsGrpc.getDeleteDeviceMethod) == null) {
      synchronized (AssetsGrpc.class) {
        // Recheck under the monitor, so a waiting thread reuses a descriptor built while it was
        // blocked.
        if ((getDeleteDeviceMethod = AssetsGrpc.getDeleteDeviceMethod) == null) {
          AssetsGrpc.getDeleteDeviceMethod = getDeleteDeviceMethod =
              io.grpc.MethodDescriptor.<DpsAssets.DeleteDeviceReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteDevice"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.DeleteDeviceReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteDeviceMethod;
  }

  /**
   * Cache for the RegisterUser descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.RegisterUserReq,
      DpsAssets.AssetsRsp> getRegisterUserMethod;

  /**
   * Returns the RegisterUser descriptor, wire name britevan.Assets/RegisterUser. Routing uses this
   * full name, not the Java method name. If the name string changes here without the same change
   * on the peer, calls no longer reach a handler.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.RegisterUserReq,
      DpsAssets.AssetsRsp> getRegisterUserMethod() {
    io.grpc.MethodDescriptor<DpsAssets.RegisterUserReq, DpsAssets.AssetsRsp> getRegisterUserMethod;
    if ((getRegisterUserMethod = AssetsGrpc.getRegisterUserMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getRegisterUserMethod = AssetsGrpc.getRegisterUserMethod) == null) {
          AssetsGrpc.getRegisterUserMethod = getRegisterUserMethod =
              io.grpc.MethodDescriptor.<DpsAssets.RegisterUserReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RegisterUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.RegisterUserReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRegisterUserMethod;
  }

  /**
   * Cache for the DeleteUser descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.DeleteUserReq,
      DpsAssets.AssetsRsp> getDeleteUserMethod;

  /**
   * Returns the DeleteUser descriptor (britevan.Assets/DeleteUser, DeleteUserReq to AssetsRsp),
   * built lazily under the shared class monitor.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.DeleteUserReq,
      DpsAssets.AssetsRsp> getDeleteUserMethod() {
    io.grpc.MethodDescriptor<DpsAssets.DeleteUserReq, DpsAssets.AssetsRsp> getDeleteUserMethod;
    if ((getDeleteUserMethod = AssetsGrpc.getDeleteUserMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getDeleteUserMethod = AssetsGrpc.getDeleteUserMethod) == null) {
          AssetsGrpc.getDeleteUserMethod = getDeleteUserMethod =
              io.grpc.MethodDescriptor.<DpsAssets.DeleteUserReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.DeleteUserReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteUserMethod;
  }

  /**
   * Cache for the AddUserCustomerAssociation descriptor. Its request type,
   * UserCustomerAssociationReq, is also the request type of DeleteUserCustomerAssociation.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.UserCustomerAssociationReq,
      DpsAssets.AssetsRsp> getAddUserCustomerAssociationMethod;

  /**
   * Returns the AddUserCustomerAssociation descriptor. Its request and response types match
   * DeleteUserCustomerAssociation exactly, so the two descriptors differ only in full method name:
   * britevan.Assets/AddUserCustomerAssociation versus
   * britevan.Assets/DeleteUserCustomerAssociation. The type system cannot catch a caller that
   * picks the wrong one.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.UserCustomerAssociationReq,
      DpsAssets.AssetsRsp> getAddUserCustomerAssociationMethod() {
    io.grpc.MethodDescriptor<DpsAssets.UserCustomerAssociationReq, DpsAssets.AssetsRsp> getAddUserCustomerAssociationMethod;
    if ((getAddUserCustomerAssociationMethod = AssetsGrpc.getAddUserCustomerAssociationMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getAddUserCustomerAssociationMethod = AssetsGrpc.getAddUserCustomerAssociationMethod) == null) {
          AssetsGrpc.getAddUserCustomerAssociationMethod = getAddUserCustomerAssociationMethod =
              io.grpc.MethodDescriptor.<DpsAssets.UserCustomerAssociationReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddUserCustomerAssociation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.UserCustomerAssociationReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAddUserCustomerAssociationMethod;
  }

  /**
   * Cache for the DeleteUserCustomerAssociation descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.UserCustomerAssociationReq,
      DpsAssets.AssetsRsp> getDeleteUserCustomerAssociationMethod;

  /**
   * Returns the DeleteUserCustomerAssociation descriptor with the same marshaller setup as the Add
   * variant. A request built for one can be sent through the other, and only the name chosen here
   * decides which server handler runs.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.UserCustomerAssociationReq,
      DpsAssets.AssetsRsp> getDeleteUserCustomerAssociationMethod() {
    io.grpc.MethodDescriptor<DpsAssets.UserCustomerAssociationReq, DpsAssets.AssetsRsp> getDeleteUserCustomerAssociationMethod;
    if ((getDeleteUserCustomerAssociationMethod = AssetsGrpc.getDeleteUserCustomerAssociationMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getDeleteUserCustomerAssociationMethod = AssetsGrpc.getDeleteUserCustomerAssociationMethod) == null) {
          AssetsGrpc.getDeleteUserCustomerAssociationMethod = getDeleteUserCustomerAssociationMethod =
              io.grpc.MethodDescriptor.<DpsAssets.UserCustomerAssociationReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteUserCustomerAssociation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.UserCustomerAssociationReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteUserCustomerAssociationMethod;
  }

  /**
   * Cache for the DeleteContainerPair descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.DeleteContainerPairReq,
      DpsAssets.AssetsRsp> getDeleteContainerPairMethod;

  /**
   * Returns the DeleteContainerPair descriptor, wire name britevan.Assets/DeleteContainerPair; it
   * takes DeleteContainerPairReq and answers with AssetsRsp.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.DeleteContainerPairReq,
      DpsAssets.AssetsRsp> getDeleteContainerPairMethod() {
    io.grpc.MethodDescriptor<DpsAssets.DeleteContainerPairReq, DpsAssets.AssetsRsp> getDeleteContainerPairMethod;
    if ((getDeleteContainerPairMethod = AssetsGrpc.getDeleteContainerPairMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getDeleteContainerPairMethod = AssetsGrpc.getDeleteContainerPairMethod) == null) {
          AssetsGrpc.getDeleteContainerPairMethod = getDeleteContainerPairMethod =
              io.grpc.MethodDescriptor.<DpsAssets.DeleteContainerPairReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteContainerPair"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.DeleteContainerPairReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteContainerPairMethod;
  }

  /**
   * Cache for the GetUserData descriptor, one of the operations with its own response type.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.GetUserDataReq,
      DpsAssets.GetUserDataRsp> getGetUserDataMethod;

  /**
   * Returns the GetUserData descriptor, wire name britevan.Assets/GetUserData. Its response
   * marshaller comes from GetUserDataRsp's default instance, so the client parses replies into
   * GetUserDataRsp instead of the shared AssetsRsp.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.GetUserDataReq,
      DpsAssets.GetUserDataRsp> getGetUserDataMethod() {
    io.grpc.MethodDescriptor<DpsAssets.GetUserDataReq, DpsAssets.GetUserDataRsp> getGetUserDataMethod;
    if ((getGetUserDataMethod = AssetsGrpc.getGetUserDataMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getGetUserDataMethod = AssetsGrpc.getGetUserDataMethod) == null) {
          AssetsGrpc.getGetUserDataMethod = getGetUserDataMethod =
              io.grpc.MethodDescriptor.<DpsAssets.GetUserDataReq, DpsAssets.GetUserDataRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetUserData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetUserDataReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetUserDataRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetUserDataMethod;
  }

  /**
   * Cache for the AndroidLogin descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.AndroidLoginReq,
      DpsAssets.AndroidLoginRsp> getAndroidLoginMethod;

  /**
   * Returns the AndroidLogin descriptor, which pairs AndroidLoginReq with its own AndroidLoginRsp.
   * Being UNARY, one request is answered by either one response message or an error status.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.AndroidLoginReq,
      DpsAssets.AndroidLoginRsp> getAndroidLoginMethod() {
    io.grpc.MethodDescriptor<DpsAssets.AndroidLoginReq, DpsAssets.AndroidLoginRsp> getAndroidLoginMethod;
    if ((getAndroidLoginMethod = AssetsGrpc.getAndroidLoginMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getAndroidLoginMethod = AssetsGrpc.getAndroidLoginMethod) == null) {
          AssetsGrpc.getAndroidLoginMethod = getAndroidLoginMethod =
              io.grpc.MethodDescriptor.<DpsAssets.AndroidLoginReq, DpsAssets.AndroidLoginRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AndroidLogin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AndroidLoginReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AndroidLoginRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAndroidLoginMethod;
  }

  /**
   * Cache for the AndroidLogout descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.AndroidLogoutReq,
      DpsAssets.AssetsRsp> getAndroidLogoutMethod;

  /**
   * Returns the AndroidLogout descriptor. Unlike AndroidLogin it answers with the shared
   * AssetsRsp, so login and logout replies are parsed by different marshallers.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.AndroidLogoutReq,
      DpsAssets.AssetsRsp> getAndroidLogoutMethod() {
    io.grpc.MethodDescriptor<DpsAssets.AndroidLogoutReq, DpsAssets.AssetsRsp> getAndroidLogoutMethod;
    if ((getAndroidLogoutMethod = AssetsGrpc.getAndroidLogoutMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getAndroidLogoutMethod = AssetsGrpc.getAndroidLogoutMethod) == null) {
          AssetsGrpc.getAndroidLogoutMethod = getAndroidLogoutMethod =
              io.grpc.MethodDescriptor.<DpsAssets.AndroidLogoutReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AndroidLogout"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AndroidLogoutReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAndroidLogoutMethod;
  }

  /**
   * Cache for the descriptor whose wire name is CreateServiceProvider.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.RegisterServiceProviderReq,
      DpsAssets.AssetsRsp> getCreateServiceProviderMethod;

  /**
   * Returns the CreateServiceProvider descriptor. Its request type is RegisterServiceProviderReq,
   * so the message name and the wire name differ. The server routes on
   * britevan.Assets/CreateServiceProvider, and protobuf binary encoding does not carry the message
   * type name, so renaming the type does not change what is sent.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.RegisterServiceProviderReq,
      DpsAssets.AssetsRsp> getCreateServiceProviderMethod() {
    io.grpc.MethodDescriptor<DpsAssets.RegisterServiceProviderReq, DpsAssets.AssetsRsp> getCreateServiceProviderMethod;
    if ((getCreateServiceProviderMethod = AssetsGrpc.getCreateServiceProviderMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getCreateServiceProviderMethod = AssetsGrpc.getCreateServiceProviderMethod) == null) {
          AssetsGrpc.getCreateServiceProviderMethod = getCreateServiceProviderMethod =
              io.grpc.MethodDescriptor.<DpsAssets.RegisterServiceProviderReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateServiceProvider"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.RegisterServiceProviderReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCreateServiceProviderMethod;
  }

  /**
   * Cache for the RegisterImage descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.RegisterImageReq,
      DpsAssets.AssetsRsp> getRegisterImageMethod;

  /**
   * Returns the RegisterImage descriptor, with RegisterImageReq in, AssetsRsp out and wire name
   * britevan.Assets/RegisterImage.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.RegisterImageReq,
      DpsAssets.AssetsRsp> getRegisterImageMethod() {
    io.grpc.MethodDescriptor<DpsAssets.RegisterImageReq, DpsAssets.AssetsRsp> getRegisterImageMethod;
    if ((getRegisterImageMethod = AssetsGrpc.getRegisterImageMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getRegisterImageMethod = AssetsGrpc.getRegisterImageMethod) == null) {
          AssetsGrpc.getRegisterImageMethod = getRegisterImageMethod =
              io.grpc.MethodDescriptor.<DpsAssets.RegisterImageReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RegisterImage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.RegisterImageReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRegisterImageMethod;
  }

  /**
   * Cache for the GetImage descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.GetImageReq,
      DpsAssets.GetImageRsp> getGetImageMethod;

  /**
   * Returns the GetImage descriptor, which answers with GetImageRsp. Because the call is unary,
   * the whole reply travels as one message, and the receiving side accepts it only within its
   * maximum inbound message size.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.GetImageReq,
      DpsAssets.GetImageRsp> getGetImageMethod() {
    io.grpc.MethodDescriptor<DpsAssets.GetImageReq, DpsAssets.GetImageRsp> getGetImageMethod;
    if ((getGetImageMethod = AssetsGrpc.getGetImageMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getGetImageMethod = AssetsGrpc.getGetImageMethod) == null) {
          AssetsGrpc.getGetImageMethod = getGetImageMethod =
              io.grpc.MethodDescriptor.<DpsAssets.GetImageReq, DpsAssets.GetImageRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetImage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetImageReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetImageRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetImageMethod;
  }

  /**
   * Cache for the GetProfile descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.GetProfileReq,
      DpsAssets.GetProfileRsp> getGetProfileMethod;

  /**
   * Returns the GetProfile descriptor, GetProfileReq to GetProfileRsp. GetSupervisorProfile reuses
   * the same response type with a different request type.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.GetProfileReq,
      DpsAssets.GetProfileRsp> getGetProfileMethod() {
    io.grpc.MethodDescriptor<DpsAssets.GetProfileReq, DpsAssets.GetProfileRsp> getGetProfileMethod;
    if ((getGetProfileMethod = AssetsGrpc.getGetProfileMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getGetProfileMethod = AssetsGrpc.getGetProfileMethod) == null) {
          AssetsGrpc.getGetProfileMethod = getGetProfileMethod =
              io.grpc.MethodDescriptor.<DpsAssets.GetProfileReq, DpsAssets.GetProfileRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProfile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetProfileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetProfileRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetProfileMethod;
  }

  /**
   * Cache for the ResetProfile descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.ResetProfileReq,
      DpsAssets.AssetsRsp> getResetProfileMethod;

  /**
   * Returns the ResetProfile descriptor, wire name britevan.Assets/ResetProfile, answered with the
   * shared AssetsRsp.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.ResetProfileReq,
      DpsAssets.AssetsRsp> getResetProfileMethod() {
    io.grpc.MethodDescriptor<DpsAssets.ResetProfileReq, DpsAssets.AssetsRsp> getResetProfileMethod;
    if ((getResetProfileMethod = AssetsGrpc.getResetProfileMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getResetProfileMethod = AssetsGrpc.getResetProfileMethod) == null) {
          AssetsGrpc.getResetProfileMethod = getResetProfileMethod =
              io.grpc.MethodDescriptor.<DpsAssets.ResetProfileReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ResetProfile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ResetProfileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getResetProfileMethod;
  }

  /**
   * Cache for the GetSupervisorProfile descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.GetSupervisorProfileReq,
      DpsAssets.GetProfileRsp> getGetSupervisorProfileMethod;

  /**
   * Returns the GetSupervisorProfile descriptor. It shares GetProfileRsp with GetProfile but takes
   * GetSupervisorProfileReq, so the two differ in request type as well as in full name.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.GetSupervisorProfileReq,
      DpsAssets.GetProfileRsp> getGetSupervisorProfileMethod() {
    io.grpc.MethodDescriptor<DpsAssets.GetSupervisorProfileReq, DpsAssets.GetProfileRsp> getGetSupervisorProfileMethod;
    if ((getGetSupervisorProfileMethod = AssetsGrpc.getGetSupervisorProfileMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getGetSupervisorProfileMethod = AssetsGrpc.getGetSupervisorProfileMethod) == null) {
          AssetsGrpc.getGetSupervisorProfileMethod = getGetSupervisorProfileMethod =
              io.grpc.MethodDescriptor.<DpsAssets.GetSupervisorProfileReq, DpsAssets.GetProfileRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetSupervisorProfile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetSupervisorProfileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.GetProfileRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetSupervisorProfileMethod;
  }

  /**
   * Cache for the ValidateInstrumentUnit descriptor, one of two operations that take
   * ValidateDeviceReq.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.ValidateDeviceReq,
      DpsAssets.ValidateUnitRsp> getValidateInstrumentUnitMethod;

  /**
   * Returns the ValidateInstrumentUnit descriptor. ValidateCommunicationUnit has identical request
   * and response types (ValidateDeviceReq and ValidateUnitRsp), so only the full name
   * britevan.Assets/ValidateInstrumentUnit separates them. On the server, only
   * METHODID_VALIDATE_INSTRUMENT_UNIT versus METHODID_VALIDATE_COMMUNICATION_UNIT picks the
   * handler.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.ValidateDeviceReq,
      DpsAssets.ValidateUnitRsp> getValidateInstrumentUnitMethod() {
    io.grpc.MethodDescriptor<DpsAssets.ValidateDeviceReq, DpsAssets.ValidateUnitRsp> getValidateInstrumentUnitMethod;
    if ((getValidateInstrumentUnitMethod = AssetsGrpc.getValidateInstrumentUnitMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getValidateInstrumentUnitMethod = AssetsGrpc.getValidateInstrumentUnitMethod) == null) {
          AssetsGrpc.getValidateInstrumentUnitMethod = getValidateInstrumentUnitMethod =
              io.grpc.MethodDescriptor.<DpsAssets.ValidateDeviceReq, DpsAssets.ValidateUnitRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ValidateInstrumentUnit"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ValidateDeviceReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ValidateUnitRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getValidateInstrumentUnitMethod;
  }

  /**
   * Cache for the ValidateCommunicationUnit descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.ValidateDeviceReq,
      DpsAssets.ValidateUnitRsp> getValidateCommunicationUnitMethod;

  /**
   * Returns the ValidateCommunicationUnit descriptor, which has exactly the same types as
   * ValidateInstrumentUnit. Swapping the two getters at a call site compiles cleanly and calls the
   * other operation.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.ValidateDeviceReq,
      DpsAssets.ValidateUnitRsp> getValidateCommunicationUnitMethod() {
    io.grpc.MethodDescriptor<DpsAssets.ValidateDeviceReq, DpsAssets.ValidateUnitRsp> getValidateCommunicationUnitMethod;
    if ((getValidateCommunicationUnitMethod = AssetsGrpc.getValidateCommunicationUnitMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getValidateCommunicationUnitMethod = AssetsGrpc.getValidateCommunicationUnitMethod) == null) {
          AssetsGrpc.getValidateCommunicationUnitMethod = getValidateCommunicationUnitMethod =
              io.grpc.MethodDescriptor.<DpsAssets.ValidateDeviceReq, DpsAssets.ValidateUnitRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ValidateCommunicationUnit"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ValidateDeviceReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ValidateUnitRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getValidateCommunicationUnitMethod;
  }

  /**
   * Cache for the ValidateEntireUnit descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.ValidateEntireUnitReq,
      DpsAssets.ValidateUnitRsp> getValidateEntireUnitMethod;

  /**
   * Returns the ValidateEntireUnit descriptor. It takes its own ValidateEntireUnitReq but answers
   * with ValidateUnitRsp, the response type it shares with the two other validate operations.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.ValidateEntireUnitReq,
      DpsAssets.ValidateUnitRsp> getValidateEntireUnitMethod() {
    io.grpc.MethodDescriptor<DpsAssets.ValidateEntireUnitReq, DpsAssets.ValidateUnitRsp> getValidateEntireUnitMethod;
    if ((getValidateEntireUnitMethod = AssetsGrpc.getValidateEntireUnitMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getValidateEntireUnitMethod = AssetsGrpc.getValidateEntireUnitMethod) == null) {
          AssetsGrpc.getValidateEntireUnitMethod = getValidateEntireUnitMethod =
              io.grpc.MethodDescriptor.<DpsAssets.ValidateEntireUnitReq, DpsAssets.ValidateUnitRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ValidateEntireUnit"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ValidateEntireUnitReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ValidateUnitRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getValidateEntireUnitMethod;
  }

  /**
   * Cache for the TestConnectivityIU descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.TestConnectivityReq,
      DpsAssets.TestConnectivityRsp> getTestConnectivityIUMethod;

  /**
   * Returns the TestConnectivityIU descriptor. It and TestConnectivityCU both map
   * TestConnectivityReq to TestConnectivityRsp, so the names britevan.Assets/TestConnectivityIU
   * and britevan.Assets/TestConnectivityCU are the only difference between them.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.TestConnectivityReq,
      DpsAssets.TestConnectivityRsp> getTestConnectivityIUMethod() {
    io.grpc.MethodDescriptor<DpsAssets.TestConnectivityReq, DpsAssets.TestConnectivityRsp> getTestConnectivityIUMethod;
    if ((getTestConnectivityIUMethod = AssetsGrpc.getTestConnectivityIUMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getTestConnectivityIUMethod = AssetsGrpc.getTestConnectivityIUMethod) == null) {
          AssetsGrpc.getTestConnectivityIUMethod = getTestConnectivityIUMethod =
              io.grpc.MethodDescriptor.<DpsAssets.TestConnectivityReq, DpsAssets.TestConnectivityRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "TestConnectivityIU"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.TestConnectivityReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.TestConnectivityRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getTestConnectivityIUMethod;
  }

  /**
   * Cache for the TestConnectivityCU descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.TestConnectivityReq,
      DpsAssets.TestConnectivityRsp> getTestConnectivityCUMethod;

  /**
   * Returns the TestConnectivityCU descriptor. It is built the same way as the IU variant but
   * cached separately, so each has its own instance and its own entry in the service descriptor.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.TestConnectivityReq,
      DpsAssets.TestConnectivityRsp> getTestConnectivityCUMethod() {
    io.grpc.MethodDescriptor<DpsAssets.TestConnectivityReq, DpsAssets.TestConnectivityRsp> getTestConnectivityCUMethod;
    if ((getTestConnectivityCUMethod = AssetsGrpc.getTestConnectivityCUMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getTestConnectivityCUMethod = AssetsGrpc.getTestConnectivityCUMethod) == null) {
          AssetsGrpc.getTestConnectivityCUMethod = getTestConnectivityCUMethod =
              io.grpc.MethodDescriptor.<DpsAssets.TestConnectivityReq, DpsAssets.TestConnectivityRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "TestConnectivityCU"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.TestConnectivityReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.TestConnectivityRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getTestConnectivityCUMethod;
  }

  /**
   * Cache for the RegisterContainerPair descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.RegisterContainerPairReq,
      DpsAssets.AssetsRsp> getRegisterContainerPairMethod;

  /**
   * Returns the RegisterContainerPair descriptor, RegisterContainerPairReq to AssetsRsp;
   * DeleteContainerPair uses a request type of its own.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.RegisterContainerPairReq,
      DpsAssets.AssetsRsp> getRegisterContainerPairMethod() {
    io.grpc.MethodDescriptor<DpsAssets.RegisterContainerPairReq, DpsAssets.AssetsRsp> getRegisterContainerPairMethod;
    if ((getRegisterContainerPairMethod = AssetsGrpc.getRegisterContainerPairMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getRegisterContainerPairMethod = AssetsGrpc.getRegisterContainerPairMethod) == null) {
          AssetsGrpc.getRegisterContainerPairMethod = getRegisterContainerPairMethod =
              io.grpc.MethodDescriptor.<DpsAssets.RegisterContainerPairReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RegisterContainerPair"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.RegisterContainerPairReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRegisterContainerPairMethod;
  }

  /**
   * Cache for the ClearRecords descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.ClearRecordsReq,
      DpsAssets.AssetsRsp> getClearRecordsMethod;

  /**
   * Returns the ClearRecords descriptor, wire name britevan.Assets/ClearRecords, answered with
   * AssetsRsp.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.ClearRecordsReq,
      DpsAssets.AssetsRsp> getClearRecordsMethod() {
    io.grpc.MethodDescriptor<DpsAssets.ClearRecordsReq, DpsAssets.AssetsRsp> getClearRecordsMethod;
    if ((getClearRecordsMethod = AssetsGrpc.getClearRecordsMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getClearRecordsMethod = AssetsGrpc.getClearRecordsMethod) == null) {
          AssetsGrpc.getClearRecordsMethod = getClearRecordsMethod =
              io.grpc.MethodDescriptor.<DpsAssets.ClearRecordsReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ClearRecords"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ClearRecordsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getClearRecordsMethod;
  }

  /**
   * Cache for the ClearContainerRecords descriptor, the last of the twenty-six.
   */
  private static volatile io.grpc.MethodDescriptor<DpsAssets.ClearContainerRecordsReq,
      DpsAssets.AssetsRsp> getClearContainerRecordsMethod;

  /**
   * Returns the ClearContainerRecords descriptor, the last entry that getServiceDescriptor and
   * bindService add. Adding an operation needs a field and getter like this one, plus matching
   * entries in both of those methods, in AsyncService, in the three stubs and in the METHODID
   * switch.
   */
  public static io.grpc.MethodDescriptor<DpsAssets.ClearContainerRecordsReq,
      DpsAssets.AssetsRsp> getClearContainerRecordsMethod() {
    io.grpc.MethodDescriptor<DpsAssets.ClearContainerRecordsReq, DpsAssets.AssetsRsp> getClearContainerRecordsMethod;
    if ((getClearContainerRecordsMethod = AssetsGrpc.getClearContainerRecordsMethod) == null) {
      synchronized (AssetsGrpc.class) {
        if ((getClearContainerRecordsMethod = AssetsGrpc.getClearContainerRecordsMethod) == null) {
          AssetsGrpc.getClearContainerRecordsMethod = getClearContainerRecordsMethod =
              io.grpc.MethodDescriptor.<DpsAssets.ClearContainerRecordsReq, DpsAssets.AssetsRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ClearContainerRecords"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.ClearContainerRecordsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  DpsAssets.AssetsRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getClearContainerRecordsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AssetsStub newStub(io.grpc.Channel channel) {
    // Hands AbstractStub.newStub a factory and the channel, and the library calls the factory with
    // default CallOptions. Later withDeadline-style calls on the stub go through build() to make a
    // copy with new options, leaving the original stub unchanged.
    return AssetsStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<AssetsStub>() {
          // Code outside AssetsGrpc cannot call the private AssetsStub constructor, so this
          // factory, declared inside AssetsGrpc, creates the stub for the library.
          @java.lang.Override
          public AssetsStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
            return new AssetsStub(channel, options);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AssetsBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory arrangement for the blocking stub. Its calls hold the calling thread until the
    // server replies or the call fails.
    return AssetsBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<AssetsBlockingStub>() {
          @java.lang.Override
          public AssetsBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
            return new AssetsBlockingStub(channel, options);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AssetsFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same arrangement for the future stub. Its calls return at once with a ListenableFuture that
    // completes when the reply or an error arrives.
    return AssetsFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<AssetsFutureStub>() {
          @java.lang.Override
          public AssetsFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
            return new AssetsFutureStub(channel, options);
          }
        }, channel);
  }

  /**
   * Asynchronous stub for servers to implement.
   */
  public interface AsyncService {

    /**
     * Default bodies answer UNIMPLEMENTED through asyncUnimplementedUnaryCall, which closes the
     * call with that status. A server needs to override only the operations it supports, and
     * callers of the others get an error status instead of waiting.
     */
    default void registerCustomer(DpsAssets.RegisterCustomerReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterCustomerMethod(), responseObserver);
    }

    /**
     * Override point for DeleteCustomer. An override must finish the call on responseObserver,
     * either with onNext then onCompleted or with onError. Otherwise the client waits until its
     * deadline, if it set one.
     */
    default void deleteCustomer(DpsAssets.DeleteCustomerReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteCustomerMethod(), responseObserver);
    }

    default void registerDevice(DpsAssets.RegisterDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterDeviceMethod(), responseObserver);
    }

    /**
     * Like each default here, this ignores the request and only reports UNIMPLEMENTED for the
     * DeleteDevice descriptor.
     */
    default void deleteDevice(DpsAssets.DeleteDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteDeviceMethod(), responseObserver);
    }

    default void registerUser(DpsAssets.RegisterUserReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterUserMethod(), responseObserver);
    }

    default void deleteUser(DpsAssets.DeleteUserReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteUserMethod(), responseObserver);
    }

    /**
     * addUserCustomerAssociation and deleteUserCustomerAssociation receive the same request type.
     * An implementation that shares code between them must take the operation from the method that
     * was invoked, not from the request.
     */
    default void addUserCustomerAssociation(DpsAssets.UserCustomerAssociationReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddUserCustomerAssociationMethod(), responseObserver);
    }

    default void deleteUserCustomerAssociation(DpsAssets.UserCustomerAssociationReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteUserCustomerAssociationMethod(), responseObserver);
    }

    default void deleteContainerPair(DpsAssets.DeleteContainerPairReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteContainerPairMethod(), responseObserver);
    }

    /**
     * getUserData replies on an observer typed for GetUserDataRsp, which matches that descriptor's
     * response marshaller.
     */
    default void getUserData(DpsAssets.GetUserDataReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetUserDataRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetUserDataMethod(), responseObserver);
    }

    default void androidLogin(DpsAssets.AndroidLoginReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AndroidLoginRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAndroidLoginMethod(), responseObserver);
    }

    default void androidLogout(DpsAssets.AndroidLogoutReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAndroidLogoutMethod(), responseObserver);
    }

    default void createServiceProvider(DpsAssets.RegisterServiceProviderReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateServiceProviderMethod(), responseObserver);
    }

    default void registerImage(DpsAssets.RegisterImageReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterImageMethod(), responseObserver);
    }

    default void getImage(DpsAssets.GetImageReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetImageRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetImageMethod(), responseObserver);
    }

    /**
     * getProfile and getSupervisorProfile both reply with GetProfileRsp, but they arrive as
     * separate methods with different request types.
     */
    default void getProfile(DpsAssets.GetProfileReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetProfileRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProfileMethod(), responseObserver);
    }

    default void resetProfile(DpsAssets.ResetProfileReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getResetProfileMethod(), responseObserver);
    }

    default void getSupervisorProfile(DpsAssets.GetSupervisorProfileReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetProfileRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSupervisorProfileMethod(), responseObserver);
    }

    /**
     * validateInstrumentUnit and validateCommunicationUnit take the same ValidateDeviceReq and are
     * dispatched separately by METHODID.
     */
    default void validateInstrumentUnit(DpsAssets.ValidateDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateInstrumentUnitMethod(), responseObserver);
    }

    default void validateCommunicationUnit(DpsAssets.ValidateDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateCommunicationUnitMethod(), responseObserver);
    }

    default void validateEntireUnit(DpsAssets.ValidateEntireUnitReq request,
        io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateEntireUnitMethod(), responseObserver);
    }

    /**
     * testConnectivityIU and testConnectivityCU likewise share both message types.
     */
    default void testConnectivityIU(DpsAssets.TestConnectivityReq request,
        io.grpc.stub.StreamObserver<DpsAssets.TestConnectivityRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTestConnectivityIUMethod(), responseObserver);
    }

    default void testConnectivityCU(DpsAssets.TestConnectivityReq request,
        io.grpc.stub.StreamObserver<DpsAssets.TestConnectivityRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTestConnectivityCUMethod(), responseObserver);
    }

    default void registerContainerPair(DpsAssets.RegisterContainerPairReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterContainerPairMethod(), responseObserver);
    }

    /**
     * clearRecords and clearContainerRecords take different request types and both reply with
     * AssetsRsp.
     */
    default void clearRecords(DpsAssets.ClearRecordsReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getClearRecordsMethod(), responseObserver);
    }

    /**
     * Last default. The interface declares one method per descriptor getter, and
     * MethodHandlers.invoke has one case for each.
     */
    default void clearContainerRecords(DpsAssets.ClearContainerRecordsReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getClearContainerRecordsMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service Assets.
   */
  public static abstract class AssetsImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * final, so subclasses cannot change the binding. The definition comes from
     * AssetsGrpc.bindService over this object, whose overridden AsyncService methods serve the
     * calls.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return AssetsGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service Assets.
   */
  public static final class AssetsStub
      extends io.grpc.stub.AbstractAsyncStub<AssetsStub> {
    /**
     * Private constructor, reached only through the factory in newStub and through build(); both
     * pass the channel and options on to AbstractAsyncStub.
     */
    private AssetsStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The library calls this when a with-method needs a copy with changed CallOptions. It returns
     * a fresh stub, so one stub can be shared while its variants carry their own deadlines or
     * executors.
     */
    @java.lang.Override
    protected AssetsStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AssetsStub(channel, callOptions);
    }

    /**
     * Starts the RegisterCustomer call without blocking. It creates a ClientCall with the stub's
     * current CallOptions and sends the request. The result reaches responseObserver through
     * onNext and onCompleted, or through onError with the failing status.
     */
    public void registerCustomer(DpsAssets.RegisterCustomerReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterCustomerMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Each async method follows the same pattern with its own descriptor. The observer's callbacks
     * run on the executor chosen by the channel or call options, not on the calling thread.
     */
    public void deleteCustomer(DpsAssets.DeleteCustomerReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteCustomerMethod(), getCallOptions()), request, responseObserver);
    }

    public void registerDevice(DpsAssets.RegisterDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterDeviceMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteDevice(DpsAssets.DeleteDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteDeviceMethod(), getCallOptions()), request, responseObserver);
    }

    public void registerUser(DpsAssets.RegisterUserReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterUserMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteUser(DpsAssets.DeleteUserReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteUserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The add and delete association calls take the same request type; only the descriptor passed
     * to newCall decides which server handler runs.
     */
    public void addUserCustomerAssociation(DpsAssets.UserCustomerAssociationReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddUserCustomerAssociationMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteUserCustomerAssociation(DpsAssets.UserCustomerAssociationReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteUserCustomerAssociationMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteContainerPair(DpsAssets.DeleteContainerPairReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteContainerPairMethod(), getCallOptions()), request, responseObserver);
    }

    public void getUserData(DpsAssets.GetUserDataReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetUserDataRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetUserDataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * androidLogin delivers an AndroidLoginRsp to its observer, while androidLogout below delivers
     * the shared AssetsRsp.
     */
    public void androidLogin(DpsAssets.AndroidLoginReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AndroidLoginRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAndroidLoginMethod(), getCallOptions()), request, responseObserver);
    }

    public void androidLogout(DpsAssets.AndroidLogoutReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAndroidLogoutMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The observer here is typed for AssetsRsp even though the request type is
     * RegisterServiceProviderReq; the descriptor from getCreateServiceProviderMethod fixes both.
     */
    public void createServiceProvider(DpsAssets.RegisterServiceProviderReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateServiceProviderMethod(), getCallOptions()), request, responseObserver);
    }

    public void registerImage(DpsAssets.RegisterImageReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterImageMethod(), getCallOptions()), request, responseObserver);
    }

    public void getImage(DpsAssets.GetImageReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetImageRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetImageMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProfile(DpsAssets.GetProfileReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetProfileRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProfileMethod(), getCallOptions()), request, responseObserver);
    }

    public void resetProfile(DpsAssets.ResetProfileReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getResetProfileMethod(), getCallOptions()), request, responseObserver);
    }

    public void getSupervisorProfile(DpsAssets.GetSupervisorProfileReq request,
        io.grpc.stub.StreamObserver<DpsAssets.GetProfileRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSupervisorProfileMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Both validate-unit methods send ValidateDeviceReq; the descriptor from the chosen getter
     * sets the wire name.
     */
    public void validateInstrumentUnit(DpsAssets.ValidateDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateInstrumentUnitMethod(), getCallOptions()), request, responseObserver);
    }

    public void validateCommunicationUnit(DpsAssets.ValidateDeviceReq request,
        io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateCommunicationUnitMethod(), getCallOptions()), request, responseObserver);
    }

    public void validateEntireUnit(DpsAssets.ValidateEntireUnitReq request,
        io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateEntireUnitMethod(), getCallOptions()), request, responseObserver);
    }

    public void testConnectivityIU(DpsAssets.TestConnectivityReq request,
        io.grpc.stub.StreamObserver<DpsAssets.TestConnectivityRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTestConnectivityIUMethod(), getCallOptions()), request, responseObserver);
    }

    public void testConnectivityCU(DpsAssets.TestConnectivityReq request,
        io.grpc.stub.StreamObserver<DpsAssets.TestConnectivityRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTestConnectivityCUMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Registers a container pair asynchronously; deleteContainerPair above is the matching call
     * with its own request type.
     */
    public void registerContainerPair(DpsAssets.RegisterContainerPairReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterContainerPairMethod(), getCallOptions()), request, responseObserver);
    }

    public void clearRecords(DpsAssets.ClearRecordsReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getClearRecordsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Last async method. Like the others, it returns before any reply arrives.
     */
    public void clearContainerRecords(DpsAssets.ClearContainerRecordsReq request,
        io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getClearContainerRecordsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service Assets.
   */
  public static final class AssetsBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<AssetsBlockingStub> {
    /**
     * Private constructor, reached through newBlockingStub's factory and through build().
     */
    private AssetsBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the blocking stub with new CallOptions. A deadline set this way limits how long each
     * blocking method can wait.
     */
    @java.lang.Override
    protected AssetsBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AssetsBlockingStub(channel, callOptions);
    }

    /**
     * Sends the request and waits for the AssetsRsp reply. A non-OK status is thrown from this
     * call as a StatusRuntimeException, including UNIMPLEMENTED from a server that kept the
     * default.
     */
    public DpsAssets.AssetsRsp registerCustomer(DpsAssets.RegisterCustomerReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterCustomerMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp deleteCustomer(DpsAssets.DeleteCustomerReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteCustomerMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp registerDevice(DpsAssets.RegisterDeviceReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterDeviceMethod(), getCallOptions(), request);
    }

    /**
     * Blocking DeleteDevice call; a failure surfaces as an exception, not as an AssetsRsp.
     */
    public DpsAssets.AssetsRsp deleteDevice(DpsAssets.DeleteDeviceReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteDeviceMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp registerUser(DpsAssets.RegisterUserReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterUserMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp deleteUser(DpsAssets.DeleteUserReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteUserMethod(), getCallOptions(), request);
    }

    /**
     * Blocking add-association call. deleteUserCustomerAssociation right after it takes the same
     * argument type, so choosing the wrong one still compiles.
     */
    public DpsAssets.AssetsRsp addUserCustomerAssociation(DpsAssets.UserCustomerAssociationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddUserCustomerAssociationMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp deleteUserCustomerAssociation(DpsAssets.UserCustomerAssociationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteUserCustomerAssociationMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp deleteContainerPair(DpsAssets.DeleteContainerPairReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteContainerPairMethod(), getCallOptions(), request);
    }

    /**
     * Returns the reply typed as GetUserDataRsp, parsed by that descriptor's response marshaller.
     */
    public DpsAssets.GetUserDataRsp getUserData(DpsAssets.GetUserDataReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetUserDataMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the login reply or an error status arrives; failures come as exceptions, not as
     * an AndroidLoginRsp.
     */
    public DpsAssets.AndroidLoginRsp androidLogin(DpsAssets.AndroidLoginReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAndroidLoginMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp androidLogout(DpsAssets.AndroidLogoutReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAndroidLogoutMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp createServiceProvider(DpsAssets.RegisterServiceProviderReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateServiceProviderMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp registerImage(DpsAssets.RegisterImageReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterImageMethod(), getCallOptions(), request);
    }

    public DpsAssets.GetImageRsp getImage(DpsAssets.GetImageReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetImageMethod(), getCallOptions(), request);
    }

    public DpsAssets.GetProfileRsp getProfile(DpsAssets.GetProfileReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProfileMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp resetProfile(DpsAssets.ResetProfileReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getResetProfileMethod(), getCallOptions(), request);
    }

    public DpsAssets.GetProfileRsp getSupervisorProfile(DpsAssets.GetSupervisorProfileReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSupervisorProfileMethod(), getCallOptions(), request);
    }

    /**
     * Blocking validate call that shares its argument type with validateCommunicationUnit; both
     * return ValidateUnitRsp.
     */
    public DpsAssets.ValidateUnitRsp validateInstrumentUnit(DpsAssets.ValidateDeviceReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateInstrumentUnitMethod(), getCallOptions(), request);
    }

    public DpsAssets.ValidateUnitRsp validateCommunicationUnit(DpsAssets.ValidateDeviceReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateCommunicationUnitMethod(), getCallOptions(), request);
    }

    public DpsAssets.ValidateUnitRsp validateEntireUnit(DpsAssets.ValidateEntireUnitReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateEntireUnitMethod(), getCallOptions(), request);
    }

    /**
     * Blocking connectivity test. Without a deadline in the stub's CallOptions, it waits as long
     * as the call stays open.
     */
    public DpsAssets.TestConnectivityRsp testConnectivityIU(DpsAssets.TestConnectivityReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTestConnectivityIUMethod(), getCallOptions(), request);
    }

    public DpsAssets.TestConnectivityRsp testConnectivityCU(DpsAssets.TestConnectivityReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTestConnectivityCUMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp registerContainerPair(DpsAssets.RegisterContainerPairReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterContainerPairMethod(), getCallOptions(), request);
    }

    public DpsAssets.AssetsRsp clearRecords(DpsAssets.ClearRecordsReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getClearRecordsMethod(), getCallOptions(), request);
    }

    /**
     * Last blocking method. Like each one above, it holds the calling thread for one round trip.
     */
    public DpsAssets.AssetsRsp clearContainerRecords(DpsAssets.ClearContainerRecordsReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getClearContainerRecordsMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service Assets.
   */
  public static final class AssetsFutureStub
      extends io.grpc.stub.AbstractFutureStub<AssetsFutureStub> {
    /**
     * Private constructor, reached through newFutureStub's factory and through build().
     */
    private AssetsFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the future stub with new CallOptions; futures from the copy use those options.
     */
    @java.lang.Override
    protected AssetsFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AssetsFutureStub(channel, callOptions);
    }

    /**
     * Starts the call and returns a ListenableFuture at once. The future completes with the
     * AssetsRsp or fails with the call's status, and cancelling it cancels the underlying call.
     */
    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> registerCustomer(
        DpsAssets.RegisterCustomerReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterCustomerMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> deleteCustomer(
        DpsAssets.DeleteCustomerReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteCustomerMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> registerDevice(
        DpsAssets.RegisterDeviceReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterDeviceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> deleteDevice(
        DpsAssets.DeleteDeviceReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteDeviceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> registerUser(
        DpsAssets.RegisterUserReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterUserMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> deleteUser(
        DpsAssets.DeleteUserReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteUserMethod(), getCallOptions()), request);
    }

    /**
     * Future form of the add-association call; the delete variant below has the same signature.
     */
    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> addUserCustomerAssociation(
        DpsAssets.UserCustomerAssociationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddUserCustomerAssociationMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> deleteUserCustomerAssociation(
        DpsAssets.UserCustomerAssociationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteUserCustomerAssociationMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> deleteContainerPair(
        DpsAssets.DeleteContainerPairReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteContainerPairMethod(), getCallOptions()), request);
    }

    /**
     * The future completes with a GetUserDataRsp parsed by that descriptor's response marshaller.
     */
    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.GetUserDataRsp> getUserData(
        DpsAssets.GetUserDataReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetUserDataMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AndroidLoginRsp> androidLogin(
        DpsAssets.AndroidLoginReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAndroidLoginMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> androidLogout(
        DpsAssets.AndroidLogoutReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAndroidLogoutMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> createServiceProvider(
        DpsAssets.RegisterServiceProviderReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateServiceProviderMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> registerImage(
        DpsAssets.RegisterImageReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterImageMethod(), getCallOptions()), request);
    }

    /**
     * Future for GetImage. Because a unary call delivers one complete message, the whole reply is
     * in memory once the future completes.
     */
    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.GetImageRsp> getImage(
        DpsAssets.GetImageReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetImageMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.GetProfileRsp> getProfile(
        DpsAssets.GetProfileReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProfileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> resetProfile(
        DpsAssets.ResetProfileReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getResetProfileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.GetProfileRsp> getSupervisorProfile(
        DpsAssets.GetSupervisorProfileReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSupervisorProfileMethod(), getCallOptions()), request);
    }

    /**
     * The future forms of the two validate calls share both message types and differ only in the
     * descriptor they pass.
     */
    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.ValidateUnitRsp> validateInstrumentUnit(
        DpsAssets.ValidateDeviceReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateInstrumentUnitMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.ValidateUnitRsp> validateCommunicationUnit(
        DpsAssets.ValidateDeviceReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateCommunicationUnitMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.ValidateUnitRsp> validateEntireUnit(
        DpsAssets.ValidateEntireUnitReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateEntireUnitMethod(), getCallOptions()), request);
    }

    /**
     * The future forms of the two connectivity tests also differ only in the descriptor passed to
     * newCall.
     */
    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.TestConnectivityRsp> testConnectivityIU(
        DpsAssets.TestConnectivityReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTestConnectivityIUMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.TestConnectivityRsp> testConnectivityCU(
        DpsAssets.TestConnectivityReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTestConnectivityCUMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> registerContainerPair(
        DpsAssets.RegisterContainerPairReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterContainerPairMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> clearRecords(
        DpsAssets.ClearRecordsReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getClearRecordsMethod(), getCallOptions()), request);
    }

    /**
     * Last future method; each future method here wraps one unary round trip.
     */
    public com.google.common.util.concurrent.ListenableFuture<DpsAssets.AssetsRsp> clearContainerRecords(
        DpsAssets.ClearContainerRecordsReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getClearContainerRecordsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Handler ids that MethodHandlers.invoke uses to pick a service method. They only need to be
   * distinct and to match the switch cases. For example, bindService binds DeleteDevice with id 3,
   * so invoke takes case 3 and casts the request to DeleteDeviceReq.
   */
  private static final int METHODID_REGISTER_CUSTOMER = 0;
  private static final int METHODID_DELETE_CUSTOMER = 1;
  private static final int METHODID_REGISTER_DEVICE = 2;
  private static final int METHODID_DELETE_DEVICE = 3;
  private static final int METHODID_REGISTER_USER = 4;
  private static final int METHODID_DELETE_USER = 5;
  /**
   * Ids 6 and 7 route requests of the same type, UserCustomerAssociationReq, to different service
   * methods. Exchanging them in bindService would swap add and delete without a compile error.
   */
  private static final int METHODID_ADD_USER_CUSTOMER_ASSOCIATION = 6;
  private static final int METHODID_DELETE_USER_CUSTOMER_ASSOCIATION = 7;
  private static final int METHODID_DELETE_CONTAINER_PAIR = 8;
  private static final int METHODID_GET_USER_DATA = 9;
  private static final int METHODID_ANDROID_LOGIN = 10;
  private static final int METHODID_ANDROID_LOGOUT = 11;
  private static final int METHODID_CREATE_SERVICE_PROVIDER = 12;
  private static final int METHODID_REGISTER_IMAGE = 13;
  private static final int METHODID_GET_IMAGE = 14;
  private static final int METHODID_GET_PROFILE = 15;
  private static final int METHODID_RESET_PROFILE = 16;
  private static final int METHODID_GET_SUPERVISOR_PROFILE = 17;
  /**
   * Ids 18 and 19 likewise both carry ValidateDeviceReq, so only the id picks instrument or
   * communication validation.
   */
  private static final int METHODID_VALIDATE_INSTRUMENT_UNIT = 18;
  private static final int METHODID_VALIDATE_COMMUNICATION_UNIT = 19;
  private static final int METHODID_VALIDATE_ENTIRE_UNIT = 20;
  /**
   * Ids 21 and 22 both carry TestConnectivityReq.
   */
  private static final int METHODID_TEST_CONNECTIVITY_IU = 21;
  private static final int METHODID_TEST_CONNECTIVITY_CU = 22;
  private static final int METHODID_REGISTER_CONTAINER_PAIR = 23;
  private static final int METHODID_CLEAR_RECORDS = 24;
  /**
   * Highest id, 25, giving twenty-six ids for twenty-six descriptors. An id with no case in invoke
   * falls to the default branch and throws AssertionError.
   */
  private static final int METHODID_CLEAR_CONTAINER_RECORDS = 25;

  /**
   * Adapter between the library's ServerCalls handler interfaces and AsyncService. bindService
   * creates one instance per operation, fixed to a service object and an id, and invoke forwards
   * to the chosen service method. It implements all four handler shapes, but bindService wraps
   * every instance with asyncUnaryCall, which calls only the unary invoke.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Service object that receives the forwarded calls; all twenty-six handlers from one
     * bindService call share it.
     */
    private final AsyncService serviceImpl;
    /**
     * Which operation this handler serves; it is fixed at construction and compared with the
     * METHODID constants on each call.
     */
    private final int methodId;

    /**
     * Plain field assignment with no checks; a null service would fail only when a call arrives.
     */
    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point, called once per incoming call with the parsed request. The casts are
     * unchecked but hold, because bindService gives each id the descriptor whose marshallers
     * produce exactly the types cast here. Pairing an id with another operation's descriptor would
     * surface as a ClassCastException when a call arrives.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // A switch on the int id picks the service method; each case casts to that operation's
      // request type and response observer type.
      switch (methodId) {
        // Case 0, RegisterCustomer: the cast matches the RegisterCustomerReq marshaller that
        // bindService binds with this id.
        case METHODID_REGISTER_CUSTOMER:
          serviceImpl.registerCustomer((DpsAssets.RegisterCustomerReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_DELETE_CUSTOMER:
          serviceImpl.deleteCustomer((DpsAssets.DeleteCustomerReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_REGISTER_DEVICE:
          serviceImpl.registerDevice((DpsAssets.RegisterDeviceReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_DELETE_DEVICE:
          serviceImpl.deleteDevice((DpsAssets.DeleteDeviceReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_REGISTER_USER:
          serviceImpl.registerUser((DpsAssets.RegisterUserReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_DELETE_USER:
          serviceImpl.deleteUser((DpsAssets.DeleteUserReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_ADD_USER_CUSTOMER_ASSOCIATION:
          serviceImpl.addUserCustomerAssociation((DpsAssets.UserCustomerAssociationReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_DELETE_USER_CUSTOMER_ASSOCIATION:
          // Delete-association case: the same request cast as the add case above, but a different
          // service method.
          serviceImpl.deleteUserCustomerAssociation((DpsAssets.UserCustomerAssociationReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_DELETE_CONTAINER_PAIR:
          serviceImpl.deleteContainerPair((DpsAssets.DeleteContainerPairReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_GET_USER_DATA:
          serviceImpl.getUserData((DpsAssets.GetUserDataReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.GetUserDataRsp>) responseObserver);
          break;
        case METHODID_ANDROID_LOGIN:
          serviceImpl.androidLogin((DpsAssets.AndroidLoginReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AndroidLoginRsp>) responseObserver);
          break;
        case METHODID_ANDROID_LOGOUT:
          serviceImpl.androidLogout((DpsAssets.AndroidLogoutReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_CREATE_SERVICE_PROVIDER:
          serviceImpl.createServiceProvider((DpsAssets.RegisterServiceProviderReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_REGISTER_IMAGE:
          serviceImpl.registerImage((DpsAssets.RegisterImageReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_GET_IMAGE:
          serviceImpl.getImage((DpsAssets.GetImageReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.GetImageRsp>) responseObserver);
          break;
        case METHODID_GET_PROFILE:
          serviceImpl.getProfile((DpsAssets.GetProfileReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.GetProfileRsp>) responseObserver);
          break;
        case METHODID_RESET_PROFILE:
          serviceImpl.resetProfile((DpsAssets.ResetProfileReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_GET_SUPERVISOR_PROFILE:
          serviceImpl.getSupervisorProfile((DpsAssets.GetSupervisorProfileReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.GetProfileRsp>) responseObserver);
          break;
        case METHODID_VALIDATE_INSTRUMENT_UNIT:
          // The instrument and communication validation cases share both casts and differ only in
          // the method called.
          serviceImpl.validateInstrumentUnit((DpsAssets.ValidateDeviceReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp>) responseObserver);
          break;
        case METHODID_VALIDATE_COMMUNICATION_UNIT:
          serviceImpl.validateCommunicationUnit((DpsAssets.ValidateDeviceReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp>) responseObserver);
          break;
        case METHODID_VALIDATE_ENTIRE_UNIT:
          serviceImpl.validateEntireUnit((DpsAssets.ValidateEntireUnitReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.ValidateUnitRsp>) responseObserver);
          break;
        case METHODID_TEST_CONNECTIVITY_IU:
          serviceImpl.testConnectivityIU((DpsAssets.TestConnectivityReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.TestConnectivityRsp>) responseObserver);
          break;
        case METHODID_TEST_CONNECTIVITY_CU:
          serviceImpl.testConnectivityCU((DpsAssets.TestConnectivityReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.TestConnectivityRsp>) responseObserver);
          break;
        case METHODID_REGISTER_CONTAINER_PAIR:
          serviceImpl.registerContainerPair((DpsAssets.RegisterContainerPairReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_CLEAR_RECORDS:
          serviceImpl.clearRecords((DpsAssets.ClearRecordsReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        case METHODID_CLEAR_CONTAINER_RECORDS:
          serviceImpl.clearContainerRecords((DpsAssets.ClearContainerRecordsReq) request,
              (io.grpc.stub.StreamObserver<DpsAssets.AssetsRsp>) responseObserver);
          break;
        // Reached only if bindService bound an id that has no case here. All twenty-six ids have
        // cases, so the AssertionError signals that bindService and this switch disagree.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. It has no cases, so any call here
     * throws AssertionError. bindService registers every operation with asyncUnaryCall, which goes
     * through the unary invoke instead.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server-side definition, pairing each cached descriptor with a unary handler that
   * wraps a MethodHandlers fixed to its id. The builder starts from getServiceDescriptor(). On
   * build it checks that the bound methods and the descriptor's methods match one for one and are
   * the same instances, and throws IllegalStateException otherwise. That is why both sides fetch
   * descriptors through the caching getters.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // The order of addMethod calls does not affect routing, which uses the full method name. What
    // matters is that each descriptor in getServiceDescriptor is added exactly once, with the id
    // that matches it.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getRegisterCustomerMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.RegisterCustomerReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_REGISTER_CUSTOMER)))
        .addMethod(
          getDeleteCustomerMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.DeleteCustomerReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_DELETE_CUSTOMER)))
        .addMethod(
          getRegisterDeviceMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.RegisterDeviceReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_REGISTER_DEVICE)))
        .addMethod(
          getDeleteDeviceMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.DeleteDeviceReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_DELETE_DEVICE)))
        .addMethod(
          getRegisterUserMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.RegisterUserReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_REGISTER_USER)))
        .addMethod(
          getDeleteUserMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.DeleteUserReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_DELETE_USER)))
        .addMethod(
          getAddUserCustomerAssociationMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.UserCustomerAssociationReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_ADD_USER_CUSTOMER_ASSOCIATION)))
        .addMethod(
          getDeleteUserCustomerAssociationMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.UserCustomerAssociationReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_DELETE_USER_CUSTOMER_ASSOCIATION)))
        .addMethod(
          getDeleteContainerPairMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.DeleteContainerPairReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_DELETE_CONTAINER_PAIR)))
        .addMethod(
          getGetUserDataMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.GetUserDataReq,
              DpsAssets.GetUserDataRsp>(
                service, METHODID_GET_USER_DATA)))
        .addMethod(
          getAndroidLoginMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.AndroidLoginReq,
              DpsAssets.AndroidLoginRsp>(
                service, METHODID_ANDROID_LOGIN)))
        .addMethod(
          getAndroidLogoutMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.AndroidLogoutReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_ANDROID_LOGOUT)))
        .addMethod(
          getCreateServiceProviderMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.RegisterServiceProviderReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_CREATE_SERVICE_PROVIDER)))
        .addMethod(
          getRegisterImageMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.RegisterImageReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_REGISTER_IMAGE)))
        .addMethod(
          getGetImageMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.GetImageReq,
              DpsAssets.GetImageRsp>(
                service, METHODID_GET_IMAGE)))
        .addMethod(
          getGetProfileMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.GetProfileReq,
              DpsAssets.GetProfileRsp>(
                service, METHODID_GET_PROFILE)))
        .addMethod(
          getResetProfileMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.ResetProfileReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_RESET_PROFILE)))
        .addMethod(
          getGetSupervisorProfileMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.GetSupervisorProfileReq,
              DpsAssets.GetProfileRsp>(
                service, METHODID_GET_SUPERVISOR_PROFILE)))
        .addMethod(
          getValidateInstrumentUnitMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.ValidateDeviceReq,
              DpsAssets.ValidateUnitRsp>(
                service, METHODID_VALIDATE_INSTRUMENT_UNIT)))
        .addMethod(
          getValidateCommunicationUnitMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.ValidateDeviceReq,
              DpsAssets.ValidateUnitRsp>(
                service, METHODID_VALIDATE_COMMUNICATION_UNIT)))
        .addMethod(
          getValidateEntireUnitMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.ValidateEntireUnitReq,
              DpsAssets.ValidateUnitRsp>(
                service, METHODID_VALIDATE_ENTIRE_UNIT)))
        .addMethod(
          getTestConnectivityIUMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.TestConnectivityReq,
              DpsAssets.TestConnectivityRsp>(
                service, METHODID_TEST_CONNECTIVITY_IU)))
        .addMethod(
          getTestConnectivityCUMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.TestConnectivityReq,
              DpsAssets.TestConnectivityRsp>(
                service, METHODID_TEST_CONNECTIVITY_CU)))
        .addMethod(
          getRegisterContainerPairMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.RegisterContainerPairReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_REGISTER_CONTAINER_PAIR)))
        .addMethod(
          getClearRecordsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.ClearRecordsReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_CLEAR_RECORDS)))
        .addMethod(
          getClearContainerRecordsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DpsAssets.ClearContainerRecordsReq,
              DpsAssets.AssetsRsp>(
                service, METHODID_CLEAR_CONTAINER_RECORDS)))
        .build();
  }

  /**
   * Cache for the service descriptor; null until getServiceDescriptor first runs, then fixed.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the single ServiceDescriptor for britevan.Assets, built lazily with the same
   * double-checked locking as the method getters. bindService's builder checks its bound methods
   * against this descriptor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local, so the fast path costs one volatile read.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Uses the same monitor as the descriptor getters. They lock it again while this block holds
      // it, which Java's reentrant monitors allow, so building the list cannot deadlock against
      // them.
      synchronized (AssetsGrpc.class) {
        // Re-read under the lock, so a thread that waited behind the builder reuses its result.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the twenty-six descriptors under SERVICE_NAME. Building checks that each
          // descriptor's full name belongs to this service and that no name appears twice, so a
          // wrong service prefix in a getter fails here rather than at call time.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getRegisterCustomerMethod())
              .addMethod(getDeleteCustomerMethod())
              .addMethod(getRegisterDeviceMethod())
              .addMethod(getDeleteDeviceMethod())
              .addMethod(getRegisterUserMethod())
              .addMethod(getDeleteUserMethod())
              .addMethod(getAddUserCustomerAssociationMethod())
              .addMethod(getDeleteUserCustomerAssociationMethod())
              .addMethod(getDeleteContainerPairMethod())
              .addMethod(getGetUserDataMethod())
              .addMethod(getAndroidLoginMethod())
              .addMethod(getAndroidLogoutMethod())
              .addMethod(getCreateServiceProviderMethod())
              .addMethod(getRegisterImageMethod())
              .addMethod(getGetImageMethod())
              .addMethod(getGetProfileMethod())
              .addMethod(getResetProfileMethod())
              .addMethod(getGetSupervisorProfileMethod())
              .addMethod(getValidateInstrumentUnitMethod())
              .addMethod(getValidateCommunicationUnitMethod())
              .addMethod(getValidateEntireUnitMethod())
              .addMethod(getTestConnectivityIUMethod())
              .addMethod(getTestConnectivityCUMethod())
              .addMethod(getRegisterContainerPairMethod())
              .addMethod(getClearRecordsMethod())
              .addMethod(getClearContainerRecordsMethod())
              .build();
        }
      }
    }
    // Either the cached descriptor or the one just built; later calls return this same instance.
    return result;
  }
}
