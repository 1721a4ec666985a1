/*
 * Builds the instruction steps of the install and uninstall flows. Each composable reads
 * installType or installProcess from the shared ContainerViewModel, picks a description string, an
 * image resource and a HomeScreen route, and passes them to InstructionScreen with the
 * NavHostController. The routes chain the steps together, so changing a routeToNavigate value
 * reorders the flow. The view model must have its install type set before any platform-dependent
 * screen is shown. When it is null, the screen reports a non-fatal to Crashlytics, shows only an
 * error Text and returns, so it renders no InstructionScreen and offers no onward route.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.vellebex.installer.R
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Fixed first step that ignores the view model's state. It uses the same text and image for every
 * platform, routes to HomeScreen.InstructionContainer and passes showVerify = false.
 */
@Composable
fun ToolsInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    InstructionScreen(
        navController = navController,
        description = stringResource(R.string.instruction_tools),
        showVerify = false,
        imageRes = R.drawable.tools,
        routeToNavigate = HomeScreen.InstructionContainer,
        containerViewModel = containerViewModel
    )
}

/**
 * Chooses the photo instruction for the selected platform and always routes to
 * HomeScreen.ShowCamera. For example, TRUCK gives the truck_number_picture text with the
 * truck_number image, and CHASSIS gives chassis_number with chassis_number.
 */
@Composable
fun ContainerInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    // The value is copied into a local val so that the null check below smart-casts it to non-null
    // for the when. Reading .value again would not get that smart cast.
    val installType = containerViewModel.installType.value
    val imageId: Int
    val text: String
    if (installType == null) {
        // The log lines are written before recordException so that they are attached to that
        // non-fatal report. These calls run during composition, so they repeat each time this
        // function recomposes while the type is still null.
        Firebase.crashlytics.log("Install Process is None. ContainerInstructionScreen")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - Install Process is None"))
        // Unlike the other platform screens, this error uses the string saying the platform does
        // not exist.
        Text(text = stringResource(R.string.something_very_bad_happen_platform_does_not_exist_reach_out_to_technical_support))
        // Returning here skips InstructionScreen, so the user sees only the message and this
        // screen offers no onward route.
        return
    }
    // This when is a statement, so text and imageId are only definitely assigned because every
    // InstallType value has a branch. A new platform value will not compile until it gets a branch
    // here.
    when (installType) {
        InstallType.CONTAINER -> {
            text = stringResource(R.string.instruction_container)
            imageId = R.drawable.picture_container
        }

        InstallType.TRUCK -> {
            text = stringResource(R.string.truck_number_picture)
            imageId = R.drawable.truck_number
        }

        InstallType.CHASSIS -> {
            text = stringResource(R.string.chassis_number)
            imageId = R.drawable.chassis_number
        }
    }
    // showVerify is false here, as on the other screens that lead to the camera or a gather step.
    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = false,
        imageRes = imageId,
        routeToNavigate = HomeScreen.ShowCamera,
        containerViewModel = containerViewModel
    )
}

/**
 * This screen branches on installProcess rather than on the platform, and it has no early return.
 * Every case, NONE included, still renders InstructionScreen with a route to
 * HomeScreen.GatherInstrumentDevice.
 */
@Composable
fun GatherInstrumentInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    // There is no null check: the when below assigns text and imageId in exactly three branches
    // with no else. That only compiles if installProcess.value has a non-null type with these
    // three values.
    val installProcess = containerViewModel.installProcess.value
    val text: String
    val imageId: Int

    when (installProcess) {
        InstallProcess.INSTALL -> {
            text = stringResource(R.string.instruction_gather_instrument)
            imageId = R.drawable.device_number
        }

        // UNINSTALL swaps in the tag and QR code instruction, while the image and the next route
        // stay the same as for INSTALL.
        InstallProcess.UNINSTALL -> {
            text = stringResource(R.string.on_the_back_of_the_unit_there_will_be_a_tag_with_a_number_and_a_qr_code_on_the_next_screen_tap_the_button_to_open_the_camera_to_scan_the_qr_code_if_you_are_unable_to_scan_the_code_you_can_manually_enter_in_the_device_number_make_sure_the_number_in_the_tag_matches_the_number_in_the_app)
            imageId = R.drawable.device_number
        }

        // NONE is logged and recorded as a non-fatal and shown as an error description. The step
        // stays navigable, moving on toward gathering the device like the other two cases.
        InstallProcess.NONE -> {
            Firebase.crashlytics.log("Install Process is None. Gather Instrument Instruction Screen")
            Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
            Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - Install Process is None"))
            text =
                stringResource(R.string.there_is_an_error_the_install_process_is_none_please_contact_customer_support)
            // Every branch uses device_number, so the image does not change with the process.
            imageId = R.drawable.device_number
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = false,
        imageRes = imageId,
        routeToNavigate = HomeScreen.GatherInstrumentDevice,
        containerViewModel = containerViewModel
    )
}

