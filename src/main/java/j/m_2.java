package j;

import android.view.Menu;

/** AppCompat MenuBuilder as the menu callbacks see it. */
public abstract class m_2 implements Menu {

    /** The root menu: this menu itself, or the parent menu of a submenu. */
    public abstract m_2 k();
}
