/*
 * Turns a failed load of the user's GDPR status into an error dialog whose retry action calls
 * UserConsentController.loadUserGdprStatus(); being a (Throwable) -> Unit, it plugs in directly as
 * an error callback.
 */
package com.mingle.twine.utils

import android.view.View
import com.innovate.FilipinoSocial.R
import com.mingle.twine.activities.onboarding.BaseLogOnActivity

/** Shows a retry dialog when loading the user's GDPR status fails. */
internal class GdprStatusLoadErrorHandler(private val activity: BaseLogOnActivity) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        TwineDialogHelper.showDialog(
            activity,
            null,
            activity.getString(R.string.tw_unknown_server_error),
            activity.getString(R.string.tw_retry),
            false,
            false,
            { view -> retryGdprStatus(view) },
            null
        )
    }

    companion object {
        private fun retryGdprStatus(view: View) {
            // Retries only the status load, not the GDPR information load that
            // GdprInformationLoadErrorHandler restarts.
            UserConsentController.loadUserGdprStatus()
        }
    }
}