/**
 * Same branching as GatherInstrumentInstructionScreen, but INSTALL uses the communication gather
 * text and the route is HomeScreen.GatherCommunicationDevice.
 */
@Composable
fun GatherCommunicationInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installProcess = containerViewModel.installProcess.value
    val text: String
    val imageId: Int

    when (installProcess) {
        InstallProcess.INSTALL -> {
            text = stringResource(R.string.instruction_gather_communication)
            imageId = R.drawable.device_number
        }

        InstallProcess.UNINSTALL -> {
            // Both gather screens use the same tag and QR code text for UNINSTALL, so this branch
            // looks the same in each.
            text = stringResource(R.string.on_the_back_of_the_unit_there_will_be_a_tag_with_a_number_and_a_qr_code_on_the_next_screen_tap_the_button_to_open_the_camera_to_scan_the_qr_code_if_you_are_unable_to_scan_the_code_you_can_manually_enter_in_the_device_number_make_sure_the_number_in_the_tag_matches_the_number_in_the_app)
            imageId = R.drawable.device_number
        }

        // As in the instrument gather screen, NONE produces an error description but still renders
        // the step with its normal route.
        InstallProcess.NONE -> {
            Firebase.crashlytics.log("Install Process is None. Gather Instrument Instruction Screen")
            Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
            Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - Install Process is None"))
            text =
                stringResource(R.string.there_is_an_error_the_install_process_is_none_please_contact_customer_support)
            imageId = R.drawable.device_number
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = false,
        imageRes = imageId,
        routeToNavigate = HomeScreen.GatherCommunicationDevice,
        containerViewModel = containerViewModel
    )
}

/**
 * Power step for the communication device, using the fixed communication_power image, showVerify =
 * true and a route to HomeScreen.VerifyCommunicationDevice.
 */
