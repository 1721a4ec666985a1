/*
 * Pairs each home-flow screen with a route string and a string resource for its title, as
 * singleton objects of a sealed class. Callers read the route directly but get a title only
 * through getTitle, which looks it up in a Context when called instead of storing text. Routes are
 * distinct within this class, but several screens share one title resource, so a title does not
 * identify a screen.
 */
package com.vellebex.installer.navigation

import android.content.Context
import com.vellebex.installer.R

/**
 * titleResourceId is an Android string resource id, kept private so title text is always resolved
 * through getTitle.
 */
sealed class HomeScreen(val route: String, private val titleResourceId: Int) {
    // Define each screen with its route and title resource
    object Welcome : HomeScreen("welcome", R.string.welcome)
    object Platform : HomeScreen("platform", R.string.platform)
    object GatherCommunicationDevice : HomeScreen(
        "gather_communication_device",
        R.string.gather_communication
    )

    object GatherInstrumentDevice : HomeScreen(
        "gather_instrument_device",
        R.string.gather_instrument
    )

    object InstructionContainer : HomeScreen(
        "instruction_container",
        R.string.container_info
    )
    object InstructionSelfie : HomeScreen(
        "instruction_selfie",
        R.string.take_selfie
    )

    object InstructionGatherCommunication : HomeScreen(
        "instruction_gather_communication",
        R.string.gather_communication
    )

    object InstructionInstallCommunication : HomeScreen(
        "instruction_install_communication",
        R.string.install_communication
    )

    /**
     * The route is instruction_battery, not the instruction_<action>_communication form its
     * neighbours use, so code matching routes must use this exact string.
     */
    object InstructionPowerCommunication : HomeScreen("instruction_battery", R.string.cu_power)
    /**
     * Shares its title resource with InstructionUninstallCommunication, so both screens show the
     * same heading.
     */
    object InstructionPowerOffCommunication : HomeScreen(
        "instruction_power_off_communication",
        R.string.uninstall_communication
    )

    object InstructionUninstallCommunication : HomeScreen(
        "instruction_uninstall_communication",
        R.string.uninstall_communication
    )

    object VerifyCommunicationDevice : HomeScreen(
        "verify_communication",
        R.string.verify_communication
    )


    object InstructionGatherInstrument : HomeScreen(
        "instruction_gather_instrument",
        R.string.gather_instrument
    )

    object InstructionInstallInstrument : HomeScreen(
        "instruction_install_instrument",
        R.string.install_instrument
    )

    object InstructionPowerInstrument : HomeScreen(
        "instruction_power_instrument",
        R.string.iu_power
    )

    /**
     * Shares its title resource with InstructionUninstallInstrument, so both screens show the same
     * heading.
     */
    object InstructionPowerOffInstrument : HomeScreen(
        "instruction_power_off_instrument",
        R.string.uninstall_instrument
    )

    object InstructionUninstallInstrument : HomeScreen(
        "instruction_uninstall_instrument",
        R.string.uninstall_instrument
    )

    object InstructionTools : HomeScreen(
        "instruction_tools",
        R.string.tools
    )

    object VerifyInstrumentDevice : HomeScreen("verify_instrument", R.string.verify_instrument)
    /**
     * Reuses VerifyCommunicationDevice's title, and InstrumentFlashingLED below does the same with
     * VerifyInstrumentDevice, so each pair differs only by route.
     */
    object CommunicationFlashingLED : HomeScreen("verify_communication_flash", R.string.verify_communication)
    object InstrumentFlashingLED : HomeScreen("verify_instrument_flash", R.string.verify_instrument)
    object DevicesSolidLED : HomeScreen("devices_solid_led", R.string.devices_operational)
    object ShowCamera : HomeScreen("show_camera", R.string.take_picture)
    object ShowQRScanner : HomeScreen("show_qrscanner", R.string.qrScanner)
    /**
     * container_info is also the title of InstructionContainer and ShowRetakeCameraForContainer.
     */
    object ContainerNumber : HomeScreen("container_number", R.string.container_info)
    object ShowRetakeCameraForSelfie : HomeScreen("show_retake_selfie", R.string.take_selfie)
    object ShowRetakeCameraForContainer :
        HomeScreen("show_retake_container", R.string.container_info)

    object Summary : HomeScreen("summary", R.string.summary)
    object Finish : HomeScreen("finish", R.string.finish)


    // Get strings from resource file
    fun getTitle(context: Context): String {
        // Resolved on every call with the given Context, so the text follows that context's
        // current locale and configuration.
        return context.getString(titleResourceId)
    }
}
