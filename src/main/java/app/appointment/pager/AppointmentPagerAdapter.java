/*
 * Builds one appointment page per element of items for a ViewPager: instantiateItem inflates
 * page_appointment_details, stores its views in the adapter's fields, styles them by
 * currentItem.status, fills in the text, and then attaches the click listeners. The view fields
 * and currentItem are shared state that every instantiateItem call overwrites, so after a call
 * they refer to the page built last. updateButtonStates and submitReason work on those fields and
 * not on a page chosen by position. instantiateItem must assign currentItem and bind the views
 * before updateButtonStates runs, because that method reads both.
 */
package app.appointment.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.queue.user.R;
import com.queue.user.activityes.AppointmentDetailsActivity;

import compat.ColorLoader;
import compat.DrawableLoader;
import controllers.AppointmentController;
import interfaces.NotifyMeListener;
import models.AppointmentDetails;
import pager.AbstractPagerAdapter;
import app.misc.DateLabelUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements NotifyMeListener so that submitReason can write reminder text back into the page's
 * remindMe view.
 */
public final class AppointmentPagerAdapter extends AbstractPagerAdapter implements NotifyMeListener {

   /**
    * Read once in the constructor. Every status branch of instantiateItem compares it to 16 to
    * choose between setBackgroundDrawable and setBackground.
    */
   public final int sdkInt;
   public final AppointmentController listener;
   public final AppointmentDetailsActivity activity;
   /**
    * Raw list whose elements instantiateItem casts to AppointmentDetails. Its size is the page
    * count that getCount reports.
    */
   public final ArrayList items;
   /**
    * Set at the start of each instantiateItem call and read by updateButtonStates. A ViewPager
    * also builds pages next to the visible one, so this can hold a neighbouring page's item rather
    * than the one on screen.
    */
   public AppointmentDetails currentItem;
   /**
    * instantiateItem reassigns this field and every view field below on each call. Afterwards they
    * point at the views of the page it just built.
    */
   public LinearLayout actionsLayout;
   public Button statusButton;

   public TextView stateText;
   public TextView appointmentLabel;
   public TextView appointmentStateText;
   public ImageView statusIcon;
   public LinearLayout cancelledLayout;
   public LinearLayout activeLayout;
   public RelativeLayout reasonLayout;
   public RelativeLayout cancelBanner;
   public View dividerView;
   public LinearLayout cardLayout;
   public RelativeLayout statusBackground;
   public RelativeLayout slotLayout;
   public RelativeLayout checkInLayout;
   public RelativeLayout badgeLayout;
   public RelativeLayout vendorLayout;
   public RelativeLayout notifyLayout;
   public RelativeLayout tokenLayout;
   public RelativeLayout countLayout;

   public TextView codeTextView;
   public TextView etaTextView;
   public TextView outTextView;
   public TextView expected;
   public TextView commentView;
   public TextView countView;
   public TextView lateView;
   public TextView queueTextView;
   public TextView serviceTextView;
   public TextView reasonTextView;
   public TextView notesTextView;
   public TextView inQueue;
   public ImageView vendorImage;
   public TextView titleView;
   public TextView dateTextView;
   public TextView rescheduleBtn;
   public TextView vendorQueueView;
   public TextView guestsTextview;
   public TextView remindMe;
   public ImageView vendorIcon;
   public ImageView notifyIcon;
   public ImageView shareIcon;
   public TextView notifyTitle;
   public TextView vendorNameText;
   public TextView vendorAddressText;
   public TextView serviceText;
   public TextView tokenLabel;
   public TextView tokenTextView;

   /**
    * Formatted in instantiateItem with the pattern "dd MMM yyyy ", which ends in a space. The text
    * before the first space is therefore the two-digit day of the month.
    */
   public String todayDate;
   /**
    * Holds the current item's appointmentDateTime. updateButtonStates splits it on single spaces
    * into day, month name and year, so it must start with those three tokens.
    */
   public String appDate;
   /**
    * Used for ordinalSuffix when the queue position is shown.
    */
   public final DateLabelUtils labelUtils;
   /**
    * Three-letter month names at indexes 0 to 11. updateButtonStates searches it for the
    * appointment's month token to get the month index it passes on.
    */
   public final String[] months;
   /**
    * Day-of-month text taken from todayDate and appDate. Both start empty and are updated only in
    * the last branch of updateButtonStates.
    */
   public String todayDay = "";
   public String appDay = "";


