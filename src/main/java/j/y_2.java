package j;

/** AppCompat MenuPresenter.Callback. */
public interface y_2 {

    void a(m_2 menu, boolean allMenusAreClosing);

    boolean b(m_2 subMenu);
}
