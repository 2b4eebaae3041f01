/*
 * Turns a dashboard reply into the appointment list shown by AppointmentsFragment. onStart shows
 * the loader. handleJsonResponse checks the Status field, rebuilds the fragment's appointments and
 * dayIndicators lists from the Response array, installs a fresh adapter and scrolls the day strip.
 * onMasterResponseFail only hides the loader. The listener keeps no state of its own and reads and
 * writes the fragment's public fields directly, so the fragment's views and lists must exist
 * before a reply arrives.
 */
package app.appointment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.pager.AppointmentListAdapter;
import app.queue.handlers.QueueResponseHandler;
import api.ApiResponseListener;
import models.AppointmentItem;
import models.AppointmentItem3;
import runnables.DismissProgressRunnable;
import app.util.JsonResponseUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the dashboard appointment list to AppointmentsFragment. It rebuilds the fragment's lists
 * and adapter, then scrolls the day strip toward the selected day.
 */
public final class DashboardResponseListener implements ApiResponseListener {

    public final AppointmentsFragment fragment;

    public DashboardResponseListener(AppointmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        System.out.println("#@ Search Veser Details API start  :");
        // The loader is tied to the fragment's activity. It is hidden later, either by the delayed
        // runnable posted at the end of handleJsonResponse or by onMasterResponseFail.
        QueueResponseHandler.showLoader(fragment.getActivity());
    }

    @Override
    public void handleJsonResponse(JSONObject jsonObject) throws JSONException {
        // When the status check fails, neither list nor any view is touched; only the delayed
        // dismiss at the end of the method still runs.
        if (JsonResponseUtil.checkStatus(jsonObject, new StringBuilder("#@ Response of Dashboard details : "), System.out, "Status")) {
            // Both lists are cleared before parsing, so a reload replaces the previous entries
            // instead of appending to them. They are then filled in step, one entry each per array
            // element, so they keep equal sizes.
            fragment.appointments.clear();
            fragment.dayIndicators.clear();

            JSONArray jsonArray = jsonObject.getJSONArray("Response");

            // An empty Response array shows emptyLayout and hides the recycler, leaving both lists
            // empty and the previous adapter in place.
            if (jsonArray.length() != 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.appointmentsRecycler.setVisibility(View.VISIBLE);

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Every get call below throws JSONException when its key is missing or holds
                    // the wrong type. That ends the loop with the lists partly filled, skips the
                    // adapter rebuild and the day scroll, and also skips the delayed dismiss
                    // posted at the end of the method.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    AppointmentItem3 item3 = new AppointmentItem3();
                    AppointmentItem item = new AppointmentItem();

                    item3.expectedTime = jsonObject1.getString("ExpectedAt");
                    item3.appointmentId = jsonObject1.getInt("Id");
                    item.appointmentId = jsonObject1.getInt("Id");
                    item3.appointmentTime = jsonObject1.getString("AppoAt");
                    item3.queueNumber = jsonObject1.getString("InQueue");
                    jsonObject1.getString("Total");
                    item3.type = jsonObject1.getString("QueueType");
                    jsonObject1.getInt("QueueType");
                    item3.description = jsonObject1.getString("Address");
                    item3.title = jsonObject1.getString("BusinessName");

                    item3.layoutType = jsonObject1.getInt("StatusFid");
                    item3.status = jsonObject1.getString("StatusName");
                    jsonObject1.getString("StatusName");
                    item3.subtitle = jsonObject1.getString("QueueName");
                    jsonObject1.getInt("QueueNo");
                    jsonObject1.getInt("VendorQueueId");
                    jsonObject1.getInt("VendorQueueId");
                    item3.imagePath = jsonObject1.getString("ProfilePic");
                    item3.visitors = jsonObject1.getString("PersonWithMe");
                    jsonObject1.getString("ExpServe");
                    item3.isUpcoming = jsonObject1.getBoolean("IsUpcoming");
                    item3.hasAction = jsonObject1.getBoolean("IsMsgExists");

                    fragment.appointments.add(item3);
                    fragment.dayIndicators.add(item);
                }

                fragment.appointmentsRecycler.setNestedScrollingEnabled(false);
                // A new adapter is built on each successful reply over the fragment's own
                // appointments list, its search callback and selectedDate, and the recycler gets a
                // new vertical layout manager along with it.
                fragment.appointmentAdapter = new AppointmentListAdapter(
                        fragment.getActivity(),
                        fragment.appointments,
                        fragment.searchResultCallback,
                        fragment.selectedDate
                );

                fragment.appointmentsRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.VERTICAL, false));
                fragment.appointmentsRecycler.setAdapter(fragment.appointmentAdapter);
                fragment.monthIndicatorAdapter.notifyDataSetChanged();

                System.out.println("#@ Checkmydate " + fragment.selectedDay);

                // The loop does not stop at the first match, so if several entries share the
                // selected day the last one decides the scroll. It requests position j - 5 rather
                // than j: a match at index 12 requests position 7, and a match below index 5 gives
                // a negative position.
                for (int j = 0; j < fragment.days.size(); j++) {
                    if (fragment.selectedDay == fragment.days.get(j).day) {
                        fragment.dayRecycler.scrollToPosition(j - 5);
                        System.out.println("#@ Checkmydate3 " + fragment.selectedDay);
                        System.out.println("#@ Checkmydate1 " + fragment.days.get(j).day);
                        System.out.println("#@ Checkmydate2 " + fragment.days.size());
                    }
                }
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.appointmentsRecycler.setVisibility(View.GONE);
            }
        }

        // Posted on every call, whatever the status, so the loader is dismissed half a second
        // after the reply is handled. The no-argument Handler binds to the calling thread's
        // looper.
        new Handler().postDelayed(new DismissProgressRunnable(4), 500L);
    }

    @Override
    public void onMasterResponseFail(String errorMessage) {
        // On failure only the loader is hidden; the lists, adapter and visibility left by the
        // previous reply stay as they were.
        QueueResponseHandler.hideLoader();
    }

}
