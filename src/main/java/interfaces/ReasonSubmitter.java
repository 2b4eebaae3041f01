/*
 * Callback carrying the list position and the date string of the appointment whose reason was
 * sent.
 */
package interfaces;

/**
 * The host of the late/out reason dialogs: told once a reason was sent for the appointment at
 * this position of the list shown for this date.
 */
public interface ReasonSubmitter {
    void onReasonSubmitted(int position, String date);
}
