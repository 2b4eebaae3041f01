// Stand-in for Google Tasks' OnFailureListener (onFailure).
package tasks;

public interface FailureListener {

    void onFailure(Exception e);
}
