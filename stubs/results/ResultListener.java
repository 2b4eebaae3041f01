// Stand-in for Google Tasks' OnSuccessListener under the name CallbackDispatcher implements.
package results;

public interface ResultListener {

    void onResult(Object result);
}