   /**
    * Stores the activity, the item list and the controller, and fixes the SDK level and the month
    * table for the adapter's lifetime.
    */
   public AppointmentPagerAdapter(AppointmentDetailsActivity activity, ArrayList items, AppointmentController listener) {
      this.labelUtils = new DateLabelUtils(10);
      this.appDate = "";
      this.todayDate = "";
      this.sdkInt = Build.VERSION.SDK_INT;
      this.months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

      Calendar.getInstance();
      this.activity = activity;
      this.items = items;
      this.listener = listener;
   }

   /**
    * Returns the PagerAdapter value that marks a page as no longer present. The pager treats every
    * existing page that way instead of keeping it at a stable position.
    */
   @Override
   public final int getItemPosition() {
      return PagerAdapter.POSITION_NONE;
   }

   /**
    * Builds the page at position. It inflates a fresh layout, binds the fields, applies the status
    * styling, fills in the text, adjusts the buttons through updateButtonStates, sets the
    * listeners, adds the view to container and returns it as the page key.
    */
   @Override
   public final Object instantiateItem(ViewPager container, int position) {
      LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // With a null root the inflated view is not attached here. container.addView at the end of
      // the method attaches it.
      @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.page_appointment_details, null);

      cancelBanner = view.findViewById(R.id.banner_layout);
      cardLayout = view.findViewById(R.id.content_layout);

      this.statusButton = view.findViewById(R.id.status_button);
      cancelledLayout = view.findViewById(R.id.cancelled_parent);
      activeLayout = view.findViewById(R.id.active_parent);

      reasonLayout = view.findViewById(R.id.reason_layout);

      statusIcon = view.findViewById(R.id.status_icon);

      // slotLayout is the details row that the status branches enable or disable.
      slotLayout = view.findViewById(R.id.view_details_layout);
      checkInLayout = view.findViewById(R.id.check_in_layout);
      // badgeLayout and checkInLayout hold the same check_in_layout view. Visibility changes made
      // through badgeLayout therefore act on the view that gets the check-in listener.
      badgeLayout = view.findViewById(R.id.check_in_layout);

      view.findViewById(R.id.divider_view);
      // Shows the guest count with a leading plus sign when vendorQueueId is not 0.
      vendorQueueView = view.findViewById(R.id.vendor_queue_id_view);
      vendorLayout = view.findViewById(R.id.alpha_queue_layout);
      dividerView = view.findViewById(R.id.divider_view);

      // notifyLayout is the reminder row. Its enabled state decides whether its click listener can
      // fire.
      notifyLayout = view.findViewById(R.id.remind_me_layout);
      countLayout = view.findViewById(R.id.queue_no_layout);
      remindMe = view.findViewById(R.id.rem_text_view);
      tokenLayout = view.findViewById(R.id.token_layout);

      guestsTextview = view.findViewById(R.id.guest_text_view);

      vendorImage = view.findViewById(R.id.alpha_rb_green_image_view);

      this.outTextView = view.findViewById(R.id.out_text_view);
      this.lateView = view.findViewById(R.id.late_text_view);
      this.rescheduleBtn = view.findViewById(R.id.rescheduleBtn_view);

      actionsLayout = view.findViewById(R.id.action_layout);
      ImageView locationView = view.findViewById(R.id.location_view);

      notifyTitle = view.findViewById(R.id.sh_title_view);
      statusBackground = view.findViewById(R.id.status_background);
      notifyIcon = view.findViewById(R.id.f_locate_image_view);
      this.titleView = view.findViewById(R.id.sh_title_view);
      // vendorIcon is the same view as notifyIcon, and titleView is the same view as
      // notifyTitle. The Glide logo load and the title colours set per status therefore land
      // on the notify row's views.
      vendorIcon = view.findViewById(R.id.f_locate_image_view);
      this.vendorNameText = view.findViewById(R.id.alpha_name_text_view);
      this.vendorAddressText = view.findViewById(R.id.alpha_address_text_view);
      this.dateTextView = view.findViewById(R.id.date_text_view);
      queueTextView = view.findViewById(R.id.queue_text_view);
      this.serviceText = view.findViewById(R.id.service_view);
      serviceTextView = view.findViewById(R.id.service_text_view);
      etaTextView = view.findViewById(R.id.eta_text_view);
      tokenLabel = view.findViewById(R.id.token_label_view);
      tokenTextView = view.findViewById(R.id.token_text_view);
      codeTextView = view.findViewById(R.id.code_text_view);
      this.stateText = view.findViewById(R.id.status_text_view);
      this.appointmentLabel = view.findViewById(R.id.appointment_label);
      this.appointmentStateText = view.findViewById(R.id.status_text_holder);
      this.expected = view.findViewById(R.id.expected_holder);
      this.countView = view.findViewById(R.id.counter_text_view);
      this.inQueue = view.findViewById(R.id.queue_counter);
      this.commentView = view.findViewById(R.id.dialog_view);
      this.reasonTextView = view.findViewById(R.id.comment_label_view);
      this.notesTextView = view.findViewById(R.id.note_text_view);
      final TextView visible = view.findViewById(R.id.submit);
      shareIcon = view.findViewById(R.id.icon_next);

