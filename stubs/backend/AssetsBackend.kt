/*
 * Replacement of the app's backend for runs and tests on this machine: the britevan.Assets gRPC service,
 * in memory, answering the RPCs that NetworkManager calls by the rules of the seed data (see seed.json).
 * The other RPCs stay unimplemented (the base class answers UNIMPLEMENTED).
 */
package com.vellebex.stubs.backend

import britevan.AssetsGrpc
import britevan.DpsAssets
import britevan.DpsAssets.ReturnCode
import com.google.protobuf.ByteString
import io.grpc.stub.StreamObserver
import java.math.BigDecimal
import java.util.UUID

class AssetsBackend(val seed: Seed = Seed.load()) : AssetsGrpc.AssetsImplBase() {
    constructor(seedPath: String) : this(Seed.load(seedPath))

    data class Profile(
        val first: String,
        val middle: String,
        val last: String,
        val phone: String,
        val badge: String
    )

    data class ContainerPair(val iuUuid: String, val cuUuid: String, val email: String)

    private val lock = Any()
    private val tokens = HashMap<String, String>()
    private val profiles = HashMap<String, Profile>()
    private val images = HashMap<Pair<String, DpsAssets.InstallImageType>, ByteString>()
    private val containerImages = HashMap<Pair<String, DpsAssets.InstallImageType>, ByteString>()
    private val pairings = LinkedHashMap<String, ContainerPair>()
    private val instrumentUnits = seed.instrumentUnits.associateBy { it.uuid }
    private val communicationUnits = seed.communicationUnits.associateBy { it.uuid }

    // Read accessors for tests.
    fun pairings(): Map<String, ContainerPair> = synchronized(lock) { LinkedHashMap(pairings) }
    fun profile(email: String): Profile? = synchronized(lock) { profiles[email] }
    fun image(email: String, type: DpsAssets.InstallImageType): ByteString? = synchronized(lock) { images[email to type] }
    fun containerImage(container: String, type: DpsAssets.InstallImageType): ByteString? =
        synchronized(lock) { containerImages[container to type] }
    fun emailOf(token: String): String? = synchronized(lock) { tokens[token] }

    private fun <T> reply(observer: StreamObserver<T>, value: T) {
        observer.onNext(value)
        observer.onCompleted()
    }

    private fun assetsRsp(code: ReturnCode, details: String): DpsAssets.AssetsRsp =
        DpsAssets.AssetsRsp.newBuilder().setReturnCode(code).setDetails(details).build()

    private fun unknownToken() = "unknown or expired bearer token"

    private fun isCurrent(appVersion: String): Boolean = try {
        BigDecimal(appVersion.trim()) >= BigDecimal(seed.currentAppVersion.trim())
    } catch (e: NumberFormatException) {
        false
    }

    override fun androidLogin(request: DpsAssets.AndroidLoginReq, responseObserver: StreamObserver<DpsAssets.AndroidLoginRsp>) {
        val rsp = DpsAssets.AndroidLoginRsp.newBuilder()
        if (request.email.isBlank() || request.authToken.isBlank()) {
            rsp.setReturnCode(ReturnCode.UNKNOWN).setDetails("email and auth token are required")
        } else {
            val token = UUID.randomUUID().toString()
            synchronized(lock) { tokens[token] = request.email }
            rsp.setReturnCode(ReturnCode.OK).setDetails("signed in").setBearerToken(token)
                .setVersionCurrent(isCurrent(request.appVersion))
        }
        reply(responseObserver, rsp.build())
    }

    override fun androidLogout(request: DpsAssets.AndroidLogoutReq, responseObserver: StreamObserver<DpsAssets.AssetsRsp>) {
        val removed = synchronized(lock) { tokens.remove(request.bearerToken) }
        reply(responseObserver, if (removed == null) assetsRsp(ReturnCode.UNKNOWN, unknownToken()) else assetsRsp(ReturnCode.OK, "signed out"))
    }

    override fun createServiceProvider(request: DpsAssets.RegisterServiceProviderReq, responseObserver: StreamObserver<DpsAssets.AssetsRsp>) {
        val rsp = synchronized(lock) {
            val email = tokens[request.bearerToken] ?: return@synchronized assetsRsp(ReturnCode.UNKNOWN, unknownToken())
            profiles[email] = Profile(request.spNameFirst, request.spNameMiddle, request.spNameLast, request.spPhoneNumber, request.spBadgeNumber)
            assetsRsp(ReturnCode.OK, "profile stored")
        }
        reply(responseObserver, rsp)
    }

