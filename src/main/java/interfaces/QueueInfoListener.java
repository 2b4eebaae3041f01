package interfaces;

/**
 * Told which day of a calendar strip was tapped.
 */
public interface QueueInfoListener {
    void onPositionSelected(int position);
}
