/*
 * Binds one RecyclerView list of notification, opening-hours or client-stat rows, with captions in
 * the app's language. RecyclerView calls onCreateViewHolder to inflate a row layout and keep its
 * views in a holder. It then calls onBindViewHolder to fill that holder from items at the given
 * position, and getItemCount to read items.size(). The constructor sets neither activity nor
 * items, so the caller must assign both before the list is shown, because all three callbacks read
 * them. Captions and translated date parts come from DateLabelUtils. Because holders are reused
 * across positions, the notification binding resets visibility and colour before it decides them
 * for each item.
 */
package app.appointment.pager;

import com.queue.user.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import app.appointment.UrlBuilder;
import app.misc.DateLabelUtils;
import models.NotificationItem;
import models.ClientStatItem;
import models.OpeningHoursItem;
import config.AppConstants;
import listeners.ViewClickListener;

import java.util.ArrayList;

/**
 * Adapter for one of three row kinds, fixed once by the constructor argument: 0 binds
 * NotificationItem rows, 1 binds OpeningHoursItem rows, and any other value binds ClientStatItem
 * rows. Every element of items must be of the matching class, or the casts in onBindViewHolder
 * throw ClassCastException.
 */
public final class QueueItemAdapter extends RecyclerView.Adapter {
    /**
     * Context for inflation, Glide image loading and every label lookup. It must be assigned
     * before the first onCreateViewHolder call.
     */
    public FragmentActivity activity;
    /**
     * Raw list read by position in onBindViewHolder. Its size is the item count, so it must be
     * non-null before RecyclerView first asks for that count.
     */
    public ArrayList items;
    /**
     * Chosen once by the constructor and read in place of the view type RecyclerView passes in, so
     * every row of one adapter is the same kind.
     */
    public final int viewType;

