/*
 * Hosts one picker fragment, chosen by an integer type in the launching intent, and turns that
 * picker's final state into an activity result when the user presses back. onInitialize reads the
 * type and the current value from the extras and places the matching fragment in layoutContent.
 * sendResult later finds that fragment by container id and reads its boolean selection flags. It
 * maps each set flag by index onto the lists in the current user's ChannelSettings, or onto the
 * LanguageUtils language codes, and the result intent always echoes KEY_TYPE so the caller can
 * tell which picker answered.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.databinding.ItemsSelectionBinding;
import com.mingle.twine.fragments.CountriesFragment;
import com.mingle.twine.fragments.DistanceFragment;
import com.mingle.twine.fragments.EthnicityFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.LanguagesFragment;
import com.mingle.twine.fragments.LookingForGenderFragment;
import com.mingle.twine.fragments.ReligionFragment;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemsSelectionActivity extends BaseActivity {
    /**
     * Each extra key joins a fixed prefix, this class's fully qualified name and a suffix, which
     * keeps the key specific to this activity; KEY_CURRENT_* keys carry starting values in and
     * KEY_NEW_* keys carry chosen values back in the result intent.
     */
    public static final String KEY_TYPE = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_TYPE";

    public static final String KEY_ALLOW_SELECT_ALL = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_ALLOW_SELECT_ALL";

    public static final String KEY_CURRENT_GENDER = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_GENDER";

    public static final String KEY_CURRENT_RELIGION = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION";

    public static final String KEY_CURRENT_RELIGION_SERIOUSNESS = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";

    public static final String KEY_CURRENT_LOOKING_FOR_GENDER = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";

    public static final String KEY_CURRENT_LOOKING_FOR_DISTANCE = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";

    public static final String KEY_CURRENT_LOOKING_FOR_COUNTRIES = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";

    public static final String KEY_CURRENT_ETHNICITY = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_ETHNICITY";

    public static final String KEY_CURRENT_USER_SPEAK_LANGUAGES = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

    public static final String KEY_NEW_GENDER = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_GENDER";

    public static final String KEY_NEW_RELIGION = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION";

    public static final String KEY_NEW_RELIGION_SERIOUSNESS = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION_SERIOUSNESS";

    public static final String KEY_NEW_LOOKING_FOR_GENDER = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_GENDER";

    public static final String KEY_NEW_LOOKING_FOR_DISTANCE = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";

    public static final String KEY_NEW_LOOKING_FOR_COUNTRIES = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";

    public static final String KEY_NEW_ETHNICITY = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_ETHNICITY";

    public static final String KEY_NEW_USER_SPEAK_LANGUAGES = "com.innovate.FilipinoSocial"
            + ItemsSelectionActivity.class.getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";

    /**
     * Type code read from the launching intent; sendResult copies it back under KEY_TYPE.
     */
    private int selectedType;
    private ItemsSelectionBinding binding;

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_items_selection);
        setupToolbar();
        enableEnterTransition();

        // Without extras no fragment is added, so sendResult finds nothing in layoutContent and
        // sets no result.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Type codes: 0 gender, 1 religion, 2 looking-for gender, 4 distance,
            // 5 countries, 6 ethnicity, 7 spoken languages
            selectedType = bundle.getInt(KEY_TYPE);
            // A bundle without KEY_TYPE yields 0 from getInt and so opens the gender picker; a
            // code outside the listed ones, such as 3, leaves the container empty.
            if (selectedType == 0) {
                showGenderFragment(bundle.getString(KEY_CURRENT_GENDER));
            } else if (selectedType == 1) {
                showReligionFragment(
                        bundle.getString(KEY_CURRENT_RELIGION),
                        bundle.getString(KEY_CURRENT_RELIGION_SERIOUSNESS)
                );
            } else if (selectedType == 2) {
                showLookingForGenderFragment(
                        bundle.getString(KEY_CURRENT_LOOKING_FOR_GENDER)
                );
            } else if (selectedType == 4) {
                // getInt gives 0 when the distance extra is absent, and that 0 is boxed into the
                // Integer the distance fragment receives.
                showDistanceFragment(bundle.getInt(KEY_CURRENT_LOOKING_FOR_DISTANCE));
            } else if (selectedType == 5) {
                showCountriesFragment(bundle.getStringArrayList(KEY_CURRENT_LOOKING_FOR_COUNTRIES));
            } else if (selectedType == 6) {
                showEthnicityFragment(bundle.getString(KEY_CURRENT_ETHNICITY));
            } else if (selectedType == 7) {
                showLanguagesFragment(bundle.getStringArrayList(KEY_CURRENT_USER_SPEAK_LANGUAGES));
            }
        }
    }

    private void setupToolbar() {
        // The included toolbar becomes the action bar with its built-in title hidden, because
        // titles are written to the layout's own title view through setToolbarTitle.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void enableEnterTransition() {
        // Slide transitions need API 21, so older devices open with no animation; on newer ones
        // the slide lasts one second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setDuration(1000);
            getWindow().setEnterTransition(slide);
        }
    }

    /**
     * Every show method follows this pattern: build the fragment from the current value through
     * its newInstance factory and replace the content of layoutContent. The container therefore
     * holds one picker at a time, which sendResult relies on. commitAllowingStateLoss lets the
     * commit go through even after the activity state has been saved.
     */
    public void showEthnicityFragment(String selectedEthnicity) {
        EthnicityFragment ethnicityFragment = EthnicityFragment.newInstance(selectedEthnicity);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, ethnicityFragment)
                .commitAllowingStateLoss();
    }

    public void showLanguagesFragment(ArrayList<String> userSelectedLanguages) {
        LanguagesFragment languagesFragment = LanguagesFragment.newInstance(userSelectedLanguages);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, languagesFragment)
                .commitAllowingStateLoss();
    }

    public void showCountriesFragment(ArrayList<String> selectedCountries) {
        CountriesFragment countriesFragment = CountriesFragment.newInstance(selectedCountries);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, countriesFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The int read from the bundle arrives here boxed before reaching DistanceFragment.
     */
    public void showDistanceFragment(Integer selectedDistance) {
        DistanceFragment distanceFragment = DistanceFragment.newInstance(selectedDistance);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, distanceFragment)
                .commitAllowingStateLoss();
    }

    public void showLookingForGenderFragment(String selectedLookingForGender) {
        LookingForGenderFragment lookingForGenderFragment =
                LookingForGenderFragment.newInstance(selectedLookingForGender);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, lookingForGenderFragment)
                .commitAllowingStateLoss();
    }

    public void showGenderFragment(String selectedGender) {
        GenderFragment genderFragment = GenderFragment.newInstance(selectedGender);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, genderFragment)
                .commitAllowingStateLoss();
    }

    public void showReligionFragment(String selectedReligion, String selectedReligionSeriousness) {
        ReligionFragment religionFragment =
                ReligionFragment.newInstance(selectedReligion, selectedReligionSeriousness);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, religionFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Writes to the title view of the included toolbar layout, which takes the place of the action
     * bar title turned off in setupToolbar.
     */
    public void setToolbarTitle(String title) {
        binding.toolbarLayout.tvTitle.setText(title);
    }

    /**
     * The result has to be set before super.onBackPressed finishes the activity, since the result
     * must be in place when the activity finishes for the caller to receive it.
     */
    @Override
    public void onBackPressed() {
        sendResult();
        super.onBackPressed();
    }

    /**
     * Converts the selection of the fragment in layoutContent into result extras. It returns
     * without any result when there is no fragment, no logged-in user or no channel settings, so
     * the caller sees the default canceled result. In the single-choice branches the first set
     * flag wins, and if no flag is set, no result is set.
     */
    private void sendResult() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        User user = SessionManager.getInstance().getCurrentUser();
        if (fragment == null || user == null || user.getChannelSettings() == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_TYPE, selectedType);
        ChannelSettings channelSettings = user.getChannelSettings();
        // Single choice: the index of the first set flag picks the gender string; flags [false,
        // true, false] put genders.get(1) under KEY_NEW_GENDER.
        if (fragment instanceof GenderFragment) {
            GenderFragment genderFragment = (GenderFragment) fragment;
            boolean[] selectedItems = genderFragment.getSelectedItems();
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i]) {
                    intent.putExtra(KEY_NEW_GENDER, channelSettings.getGenders().get(i));
                    setResult(RESULT_OK, intent);
                    return;
                }
            }
        } else if (fragment instanceof ReligionFragment) {
            // Religion uses two lists. The first loop breaks instead of returning, so the
            // seriousness loop still runs, and either selection alone sets RESULT_OK. Example:
            // religion flags [false, true] with all seriousness flags false give a result holding
            // only KEY_NEW_RELIGION = religions.get(1).getValue().
            ReligionFragment religionFragment = (ReligionFragment) fragment;
            boolean[] selectedItems = religionFragment.getSelectedItems();
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i]) {
                    intent.putExtra(KEY_NEW_RELIGION, channelSettings.getReligions().get(i).getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }

            boolean[] selectedItemsSeriousness = religionFragment.getSelectedSeriousnessItems();
            for (int i = 0; i < selectedItemsSeriousness.length; i++) {
                if (selectedItemsSeriousness[i]) {
                    intent.putExtra(KEY_NEW_RELIGION_SERIOUSNESS,
                            channelSettings.getReligionSeriousness().get(i).getValue());
                    setResult(RESULT_OK, intent);
                    return;
                }
            }
        } else if (fragment instanceof LookingForGenderFragment) {
            LookingForGenderFragment lookingForGenderFragment = (LookingForGenderFragment) fragment;
            boolean[] selectedItems = lookingForGenderFragment.getSelectedItems();
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i]) {
                    intent.putExtra(KEY_NEW_LOOKING_FOR_GENDER,
                            channelSettings.getLookingForGenders().get(i));
                    setResult(RESULT_OK, intent);
                    return;
                }
            }
        } else if (fragment instanceof DistanceFragment) {
            // The last flag is handled apart from the distance list. When it is set,
            // KEY_NEW_LOOKING_FOR_DISTANCE is written as a null String. Otherwise the first set
            // index among the remaining flags picks distances.get(i): [false, true, false] gives
            // distances.get(1), while [false, false, true] gives null.
            DistanceFragment distanceFragment = (DistanceFragment) fragment;
            boolean[] selectedItems = distanceFragment.getSelectedItems();
            if (selectedItems[selectedItems.length - 1]) {
                intent.putExtra(KEY_NEW_LOOKING_FOR_DISTANCE, (String) null);
                setResult(RESULT_OK, intent);
            } else {
                for (int i = 0; i < selectedItems.length - 1; i++) {
                    if (selectedItems[i]) {
                        intent.putExtra(KEY_NEW_LOOKING_FOR_DISTANCE,
                                channelSettings.getDistances().get(i));
                        setResult(RESULT_OK, intent);
                        return;
                    }
                }
            }
        } else if (fragment instanceof CountriesFragment) {
            CountriesFragment countriesFragment = (CountriesFragment) fragment;
            boolean[] selectedItems = countriesFragment.getSelectedItems();
            ArrayList<String> selectedCountries = new ArrayList<>();
            // Only the presence of KEY_ALLOW_SELECT_ALL matters, not its value. Without it, the
            // last flag means all countries: the others are collected only when it is not set.
            // Example: [true, false, false] returns country 0, while [true, false, true] returns
            // an empty list.
            if (getIntent() != null && !getIntent().hasExtra(KEY_ALLOW_SELECT_ALL)) {
                if (!selectedItems[selectedItems.length - 1]) {
                    for (int i = 0; i < selectedItems.length - 1; i++) {
                        if (selectedItems[i]) {
                            selectedCountries.add(channelSettings.getCountries().get(i));
                        }
                    }
                }
            } else {
                // When KEY_ALLOW_SELECT_ALL is present, every flag maps straight to a country,
                // last flag included, so [true, false, true] returns countries 0 and 2.
                if (selectedItems.length > 0) {
                    for (int i = 0; i < selectedItems.length; i++) {
                        if (selectedItems[i]) {
                            selectedCountries.add(channelSettings.getCountries().get(i));
                        }
                    }
                }
            }
            // The list is attached and RESULT_OK set even when no country was collected, so an
            // empty list is a valid result.
            intent.putExtra(KEY_NEW_LOOKING_FOR_COUNTRIES, selectedCountries);
            setResult(RESULT_OK, intent);
        } else if (fragment instanceof EthnicityFragment) {
            EthnicityFragment ethnicityFragment = (EthnicityFragment) fragment;
            boolean[] selectedItems = ethnicityFragment.getSelectedItems();
            // Ethnicity flags index into AvailableItem entries, and the item's value is returned
            // rather than its position.
            List<AvailableItem> availableEthnicities = channelSettings.getEthnicities();
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i]) {
                    intent.putExtra(KEY_NEW_ETHNICITY, availableEthnicities.get(i).getValue());
                    setResult(RESULT_OK, intent);
                    return;
                }
            }
        } else if (fragment instanceof LanguagesFragment) {
            LanguagesFragment languagesFragment = (LanguagesFragment) fragment;
            boolean[] selectedItems = languagesFragment.getSelectedItems();
            // Language flags are indexed against the code array from
            // LanguageUtils.getLanguageCodes; the chosen codes come back in array order, and an
            // empty list is still sent with RESULT_OK.
            String[] languages = LanguageUtils.getLanguageCodes();
            ArrayList<String> selectedLanguages = new ArrayList<>();
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i]) {
                    selectedLanguages.add(languages[i]);
                }
            }
            intent.putExtra(KEY_NEW_USER_SPEAK_LANGUAGES, selectedLanguages);
            setResult(RESULT_OK, intent);
        }
    }
}
