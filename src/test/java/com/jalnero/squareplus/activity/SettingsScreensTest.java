/*
 * Follows the quality setting from ImageSizeActivity through SettingsActivity to MainActivity, and
 * checks each SettingsActivity entry and FeedbackActivity's mail. Choosing High and then Done
 * stores level 3; Settings shows the high label and home turns it into a width of 1920. Cancel
 * stores nothing, and Done with no choice keeps the stored level. Feedback sends the typed text
 * plus device lines to the app's feedback address and targets Gmail, even when another mail app
 * also accepts plain-text sends.
 */
package com.jalnero.squareplus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnero.squareplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.effects.AppState;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same package-named preferences file the screens read and write, looked up again before
     * each test.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(r6.InitProvider.class);
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    @After
    public void resetWidth() {
        AppState.baseWidth = 1080;
    }

    @Test
    public void highAndDoneStoresThreeShownBySettingsAndUsedByHome() {
        ImageSizeActivity size = Robolectric.buildActivity(ImageSizeActivity.class).setup().get();
        // layoutH selects the high level; nothing is stored until Done is tapped.
        size.findViewById(R.id.layoutH).performClick();
        size.findViewById(R.id.ivDone).performClick();
        assertEquals(3, prefs.getInt(AppState.IMAGE_QUALITY_KEY, 0));
        // Done closes the screen after storing the level.
        assertTrue(size.isFinishing());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Settings reads the stored 3 and shows the string for high.
        assertEquals(app.getString(R.string.high),
                ((TextView) settings.findViewById(R.id.tvImgQuality)).getText().toString());

        Robolectric.buildActivity(MainActivity.class).setup();
        // Home turns level 3 into an output width of 1920.
        assertEquals(1920, AppState.baseWidth);
    }

    @Test
    public void cancelStoresNothing() {
        ImageSizeActivity size = Robolectric.buildActivity(ImageSizeActivity.class).setup().get();
        // Low is picked and then cancelled, so the key must be absent, not merely unchanged.
        size.findViewById(R.id.layoutL).performClick();
        size.findViewById(R.id.ivCancel).performClick();
        assertFalse(prefs.contains(AppState.IMAGE_QUALITY_KEY));
        assertTrue(size.isFinishing());
    }

    @Test
    public void doneWithoutChoosingKeepsTheStoredLevel() {
        // commit writes level 1 before the screen is built.
        prefs.edit().putInt(AppState.IMAGE_QUALITY_KEY, 1).commit();
        ImageSizeActivity size = Robolectric.buildActivity(ImageSizeActivity.class).setup().get();
        size.findViewById(R.id.ivDone).performClick();
        // Done without a selection leaves 1 in place instead of writing another level.
        assertEquals(1, prefs.getInt(AppState.IMAGE_QUALITY_KEY, 0));
    }

    @Test
    public void settingsEntriesOpenTheirScreensAndIntents() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.layoutImgQ).performClick();
        assertEquals(ImageSizeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.layoutFeedback).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.layoutShare).performClick();
        // The share entry starts a chooser; the intent it wraps is an ACTION_SEND whose text ends
        // with the app's store page.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.jalnero.squareplus"));

        settings.findViewById(R.id.layoutRate).performClick();
        // The rate entry opens the market details URI for the app's package.
        assertEquals("market://details?id=com.jalnero.squareplus",
                shadowOf(settings).getNextStartedActivity().getData().toString());
    }

    @Test
    public void sendMailsTypedTextAndDeviceLinesPreferringGmail() throws Exception {
        // A plain-text ACTION_SEND filter, so that both mail apps match the feedback screen's
        // intent.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        ComponentName other = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        // Both apps match, so the choice of Gmail below is made by the screen, not forced by it
        // being the only match.
        for (ComponentName c : new ComponentName[] {gmail, other}) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, send);
        }

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("Crops are great");
        feedback.findViewById(R.id.btnSend).performClick();

        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail intent names Gmail's compose component directly.
        assertEquals(gmail, mail.getComponent());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The typed text comes first, then a blank line, then the Device Info block with an API
        // line.
        assertTrue(text, text.startsWith("Crops are great\n\nDevice Info:"));
        assertTrue(text, text.contains("\nAPI: "));
        // The only recipient is the feedback_mail string.
        assertArrayEquals(new String[] {app.getString(R.string.feedback_mail)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
