/*
 * Callback given the index of the tapped day.
 */
package interfaces;

/**
 * Told which day of a calendar strip was tapped.
 */
public interface DaySelectedListener {
    void onPositionSelected(int position);
}
