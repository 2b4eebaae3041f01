/*
 * Plain holder of an int and a MenuBuilder for one panel; z_2 keeps these in its Z array.
 */
package f;

import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat PanelFeatureState: the feature id and menu of one panel. */
public class y_2 {
    public int a;
    public MenuBuilder h;
}
