/*
 * Base of the app's screens. onCreate hands setup to the subclass's onInitialize, and showLoading
 * and hideLoading keep one progress dialog at a time in a field.
 */
package com.mingle.twine.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    protected abstract void onInitialize(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses set up an activity that is already fully
        // created.
        onInitialize(savedInstanceState);
    }

    /** Whether another app or screen started this one for its own flow. */
    protected boolean isStartedFromOther() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes back as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading(boolean cancelable) {
        // Dismisses any dialog still showing first, so a second call doesn't lose the reference to
        // the first dialog.
        hideLoading();
        loadingDialog = ProgressDialog.show(this, null, null, true, cancelable);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