    public QueueItemAdapter(int type) {
        this.viewType = type;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns items.size(), so the row kind has no effect on the count.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class that the matching branch of onCreateViewHolder
        // built, so the two switches must keep the same case values.
        switch (this.viewType) {
            case 0:
                NotificationHolder appointmentHolder = (NotificationHolder) holder;
                NotificationItem appointmentItem = (NotificationItem) this.items.get(position);
                Context context = this.activity;
                // Glide loads imageUrl, appended to a fixed base address, into avatar and
                // centre-crops it to fill the view.
                com.bumptech.glide.Glide.with(context).load("https://api.appointments.example/" + appointmentItem.imageUrl).centerCrop().into(appointmentHolder.avatar);
                StringBuilder sb = new StringBuilder();
                // Each caption is a looked-up label followed by ": ". Concatenating with "" turns
                // a null label into the text null instead of throwing.
                String str = ((Object) DateLabelUtils.lookupLabel(27, this.activity, "Queue")) + "";
                sb.append(str);
                sb.append(": ");
                // Kept in a local because the queueCount check below shows or hides this caption.
                TextView textView = appointmentHolder.queueLabel;
                textView.setText(sb.toString());
                StringBuilder sb2 = new StringBuilder();
                String str2 = ((Object) DateLabelUtils.lookupLabel(136, this.activity, "Service")) + "";
                sb2.append(str2);
                sb2.append(": ");
                // Kept in a local because the positionCount check below shows or hides this
                // caption.
                TextView textView2 = appointmentHolder.serviceLabel;
                textView2.setText(sb2.toString());
                StringBuilder sb3 = new StringBuilder();
                String str3 = ((Object) DateLabelUtils.lookupLabel(175, this.activity, "Appointment Date")) + "";
                sb3.append(str3);
                sb3.append(": ");
                appointmentHolder.dateView.setText(sb3.toString());
                StringBuilder sb4 = new StringBuilder();
                String str4 = ((Object) DateLabelUtils.lookupLabel(176, this.activity, "Position")) + "";
                sb4.append(str4);
                sb4.append(": ");
                appointmentHolder.positionLabel.setText(sb4.toString());
                StringBuilder sb5 = new StringBuilder();
                String str5 = ((Object) DateLabelUtils.lookupLabel(31, this.activity, "Expected At")) + "";
                sb5.append(str5);
                sb5.append(": ");
                appointmentHolder.expectedAtLabel.setText(sb5.toString());
                StringBuilder sb6 = new StringBuilder();
                String str6 = ((Object) DateLabelUtils.lookupLabel(24, this.activity, "Appointment At")) + "";
                sb6.append(str6);
                sb6.append(": ");
                appointmentHolder.appointmentAtLabel.setText(sb6.toString());
                appointmentHolder.descriptionView.setText(appointmentItem.description);
                // A status stored as the literal text null clears the view. statusText itself must
                // not be null, because equals is called on it.
                if (appointmentItem.statusText.equals("null")) {
                    appointmentHolder.statusView.setText("");
                } else {
                    // The raw status is set first, and each branch below replaces it with a
                    // translated form.
                    appointmentHolder.statusView.setText(appointmentItem.statusText);
                    String str7 = appointmentItem.statusText;
                    // Only the text up to and including the marker goes through the label lookup
                    if (str7.contains("expected at")) {
                        // contains() was already checked, so the limit of 2 yields exactly two
                        // parts, even when the marker appears twice. For example, "Turn expected
                        // at 10:30" gives "Turn " and " 10:30", and the time part is appended
                        // untranslated.
                        String[] expectedParts = str7.split("expected at", 2);
                        String expectedPrefix = UrlBuilder.concat(new StringBuilder(), expectedParts[0], "expected at");
                        StringBuilder sb14 = new StringBuilder();
                        sb14.append(AppConstants.languageId);
                        sb14.append("");
                        sb14.append(1);
                        appointmentHolder.statusView.setText(DateLabelUtils.getLabelName(context, expectedPrefix) + expectedParts[1]);
                    } else if (str7.contains("appointment at")) {
                        String[] appointmentParts = str7.split("appointment at", 2);
                        String appointmentPrefix = UrlBuilder.concat(new StringBuilder(), appointmentParts[0], "appointment at");
                        StringBuilder sb15 = new StringBuilder();
                        sb15.append(AppConstants.languageId);
                        sb15.append("");
                        sb15.append(1);
                        appointmentHolder.statusView.setText(DateLabelUtils.getLabelName(context, appointmentPrefix) + appointmentParts[1]);
                    } else {
                        // With neither marker present, the whole status goes through the lookup.
                        String str8 = appointmentItem.statusText;
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append(AppConstants.languageId);
                        sb7.append("");
                        sb7.append(1);
                        appointmentHolder.statusView.setText(DateLabelUtils.getLabelName(context, str8));
                    }
                }
                String[] dateParts = appointmentItem.dateRange.split("-");
                for (String str9 : dateParts) {
                }
                // The middle part of the date is passed through the label lookup
                String str10;
                try {
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(AppConstants.languageId);
                    sb8.append("");
                    sb8.append(1);
                    // With "a-b-c", the view shows a, then the label of b, then c, joined by
                    // hyphens. Fewer than three parts throws ArrayIndexOutOfBoundsException, and
                    // the catch then shows dateRange unchanged. Parts after the third are dropped,
                    // so "a-b-c-d" shows without d.
                    str10 = dateParts[0] + "-" + DateLabelUtils.getLabelName(context, dateParts[1]) + "-" + dateParts[2];
                } catch (Exception e) {
                    str10 = appointmentItem.dateRange;
                }
                appointmentHolder.dateOnlyView.setText(str10);
                // A count of 0 or 1 hides both the caption and the value. Only counts above 1 show
                // them, also on a holder that hid them for an earlier item.
                if (appointmentItem.queueCount > 1) {
                    textView.setVisibility(0);
                    appointmentHolder.queueCountView.setVisibility(0);
                    appointmentHolder.queueCountView.setText(appointmentItem.queueText);
                } else {
                    textView.setVisibility(8);
                    appointmentHolder.queueCountView.setVisibility(8);
                }
                // The same rule applies to positionCount, which controls the service caption and
                // serviceView, not the position row.
                if (appointmentItem.positionCount > 1) {
                    textView2.setVisibility(0);
                    appointmentHolder.serviceView.setVisibility(0);
                    appointmentHolder.serviceView.setText(appointmentItem.positionText);
                } else {
                    textView2.setVisibility(8);
                    appointmentHolder.serviceView.setVisibility(8);
                }
                // When hideRow is 1, the queue and position rows are hidden and only expectedText
                // is filled. Otherwise extraCount decides the layout. The rows start shown, so a
                // reused holder does not keep the rows an earlier item hid.
                appointmentHolder.queueRow.setVisibility(0);
                appointmentHolder.positionRow.setVisibility(0);
                appointmentHolder.serviceRow.setVisibility(0);
                if (appointmentItem.hideRow == 1) {
                    // In this case serviceRow stays visible, and only queueRow and positionRow are
                    // hidden.
                    appointmentHolder.queueRow.setVisibility(8);
                    appointmentHolder.positionRow.setVisibility(8);
                    appointmentHolder.expectedText.setText(appointmentItem.expectedValue);
                } else {
                    // An extraCount of 1 or more puts its number in positionView and hides
                    // serviceRow. A count of 0 or less also hides queueRow. For example,
                    // extraCount 3 shows "3", leaving queueRow and positionRow visible. Both cases
                    // put extraText in detailView.
                    int extraCount = appointmentItem.extraCount;
                    if (extraCount >= 1) {
                        appointmentHolder.positionView.setText(String.valueOf(extraCount));
                        appointmentHolder.serviceRow.setVisibility(8);
                        appointmentHolder.detailView.setText(appointmentItem.extraText);
                    } else {
                        appointmentHolder.queueRow.setVisibility(8);
                        appointmentHolder.serviceRow.setVisibility(8);
                        appointmentHolder.detailView.setText(appointmentItem.extraText);
                    }
                }
                // dateTime is split on runs of whitespace into a date and a time, and the date is
                // then split on hyphens. So "a-b-c t" shows as a, the label of b, c, then t.
                String[] dateTimeParts = appointmentItem.dateTime.split("\\s+");
                for (String str11 : dateTimeParts) {
                }
                String[] datePieces = dateTimeParts[0].split("-");
                for (String str12 : dateParts) {
                }
                String str13;
                try {
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append(AppConstants.languageId);
                    sb9.append("");
                    sb9.append(1);
                    str13 = datePieces[0] + "-" + DateLabelUtils.getLabelName(context, datePieces[1]) + "-" + datePieces[2] + " " + dateTimeParts[1];
                } catch (Exception e) {
                    // A missing time part, or fewer than three date pieces, throws inside the try,
                    // and dateTime is then shown as stored.
                    str13 = appointmentItem.dateTime;
                }
                appointmentHolder.dateTimeView.setText(str13);
                // State 2 hides the quote and shows the badge in its first colours. State 3 turns
                // the status amber and uses the alternate badge colours. State 14 only recolours
                // the status. States 7 and 8 replace the status with the labelKey lookup and show
                // the quote. Any other state keeps the looks set first: a white status, an empty
                // white quote and no badge, so a reused holder shows nothing of an earlier item.
                int state = appointmentItem.state;
                TextView textView3 = appointmentHolder.quoteView;
                TextView textView4 = appointmentHolder.badgeView;
                appointmentHolder.statusView.setTextColor(context.getResources().getColor(R.color.white));
                textView3.setVisibility(0);
                textView3.setText("");
                textView3.setTextColor(context.getResources().getColor(R.color.white));
                textView4.setVisibility(8);
                if (state == 2) {
                    appointmentHolder.statusView.setTextColor(context.getResources().getColor(R.color.white));
                    textView3.setVisibility(8);
                    textView4.setVisibility(0);
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append(AppConstants.languageId);
                    sb10.append("");
                    sb10.append(1);
                    // The badge text is labelKey translated. States 2 and 3 differ only in colours
                    // and in whether the quote is shown.
                    textView4.setText(DateLabelUtils.getLabelName(context, appointmentItem.labelKey));
                    textView4.setTextColor(context.getResources().getColor(R.color.badge_text));
                    textView4.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.badge_background)));
                } else if (state == 3) {
                    appointmentHolder.statusView.setTextColor(context.getResources().getColor(R.color.amber_500));
                    textView3.setVisibility(0);
                    String str14 = appointmentItem.quote;
                    // A null or empty quote hides the quote view. Otherwise the quote is wrapped
                    // in quote marks with inner spaces and a trailing space, so ok shows as " ok "
                    // followed by a space.
                    if (str14 == null || str14.equals("")) {
                        textView3.setText("");
                        textView3.setVisibility(8);
                    } else {
                        textView3.setText("\" " + appointmentItem.quote + " \" ");
                    }
                    textView4.setVisibility(0);
                    StringBuilder sb11 = new StringBuilder();
                    sb11.append(AppConstants.languageId);
                    sb11.append("");
                    sb11.append(1);
                    textView4.setText(DateLabelUtils.getLabelName(context, appointmentItem.labelKey));
                    textView4.setTextColor(context.getResources().getColor(R.color.badge_alt_text));
                    textView4.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.badge_alt_background)));
                } else if (state == 14) {
                    appointmentHolder.statusView.setTextColor(context.getResources().getColor(R.color.white));
                } else if (state == 7 || state == 8) {
                    // This is the only place the adapter changes statusView's visibility.
                    appointmentHolder.statusView.setVisibility(0);
                    textView3.setVisibility(0);
                    appointmentHolder.statusView.setTextColor(context.getResources().getColor(R.color.status_highlight));
                    textView3.setTextColor(context.getResources().getColor(R.color.status_highlight));
                    StringBuilder sb12 = new StringBuilder();
                    sb12.append(AppConstants.languageId);
                    sb12.append("");
                    sb12.append(1);
                    appointmentHolder.statusView.setText(DateLabelUtils.getLabelName(context, appointmentItem.labelKey));
                    // Unlike state 3, a null quote leaves the view visible but empty, and an empty
                    // quote shows just the marks and spaces.
                    textView3.setText(appointmentItem.quote == null ? "" : "\" " + appointmentItem.quote + " \" ");
                }
                // Set on every bind, which replaces the listener that a reused holder kept from
                // its earlier item.
                appointmentHolder.descriptionView.setOnClickListener(new ViewClickListener(appointmentHolder, 6));
                return;
            case 1:
                EntryHolder entryHolder = (EntryHolder) holder;
                FragmentActivity hostActivity = this.activity;
                OpeningHoursItem openingHoursItem = (OpeningHoursItem) this.items.get(position);
                entryHolder.title.setText(openingHoursItem.dayName);
                // dateStr is split on runs of whitespace, and each part is printed to standard
                // output before formatting.
                String[] dayParts = openingHoursItem.dateStr.split("\\s+");
                for (int index = 0; index < dayParts.length; index++) {
                    System.out.println("#@ app date spliter : " + dayParts[index]);
                }
                String str15;
                // With fewer than two parts the index throws, and the raw dateStr is shown.
                try {
                    StringBuilder sb13 = new StringBuilder();
                    sb13.append(AppConstants.languageId);
                    sb13.append("");
                    sb13.append(1);
                    // With "x y", the date shows x, a space, then the label of y. Parts after the
                    // second are dropped.
                    str15 = dayParts[0] + " " + DateLabelUtils.getLabelName(hostActivity, dayParts[1]);
                } catch (Exception e) {
                    str15 = openingHoursItem.dateStr;
                }
                entryHolder.date.setText(str15);
                // Cleared on every bind, so a reused holder shows no note.
                entryHolder.note.setText("");
                if (openingHoursItem.isHoliday) {
                    entryHolder.status.setText(DateLabelUtils.lookupLabel(156, hostActivity, "Closed"));
                    // -65536 is the ARGB int 0xFFFF0000, opaque red. Colour is set in both
                    // branches so a reused holder does not keep the other branch's colour.
                    entryHolder.status.setTextColor(-65536);
                } else {
                    entryHolder.status.setText(openingHoursItem.timings);
                    // -16777216 is the ARGB int 0xFF000000, opaque black.
                    entryHolder.status.setTextColor(-16777216);
                }
                return;
            default:
                StatsHolder statsHolder = (StatsHolder) holder;
                ClientStatItem clientStatItem = (ClientStatItem) this.items.get(position);
                // The title is the same caption for every row. Only serviceName and duration vary
                // from item to item.
                statsHolder.titleView.setText(DateLabelUtils.lookupLabel(259, this.activity, "Avg time per client"));
                statsHolder.valueView.setText(clientStatItem.serviceName);
                // The duration, a space, then the minute caption. A duration of 15 shows as 15
                // followed by the caption.
                statsHolder.unitView.setText(clientStatItem.duration + " " + DateLabelUtils.lookupLabel(260, this.activity, "min"));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Switches on viewType rather than the type argument, so the holder class always matches
        // the casts in onBindViewHolder. Each found view is kept in a holder field so binding does
        // not search the layout again.
        switch (this.viewType) {
            case 0:
                // Inflated without a parent view. RecyclerView attaches the returned holder's view
                // itself.
                View itemView = LayoutInflater.from(this.activity).inflate(R.layout.row_notification, (ViewGroup) null);
                NotificationHolder appointmentHolder = new NotificationHolder(itemView);
                appointmentHolder.avatar = (ImageView) itemView.findViewById(R.id.avatar);
                appointmentHolder.descriptionView = (ExpandableTextView) itemView.findViewById(R.id.description);
                appointmentHolder.statusView = (TextView) itemView.findViewById(R.id.status_value);
                appointmentHolder.quoteView = (TextView) itemView.findViewById(R.id.quote_value);
                appointmentHolder.dateTimeView = (TextView) itemView.findViewById(R.id.date_time);
                appointmentHolder.badgeView = (TextView) itemView.findViewById(R.id.badge);
                appointmentHolder.dateView = (TextView) itemView.findViewById(R.id.date);
                appointmentHolder.queueLabel = (TextView) itemView.findViewById(R.id.queue_label);
                appointmentHolder.serviceLabel = (TextView) itemView.findViewById(R.id.service_label);
                appointmentHolder.positionLabel = (TextView) itemView.findViewById(R.id.position_label);
                appointmentHolder.expectedAtLabel = (TextView) itemView.findViewById(R.id.expectedAt_label);
                appointmentHolder.appointmentAtLabel = (TextView) itemView.findViewById(R.id.appointmentAt_label);
                // r2, r33 and r3 become queueRow, positionRow and serviceRow, the rows that
                // binding hides according to hideRow and extraCount.
                appointmentHolder.queueRow = (RelativeLayout) itemView.findViewById(R.id.r2);
                appointmentHolder.positionRow = (RelativeLayout) itemView.findViewById(R.id.r33);
                appointmentHolder.serviceRow = (RelativeLayout) itemView.findViewById(R.id.r3);
                appointmentHolder.dateOnlyView = (TextView) itemView.findViewById(R.id.date_only);
                appointmentHolder.queueCountView = (TextView) itemView.findViewById(R.id.queue_value);
                appointmentHolder.serviceView = (TextView) itemView.findViewById(R.id.service_value);
                appointmentHolder.positionView = (TextView) itemView.findViewById(R.id.position_value);
                // position_title receives extraText and position_textview receives expectedValue
                // during binding.
                appointmentHolder.detailView = (TextView) itemView.findViewById(R.id.position_title);
                appointmentHolder.expectedText = (TextView) itemView.findViewById(R.id.position_textview);
                return appointmentHolder;
            case 1:
                View entryView = LayoutInflater.from(this.activity).inflate(R.layout.openinghour_item, (ViewGroup) null);
                EntryHolder entryHolder = new EntryHolder(entryView);
                entryHolder.title = (TextView) entryView.findViewById(R.id.title);
                entryHolder.date = (TextView) entryView.findViewById(R.id.date_value);
                entryHolder.status = (TextView) entryView.findViewById(R.id.status_text);
                entryHolder.note = (TextView) entryView.findViewById(R.id.note_value);
                TextView textView = (TextView) entryView.findViewById(R.id.status);
                entryView.findViewById(R.id.date_divider);
                RelativeLayout relativeLayout = (RelativeLayout) entryView.findViewById(R.id.hours_row);
                return entryHolder;
            default:
                // The stat row maps ids service_value, rate and title_txt to the value, unit and
                // title views.
                View statView = LayoutInflater.from(this.activity).inflate(R.layout.row_vendor_service, (ViewGroup) null);
                StatsHolder statsHolder = new StatsHolder(statView);
                statsHolder.valueView = (TextView) statView.findViewById(R.id.service_value);
                statsHolder.unitView = (TextView) statView.findViewById(R.id.rate);
                statsHolder.titleView = (TextView) statView.findViewById(R.id.title_txt);
                return statsHolder;
        }
    }
}
