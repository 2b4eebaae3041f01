/*
 * Mutable set of dialog settings; cancelable defaults to true, and title and message start as
 * null.
 */
package base;

/**
 * What an {@link dialogs.AlertBuilder} shows: title, message and whether the dialog can be
 * cancelled. Applied when the dialog is created.
 */
public class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
}
