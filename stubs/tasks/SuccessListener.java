// Stand-in for Google Tasks' OnSuccessListener (onSuccess).
package tasks;

public interface SuccessListener {

    void onSuccess(Object result);
}
