/*
 * Drives ItemsSelectionActivity as a caller would. Each test starts it with a type and
 * current-value extras, clicks rows of the fragment's lists, presses back and reads the result
 * extras. The types used are 0 gender, 1 religion, 2 looking-for gender, 4 distance, 5 countries,
 * 6 ethnicity and 7 spoken languages.
 */
package com.mingle.twine;

import static com.mingle.twine.activities.ItemsSelectionActivity.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ItemsSelectionActivityTest {
    private ItemsSelectionActivity activity;

    @Before
    public void signIn() {
        // Fixed settings make the row indexes known: genders male 0 and female 1, distances 10 and
        // 50, countries PH, US and JP.
        SessionManager.getInstance().setCurrentUser(new User(1, new ChannelSettings(
                asList("male", "female"),
                asList(new AvailableItem("christian"), new AvailableItem("muslim")),
                asList(new AvailableItem("casual"), new AvailableItem("serious")),
                asList("men", "women"), asList(10, 50), asList("PH", "US", "JP"),
                asList(new AvailableItem("asian"), new AvailableItem("latino")))));
    }

    /** Starts the screen as a caller does and returns its first list of choices. */
    private ListView start(int type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemsSelectionActivity.class)
                .putExtras(extras).putExtra(KEY_TYPE, type);
        activity = Robolectric.buildActivity(ItemsSelectionActivity.class, intent).setup().get();
        // Runs posted main-thread work, so the fragment's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view is SelectionFragment's vertical layout, and child 0 is the first
        // list added.
        return (ListView) ((LinearLayout) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutContent).getView()).getChildAt(0);
    }

    private Intent back() {
        activity.onBackPressed();
        // For a signed-in user, pressing back must set RESULT_OK along with the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static ArrayList<String> listOf(String... values) {
        // An ArrayList, the type CountriesFragment and LanguagesFragment take.
        return new ArrayList<>(asList(values));
    }

    @Test
    public void gender() {
        ListView list = start(0, new Intent().putExtra(KEY_CURRENT_GENDER, "female"));
        // The fragment's title, set through setToolbarTitle, shows in the toolbar binding's
        // tvTitle.
        assertEquals("Gender", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // "female" is row 1.
        assertTrue(list.isItemChecked(1));
        // In single-choice mode, a click on row 0 checks it and unchecks row 1.
        list.performItemClick(null, 0, 0);
        Intent result = back();
        // The result carries the type back.
        assertEquals(0, result.getIntExtra(KEY_TYPE, -1));
        assertEquals("male", result.getStringExtra(KEY_NEW_GENDER));
    }

    @Test
    public void religionWithSeriousness() {
        ListView religions = start(1, new Intent().putExtra(KEY_CURRENT_RELIGION, "christian")
                .putExtra(KEY_CURRENT_RELIGION_SERIOUSNESS, "casual"));
        // The seriousness list is the second child, added after the religions.
        ListView seriousness = (ListView) ((LinearLayout) religions.getParent()).getChildAt(1);
        // "christian" and "casual" are each row 0 of their lists.
        assertTrue(religions.isItemChecked(0) && seriousness.isItemChecked(0));
        religions.performItemClick(null, 1, 1);
        seriousness.performItemClick(null, 1, 1);
        Intent result = back();
        assertEquals("muslim", result.getStringExtra(KEY_NEW_RELIGION));
        assertEquals("serious", result.getStringExtra(KEY_NEW_RELIGION_SERIOUSNESS));
    }

    @Test
    public void lookingForGender() {
        ListView list = start(2, new Intent().putExtra(KEY_CURRENT_LOOKING_FOR_GENDER, "men"));
        assertTrue(list.isItemChecked(0));
        list.performItemClick(null, 1, 1);
        assertEquals("women", back().getStringExtra(KEY_NEW_LOOKING_FOR_GENDER));
    }

    @Test
    public void distanceAndItsLastEntryNoDistance() {
        ListView list = start(4, new Intent().putExtra(KEY_CURRENT_LOOKING_FOR_DISTANCE, 50));
        // Current 50 is row 1 of distances 10 and 50.
        assertTrue(list.isItemChecked(1));
        list.performItemClick(null, 0, 0);
        // Row 0 comes back as the Integer 10.
        assertEquals(10, back().getSerializableExtra(KEY_NEW_LOOKING_FOR_DISTANCE));
        // Row 2 is 'no distance': the extra is present but null.
        list.performItemClick(null, 2, 2);
        Intent result = back();
        assertTrue(result.hasExtra(KEY_NEW_LOOKING_FOR_DISTANCE));
        assertNull(result.getSerializableExtra(KEY_NEW_LOOKING_FOR_DISTANCE));
        // No current distance reaches DistanceFragment as "null", which matches no row, so row 2
        // is checked.
        assertTrue("no current distance checks the last entry", start(4, new Intent()).isItemChecked(2));
    }

    @Test
    public void countriesWithSelectAll() {
        ListView list = start(5, new Intent().putExtra(KEY_ALLOW_SELECT_ALL, true)
                .putExtra(KEY_CURRENT_LOOKING_FOR_COUNTRIES, listOf("US")));
        // With KEY_ALLOW_SELECT_ALL there is no all-countries row, just PH, US and JP.
        assertEquals(3, list.getCount());
        list.performItemClick(null, 0, 0);
        // Checked rows come back in row order: PH, then US.
        assertEquals(asList("PH", "US"), back().getStringArrayListExtra(KEY_NEW_LOOKING_FOR_COUNTRIES));
    }

    @Test
    public void countriesWithoutSelectAllEndWithAllCountries() {
        ListView list = start(5, new Intent().putExtra(KEY_CURRENT_LOOKING_FOR_COUNTRIES, listOf("US")));
        // Without that extra, a fourth all-countries row is added, unchecked because US is already
        // selected.
        assertTrue(list.getCount() == 4 && list.isItemChecked(1) && !list.isItemChecked(3));
        list.performItemClick(null, 2, 2);
        // Checking JP at row 2 adds it after US.
        assertEquals(asList("US", "JP"), back().getStringArrayListExtra(KEY_NEW_LOOKING_FOR_COUNTRIES));
        list.performItemClick(null, 3, 3);
        // Checking the all-countries row empties the result, though US and JP stay checked.
        assertTrue(back().getStringArrayListExtra(KEY_NEW_LOOKING_FOR_COUNTRIES).isEmpty());
    }

    @Test
    public void ethnicity() {
        ListView list = start(6, new Intent().putExtra(KEY_CURRENT_ETHNICITY, "asian"));
        assertTrue(list.isItemChecked(0));
        list.performItemClick(null, 1, 1);
        assertEquals("latino", back().getStringExtra(KEY_NEW_ETHNICITY));
    }

    @Test
    public void spokenLanguages() {
        ListView list = start(7, new Intent().putExtra(KEY_CURRENT_USER_SPEAK_LANGUAGES, listOf("en")));
        // The codes follow LanguageUtils order en, fil, es, so en is row 0 and es is row 2.
        assertTrue(list.isItemChecked(0));
        list.performItemClick(null, 2, 2);
        // The result holds codes, not the names shown on the rows.
        assertEquals(asList("en", "es"), back().getStringArrayListExtra(KEY_NEW_USER_SPEAK_LANGUAGES));
    }

    @Test
    public void noResultWithoutSignedInUser() {
        // With no user, SelectionFragment adds no list, and back leaves RESULT_CANCELED.
        SessionManager.getInstance().setCurrentUser(null);
        start(0, new Intent().putExtra(KEY_CURRENT_GENDER, "female"));
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
