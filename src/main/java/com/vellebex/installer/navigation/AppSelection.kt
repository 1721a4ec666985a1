/*
 * Holds one fixed route string for each app-level screen, as singleton objects under a sealed
 * class, so code can match on the screen type and read its route.
 */
package com.vellebex.installer.navigation

/**
 * AppSelection is a designated route for the app-level screens
 * */
sealed class AppSelection(val route: String) {
    object NameScreen : AppSelection("name_screen")
    object SetPasswordScreen : AppSelection("set_password_screen")
    object LoginScreen : AppSelection("login_screen")
    object CongratsScreen : AppSelection("congrats_screen")
    object VerifyAccountScreen : AppSelection("verify_account_screen")
    object IdAccountInstructionScreen : AppSelection("id_account_instruction_screen")
    object BadgeAccountInstructionScreen : AppSelection("badge_account_instruction_screen")
    object SelfieInstructionScreen : AppSelection("selfie_instruction_screen")
    object BadgeConfirmationScreen : AppSelection("badge_confirmation_screen")
    object AppScaffold : AppSelection("app_scaffold")
    object ContactScreen : AppSelection("contact_screen")
    object SupervisorScreen : AppSelection("supervisor_screen")
    /**
     * Capture and retake screens pair by subject (selfie, ID, badge). The retake routes use the
     * shorter show_retake_ form without a camera suffix, and the selfie one is the same string as
     * HomeScreen.ShowRetakeCameraForSelfie's route.
     */
    object ShowSelfieCamera : AppSelection("show_selfie_camera")
    object ShowIdCamera : AppSelection("show_id_camera")
    object ShowBadgeCamera : AppSelection("show_badge_camera")
    object ShowRetakeSelfieCamera : AppSelection("show_retake_selfie")
    object ShowRetakeIdCamera : AppSelection("show_retake_id")
    object ShowRetakeBadgeCamera : AppSelection("show_retake_badge")
}
