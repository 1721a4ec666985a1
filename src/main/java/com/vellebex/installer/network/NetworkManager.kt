/*
 * Wraps one gRPC channel to the asset backend, built from the configured host and port, and
 * exposes one method per remote call. Each method makes a blocking stub, builds a protobuf request
 * and turns the reply's return code into a Pair or Triple of a success flag or data, a message and
 * an optional Error. The plain methods block their caller, while the Async and suspend variants
 * run the same blocking work on Dispatchers.IO. Exceptions thrown inside each call's try block are
 * caught, logged to Logcat and Crashlytics, and several are turned into user-facing text by
 * errorHandler. A shared five-second CountDownTimer guards only the login call, and
 * fetchProfileUser chains the profile, profile image and supervisor lookups, stopping at the first
 * failure.
 */
package com.vellebex.installer.network

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import com.vellebex.installer.BuildConfig
import com.vellebex.installer.R
import com.vellebex.installer.TAG_NETWORK_MANAGER
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.Device
import com.vellebex.installer.viewModels.Supervisor
import com.vellebex.installer.viewModels.UserProfile
import com.vellebex.installer.viewModels.byteStringToBitmap
import com.vellebex.installer.viewModels.compressImageToMaxSize
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.protobuf.ByteString
import britevan.AssetsGrpc
import britevan.DpsAssets
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one channel for its whole lifetime and nothing here rebuilds it, so once shutdown,
 * shutdownNow or the login timer closes it, every later call on the same instance fails and
 * returns that method's error result.
 */
class NetworkManager() {
    /**
     * Host and port come from BuildConfig and are fixed for the life of the instance.
     */
    private val url = BuildConfig.BASE_URL
    /**
     * toInt throws NumberFormatException while the manager is being constructed if the configured
     * port is not a plain integer, so a bad value fails at creation rather than on the first call.
     */
    private val port = BuildConfig.URL_PORT.toInt()
    /**
     * Built eagerly with the builder's default settings; a gRPC channel connects lazily, so
     * constructing the manager does not by itself contact the server.
     */
    private val channel = ManagedChannelBuilder.forAddress(url, port)
        .build()

    /**
     * Counts down 5000 ms in 1000 ms ticks. Only getBearerToken starts and cancels it, so it
     * limits how long the login call may wait.
     */
    private val timer = object : CountDownTimer(5000, 1000) {
        // Ticks are ignored; only expiry matters.
        override fun onTick(millisUntilFinished: Long) {
        }

        // Runs only when the login call has not returned within five seconds and the timer was not
        // cancelled in the meantime.
        override fun onFinish() {
            Log.d(TAG_NETWORK_MANAGER, "Timer Finished")
            // Sends both a log line and a recorded TimeoutException, so the expiry shows up in
            // Crashlytics as a non-fatal issue even though nothing was thrown here.
            Firebase.crashlytics.log("Networking Error - Timer has ran out. Means issue with network call")
            Firebase.crashlytics.recordException(TimeoutException("Networking Error - Timer has ran out. Means issue with network call"))
            // shutdownNow cancels the pending blocking androidLogin call, which then throws inside
            // getBearerToken; errorHandler recognises the resulting shutdown message and reports a
            // timeout. The channel stays closed afterwards.
            this@NetworkManager.shutdownNow()
        }
    }

