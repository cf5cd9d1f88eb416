/*
 * Opens the language screen, picks the first listed language and confirms it in the dialog. The
 * test then checks that the choice is stored, the screen finishes, MainActivity is restarted, and
 * a newly built screen uses the German locale. The default locale is saved when the test object is
 * made and restored afterwards, so the switch does not affect later tests.
 */
package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.clean.ui.me.LanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

/** The language screen (declared, reached by its class name). */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Captured when the test object is made, before the test changes anything.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        // Puts back the locale that was in force before the test.
        Locale.setDefault(locale);
    }

    @Test
    public void pickingALanguageSwitchesTheLocale() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The current language is shown apart from the list, so the list holds the other eleven.
        assertEquals("English", ((TextView) activity.findViewById(R.id.currentLanView)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("the other eleven languages", 11, list.getAdapter().getItemCount());
        // sorted by value: de_DE first
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Deutsch", ((TextView) first.itemView.findViewById(R.id.nameView)).getText().toString());
        // Tapping a row only asks for confirmation; nothing changes until the dialog's positive
        // button is pressed.
        first.itemView.performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        // The choice is stored as "de_DE" under the app's language preference key.
        assertEquals("de_DE", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(activity.getString(R.string.app_language_pref_key), null));
        // The screen closes and MainActivity is started again so that the app reloads in the new
        // language.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // A fresh screen shows that newly created activities pick up the stored locale.
        AboutActivity next = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(Locale.GERMANY, next.getResources().getConfiguration().getLocales().get(0));
    }
}
