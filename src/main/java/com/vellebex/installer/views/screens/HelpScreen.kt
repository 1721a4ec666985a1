/*
 * Shows a help screen that records one analytics screen view and offers a button to call technical
 * support. Tapping the button checks CALL_PHONE at that moment and either dials right away or asks
 * for the permission. The permission callback then either dials or reports the denial through an
 * alert, a toast and Crashlytics. Both dialing paths go through makePhoneCall, which logs a
 * support-call event before starting a direct call. The preview renders the screen inside the app
 * theme in light and dark modes.
 */
package com.vellebex.installer.views.screens

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.vellebex.installer.CALL_TECH_SUPPORT
import com.vellebex.installer.HELP_SCREEN
import com.vellebex.installer.HELP_SCREEN_CLASS
import com.vellebex.installer.R
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.showAlert
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics

@Composable
fun HelpScreen() {
  val context = LocalContext.current
  
  // getInstance is called again on each recomposition, but it hands back the app's shared
  // analytics instance.
  val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

  // With Unit as the key, the event is logged once each time the screen enters composition, not on
  // every recomposition.
  LaunchedEffect(Unit) {
    val params = Bundle().apply {
      putString(FirebaseAnalytics.Param.SCREEN_NAME, HELP_SCREEN)
      putString(FirebaseAnalytics.Param.SCREEN_CLASS, HELP_SCREEN_CLASS)
    }
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
  }

  // Because padding comes before background, the background colour fills only the area inside the
  // 20dp margin.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(20.dp)
      .background(MaterialTheme.colorScheme.background),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
  ) {
    ContactTechnicalSupport()
  }
}

@Composable
fun ContactTechnicalSupport() {
  val context = LocalContext.current
  // The callback runs after the system permission dialog closes, and isGranted is true only if
  // CALL_PHONE was granted.
  val launcher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.RequestPermission()
  ) { isGranted ->
    if (isGranted) {
      makePhoneCall(context, "15555550100")
    } else {
      // A denial is reported three ways: an alert, a short toast, and a Crashlytics log plus a
      // non-fatal exception.
      showAlert(
        context,
        context.getString(R.string.phone_call_denied),
        context.getString(R.string.make_sure_you_set_permissions_to_allow_phone_calls_from_the_app)
      )
      Toast.makeText(
        context,
        context.getString(R.string.permission_to_make_phone_calls_was_denied),
        Toast.LENGTH_SHORT
      ).show()
      Firebase.crashlytics.log("Permission to make phone calls was denied")
      Firebase.crashlytics.recordException(Exception("HelpScreen - No Permissions for Phone Calls"))
    }
  }

  Column(
    modifier = Modifier.padding(top = 20.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.having_technical_issues),
      modifier = Modifier.fillMaxWidth(),
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center
    )
    Button(
      onClick = {
        if (hasCallPhonePermission(context)) {
          makePhoneCall(context, "15555550100")
        } else {
          // Dialing then continues in the launcher callback above, not here.
          launcher.launch(Manifest.permission.CALL_PHONE)
        }
      },
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 0.dp, vertical = 20.dp),
    ) {
      Text(stringResource(R.string.call_tech_support))
    }
  }
}

/**
 * Callers check CALL_PHONE first because ACTION_CALL needs that permission. The event is logged
 * before the activity starts, so it is recorded even if starting the call fails.
 */
fun makePhoneCall(context: Context, phoneNumber: String) {
  val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

  val param = Bundle().apply {
    // The current Timestamp is embedded in the text, so each call gives a distinct value.
    putString(FirebaseAnalytics.Param.METHOD, "Technical support called at ${Timestamp.now()}")
    putString(FirebaseAnalytics.Param.SCREEN_NAME, HELP_SCREEN)
    putString(FirebaseAnalytics.Param.SCREEN_CLASS, HELP_SCREEN_CLASS)
  }
  firebaseAnalytics.logEvent(CALL_TECH_SUPPORT, param)

  val intent = Intent(Intent.ACTION_CALL).apply {
    // The number goes after "tel:" unchanged, so "15555550100" becomes tel:15555550100.
    data = Uri.parse("tel:$phoneNumber")
  }
  context.startActivity(intent)
}

fun hasCallPhonePermission(context: Context): Boolean {
  // Any result other than PERMISSION_GRANTED counts as not granted.
  return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
}

@PreviewLightDark
@Composable
fun HelpScreenViewPreview() {
  // The theme wrapper lets MaterialTheme.colorScheme resolve in both preview modes.
  BTDInstallerTheme {
    HelpScreen()
  }
}
