/*
 * Single callback run when the end icon is clicked.
 */
package inputfield;

/** Material end-icon delegate that reacts to a click on the icon. */
public interface IconClickDelegate {

    void onIconClicked();
}
