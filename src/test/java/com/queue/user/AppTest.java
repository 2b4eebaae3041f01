/*
 * Base for the Robolectric tests. Before each test it starts and resets the backend server,
 * cancels queued Volley requests and records a sequence mark, so later waits can ignore earlier
 * tests' requests. Helpers sign a user in through preferences and pump the main looper until a
 * condition holds.
 */
package com.queue.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.callbacks.PreferenceStore;
import app.queue.handlers.QueueResponseHandler;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import server.BackendServer;

/** Base of the app's tests: the stand-in server in its seed state, and a way to wait for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A seeded user who is signed in at the server. */
    protected static final int ASHA = 1;

    protected BackendServer server;
    /** Requests numbered below this are earlier tests': their answers were posted to a looper since reset. */
    private static int firstRequest;

    @Before
    public void startServer() {
        server = BackendServer.start();
        server.reset();
        // One request queue serves the whole JVM: answers to an earlier test's requests must not land in this one.
        dropPendingRequests();
        // Requests added after this call draw later sequence numbers, so waitForAnswers can tell
        // them apart from earlier tests' requests.
        firstRequest = queue().getSequenceNumber();
    }

    private static RequestQueue queue() {
        // The shared queue is the target of QueueResponseHandler's singleton, which is built from
        // the application context.
        return (RequestQueue) QueueResponseHandler.getInstance(context()).target;
    }

    /** Cancels the requests still waiting: their answers are not delivered. */
    protected static void dropPendingRequests() {
        queue().cancelAll(request -> true);
    }

    /** Runs the main looper until every request this test has sent has had its answer. */
    protected static void waitForAnswers() {
        // Volley exposes no view of in-flight requests, so the private set is read by reflection;
        // RequestQueue locks on that set itself, hence the synchronized block.
        Set<Request<?>> inFlight = ReflectionHelpers.getField(queue(), "mCurrentRequests");
        waitUntil(() -> {
            synchronized (inFlight) {
                // Leftover requests from earlier tests may still sit in the set, so only those
                // numbered at or above firstRequest have to be gone.
                return inFlight.stream().allMatch(request -> request.getSequence() < firstRequest);
            }
        });
    }

    protected static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the app in as the given user, as a finished OTP check would. */
    protected static void signIn(int userId) {
        // commit writes synchronously, so the session exists before the next screen reads
        // preferences.
        new PreferenceStore(context()).editor.putInt("session_user", userId).commit();
    }

    /** Runs the main looper until the condition holds: answers arrive from Volley's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // 1000 rounds of idling, each followed by a 20 ms sleep, give roughly 20 seconds before
        // the test fails.
        for (int i = 0; i < 1000; i++) {
            // Idling runs the answers Volley has already posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
