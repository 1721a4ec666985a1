/*
 * Supplies the three instruction steps for the badge, the government ID and the selfie. Each
 * wrapper only picks a string resource, a drawable and a camera route, and
 * AccountInstructionScreen does all layout and navigation. A further step would be another wrapper
 * that follows the same pattern with its own resources and AppSelection target.
 */
package com.vellebex.installer.views.screens.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.vellebex.installer.R
import com.vellebex.installer.navigation.AppSelection

/**
 * Badge step: after reading the lighting and framing guidance, Next opens
 * AppSelection.ShowBadgeCamera.
 */
@Composable
fun BadgeAccountInstructionScreen(navHostController: NavHostController) {
    AccountInstructionScreen(
        navController = navHostController,
        description = stringResource(id = R.string.put_your_union_badge_or_company_badge_on_a_flat_surface_make_sure_there_is_good_lighting_on_the_next_screen_the_camera_will_open_make_sure_before_you_take_the_picture_that_the_badge_has_all_information_is_readable_in_the_frame_as_well_as_the_face_in_the_id_make_sure_that_the_there_is_no_blur_or_glare_in_the_photo),
        imageRes = R.drawable.badge_picture,
        routeToNavigate = AppSelection.ShowBadgeCamera
    )
}

/**
 * ID step: shows R.drawable.id_picture with the government ID guidance, and Next opens
 * AppSelection.ShowIdCamera.
 */
@Composable
fun IdAccountInstructionScreen(navHostController: NavHostController) {
    AccountInstructionScreen(
        navController = navHostController,
        description = stringResource(id = R.string.now_we_need_a_picture_of_government_issue_id_like_a_driver_s_licenses_or_passport_put_your_id_on_a_flat_surface_make_sure_there_is_good_lighting_on_the_next_screen_the_camera_will_open_make_sure_before_you_take_the_picture_that_the_badge_has_all_information_is_readable_in_the_frame_as_well_as_the_face_in_the_id_make_sure_that_the_there_is_no_blur_or_glare_in_the_photo),
        imageRes = R.drawable.id_picture,
        routeToNavigate = AppSelection.ShowIdCamera
    )
}

/**
 * Selfie step: shows R.drawable.selfie with the face-visibility guidance, and Next opens
 * AppSelection.ShowSelfieCamera.
 */
@Composable
fun SelfieInstructionScreen(navHostController: NavHostController) {
    AccountInstructionScreen(
        navController = navHostController,
        description = stringResource(id = R.string.take_a_clear_picture_of_your_face_make_your_face_is_completely_visible_in_the_camera_make_sure_there_is_not_glare_or_blurring_in_the_image),
        imageRes = R.drawable.selfie,
        routeToNavigate = AppSelection.ShowSelfieCamera
    )
}
