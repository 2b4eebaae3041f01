package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.WelcomeActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeTest extends AppTest {
    @Test
    public void signedOutUserSeesTheSlidesAndGoesOnToThePhoneNumber() {
        WelcomeActivity1 activity = Robolectric.buildActivity(WelcomeActivity1.class).setup().get();
        View skip = activity.findViewById(R.id.skip_text_view);
        waitUntil(() -> skip.isShown());
        skip.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContectNumberActivity.class.getName(), next.getComponent().getClassName());
    }
}
