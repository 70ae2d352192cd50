/*
 * Lets the user pick the app language from the codes supplied by LanguageUtils and apply it.
 * onInitialize only inflates the layout; onPostCreate records an optional "started_from" extra,
 * wires the confirm button and builds the list. The choice lives in selectedLanguage and
 * selectedPosition, seeded from the saved language and changed by taps. On confirm, a logged-in
 * user is updated on the server and the language is saved locally only after success; with no user
 * it is saved immediately.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.LanguageSelectionBinding;
import com.mingle.twine.managers.DeviceIdProvider;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.managers.UserRepository;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.DisplayUtils;
import com.mingle.twine.utils.LanguageUtils;
import com.mingle.twine.utils.PreferenceUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.reactivestreams.Subscription;

import io.reactivex.BackpressureStrategy;

public class LanguageSelectionActivity extends BaseActivity implements View.OnClickListener {
    private LanguageSelectionBinding binding;
    private ArrayAdapter<String> languageAdapter;

    /**
     * Row index and code of the current choice; both start from the saved language and change
     * together on each tap.
     */
    private int selectedPosition;
    private String selectedLanguage;
    /**
     * Set only when the launching intent has a "started_from" extra; isStartedFromOther reports
     * whether it was set.
     */
    private String startedFrom;

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        // If the splash background drawable cannot be found, a toast is shown and the activity
        // finishes before the layout is inflated.
        try {
            ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException notFoundException) {
            Toast.makeText(this, "You should install the app from Google Play Store.",
                    Toast.LENGTH_LONG)
                    .show();
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
    }

    private void setupLanguageList() {
        final String[] languages = LanguageUtils.getLanguageCodes();
        // Rows are drawn by hand instead of with ArrayAdapter's default text binding. The label
        // comes from LanguageUtils.getDisplayName, and the check state is read from the ListView,
        // so a checked row shows the tick at full opacity and other rows hide it at half opacity.
        languageAdapter = new ArrayAdapter<String>(
                LanguageSelectionActivity.this,
                R.layout.tw_checkable_language_item, languages) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LanguageItemViewHolder itemViewHolder;
                // Recycled rows reuse the holder stored in the view tag, so findViewById runs only
                // when a row is first inflated.
                if (convertView == null) {
                    convertView = View.inflate(getContext(),
                            R.layout.tw_checkable_language_item, null);
                    itemViewHolder = new LanguageItemViewHolder();
                    itemViewHolder.checkIcon = convertView.findViewById(R.id.imgCheck);
                    itemViewHolder.contentText = convertView.findViewById(R.id.tvContent);

                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (LanguageItemViewHolder) convertView.getTag();
                }

                final String languageCode = getItem(position);
                String label = LanguageUtils.getDisplayName(languageCode);
                itemViewHolder.contentText.setText(label);
                if (binding.lvLanguages.isItemChecked(position)) {
                    itemViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    itemViewHolder.contentText.setAlpha(1.0f);
                } else {
                    itemViewHolder.checkIcon.setVisibility(View.INVISIBLE);
                    itemViewHolder.contentText.setAlpha(0.5f);
                }

                return convertView;
            }

            class LanguageItemViewHolder {
                TextView contentText;
                View checkIcon;
            }
        };

        binding.lvLanguages.setAdapter(languageAdapter);
        binding.lvLanguages.setOnItemClickListener((parent, view, position, id) ->
                onLanguageSelected(languages, parent, view, position, id));
        // The saved language is matched against the codes. Only on a match are the position stored
        // and the scroll posted, so an unmatched code leaves selectedPosition at 0 with no row
        // checked. Posting runs the scroll on a later pass of the UI thread, after the adapter is
        // attached.
        selectedLanguage = LanguageUtils.getSavedLanguage(this);
        for (int i = 0; i < languages.length; i++) {
            if (languages[i] != null && languages[i].equals(selectedLanguage)) {
                selectedPosition = i;
                binding.lvLanguages.post(this::scrollToSelectedLanguage);
                break;
            }
        }
    }

    private void onLanguageSelected(String[] languages, AdapterView parent,
                                    View view, int position, long id) {
        // Only the fields are updated here; notifyDataSetChanged makes getView re-read
        // isItemChecked for every visible row.
        selectedPosition = position;
        selectedLanguage = languages[position];
        languageAdapter.notifyDataSetChanged();
    }

    private void scrollToSelectedLanguage() {
        // The row is checked first so getView draws its tick, then the list scrolls it to 30dp
        // below its top edge.
        binding.lvLanguages.setItemChecked(selectedPosition, true);
        binding.lvLanguages.setSelectionFromTop(
                selectedPosition, DisplayUtils.dpToPx(this, 30));
    }

    private void onSaveStarted(Subscription subscription) throws Exception {
        // Runs from doOnSubscribe, so the loading view appears as the update request starts.
        showLoading(false);
    }

    private void onSaveError(Throwable throwable) throws Exception {
        hideLoading();
    }

    /**
     * The language is stored and applied to the application only after the server accepts the
     * update, and PreferenceUtils is then told of the change.
     */
    private void onSaveSuccess(User user) throws Exception {
        hideLoading();
        LanguageUtils.saveLanguage(this, selectedLanguage);
        TwineApplication.getInstance().setLanguage(selectedLanguage);
        PreferenceUtils.onLanguageChanged(false);
    }

    @Override
    protected boolean isStartedFromOther() {
        return startedFrom != null;
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // If the first delegate lookup throws, the window callback is reset to this activity and
        // the lookup is tried once more; a second failure propagates.
        try {
            return super.getDelegate();
        } catch (Throwable throwable) {
            // Re-attach the window callback and retry when the lookup fails
            getWindow().setCallback(this);
            return super.getDelegate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnConfirm) {
            User me = SessionManager.getInstance().getCurrentUser();
            if (me != null) {
                me.setDeviceId(DeviceIdProvider.getInstance().getDeviceId(getApplicationContext()));
                me.setLanguage(selectedLanguage);
                // The update becomes a Flowable that keeps the latest item, and AutoDispose ends
                // the subscription at ON_DESTROY. Errors hide the loading view through onSaveError
                // and are then dropped by the empty handler, so a failed save leaves the stored
                // language unchanged.
                UserRepository.getInstance().updateUser(me.getId(), me)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .doOnSubscribe(this::onSaveStarted)
                        .doOnError(this::onSaveError)
                        .as(AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(this::onSaveSuccess, throwable -> {
                            // errors are ignored
                        });
            } else {
                // With no logged-in user, the language is applied locally at once, with no network
                // call.
                LanguageUtils.saveLanguage(this, selectedLanguage);
                TwineApplication.getInstance().setLanguage(selectedLanguage);
                PreferenceUtils.onLanguageChanged(false);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The extra is read only when extras exist; otherwise startedFrom stays null.
        if (intent.getExtras() != null) {
            startedFrom = intent.getStringExtra("started_from");
        }

        binding.btnConfirm.setOnClickListener(this);
        setupLanguageList();
    }
}
