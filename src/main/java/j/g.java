/*
 * Holds a Handler in t and a raw list in v; the list starts empty.
 */
package j;

import android.os.Handler;

import java.util.ArrayList;

/** AppCompat CascadingMenuPopup: its submenu handler and the list of open panels (j.f_2). */
public class g {
    public Handler t;
    public ArrayList v = new ArrayList();
}
