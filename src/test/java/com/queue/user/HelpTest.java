/*
 * Robolectric tests for the help screens. Each test builds an activity through setup and, where
 * the content arrives from the server, waits for it. It then checks the shown texts, the intent a
 * tap starts, the toast, or the address the WebView was last told to load. The vendor test also
 * fetches that address itself through served, to check the page behind it.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.activityes.ContactAndFeedbackActivity;
import com.queue.user.activityes.FAQsActivity;
import com.queue.user.activityes.VendorWebSiteViewActivity;
import com.queue.user.activityes.WebPageActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The contact screen, the FAQs, the terms and privacy pages and a vendor's website. */
public class HelpTest extends AppTest {
    /** What the stand-in serves at that address (the page a WebView would show). */
    private static String served(String url) throws Exception {
        // Reads the whole body and decodes it as UTF-8; try-with-resources closes the stream even
        // when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void contactScreenShowsTheServersAddressesAndWritesToThem() {
        ContactAndFeedbackActivity contact = Robolectric.buildActivity(ContactAndFeedbackActivity.class).setup().get();
        // The fields are filled from the server's answer after setup, so the text assertions below
        // would race without this wait.
        waitUntil(() -> contact.emailText.getText().length() > 0);
        assertEquals("We'd love to hear from you. Write to us or message us on WhatsApp.", contact.descriptionText.getText().toString());
        assertEquals("support@queue.example", contact.emailText.getText().toString());
        assertEquals("919800000000", contact.whatsappText.getText().toString());

        contact.emailText.performClick();
        // The tap starts an intent carrying the mail intent under EXTRA_INTENT, as a chooser does,
        // so the recipient is read from that inner intent.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@queue.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // No WhatsApp on this device: the user is told so.
        contact.whatsappText.performClick();
        // The app shows its own toast layout, so the message is read from R.id.toast_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("WhatsApp is not installed", toast.getText().toString());
    }

    @Test
    public void faqsShowTheServersQuestionsAndExpandAndCollapse() {
        signIn(ASHA);
        FAQsActivity faqs = Robolectric.buildActivity(FAQsActivity.class).setup().get();
        RecyclerView list = faqs.faqList;
        // Both counts are needed: the adapter can hold four items before four child views are laid
        // out, and getChildAt(1) needs the view.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        View row = list.getChildAt(1);
        assertEquals("Can I come later than my time?", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.descriptionContainer_faq).getVisibility());

        row.findViewById(R.id.rootLayout_faq).performClick();
        waitUntil(() -> answerShown(list, 1));
        // The second child is looked up again rather than reusing row, so the collapse is checked
        // on whatever view now holds that place.
        list.getChildAt(1).findViewById(R.id.rootLayout_faq).performClick();
        waitUntil(() -> !answerShown(list, 1));
    }

    /**
     * row is an index among the laid-out child views, not an adapter position.
     */
    private static boolean answerShown(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.descriptionContainer_faq).getVisibility() == View.VISIBLE;
    }

    @Test
    public void termsPageLoadsTheTermsAddress() {
        Intent intent = new Intent(context(), WebPageActivity.class).putExtra("STATUS", 1);
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals("https://api.service.example/Home/Terms", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void vendorWebsiteLoadsTheVendorsSite() throws Exception {
        Intent intent = new Intent(context(), VendorWebSiteViewActivity.class).putExtra("URL", "backend.example/site/1");
        VendorWebSiteViewActivity site = Robolectric.buildActivity(VendorWebSiteViewActivity.class, intent).setup().get();
        String url = shadowOf(site.webView).getLastLoadedUrl();
        assertEquals("https://backend.example/site/1", url);
        assertTrue(served(url).contains("<h1>City Care Clinic</h1>"));
    }
}
