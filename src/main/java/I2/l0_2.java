/*
 * Runnable whose run calls close() on nextPanel.b, skipping the call if either is null; the
 * constructor keeps only nextPanel and drops its other arguments.
 */
package I2;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import j.f_2;

/**
 * CascadingMenuPopup's delayed hover action (kind 6): closes the panel after the hovered one.
 */
public class l0_2 implements Runnable {
    public final f_2 nextPanel;

    public l0_2(Object owner, f_2 nextPanel, MenuItem item, MenuBuilder menu, int kind) {
        this.nextPanel = nextPanel;
    }

    @Override
    public void run() {
        if (nextPanel != null && nextPanel.b != null) {
            nextPanel.b.close();
        }
    }
}
