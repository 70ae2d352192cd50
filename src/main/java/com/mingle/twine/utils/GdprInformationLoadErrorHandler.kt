/*
 * Turns a failed GDPR information load into an error dialog whose retry action restarts the load
 * through UserConsentController; being a (Throwable) -> Unit, the handler can be passed directly
 * as an error callback.
 */
package com.mingle.twine.utils

import android.view.View
import com.innovate.FilipinoSocial.R
import com.mingle.twine.activities.onboarding.BaseLogOnActivity

/** Shows a retry dialog when loading the GDPR information fails. */
internal class GdprInformationLoadErrorHandler(private val activity: BaseLogOnActivity) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Shows the same generic server-error text whatever the throwable is, with a retry button
        // wired to the companion helper.
        TwineDialogHelper.showDialog(
            activity,
            null,
            activity.getString(R.string.tw_unknown_server_error),
            activity.getString(R.string.tw_retry),
            false,
            false,
            { view -> retryGdprInformation(view) },
            null
        )
    }

    companion object {
        private fun retryGdprInformation(view: View) {
            UserConsentController.loadGDPRInformation()
        }
    }
}
