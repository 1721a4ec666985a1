// Stand-in for Google Play services module install (ModuleInstall, ModuleInstallClient,
// ModuleInstallRequest and their responses): the Play services host app that installs modules cannot be
// had here; every module is reported available and an install succeeds. These shadow the real classes in
// play-services-base (on the class path through firebase-analytics), which nothing else reaches.
package com.google.android.gms.common.moduleinstall

import android.content.Context
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ModuleInstall {
    @JvmStatic
    fun getClient(context: Context): ModuleInstallClient = ModuleInstallClient()
}

class ModuleInstallClient internal constructor() {
    fun areModulesAvailable(vararg apis: OptionalModuleApi): Task<ModuleAvailabilityResponse> =
        Tasks.forResult(ModuleAvailabilityResponse())

    fun installModules(request: ModuleInstallRequest): Task<ModuleInstallResponse> =
        Tasks.forResult(ModuleInstallResponse())
}

class ModuleInstallRequest private constructor() {
    class Builder {
        fun addApi(api: OptionalModuleApi): Builder = this

        fun build(): ModuleInstallRequest = ModuleInstallRequest()
    }
}

class ModuleAvailabilityResponse internal constructor() {
    val availabilityStatus: Int = 0

    fun areModulesAvailable(): Boolean = true

    fun describeContents(): Int = 0
}

class ModuleInstallResponse internal constructor()
