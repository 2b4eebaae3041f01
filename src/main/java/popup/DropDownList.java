/*
 * A ListView built from a context alone. setListSelectionHidden accepts the flag but keeps
 * nothing, so the call has no effect.
 */
package popup;

import android.content.Context;
import android.widget.ListView;

/** AppCompat DropDownListView: a popup list; nothing reads whether its selection is hidden. */
public class DropDownList extends ListView {

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hide) {
    }
}
