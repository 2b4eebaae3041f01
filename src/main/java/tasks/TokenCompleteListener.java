/*
 * Receives the outcome of the token task. On success the result is cast to String and stored in
 * the activity's deviceToken. On failure only the exception is printed, and deviceToken keeps
 * whatever value it had before.
 */
package tasks;

import com.queue.user.activityes.ProfileSettingActivity;

/**
 * Kind 3: the Firebase messaging token asked for by ProfileSettingActivity; it is kept for the
 * screen's sign-out and save requests.
 */
public final class TokenCompleteListener implements CompletionListener {
    public final ProfileSettingActivity activity;

    public TokenCompleteListener(ProfileSettingActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<?> task) {
        if (task.isSuccessful()) {
            System.out.println("#@ Firebase token : " + task.getResult());
            activity.deviceToken = (String) task.getResult();
        } else {
            System.out.println("#@ Firebase token failed : " + task.getException());
        }
    }
}
