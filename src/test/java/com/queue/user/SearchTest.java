/*
 * Drives the search tab of HomeActivity: recent vendors, a service search within an area that
 * fills a list tab and a map tab, paging of results, and picking the area on
 * SearchLocationActivity. Results and paging live in static AppConstants fields, so clearSearch
 * resets them and signs in before each test. search sets the area's coordinates and text directly,
 * then searchAgain types the service, taps search and waits until both tabs exist and the list
 * shows the expected number of rows. The home controller is kept in a field so later steps can
 * read started intents and replay its lifecycle.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.SearchLocationActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.appointment.MapFragment;
import app.appointment.SearchFragment;
import app.appointment.VendorListFragment;
import config.AppConstants;

/** The search tab, its results list and map, and the choice of the search area. */
public class SearchTest extends AppTest {
    static final String KORAMANGALA = "Koramangala, Bengaluru";

    /**
     * Set by openSearch and used afterwards for started intents and for the lifecycle replay in
     * backToSearch.
     */
    ActivityController<HomeActivity> home;

    @Before
    public void clearSearch() {
        AppConstants.searchResults.clear();
        AppConstants.currentPage = 1;
        AppConstants.isLastPage = false;
        signIn(ASHA);
        // Granted up front, so Home starts with the notification permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    SearchFragment openSearch() {
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(context(), HomeActivity.class).putExtra("Navigation", 2)).setup();
        return (SearchFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
    }

    /** Searches around the Koramangala centre, as if that area had been chosen. */
    SearchFragment search(String text, int expected) {
        SearchFragment search = openSearch();
        // The coordinates and area text are set as a chosen area would leave them, without going
        // through the location screen.
        AppConstants.latitude = "12.9352";
        AppConstants.longitude = "77.6245";
        search.searchAreaInput.setText(KORAMANGALA);
        return searchAgain(search, text, expected);
    }

    static SearchFragment searchAgain(SearchFragment search, String text, int expected) {
        // searchServiceInput is static on SearchFragment, so it is set through the class, not the
        // instance.
        SearchFragment.searchServiceInput.setText(text);
        search.searchButton.performClick();
        // The tabs are laid out (and their pages made) once the results show them.
        waitUntil(() -> search.getChildFragmentManager().getFragments().size() == 2
                && rows(search).getChildCount() == expected);
        return search;
    }

    static VendorListFragment list(SearchFragment search) {
        // Child 0 is the list tab and child 1 the map tab, the order the pager made them in.
        return (VendorListFragment) search.getChildFragmentManager().getFragments().get(0);
    }

    static RecyclerView rows(SearchFragment search) {
        return list(search).recyclerView;
    }

