// Stands in for the app's backend service: the state (users, OTPs, appointments, notifications,
// searched areas) and every endpoint the app calls, computed from that state and from the seed
// data file seed.json (languages, labels, vendors with queues, services, hours, reasons, FAQs,
// contact details). BackendServer carries the requests here over HTTPS.
package server;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Api {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    static final int BOOKED = 2, LATE = 4, CANCELLED = 12;
    static final long OTP_LIFETIME_MS = 10 * 60 * 1000;

    static final class User { int id, lang; String cc, mobile, first, last; boolean signedIn; }
    static final class Otp { String code, sms; long sentAt; }
    static final class Appt {
        int id, userId, queueId, serviceId, slotId, queueNo, persons, notiId, status, at, expected;
        LocalDate date; String token, personBefore, reason; boolean late;
    }
    static final class Noti { int userId; boolean read; JSONObject entry; }
    static final class Area { int id, userId; String search, name; double lat, lng; LocalDateTime made; }

    final JSONObject seed;
    final Map<Integer, JSONObject> vendors = new LinkedHashMap<>(), queues = new HashMap<>(), services = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>(), lastSent = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final List<Appt> appts = new ArrayList<>();
    final List<Noti> notis = new ArrayList<>();
    final List<Area> areas = new ArrayList<>();
    final Random random = new Random();
    int nextUser, nextAppt, nextNoti, nextArea;
    JSONObject app; // the app version on sale: {VersionNo, Priority}
    JSONObject reasons; // the reason lists offered: {OutMaster, LateMaster, NotifyMaster}

    Api() throws Exception {
        try (InputStream in = Api.class.getResourceAsStream("seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (JSONObject v : list(seed.getJSONArray("Vendors"))) {
            vendors.put(v.getInt("Id"), v);
            for (JSONObject s : list(v.getJSONArray("Services"))) services.put(s.getInt("Id"), s.put("VendorId", v.getInt("Id")));
            for (JSONObject q : list(v.getJSONArray("Queues"))) queues.put(q.getInt("Id"), q.put("VendorId", v.getInt("Id")));
        }
        reset();
    }

    /** Back to the seed state: the seeded users and nothing else. */
    void reset() throws JSONException {
        users.clear(); otps.clear(); lastSent.clear(); verified.clear(); appts.clear(); notis.clear(); areas.clear();
        for (JSONObject s : list(seed.getJSONArray("Users"))) {
            User u = new User();
            u.id = s.getInt("Id"); u.cc = s.getString("CountryCode"); u.mobile = s.getString("MobileNo");
            u.first = s.getString("FirstName"); u.last = s.getString("LastName"); u.lang = s.getInt("PrefLangId");
            u.signedIn = s.getBoolean("SignedIn");
            users.put(u.id, u);
        }
        nextUser = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        nextAppt = 1; nextNoti = 1; nextArea = 1;
        app = new JSONObject(seed.getJSONObject("App").toString());
        reasons = new JSONObject(seed.getJSONObject("Reasons").toString());
    }

    /** Answers one API call; route is "folder/name" in lower case. Null means no such endpoint. */
    JSONObject call(String route, Map<String, String> q, JSONObject body) throws JSONException {
        switch (route) {
            case "common/getlangauges": return ok(seed.getJSONArray("Languages"), "Success");
            case "common/getlangtranslation": return translations(num(q.get("LangId")));
            case "user/getuserappversion": return ok(app, "Success");
            case "user/usersendotpcountrycode": case "user/resendotp": return sendOtp(q);
            case "user/userverifyotpcountrycode": return verifyOtp(q);
            case "user/registerusercountrycode": return register(body);
            case "user/getprofileinfosettings": return profile(q);
            case "user/signoutuser": return signOut(q);
            case "user/deleteusermobileuserid": return delete(q);
            case "user/getnotificationsfiltercount": return unread(q);
            case "user/getnotificationsuser": return notifications(q);
            case "user/getappodatewisemonth": return month(q);
            case "user/getuserappointments": return appointments(q);
            case "user/getappointmentdetails": return details(q);
            case "user/getmasterreason": return ok(reasons, "Success");
            case "user/addoutreason": case "user/addlatereason": case "user/addnotifyuser": case "user/updatepersonwithmecount":
                return change(route.substring(5), q);
            case "user/getrecentqueuevendors": return recentVendors(q);
            case "user/getvendorssearchlatlong": return search(q);
            case "user/getrecentsearchedareas": return recentAreas(q);
            case "user/getvendorsdetails": return vendorDetails(q);
            case "user/getvendorsqueuedetails": return vendorQueues(q);
            case "user/getvendorsservicedetails": return vendorServices(q);
            case "user/getvendorsopeninghourdetails": return openingHours(q);
            case "user/getvendorqueuedetails": return queueDetails(q);
            case "user/userjoinqueue": return join(body);
            case "user/getcontactfeedback": return ok(seed.getJSONObject("Contact"), "Success");
            case "user/getfaq": return faqs(q);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- languages and labels

    JSONObject translations(int lang) throws JSONException {
        if (lang < 1 || lang > seed.getJSONArray("Languages").length()) return fail("Language not found");
        JSONArray rows = new JSONArray(), labels = seed.getJSONArray("Labels");
        for (int i = 0, extra = 1000; i < labels.length(); i++) {
            JSONArray l = labels.getJSONArray(i);
            int id = l.getInt(0) != 0 ? l.getInt(0) : extra++;
            String text = lang < l.length() ? l.getString(lang) : l.getString(1);
            rows.put(obj("Id", l.getString(1), "LangId", lang, "LabelName", text, "LabelId", id));
        }
        return ok(rows, "Success");
    }

    // ---------------------------------------------------------------- numbers, OTPs, users

    static String numberKey(String cc, String mobile) {
        return digits(cc) + "-" + digits(mobile).replaceFirst("^0+(?!$)", "");
    }

    JSONObject sendOtp(Map<String, String> q) throws JSONException {
        String cc = digits(q.get("CountryCode")), mobile = digits(q.get("MobileNo"));
        if (cc.isEmpty() || cc.length() > 4 || mobile.length() < 4 || mobile.length() > 15) return fail("Please enter a valid mobile number");
        Otp otp = new Otp();
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.sms = "<#> Queue: your verification code is, " + otp.code + "\n" + (q.get("HashKey") == null ? "" : q.get("HashKey"));
        otp.sentAt = System.currentTimeMillis();
        String key = numberKey(cc, mobile);
        otps.put(key, otp);
        lastSent.put(key, otp);
        // No SMS is sent in this stub: the code is only printed to the console, so whoever signs
        // in must read it there.
        System.out.println("[backend] OTP for +" + cc + " " + key.substring(key.indexOf('-') + 1) + ": " + otp.code);
        return ok(true, "The code has been sent to your number");
    }

    JSONObject verifyOtp(Map<String, String> q) throws JSONException {
        String key = numberKey(q.get("CountryCode"), q.get("MobileNo"));
        Otp otp = otps.get(key);
        if (otp == null || !otp.code.equals(String.valueOf(q.get("OTP")).trim())) return fail("Invalid code. Please try again");
        otps.remove(key);
        if (System.currentTimeMillis() - otp.sentAt > OTP_LIFETIME_MS) return fail("The code has expired. Please ask for a new one");
        User u = byNumber(key);
        if (u == null) {
            verified.add(key);
            return ok(obj("Id", 0, "FirstName", "", "LastName", ""), "Verified");
        }
        u.signedIn = true;
        return ok(obj("Id", u.id, "FirstName", u.first, "LastName", u.last), "Verified");
    }

    User byNumber(String key) {
        for (User u : users.values()) if (numberKey(u.cc, u.mobile).equals(key)) return u;
        return null;
    }

    /** The signed-in user a request names, or null. */
    User session(Map<String, String> q) {
        User u = users.get(num(q.get("UserId")));
        return u != null && u.signedIn ? u : null;
    }

    JSONObject register(JSONObject body) throws JSONException {
        JSONObject r = body == null ? null : body.optJSONObject("UserRegistration");
        if (r == null) return fail("User not found");
        String first = r.optString("FirstName").trim(), last = r.optString("LastName").trim();
        if (first.isEmpty()) return fail("Please enter a valid name");
        int lang = num(r.opt("PrefLangId"));
        User u;
        String message = "Profile updated";
        if (num(r.opt("Id")) != 0) {
            u = users.get(num(r.opt("Id")));
            if (u == null) return fail("User not found");
        } else {
            String key = numberKey(r.optString("CountryCode"), r.optString("MobileNo"));
            u = byNumber(key);
            if (u == null) {
                if (!verified.remove(key)) return fail("Please verify your number first");
                u = new User();
                u.id = nextUser++; u.cc = digits(r.optString("CountryCode")); u.mobile = key.substring(key.indexOf('-') + 1);
                u.lang = 1;
                users.put(u.id, u);
            }
            u.signedIn = true;
            message = "Registered successfully";
        }
        u.first = first; u.last = last;
        if (lang >= 1 && lang <= seed.getJSONArray("Languages").length()) u.lang = lang;
        return ok(u.id, message);
    }

    JSONObject profile(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        int joined = (int) appts.stream().filter(a -> a.userId == u.id).count();
        return ok(obj("FirstName", u.first, "LastName", u.last, "MobileNo", u.mobile, "CountryCode", u.cc, "PrefLangId", u.lang,
                "TotalQueuesJoined", joined, "Languages", seed.getJSONArray("Languages")), "Success");
    }

    JSONObject signOut(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        u.signedIn = false;
        return ok(true, "Signed out");
    }

    JSONObject delete(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        users.remove(u.id);
        appts.removeIf(a -> a.userId == u.id);
        notis.removeIf(n -> n.userId == u.id);
        areas.removeIf(a -> a.userId == u.id);
        return ok(true, "Account deleted");
    }

    // ---------------------------------------------------------------- notifications

    JSONObject unread(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        return ok(obj("UnRead", notis.stream().filter(n -> n.userId == u.id && !n.read).count()), "Success");
    }

    JSONObject notifications(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        List<Noti> mine = new ArrayList<>();
        for (int i = notis.size() - 1; i >= 0; i--) if (notis.get(i).userId == u.id) mine.add(notis.get(i));
        JSONArray page = new JSONArray();
        for (Noti n : page(mine, q)) {
            n.read = true;
            page.put(n.entry);
        }
        return ok(page, "Success");
    }

    /** Writes a notification to the booking's user about an event of that booking. */
    void notify(Appt a, int state, String statusName, String body, String message) throws JSONException {
        JSONObject queue = queues.get(a.queueId), vendor = vendors.get(queue.getInt("VendorId")), b = apptJson(a);
        Noti n = new Noti();
        n.userId = a.userId;
        n.entry = obj("Notification", obj("Id", nextNoti++, "NotiTo", a.userId, "NotiFrom", vendor.getInt("Id"), "StatusId", state,
                        "Message", message, "Title", vendor.getString("BusinessName"), "Body", body),
                "VendorId", vendor.getInt("Id"), "VendorName", vendor.getString("BusinessName"), "VendorProfile", vendor.getString("ProfilePic"),
                "NotiDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH)),
                "StatusName", statusName, "TokenNo", a.token, "QueueName", b.get("QueueName"), "ServiceName", b.get("ServiceName"),
                "TokenPosition", b.get("InQueue"), "ExpAt", b.get("ExpectedAt"), "AppoAt", b.get("AppoAt"), "QueueType", b.get("QueueType"),
                "AppoDate", a.date.format(DASHED), "QueueCount", vendor.getJSONArray("Queues").length(),
                "ServiceCount", vendor.getJSONArray("Services").length());
        notis.add(n);
    }

    // ---------------------------------------------------------------- appointments

    JSONObject month(Map<String, String> q) throws JSONException {
        User u = session(q);
        LocalDate today = date(q.get("TodaysDate"));
        int m = num(q.get("MonthId"));
        if (u == null) return fail("User not found");
        if (today == null || m < 1 || m > 12) return fail("Invalid date");
        JSONArray days = new JSONArray();
        LocalDate first = LocalDate.of(today.getYear(), m, 1);
        for (LocalDate d = first; d.getMonthValue() == m; d = d.plusDays(1)) {
            LocalDate day = d;
            days.put(obj("Day", d.getDayOfMonth(), "DayName", d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH),
                    "IsAppointment", appts.stream().anyMatch(a -> a.userId == u.id && a.date.equals(day))));
        }
        return ok(days, "Success");
    }

    JSONObject appointments(Map<String, String> q) throws JSONException {
        User u = session(q);
        LocalDate d = date(q.get("AppointmentDate"));
        if (u == null) return fail("User not found");
        JSONArray out = new JSONArray();
        for (Appt a : sorted(appts)) if (a.userId == u.id && a.date.equals(d)) out.put(apptJson(a));
        return ok(out, "Success");
    }

    JSONObject details(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        Appt a = appt(num(q.get("AppoId")));
        return a == null || a.userId != u.id ? fail("Appointment not found") : ok(apptJson(a), "Success");
    }

    Appt appt(int id) {
        for (Appt a : appts) if (a.id == id) return a;
        return null;
    }

    /** One booking with every key the list, the details pager and the legacy details screen read. */
    JSONObject apptJson(Appt a) throws JSONException {
        JSONObject queue = queues.get(a.queueId), vendor = vendors.get(queue.getInt("VendorId")), service = services.get(a.serviceId);
        List<Appt> active = active(a.queueId, a.date);
        boolean upcoming = a.status != CANCELLED && (a.date.isAfter(LocalDate.now()) || a.date.equals(LocalDate.now()) && a.expected >= nowMinutes());
        return obj("Id", a.id, "VendorId", vendor.getInt("Id"), "TokenId", a.token, "VendorQueueId", a.queueId,
                "QueueName", queue.getString("QueueName"), "ShortDesc", queue.getString("ShortDesc"), "UserId", a.userId,
                "AppoDateTimeStr", a.date.format(DAY), "StatusFid", a.status, "StatusName", statusName(a.status),
                "ProfilePic", vendor.getString("ProfilePic"), "BusinessName", vendor.getString("BusinessName"), "Address", vendor.getString("Address"),
                "QueueType", queue.getInt("QueueType"), "ServiceName", service.getString("ServiceName"), "ExpectedAt", hm(a.expected),
                "AppoAt", hm(a.at), "InQueue", active.indexOf(a) + 1, "Total", active.size(), "QueueNo", a.queueNo, "Comments", a.reason == null ? "" : a.reason,
                "PersonWithMe", a.persons, "IsLate", a.late, "NotiValue", leadingNumber(reasonName("NotifyMaster", "Name", a.notiId)),
                "PersonBefore", a.personBefore, "Reason", a.reason, "IsVendorDeleted", !vendor.getBoolean("Active"),
                "ExpServe", String.valueOf(service.getInt("Minutes")), "IsUpcoming", upcoming, "IsMsgExists", a.reason != null);
    }

    static String statusName(int status) {
        return status == BOOKED ? "Booked" : status == LATE ? "Late" : "Cancelled";
    }

    /** The late, out, notify-me and guest changes to a booking; each writes a notification. */
    JSONObject change(String what, Map<String, String> q) throws JSONException {
        Appt a = appt(num(q.get("AppoId")));
        User u = what.equals("updatepersonwithmecount") ? (a == null ? null : users.get(a.userId)) : session(q);
        if (u == null || !u.signedIn) return fail("User not found");
        if (a == null || a.userId != u.id) return fail("Appointment not found");
        if (a.status == CANCELLED || a.date.isBefore(LocalDate.now())) return fail("This booking can no longer be changed");
        switch (what) {
            case "addlatereason": {
                String late = reasonName("LateMaster", "LateName", num(q.get("LateId")));
                if (late == null) return fail("Please pick a reason");
                a.late = true; a.status = LATE; a.reason = late;
                a.expected += num(leadingNumber(late));
                notify(a, 3, "Late", "You will be late, expected at " + hm(a.expected), late);
                return ok(true, "Your delay request is sent");
            }
            case "addoutreason": {
                int id = num(q.get("OutId"));
                String out = reasonName("OutMaster", "OutName", id);
                if (out == null) return fail("Please pick a reason");
                String other = q.get("Other");
                a.status = CANCELLED;
                a.reason = id == 4 && other != null && !other.trim().isEmpty() ? out + ": " + other.trim() : out;
                notify(a, 8, "Cancelled", "You left " + queues.get(a.queueId).getString("QueueName"), a.reason);
                return ok(true, "Your reason has been saved");
            }
            case "addnotifyuser": {
                String when = reasonName("NotifyMaster", "Name", num(q.get("NotiId")));
                if (when == null) return fail("Please pick a reason");
                a.notiId = num(q.get("NotiId"));
                a.personBefore = String.valueOf(Math.max(1, num(q.get("PersonBefore"))));
                notify(a, 14, "Updated", "We will notify you " + when + " min or " + a.personBefore + " persons before your turn", null);
                return ok(true, "Notification preference saved");
            }
            default: {
                int persons = num(q.get("PersonWithMe"));
                if (persons < 0 || persons > queues.get(a.queueId).getInt("MaxPerson")) return fail("Too many guests");
                a.persons = persons;
                notify(a, 14, "Updated", "Guests changed to " + persons, null);
                return ok(true, "Number of guests updated");
            }
        }
    }

    String reasonName(String list, String key, int id) throws JSONException {
        for (JSONObject r : list(seed.getJSONObject("Reasons").getJSONArray(list))) if (r.getInt("Id") == id) return r.getString(key);
        return null;
    }

    // ---------------------------------------------------------------- joining a queue

    JSONObject join(JSONObject body) throws JSONException {
        JSONObject j = body == null ? null : body.optJSONObject("UserJoinQueue");
        if (j == null) return fail("Queue not found");
        User u = users.get(num(j.opt("UserId")));
        if (u == null || !u.signedIn) return fail("User not found");
        JSONObject queue = queues.get(num(j.opt("VendorQueueId")));
        if (queue == null) return fail("Queue not found");
        JSONObject vendor = vendors.get(queue.getInt("VendorId")), service = services.get(num(j.opt("ServiceId")));
        // A slot queue shows no service picker: the app sends ServiceId -1 and books the queue's first service.
        if (service == null && queue.getInt("QueueType") == 1) service = services.get(queue.getJSONArray("Services").getInt(0));
        if (!vendor.getBoolean("Active")) return fail("Sorry, this business is not active here anymore");
        if (service == null || !contains(queue.getJSONArray("Services"), service.getInt("Id"))) return fail("Please pick a service");
        int persons = num(j.opt("PersonWithMe"));
        if (persons < 0 || persons > queue.getInt("MaxPerson")) return fail("Too many guests");
        if (queue.getInt("StatusId") == 6) return fail("The queue is closed");
        LocalDate d = date(j.optString("AppoDateTime"));
        if (d == null || d.isBefore(LocalDate.now()) || nextOpen(vendor, d) == null) return fail("The vendor is closed on this date");
        for (Appt a : active(queue.getInt("Id"), d)) if (a.userId == u.id) return fail("You have already joined this queue for this date");
        Appt a = new Appt();
        a.serviceId = service.getInt("Id");
        int minutes = service.getInt("Minutes");
        if (queue.getInt("QueueType") == 1) {
            JSONArray slot = body.optJSONArray("SlotId");
            a.slotId = slot == null ? 0 : num(slot.opt(0));
            int time = a.slotId - queue.getInt("Id") * 10000;
            if (a.slotId / 10000 != queue.getInt("Id") || !slotTimes(queue, d).contains(time)) return fail("This slot is not available");
            a.at = time;
            a.expected = time + minutes * booked(a.slotId, d);
        } else {
            a.at = nextOpen(vendor, d);
            a.expected = a.at + minutes * active(queue.getInt("Id"), d).size();
        }
        a.id = nextAppt++; a.userId = u.id; a.queueId = queue.getInt("Id"); a.date = d; a.persons = persons;
        a.queueNo = (int) appts.stream().filter(x -> x.queueId == a.queueId && x.date.equals(d)).count() + 1;
        int index = 0;
        while (vendor.getJSONArray("Queues").getJSONObject(index).getInt("Id") != a.queueId) index++;
        a.token = (char) ('A' + index) + String.format("%03d", a.queueNo);
        a.notiId = body.has("NotiId") ? num(body.opt("NotiId")) : 3;
        a.personBefore = body.optString("PersonBefore", "2");
        a.status = BOOKED;
        appts.add(a);
        notify(a, 2, "Booked", "You joined " + queue.getString("QueueName") + ", expected at " + hm(a.expected), null);
        return ok(a.id, "You have joined the queue");
    }

    /** Bookings of a queue on a date that still count, in the order they are served. */
    List<Appt> active(int queueId, LocalDate d) {
        List<Appt> out = new ArrayList<>();
        for (Appt a : sorted(appts)) if (a.queueId == queueId && a.date.equals(d) && a.status != CANCELLED) out.add(a);
        return out;
    }

    static List<Appt> sorted(List<Appt> in) {
        List<Appt> out = new ArrayList<>(in);
        out.sort(Comparator.comparingInt((Appt a) -> a.expected).thenComparingInt(a -> a.id));
        return out;
    }

    int booked(int slotId, LocalDate d) {
        return (int) appts.stream().filter(a -> a.slotId == slotId && a.date.equals(d) && a.status != CANCELLED).count();
    }

    // ---------------------------------------------------------------- vendors, hours, slots

    /** Opening ranges of a vendor on a date, in minutes of the day; none = holiday. */
    List<int[]> ranges(JSONObject vendor, LocalDate d) throws JSONException {
        List<int[]> out = new ArrayList<>();
        JSONArray day = vendor.getJSONObject("Hours").optJSONArray(String.valueOf(d.getDayOfWeek().getValue()));
        for (int i = 0; day != null && i < day.length(); i++) {
            String[] p = day.getString(i).split("-");
            out.add(new int[]{minutes(p[0]), minutes(p[1])});
        }
        return out;
    }

    /** The first minute still open on a date (now, on today), or null when closed for the day. */
    Integer nextOpen(JSONObject vendor, LocalDate d) throws JSONException {
        int from = d.equals(LocalDate.now()) ? nowMinutes() : 0;
        for (int[] r : ranges(vendor, d)) if (r[1] > from) return Math.max(r[0], from);
        return null;
    }

    /** Start times of a slot queue's slots on a date (on today only those still ahead). */
    List<Integer> slotTimes(JSONObject queue, LocalDate d) throws JSONException {
        List<Integer> out = new ArrayList<>();
        int step = queue.optInt("SlotMinutes", 15), from = d.equals(LocalDate.now()) ? nowMinutes() : 0;
        for (int[] r : ranges(vendors.get(queue.getInt("VendorId")), d))
            for (int t = r[0]; t + step <= r[1]; t += step) if (t >= from) out.add(t);
        return out;
    }

    String schedule(JSONObject vendor, LocalDate d) throws JSONException {
        StringBuilder s = new StringBuilder();
        for (int[] r : ranges(vendor, d)) s.append(s.length() == 0 ? "" : ", ").append(hm(r[0])).append(" - ").append(hm(r[1]));
        return s.toString();
    }

    int avgMinutes(JSONObject queue) throws JSONException {
        JSONArray ids = queue.getJSONArray("Services");
        int sum = 0;
        for (int i = 0; i < ids.length(); i++) sum += services.get(ids.getInt(i)).getInt("Minutes");
        return Math.round((float) sum / Math.max(1, ids.length()));
    }

    /** The first free slot of the coming week, as "dd MMM yyyy HH:mm", or "". */
    String nextSlot(JSONObject queue) throws JSONException {
        for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(7)); d = d.plusDays(1))
            for (int t : slotTimes(queue, d)) if (booked(queue.getInt("Id") * 10000 + t, d) == 0) return d.format(DAY) + " " + hm(t);
        return "";
    }

    JSONObject vendorOf(Map<String, String> q) {
        return vendors.get(num(q.get("VendorId")));
    }

    JSONObject vendorDetails(Map<String, String> q) throws JSONException {
        JSONObject v = vendorOf(q);
        if (v == null) return fail("Vendor not found");
        return ok(obj("Id", v.getInt("Id"), "ProfilePic", v.getString("ProfilePic"), "BusinessName", v.getString("BusinessName"),
                "BusinessAdress", v.getString("Address"), "WebSite", v.opt("WebSite"), "BusinessDescription", v.opt("BusinessDescription"),
                "Latitude", String.valueOf(v.getDouble("Latitude")), "Longitude", String.valueOf(v.getDouble("Longitude")),
                "MobileNo", v.getString("MobileNo"), "IsVendorInActive", !v.getBoolean("Active")), "Success");
    }

    JSONObject vendorQueues(Map<String, String> q) throws JSONException {
        JSONObject v = vendorOf(q);
        if (v == null) return fail("Vendor not found");
        LocalDate today = LocalDate.now();
        JSONArray out = new JSONArray();
        for (JSONObject queue : list(v.getJSONArray("Queues"))) {
            int id = queue.getInt("Id"), inQueue = active(id, today).size();
            int left = queue.getInt("QueueType") == 1
                    ? (int) slotTimes(queue, today).stream().filter(t -> booked(id * 10000 + t, today) == 0).count()
                    : Math.max(0, queue.getInt("NoOfBook") - inQueue);
            out.put(obj("VendorQueue", obj("Id", id, "QueueName", queue.getString("QueueName"), "ShortDesc", queue.getString("ShortDesc"),
                            "NoOfBook", queue.getInt("NoOfBook"), "StatusId", queue.getInt("StatusId")),
                    "QueueType", queue.getInt("QueueType"), "InQueueCount", inQueue, "TotalCount", left,
                    "NextSlot", queue.getInt("QueueType") == 1 ? nextSlot(queue) : "", "AvgTime", obj("TotalMinutes", avgMinutes(queue)),
                    "TodaysSchedule", schedule(v, today), "IsVendorClosed", nextOpen(v, today) == null));
        }
        return ok(out, "Success");
    }

    JSONObject vendorServices(Map<String, String> q) throws JSONException {
        JSONObject v = vendorOf(q);
        if (v == null) return fail("Vendor not found");
        JSONArray out = new JSONArray();
        for (JSONObject s : list(v.getJSONArray("Services")))
            out.put(obj("ID", s.getInt("Id"), "ServiceName", s.getString("ServiceName"), "Duration", obj("TotalMinutes", s.getInt("Minutes"))));
        return ok(out, "Success");
    }

    /** The coming seven days from today, one row per opening range (one holiday row for a closed day). */
    JSONObject openingHours(Map<String, String> q) throws JSONException {
        JSONObject v = vendorOf(q);
        if (v == null) return fail("Vendor not found");
        JSONArray out = new JSONArray();
        int row = 1;
        for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(7)); d = d.plusDays(1)) {
            List<int[]> ranges = ranges(v, d);
            if (ranges.isEmpty()) ranges.add(null);
            for (int[] r : ranges)
                out.put(obj("Id", row++, "DayId", d.getDayOfWeek().getValue(),
                        "OpenTime", r == null ? null : obj("Hours", r[0] / 60, "Minutes", r[0] % 60),
                        "CloseTime", r == null ? null : obj("Hours", r[1] / 60, "Minutes", r[1] % 60), "IsHoliday", r == null,
                        "DayMaster", obj("DayName", d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH)),
                        "DateStr", d.format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)),
                        "OpenTimeStr", r == null ? "" : hm(r[0]), "CloseTimeStr", r == null ? "" : hm(r[1])));
        }
        return ok(out, "Success");
    }

    /**
     * One queue on one day (Date, else today): the day part always, and without a ServiceId also
     * the queue itself with its services.
     */
    JSONObject queueDetails(Map<String, String> q) throws JSONException {
        JSONObject queue = queues.get(num(q.get("VendorQueueId")));
        if (queue == null) return fail("Queue not found");
        JSONObject vendor = vendors.get(queue.getInt("VendorId")), service = services.get(num(q.get("ServiceId")));
        if (service != null && !contains(queue.getJSONArray("Services"), service.getInt("Id"))) return fail("Please pick a service");
        LocalDate d = q.get("Date") == null ? LocalDate.now() : date(q.get("Date"));
        if (d == null) return fail("The vendor is closed on this date");
        int id = queue.getInt("Id"), minutes = service != null ? service.getInt("Minutes") : avgMinutes(queue);
        boolean slots = queue.getInt("QueueType") == 1, holiday = ranges(vendor, d).isEmpty();
        Integer open = d.isBefore(LocalDate.now()) ? null : nextOpen(vendor, d);
        JSONArray slotList = new JSONArray();
        Integer expected = null;
        if (slots && open != null) {
            for (int t : slotTimes(queue, d)) {
                int n = booked(id * 10000 + t, d);
                if (n == 0 && expected == null) expected = t;
                slotList.put(obj("Id", id * 10000 + t, "QueueId", id, "DayId", d.getDayOfWeek().getValue(), "SlotTimeStr", hm(t),
                        "DelayExAt", hm(t + n * minutes), "SlotTime", obj("Hours", t / 60, "Minutes", t % 60), "IsBook", n > 0));
            }
        } else if (open != null) {
            expected = open + minutes * active(id, d).size();
        }
        JSONObject r = obj("AvgTime", String.valueOf(minutes), "ExpectedAt", expected == null ? null : hm(expected),
                "ExpNo", active(id, d).size() + 1, "QueueType", queue.getInt("QueueType"), "Slots", slots ? slotList : null,
                "IsVendorClosed", !holiday && open == null || queue.getInt("StatusId") == 6, "IsHoliday", holiday,
                "StatusId", queue.getInt("StatusId"), "DelayMsg", "This slot is booked. You may be served at");
        if (service == null) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < queue.getJSONArray("Services").length(); i++) {
                JSONObject s = services.get(queue.getJSONArray("Services").getInt(i));
                list.put(obj("Id", s.getInt("Id"), "ServiceName", s.getString("ServiceName")));
            }
            r.put("QueueName", queue.getString("QueueName")).put("ShortDesc", queue.getString("ShortDesc"))
                    .put("BusinessName", vendor.getString("BusinessName")).put("TodaysSchedule", schedule(vendor, LocalDate.now()))
                    .put("MaxPerson", queue.getInt("MaxPerson")).put("IsVendorInActive", !vendor.getBoolean("Active")).put("Services", list);
        }
        return ok(r, "Success");
    }

    // ---------------------------------------------------------------- search

    /** A vendor as a search or recent-visit row, summed up by its first open queue. */
    JSONObject vendorRow(JSONObject v, User u) throws JSONException {
        JSONObject queue = null;
        for (JSONObject x : list(v.getJSONArray("Queues"))) if (queue == null && x.getInt("StatusId") != 6) queue = x;
        if (queue == null) queue = v.getJSONArray("Queues").getJSONObject(0);
        Appt last = null;
        for (Appt a : appts)
            if (u != null && a.userId == u.id && queues.get(a.queueId).getInt("VendorId") == v.getInt("Id")
                    && (last == null || a.date.isAfter(last.date) || a.date.equals(last.date) && a.at > last.at)) last = a;
        int type = queue.getInt("QueueType");
        return obj("Id", v.getInt("Id"), "BusinessName", v.getString("BusinessName"), "Address", v.getString("Address"),
                "ProfilePic", v.getString("ProfilePic"), "Latitude", String.valueOf(v.getDouble("Latitude")),
                "Longitude", String.valueOf(v.getDouble("Longitude")), "LastVisited", last == null ? "" : last.date.format(DAY),
                "LastVisitedDate", last == null ? "" : last.date.format(DAY), "LastVisitedTime", last == null ? "" : hm(last.at),
                "QueueType", String.valueOf(type), "NextSlot", type == 1 ? nextSlot(queue) : "",
                "ExpAppNo", String.valueOf(active(queue.getInt("Id"), LocalDate.now()).size() + 1),
                "QueueCount", v.getJSONArray("Queues").length(), "QueueName", queue.getString("QueueName"),
                "ServiceCount", v.getJSONArray("Services").length(), "ServiceName", v.getJSONArray("Services").getJSONObject(0).getString("ServiceName"));
    }

    JSONObject recentVendors(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        List<Integer> seen = new ArrayList<>();
        List<Appt> mine = new ArrayList<>(appts);
        mine.sort(Comparator.comparing((Appt a) -> a.date).thenComparingInt(a -> a.at).reversed());
        JSONArray out = new JSONArray();
        for (Appt a : mine) {
            int v = queues.get(a.queueId).getInt("VendorId");
            if (a.userId == u.id && !seen.contains(v)) {
                seen.add(v);
                out.put(vendorRow(vendors.get(v), u));
            }
        }
        return ok(out, "Success");
    }

    /** Active vendors within 50 km of the point whose name, queues or services hold SearchName, nearest first. */
    JSONObject search(Map<String, String> q) throws JSONException {
        double lat, lng;
        try {
            lat = Double.parseDouble(q.get("Latitude").trim());
            lng = Double.parseDouble(q.get("Longitude").trim());
        } catch (RuntimeException e) {
            return fail("Please choose an area");
        }
        String text = q.get("SearchName") == null ? "" : q.get("SearchName").trim().toLowerCase(Locale.ROOT);
        User u = session(q);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject v : vendors.values()) {
            StringBuilder names = new StringBuilder(v.getString("BusinessName"));
            for (JSONObject x : list(v.getJSONArray("Services"))) names.append('|').append(x.getString("ServiceName"));
            for (JSONObject x : list(v.getJSONArray("Queues"))) names.append('|').append(x.getString("QueueName"));
            if (v.getBoolean("Active") && km(lat, lng, v) <= 50 && names.toString().toLowerCase(Locale.ROOT).contains(text)) found.add(v);
        }
        found.sort(Comparator.comparingDouble((JSONObject v) -> km(lat, lng, v)).thenComparing(v -> v.optString("BusinessName")));
        JSONArray out = new JSONArray();
        for (JSONObject v : page(found, q)) out.put(vendorRow(v, u));
        if (u != null && num(q.get("CurPage")) <= 1) remember(u, text, lat, lng);
        return ok(out, "Success");
    }

    /** Records the searched point under the name of the nearest known area (within 15 km). */
    void remember(User u, String text, double lat, double lng) throws JSONException {
        String name = String.format(Locale.US, "%.4f, %.4f", lat, lng);
        double best = 15;
        for (JSONObject a : list(seed.getJSONArray("Areas")))
            if (km(lat, lng, a) < best) { best = km(lat, lng, a); name = a.getString("Name"); }
        String areaName = name;
        areas.removeIf(a -> a.userId == u.id && a.name.equals(areaName));
        Area a = new Area();
        a.id = nextArea++; a.userId = u.id; a.search = text; a.name = name; a.lat = lat; a.lng = lng; a.made = LocalDateTime.now();
        areas.add(a);
    }

    JSONObject recentAreas(Map<String, String> q) throws JSONException {
        User u = session(q);
        if (u == null) return fail("User not found");
        JSONArray out = new JSONArray();
        for (int i = areas.size() - 1; i >= 0 && out.length() < 10; i--) {
            Area a = areas.get(i);
            if (a.userId == u.id)
                out.put(obj("Id", a.id, "UserId", u.id, "SearchName", a.search, "AreaName", a.name, "Latitude", String.valueOf(a.lat),
                        "Longitude", String.valueOf(a.lng), "CreatedDate", a.made.format(DateTimeFormatter.ofPattern("M-d-yyyy HH:mm")),
                        "DeleteFlag", false, "User", null));
        }
        return ok(out, "Success");
    }

    // ---------------------------------------------------------------- help pages

    JSONObject faqs(Map<String, String> q) throws JSONException {
        User u = users.get(num(q.get("UserId")));
        JSONObject all = seed.getJSONObject("Faqs");
        JSONArray list = u != null && all.has(String.valueOf(u.lang)) ? all.getJSONArray(String.valueOf(u.lang)) : all.getJSONArray("1");
        return ok(list, "Success");
    }

    /** An HTML page: Home/Terms, Home/Privacy, or site/<vendor id> (the vendor's website). Null if none. */
    String page(String folder, String name) throws JSONException {
        String title, body;
        String key = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1).toLowerCase(Locale.ROOT);
        if (folder.equals("home") && seed.getJSONObject("Pages").has(key)) {
            JSONObject p = seed.getJSONObject("Pages").getJSONObject(key);
            title = p.getString("Title");
            body = "<p>" + html(p.getString("Body")) + "</p>";
        } else if (folder.equals("site") && vendors.containsKey(num(name))) {
            JSONObject v = vendors.get(num(name));
            title = v.getString("BusinessName");
            StringBuilder b = new StringBuilder("<p>" + html(v.getString("Address")) + "</p><p>" + html(v.optString("BusinessDescription")) + "</p><ul>");
            for (JSONObject s : list(v.getJSONArray("Services"))) b.append("<li>").append(html(s.getString("ServiceName"))).append("</li>");
            for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(7)); d = d.plusDays(1))
                b.append(d.equals(LocalDate.now()) ? "</ul><p>" : "<br>").append(d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH))
                        .append(": ").append(ranges(v, d).isEmpty() ? "Closed" : schedule(v, d));
            body = b.append("</p>").toString();
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject ok(Object response, String message) throws JSONException {
        return obj("Status", true, "Code", 200, "Message", message, "Response", response);
    }

    /** The failure answer: Status false, Response false (what the parsers check for). */
    static JSONObject fail(String message) throws JSONException {
        return obj("Status", false, "Code", 400, "Message", message, "Response", false);
    }

    static JSONObject obj(Object... pairs) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
        return o;
    }

    static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    static boolean contains(JSONArray a, int value) throws JSONException {
        for (int i = 0; i < a.length(); i++) if (a.getInt(i) == value) return true;
        return false;
    }

    static <T> List<T> page(List<T> all, Map<String, String> q) {
        int size = Math.max(1, num(q.get("PageSize"))), from = (Math.max(1, num(q.get("CurPage"))) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int num(Object v) {
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static String leadingNumber(String s) {
        return s == null ? "0" : s.replaceAll("^(\\d*).*$", "$1");
    }

    /** M-d-yyyy (zero-padded or not), or null. */
    static LocalDate date(String s) {
        try {
            String[] p = s.trim().split("[-/]");
            return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int minutes(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm.trim());
        return t.getHour() * 60 + t.getMinute();
    }

    static int nowMinutes() {
        LocalTime t = LocalTime.now();
        return t.getHour() * 60 + t.getMinute();
    }

    static String hm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    static double km(double lat, double lng, JSONObject at) {
        double dLat = Math.toRadians(at.optDouble("Latitude") - lat), dLng = Math.toRadians(at.optDouble("Longitude") - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(at.optDouble("Latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
