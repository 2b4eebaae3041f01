package j;

import android.view.MenuItem;

/** AppCompat MenuBuilder.Callback. */
public interface k_2 {

    boolean e(m_2 menu, MenuItem item);

    void d(m_2 menu);
}
