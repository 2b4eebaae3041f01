/*
 * Opens a NotificationsFragment from a detail row. On click it creates a new fragment, stores it
 * in the holder's dialogFragment, and places it in the frameLayout_modeList container of the
 * host's activity through a replace transaction. Every value of viewType, including the default,
 * runs these same steps, so the type changes nothing that happens.
 */
package app.appointment.pager;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.queue.user.R;

import app.appointment.NotificationsFragment;

public final class DialogOpenListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. No value is rejected, because default catches
     * everything except 0, 1 and 2.
     */
    public final int viewType;
    /**
     * Supplies the activity whose support FragmentManager runs the transaction, so host.activity
     * must be non-null when the click arrives.
     */
    public final AppointmentListAdapter host;
    /**
     * Receives the new fragment on each click, so after a click it refers to the fragment that
     * click opened.
     */
    public final ExpandedDetailHolder holder;

    public DialogOpenListener(AppointmentListAdapter detailHost, ExpandedDetailHolder expandedDetailHolder, int type) {
        this.viewType = type;
        this.host = detailHost;
        this.holder = expandedDetailHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.viewType) {
            case 0:
                NotificationsFragment notificationsFragment = new NotificationsFragment();
                ExpandedDetailHolder expandedDetailHolder = this.holder;
                // Stored before the transaction, so the holder points at the fragment being shown
                // and no longer refers to any earlier one.
                expandedDetailHolder.dialogFragment = notificationsFragment;
                FragmentManager supportFragmentManager = this.host.activity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // replace removes the fragments already added to this container before adding the
                // new one, so repeated clicks leave one fragment there instead of stacking them.
                transaction.replace(R.id.frameLayout_modeList, expandedDetailHolder.dialogFragment);
                // commit schedules the transaction to run later on the main thread rather than at
                // once. It throws IllegalStateException if the activity has already saved its
                // state.
                transaction.commit();
                break;
            case 1:
                NotificationsFragment notificationsFragment2 = new NotificationsFragment();
                ExpandedDetailHolder expandedDetailHolder2 = this.holder;
                expandedDetailHolder2.dialogFragment = notificationsFragment2;
                FragmentManager supportFragmentManager2 = this.host.activity.getSupportFragmentManager();
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.replace(R.id.frameLayout_modeList, expandedDetailHolder2.dialogFragment);
                transaction2.commit();
                break;
            case 2:
                NotificationsFragment notificationsFragment3 = new NotificationsFragment();
                ExpandedDetailHolder expandedDetailHolder3 = this.holder;
                expandedDetailHolder3.dialogFragment = notificationsFragment3;
                FragmentManager supportFragmentManager3 = this.host.activity.getSupportFragmentManager();
                FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
                transaction3.replace(R.id.frameLayout_modeList, expandedDetailHolder3.dialogFragment);
                transaction3.commit();
                break;
            default:
                NotificationsFragment notificationsFragment4 = new NotificationsFragment();
                ExpandedDetailHolder expandedDetailHolder4 = this.holder;
                expandedDetailHolder4.dialogFragment = notificationsFragment4;
                FragmentManager supportFragmentManager4 = this.host.activity.getSupportFragmentManager();
                FragmentTransaction transaction4 = supportFragmentManager4.beginTransaction();
                transaction4.replace(R.id.frameLayout_modeList, expandedDetailHolder4.dialogFragment);
                transaction4.commit();
                break;
        }
    }
}
