package tasks;

/**
 * Kind 3: the Firebase messaging token asked for by ProfileSettingActivity; it is only logged.
 */
public final class TokenCompleteListener implements CompletionListener {

    public TokenCompleteListener(int kind) {
    }

    @Override
    public void onComplete(Task<?> task) {
        if (task.isSuccessful()) {
            System.out.println("#@ Firebase token : " + task.getResult());
        } else {
            System.out.println("#@ Firebase token failed : " + task.getException());
        }
    }
}