    override fun getProfile(request: DpsAssets.GetProfileReq, responseObserver: StreamObserver<DpsAssets.GetProfileRsp>) {
        val rsp = DpsAssets.GetProfileRsp.newBuilder()
        synchronized(lock) {
            val email = tokens[request.bearerToken]
            val profile = email?.let { profiles[it] }
            when {
                email == null -> rsp.setReturnCode(ReturnCode.UNKNOWN).setDetails(unknownToken())
                profile == null -> rsp.setReturnCode(ReturnCode.NO_ACCOUNT).setDetails("no account for $email")
                else -> rsp.setReturnCode(ReturnCode.OK).setNameFirst(profile.first).setNameMiddle(profile.middle)
                    .setNameLast(profile.last).setPhoneNumber(profile.phone).setBadgeNumber(profile.badge)
                    .setAccessControl(accessControlOf(email))
                    .setSupervisorEmail(seed.supervisorOf(email)?.email ?: "")
            }
        }
        reply(responseObserver, rsp.build())
    }

    private fun accessControlOf(email: String): DpsAssets.AccessControl =
        DpsAssets.AccessControl.entries.firstOrNull { it.name == seed.accessControl[email] && it != DpsAssets.AccessControl.UNRECOGNIZED }
            ?: DpsAssets.AccessControl.INSTALLER

    override fun getSupervisorProfile(request: DpsAssets.GetSupervisorProfileReq, responseObserver: StreamObserver<DpsAssets.GetProfileRsp>) {
        val rsp = DpsAssets.GetProfileRsp.newBuilder()
        val email = synchronized(lock) { tokens[request.bearerToken] }
        val supervisor = email?.let { seed.supervisorOf(it) }
        when {
            email == null -> rsp.setReturnCode(ReturnCode.UNKNOWN).setDetails(unknownToken())
            supervisor == null -> rsp.setReturnCode(ReturnCode.UNKNOWN).setDetails("no supervisor assigned to $email")
            else -> rsp.setReturnCode(ReturnCode.OK).setNameFirst(supervisor.first).setNameMiddle(supervisor.middle)
                .setNameLast(supervisor.last).setPhoneNumber(supervisor.phone)
                .setAccessControl(accessControlOf(supervisor.email)).setSupervisorEmail(supervisor.email)
        }
        reply(responseObserver, rsp.build())
    }

    override fun registerImage(request: DpsAssets.RegisterImageReq, responseObserver: StreamObserver<DpsAssets.AssetsRsp>) {
        val rsp = synchronized(lock) {
            val email = tokens[request.bearerToken] ?: return@synchronized assetsRsp(ReturnCode.UNKNOWN, unknownToken())
            if (request.imageData.isEmpty || request.imageType == DpsAssets.InstallImageType.UNRECOGNIZED) {
                return@synchronized assetsRsp(ReturnCode.UNKNOWN, "image data and a known image type are required")
            }
            images[email to request.imageType] = request.imageData
            if (request.containerNumber.isNotBlank()) containerImages[request.containerNumber to request.imageType] = request.imageData
            assetsRsp(ReturnCode.OK, "image stored")
        }
        reply(responseObserver, rsp)
    }

    override fun getImage(request: DpsAssets.GetImageReq, responseObserver: StreamObserver<DpsAssets.GetImageRsp>) {
        val rsp = DpsAssets.GetImageRsp.newBuilder().setImageType(request.imageType)
        synchronized(lock) {
            val email = tokens[request.bearerToken]
            val data = email?.let { images[it to request.imageType] }
            when {
                email == null -> rsp.setReturnCode(ReturnCode.UNKNOWN).setDetails(unknownToken())
                data == null -> rsp.setReturnCode(ReturnCode.UNKNOWN).setDetails("no ${request.imageType} image for $email")
                else -> rsp.setReturnCode(ReturnCode.OK).setImageData(data)
            }
        }
        reply(responseObserver, rsp.build())
    }

