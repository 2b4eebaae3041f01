package j;

/** AppCompat CascadingMenuInfo: one open panel of a cascading menu. */
public class f_2 {
    public m_2 b;
}
