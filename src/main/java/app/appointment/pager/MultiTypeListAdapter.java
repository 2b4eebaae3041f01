/*
 * Shows either queue cards or location search rows, fixed by the mode number passed to the
 * constructor. Mode 0 binds QueueItem objects into row_vendor_queue cards; any other number binds
 * LocationItem objects into row_search_location rows. items and activity are public fields that
 * must be assigned before RecyclerView calls getItemCount or creates a holder, or those calls
 * throw NullPointerException. Outside mode 0, activity must be a SearchLocationActivity because it
 * is cast to one. Queue cards set their layout from queueType first and then from isClosed and
 * statusCode, and the later check wins.
 */
package app.appointment.pager;

import com.queue.user.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.queue.user.activityes.SearchLocationActivity;

import app.misc.DateLabelUtils;
import app.ui.listeners.PreDrawListener;
import handlers.LocationClickListener;
import models.QueueItem;
import models.LocationItem;

import java.io.PrintStream;
import java.util.ArrayList;

public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast on bind: QueueItem in mode 0, LocationItem otherwise.
     */
    public ArrayList items;

    public FragmentActivity activity;

    public Object extra;

    /**
     * Chosen once for the whole adapter; this value, not the per-row view type RecyclerView passes
     * in, decides layout and binding.
     */
    public final int viewType;

    public MultiTypeListAdapter(int paramInt) {
        this.viewType = paramInt;
    }

    /**
     * Both branches return the list size, so the mode does not change the count.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Mode 0 fills a queue card and attaches its listeners; any other mode fills a location row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        switch (this.viewType) {
            case 0: {
                ExpandableTextHolder expandableTextHolder = (ExpandableTextHolder) paramViewHolder;
                QueueItem queueItem = (QueueItem) this.items.get(paramInt);
                FragmentActivity activity = this.activity;
                expandableTextHolder.avgTimeView.setText(DateLabelUtils.lookupLabel(259, activity, "Avg time per client"));
                TextView closedView = expandableTextHolder.closedView;
                // With a closed message the label gets a trailing " : " to lead into the message
                // text; with an empty message it stands alone.
                if (!queueItem.closedMessage.equals("")) {
                    closedView.setText(DateLabelUtils.lookupLabel(196, activity, "Closed Today") + " : ");
                } else {
                    closedView.setText(DateLabelUtils.lookupLabel(196, activity, "Closed Today"));
                }
                expandableTextHolder.minView.setText(DateLabelUtils.lookupLabel(260, activity, "min"));
                expandableTextHolder.nextSlotView.setText(DateLabelUtils.lookupLabel(189, activity, "Next Available Slot") + " : ");
                expandableTextHolder.scheduleView.setText(DateLabelUtils.lookupLabel(163, activity, "Today's Schedule") + " : ");
                TextView readMoreView = expandableTextHolder.readMoreView;
                readMoreView.setText(DateLabelUtils.lookupLabel(199, activity, "Read more"));
                TextView statusLabelView = expandableTextHolder.statusLabelView;
                TextView countView = expandableTextHolder.countView;
                ExpandableTextView closedMessageView = expandableTextHolder.closedMessageView;
                ImageView iconView = expandableTextHolder.iconView;
                View divider = expandableTextHolder.divider;
                View bottomLayout = expandableTextHolder.bottomLayout;
                View footerLayout = expandableTextHolder.footerLayout;
                // queueType "2" shows a joined count, "1" shows a booked count with the
                // remaining count beside it, and anything else shows the closed layout with its
                // message. A reused holder starts with the next slot row shown and no remaining
                // count, as a new one does.
                expandableTextHolder.separator.setVisibility(0);
                expandableTextHolder.capacityView.setVisibility(8);
                if (queueItem.queueType.equals("2")) {
                    Glide.with(activity).load(R.drawable.queue_walk_in_icon).into(iconView);
                    expandableTextHolder.separator.setVisibility(8);
                    footerLayout.setVisibility(0);
                    bottomLayout.setVisibility(0);
                    // Prefixing with an empty string hands the count to setText as text.
                    countView.setText("" + queueItem.bookedCount);
                    divider.setVisibility(8);
                    statusLabelView.setText(DateLabelUtils.lookupLabel(154, activity, "Have joined"));
                } else if (queueItem.queueType.equals("1")) {
                    Glide.with(activity).load(R.drawable.queue_slot_icon).into(iconView);
                    footerLayout.setVisibility(0);
                    bottomLayout.setVisibility(0);
                    divider.setVisibility(8);
                    TextView capacityView = expandableTextHolder.capacityView;
                    capacityView.setVisibility(0);
                    countView.setText("" + queueItem.bookedCount);
                    // Shown beside the booked count: 4 booked and 6 remaining read "4" then " /6".
                    capacityView.setText(" /" + queueItem.remainingCount);
                    statusLabelView.setText(DateLabelUtils.lookupLabel(162, activity, "Booked / Remaining"));
                } else {
                    Glide.with(activity).load(R.drawable.queue_closed_icon).into(iconView);
                    footerLayout.setVisibility(8);
                    bottomLayout.setVisibility(8);
                    divider.setVisibility(0);
                    System.out.println("#@ Closed Message " + queueItem.closedMessage);
                    closedMessageView.setText(queueItem.closedMessage);
                }
                // Filled for every queueType, not only for closed ones.
                expandableTextHolder.statusMessageView.setText(queueItem.closedMessage);
                ExpandableTextView descriptionView = expandableTextHolder.descriptionView;
                descriptionView.setText(queueItem.description);
                TextView titleView = expandableTextHolder.titleView;
                titleView.setText(queueItem.title);
                // Registers a new pre-draw callback with code 2 on the title's view tree on each
                // bind; it runs before the title is next drawn, after its text has been set.
                titleView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(expandableTextHolder, 2));
                // Read more taps are handled by ActionClickListener with this adapter and the
                // holder.
                readMoreView.setOnClickListener(new ActionClickListener(this, expandableTextHolder));
                expandableTextHolder.serviceView.setText(queueItem.serviceInfo);
                expandableTextHolder.queueView.setText(queueItem.queueInfo);
                // This check runs after the queueType branch and overrides its divider, footer
                // and bottom visibility. An open item whose statusCode is not 6 always shows the
                // footer, even for a queueType other than 1 or 2. A closed item always hides it.
                if (!queueItem.isClosed && queueItem.statusCode != 6) {
                    divider.setVisibility(8);
                    footerLayout.setVisibility(0);
                    bottomLayout.setVisibility(0);
                } else {
                    divider.setVisibility(0);
                    footerLayout.setVisibility(8);
                    bottomLayout.setVisibility(8);
                    PrintStream printStream = System.out;
                    printStream.println("#@ Closed Message " + queueItem.closedMessage);
                    printStream.println("#@ Closed Message " + queueItem.closedMessage);
                    closedMessageView.setText(queueItem.closedMessage);
                }
                // Description taps use code 0 and closed-message taps use code 1, matching
                // QueueExpandToggleListener's switch.
                descriptionView.setOnClickListener(new QueueExpandToggleListener(expandableTextHolder, 0));
                closedMessageView.setOnClickListener(new QueueExpandToggleListener(expandableTextHolder, 1));
                return;
            }
            default: {
                // Location row: the name goes in the label and a fixed pin icon in the thumbnail.
                ImageLabelHolder imageLabelHolder = (ImageLabelHolder) paramViewHolder;
                LocationItem locationItem = (LocationItem) this.items.get(paramInt);
                imageLabelHolder.label.setText(locationItem.name);
                Glide.with((SearchLocationActivity) this.activity).load(R.drawable.location_pin).into(imageLabelHolder.thumbnail);
                // Only the label gets a LocationClickListener, with this adapter, the bind
                // position and code 2; this bind sets no listener on the thumbnail.
                LocationClickListener locationClickListener = new LocationClickListener(this, paramInt, 2);
                imageLabelHolder.label.setOnClickListener(locationClickListener);
                return;
            }
        }
    }

    /**
     * The adapter mode, not the view type argument, picks what is inflated. Both layouts use a
     * null parent, so their root XML layout_width and layout_height are not applied. Child views
     * are looked up once here and reused by every bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(this.activity).inflate(R.layout.row_vendor_queue, null);
                ExpandableTextHolder expandableTextHolder = new ExpandableTextHolder(view);
                expandableTextHolder.descriptionView = view.findViewById(R.id.queue_description);
                expandableTextHolder.titleView = view.findViewById(R.id.queue_title);
                expandableTextHolder.countView = view.findViewById(R.id.count_view);
                expandableTextHolder.capacityView = view.findViewById(R.id.capacity_view);
                expandableTextHolder.queueView = view.findViewById(R.id.queue_view);
                expandableTextHolder.serviceView = view.findViewById(R.id.service_view);
                expandableTextHolder.statusMessageView = view.findViewById(R.id.status_message_view);
                expandableTextHolder.closedMessageView = view.findViewById(R.id.closed_message_view);
                expandableTextHolder.iconView = view.findViewById(R.id.icon_view);
                expandableTextHolder.readMoreView = view.findViewById(R.id.read_more_view);
                expandableTextHolder.footerLayout = view.findViewById(R.id.queue_footer);
                expandableTextHolder.bottomLayout = view.findViewById(R.id.queue_bottom_layout);
                expandableTextHolder.divider = view.findViewById(R.id.queue_divider);
                expandableTextHolder.separator = view.findViewById(R.id.queue_separator);
                RelativeLayout relativeLayout = view.findViewById(R.id.queue_card_layout);
                expandableTextHolder.statusLabelView = view.findViewById(R.id.status_label_view);
                expandableTextHolder.avgTimeView = view.findViewById(R.id.avg_time_view);
                expandableTextHolder.closedView = view.findViewById(R.id.closed_view);
                expandableTextHolder.minView = view.findViewById(R.id.min_view);
                expandableTextHolder.nextSlotView = view.findViewById(R.id.next_slot_view);
                expandableTextHolder.scheduleView = view.findViewById(R.id.schedule_view);
                return expandableTextHolder;
            }
            default: {
                View view = LayoutInflater.from((SearchLocationActivity) this.activity).inflate(R.layout.row_search_location, null);
                ImageLabelHolder imageLabelHolder = new ImageLabelHolder(view);
                imageLabelHolder.label = view.findViewById(R.id.location_label);
                imageLabelHolder.thumbnail = view.findViewById(R.id.thumbnail);
                return imageLabelHolder;
            }
        }
    }
}
