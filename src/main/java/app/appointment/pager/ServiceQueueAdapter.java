/*
 * Feeds a RecyclerView from a list of VendorItem objects in one of two layouts, chosen by the
 * fixed mode. onCreateViewHolder inflates that layout and caches its child views in a holder, and
 * onBindViewHolder fills those views from the item at the given position. The fragment and items
 * fields are public and not set by the constructor, so both must be assigned before the
 * RecyclerView asks for a count or a view. Labels come from DateLabelUtils, logos load through
 * Glide, and clicks go to listener objects that are given the adapter, the holder or the position.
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
import app.misc.DateLabelUtils;
import listeners.ViewClickListener;
import models.VendorItem;

import java.util.ArrayList;

public final class ServiceQueueAdapter extends RecyclerView.Adapter {
    /**
     * Serves as the Context for inflation, label lookups and Glide, so it must be non-null before
     * any view is created or bound.
     */
    public FragmentActivity fragment;
    /**
     * Raw list whose elements are cast to VendorItem on bind, so any other element type fails
     * there with ClassCastException.
     */
    public ArrayList items;
    public DateLabelUtils formatter;
    public Object tag;
    // 0 binds vendor rows, any other value binds appointment cards
    public final int mode;

    /**
     * The mode is final, so an adapter never switches layouts; create a new adapter to show the
     * other layout.
     */
    public ServiceQueueAdapter(int i) {
        mode = i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on mode and ignores viewType, so every row from one adapter uses the same
        // layout.
        switch (mode) {
            case 0:
                View myView =
                        LayoutInflater.from(this.fragment).inflate(R.layout.selected_queue_item_view, null);
                VendorViewHolder myViewHolder = new VendorViewHolder(myView);

                // Child views are looked up once per holder here, so binding only writes to cached
                // fields; the casts require those ids to have these view types in the layout.
                myViewHolder.titleView = (ExpandableTextView) myView.findViewById(R.id.expandableTextView);

                myViewHolder.companyNameView = (TextView) myView.findViewById(R.id.company_name);
                myViewHolder.queueCountView = (TextView) myView.findViewById(R.id.services_txt);
                myViewHolder.serviceCountView = (TextView) myView.findViewById(R.id.caption_txt);
                myViewHolder.logoView = (ImageView) myView.findViewById(R.id.logo_avatar_image);


                myViewHolder.lastVisitedValueView = (TextView) myView.findViewById(R.id.next_slot);
                myViewHolder.slotLabelView = (TextView) myView.findViewById(R.id.tv_header);
                myViewHolder.slotValueView = (TextView) myView.findViewById(R.id.next_slot_value);
                myViewHolder.lastVisitedLabelView = (TextView) myView.findViewById(R.id.last_query);

                return myViewHolder;

            // Every mode other than 0 lands here, so this layout pairs with the default bind
            // branch below.
            default:
                View mView = LayoutInflater.from(fragment).inflate(R.layout.row_search_vendor, null);
                SearchResultHolder cardHolder = new SearchResultHolder(mView);

                cardHolder.logoView = (ImageView) mView.findViewById(R.id.logo_avatar_image);
                cardHolder.titleView = (ExpandableTextView) mView.findViewById(R.id.expandableTextView);
                cardHolder.addressView = (TextView) mView.findViewById(R.id.company_name);
                cardHolder.serviceCountView = (TextView) mView.findViewById(R.id.tv_appointments_string);
                cardHolder.queueCountView = (ExpandableTextView) mView.findViewById(R.id.tv_queue_string);
                cardHolder.slotValueView = (TextView) mView.findViewById(R.id.next_slot_string);
                cardHolder.footerView = (RelativeLayout) mView.findViewById(R.id.footerFullview);
                cardHolder.serviceLabelView = (TextView) mView.findViewById(R.id.queue_position_string);
                cardHolder.queueLabelView = (TextView) mView.findViewById(R.id.queue_you_will_be_string);
                cardHolder.slotLabelView = (TextView) mView.findViewById(R.id.tv_next_queue_appointments_string);


                return cardHolder;
        }



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (mode) {
            case 0:
                VendorViewHolder vendorViewHolder =
                        (VendorViewHolder) viewHolder;
                // Fields holding the literal text "null" are shown blank, e.g. companyName "null"
                // gives an empty company line, while "Acme" is shown as is.
                VendorItem localVendor = (VendorItem) this.items.get(i);

                if (localVendor.name.equals("null")) {
                    vendorViewHolder.titleView.setText("");
                } else {
                    vendorViewHolder.titleView.setText(localVendor.name);
                }
                if (localVendor.companyName.equals("null")) {
                    vendorViewHolder.companyNameView.setText("");
                } else {
                    vendorViewHolder.companyNameView.setText(localVendor.companyName);
                }


                // Count and label are joined with a space, e.g. serviceCount 3 gives "3 " followed
                // by the label looked up under key 190.
                vendorViewHolder.serviceCountView.setText(
                        localVendor.serviceCount + " " + DateLabelUtils.lookupLabel(190, this.fragment,
                                "Services"));
                vendorViewHolder.queueCountView.setText(
                        localVendor.queueCount + " " + DateLabelUtils.lookupLabel(57, this.fragment,
                                "Queues"));

                // Both label lines end in " : " so the value text beside them reads as "label :
                // value".
                vendorViewHolder.lastVisitedLabelView.setText(DateLabelUtils.lookupLabel(60, this.fragment,
                        "Last Visited") + " : ");
                vendorViewHolder.slotLabelView.setText(DateLabelUtils.lookupLabel(189, this.fragment,
                        "Next Available Slot") + " : ");

                String rawDateString = localVendor.lastVisitedDate;
                // The date goes through getLabelName and the time is appended after a comma, e.g.
                // "<date label>, 10:30".
                vendorViewHolder.lastVisitedValueView.setText(
                        DateLabelUtils.getLabelName(fragment, rawDateString) + ", " + (localVendor.lastVisitedTime));


                com.bumptech.glide.Glide.with(this.fragment)
                        .load("https://api.vendor-host.example/" + localVendor.logoPath).centerCrop()
                        .into(vendorViewHolder.logoView);

                // slotType "1" shows the next slot date; any other value replaces the slot line
                // with the queue position, so the same two views carry either meaning.
                if (localVendor.slotType.equals("1")) {
                    vendorViewHolder.slotLabelView.setText(
                            DateLabelUtils.lookupLabel(189, this.fragment, "Next Available Slot") + " : ");
                    rawDateString = localVendor.nextSlot;
                    vendorViewHolder.slotValueView.setText(DateLabelUtils.getLabelName(fragment, rawDateString));
                    System.out.println("@# SlotType_data  " + localVendor.nextSlot);
                } else {
                    vendorViewHolder.slotLabelView.setText(
                            DateLabelUtils.lookupLabel(158, this.fragment, "You will be") + " : ");
                    String queueMove = localVendor.queuePosition;
                    // queuePosition must be a decimal integer, otherwise parseInt throws
                    // NumberFormatException; the raw string is shown and the parsed int only
                    // chooses the ordinal suffix.
                    int position = Integer.parseInt(localVendor.queuePosition);
                    vendorViewHolder.slotValueView.setText(queueMove + DateLabelUtils.ordinalSuffix(fragment, position)  +
                            " " + DateLabelUtils.lookupLabel(211, this.fragment, "in the queue"));
                }
                // Listeners are replaced on every bind, so a recycled holder never keeps the
                // previous row's position.
                vendorViewHolder.itemView.setOnClickListener(new VendorClickListener(this, i));
                vendorViewHolder.titleView.setOnClickListener(new ViewClickListener(vendorViewHolder, 7));
                return;

            default:

                SearchResultHolder cardHolder = (SearchResultHolder) viewHolder;
                VendorItem appointment = (VendorItem) this.items.get(i);
                com.bumptech.glide.Glide.with(this.fragment)
                        .load("https://api.vendor-host.example/" + appointment.logoPath).centerCrop()
                        .into(cardHolder.logoView);


                // Label texts are set on every bind, so a recycled card starts with fresh labels.
                cardHolder.serviceLabelView.setText(
                        DateLabelUtils.lookupLabel(136, this.fragment, "Service") + " : ");
                cardHolder.queueLabelView.setText(
                        DateLabelUtils.lookupLabel(152, this.fragment, "Queue") + "  : ");
                // Reset on every bind because the slotType check below may have replaced it on a
                // recycled holder.
                cardHolder.slotLabelView.setText(
                        DateLabelUtils.lookupLabel(189, this.fragment, "Next Available Slot") +
                                "  : ");

                if (appointment.name.equals("null")) {
                    cardHolder.titleView.setText("");
                } else {
                    cardHolder.titleView.setText(appointment.name);
                }


                if (appointment.address.equals("null")) {
                    cardHolder.addressView.setText("");
                    System.out.println("#@ ADDRESS null : " + appointment.address);
                } else {
                    cardHolder.addressView.setText(appointment.address);
                    System.out.println("#@ ADDRESS not null : " + appointment.address);
                }


                // Exactly one service shows its name, while any other count, including 0, shows
                // the count and the label, e.g. 4 gives "4 " plus the label under key 56.
                if (appointment.serviceCount == 1) {
                    cardHolder.serviceCountView.setText("" + appointment.serviceName);
                } else {
                    cardHolder.serviceCountView.setText(appointment.serviceCount + " " + DateLabelUtils.lookupLabel(56,
                            this.fragment, "services"));
                }


                // One queue shows its name and reveals the slot row with nextSlot; any other count
                // hides that row. Both branches set visibility because a recycled holder may keep
                // the state of its previous row.
                if (appointment.queueCount == 1) {
                    cardHolder.queueCountView.setText("" + appointment.queueName);
                    cardHolder.slotLabelView.setVisibility(View.VISIBLE);
                    cardHolder.slotValueView.setVisibility(View.VISIBLE);
                    cardHolder.slotValueView.setText(appointment.nextSlot);
                } else {
                    cardHolder.queueCountView.setText(
                            appointment.queueCount + " " + DateLabelUtils.lookupLabel(392, this.fragment,
                                    "queues"));
                    cardHolder.slotLabelView.setVisibility(View.GONE);
                    cardHolder.slotValueView.setVisibility(View.GONE);
                }


                // This runs whatever queueCount is, so with queueCount 2 and slotType "2" the
                // position text is written into views that stay GONE.
                if (!appointment.slotType.equals("1")) {
                    cardHolder.slotLabelView.setText(
                            DateLabelUtils.lookupLabel(158, this.fragment, "You will be") + " : ");
                    int position = Integer.parseInt(appointment.queuePosition);
                    String listMove = appointment.queuePosition;
                    cardHolder.slotValueView.setText(listMove + DateLabelUtils.ordinalSuffix(fragment,position) +
                            " " + DateLabelUtils.lookupLabel(211, this.fragment, "in the queue"));
                }


                // The footer listener gets the adapter, the position and the item itself.
                cardHolder.footerView.setOnClickListener(
                        new AppointmentClickListener(this, i, appointment));

                // Both listeners share the same holder and differ only by the index passed, 0 for
                // the title and 1 for the queue view.
                cardHolder.titleView.setOnClickListener(new ExpandClickListener(cardHolder, 0));
                cardHolder.queueCountView.setOnClickListener(new ExpandClickListener(cardHolder, 1));
                return;

        }
    }

    @Override
    public int getItemCount() {
        // Both modes count the same list, so items must be set before the adapter is attached.
        switch (mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();

        }

    }
}
