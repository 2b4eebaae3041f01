package k;

import android.content.Context;
import android.widget.ListView;

/** AppCompat DropDownListView: a popup list that can hide its selection. */
public class t0_2 extends ListView {
    public boolean listSelectionHidden;

    public t0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hide) {
        listSelectionHidden = hide;
    }
}
