// Stand-in for Google Tasks' OnSuccessListener (onSuccess).
package tasks;

public interface SuccessListener {

    void onConfirmed(Object result);
}
