package k;

import j.m_2;
import j.o_2;

/** AppCompat MenuItemHoverListener: c is hover enter, l is hover exit. */
public interface F0_2 {

    void c(m_2 menu, o_2 item);

    void l(m_2 menu, o_2 item);
}
