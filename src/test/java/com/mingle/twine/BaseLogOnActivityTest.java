/*
 * Checks that the two GDPR loads BaseLogOnActivity starts, made before any StubServer is running,
 * each end in a retry dialog. It then checks that pressing retry on both fills
 * UserConsentController's two values and closes every dialog.
 */
package com.mingle.twine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.activities.onboarding.BaseLogOnActivity;
import com.mingle.twine.utils.UserConsentController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseLogOnActivityTest {
    @Test
    public void failedGdprLoadsShowRetryDialogsThatLoadAgain() throws Exception {
        // setup() takes the activity through onCreate, so onInitialize starts both loads.
        BaseLogOnActivity activity = Robolectric.buildActivity(BaseLogOnActivity.class).setup().get();
        // Two dialogs, one per failed load, because information and status each have their own
        // error handler.
        Waits.until(() -> ShadowDialog.getShownDialogs().size() == 2);
        // Started only after the failures, so the retries reach a server; it is stopped in finally
        // even when an assertion fails.
        StubServer server = new StubServer(StubServer.DEFAULT_PORT);
        try {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                AlertDialog dialog = (AlertDialog) shown;
                assertEquals(activity.getString(R.string.tw_unknown_server_error),
                        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
                assertEquals(activity.getString(R.string.tw_retry),
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // These getters come from the @JvmStatic Kotlin properties.
            Waits.until(() -> UserConsentController.getGdprInformation() != null
                    && UserConsentController.getUserGdprStatus() != null
                    && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            server.stop();
        }
    }
}