    static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.expandableTextView)).getText().toString());
        return out;
    }

    static int openedVendor(Intent intent) {
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("VENDOR_ID", 0);
    }

    @Test
    public void recentVendorsAreListedAndOpened() throws Exception {
        // The booking makes vendor 4 a recent vendor, the single row waited for below.
        BookingTest.bookCafe(LocalDate.now().plusDays(1), 0);
        SearchFragment search = openSearch();
        waitUntil(() -> search.resultsList.getChildCount() == 1);
        assertEquals(View.GONE, search.noRecentText.getVisibility());
        TextView name = search.resultsList.getChildAt(0).findViewById(R.id.expandableTextView);
        assertEquals("Green Leaf Cafe", name.getText().toString());
        // Lets a second of delayed main-thread work run before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search.resultsList.getChildAt(0).performClick();
        assertEquals(4, openedVendor(shadowOf(home.get()).getNextStartedActivity()));
    }

    @Test
    public void searchListsMatchingVendorsNearestFirst() {
        SearchFragment search = search("ca", 3);
        // Three matches for "ca", in order of distance from the chosen centre.
        assertEquals(List.of("City Care Clinic", "Green Leaf Cafe", "Metro Bank MG Road"), titles(rows(search)));
        // The footer of row 1 opens that row's vendor, id 4.
        rows(search).getChildAt(1).findViewById(R.id.footerFullview).performClick();
        assertEquals(4, openedVendor(shadowOf(home.get()).getNextStartedActivity()));
        // Nothing holds it; cut at "&", "cash " would find the bank's cash deposit.
        SearchFragment.searchServiceInput.setText("cash & carry");
        search.searchButton.performClick();
        waitUntil(() -> search.contentLayout.isShown());
        // With no results the pager stays invisible while the content layout shows.
        assertEquals(View.INVISIBLE, search.viewPager.getVisibility());
    }

    @Test
    public void searchWithoutAnAreaIsRefused() {
        SearchFragment search = openSearch();
        SearchFragment.searchServiceInput.setText("ca");
        search.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Please enter an area or locality", toast.getText().toString());
        // After the refusal the results stay empty.
        assertTrue(AppConstants.searchResults.isEmpty());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // A second search rebuilds the tabs; the list still asks for one page at a time.
        SearchFragment search = searchAgain(search("ca", 3), "", 20);
        VendorListFragment list = list(search);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling by the whole content height goes past the end, which scrollTo clamps to the
        // bottom.
        list.scrollView.scrollTo(0, list.scrollView.getChildAt(0).getHeight());
        // What the next frame does after a scroll (Robolectric draws no frames).
        ReflectionHelpers.callInstanceMethod(list.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The second page adds one vendor, 20 plus 1 making 21; being short, it sets isLastPage.
        waitUntil(() -> rows(search).getAdapter().getItemCount() == 21);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Daily Fresh Yelahanka", titles(rows(search)).get(20));
        assertEquals(2, AppConstants.currentPage);
        assertTrue(AppConstants.isLastPage);
    }

    @Test
    public void mapHasAMarkerPerResultAndItsInfoWindowOpensTheVendor() {
        SearchFragment search = search("ca", 3);
        search.viewPager.setCurrentItem(1);
        MapFragment mapTab = (MapFragment) search.getChildFragmentManager().getFragments().get(1);
        // The map tab's SupportMapFragment holds the GoogleMap whose markers and camera are
        // checked.
        GoogleMap map = ((SupportMapFragment) mapTab.getChildFragmentManager().findFragmentById(R.id.mapView)).map;
        waitUntil(() -> map.markers.size() == 3);
        assertEquals(View.INVISIBLE, mapTab.emptyView.getVisibility());
        assertEquals("Green Leaf Cafe", map.markers.get(1).title);
        // The camera centres on the latitude set in search, at zoom 12.
        assertEquals(12.9352, map.cameraTarget.latitude, 1e-9);
        assertEquals(12f, map.cameraZoom, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the info window of marker 1 opens that vendor, id 4.
        map.clickInfoWindow(map.markers.get(1));
        assertEquals(4, openedVendor(shadowOf(home.get()).getNextStartedActivity()));
    }

    SearchLocationActivity openLocationScreen(SearchFragment search) {
        search.searchAreaInput.performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // The intent the area input started builds the location screen, as the system would.
        return Robolectric.buildActivity(SearchLocationActivity.class, next).setup().get();
    }

    /** Back from the location screen: the search tab searches the chosen area. */
    void backToSearch(SearchFragment search) {
        // Cycling Home from pause back to resume plays the return from the location screen; the
        // wait shows a new search follows it.
        home.pause().stop().restart().start().resume();
        waitUntil(() -> !AppConstants.searchResults.isEmpty());
        assertEquals(AppConstants.searchArea, search.searchAreaInput.getText().toString());
    }

    @Test
    public void aPickedPlaceIsWhatTheSearchThenUses() {
        SearchFragment search = openSearch();
        SearchLocationActivity location = openLocationScreen(search);
        AutocompleteSupportFragment places = (AutocompleteSupportFragment) location.getSupportFragmentManager()
                .findFragmentById(R.id.scr_autocomplete_container);
        // choose hands the place over as if the user had picked it; the screen then finishes.
        places.choose(new Place("Indiranagar", new LatLng(12.9784, 77.6408)));
        assertTrue(location.isFinishing());
        backToSearch(search);
        waitUntil(() -> search.getChildFragmentManager().getFragments().size() == 2 && rows(search).getChildCount() > 0);
        // The vendor nearest the picked point heads the list.
        assertEquals("Sharp Cuts Salon", titles(rows(search)).get(0));
    }

    @Test
    public void aRecentAreaIsListedAndChosen() {
        SearchFragment search = search("ca", 3);
        SearchLocationActivity location = openLocationScreen(search);
        // The earlier search stored its area, so exactly one recent area is listed.
        waitUntil(() -> location.recentList.getChildCount() == 1);
        // Clearing the coordinates shows that the recent entry restores them, checked after
        // returning.
        AppConstants.latitude = AppConstants.longitude = "";
        location.recentList.getChildAt(0).findViewById(R.id.location_label).performClick();
        assertTrue(location.isFinishing());
        assertEquals(KORAMANGALA, AppConstants.searchArea);
        backToSearch(search);
        assertEquals("12.9352", AppConstants.latitude);
    }

    @Test
    public void theCurrentLocationIsLookedUpAndTheScreenCloses() {
        SearchLocationActivity location = openLocationScreen(openSearch());
        shadowOf(location.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = location.locationManager;
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9756);
        here.setLongitude(77.605);
        // The simulated location is set on the manager before the tap, so the lookup finds it.
        shadowOf(manager).simulateLocation(here);
        location.currentLocationText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric's Geocoder knows no address, so the area stays unset.
        assertTrue(location.isFinishing());
        assertEquals("", AppConstants.searchArea);
    }
}