      // The formatted value starts with the two-digit day, followed by the abbreviated month, the
      // year and a trailing space.
      this.todayDate = (String) DateFormat.format("dd MMM yyyy ", new Date().getTime());
      // Each static label comes from DateLabelUtils.lookupLabel, called with a numeric key, the
      // activity and an English text.
      queueTextView.setText(DateLabelUtils.lookupLabel(152, this.activity, "Queue") + " : ");
      serviceTextView.setText(DateLabelUtils.lookupLabel(136, this.activity, "Service") + " : ");
      tokenLabel.setText(DateLabelUtils.lookupLabel(137, this.activity, "Your Token"));
      codeTextView.setText(DateLabelUtils.lookupLabel(33, this.activity, "Show this code when called upon"));
      appointmentLabel.setText(DateLabelUtils.lookupLabel(24, this.activity, "Appointment At"));
      expected.setText(DateLabelUtils.lookupLabel(31, this.activity, "Expected At"));
      inQueue.setText(DateLabelUtils.lookupLabel(74, this.activity, "In the Queue"));
      guestsTextview.setText(DateLabelUtils.lookupLabel(26, this.activity, "Total Guests"));
      notifyTitle.setText(DateLabelUtils.lookupLabel(50, this.activity, "Notify Me"));
      rescheduleBtn.setText(DateLabelUtils.lookupLabel(35, this.activity, "Reschedule"));
      outTextView.setText(DateLabelUtils.lookupLabel(140, this.activity, "I'm out"));
      lateView.setText(DateLabelUtils.lookupLabel(37, this.activity, "I'll be late"));
      // This reminder text applies to statuses without their own reminder line. Statuses 2, 4, 9
      // and 13 replace it with minutesBefore and peopleAhead in the switch below.
      remindMe.setText(DateLabelUtils.lookupLabel(201, this.activity, "15 min before"));
      final LinearLayout footerLayout = view.findViewById(R.id.footer_layout);
      // This empty listener is replaced at the end of this method, before the view is
      // returned.
      this.vendorNameText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      });
      // position comes from the pager within 0 to getCount() - 1. An element that is not an
      // AppointmentDetails throws ClassCastException here.
      currentItem = (AppointmentDetails) items.get(position);
      // The queueCount check further down keeps a hidden count hidden.
      if (currentItem.countHidden == 1) {
         countLayout.setVisibility(View.INVISIBLE);
      } else {
         countLayout.setVisibility(View.VISIBLE);
      }

      // The status picks the card style. Statuses 1, 2, 4, 9 and 13 show activeLayout with the
      // action buttons, while 3, 12 and any other value show cancelledLayout, the cancel banner,
      // the reason row and the reschedule button. Each page is freshly inflated, so a view that a
      // branch does not touch keeps its layout default.
      switch (currentItem.status) {
         case 1:
            // sdkInt is the SDK level. Below 16 (Jelly Bean), View.setBackground is missing, so
            // setBackgroundDrawable is used there.
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.pending_shape));
               outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.out_pending_background));
               lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.network_card_shape));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.pending_shape));
               outTextView.setBackground(DrawableLoader.load(activity, R.drawable.out_pending_background));
               lateView.setBackground(DrawableLoader.load(activity, R.drawable.network_card_shape));
            }
            // Status 1 disables the details and reminder rows and uses the pending colours.
            slotLayout.setEnabled(false);
            slotLayout.setClickable(false);
            notifyLayout.setEnabled(false);
            notifyLayout.setClickable(false);
            this.titleView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.appointmentStateText.setTextColor(ColorLoader.load(this.activity, R.color.black));
            this.stateText.setTextColor(ColorLoader.load(this.activity, R.color.black));
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.pending_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.pending_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.late_pending_color));
            this.actionsLayout.setVisibility(View.VISIBLE);
            this.rescheduleBtn.setVisibility(View.GONE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.pending_color));
            activeLayout.setVisibility(View.VISIBLE);
            cancelledLayout.setVisibility(View.GONE);
            statusIcon.setImageDrawable(DrawableLoader.load(activity, R.drawable.info_icon_info));
            // For status 1 the badge stays gone. The vendorQueueId check below only ever sets it
            // INVISIBLE and never makes it visible again.
            badgeLayout.setVisibility(View.GONE);
            // This GONE is temporary, because the vendorQueueId check below sets dividerView
            // visibility again.
            dividerView.setVisibility(View.GONE);
            break;
         // Status 2 is the only status that leaves both the details row and the reminder row
         // enabled. updateButtonStates disables them again when the date has passed.
         case 2:
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.out_selected_background));
               lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.out_selected_background));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackground(DrawableLoader.load(activity, R.drawable.out_selected_background));
               lateView.setBackground(DrawableLoader.load(activity, R.drawable.out_selected_background));
            }
            // Without peopleAhead the line holds minutesBefore and the min-before label. Otherwise
            // the count of people ahead and its label follow. For example, with minutesBefore 10
            // and peopleAhead 2, the text is 10, the min-before label, a comma, 2 and the persons
            // label.
            if (currentItem.peopleAhead == null) {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + " ");
            } else {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + ", " + currentItem.peopleAhead + " " + DateLabelUtils.lookupLabel(263, this.activity, " persons before me"));
            }
            slotLayout.setEnabled(true);
            slotLayout.setClickable(true);
            this.titleView.setTextColor(ColorLoader.load(this.activity, R.color.white));
            this.stateText.setTextColor(ColorLoader.load(this.activity, R.color.black));
            // 0xff000000 is opaque black given as a raw ARGB int, not a colour resource.
            this.appointmentStateText.setTextColor(0xff000000);
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.invited_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            this.actionsLayout.setVisibility(View.VISIBLE);
            this.rescheduleBtn.setVisibility(View.GONE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            activeLayout.setVisibility(View.VISIBLE);
            cancelledLayout.setVisibility(View.GONE);
            notifyLayout.setEnabled(true);
            notifyLayout.setClickable(true);
            badgeLayout.setVisibility(View.VISIBLE);
            break;
         // Status 3 sets only the card background. The out and late views sit in actionsLayout,
         // which this branch hides.
         case 3:
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.inactive_shape));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.inactive_shape));
            }
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.cancelled_selected_color));
            this.actionsLayout.setVisibility(View.GONE);
            this.rescheduleBtn.setVisibility(View.VISIBLE);
            cancelBanner.setVisibility(View.VISIBLE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.cancelled_selected_color));
            activeLayout.setVisibility(View.GONE);
            // Hides the vendor row only for this status and status 12.
            vendorLayout.setVisibility(View.GONE);
            cancelledLayout.setVisibility(View.VISIBLE);
            reasonLayout.setVisibility(View.VISIBLE);
            this.reasonTextView.setText(DateLabelUtils.lookupLabel(34, this.activity, "Comment from vendor"));
            // Clears the card's padding for the cancelled-style layout.
            cardLayout.setPadding(0, 0, 0, 0);
            break;
         // Status 4 enables slotLayout first, but the disable calls later in the same branch undo
         // that, so the details and reminder rows end up disabled.
         case 4:
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
               lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
               lateView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            }
            if (currentItem.peopleAhead == null) {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + " ");
            } else {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + ", " + currentItem.peopleAhead + " " + DateLabelUtils.lookupLabel(263, this.activity, " persons before me"));
            }
            slotLayout.setEnabled(true);
            slotLayout.setClickable(true);
            this.titleView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.statusIcon.setImageDrawable(DrawableLoader.load(activity, R.drawable.info_icon_info));
            this.appointmentStateText.setTextColor(ColorLoader.load(this.activity, R.color.black));
            this.stateText.setTextColor(0xff000000);
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.invited_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.actionsLayout.setVisibility(View.VISIBLE);
            this.rescheduleBtn.setVisibility(View.GONE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            activeLayout.setVisibility(View.VISIBLE);
            cancelledLayout.setVisibility(View.GONE);
            slotLayout.setEnabled(false);
            slotLayout.setClickable(false);
            notifyLayout.setEnabled(false);
            notifyLayout.setClickable(false);
            badgeLayout.setVisibility(View.VISIBLE);
            break;
         // Status 9 is styled the same as status 4. The only difference is which of the two state
         // texts gets the raw black value and which gets the black resource.
         case 9:
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
               lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
               lateView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            }
            if (currentItem.peopleAhead == null) {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + " ");
            } else {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + ", " + currentItem.peopleAhead + " " + DateLabelUtils.lookupLabel(263, this.activity, " persons before me"));
            }
            slotLayout.setEnabled(true);
            slotLayout.setClickable(true);
            this.titleView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.statusIcon.setImageDrawable(DrawableLoader.load(activity, R.drawable.info_icon_info));
            this.appointmentStateText.setTextColor(0xff000000);
            this.stateText.setTextColor(ColorLoader.load(this.activity, R.color.black));
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.invited_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.actionsLayout.setVisibility(View.VISIBLE);
            this.rescheduleBtn.setVisibility(View.GONE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            activeLayout.setVisibility(View.VISIBLE);
            cancelledLayout.setVisibility(View.GONE);
            slotLayout.setEnabled(false);
            slotLayout.setClickable(false);
            notifyLayout.setEnabled(false);
            notifyLayout.setClickable(false);
            badgeLayout.setVisibility(View.VISIBLE);
            break;
         // Status 12 matches status 3 except for the reason label key.
         case 12:
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.inactive_shape));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.inactive_shape));
            }
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.cancelled_selected_color));
            this.actionsLayout.setVisibility(View.GONE);
            this.rescheduleBtn.setVisibility(View.VISIBLE);
            cancelBanner.setVisibility(View.VISIBLE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.cancelled_selected_color));
            activeLayout.setVisibility(View.GONE);
            vendorLayout.setVisibility(View.GONE);
            cancelledLayout.setVisibility(View.VISIBLE);
            reasonLayout.setVisibility(View.VISIBLE);
            this.reasonTextView.setText(DateLabelUtils.lookupLabel(212, this.activity, "Reason for cancellation"));
            cardLayout.setPadding(0, 0, 0, 0);
            break;
         // Status 13 repeats the status 4 styling exactly.
         case 13:
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
               lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.active_shape));
               outTextView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
               lateView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            }
            if (currentItem.peopleAhead == null) {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + " ");
            } else {
               remindMe.setText(currentItem.minutesBefore + " " + DateLabelUtils.lookupLabel(262, this.activity, "min before") + ", " + currentItem.peopleAhead + " " + DateLabelUtils.lookupLabel(263, this.activity, " persons before me"));
            }
            slotLayout.setEnabled(true);
            slotLayout.setClickable(true);
            this.titleView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.statusIcon.setImageDrawable(DrawableLoader.load(activity, R.drawable.info_icon_info));
            this.appointmentStateText.setTextColor(ColorLoader.load(this.activity, R.color.black));
            this.stateText.setTextColor(0xff000000);
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.invited_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            this.actionsLayout.setVisibility(View.VISIBLE);
            this.rescheduleBtn.setVisibility(View.GONE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            activeLayout.setVisibility(View.VISIBLE);
            cancelledLayout.setVisibility(View.GONE);
            slotLayout.setEnabled(false);
            slotLayout.setClickable(false);
            notifyLayout.setEnabled(false);
            notifyLayout.setClickable(false);
            badgeLayout.setVisibility(View.VISIBLE);
            break;

         // Any other status gets the cancelled style with the vendor-comment label, like status 3.
         // The difference is that vendorLayout keeps its layout visibility.
         default:
            if (this.sdkInt < 16) {
               cardLayout.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.inactive_shape));
            } else {
               cardLayout.setBackground(DrawableLoader.load(activity, R.drawable.inactive_shape));
            }
            this.statusBackground.setBackgroundColor(this.activity.getResources().getColor(R.color.cancelled_selected_color));
            this.actionsLayout.setVisibility(View.GONE);
            this.rescheduleBtn.setVisibility(View.VISIBLE);
            cancelBanner.setVisibility(View.VISIBLE);
            this.statusButton.setText(DateLabelUtils.getLabelName(this.activity, currentItem.statusKey));
            statusButton.setTextColor(ColorLoader.load(this.activity, R.color.cancelled_selected_color));
            activeLayout.setVisibility(View.GONE);
            cancelledLayout.setVisibility(View.VISIBLE);
            reasonLayout.setVisibility(View.VISIBLE);
            this.reasonTextView.setText(DateLabelUtils.lookupLabel(34, this.activity, "Comment from vendor"));
            cardLayout.setPadding(0, 0, 0, 0);
            break;
      }

      // Glide loads the logo asynchronously from a fixed base address followed by vendorLogoPath,
      // center-cropped into vendorIcon.
      Glide.with(this.activity).load("https://images.example/" + currentItem.vendorLogoPath).centerCrop().into(this.vendorIcon);

      // vendorName, vendorAddress, expectedTime and comment must be non-null, because equals is
      // called on them. The text "null" is what marks a missing value here, and it is shown as
      // empty text or a default label.
      if (currentItem.vendorName.equals("null")) {
         this.vendorNameText.setText("");
      } else {

         this.vendorNameText.setText(currentItem.vendorName);
      }
      if (currentItem.vendorAddress.equals("null")) {
         this.vendorAddressText.setText("");
      } else {
         this.vendorAddressText.setText(currentItem.vendorAddress);
      }

      this.appDate = currentItem.appointmentDateTime;
      // Splits on runs of whitespace. Index 0 is the day, index 1 the month token to translate and
      // index 2 the year.
      String[] separated1 = appDate.split("\\s+");
      for (int i = 0; i < separated1.length; i++) {
         System.out.println("#@ app date spliter : " + separated1[i]);
      }
      // The catch covers values with fewer than three tokens and any failure in getLabelName, and
      // shows the raw appointmentDateTime instead. Tokens after the third, such as a time, are
      // dropped from the label.
      String labelDate = null;
      try {
         labelDate = separated1[0] + " " + DateLabelUtils.getLabelName(this.activity, separated1[1]) + " " + separated1[2];
      } catch (Exception e) {
         labelDate = currentItem.appointmentDateTime;
      }
      this.dateTextView.setText(labelDate);

      if (currentItem.expectedTime.equals("null")) {
         this.etaTextView.setText("");
      } else {
         this.etaTextView.setText(currentItem.expectedTime);
      }

      this.serviceText.setText(currentItem.serviceName);
      this.tokenTextView.setText(currentItem.tokenCode);
      this.stateText.setText(currentItem.stateLabel);
      // notesTextView receives the same stateLabel as stateText.
      this.notesTextView.setText(currentItem.stateLabel);
      this.appointmentStateText.setText(currentItem.appointmentState);

      if (currentItem.comment.equals("null")) {
         this.commentView.setText(DateLabelUtils.lookupLabel(308, this.activity, "No comment added by Vendor"));
      } else {
         try {
            // A comment containing "Other" is split at its first colon. The part before it is
            // translated and the rest is kept as written, so "Other: left early" becomes the
            // "Other" label, a colon and " left early". Without a colon, index 1 is missing, and
            // the catch shows the raw comment.
            if (currentItem.comment.contains("Other")) {
               String[] separated11 = currentItem.comment.split(":", 2);
               this.commentView.setText(DateLabelUtils.getLabelName(this.activity, separated11[0]) + ":" + separated11[1]);
            } else {
               // Any other comment is treated as a whole label key for getLabelName.
               this.commentView.setText(DateLabelUtils.getLabelName(this.activity, currentItem.comment));
               System.out.println("#@ Check IF else" + currentItem.comment);
            }
         } catch (Exception e) {
            this.commentView.setText(currentItem.comment);
         }
      }

      // A queueCount of 0 or below, or countHidden 1, hides the position. Otherwise the number is
      // shown with its ordinal suffix as a small superscript, parsed from HTML. dividerView ends up
      // invisible in both branches, and its final state is decided by the vendorQueueId check below.
      if (currentItem.queueCount < 1 || currentItem.countHidden == 1) {
         System.out.println("find 123456 invisble " + currentItem.queueCount);
         countLayout.setVisibility(View.INVISIBLE);
         dividerView.setVisibility(View.INVISIBLE);
      } else {
         System.out.println("find 123456 visble " + currentItem.queueCount);
         countLayout.setVisibility(View.VISIBLE);
         dividerView.setVisibility(View.INVISIBLE);
         // Queue position with its ordinal suffix rendered as superscript
         String positionHtml = currentItem.queueCount + "<sup><small>" + this.labelUtils.ordinalSuffix(this.activity, currentItem.queueCount) + "</small></sup>";
         this.countView.setText(Html.fromHtml(positionHtml));
      }

      // vendorQueueId holds the guest count. 0 hides the badge, which is the check-in layout whose
      // click does nothing without guests. Other values are shown with a plus sign; for example, 1
      // shows "+1". This is the last place dividerView visibility is set.
      if (currentItem.vendorQueueId == 0) {
         this.badgeLayout.setVisibility(View.INVISIBLE);
         System.out.println("find VendorQueueID INVISIBLE " + currentItem.vendorQueueId);
         dividerView.setVisibility(View.INVISIBLE);
      } else {
         vendorQueueView.setText("+" + currentItem.vendorQueueId);
         // Only this branch touches vendorImage. With a count of 0 its visibility stays as
         // inflated.
         this.vendorImage.setVisibility(View.VISIBLE);
         System.out.println("find VendorQueueID VISIBLE " + currentItem.vendorQueueId);
         dividerView.setVisibility(View.VISIBLE);
      }

      // Runs after the status switch. The enabled states, text colours and backgrounds it sets on
      // outTextView, lateView, slotLayout and notifyLayout replace the ones the switch chose. It
      // reads this.currentItem, so it must stay after currentItem is assigned above.
      this.updateButtonStates(this.appDate, currentItem.isFuture);

      // Each listener gets this adapter and, in most cases, the current item and position. They
      // keep this page's item even after currentItem is reassigned for another page.
      this.outTextView.setOnClickListener(new AppointmentDialogListener(this, currentItem, position, 0));
      this.lateView.setOnClickListener(new AppointmentDialogListener(this, currentItem, position, 1));
      tokenLayout.setOnClickListener(new ActionClickListener(this, position, currentItem));
      checkInLayout.setOnClickListener(new AppointmentDialogListener(this, currentItem, position, 2));
      // setOnClickListener makes a view clickable again, which undoes the earlier
      // setClickable(false). A disabled notifyLayout still does not deliver the click, because it
      // is not enabled.
      notifyLayout.setOnClickListener(new ItemClickHandler(this, position, currentItem, 0));
      rescheduleBtn.setOnClickListener(new AppointmentClickListener(this, currentItem));
      shareIcon.setOnClickListener(new AppointmentClickListener(this, currentItem, position, 2));
      notifyIcon.setOnClickListener(new AppointmentClickListener(this, currentItem, position, 3));
      // This replaces the placeholder listener set on vendorNameText earlier in the method.
      vendorNameText.setOnClickListener(new AppointmentClickListener(this, currentItem, position, 0));
      // The returned view is itself the page key, which isViewFromObject checks by identity.
      container.addView(view);
      return view;
   }

   @Override
   public final void submitReason(String Note, int pos, String message2) {
      remindMe.setText(Note);
   }

   @Override
   public final void destroyItem(ViewPager container, Object object) {
      container.removeView((View) object);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   // Enables or disables the "out" and "late" buttons depending on whether the appointment date has passed
   public final void updateButtonStates(String appDate, boolean isfuture) {
      // appDate must have at least three single-space-separated tokens: a numeric day, a month
      // matching the months table, and a numeric year. Fewer tokens throw
      // ArrayIndexOutOfBoundsException, and non-numeric day or year throw NumberFormatException.
      // Nothing here catches either. Consecutive spaces produce empty tokens that shift the
      // positions.
      final String[] separated = appDate.split(" ");
      // If the month token matches no entry, monthIndex stays at -1, and that is the value passed
      // on.
      int monthIndex = -1;
      for (int i = 0; i < this.months.length; i++) {
         if (separated[1].equals(this.months[i])) {
            monthIndex = i;
            break;
         }
      }
      // Takes year, month index and day. A false result sends control to the past-date branch.
      // Otherwise isfuture chooses between the future branch and the general branch.
      boolean isDateLater = DateLabelUtils.isDateTodayOrLater(Integer.parseInt(separated[2]), monthIndex, Integer.parseInt(separated[0]));
      // Past date: out and late are disabled for every status, and only their styling depends on
      // the status.
      if (!isDateLater) {
         System.out.println("find deep" + DateLabelUtils.isDateTodayOrLater(Integer.parseInt(separated[2]), monthIndex, Integer.parseInt(separated[0])));
         System.out.println("find 1");
         this.outTextView.setEnabled(false);
         this.lateView.setEnabled(false);
         // These statuses get the grey disabled look and lose the details and reminder rows. For
         // status 2 this undoes the enabling done in the switch.
         if (currentItem.status == 2 || currentItem.status == 4 || currentItem.status == 9 || currentItem.status == 13) {

            System.out.println("find 2");

            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.disabled_text_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.disabled_text_color));
            // Uses setBackgroundDrawable without the sdkInt check that the switch applies.
            this.outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            this.lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            statusIcon.setImageDrawable(DrawableLoader.load(activity, R.drawable.info_icon_info));
            titleView.setTextColor(ColorLoader.load(this.activity, R.color.late_selected_color));
            slotLayout.setEnabled(false);
            slotLayout.setClickable(false);
            notifyLayout.setEnabled(false);
            notifyLayout.setClickable(false);
         } else {

            System.out.println("find 4");

            // Statuses outside 2, 4, 9 and 13 on a past date keep the pending style, but the
            // buttons stay disabled, as set above.
            this.outTextView.setBackground(DrawableLoader.load(activity, R.drawable.network_card_shape));
            this.lateView.setBackground(DrawableLoader.load(activity, R.drawable.network_card_shape));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.late_pending_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.late_pending_color));

         }
      } else if (isfuture) {
         System.out.println("find 6");
         this.outTextView.setEnabled(true);
         this.lateView.setEnabled(false);

         // In the future branch, lateView stays disabled for every status. Status 2 only restyles
         // it, and statuses 4, 9 and 13 also disable "out".
         if (currentItem.status == 2) {
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
            this.outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.out_selected_background));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.disabled_text_color));
            this.lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.disabled_button_shape));

         } else if (currentItem.status == 4 || currentItem.status == 9 || currentItem.status == 13) {
            this.outTextView.setTextColor(activity.getResources().getColor(R.color.disabled_text_color));
            this.lateView.setTextColor(activity.getResources().getColor(R.color.disabled_text_color));
            this.outTextView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            this.lateView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            this.outTextView.setEnabled(false);
            this.lateView.setEnabled(false);

         } else {

            // Other statuses get the pending style. out stays enabled and late stays disabled,
            // even though late is coloured like an active button.
            this.outTextView.setBackground(DrawableLoader.load(activity, R.drawable.out_pending_background));
            this.lateView.setBackground(DrawableLoader.load(activity, R.drawable.network_card_shape));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.pending_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.late_pending_color));

         }

      } else {

         // Reached when the date is today or later but isfuture is false. Both buttons start
         // enabled, and the status then narrows that.
         System.out.println("find 7");

         this.outTextView.setEnabled(true);
         this.lateView.setEnabled(true);

         // todayDay and appDay keep their previous values when either string has no space.
         // Because they are fields, those values can come from an earlier page.
         if (this.todayDate.contains(" ") && this.appDate.contains(" ")) {
            this.todayDay = this.todayDate.substring(0, this.todayDate.indexOf(" "));
            this.appDay = this.appDate.substring(0, this.appDate.indexOf(" "));
            System.out.println("Find a b " + this.todayDay + this.appDay);
         }

         // The day strings are compared as text. Because todayDay is always two digits, appDay
         // must use the same form to match: "09" equals "09", but "9" does not.
         if (currentItem.status == 2) {
            // Same day: both buttons get the selected style and stay enabled.
            if (todayDay.equals(appDay)) {
               this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
               this.outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.out_selected_background));
               this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
               this.lateView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.out_selected_background));
               System.out.println("find equal to each other ");
            } else {
               this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.out_button_selected_color));
               this.outTextView.setBackgroundDrawable(DrawableLoader.load(activity, R.drawable.out_selected_background));
               System.out.println("Find not equal to each other ");
               this.lateView.setTextColor(activity.getResources().getColor(R.color.disabled_text_color));
               this.lateView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
               this.lateView.setEnabled(false);
            }

         } else if (currentItem.status == 4 || currentItem.status == 9 || currentItem.status == 13) {
            // Statuses 4, 9 and 13 disable both buttons whatever the date comparison gives.
            this.outTextView.setTextColor(activity.getResources().getColor(R.color.disabled_text_color));
            this.lateView.setTextColor(activity.getResources().getColor(R.color.disabled_text_color));
            this.outTextView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            this.lateView.setBackground(DrawableLoader.load(activity, R.drawable.disabled_button_shape));
            this.outTextView.setEnabled(false);
            this.lateView.setEnabled(false);

         } else {

            this.outTextView.setBackground(DrawableLoader.load(activity, R.drawable.out_pending_background));
            this.lateView.setBackground(DrawableLoader.load(activity, R.drawable.network_card_shape));
            this.outTextView.setTextColor(ColorLoader.load(this.activity, R.color.pending_color));
            this.lateView.setTextColor(ColorLoader.load(this.activity, R.color.late_pending_color));

         }
      }
   }
}
