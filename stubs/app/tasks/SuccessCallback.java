// Stand-in for Google Tasks' OnSuccessListener under the name CallbackHandler implements.
package app.tasks;

public interface SuccessCallback {

    void handleDeepLink(Object result);
}
