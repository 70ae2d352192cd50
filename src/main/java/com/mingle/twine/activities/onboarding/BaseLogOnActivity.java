package com.mingle.twine.activities.onboarding;

import android.os.Bundle;

import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.utils.UserConsentController;

/** Base of the log-on screens: as it starts, it loads the GDPR information and status. */
public class BaseLogOnActivity extends BaseActivity {
    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        UserConsentController.setActivity(this);
        UserConsentController.loadGDPRInformation();
        UserConsentController.loadUserGdprStatus();
    }

    @Override
    protected void onDestroy() {
        if (UserConsentController.getActivity() == this) {
            UserConsentController.setActivity(null);
        }
        super.onDestroy();
    }
}
