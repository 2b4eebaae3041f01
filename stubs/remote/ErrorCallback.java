// Stand-in for Google Tasks' OnFailureListener under the name CallbackDispatcher implements.
package remote;

public interface ErrorCallback {

    void onException(Exception exception);
}
