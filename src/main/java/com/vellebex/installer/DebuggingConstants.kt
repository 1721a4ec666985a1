/*
 * Holds the string constants the installer shares: analytics event, parameter and user-property
 * names, screen and screen-class labels, platform and process identifiers, and logcat tags.
 * MainActivity uses ENVIRONMENT as a user-property key, MAIN_ACTIVITY as a screen label,
 * APP_NEEDS_UPDATE as an event name and TAG_MAIN_ACTIVITY as its log tag.
 */
package com.vellebex.installer

internal const val LOCAL_NUMBER = "15550100199"
internal const val NULL_PLATFORM = "null_platform"
internal const val TRUCK_PLATFORM = "truck_platform"
internal const val CHASSIS_PLATFORM = "chassis_platform"
internal const val CONTAINER_PLATFORM = "container_platform"
/**
 * Screens come in pairs, a name and a _CLASS value, to fill the paired SCREEN_NAME and
 * SCREEN_CLASS analytics parameters. MainActivity fills both with MAIN_ACTIVITY instead.
 */
internal const val WELCOME_SCREEN = "welcome_screen"
internal const val WELCOME_SCREEN_CLASS = "welcome_screen_class"
internal const val LOGIN_SCREEN = "login_screen"
internal const val LOGIN_SCREEN_CLASS = "login_screen_class"
internal const val PLATFORM_SCREEN = "platform_selection_screen"
internal const val PLATFORM_SCREEN_CLASS = "platform_screen_class"
internal const val SUMMARY_SCREEN = "summary_screen"
internal const val SUMMARY_SCREEN_CLASS = "summary_screen_class"
internal const val PROFILE_SCREEN = "profile_screen"
internal const val PROFILE_SCREEN_CLASS = "profile_screen_class"
internal const val HELP_SCREEN = "help_screen"
internal const val HELP_SCREEN_CLASS = "help_screen_class"
internal const val FINISH_SCREEN = "finish_screen"
internal const val FINISH_SCREEN_CLASS = "finish_screen_class"
/**
 * Names for user actions, such as logging out, calling support, choosing a process or platform,
 * submitting the summary and finishing.
 */
internal const val LOGOUT = "logout"
internal const val CALL_TECH_SUPPORT = "call_tech_support"
internal const val PROCESS_SELECTED = "process_selected"
internal const val PLATFORM_SELECTED = "platform_selected"
internal const val SUMMARY_SUBMIT = "summary_submit"
internal const val FINISH_DONE = "finish_done"
/**
 * Process identifiers, with NONE_PROCESS as the value when no process is chosen.
 */
internal const val NONE_PROCESS = "none_process"
internal const val INSTALL_PROCESS = "install_process"
internal const val UNINSTALL_PROCESS = "uninstall_process"
internal const val APP_NEEDS_UPDATE = "app_needs_update"
internal const val MAIN_ACTIVITY = "main_activity"
internal const val ENVIRONMENT = "environment"
internal const val COMMUNICATION_UUID = "communication_uuid"
internal const val INSTRUMENT_UUID = "instrument_uuid"
/**
 * Logcat tags. TAG_HOME_ROUTING has no "BTD-" prefix, so a logcat filter on that prefix leaves its
 * messages out.
 */
internal const val TAG_MAIN_ACTIVITY = "BTD-MainActivity-Debug"
internal const val TAG_HOME_ROUTING = "HomeRouting-Debug"
internal const val TAG_NETWORK_MANAGER = "BTD-NetworkManager-Debug"
internal const val TAG_INSTRUCTION_VIEW = "BTD-WelcomeView-Debug"
internal const val TAG_LOGIN_VIEW = "BTD-LoginView-Debug"
internal const val TAG_VERIFY_ACCOUNT = "BTD-VerifyAccount-Debug"
internal const val TAG_VERIFY_DEVICE_CONN_VIEW = "BTD-Verify-Device-Debug"
