/*
 * Exercises the notifications tab of the home screen, the messaging service that turns a data
 * message into a system notification, and a background worker. Tests first create server data
 * through BookingTest helpers and plain get requests, then build HomeActivity with Robolectric,
 * run its main looper by hand and poll with waitUntil until asynchronous loads reach the
 * fragment's fields. scrollToEnd acts as a user fling, so the fragment's paging fires without real
 * frames.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.queue.user.activityes.HomeActivity;
import com.queue.user.services.MyFirebaseMessagingService;
import com.queue.user.services.MyWorker;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import app.appointment.NotificationsFragment;
import app.appointment.pager.NotificationHolder;
import app.appointment.pager.QueueItemAdapter;

public class NotificationsTest extends BookingTest {

    @Test
    public void theUsersNotificationsComeAPageAtATimeUntilAShortPage() throws Exception {
        // 21 notifications: joining the cafe's queue, then 20 changes to the booking.
        int booking = bookCafe(LocalDate.now().plusDays(1), 0);
        // Each call changes the booking's party size, cycling i % 6 through 1, 2, 3, 4, 5, 0 so
        // that each value differs from the one before, and each change adds one notification.
        for (int i = 1; i <= 20; i++) {
            get("User/UpdatePersonWithMeCount?AppoId=" + booking + "&PersonWithMe=" + (i % 6));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_notifications).performClick();
        // Idling the main looper commits the tab's fragment transaction, so findFragmentById below
        // finds the notifications list.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment list = (NotificationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
        // The first page holds 20 of the 21 notifications; the scroll to the end asks for the
        // second page, which brings only the one left.
        waitUntil(() -> list.notifications.size() == 20);
        scrollToEnd(list.scrollView);
        waitUntil(() -> list.notifications.size() == 21);
        // The oldest, the joining, is last; its description expands when tapped.
        NotificationHolder row = (NotificationHolder) list.notificationList.findViewHolderForAdapterPosition(20);
        assertTrue(row.statusView.getText().toString().startsWith("You joined Table waitlist, expected at"));
        row.descriptionView.performClick();
        // Two seconds of looper time let delayed work from the tap run before isExpanded is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(row.descriptionView.isExpanded());
        // The short page ended the paging: the bottom asks for no third page.
        scrollToEnd(list.scrollView);
        // pageNumber is static; it is still 2 after the second scroll to the end, so no third
        // request was made.
        assertEquals(2, NotificationsFragment.pageNumber);
        assertEquals(21, list.notifications.size());
    }

    @Test
    public void aRowBoundAgainShowsOnlyTheNewNotification() throws Exception {
        int cafe = bookCafe(LocalDate.now().plusDays(1), 0);
        get("user/AddLateReason?UserId=" + ASHA + "&AppoId=" + cafe + "&LateId=1");
        get("user/AddOutReason?UserId=" + ASHA + "&AppoId=" + cafe + "&OutId=1");
        // The clinic, with two queues, on a Monday.
        bookSecondPlace(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment list = (NotificationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
        waitUntil(() -> list.notifications.size() == 4);
        // Newest first: the clinic's booking, then the cafe's cancelling (no position), late and booking.
        QueueItemAdapter adapter = list.notificationAdapter;
        // One holder is bound to three rows in turn, so every bind must reset what the previous
        // row set; positions 2, 1 and 0 are the late reason, the cancelling and the clinic
        // booking.
        NotificationHolder row = (NotificationHolder) adapter.createViewHolder(list.notificationList, 0);
        adapter.bindViewHolder(row, 2);
        adapter.bindViewHolder(row, 1);
        // The cancelling has no queue position, so its badge is hidden even though this holder was
        // just bound to another row.
        assertEquals(View.GONE, row.badgeView.getVisibility());
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.queueRow.getVisibility());
        assertEquals(View.VISIBLE, row.queueCountView.getVisibility());
    }

    @Test
    public void aDataMessagePostsANotificationWhoseTapOpensHome() throws Exception {
        // The message fields travel as intent extras; notification_id "7" becomes the id the
        // notification is posted under, as the lookup below shows.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("notification_id", "7").putExtra("title", "Table waitlist").putExtra("body", "Your table is ready")
                .putExtra("image_url", "https://images.example/images/vendors/4.png");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("bundle_channel_id", shown.getChannelId());
        assertEquals("Table waitlist", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your table is ready", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // Sending the content intent does what a tap does; the activity it starts is then read
        // from the application's shadow.
        shown.contentIntent.send();
        Intent opened = shadowOf(context()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theWorkerEnqueuedFinishesWithSuccess() {
        WorkManager work = WorkManager.getInstance(context());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(MyWorker.class);
        work.enqueue(request);
        // Polls until the state becomes SUCCEEDED; a null state just keeps the poll going.
        waitUntil(() -> state(work, request) == WorkInfo.State.SUCCEEDED);
    }

    private static WorkInfo.State state(WorkManager work, OneTimeWorkRequest request) {
        try {
            // get() blocks on the future; any failure is rethrown as an AssertionError, so the
            // lambda in waitUntil needs no checked exception.
            WorkInfo info = work.getWorkInfoById(request.getId()).get();
            return info == null ? null : info.getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its end, as a fling would, and reports the scroll as a drawn frame does. */
    private static void scrollToEnd(NestedScrollView scroll) {
        View content = scroll.getChildAt(0);
        // The end is the content's bottom minus the viewport height: for content 3000 pixels tall
        // in a 1000-pixel view, the scroll lands at 2000.
        scroll.scrollTo(0, content.getBottom() - scroll.getHeight());
        // Robolectric draws no frames, and a frame is what tells the view tree's scroll listeners.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
