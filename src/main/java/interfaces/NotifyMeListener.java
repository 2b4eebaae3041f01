/*
 * Callback carrying the confirmed notice: minutes and persons arrive as strings, the notice id as
 * an int.
 */
package interfaces;

/**
 * The host of the notify-me dialogs: told the chosen notice (minutes before, its id, persons
 * before) once the user confirms.
 */
public interface NotifyMeListener {
    void submitReason(String minutesBefore, int notifyId, String personsBefore);
}
