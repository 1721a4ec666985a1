/*
 * Robolectric tests drive MainActivity through full installs against a test backend and check
 * ContainerViewModel's routing and reset logic directly. Each flow test first seeds a profile over
 * the network so sign-in lands on Welcome. It then walks the screens by their text, clicks through
 * semantics actions and checks the pairings and images stored on the backend. Alerts are read
 * through ShadowAlertDialog after idling the main looper. QR scans are faked through a system
 * property that is cleared after every test, and the scanner module download is driven through
 * ShadowModuleInstallHost.
 */
package com.vellebex.installer

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import britevan.DpsAssets.InstallImageType
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.navigation.onImageCaptured
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.Device
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.views.screens.home.navigateBaseOnNextProgress
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Jobs 4 (install devices on a container or a truck) and 5 (scan a device QR), from MainActivity. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InstallTest {
    // Effects run as on a device, on the main thread: the default test dispatcher would resume them
    // on the thread that finished the network call (Summary's submit navigates after its uploads).
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Used for network calls, permission grants and the view model checks that run outside the
     * compose rule.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use reads whatever backend TestHostApp holds at that moment.
     */
    private val backend get() = TestHostApp.servers.backend
    /**
     * Must match the shutter's contentDescription exactly as the string resource resolves in
     * tests, or takePhoto never finds the button.
     */
    private val shutter = "Icn camera view camera shutter content description"
    /**
     * A file Uri reused as the photo for profile uploads and view model setters, so no real
     * capture is needed outside the UI flows.
     */
    private val photo = Uri.fromFile(File(ImageCapture.DEFAULT_IMAGE).absoluteFile)

    /**
     * Clears the faked scan result so a later test's scan does not return this test's value.
     */
    @After fun clearScan() {
        System.clearProperty(GmsBarcodeScanning.SCANNER_RESULT_PROPERTY)
    }

    /**
     * Stores the user's profile and selfie through the app's RPCs (so GetProfile answers OK), frees
     * every unit, signs in and waits for Welcome. Returns a bearer token of the user.
     */
    private fun signInWithProfile(email: String): String {
        // Seeding happens before sign-in, so the app's first profile lookup already finds a
        // profile and a selfie.
        val token = network {
            val token = getBearerToken(app, email, "idtoken-$email", "1.02").token
            uploadProfileAsync(app, token, "Ann", "", "Cole", "5551230099", "B-77")
            uploadRegisterImageToProfileAsync(app, token, photo, 0, InstallImageType.SELF_IMAGE_INSTALL)
            // Frees units paired by earlier tests, whose pairings would otherwise make this test's
            // Submit fail.
            clearContainerRecords()
            token
        }
        // Granted up front so the camera screens can bind without a permission request the test
        // would have to answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        rule.signIn(email)
        // The Welcome button's text proves that sign-in finished and the signed-in shell is
        // showing.
        rule.waitForText("Let's install a device")
        return token
    }

    /**
     * Blocks the test thread until the suspend calls return, then shuts the manager down and hands
     * back their result.
     */
    private fun <T> network(calls: suspend NetworkManager.() -> T): T =
        NetworkManager().let { manager -> runBlocking { manager.calls() }.also { manager.shutdown() } }

    /**
     * Waits for one enabled node (screens cross-fade while navigating) and clicks it through its
     * click action: buttons sit below the fold, and performScrollTo's animated scroll does not settle
     * on this dispatcher.
     */
    private fun click(matcher: SemanticsMatcher) {
        // Waits for exactly one match: during a cross-fade the button can exist twice, and zero
        // means the next screen has not arrived yet.
        rule.waitUntil(15000) { rule.onAllNodes(matcher and hasClickAction()).fetchSemanticsNodes().size == 1 }
        // assertIsEnabled makes a disabled button fail the test instead of receiving a click that
        // does nothing.
        rule.onNode(matcher and hasClickAction()).assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun click(text: String) = click(hasText(text))
    private fun next() = click("Next")
    private fun check() = click("I verify this step is completed")
    private fun takePhoto() = click(hasContentDescription(shutter))
    /**
     * A getter, so each use looks up the Next button on whatever screen is showing at that moment.
     */
    private val nextButton get() = rule.onNode(hasText("Next") and hasClickAction())
    private fun screen(text: String) = rule.waitForText(text)
    /**
     * Does not wait; matches by substring and only reports what is on screen right now, for checks
     * of what must or must not show.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Sets the screen's one text field through its SetText action. */
    private fun type(text: String) {
        // Waits until the screen shows exactly one editable field, as the previous screen's field
        // may still be fading out.
        rule.waitUntil(15000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        // SetText replaces the whole field content instead of appending to what was typed before.
        rule.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }
    }

    private fun alert(): AlertDialog {
        // Idles the main looper on each check, because showAlert posts the dialog there when it is
        // called from another thread.
        rule.waitUntil(15000) { ShadowLooper.idleMainLooper(); ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    private fun AlertDialog.ok() {
        // Runs the alert's onConfirmation through the positive button, then waits for Compose to
        // settle after any navigation it triggers.
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        rule.waitForIdle()
    }

    /**
     * The title is read from the Robolectric shadow, which keeps the title given to the builder.
     */
    private val AlertDialog.title get() = shadowOf(this).title.toString()

    /** Welcome -> platform -> tools -> photo of the number -> number -> selfie -> gather the instrument unit. */
    private fun toInstrumentUnit(platform: String, number: String, photoText: String, numberTitle: String) {
        click("Let's install a device")
        // Each screen call waits for the next page before acting, so clicks never land on the page
        // that is leaving.
        screen("Which platform"); click(platform)
        screen("Instruction tools"); next()
        screen(photoText); next()
        // Captures the photo of the platform number; the camera then moves on to the number entry.
        takePhoto()
        screen(numberTitle); type(number); next()
        screen("Take a clear picture of your face"); next()
        // Captures the selfie taken from the selfie instruction step.
        takePhoto()
        screen("Instruction gather instrument"); next()
        screen("Instrument unit number")
    }

    /** Validates the typed or scanned unit, ticks its power step and waits for its connectivity. */
    private fun validateAndVerify(power: String, communicated: String) {
        // Next on the unit number screen sends the number off for validation before the power step
        // appears.
        next()
        screen(power); check(); next()
        screen(communicated); next()
    }

    /**
     * A full container install in which the communication unit number comes from the QR scanner
     * instead of typing.
     */
    @Test fun installOnContainer() {
        val email = "install.container@example.com"
        signInWithProfile(email)
        toInstrumentUnit("Container", "CONT-100", "Instruction container", "Container number")
        type("IU-1001")
        validateAndVerify("Power instructions for instrument", "Instrument communicated")
        screen("Instruction gather communication"); next()
        screen("Communication unit number")
        // Job 5: a cancelled scan leaves the number empty; a scan fills it.
        click("Use QR code")
        rule.waitForIdle()
        // The cancelled scan typed nothing, so the empty number must keep Next disabled.
        nextButton.assertIsNotEnabled()
        // The next scan returns this text as its result.
        System.setProperty(GmsBarcodeScanning.SCANNER_RESULT_PROPERTY, "CU-2001")
        // The scanner module is missing: the scan starts only once its download has ended.
        ShadowModuleInstallHost.moduleInstalled = false
        click("Use QR code")
        screen("Loading module for QR scanning")
        rule.waitForIdle()
        // Still shown after idling, which proves the scan waits for the module instead of starting
        // at once.
        assertTrue(shown("Loading module for QR scanning"))
        // Ending the download lets the waiting scan run and fill in CU-2001, which the next wait
        // looks for.
        ShadowModuleInstallHost.finishDownload()
        screen("CU-2001")
        validateAndVerify("Instruction power communication", "Communication communicated")
        screen("Instruction install communication"); check(); next()
        screen("Instruction install instrument"); check(); next()
        screen("Container information")
        // Either photo can be retaken from the Summary, which the camera then returns to.
        click(hasContentDescription("Container image")); takePhoto()
        click(hasContentDescription("Selfie image")); takePhoto()
        click("Submit")
        // Submit uploads the images and pairs the units, so it gets a longer timeout than the 15 s
        // used elsewhere.
        rule.waitForText("Install complete", 30000)
        // Pairings are keyed by the container number and record both unit numbers and the
        // installer's email.
        val pair = backend.pairings()["CONT-100"]!!
        assertEquals(listOf("IU-1001", "CU-2001", email), listOf(pair.iuUuid, pair.cuUuid, pair.email))
        // Both photos are stored on the container, and the container photo is also stored under
        // the installer's email.
        assertNotNull(backend.containerImage("CONT-100", InstallImageType.CONTAINER_NUM))
        assertNotNull(backend.containerImage("CONT-100", InstallImageType.SELF_IMAGE_INSTALL))
        assertNotNull(backend.image(email, InstallImageType.CONTAINER_NUM))
        // Finish returns to Welcome; the next install starts with no number.
        click(hasText("Home") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        click("Let's install a device")
        screen("Which platform"); click("Container")
        screen("Instruction tools"); next()
        screen("Instruction container"); next()
        takePhoto()
        screen("Container number")
        // No number is carried over from the finished install, so Next stays disabled on an empty
        // field.
        nextButton.assertIsNotEnabled()
    }

    /**
     * A truck install refused while its communication unit is paired elsewhere, then accepted once
     * the unit is freed.
     */
    @Test fun installOnTruckOnceTheUnitIsFree() {
        val token = signInWithProfile("install.truck@example.com")
        // CU-2002 is already paired to another container.
        val other = ContainerViewModel().apply { setContainerNumber("YARD-9") }
        val (iu, cu) = Device().apply { setNumber("IU-1001") } to Device().apply { setNumber("CU-2002") }
        // Asserts that this earlier pairing succeeded, as reported in the second value of the
        // call's result.
        assertTrue(network { pairDevicesToContainerAsync(app, cu, iu, other, token) }.second)

        toInstrumentUnit("Truck", "TRK-7", "Truck number picture", "Truck number")
        type("IU-1002")
        validateAndVerify("Power instructions for instrument", "Instrument communicated")
        screen("Instruction gather communication"); next()
        type("CU-2002")
        validateAndVerify("Instruction power communication", "Communication communicated")
        // Truck installs show ladder steps here, where the container flow shows its install steps.
        screen("Take the small unit and a ladder"); check(); next()
        screen("Get a small ladder and the biggest unit"); check(); next()
        screen("Truck information")
        click("Submit")
        // The pairing must be refused because CU-2002 is already on YARD-9.
        val refused = alert()
        assertEquals("Unable to pair", refused.title)
        assertTrue(shadowOf(refused).message.contains("unit already paired to container YARD-9"))
        refused.ok()
        // After OK the installer stays on the truck summary and nothing is reported as complete.
        assertTrue(shown("Truck information") && !shown("Install complete"))
        // The refused pairing must leave no record for TRK-7 on the backend.
        assertNull(backend.pairings()["TRK-7"])

        // Freeing every unit lets the same Submit go through without restarting the flow.
        network { clearContainerRecords() }
        click("Submit")
        rule.waitForText("Install complete", 30000)
        assertEquals("CU-2002", backend.pairings()["TRK-7"]!!.cuUuid)
    }

    /**
     * A rejected unit and a unit that never reports in both keep the installer on the unit number
     * step.
     */
    @Test fun unknownOrSilentUnitKeepsTheInstallerOnTheStep() {
        signInWithProfile("install.errors@example.com")
        toInstrumentUnit("Container", "CONT-300", "Instruction container", "Container number")
        // An unknown unit is rejected right at Next, before the power instructions are shown.
        type("IU-9999"); next()
        alert().run { assertEquals("Instrument unit not valid", title); ok() }
        assertTrue(shown("Instrument unit number") && !shown("Power instructions for instrument"))

        // IU-1003 never reports in: the 45 s window runs out on the test clock.
        type("IU-1003"); next()
        screen("Power instructions for instrument"); check(); next()
        screen("Validating of instrument")
        // Moves the compose test clock past 45 s, so the wait runs out without real time passing.
        rule.mainClock.advanceTimeBy(46_000)
        alert().run { assertEquals("Something went wrong", title); ok() }
        // Retry must lead back to the unit number entry and leave the validation screen.
        click("Retry")
        rule.waitUntil(15000) { shown("Instrument unit number") && !shown("Validating of instrument") }
    }

    /**
     * A bare nav controller whose destinations draw nothing, so routing decisions can be checked
     * without composing screens.
     */
    private fun homeNav() = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = HomeScreen.Welcome.route) {
            listOf(
                HomeScreen.Welcome, HomeScreen.ContainerNumber, HomeScreen.InstructionGatherInstrument,
                HomeScreen.InstructionGatherCommunication, HomeScreen.InstructionUninstallInstrument,
                HomeScreen.InstructionUninstallCommunication, HomeScreen.VerifyInstrumentDevice
            ).forEach { composable(it.route) {} }
            // ShowCamera takes is_selfie as a Boolean path argument, which the last check below
            // reads back.
            composable(HomeScreen.ShowCamera.route + "/{is_selfie}", listOf(navArgument("is_selfie") { type = NavType.BoolType })) {}
        }
    }

    /**
     * Checks the routing after each photo and after instruction ticks by calling the navigation
     * helpers directly.
     */
    @Test fun installProcessAndTypeDecideWhereTheFlowGoes() {
        // After the selfie: (process, type) -> next route; no process or no type alerts and stays.
        val afterSelfie = mapOf(
            (InstallProcess.INSTALL to InstallType.CONTAINER) to HomeScreen.InstructionGatherInstrument.route,
            (InstallProcess.INSTALL to InstallType.TRUCK) to HomeScreen.InstructionGatherInstrument.route,
            (InstallProcess.INSTALL to InstallType.CHASSIS) to HomeScreen.InstructionGatherCommunication.route,
            (InstallProcess.UNINSTALL to InstallType.TRUCK) to HomeScreen.InstructionUninstallInstrument.route,
            (InstallProcess.UNINSTALL to InstallType.CHASSIS) to HomeScreen.InstructionUninstallCommunication.route,
            (InstallProcess.NONE to InstallType.CONTAINER) to HomeScreen.Welcome.route,
            (InstallProcess.INSTALL to null) to HomeScreen.Welcome.route,
        )
        // A fresh nav controller and view model for each case, so routes and stored images do not
        // leak from one case into the next.
        afterSelfie.forEach { (state, route) ->
            val nav = homeNav()
            val vm = ContainerViewModel().apply { setInstallProcess(state.first); state.second?.let { setInstallType(it) } }
            // true marks the captured photo as the selfie, which is why selfieImage must return it
            // below.
            onImageCaptured(photo, 0, nav, vm, true, rule.activity)
            // Runs navigation and alerts that were posted to the main looper before the checks
            // read them.
            ShadowLooper.idleMainLooper()
            assertEquals("$state", route, nav.currentDestination?.route)
            assertEquals(photo, vm.selfieImage(app))
            // Only the cases that fall back to Welcome raise the alert, and it is dismissed before
            // the next case runs.
            if (route == HomeScreen.Welcome.route) alert().run { assertEquals("Error no install type", title); ok() }
        }
        // The container photo leads to the number; an instruction step records its tick; the selfie step opens the front camera.
        val nav = homeNav()
        val vm = ContainerViewModel()
        // false stores the photo as the container photo, together with its 90 degree rotation.
        onImageCaptured(photo, 90, nav, vm, false, rule.activity)
        ShadowLooper.idleMainLooper()
        assertEquals(HomeScreen.ContainerNumber.route, nav.currentDestination?.route)
        assertEquals(photo to 90, vm.containerImage(app) to vm.containerImageRotation())
        // true records the instrument power tick in the view model before moving on to device
        // verification.
        navigateBaseOnNextProgress(nav, true, HomeScreen.InstructionPowerInstrument.route, HomeScreen.VerifyInstrumentDevice, vm)
        assertTrue(vm.isInstrumentPowerOn.value)
        assertEquals(HomeScreen.VerifyInstrumentDevice.route, nav.currentDestination?.route)
        navigateBaseOnNextProgress(nav, false, HomeScreen.InstructionSelfie.route, HomeScreen.ShowCamera, vm)
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("is_selfie"))
    }

    /**
     * clearContainer must undo every field set below and let a new install type be chosen
     * afterwards.
     */
    @Test fun clearContainerResetsTheInstall() {
        val vm = ContainerViewModel()
        vm.setInstallType(InstallType.TRUCK)
        vm.setInstallType(InstallType.CONTAINER)
        assertEquals("the first type holds until cleared", InstallType.TRUCK, vm.installType.value)
        vm.setInstallProcess(InstallProcess.INSTALL)
        vm.setContainerImageUri(photo, 90)
        vm.setSelfieImageUri(photo, 90)
        vm.setContainerNumber("CONT-1")
        vm.setInstrumentDevice("IU-1001", true)
        vm.setCommunicationDevice("CU-2001", true)
        // Each flag is set to true so the reset below has something to undo.
        listOf(vm::setInstrumentPower, vm::setCommunicationPower, vm::setInstrumentInContainer, vm::setCommunicationInContainer,
            vm::setInstrumentFlash, vm::setCommunicationFlash, vm::setDevicesFullGreen).forEach { it(true) }

        vm.clearContainer()
        assertNull(vm.installType.value)
        assertEquals(InstallProcess.NONE, vm.installProcess.value)
        assertFalse(vm.checkContainerImage())
        // Checked only as different from the photo, since what a cleared image holds is not fixed
        // here.
        assertNotEquals(photo, vm.containerImage(app))
        assertNotEquals(photo, vm.selfieImage(app))
        // Both rotations were set to 90, so a zero sum shows that the reset changed them.
        assertEquals(0, vm.containerImageRotation() + vm.selfieRotation())
        assertEquals(listOf("", "", ""), listOf(vm.number.value, vm.instrumentUnit.value.number.value, vm.communicationUnit.value.number.value))
        assertTrue(listOf(vm.isInstrumentPowerOn, vm.isCommunicationPowerOn, vm.isInstrumentInContainer, vm.isCommunicationInContainer,
            vm.didInstrumentFlash, vm.didCommunicationFlash, vm.deviceLightGreen).none { it.value })
        // After clearing, a new type is accepted again, unlike the second set before the reset.
        vm.setInstallType(InstallType.CONTAINER)
        assertEquals(InstallType.CONTAINER, vm.installType.value)
    }
}
