/*
 * Callers must null-check dropDownList, because it is null while the popup is not shown.
 */
package popup;

/** AppCompat ListPopupWindow: its drop-down list while shown, else null. */
public class ListPopup {
    public DropDownList dropDownList;
}