@Composable
fun BatteryCommunicationInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val text: String
    // A null platform is reported with the "No Platform was selected" exception message shared by
    // the remaining platform screens, and shows the no-platform error string.
    if (installType == null) {
        Firebase.crashlytics.log("BatteryCommunicationInstructionScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }

    // Every branch yields instruction_power_communication, so the platform only matters for the
    // null check above. The branches are still needed for text to be definitely assigned.
    when (installType) {
        InstallType.CONTAINER -> {
            text = stringResource(R.string.instruction_power_communication)
        }

        InstallType.TRUCK -> {
            text = stringResource(R.string.instruction_power_communication)
        }

        InstallType.CHASSIS -> {
            text = stringResource(R.string.instruction_power_communication)
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = R.drawable.communication_power,
        routeToNavigate = HomeScreen.VerifyCommunicationDevice,
        containerViewModel = containerViewModel
    )
}

/**
 * LED check for the instrument unit. It passes a checkbox label as well as a description and
 * routes to HomeScreen.InstructionGatherCommunication for every platform.
 */
@Composable
fun InstrumentFlashingLEDScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val text:String
    val verifyText:String
    if (installType == null) {
        Firebase.crashlytics.log("InstrumentFlashingLEDScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }
    // CONTAINER and TRUCK share the same start-up-mode text, and all three branches use the same
    // verify label.
    when (installType) {
        InstallType.CONTAINER -> {
            text = stringResource(R.string.inside_the_instrumentation_unit_you_should_see_a_flashing_or_strobing_green_this_means_the_unit_is_in_start_up_mode)
            verifyText = stringResource(R.string.i_verify_i_saw_the_led_is_flashing_green)
        }

        InstallType.TRUCK -> {
            text = stringResource(R.string.inside_the_instrumentation_unit_you_should_see_a_flashing_or_strobing_green_this_means_the_unit_is_in_start_up_mode)
            verifyText = stringResource(R.string.i_verify_i_saw_the_led_is_flashing_green)
        }

        // CHASSIS passes an empty description, so on that platform only the image and the checkbox
        // label carry this step.
        InstallType.CHASSIS -> {
            text = ""
            verifyText = stringResource(R.string.i_verify_i_saw_the_led_is_flashing_green)
        }
    }
    // checkboxText is passed only by the three LED screens in this group. Every other call here
    // leaves it to InstructionScreen's default.
    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = R.drawable.flashing_green_led,
        routeToNavigate = HomeScreen.InstructionGatherCommunication,
        containerViewModel = containerViewModel,
        checkboxText = verifyText
    )
}

/**
 * Same structure as InstrumentFlashingLEDScreen, but for the communication device. All three
 * platforms share one text and one checkbox label, and the route is HomeScreen.DevicesSolidLED.
 */
@Composable
fun CommunicationFlashingLEDScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val text: String
    val verifyText:String
    if (installType == null) {
        Firebase.crashlytics.log("CommunicationFlashingLEDScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }

    when (installType) {
        InstallType.CONTAINER -> {
            text =
                stringResource(R.string.on_the_back_of_the_communication_device_you_should_see_a_flashing_or_strobing_green_this_means_the_unit_is_in_start_up_mode)
            verifyText = stringResource(R.string.i_verify_i_saw_the_led_is_flashing_green)
        }

        InstallType.TRUCK -> {
            text =
                stringResource(R.string.on_the_back_of_the_communication_device_you_should_see_a_flashing_or_strobing_green_this_means_the_unit_is_in_start_up_mode)
            verifyText = stringResource(R.string.i_verify_i_saw_the_led_is_flashing_green)
        }

        InstallType.CHASSIS -> {
            text = stringResource(R.string.on_the_back_of_the_communication_device_you_should_see_a_flashing_or_strobing_green_this_means_the_unit_is_in_start_up_mode)
            verifyText = stringResource(R.string.i_verify_i_saw_the_led_is_flashing_green)
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = R.drawable.flashing_green_led,
        routeToNavigate = HomeScreen.DevicesSolidLED,
        containerViewModel = containerViewModel,
        checkboxText = verifyText
    )
}

/**
 * Solid-LED check where both the text and the image depend on the platform. CONTAINER and TRUCK
 * describe both units with solid_green_led, while CHASSIS describes a single unit with
 * chassis_green. The checkbox label is the both-LEDs one in every case.
 */
@Composable
fun DeviceLightAreOnScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val text: String
    val imageId: Int
    val verifyText:String
    if (installType == null) {
        Firebase.crashlytics.log("DeviceLightAreOnScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }

    when (installType) {
        InstallType.CONTAINER -> {
            text =
                stringResource(R.string.look_at_both_units_wait_until_the_led_stops_flashing_and_become_a_solid_green_this_means_the_devices_are_in_operational_mode_the_green_leds_will_eventually_turn_off_this_is_ok)
            imageId = R.drawable.solid_green_led
            verifyText = stringResource(R.string.i_verify_that_i_saw_both_leds_are_solid_green)
        }

        InstallType.TRUCK -> {
            text =
                stringResource(R.string.look_at_both_units_wait_until_the_led_stops_flashing_and_become_a_solid_green_this_means_the_devices_are_in_operational_mode_the_green_leds_will_eventually_turn_off_this_is_ok)
            imageId = R.drawable.solid_green_led
            verifyText = stringResource(R.string.i_verify_that_i_saw_both_leds_are_solid_green)
        }

        InstallType.CHASSIS -> {
            text =
                stringResource(R.string.look_at_the_unit_wait_until_the_led_stops_flashing_and_become_a_solid_green_this_means_the_devices_are_in_operational_mode_the_green_leds_will_eventually_turn_off_this_is_ok)
            imageId = R.drawable.chassis_green
            verifyText = stringResource(R.string.i_verify_that_i_saw_both_leds_are_solid_green)
        }
    }

    // Every platform moves on to HomeScreen.InstructionInstallCommunication.
    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = imageId,
        routeToNavigate = HomeScreen.InstructionInstallCommunication,
        containerViewModel = containerViewModel,
        checkboxText = verifyText
    )
}

/**
 * Instrument power step that uses the same text for all platforms and the fixed instrument_power
 * image, then routes to HomeScreen.VerifyInstrumentDevice.
 */
@Composable
fun BatteryInstrumentInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val text: String
    if (installType == null) {
        Firebase.crashlytics.log("BatteryInstrumentInstructionScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }

    when (installType) {
        InstallType.CONTAINER -> {
            text = stringResource(R.string.power_instructions_for_instrument)
        }

        InstallType.TRUCK -> {
            text = stringResource(R.string.power_instructions_for_instrument)
        }

        InstallType.CHASSIS -> {
            text = stringResource(R.string.power_instructions_for_instrument)
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = R.drawable.instrument_power,
        routeToNavigate = HomeScreen.VerifyInstrumentDevice,
        containerViewModel = containerViewModel
    )
}

/**
 * Mounting instruction for the instrument unit. TRUCK gets its own ladder-and-channel text and
 * image, and CONTAINER gets the generic text. CHASSIS gets an empty description with the container
 * install image. Every platform ends at HomeScreen.Summary.
 */
@Composable
fun InstallInstrumentInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val text: String
    val imageId: Int
    if (installType == null) {
        Firebase.crashlytics.log("InstallInstrumentInstructionScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }

    when (installType) {
        InstallType.CONTAINER -> {
            text = stringResource(R.string.instruction_install_instrument)
            imageId = R.drawable.instrument_install
        }

        InstallType.TRUCK -> {
            // The truck text is one long string resource, and it is paired with its own
            // install_instrument_truck image.
            text =
                stringResource(R.string.get_a_small_ladder_and_the_biggest_unit_go_inside_the_back_of_the_truck_inside_the_truck_facing_out_the_door_there_will_be_a_channel_above_the_door_put_the_unit_on_the_passenger_side_in_the_channel_with_the_camera_on_the_left_side_the_unit_should_be_6_inches_from_the_wall_the_verify_the_magnetic_force_is_holding_the_unit_in_place)
            imageId = R.drawable.install_instrument_truck
        }

        InstallType.CHASSIS -> {
            text = ""
            imageId = R.drawable.instrument_install
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = imageId,
        routeToNavigate = HomeScreen.Summary,
        containerViewModel = containerViewModel
    )
}

/**
 * This screen chooses the next route as well as the text and image. CONTAINER and TRUCK continue
 * to HomeScreen.InstructionInstallInstrument, while CHASSIS goes straight to HomeScreen.Summary,
 * so the chassis flow does not pass through this file's instrument install step from here.
 */
@Composable
fun InstallCommunicationInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val text: String
    val imageId: Int
    // nextScreen is a val assigned in every branch, so any new InstallType value must also pick
    // its own route.
    val nextScreen: HomeScreen
    if (installType == null) {
        Firebase.crashlytics.log("InstallCommunicationInstructionScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }

    when (installType) {
        InstallType.CONTAINER -> {
            text = stringResource(R.string.instruction_install_communication)
            imageId = R.drawable.communication_install
            nextScreen = HomeScreen.InstructionInstallInstrument
        }

        InstallType.TRUCK -> {
            text =
                stringResource(R.string.take_the_small_unit_and_a_ladder_go_next_to_the_truck_by_the_back_near_the_doors_to_the_left_side_use_the_ladder_to_climb_up_until_you_get_to_the_top_you_should_see_a_channel_on_the_roof_new_place_the_the_unit_in_that_channel_from_6_to_8_inches_from_the_left_edge_the_magnetic_force_will_hold_the_unit_down)
            imageId = R.drawable.install_communication_truck
            nextScreen = HomeScreen.InstructionInstallInstrument
        }

        // CHASSIS is the only branch with a different route, which makes it the shorter path from
        // this screen.
        InstallType.CHASSIS -> {
            text = stringResource(R.string.chassis_install)
            imageId = R.drawable.chassis_install
            nextScreen = HomeScreen.Summary
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = imageId,
        routeToNavigate = nextScreen,
        containerViewModel = containerViewModel
    )
}

/**
 * Selfie instruction that does not depend on the platform. Like ContainerInstructionScreen, it
 * routes to HomeScreen.ShowCamera.
 */
@Composable
fun SelfieInstructionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    InstructionScreen(
        navController = navController,
        description = stringResource(R.string.take_a_clear_picture_of_your_face_make_your_face_is_completely_visible_in_the_camera_make_sure_there_is_not_glare_or_blurring_in_the_image),
        showVerify = false,
        imageRes = R.drawable.selfie,
        routeToNavigate = HomeScreen.ShowCamera,
        containerViewModel = containerViewModel
    )
}

/**
 * First power-off step of the uninstall flow. The description is a literal string rather than a
 * string resource, so it reads the same in every locale. The next route is
 * HomeScreen.InstructionUninstallCommunication.
 */
@Composable
fun PowerOffInstrumentScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    InstructionScreen(
        navController = navController,
        description = "Power OFF Instrument",
        showVerify = true,
        imageRes = R.drawable.instrument_power,
        routeToNavigate = HomeScreen.InstructionUninstallCommunication,
        containerViewModel = containerViewModel
    )
}

/**
 * Ends the power-off sequence by routing to HomeScreen.Summary. Like PowerOffInstrumentScreen, it
 * uses a literal description and the fixed power image.
 */
@Composable
fun PowerOffCommunicationScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    InstructionScreen(
        navController = navController,
        description = "Power OFF Communication",
        showVerify = true,
        imageRes = R.drawable.communication_power,
        routeToNavigate = HomeScreen.Summary,
        containerViewModel = containerViewModel
    )
}

/**
 * Removal instruction for the instrument unit. Every platform routes to
 * HomeScreen.InstructionGatherInstrument, so only the text and image vary.
 */
@Composable
fun UninstallInstrumentScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {

    val installType = containerViewModel.installType.value
    val text: String
    val imageId: Int
    val nextScreen: HomeScreen
    if (installType == null) {
        Firebase.crashlytics.log("UninstallInstrumentScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }
    // CONTAINER and TRUCK each have their own removal image and text.
    when (installType) {
        InstallType.CONTAINER -> {
            imageId = R.drawable.instrument_remove_container
            text = stringResource(R.string.instrument_container_uninstall)
            nextScreen = HomeScreen.InstructionGatherInstrument
        }

        InstallType.TRUCK -> {
            imageId = R.drawable.truck_instrument_uninstall
            text = stringResource(R.string.instrument_truck_uninstall)
            nextScreen = HomeScreen.InstructionGatherInstrument
        }

        // CHASSIS reuses the container removal image with an empty description.
        InstallType.CHASSIS -> {
            imageId = R.drawable.instrument_remove_container
            text = ""
            nextScreen = HomeScreen.InstructionGatherInstrument
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = imageId,
        routeToNavigate = nextScreen,
        containerViewModel = containerViewModel
    )
}

/**
 * Removal instruction for the communication unit. Each platform has its own image and text, and
 * all three route to HomeScreen.InstructionGatherCommunication.
 */
@Composable
fun UninstallCommunicationScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel
) {
    val installType = containerViewModel.installType.value
    val imageId: Int
    val text: String
    val nextScreen: HomeScreen
    if (installType == null) {
        Firebase.crashlytics.log("UninstallCommunicationScreen has no platform")
        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
        Firebase.crashlytics.recordException(Exception("InstructionScreenWrapper - No Platform was selected"))
        Text(
            text = stringResource(R.string.something_very_bad_happen_there_is_no_platform)
        )
        return
    }

    // The when covers every InstallType value, so imageId, text and nextScreen are all assigned
    // before InstructionScreen runs.
    when (installType) {
        InstallType.CONTAINER -> {
            imageId = R.drawable.communication_remove_container
            text = stringResource(R.string.communication_container_uninstall)
            nextScreen = HomeScreen.InstructionGatherCommunication
        }

        InstallType.TRUCK -> {
            imageId = R.drawable.truck_communication_uninstall
            text = stringResource(R.string.communication_truck_unistall)
            nextScreen = HomeScreen.InstructionGatherCommunication
        }

        InstallType.CHASSIS -> {
            imageId = R.drawable.chassis_uninstall
            text = stringResource(R.string.communication_chassis_uninstall)
            nextScreen = HomeScreen.InstructionGatherCommunication
        }
    }

    InstructionScreen(
        navController = navController,
        description = text,
        showVerify = true,
        imageRes = imageId,
        routeToNavigate = nextScreen,
        containerViewModel = containerViewModel
    )
}
