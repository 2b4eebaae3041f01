/*
 * Checks that label lookups return the translations of the language stored in preferences once the
 * welcome screen has loaded them, and that an id or a text with no translation falls back to the
 * default text passed in.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.queue.user.activityes.WelcomeActivity1;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;

public class LabelsTest extends AppTest {

    @Before
    public void forgetTheLabelsHelper() {
        // It holds the database of an earlier test's application.
        DatabaseHelper.instance = null;
    }

    @Test
    public void theSavedLanguagesTranslationsAreTheLabelsAndUnknownOnesFallBack() {
        new PreferenceStore(context()).setLanguageId(2);
        WelcomeActivity1 activity = Robolectric.buildActivity(WelcomeActivity1.class).setup().get();
        TextView skip = activity.findViewById(R.id.skip_text_view);
        // Waiting for the skip text to read "Passer" means the labels for language 2 have loaded
        // before the lookups below read them.
        waitUntil(() -> skip.getText().toString().equals("Passer"));
        assertEquals("Suivant", DateLabelUtils.lookupLabel(4, activity, "Next"));
        assertEquals("Passer", DateLabelUtils.getLabelName(activity, "Skip"));
        assertEquals("Later", DateLabelUtils.lookupLabel(99999, activity, "Later"));
        assertEquals("No such text", DateLabelUtils.getLabelName(activity, "No such text"));
    }
}
