/*
 * Drives AppRater through repeated MainActivity launches by reading and presetting its counters in
 * the apprater shared preferences. The prompt appears once both the launch count and the days
 * since the first launch are reached, and it stops after the opt-out button. Each button of the
 * prompt is tapped by its text, and the Rating dialog fragment is checked for its four views.
 */
package com.ralraro.kawlni.zokalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate prompt of MainActivity's launches, and the Rating dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    private MainActivity activity;

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the tests read launch_count from this file, so presetting values
        // here changes what AppRater sees.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /** Launches the app and returns the rate prompt it opens, or null. */
    private Dialog launch() {
        // Clears the dialogs of earlier launches, so getLatestDialog can return only one that this
        // launch opened.
        ShadowDialog.reset();
        activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was created but is not showing counts as no prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View withText(View view, String text) {
        // Depth-first search of the view tree for the first TextView whose text equals the given
        // string; gives null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tap(Dialog dialog, String button) {
        // Finds the button by its label anywhere in the dialog window and clicks it; a missing
        // label fails with a NullPointerException.
        withText(dialog.getWindow().getDecorView(), button).performClick();
    }

    @Test
    public void promptComesFromTheThirdLaunchAndThreeDays() {
        // With fresh preferences, three launches bring launch_count to 3 without a prompt, because
        // the first launch is still too recent.
        assertNull(launch());
        assertNull(launch());
        assertNull(launch());
        assertEquals(3, prefs().getLong("launch_count", 0));

        long firstLaunch = prefs().getLong("date_firstlaunch", 0);
        // Moves the stored first launch back exactly three days, so the fourth launch opens the
        // prompt.
        prefs().edit().putLong("date_firstlaunch", firstLaunch - 3 * 24 * 60 * 60 * 1000L).commit();
        Dialog dialog = launch();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Rate Zo Kalendar"));

        // Rate closes the prompt and starts a VIEW intent on the market URI of the app's listing.
        tap(dialog, "Rate");
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ralraro.kawlni.mizokalendar", market.getDataString());
    }

    @Test
    public void laterOnlyClosesAndNoStopsCountingAndPrompting() {
        // Two earlier launches and a first launch 1 ms after the epoch mean the very next launch,
        // count 3, already meets both conditions.
        prefs().edit().putLong("launch_count", 2).putLong("date_firstlaunch", 1).commit();
        Dialog dialog = launch();
        // Nakinah le closes the prompt and starts nothing, and the next launch prompts again.
        tap(dialog, "Nakinah le");
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = launch();
        // Ti tawh e stores dontshowagain. A launch after it neither prompts nor counts, leaving
        // launch_count at the 4 reached by the two launches before it.
        tap(dialog, "Ti tawh e");
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("dontshowagain", false));
        assertNull(launch());
        assertEquals(4, prefs().getLong("launch_count", 0));
    }

    @Test
    public void ratingShowsTheRateLayout() {
        activity = Robolectric.setupActivity(MainActivity.class);
        Rating rating = new Rating();
        // Rating goes through the framework fragment manager, and executePendingTransactions
        // commits show() at once so getDialog is not null.
        rating.show(activity.getFragmentManager(), "rate");
        activity.getFragmentManager().executePendingTransactions();
        Dialog dialog = rating.getDialog();
        assertTrue(dialog.isShowing());
        for (int id : new int[]{R.id.tvRate, R.id.btNo, R.id.btRate, R.id.btLater}) {
            assertNotNull(dialog.findViewById(id));
        }
    }
}