    override fun resetProfile(request: DpsAssets.ResetProfileReq, responseObserver: StreamObserver<DpsAssets.AssetsRsp>) {
        val rsp = synchronized(lock) {
            val email = tokens[request.bearerToken] ?: return@synchronized assetsRsp(ReturnCode.UNKNOWN, unknownToken())
            profiles.remove(email)
            images.keys.removeAll { it.first == email }
            assetsRsp(ReturnCode.OK, "profile reset")
        }
        reply(responseObserver, rsp)
    }

    private fun validate(token: String, uuid: String, units: Map<String, SeedUnit>): DpsAssets.ValidateUnitRsp {
        val known = synchronized(lock) { tokens.containsKey(token) }
        if (!known) return DpsAssets.ValidateUnitRsp.newBuilder().setReturnCode(ReturnCode.UNKNOWN).build()
        return DpsAssets.ValidateUnitRsp.newBuilder().setReturnCode(ReturnCode.OK).setIsValid(units.containsKey(uuid)).build()
    }

    override fun validateInstrumentUnit(request: DpsAssets.ValidateDeviceReq, responseObserver: StreamObserver<DpsAssets.ValidateUnitRsp>) =
        reply(responseObserver, validate(request.bearerToken, request.uuid, instrumentUnits))

    override fun validateCommunicationUnit(request: DpsAssets.ValidateDeviceReq, responseObserver: StreamObserver<DpsAssets.ValidateUnitRsp>) =
        reply(responseObserver, validate(request.bearerToken, request.uuid, communicationUnits))

    private fun connectivity(token: String, uuid: String, units: Map<String, SeedUnit>): DpsAssets.TestConnectivityRsp {
        val known = synchronized(lock) { tokens.containsKey(token) }
        if (!known) return DpsAssets.TestConnectivityRsp.newBuilder().setReturnCode(ReturnCode.UNKNOWN).build()
        return DpsAssets.TestConnectivityRsp.newBuilder().setReturnCode(ReturnCode.OK).setConnected(units[uuid]?.reportsIn == true).build()
    }

    override fun testConnectivityIU(request: DpsAssets.TestConnectivityReq, responseObserver: StreamObserver<DpsAssets.TestConnectivityRsp>) =
        reply(responseObserver, connectivity(request.bearerToken, request.uuid, instrumentUnits))

    override fun testConnectivityCU(request: DpsAssets.TestConnectivityReq, responseObserver: StreamObserver<DpsAssets.TestConnectivityRsp>) =
        reply(responseObserver, connectivity(request.bearerToken, request.uuid, communicationUnits))

    override fun registerContainerPair(request: DpsAssets.RegisterContainerPairReq, responseObserver: StreamObserver<DpsAssets.AssetsRsp>) {
        val rsp = synchronized(lock) {
            val email = tokens[request.bearerToken] ?: return@synchronized assetsRsp(ReturnCode.UNKNOWN, unknownToken())
            val container = request.containerName
            val pairedElsewhere = pairings.entries.firstOrNull { (name, pair) ->
                name != container && (pair.iuUuid == request.iuUuid || pair.cuUuid == request.cuUuid)
            }
            when {
                container.isBlank() -> assetsRsp(ReturnCode.UNKNOWN, "container name is required")
                !instrumentUnits.containsKey(request.iuUuid) -> assetsRsp(ReturnCode.UNKNOWN, "${request.iuUuid} is not a known instrument unit")
                !communicationUnits.containsKey(request.cuUuid) -> assetsRsp(ReturnCode.UNKNOWN, "${request.cuUuid} is not a known communication unit")
                pairedElsewhere != null -> assetsRsp(ReturnCode.UNKNOWN, "unit already paired to container ${pairedElsewhere.key}")
                else -> {
                    pairings[container] = ContainerPair(request.iuUuid, request.cuUuid, email)
                    assetsRsp(ReturnCode.OK, "container $container paired")
                }
            }
        }
        reply(responseObserver, rsp)
    }

    override fun clearContainerRecords(request: DpsAssets.ClearContainerRecordsReq, responseObserver: StreamObserver<DpsAssets.AssetsRsp>) {
        synchronized(lock) { pairings.clear() }
        reply(responseObserver, assetsRsp(ReturnCode.OK, "container records cleared"))
    }
}
