/*
 * Fills a RecyclerView with appointment cards from a list of AppointmentItem objects.
 * onCreateViewHolder inflates the row layout once per holder and caches its child views in an
 * ExpandedDetailHolder. onBindViewHolder reads the item at the position and sets the fields every
 * card shares: title, subtitle, type icon, notes and image. It then uses the item's layoutType to
 * pick a background, which rows are shown and which labels and times fill them. Visibility codes
 * are the Android View constants: 0 visible, 4 invisible but still taking space, 8 gone.
 */
package app.appointment.pager;

import com.queue.user.R;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.bumptech.glide.Glide;

import app.misc.DateLabelUtils;
import app.appointment.DashboardResponseListener;
import compat.DrawableLoader;
import compat.ColorLoader;
import models.AppointmentItem;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds the activity used for inflation, image loading and label lookup, the caller's item list
 * and two date strings.
 */
public final class AppointmentListAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Kept by reference, not copied: getItemCount and onBindViewHolder read the caller's list
     * directly, so changes to it must be followed by the usual RecyclerView notify calls before
     * the rows match. Every element is cast to AppointmentItem on bind.
     */
    public final ArrayList appointments;
    public final DashboardResponseListener screen;

    public final DateLabelUtils translator = new DateLabelUtils(10);
    /**
     * Today's date as month-day-year without zero padding, fixed when the adapter is built; in
     * this code it is only written to the log.
     */
    public final String dateString;

    /**
     * Date handed in by the caller; printed beside dateString on each bind.
     */
    public final String selectedDate;

    public AppointmentListAdapter(FragmentActivity paramActivity, ArrayList paramArrayList, DashboardResponseListener paramDashboardResponseListener, String paramString) {
        Calendar calendar = Calendar.getInstance();
        // Calendar field 5 is DAY_OF_MONTH, 2 is MONTH and 1 is YEAR.
        int i = calendar.get(5);
        // MONTH counts from 0, hence the +1: the 7th day of month index 2 gives "3-7-" followed by
        // the year, with no leading zeros.
        this.dateString = ((calendar.get(2) + 1) + "-") + i + "-" + calendar.get(1);
        this.activity = paramActivity;
        this.appointments = paramArrayList;
        this.screen = paramDashboardResponseListener;
        this.selectedDate = paramString;
    }

    @Override
    public final int getItemCount() {
        // One row per element of the shared list; an empty list shows no rows.
        return this.appointments.size();
    }

    /**
     * Binds the item at position into a holder made by onCreateViewHolder; the cast to
     * ExpandedDetailHolder fails for any other holder type. Fields common to every card are set
     * first, then the layoutType switch adjusts the layout, and the click listeners are attached
     * last. Because the listeners are replaced on every bind, a reused holder reports the position
     * and item of its latest bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int position) {
        ExpandedDetailHolder holder = (ExpandedDetailHolder) paramViewHolder;
        PrintStream printStream = System.out;
        ArrayList subList = this.appointments;
        // Debug output to standard out on every bind, before the item is read.
        printStream.println("#@ appointment list of the day : " + subList.size());
        AppointmentItem vendorItem = (AppointmentItem) subList.get(position);
        String str = this.dateString;
        String selectedDate = this.selectedDate;
        printStream.println("#@ Actual date :" + str + " , " + selectedDate);
        holder.descriptionView.setText(vendorItem.title);
        FragmentActivity activity = this.activity;
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the queue caption as the looked-up label followed by " : ", so a label text of
        // Queue shows "Queue : ".
        stringBuilder.append(DateLabelUtils.lookupLabel(27, activity, "Queue"));
        stringBuilder.append(" : ");
        String str1 = stringBuilder.toString();
        holder.queueText.setText(str1);
        // A subtitle holding the literal text "null" is shown as an empty header rather than
        // printed.
        if (vendorItem.subtitle.equals("null")) {
            holder.headerTitle.setText("");
        } else {
            holder.headerTitle.setText(vendorItem.subtitle);
        }
        // type must be a decimal integer string or parseInt throws and the bind fails. The parsed
        // value 1 picks the slot icon here and the slot-style time rows in cases 1 and 2; any
        // other number picks the queue style.
        int i = Integer.parseInt(vendorItem.type);
        final ImageView iconThree = holder.iconThree;
        if (i == 1) {
            Glide.with(activity).load(R.drawable.appointment_slot_icon).into(iconThree);
        } else {
            Glide.with(activity).load(R.drawable.appointment_queue_icon).into(iconThree);
        }
        String str2 = vendorItem.description;
        final ExpandableTextView notes = holder.notesView;
        notes.setText(str2);
        // Loads the item's image from a fixed server base address plus imagePath, center-cropped
        // into iconOne.
        Glide.with(activity).load("https://backend.example/" + vendorItem.imagePath).centerCrop().into(holder.iconOne);
        int j = vendorItem.layoutType;
        // The locals refer to the same views as the holder, so setting them changes the card
        // directly.
        final TextView nameText = holder.nameText;
        final TextView clientText = holder.clientText;
        final TextView actionText = holder.actionText;
        final TextView dateText = holder.dateText;
        final View divider = holder.divider;
        final View topLayout = holder.topLayout;
        final View descriptionView = holder.descriptionView;
        final TextView actionButton = holder.actionButton;
        final TextView countText = holder.countText;
        final View separator = holder.separator;
        final ImageView iconTwo = holder.iconTwo;
        final View bottomLayout = holder.bottomLayout;
        final View expandContainer = holder.expandContainer;
        final TextView serviceText = holder.serviceText;
        final View footerLayout = holder.footerLayout;
        final TextView timeText = holder.timeText;
        final TextView statusText = holder.statusText;
        // RecyclerView reuses holders: the upcoming label, its clickable twin and the action icon
        // start hidden, as in a new card, and each case shows the ones it needs.
        serviceText.setVisibility(8);
        countText.setVisibility(8);
        iconTwo.setVisibility(8);
        // layoutType selects the card style and which rows are shown
        switch (j) {
            // Each case sets only the other views it touches. RecyclerView reuses holders, so
            // every other view keeps the state left by the holder's previous binding. An unlisted
            // layoutType changes nothing beyond the common fields above.
            default:
                break;
            // Active card: background, an INVISIBLE footer that still holds its space, and the
            // status name on the action button in link color; the top, bottom, divider and
            // separator views are not changed.
            case 13: {
                expandContainer.setBackground(DrawableLoader.getDrawable(activity, R.drawable.card_active_bg));
                iconTwo.setVisibility(8);
                serviceText.setVisibility(8);
                footerLayout.setVisibility(4);
                String status = vendorItem.status;
                actionButton.setText(DateLabelUtils.getLabelName(activity, status));
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.link_text));
                break;
            }
            // Cancelled card in compact form: top, bottom, divider and separator are removed and
            // only the footer row is shown, with the action button in the cancelled color.
            case 12: {
                expandContainer.setBackground(DrawableLoader.getDrawable(activity, R.drawable.card_cancelled_bg));
                serviceText.setVisibility(8);
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.action_cancelled_text));
                String status = vendorItem.status;
                actionButton.setText(DateLabelUtils.getLabelName(activity, status));
                iconTwo.setVisibility(8);
                statusText.setText(vendorItem.appointmentTime);
                bottomLayout.setVisibility(8);
                separator.setVisibility(8);
                topLayout.setVisibility(8);
                divider.setVisibility(8);
                footerLayout.setVisibility(0);
                statusText.setText(vendorItem.appointmentTime);
                // For type 1 statusText keeps the appointment time under "Appointment At"; any
                // other type replaces it with the expected time under "Expected At".
                if (Integer.parseInt(vendorItem.type) == 1) {
                    timeText.setText(DateLabelUtils.lookupLabel(24, activity, "Appointment At"));
                    break;
                }
                timeText.setText(DateLabelUtils.lookupLabel(31, activity, "Expected At"));
                statusText.setText(vendorItem.expectedTime);
                break;
            }
            // Active card in the same compact form as case 12. The footer is first set INVISIBLE
            // and then VISIBLE a few lines later, so it ends shown.
            case 9: {
                expandContainer.setBackground(DrawableLoader.getDrawable(activity, R.drawable.card_active_bg));
                iconTwo.setVisibility(8);
                serviceText.setVisibility(8);
                footerLayout.setVisibility(4);
                String status = vendorItem.status;
                actionButton.setText(DateLabelUtils.getLabelName(activity, status));
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.link_text));
                bottomLayout.setVisibility(8);
                separator.setVisibility(8);
                topLayout.setVisibility(8);
                divider.setVisibility(8);
                footerLayout.setVisibility(0);
                // Type "1" shows Appointment At with appointmentTime; any other number, such as
                // "2", shows Expected At with expectedTime.
                if (Integer.parseInt(vendorItem.type) == 1) {
                    timeText.setText(DateLabelUtils.lookupLabel(24, activity, "Appointment At"));
                    statusText.setText(vendorItem.appointmentTime);
                    break;
                }
                timeText.setText(DateLabelUtils.lookupLabel(31, activity, "Expected At"));
                statusText.setText(vendorItem.expectedTime);
                break;
            }
            // Same as case 13.
            case 4: {
                expandContainer.setBackground(DrawableLoader.getDrawable(activity, R.drawable.card_active_bg));
                serviceText.setVisibility(8);
                footerLayout.setVisibility(4);
                String status = vendorItem.status;
                actionButton.setText(DateLabelUtils.getLabelName(activity, status));
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.link_text));
                break;
            }
            // Cancelled compact card like case 12, but with the action icon shown beside the
            // title.
            case 3: {
                expandContainer.setBackground(DrawableLoader.getDrawable(activity, R.drawable.card_cancelled_bg));
                serviceText.setVisibility(8);
                footerLayout.setVisibility(4);
                String status = vendorItem.status;
                actionButton.setText(DateLabelUtils.getLabelName(activity, status));
                iconTwo.setVisibility(0);
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.action_cancelled_text));
                // The cast needs the title's parent to be a RelativeLayout. Placing the title to
                // the left and start of icon_two keeps the shown icon from overlapping it. The
                // rules are added to the view's current params and stay on them for later binds of
                // this holder.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descriptionView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.icon_two);
                layoutParams.addRule(RelativeLayout.START_OF, R.id.icon_two);
                descriptionView.setLayoutParams(layoutParams);
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.action_cancelled_text));
                bottomLayout.setVisibility(8);
                separator.setVisibility(8);
                topLayout.setVisibility(8);
                divider.setVisibility(8);
                footerLayout.setVisibility(0);
                if (Integer.parseInt(vendorItem.type) == 1) {
                    timeText.setText(DateLabelUtils.lookupLabel(24, activity, "Appointment At"));
                    statusText.setText(vendorItem.appointmentTime);
                    break;
                }
                timeText.setText(DateLabelUtils.lookupLabel(31, activity, "Expected At"));
                statusText.setText(vendorItem.expectedTime);
                break;
            }
            // Full active card: the upcoming flag and hasAction pick one of four header states,
            // then the top row, divider, visitor row, queue or time rows and footer are filled.
            case 2: {
                boolean upcoming = vendorItem.isUpcoming;
                // Upcoming with an action: serviceText goes INVISIBLE so its space stays, and
                // countText shows the same label, clickable through a DialogOpenListener with code
                // 0.
                if (upcoming && vendorItem.hasAction) {
                    serviceText.setVisibility(4);
                    countText.setVisibility(0);
                    countText.setText(DateLabelUtils.lookupLabel(23, activity, "Upcoming"));
                    countText.setOnClickListener(new DialogOpenListener(this, holder, 0));
                } else if (upcoming) {
                    serviceText.setVisibility(0);
                    serviceText.setText(DateLabelUtils.lookupLabel(23, activity, "Upcoming"));
                } else if (vendorItem.hasAction) {
                    // Action without upcoming: the icon is shown and made clickable with code 1,
                    // and the title is anchored before it as in case 3.
                    iconTwo.setVisibility(0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descriptionView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.icon_two);
                    layoutParams.addRule(RelativeLayout.START_OF, R.id.icon_two);
                    descriptionView.setLayoutParams(layoutParams);
                    iconTwo.setOnClickListener(new DialogOpenListener(this, holder, 1));
                } else {
                    serviceText.setVisibility(8);
                    countText.setVisibility(8);
                    iconTwo.setVisibility(8);
                }
                expandContainer.setBackground(DrawableLoader.getDrawable(activity, R.drawable.card_active_bg));
                topLayout.setVisibility(0);
                divider.setVisibility(0);
                // A visitors value of exactly "0" hides the visitor row and its separator; any
                // other text, for example "3", is shown under the Total Visitors label.
                if (vendorItem.visitors.equals("0")) {
                    bottomLayout.setVisibility(8);
                    separator.setVisibility(8);
                } else {
                    bottomLayout.setVisibility(0);
                    clientText.setText(DateLabelUtils.lookupLabel(75, activity, "Total Visitors"));
                    separator.setVisibility(0);
                    nameText.setText(vendorItem.visitors);
                }
                selectedDate.split("-");
                // queueNumber is parsed for every item, even slot items that never show it, so a
                // non-numeric value throws here whatever the type.
                int queueNumber = Integer.parseInt(vendorItem.queueNumber);
                String suffix = DateLabelUtils.ordinalSuffix(activity, queueNumber);
                // Slot items (type 1) show the expected time in the large date field and the
                // booked time in the footer.
                if (i == 1) {
                    dateText.setText(vendorItem.expectedTime);
                    actionText.setText(DateLabelUtils.lookupLabel(31, activity, "Expected At"));
                    timeText.setText(DateLabelUtils.lookupLabel(24, activity, "Appointment At"));
                    statusText.setText(vendorItem.appointmentTime);
                } else {
                    // Queue items show their position with a raised, smaller suffix from
                    // ordinalSuffix: queueNumber "5" renders as 5 followed by that suffix in
                    // superscript. The footer then shows the expected time.
                    dateText.setText(Html.fromHtml(vendorItem.queueNumber + "<sup><small>" + suffix + " </small></sup>"));
                    actionText.setText(DateLabelUtils.lookupLabel(25, activity, "In The Queue"));
                    timeText.setText(DateLabelUtils.lookupLabel(31, activity, "Expected At"));
                    statusText.setText(vendorItem.expectedTime);
                }
                printStream.println("#@@ position : " + position);
                printStream.println("#@@ Status : " + vendorItem.status);
                footerLayout.setVisibility(0);
                String status = vendorItem.status;
                actionButton.setText(DateLabelUtils.getLabelName(activity, status));
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.link_text));
                break;
            }
            // Same flow as case 2, with a pending background, DialogOpenListener codes 2 and 3
            // instead of 0 and 1, and the action button in the enabled-text color.
            case 1: {
                boolean upcoming = vendorItem.isUpcoming;
                if (upcoming && vendorItem.hasAction) {
                    serviceText.setVisibility(4);
                    countText.setVisibility(0);
                    countText.setText(DateLabelUtils.lookupLabel(23, activity, "Upcoming"));
                    countText.setOnClickListener(new DialogOpenListener(this, holder, 2));
                } else if (upcoming) {
                    serviceText.setVisibility(0);
                    serviceText.setText(DateLabelUtils.lookupLabel(23, activity, "Upcoming"));
                } else if (vendorItem.hasAction) {
                    iconTwo.setVisibility(0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descriptionView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.icon_two);
                    layoutParams.addRule(RelativeLayout.START_OF, R.id.icon_two);
                    descriptionView.setLayoutParams(layoutParams);
                    iconTwo.setOnClickListener(new DialogOpenListener(this, holder, 3));
                } else {
                    serviceText.setVisibility(8);
                    countText.setVisibility(8);
                    iconTwo.setVisibility(8);
                }
                expandContainer.setBackground(DrawableLoader.getDrawable(activity, R.drawable.card_pending_bg));
                topLayout.setVisibility(0);
                divider.setVisibility(0);
                if (vendorItem.visitors.equals("0")) {
                    bottomLayout.setVisibility(8);
                    separator.setVisibility(8);
                } else {
                    bottomLayout.setVisibility(0);
                    clientText.setText(DateLabelUtils.lookupLabel(75, activity, "Total Visitors"));
                    separator.setVisibility(0);
                    nameText.setText(vendorItem.visitors);
                }
                int queueNumber = Integer.parseInt(vendorItem.queueNumber);
                String str3 = DateLabelUtils.ordinalSuffix(activity, queueNumber);
                if (i == 1) {
                    dateText.setText(vendorItem.expectedTime);
                    actionText.setText(DateLabelUtils.lookupLabel(31, activity, "Expected At"));
                    timeText.setText(DateLabelUtils.lookupLabel(24, activity, "Appointment At"));
                    statusText.setText(vendorItem.appointmentTime);
                } else {
                    dateText.setText(Html.fromHtml(vendorItem.queueNumber + "<sup><small>" + str3 + " </small></sup>"));
                    actionText.setText(DateLabelUtils.lookupLabel(25, activity, "In The Queue"));
                    timeText.setText(DateLabelUtils.lookupLabel(31, activity, "Expected At"));
                    statusText.setText(vendorItem.expectedTime);
                }
                footerLayout.setVisibility(0);
                String status = vendorItem.status;
                actionButton.setText(DateLabelUtils.getLabelName(activity, status));
                actionButton.setTextColor(ColorLoader.getColor(activity, R.color.button_enabled_text));
                break;
            }
        }
        // A tap on the card goes to ItemClickHandler with this bind's position and item and code
        // 1.
        expandContainer.setOnClickListener(new ItemClickHandler(this, position, vendorItem, 1));
        // Taps on the notes and on the title go to ExpandToggleListener with codes 0 and 1.
        notes.setOnClickListener(new ExpandToggleListener(holder, 0));
        descriptionView.setOnClickListener(new ExpandToggleListener(holder, 1));
    }

    /**
     * Every row uses row_appointment whatever the view type argument is. It is inflated with a
     * null parent, so the root's XML layout_width and layout_height are not applied. The holder
     * starts with no dialog fragment and each child view found once, so binds do no lookups.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.row_appointment, null);
        ExpandedDetailHolder holder = new ExpandedDetailHolder(view);
        holder.dialogFragment = null;
        holder.descriptionView = view.findViewById(R.id.appointment_title);
        holder.headerTitle = view.findViewById(R.id.header_title);
        holder.statusText = view.findViewById(R.id.appointment_status_text);
        holder.dateText = view.findViewById(R.id.date_text);
        holder.nameText = view.findViewById(R.id.name_text);
        holder.notesView = view.findViewById(R.id.notes_view);
        holder.serviceText = view.findViewById(R.id.appointment_service_text);
        holder.countText = view.findViewById(R.id.count_text);
        holder.actionButton = view.findViewById(R.id.action_button);
        holder.iconOne = view.findViewById(R.id.icon_one);
        holder.iconTwo = view.findViewById(R.id.icon_two);
        holder.iconThree = view.findViewById(R.id.icon_three);
        holder.footerLayout = view.findViewById(R.id.appointment_footer);
        RelativeLayout serviceContainer = view.findViewById(R.id.service_container);
        holder.topLayout = view.findViewById(R.id.appointment_top_layout);
        holder.bottomLayout = view.findViewById(R.id.visitors_layout);
        holder.divider = view.findViewById(R.id.appointment_divider);
        holder.separator = view.findViewById(R.id.appointment_separator);
        holder.expandContainer = view.findViewById(R.id.expand_container);
        holder.timeText = view.findViewById(R.id.time_text);
        holder.actionText = view.findViewById(R.id.action_text);
        holder.clientText = view.findViewById(R.id.client_text);
        holder.queueText = view.findViewById(R.id.queue_text);
        holder.serviceText = view.findViewById(R.id.appointment_service_text);
        return holder;
    }
}
