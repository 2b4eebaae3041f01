/*
 * Plain holder of one MenuBuilder in field b.
 */
package j;

import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat CascadingMenuInfo: one open panel of a cascading menu. */
public class f_2 {
    public MenuBuilder b;
}