    /**
     * Logs in with email, auth token and app version on Dispatchers.IO and returns
     * AuthorizationData built positionally from bearer token, version flag, return code, details
     * and an optional Error. A non-OK reply yields an empty token but keeps the server's version
     * flag, code and details; an exception yields an empty token, false, UNKNOWN and the texts
     * from errorHandler.
     */
    suspend fun getBearerToken(
        context: Context,
        email: String,
        authToken: String,
        appVersion: String
    ): AuthorizationData = withContext(Dispatchers.IO) {
        try {
            // Every method makes a fresh blocking stub on the shared channel, so the methods
            // differ only in request type and stub method.
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.AndroidLoginReq.newBuilder()
                .setEmail(email)
                .setAuthToken(authToken)
                .setAppVersion(appVersion)
                .build()

            // The timer brackets only the blocking call, so the five-second limit covers waiting
            // for the server and nothing else.
            timer.start()
            val reply = stub.androidLogin(request)
            // Cancelled before the reply is inspected so that a slow but successful login cannot
            // shut the channel down later.
            timer.cancel()

            // Any code other than OK counts as a failed login; the reply's bearer token is not
            // passed on in that case.
            if (reply.returnCode != DpsAssets.ReturnCode.OK) {
                Firebase.crashlytics.log("getBearerToken Android Login with return code: ${reply.returnCode}")
                return@withContext AuthorizationData(
                    "",
                    reply.versionCurrent,
                    reply.returnCode,
                    reply.details,
                    Error("Issue with AndroidLogin")
                )
            }

            // Success path: the reply's bearer token, version flag, code and details with a null
            // Error; the Error slot is what tells callers the login failed.
            return@withContext AuthorizationData(
                reply.bearerToken,
                reply.versionCurrent,
                reply.returnCode,
                reply.details,
                null
            )
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "Get Bearer Token Error Catch")
            Firebase.crashlytics.log("Get Bearer Token failed: ${e.message}, ${e.cause?.message}")
            // errorHandler returns a user message first and a detail second; the first becomes the
            // details text and the second the Error message. Example: after a timer shutdown this
            // gives details "Server Communication Taking Too Long" and Error "Server Communication
            // Timed Out".
            val errorDetails = errorHandler(e, context)
            // Cancelled here as well because the exception may arrive while the timer is still
            // running; when the timer itself caused the failure it has already finished, so this
            // has no effect.
            timer.cancel()

            // For an unrecognised exception with no message, toString turns the null first value
            // into "null", and a missing cause message gives an Error whose message is null.
            return@withContext AuthorizationData(
                "",
                false,
                DpsAssets.ReturnCode.UNKNOWN,
                errorDetails.first.toString(),
                Error(errorDetails.second)
            )
        }
    }

    /**
     * Blocks the caller's thread until the reply arrives. Returns true only for an OK reply; any
     * other code or any exception gives false, and the server's details text is dropped.
     */
    fun resetProfile(token: String): Boolean {
        // Starts false so any path that does not reach an OK reply reports failure.
        var response: Boolean = false
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.ResetProfileReq.newBuilder()
                .setBearerToken(token)
                .build()

            val reply = stub.resetProfile(request)

            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                response = true
            }
        } catch (e: Exception) {
            // Logs the exception in several forms and records it in Crashlytics, but does not go
            // through errorHandler, so no user-facing text is produced for this call.
            Log.e(TAG_NETWORK_MANAGER, "The reset profile request failed: $e")
            Log.e(TAG_NETWORK_MANAGER, "The reset profile request failed message: ${e.message}")
            Log.e(
                TAG_NETWORK_MANAGER,
                "The reset profile request failed localized message: ${e.localizedMessage}"
            )
            Log.e(TAG_NETWORK_MANAGER, "The reset profile request failed cause: ${e.cause}")
            Firebase.crashlytics.recordException(e)
            response = false
        }

        return response
    }

    /**
     * Sends a request with no fields set, not even a bearer token, and blocks the caller; the
     * result follows resetProfile's rule of true only for an OK reply.
     */
    fun clearContainerRecords(): Boolean {
        var response: Boolean = false
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.ClearContainerRecordsReq.newBuilder()
                .build()

            val reply = stub.clearContainerRecords(request)

            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                response = true
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The clear container records request failed: $e")
            Log.e(TAG_NETWORK_MANAGER, "The clear container records request failed message: ${e.message}")
            Log.e(
                TAG_NETWORK_MANAGER,
                "The clear container records request failed localized message: ${e.localizedMessage}"
            )
            Log.e(TAG_NETWORK_MANAGER, "The clear container records request failed cause: ${e.cause}")
            Firebase.crashlytics.recordException(e)
            response = false
        }

        return response
    }

    /**
     * Deletes the named container pair and returns success, a message and an optional Error. On OK
     * the message is the server's details; on a non-OK code it is still the details, with an Error
     * naming the code; on an exception both the message and the Error come from e.message, which
     * shows as "null" in the string when absent.
     */
    fun DeleteContainerPair(token: String, name: String): Triple<Boolean, String, Error?> {
        var response = false
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.DeleteContainerPairReq.newBuilder()
                .setBearerToken(token)
                .setContainerName(name)
                .build()

            val reply = stub.deleteContainerPair(request)

            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Triple(true, reply.details, null)
            } else {
                // Non-OK replies are recorded as constructed exceptions so they appear in
                // Crashlytics as non-fatal issues even though no call threw.
                Firebase.crashlytics.log("Delete Container Pair Failed Return Code is: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Delete Container Pair Failed with return code ${reply.returnCode}"))
                return Triple(
                    false,
                    reply.details,
                    Error("Delete Container Pair Failed with return code ${reply.returnCode}")
                )
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "Delete Container Pair request failed: $e")
            Log.e(TAG_NETWORK_MANAGER, "Delete Container Pair request failed message: ${e.message}")
            Log.e(TAG_NETWORK_MANAGER, "Delete Container Pair request failed cause: ${e.cause}")
            Firebase.crashlytics.log("Delete Container Pair request failed message: ${e.message}")
            Firebase.crashlytics.log("Delete Container Pair request failed cause: ${e.cause}")
            Firebase.crashlytics.recordException(e)
            response = false
            return Triple(response, e.message.toString(), Error(e.message))
        }
    }

    /**
     * Asks the server whether the communication unit with this uuid is valid. The Boolean is the
     * reply's isValid only when the code is OK; a non-OK code or an exception gives false with an
     * Error, so callers can tell an invalid unit (false, null) from a failed check (false, Error).
     */
    fun validateCommunicationUnit(
        context: Context,
        deviceNumber: String,
        token: String
    ): Pair<Boolean, Error?> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.ValidateDeviceReq.newBuilder()
                .setUuid(deviceNumber)
                .setBearerToken(token)
                .build()

            val reply = stub.validateCommunicationUnit(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Pair(reply.isValid, null)
            } else {
                Firebase.crashlytics.log("Validate Communication Unit Failed Return Code is: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Validate Communication Unit Failed with return code ${reply.returnCode}"))
                return Pair(
                    false,
                    Error("Validate Communication Unit Failed with return code ${reply.returnCode}")
                )
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed: $e")
            Firebase.crashlytics.log("Validate Communication Unit failed: ${e.message}, ${e.cause?.message}")
            Firebase.crashlytics.recordException(e)
            // Called for its logging and Crashlytics report; its mapped text is discarded and the
            // caller receives the raw exception message instead.
            errorHandler(e, context)
            return Pair(false, Error(e.message))
        }
    }

    /**
     * Same contract as validateCommunicationUnit, sending the same ValidateDeviceReq shape to
     * validateInstrumentUnit.
     */
    fun validateInstrumentUnit(
        context: Context,
        deviceNumber: String,
        token: String
    ): Pair<Boolean, Error?> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.ValidateDeviceReq.newBuilder()
                .setUuid(deviceNumber)
                .setBearerToken(token)
                .build()

            val reply = stub.validateInstrumentUnit(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Pair(reply.isValid, null)
            } else {
                Firebase.crashlytics.log("Validate Instrument Unit Failed Return Code is: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Validate Instrument Unit with return code: ${reply.returnCode}"))
                return Pair(
                    false,
                    Error("Validate Instrument Unit Failed with return code ${reply.returnCode}")
                )
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed: $e")
            Firebase.crashlytics.log("Validate Instrument Unit Failed")
            Firebase.crashlytics.log("Validate Instrument Unit failed message: ${e.message}")
            Firebase.crashlytics.log("The Validate Instrument Unit cause: ${e.cause?.message}")
            // errorHandler records the exception in Crashlytics; its returned text is not used,
            // and the Error carries e.message.
            errorHandler(e, context)
            return Pair(false, Error(e.message))
        }
    }


    /*
    This method will pair the communication and instrument unit to the container
     */
    private fun pairDevicesToContainer(
        context: Context,
        communicationUnit: Device,
        instrumentUnit: Device,
        container: ContainerViewModel,
        bearerToken: String
    ): Pair<String, Boolean> {
        // Registers the container name together with the instrument and communication unit uuids
        // read from the view models' current number values. Returns the message first and success
        // second: server details on OK, the localized web-call error prefix followed by the
        // details on a non-OK code, or errorHandler's user message on an exception.
        try {
            // Create stub
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.RegisterContainerPairReq.newBuilder()
                .setBearerToken(bearerToken)
                .setContainerName(container.number.value)
                .setIuUuid(instrumentUnit.number.value)
                .setCuUuid(communicationUnit.number.value)
                .build()

            // Register container
            val reply = stub.registerContainerPair(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                // Devices registered
                return Pair(reply.details, true)
            } else {
                val errorMessage =
                    "${context.getString(R.string.there_is_an_issue_with_the_web_call)} ${reply.details}"
                Firebase.crashlytics.log("RegisterContainerPair Return Code Is: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Unable to RegisterContainerPair with return code: ${reply.returnCode}"))
                return Pair(errorMessage, false)
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed pair device to container: $e")
            Log.e(TAG_NETWORK_MANAGER, "The cause failure pair device to container: ${e.cause?.message}")
            Firebase.crashlytics.log("RegisterContainerPair Thrown an error")
            Firebase.crashlytics.log("The cause failure pair device to container cause: ${e.cause?.message}")
            Firebase.crashlytics.log("The cause failure pair device to container message: ${e.message}")
            val errorResponse =
                errorHandler(e, context) // check for error message then return the first part of pair if exist
            // The string template turns a null user message into "null".
            return Pair("${errorResponse.first}", false)
        }
    }

    /**
     * Uploads the container's photo as a CONTAINER_NUM image tied to the container number. Returns
     * (message, success) in the same order as pairDevicesToContainer, and fails early without any
     * network call when checkContainerImage is false.
     */
    private fun uploadContainerImage(
        context: Context,
        container: ContainerViewModel,
        bearerToken: String
    ): Pair<String, Boolean> {
        // This guard sits outside the try block, so anything thrown by checkContainerImage reaches
        // the caller instead of becoming a failure Pair.
        if (!container.checkContainerImage()) {
            return Pair(
                context.getString(R.string.there_is_no_container_image_make_sure_there_is_an_image),
                false
            )
        }

        try {
            // The stored rotation is handed to compressImageToMaxSize with the image Uri; the
            // compressed bytes are then copied into a ByteString for the request.
            val image = compressImageToMaxSize(
                context,
                container.containerImage(context),
                container.containerImageRotation()
            )
            val byteStringImage = ByteString.copyFrom(image)
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.RegisterImageReq.newBuilder()
                .setContainerNumber(container.number.value)
                .setBearerToken(bearerToken)
                .setImageType(DpsAssets.InstallImageType.CONTAINER_NUM)
                .setImageData(byteStringImage)
                .build()

            val reply = stub.registerImage(request)
            // On OK the server's details text is returned as the message with true.
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Pair(reply.details, true)
            } else {
                Log.e(TAG_NETWORK_MANAGER, "Image Return Code: ${reply.returnCode}")
                Log.e(TAG_NETWORK_MANAGER, "Image Reply details: ${reply.details}")
                val errorMessage =
                    "${context.getString(R.string.there_is_an_issue_with_the_web_call)} ${reply.details}"
                Firebase.crashlytics.log("registerImage from uploadContainerImager Return Code Is: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Unable to register image from uploadContainerImage with Return Code ${reply.returnCode}"))
                return Pair(errorMessage, false)
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed upload container image: $e")
            Log.e(
                TAG_NETWORK_MANAGER,
                "The cause of failure upload container image: ${e.cause?.message}"
            )
            Firebase.crashlytics.log("The cause of failure upload container image: ${e.cause?.message}")
            Firebase.crashlytics.recordException(e)
            Log.e(TAG_NETWORK_MANAGER, "Upload Container Image Error Catch")
            val errorMessage = errorHandler(e, context)
            return Pair(errorMessage.first.toString(), false)
        }

    }

    /**
     * Same flow as uploadContainerImage, but sends the selfie image and selfie rotation with type
     * SELF_IMAGE_INSTALL, still keyed by the container number. Returns a failure message without
     * calling the server when checkContainerImage is false.
     */
    private fun uploadSelfieToContainer(
        context: Context,
        container: ContainerViewModel,
        bearerToken: String
    ): Pair<String, Boolean> {
        if (!container.checkContainerImage()) {
            return Pair(
                context.getString(R.string.there_is_no_container_image_make_sure_there_is_an_image),
                false
            )
        }

        try {
            val image = compressImageToMaxSize(
                context,
                container.selfieImage(context),
                container.selfieRotation()
            )
            val byteStringDataImage = ByteString.copyFrom(image)
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.RegisterImageReq.newBuilder()
                .setContainerNumber(container.number.value)
                .setBearerToken(bearerToken)
                .setImageType(DpsAssets.InstallImageType.SELF_IMAGE_INSTALL)
                .setImageData(byteStringDataImage)
                .build()

            val reply = stub.registerImage(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                // Register Image to container true
                return Pair(reply.details, true)
            } else {
                Log.e(TAG_NETWORK_MANAGER, "Image Return Code: ${reply.returnCode}")
                Log.e(TAG_NETWORK_MANAGER, "Image Reply details: ${reply.details}")
                val errorMessage =
                    "${context.getString(R.string.there_is_an_issue_with_the_web_call)} ${reply.details}"
                Firebase.crashlytics.log("registerImage from uploadSelfieToContainer Return Code Is: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Unable to register image from uploadSelfieToContainer with return code: ${reply.returnCode}"))
                return Pair(errorMessage, false)
            }

        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed upload selfie: $e")
            Log.e(
                TAG_NETWORK_MANAGER,
                "The cause failure upload selfie: ${e.cause?.message}"
            )
            Firebase.crashlytics.log("The cause failure upload selfie: ${e.cause?.message}")
            Firebase.crashlytics.recordException(e)
            Log.e(TAG_NETWORK_MANAGER, "Upload Selfie To Container Error Catch")
            val errorMessage = errorHandler(e, context)
            return Pair(errorMessage.first.toString(), false)
        }
    }

    /**
     * Uploads an image from a Uri with the given type. Unlike the container uploads no container
     * number is set, and the result order is (success, message) rather than (message, success), so
     * callers must read the slots accordingly.
     */
    private fun registerImage(
        context: Context,
        bearerToken: String,
        imageUri: Uri,
        rotation: Int?,
        imageType: DpsAssets.InstallImageType
    ): Pair<Boolean, String> {
        try {
            // rotation may be null; it is passed through unchanged to compressImageToMaxSize.
            val image = compressImageToMaxSize(context, imageUri, rotation)
            val imageData = ByteString.copyFrom(image)
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.RegisterImageReq.newBuilder()
                .setBearerToken(bearerToken)
                .setImageType(imageType)
                .setImageData(imageData)
                .build()

            val reply = stub.registerImage(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                // Register Image True
                return Pair(true, reply.details)
            } else {
                Firebase.crashlytics.log("registerImage Return Code Is: ${reply.returnCode}")
                Firebase.crashlytics.log("registerImage for InstallImageType: ${imageType.name}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Unable to register image with return code ${reply.returnCode}"))
                return Pair(false, reply.details)
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed register image: $e")
            Log.e(
                TAG_NETWORK_MANAGER,
                "The cause failure upload register image: ${e.cause?.message}"
            )
            Firebase.crashlytics.log("The cause failure upload register image: ${e.cause?.message}")
            Firebase.crashlytics.recordException(e)
            Log.e(TAG_NETWORK_MANAGER, "Register Image Error Catch")
            val errorMessage = errorHandler(e, context)
            return Pair(false, errorMessage.first.toString())
        }
    }

    /**
     * Creates the service-provider profile from the given name parts, phone and badge number.
     * Returns (success, text): the text is the server's details on any reply and errorHandler's
     * user message on an exception, so callers can show the second value in every case.
     */
    private fun registerProfile(
        context: Context,
        bearerToken: String,
        firstName: String,
        middleName: String,
        lastName: String,
        phoneNumber: String,
        badgeNumber: String
    ): Pair<Boolean, String> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.RegisterServiceProviderReq.newBuilder()
                .setBearerToken(bearerToken)
                .setSpNameFirst(firstName)
                .setSpNameMiddle(middleName)
                .setSpNameLast(lastName)
                .setSpPhoneNumber(phoneNumber)
                .setSpBadgeNumber(badgeNumber)
                .build()

            val reply = stub.createServiceProvider(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Pair(true, reply.details)
            } else {
                Log.e(TAG_NETWORK_MANAGER, "RegisterProfile Return Code: ${reply.returnCode}")
                Firebase.crashlytics.log("registerProfile Return Code Is: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("Networking Error - Unable to register profile with return code: ${reply.returnCode}"))
                return Pair(false, reply.details)
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "Register Profile Error Catch")
            Firebase.crashlytics.log("Error caught in register profile: ${e.message} ${e.cause}")

            val errorMessage = errorHandler(e, context)
            return Pair(false, errorMessage.first.toString())
        }
    }

    /**
     * Downloads the user's SELF_IMAGE_INSTALL image. There is no success flag: an empty ByteString
     * in the first slot marks failure with the reason in the third slot; a non-OK reply keeps the
     * reply's image type, while an exception reports UNRECOGNIZED.
     */
    private fun fetchProfileImage(
        context: Context,
        bearerToken: String
    ): Triple<ByteString, DpsAssets.InstallImageType, String> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.GetImageReq.newBuilder()
                .setImageType(DpsAssets.InstallImageType.SELF_IMAGE_INSTALL)
                .setBearerToken(bearerToken)
                .build()

            val reply = stub.getImage(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Triple(reply.imageData, reply.imageType, reply.details)
            } else {
                Log.d(TAG_NETWORK_MANAGER, "Return Code Is: ${reply.returnCode}")
                Firebase.crashlytics.log("fetchProfileImage Return Code Is: ${reply.returnCode}")
                // fetchProfileUser tests for an empty ByteString, so EMPTY is the failure marker
                // here rather than an Error.
                return Triple(ByteString.EMPTY, reply.imageType, reply.details)
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed register image: $e")
            Log.e(
                TAG_NETWORK_MANAGER,
                "The cause failure upload register image: ${e.cause?.message}"
            )
            Log.e(TAG_NETWORK_MANAGER, "Get Image Error Catch")
            Firebase.crashlytics.log("Get Image Error Catch")
            Firebase.crashlytics.log("The cause failure upload register image cause: ${e.cause?.message}")
            Firebase.crashlytics.log("The cause failure upload register image message: ${e.message}")
            val errorMessage = errorHandler(e, context)
            return Triple(
                ByteString.EMPTY,
                DpsAssets.InstallImageType.UNRECOGNIZED,
                errorMessage.first.toString()
            )
        }
    }

    /**
     * Fetches the signed-in user's profile and separates three outcomes: OK gives ProfileData with
     * no Error; NO_ACCOUNT gives null data and no Error, meaning the profile still has to be
     * created; any other code or an exception gives null data with an Error. fetchProfileUser
     * branches on exactly this pairing.
     */
    private fun fetchProfile(
        context: Context,
        bearerToken: String
    ): Triple<ProfileData?, String, Error?> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.GetProfileReq.newBuilder()
                .setBearerToken(bearerToken)
                .build()

            val reply = stub.getProfile(request)

            when (reply.returnCode) {
                DpsAssets.ReturnCode.OK -> {
                    // Joins the three parts with single spaces, so an empty middle name leaves a
                    // double space: "First", "", "Last" gives "First  Last".
                    val name = "${reply.nameFirst} ${reply.nameMiddle} ${reply.nameLast}"

                    // The fourth value is the enum constant name of the reply's access control,
                    // which fetchProfileUser passes on as the job type.
                    return Triple(
                        ProfileData(
                            name,
                            reply.phoneNumber,
                            reply.badgeNumber,
                            reply.accessControl.name
                        ), reply.details, null
                    )
                }
                // deal with users create
                DpsAssets.ReturnCode.NO_ACCOUNT -> {
                    return Triple(null, reply.details, null)
                }
                else -> {
                    Firebase.crashlytics.log("Error in Fetch Profile with return code: ${reply.returnCode}")
                    Log.e(
                        TAG_NETWORK_MANAGER,
                        "Error in Fetch Profile with return code: ${reply.returnCode}"
                    )
                    return Triple(null, reply.details, Error("Error in Fetching Profile"))
                }
            }
        } catch (e: Exception) {
            Firebase.crashlytics.log("Error message: ${e.message}")
            Firebase.crashlytics.log("Error cause: ${e.cause}")
            Log.e(TAG_NETWORK_MANAGER, "Fetch Profile Error Catch")
            val errorHandler = errorHandler(e, context)
            // The Error is always non-null on this path, even when errorHandler's second value and
            // so its message are null; that non-null Error is what marks failure for
            // fetchProfileUser.
            return Triple(null, errorHandler.first.toString(), Error(errorHandler.second))
        }
    }

    /**
     * Fetches the supervisor's profile. Only an OK reply yields a Supervisor; every other return
     * gives null with a non-null Error, so the Error slot alone identifies failure.
     */
    private fun fetchSupervisor(
        context: Context,
        bearerToken: String
    ): Triple<Supervisor?, String, Error?> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.GetSupervisorProfileReq.newBuilder()
                .setBearerToken(bearerToken)
                .build()

            val reply = stub.getSupervisorProfile(request)

            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Triple(
                    Supervisor(
                        reply.nameFirst,
                        reply.nameMiddle,
                        reply.nameLast,
                        reply.phoneNumber,
                        reply.supervisorEmail
                    ), reply.details, null
                )
            }

            Log.e(TAG_NETWORK_MANAGER, "Error in Fetching supervisor")
            Firebase.crashlytics.log("Error in Fetch Supervisor with error code: ${reply.returnCode}")
            // Reached for every non-OK code; the server's details are kept in the second slot.
            return Triple(null, reply.details, Error("Error in Fetching Supervisor"))
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "Fetch Supervisor Error Catch")
            Firebase.crashlytics.log("Fetch Supervisor Error Catch: ${e.message}, ${e.cause}")
            val errorMessage = errorHandler(e, context)
            // As in fetchProfile, the Error is non-null even when errorHandler gives no detail
            // text.
            return Triple(null, errorMessage.first.toString(), Error(errorMessage.second))
        }
    }

    /**
     * Asks the server whether the instrument unit is connected, blocking the caller. On a non-OK
     * code the reply's connected flag is still returned next to an Error, so callers should check
     * the Error before trusting the flag; an exception gives (false, Error).
     */
    fun testInstrumentConnectivity(instrumentUUID: String, token: String): Pair<Boolean, Error?> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.TestConnectivityReq.newBuilder()
                .setUuid(instrumentUUID)
                .setBearerToken(token)
                .build()

            val reply = stub.testConnectivityIU(request)
            if (reply.returnCode != DpsAssets.ReturnCode.OK) {
                Firebase.crashlytics.log("An error was caught when trying to to test communication device connectivity.")
                Firebase.crashlytics.log("Return Code: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("NetworkManager - Test Communication Unit Failed : Return Code ${reply.returnCode}"))
                return Pair(reply.connected, Error("Test Communication Failed - Error"))
            }

            return Pair(reply.connected, null)
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed: $e")
            Firebase.crashlytics.log("An error was caught when trying to to test communication device connectivity.")
            Firebase.crashlytics.recordException(e)
            return Pair(false, Error(e.message))
        }
    }

    /**
     * Same contract as testInstrumentConnectivity, using testConnectivityCU for the communication
     * unit's uuid.
     */
    fun testCommunicationConnectivity(
        communicationUUID: String,
        token: String
    ): Pair<Boolean, Error?> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.TestConnectivityReq.newBuilder()
                .setUuid(communicationUUID)
                .setBearerToken(token)
                .build()

            val reply = stub.testConnectivityCU(request)
            if (reply.returnCode != DpsAssets.ReturnCode.OK) {
                Firebase.crashlytics.log("An error was caught when trying to to test communication device connectivity.")
                Firebase.crashlytics.log("Return Code: ${reply.returnCode}")
                Firebase.crashlytics.recordException(Exception("NetworkManager - Test Communication Unit Failed : Return Code ${reply.returnCode}"))
                return Pair(reply.connected, Error("Test Communication Failed - Error"))
            }

            return Pair(reply.connected, null)
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The web request failed: $e")
            Firebase.crashlytics.log("An error was caught when trying to to test communication device connectivity.")
            Firebase.crashlytics.recordException(e)
            return Pair(false, Error(e.message))
        }
    }

    /**
     * Logs out with the bearer token and returns (success, server details); on an exception it
     * returns false with e.message, which becomes "null" when absent. No errorHandler mapping is
     * applied.
     */
    fun logout(token: String): Pair<Boolean, String> {
        try {
            val stub = AssetsGrpc.newBlockingStub(channel)
            val request = DpsAssets.AndroidLogoutReq.newBuilder()
                .setBearerToken(token)
                .build()

            val reply = stub.androidLogout(request)
            if (reply.returnCode == DpsAssets.ReturnCode.OK) {
                return Pair(true, reply.details)
            } else {
                return Pair(false, reply.details)
            }
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "The logout failed: $e")
            Firebase.crashlytics.recordException(e)
            return Pair(false, e.message.toString())
        }
    }

    /**
     * Graceful close: stops accepting new calls, waits up to five seconds for running ones, and
     * then shutdownNow in finally cancels whatever is left, whether the wait finished, timed out
     * or was interrupted.
     */
    fun shutdown() {
        try {
            // The Boolean from awaitTermination is not checked; the finally block handles both
            // outcomes.
            channel.shutdown().awaitTermination(5, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Log.e(TAG_NETWORK_MANAGER, "Error while shutting down the channel: $e")
            Firebase.crashlytics.recordException(e)
        } finally {
            // Runs even after a successful wait, so the channel ends forcibly closed in every
            // case.
            channel.shutdownNow()
        }
    }

    /**
     * Immediate close, also used by the login timer; pending calls are cancelled and then fail
     * through their own catch blocks.
     */
    fun shutdownNow() {
        try {
            channel.shutdownNow()
        } catch (e: Exception) {
            Log.e(TAG_NETWORK_MANAGER, "Error while shutting down the channel now: $e")
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Runs the blocking pairDevicesToContainer on Dispatchers.IO so a coroutine on the main thread
     * can await it without blocking; the (message, success) result passes through unchanged.
     */
    suspend fun pairDevicesToContainerAsync(
        context: Context,
        communicationUnit: Device,
        instrumentUnit: Device,
        container: ContainerViewModel,
        token: String
    ): Pair<String, Boolean> {
        return withContext(Dispatchers.IO) {
            return@withContext pairDevicesToContainer(
                context,
                communicationUnit,
                instrumentUnit,
                container,
                token
            )
        }
    }

    /**
     * IO-dispatcher wrapper for uploadContainerImage, returning its (message, success) result
     * unchanged.
     */
    suspend fun uploadContainerImageAsync(
        context: Context,
        container: ContainerViewModel,
        token: String
    ): Pair<String, Boolean> {
        return withContext(Dispatchers.IO) {
            return@withContext uploadContainerImage(
                context,
                container,
                token
            )
        }
    }

    /**
     * IO-dispatcher wrapper for uploadSelfieToContainer, returning its (message, success) result
     * unchanged.
     */
    suspend fun uploadSelfieImageToContainerAsync(
        context: Context,
        container: ContainerViewModel,
        token: String
    ): Pair<String, Boolean> {
        return withContext(Dispatchers.IO) {
            return@withContext uploadSelfieToContainer(
                context,
                container,
                token
            )
        }
    }

    /**
     * IO-dispatcher wrapper for registerImage; note its result is ordered (success, message).
     */
    suspend fun uploadRegisterImageToProfileAsync(
        context: Context,
        token: String,
        uri: Uri,
        orientation: Int?,
        imageType: DpsAssets.InstallImageType
    ): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            return@withContext registerImage(
                context,
                token,
                uri,
                orientation,
                imageType
            )
        }
    }

    /**
     * IO-dispatcher wrapper for registerProfile, returning (success, text).
     */
    suspend fun uploadProfileAsync(
        context: Context,
        token: String,
        firstName: String,
        middleName: String,
        lastName: String,
        phoneNumber: String,
        badgeNumber: String
    ): Pair<Boolean, String> {
        return withContext(Dispatchers.IO) {
            return@withContext registerProfile(
                context,
                token,
                firstName,
                middleName,
                lastName,
                phoneNumber,
                badgeNumber
            )
        }
    }

    /*
    This method should fetch user profile data and get all the details needed to show the user
     */
    suspend fun fetchProfileUser(
        context: Context,
        token: String,
        email: String
    ): Triple<UserProfile?, Error?, String?> {
        // Builds a UserProfile in three dependent steps on Dispatchers.IO: profile, then profile
        // image, then supervisor, returning at the first failure. The Triple is (profile, Error,
        // message): success gives (profile, null, null); no account gives (null, null,
        // account-creation text); any failure gives (null, Error, text naming the failed step).
        // The email comes from the caller, not from the server.
        return withContext(Dispatchers.IO) {
            val profile = fetchProfile(context, token)

            // A null Error from fetchProfile means either OK or NO_ACCOUNT, and the data slot
            // tells which.
            if (profile.third == null) {
                if (profile.first == null) {
                    // This means user needs to create their profile
                    return@withContext Triple(
                        null,
                        null,
                        context.getString(R.string.no_account_user_needs_to_create_the_account)
                    )
                } else {
                    val userProfile = profile.first

                    // Fetch Image
                    val profileImage = fetchProfileImage(context, token)
                    var image: Bitmap? = null
                    // ByteString.empty() is the same EMPTY constant fetchProfileImage returns on
                    // failure, so a non-empty first value means the image call succeeded.
                    if (profileImage.first != ByteString.empty()) {
                        // This decode is not inside a try block, so anything byteStringToBitmap
                        // throws reaches the caller of fetchProfileUser.
                        image = byteStringToBitmap(profileImage.first)
                    } else {
                        // Logging and the Crashlytics report run on the main dispatcher, and the
                        // IO block suspends until they finish before returning the failure.
                        withContext(Dispatchers.Main) {
                            Log.e(
                                TAG_NETWORK_MANAGER,
                                "Error in Getting Profile Image: ${profileImage.third}"
                            )
                            Firebase.crashlytics.log("Error in Getting Profile Image: ${profileImage.third}")
                            Firebase.crashlytics.recordException(Exception("Networking Error - Unable to get Profile Image"))
                        }
                        // The message is the localized prefix, a colon with no space, then
                        // fetchProfileImage's third value, i.e. the server details or errorHandler
                        // text.
                        return@withContext Triple(
                            null,
                            Error(context.getString(R.string.unable_to_get_profile_image)),
                            "${context.getString(R.string.error_in_getting_profile_image)}:${profileImage.third}"
                        )
                    }

                    // Fetch Supervisor Information
                    val supervisorInfo = fetchSupervisor(context, token)
                    // A non-null Error marks a supervisor failure; its message, or a localized
                    // fallback when that message is null, goes into the returned text.
                    if (supervisorInfo.third != null) {
                        withContext(Dispatchers.Main) {
                            Log.e(
                                TAG_NETWORK_MANAGER,
                                "Error in Getting Supervisor: ${supervisorInfo.third?.message ?: "Issue from fetching supervisor"}"
                            )
                            Firebase.crashlytics.log("Error in Getting Supervisor: ${supervisorInfo.third?.message ?: "Issue from fetching supervisor"}")
                            Firebase.crashlytics.recordException(Exception("Networking Error - Unable to get Supervisor Information"))
                        }
                        return@withContext Triple(
                            null,
                            Error(context.getString(R.string.unable_to_get_supervisor_information)),
                            "${context.getString(R.string.error_in_getting_supervisor)}:${supervisorInfo.third?.message ?: context.getString(
                                R.string.issue_from_fetching_supervisor
                            )}"
                        )
                    } else if (supervisorInfo.first == null) {
                        withContext(Dispatchers.Main) {
                            Log.e(
                                TAG_NETWORK_MANAGER,
                                "Error in Getting Supervisor: ${profile.second}"
                            )
                            Firebase.crashlytics.log("Error in Getting Supervisor: ${profile.second}")
                            Firebase.crashlytics.recordException(Exception("Networking Error - Unable to get Supervisor information"))
                        }
                        return@withContext Triple(
                            null,
                            Error(context.getString(R.string.unable_to_get_supervisor_information)),
                            "${context.getString(R.string.error_in_getting_supervisor)}:${profile.second}"
                        )
                    } else {
                        // The !! assertions hold because profile.first was checked non-null above
                        // and this branch is reached only when supervisorInfo.first is non-null.
                        val supervisorProfile = supervisorInfo.first

                        // Create user profile data class and return that
                        val profileData = UserProfile(
                            userProfile!!.name,
                            email,
                            userProfile.phoneNumber,
                            userProfile.badgeNumber,
                            userProfile.jobType,
                            image,
                            supervisorProfile!!
                        )
                        return@withContext Triple(profileData, null, null)
                    }
                }
            } else {
                // Reached when fetchProfile returned an Error: a code other than OK or NO_ACCOUNT,
                // or an exception.
                withContext(Dispatchers.Main) {
                    Log.e(
                        TAG_NETWORK_MANAGER,
                        "Error in Getting Profile: ${profile.third?.message ?: "Issue from fetching profile"}"
                    )
                    Firebase.crashlytics.log("Error in Getting Profile: ${profile.third?.message ?: "Issue from fetching profile"}")
                    Firebase.crashlytics.recordException(Exception("Networking Error - Unable to get Profile information"))
                }
                // The same localized error_in_getting_profile string serves as both the Error
                // message and the prefix of the returned text.
                return@withContext Triple(
                    null,
                    Error(context.getString(R.string.error_in_getting_profile)),
                    "${context.getString(R.string.error_in_getting_profile)}: ${profile.third?.message ?: context.getString(
                        R.string.issue_from_fetching_profile
                    )}"
                )
            }
        }
    }

    /*
    takes the result of the exception and determines how to handle it then return a string and its cause
     */
    private fun errorHandler(e: Exception, context: Context): Pair<String?, String?> {
        // Error handle for the exceptions

        Log.e(TAG_NETWORK_MANAGER, "The web request failed: $e")
        // Maps an exception to (user message, detail) after logging it and recording it in
        // Crashlytics, so callers that use it need not report it again. Only two messages are
        // recognised, by exact string equality; anything else passes e.message and the cause's
        // message through, either of which may be null.
        Log.e(TAG_NETWORK_MANAGER, "The web request failed message: ${e.message}")
        Log.e(
            TAG_NETWORK_MANAGER,
            "The web request failed localized message: ${e.localizedMessage}"
        )
        Log.e(TAG_NETWORK_MANAGER, "The web request failed cause: ${e.cause}")

        Firebase.crashlytics.log("Networking Error - error message: ${e.message}")
        Firebase.crashlytics.log("Networking Error - error cause: ${e.cause}")
        Firebase.crashlytics.recordException(e)

        // Matches the status text of a call cancelled by the channel's shutdownNow, as the login
        // timer does; requiring a null cause as well keeps failures that carry the same text with
        // a cause out of this branch.
        if (e.cause == null && e.message == "UNAVAILABLE: Channel shutdownNow invoked") {
            // Open connection was shutdown due to timeout error
            return Pair("Server Communication Taking Too Long", "Server Communication Timed Out")
        }

        // Exact match on the bare status name only; a message with extra text, such as
        // "UNAVAILABLE: io exception", does not equal it and falls through to the default.
        if (e.message == "UNAVAILABLE") {
            return Pair(
                context.getString(R.string.unable_to_reach_server),
                context.getString(R.string.the_server_cannot_be_reach_make_sure_you_have_internet_connect_if_this_persists_reach_out_to_technical_support)
            )
        }

        // Default case: the raw message and the cause's message. For example, an exception with
        // message "INTERNAL" and no cause gives ("INTERNAL", null), and callers that call toString
        // on a null first value get "null".
        return Pair(e.message, e.cause?.message)
    }
}
