/*
 * Holds a fragment and an integer type code, both fixed at construction.
 */
package app.appointment;

import androidx.fragment.app.Fragment;

public final class FragmentTarget {

    public final int type;
    public final Fragment fragment;

    public FragmentTarget(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
