/*
 * Drives the language screen under Robolectric against a local HTTP server; each test starts with
 * French saved and no signed-in user, then picks Spanish and confirms. With a user, confirming
 * shows a loading dialog, sends the choice to the server under /users/7, and saves and applies it
 * once the reply arrives. When that request fails, the saved language stays as it was. Without a
 * user, the choice is saved and applied on the spot.
 */
package com.mingle.twine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.activities.LanguageSelectionActivity;
import com.mingle.twine.managers.DeviceIdProvider;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, on its default port, so bodies kept by one test never show up in
        // another.
        server = new StubServer(StubServer.DEFAULT_PORT);
        // French is saved first so the screen opens with a known checked row, and the error case
        // can prove it stays unchanged.
        LanguageUtils.saveLanguage(context, "fr");
        SessionManager.getInstance().setCurrentUser(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the screen, sees the saved language checked, taps Spanish and confirms. */
    private void confirmSpanish() {
        LanguageSelectionActivity activity =
                Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvLanguages);
        // Runs work posted to the main looper, so the list is filled in before its checked row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 7 is the saved French; row 2, clicked next, is the row the tests expect to save as
        // es.
        assertTrue(list.isItemChecked(7));
        list.performItemClick(null, 2, 2);
        activity.findViewById(R.id.btnConfirm).performClick();
    }

    private String appLanguage() {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void confirmSavesTheLanguageOnTheServerAndApplies() throws Exception {
        SessionManager.getInstance().setCurrentUser(new User(7, null));
        confirmSpanish();
        assertTrue("loading shows", ShadowDialog.getLatestDialog().isShowing());
        // The save comes from a reply on a background thread, so the main looper is pumped until
        // the saved value changes.
        Waits.until(() -> "es".equals(LanguageUtils.getSavedLanguage(context)));
        assertFalse("loading hides", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("es", appLanguage());
        // The server keeps each PUT or POST body under its path, so this reads back the JSON the
        // app sent.
        JSONObject kept = new JSONObject(server.get("/users/7"));
        assertEquals("es", kept.getString("language"));
        assertEquals(DeviceIdProvider.getInstance().getDeviceId(context), kept.getString("device_id"));
    }

    @Test
    public void serverErrorKeepsTheSavedLanguageAndNoUserSavesLocally() throws Exception {
        // With the server down the request fails, so the dialog must close while fr stays saved.
        server.stop();
        SessionManager.getInstance().setCurrentUser(new User(7, null));
        confirmSpanish();
        Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("fr", LanguageUtils.getSavedLanguage(context));

        SessionManager.getInstance().setCurrentUser(null);
        // No wait is needed here: with no user, the choice is saved and applied at once, without
        // the server.
        confirmSpanish();
        assertEquals("es", LanguageUtils.getSavedLanguage(context));
        assertEquals("es", appLanguage());
    }
}
