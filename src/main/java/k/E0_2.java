package k;

/** AppCompat ListPopupWindow: q is its drop-down list while shown, else null. */
public class E0_2 {
    public t0_2 q;
}
