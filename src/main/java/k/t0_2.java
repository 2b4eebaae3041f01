package k;

import android.content.Context;
import android.widget.ListView;

/** AppCompat DropDownListView: a popup list; nothing reads whether its selection is hidden. */
public class t0_2 extends ListView {

    public t0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hide) {
    }
}
