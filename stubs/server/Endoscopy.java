// Part of the server stand-in (see AppServer): the endpoints of the endoscopy jobs: the current
// appointment on the home page, booking a day at a hospital's endoscopy department, viewing and
// cancelling a booking, paying its deposit, quick booking by a department's QR code, and the
// patient's exam reports and medical records.
package server;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endoscopy {

    /** The states of a booking made here: waiting for its deposit, waiting for the hospital's check, cancelled. */
    private static final String UNPAID = "1";
    private static final String WAITING = "3";
    private static final String CANCELLED = "0";
    private static final String DONE = "7";
    /** How many days ahead a department can be booked. */
    private static final int BOOKING_DAYS = 30;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Endoscopy() {
    }

    static void install(AppServer server) {
        server.register("reservation/latest", request -> latest(server, request.params.get("patientAppId")));
        server.register("gastroenteroscopy/list", request -> AppServer.page(bookings(server, request.param("patientAppId")), request));
        // The consultation form asks with an empty page for all of them.
        server.register("gastroscopy/list", request -> request.params.getOrDefault("pageNo", "").isEmpty()
                ? bookings(server, request.param("patientAppId")) : AppServer.page(bookings(server, request.param("patientAppId")), request));
        server.register("gastroenteroscopy/detail", request -> detail(server, request.param("gastroscopyId")));
        server.register("gastroenteroscopy/cancel", request -> cancel(server, request));
        server.register("gastroscopy/cancel", request -> cancel(server, request));
        server.register("gastroenteroscopy/hospitalSearch", request -> searchHospitals(server, request));
        server.register("gastroenteroscopy/hospitalDetail", request -> hospitalDetail(server, request));
        server.register("gastroenteroscopy/officeDetail", request -> officeDetail(server, request.param("officeId")));
        server.register("gastroenteroscopy/appointDateList", request -> appointDates(server, request.param("officeId")));
        server.register("gastroenteroscopy/appointConfirm", request -> confirm(server, request));
        server.register("gastroscopy/types", request -> types(server));
        server.register("gastroscopy/basicInfo", request -> book(server, request));
        server.register("gastroscopy/item", request -> saveNotice(server, request));
        server.register("gastroenteroscopy/myReports", request -> AppServer.page(reports(server, request.param("patientAppId")), request));
        server.register("medicalRecord/upload", request -> uploadRecord(server, request));
        server.register("gastroscopy/pay/alipay", request -> payDeposit(server, request));
        // Paid, a deposit's booking waits for the hospital's check.
        Hospital.notified(server, "gastroscopy/pay/notify", "gastroscopies", record -> {
            if (UNPAID.equals(record.get("status"))) {
                record.put("status", WAITING);
                record.put("statusName", "待审核");
            }
        });
        server.register("gastroscopy/qrCodeInformation", request -> officeDetail(server, text(scanned(server, request), "officeId")));
        server.register("gastroscopy/quickToAppoinment", request -> quickBook(server, request));
    }

    /**
     * The patient's newest booking of any kind (endoscopy 03, outpatient 01, admission 02, group
     * visit 04, consultation 05), with the display name the home page shows; none when the patient
     * has no booking.
     */
    private static Object latest(AppServer server, String patientAppId) {
        if (patientAppId == null || patientAppId.isEmpty()) {
            return null;
        }
        String[][] kinds = {{"gastroscopies", "03", "gastroscopyId"}, {"treatments", "01", "treatmentId"},
                {"inhospitals", "02", "inhospitalId"}, {"groupPatients", "04", "id"}, {"inquiries", "05", "id"}};
        Map<String, Object> latest = null;
        for (String[] kind : kinds) {
            for (Map<String, Object> record : server.records(kind[0], "patientAppId", patientAppId)) {
                if (latest == null || text(record, "createDate").compareTo(text(latest, "createDate")) > 0) {
                    latest = new LinkedHashMap<>(record);
                    if (record.containsKey("commuStatus")) {
                        // A consultation's state and title, under the names the other kinds use.
                        latest.put("status", record.get("commuStatus"));
                        latest.put("statusName", record.get("commuStatusName"));
                        latest.put("typeName", record.get("commuTitle"));
                    }
                    latest.put("id", record.get(kind[2]));
                    latest.put("type", kind[1]);
                    latest.put("gastroscopyType", record.get("type"));
                    latest.put("typeName", (latest.get("typeName") != null ? latest.get("typeName") : record.get("type"))
                            + " " + text(latest, "statusName"));
                }
            }
        }
        return latest;
    }

    /** The patient's endoscopy bookings, newest first, as the order lists read them. */
    private static List<Map<String, Object>> bookings(AppServer server, String patientAppId) throws AppServer.ApiError {
        List<Map<String, Object>> bookings = new ArrayList<>();
        for (Map<String, Object> record : server.records("gastroscopies", "patientAppId", patientAppId)) {
            Map<String, Object> booking = new LinkedHashMap<>(record);
            booking.put("id", record.get("gastroscopyId"));
            booking.put("hospital", hospital(server, record).get("name"));
            booking.put("patientName", person(server, text(record, "patientUserId")).get("name"));
            bookings.add(booking);
        }
        bookings.sort(Comparator.comparing((Map<String, Object> booking) -> text(booking, "createDate")).reversed());
        return bookings;
    }

    /**
     * One booking with its hospital and the patient it is for; an exam that only the preparation
     * area holds (kind prepGastroscopies, kept in this shape already) as it is.
     */
    private static Object detail(AppServer server, String gastroscopyId) throws AppServer.ApiError {
        if (server.records("gastroscopies", "gastroscopyId", gastroscopyId).isEmpty()) {
            return server.one("prepGastroscopies", "gastroscopyId", gastroscopyId);
        }
        Map<String, Object> record = server.one("gastroscopies", "gastroscopyId", gastroscopyId);
        Map<String, Object> hospital = hospital(server, record);
        Map<String, Object> office = server.one("gastroscopyOffices", "officeId", text(record, "officeId"));
        Map<String, Object> detail = new LinkedHashMap<>(record);
        detail.put("hospitalAddress", hospital.get("street"));
        Map<String, Object> hospitalInfo = new LinkedHashMap<>();
        hospitalInfo.put("hospitalID", hospital.get("id"));
        hospitalInfo.put("hospitalName", hospital.get("name"));
        hospitalInfo.put("address", hospital.get("street"));
        hospitalInfo.put("workTime", office.get("workTime"));
        hospitalInfo.put("officeName", office.get("officeName"));
        hospitalInfo.put("hospitalPhoto", hospital.get("photo"));
        detail.put("hospitalInfo", hospitalInfo);
        Map<String, Object> person = person(server, text(record, "patientUserId"));
        Map<String, Object> patientInfo = new LinkedHashMap<>();
        for (String field : new String[]{"name", "sex", "age", "idcardNo", "mobile", "avatar"}) {
            patientInfo.put(field, person.get(field));
        }
        patientInfo.put("patientAppId", record.get("patientAppId"));
        patientInfo.put("patientUserId", record.get("patientUserId"));
        detail.put("patientInfo", patientInfo);
        return detail;
    }

    /** Cancels one of the signed-in patient's bookings that is neither cancelled nor done. */
    private static Object cancel(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> record = own(server, request);
        if (CANCELLED.equals(record.get("status")) || DONE.equals(record.get("status"))) {
            throw new AppServer.ApiError("500", "该预约不能取消");
        }
        record.put("status", CANCELLED);
        record.put("statusName", "已取消");
        return null;
    }

    /** The signed-in patient's booking that the request names. */
    private static Map<String, Object> own(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> record = server.one("gastroscopies", "gastroscopyId", request.param("gastroscopyId"));
        if (!text(record, "patientAppId").equals(server.patient(request).get("patientAppId"))) {
            throw new AppServer.ApiError("404", "记录不存在");
        }
        return record;
    }

    /**
     * Hospitals whose name holds the words, ten a page: near ones first (order 0, from the
     * position sent), or only those the patient collected (order 1).
     */
    private static Object searchHospitals(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        String userId = request.params.get("userId");
        boolean collectedOnly = "1".equals(request.params.get("order"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : server.all("gastroscopyHospitals")) {
            Map<String, Object> hospital = new LinkedHashMap<>(record);
            hospital.put("collect", collected(server, userId, text(record, "id")) ? "1" : "0");
            if (text(record, "name").contains(request.params.getOrDefault("name", ""))
                    && text(record, "street").contains(request.params.getOrDefault("area", ""))
                    && (!collectedOnly || "1".equals(hospital.get("collect")))) {
                found.add(hospital);
            }
        }
        String lon = request.params.get("lon");
        String lat = request.params.get("lat");
        if (lon != null && lat != null) {
            found.sort(Comparator.comparingDouble(hospital -> Math.hypot(
                    Double.parseDouble(text(hospital, "lon")) - Double.parseDouble(lon),
                    Double.parseDouble(text(hospital, "lat")) - Double.parseDouble(lat))));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", AppServer.page(found, request));
        return data;
    }

    /** Whether the patient collected the hospital (the knowledge area keeps collections). */
    private static boolean collected(AppServer server, String userId, String hospitalId) {
        for (Map<String, Object> collect : server.records("collections", "patientAppId", userId)) {
            if (hospitalId.equals(collect.get("hospitalId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A hospital with its department tree, and whether the patient is barred from booking there
     * (a booking at it that the patient did not come to, status 23).
     */
    private static Object hospitalDetail(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> hospital = new LinkedHashMap<>(server.one("gastroscopyHospitals", "id", request.param("hospitalId")));
        List<Map<String, Object>> departments = new ArrayList<>();
        for (Map<String, Object> office : server.records("gastroscopyOffices", "hospitalId", text(hospital, "id"))) {
            if (text(office, "parentId").isEmpty()) {
                Map<String, Object> department = department(office);
                List<Map<String, Object>> childs = new ArrayList<>();
                for (Map<String, Object> child : server.records("gastroscopyOffices", "parentId", text(office, "officeId"))) {
                    childs.add(department(child));
                }
                department.put("childs", childs);
                departments.add(department);
            }
        }
        hospital.put("hospitalChilds", departments);
        boolean black = false;
        for (Map<String, Object> record : server.records("gastroscopies", "patientAppId", request.params.get("userId"))) {
            black |= "23".equals(record.get("status")) && hospital.get("id").equals(record.get("hospitalId"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hospital", hospital);
        data.put("isBlack", black);
        return data;
    }

    private static Map<String, Object> department(Map<String, Object> office) {
        Map<String, Object> department = new LinkedHashMap<>();
        department.put("id", office.get("officeId"));
        department.put("name", office.get("officeName"));
        return department;
    }

    /** A department's page, with its weekly hours as day1 (Monday) to day7, state 0 when open. */
    private static Object officeDetail(AppServer server, String officeId) throws AppServer.ApiError {
        Map<String, Object> office = new LinkedHashMap<>(server.one("gastroscopyOffices", "officeId", officeId));
        Map<String, Object> hospital = server.one("gastroscopyHospitals", "id", text(office, "hospitalId"));
        office.put("hospitalName", hospital.get("name"));
        office.put("hospitalPhoto", hospital.get("photo"));
        Map<String, Object> week = new LinkedHashMap<>();
        for (int day = 1; day <= 7; day++) {
            Map<String, Object> hours = new LinkedHashMap<>();
            boolean open = workDays(office).contains(String.valueOf(day));
            hours.put("state", open ? 0 : 1);
            for (String field : new String[]{"upBgn", "upEnd", "afterBgn", "afterEnd"}) {
                hours.put(field, open ? office.get(field) : "");
            }
            week.put("day" + day, hours);
        }
        office.put("appointmentTime", week);
        return office;
    }

    private static List<String> workDays(Map<String, Object> office) {
        return Arrays.asList(text(office, "workDays").split(","));
    }

    /**
     * The department's next days by month: places left on a working day (the day's quota less its
     * bookings; 0 when full), -1 on a day it does not work.
     */
    private static Object appointDates(AppServer server, String officeId) throws AppServer.ApiError {
        Map<String, Object> office = server.one("gastroscopyOffices", "officeId", officeId);
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (LocalDate day = LocalDate.now().plusDays(1); !day.isAfter(LocalDate.now().plusDays(BOOKING_DAYS)); day = day.plusDays(1)) {
            String month = String.format("%d-%02d", day.getYear(), day.getMonthValue());
            if (!months.containsKey(month)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("year", String.valueOf(day.getYear()));
                entry.put("month", String.format("%02d", day.getMonthValue()));
                entry.put("dayList", new ArrayList<Map<String, Object>>());
                months.put(month, entry);
            }
            Map<String, Object> date = new LinkedHashMap<>();
            date.put("date", day.toString());
            date.put("state", String.valueOf(placesLeft(server, office, day.toString())));
            date.put("week", String.valueOf(day.getDayOfWeek().getValue()));
            ((List<Map<String, Object>>) months.get(month).get("dayList")).add(date);
        }
        return new ArrayList<>(months.values());
    }

    private static int placesLeft(AppServer server, Map<String, Object> office, String date) {
        LocalDate day = LocalDate.parse(date);
        if (!day.isAfter(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(BOOKING_DAYS))
                || !workDays(office).contains(String.valueOf(day.getDayOfWeek().getValue()))) {
            return -1;
        }
        int booked = 0;
        for (Map<String, Object> record : server.records("gastroscopies", "officeId", text(office, "officeId"))) {
            if (date.equals(record.get("date")) && !CANCELLED.equals(record.get("status"))) {
                booked++;
            }
        }
        return Math.max(0, Integer.parseInt(text(office, "quota")) - booked);
    }

    /** Books a day at a department for the patient picked by the signed-in account holder. */
    private static Object confirm(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> record = booking(server, request, request.param("patientId"), request.param("appointDate"));
        record.put("type", "胃肠镜");
        record.put("status", WAITING);
        record.put("statusName", "待审核");
        server.add("gastroscopies", "gastroscopyId", record);
        return null;
    }

    /** The kinds of exam, each with its sub-kinds. */
    private static Object types(AppServer server) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> record : server.records("gastroscopyTypes", "parentId", "")) {
            Map<String, Object> type = new LinkedHashMap<>(record);
            type.put("subList", server.records("gastroscopyTypes", "parentId", text(record, "id")));
            types.add(type);
        }
        return types;
    }

    /**
     * Books an hour of a department's day for each chosen kind of exam (ids joined by commas); each
     * booking waits for the deposit of its kind. Answers the new bookings' ids, joined the same way.
     */
    private static Object book(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        String time = request.param("date");
        List<String> ids = new ArrayList<>();
        for (String typeId : request.param("type").split(",")) {
            Map<String, Object> type = server.one("gastroscopyTypes", "id", typeId);
            Map<String, Object> record = booking(server, request, request.param("patientUserId"), time.split(" ")[0]);
            record.put("type", type.get("name"));
            record.put("typeId", typeId);
            record.put("deposit", type.get("deposit"));
            record.put("orderCheckTime", time);
            record.put("status", UNPAID);
            record.put("statusName", "待支付");
            ids.add(text(server.add("gastroscopies", "gastroscopyId", record), "gastroscopyId"));
        }
        Map<String, Object> booked = new LinkedHashMap<>();
        booked.put("gastroscopyId", String.join(",", ids));
        return booked;
    }

    /** Keeps the patient's answers on the booking notice (history, medicine, allergies) and the names of the files sent. */
    private static Object saveNotice(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        // The app sends these parts through its Gson converter, so each text is a JSON string.
        request.params.replaceAll((name, value) -> value.startsWith("\"") ? new Gson().fromJson(value, String.class) : value);
        // Two kinds booked at once send their bookings' ids joined by commas; each booking keeps the answers.
        List<Map<String, Object>> records = new ArrayList<>();
        for (String id : request.param("gastroscopyId").split(",")) {
            request.params.put("gastroscopyId", id);
            records.add(own(server, request));
        }
        for (Map<String, Object> record : records) {
            for (String field : new String[]{"diseaseHistory", "operationHistory", "medicine", "allergyHistory"}) {
                record.put(field, request.param(field));
            }
            record.put("hospitalNo", request.params.getOrDefault("hospitalNo", ""));
            record.put("itemFiles", new ArrayList<>(request.files));
        }
        return null;
    }

    /**
     * An order for the pay SDK for the deposit of a booking that waits for it, naming where Alipay
     * tells of its payment.
     */
    private static Object payDeposit(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> record = own(server, request);
        if (!UNPAID.equals(record.get("status"))) {
            throw new AppServer.ApiError("500", "该预约无需支付");
        }
        return Hospital.order(server, record, "gastroscopyId", request.param("totalFee"), "胃肠镜保证金", "gastroscopy/pay/notify");
    }

    /**
     * Books the department that a scanned code names for the time sent (now, at the hospital), for
     * each chosen kind of exam, with no deposit: each waits for the hospital's check. Answers the
     * bookings' ids joined by commas, and no outpatient visit.
     */
    private static Object quickBook(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> account = server.patient(request);
        Map<String, Object> office = scanned(server, request);
        Map<String, Object> person = person(server, request.param("patientUserId"));
        String time = request.param("date");
        List<String> ids = new ArrayList<>();
        for (String typeId : request.param("type").split(",")) {
            Map<String, Object> record = record(account, person, office, time.split(" ")[0]);
            record.put("orderCheckTime", time);
            record.put("type", server.one("gastroscopyTypes", "id", typeId).get("name"));
            record.put("typeId", typeId);
            record.put("status", WAITING);
            record.put("statusName", "待审核");
            ids.add(text(server.add("gastroscopies", "gastroscopyId", record), "gastroscopyId"));
        }
        Map<String, Object> booked = new LinkedHashMap<>();
        booked.put("gastroscopyId", String.join(",", ids));
        booked.put("treatmentId", "");
        return booked;
    }

    /** The department that a scanned code names by hospitalId and officeId. */
    private static Map<String, Object> scanned(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> office = server.one("gastroscopyOffices", "officeId", request.param("officeId"));
        if (!request.param("hospitalId").equals(office.get("hospitalId"))) {
            throw new AppServer.ApiError("404", "记录不存在");
        }
        return office;
    }

    /** A new booking of a department's day, if the day has places left, for a person of the signed-in account. */
    private static Map<String, Object> booking(AppServer server, AppServer.Request request, String personId, String date)
            throws AppServer.ApiError {
        Map<String, Object> account = server.patient(request);
        Map<String, Object> office = server.one("gastroscopyOffices", "officeId", request.param("officeId"));
        Map<String, Object> person = person(server, personId);
        int places;
        try {
            places = placesLeft(server, office, date);
        } catch (RuntimeException e) {
            throw new AppServer.ApiError("400", "预约日期有误");
        }
        if (places < 0) {
            throw new AppServer.ApiError("500", "该日期不可预约");
        } else if (places == 0) {
            throw new AppServer.ApiError("500", "该日期已约满");
        }
        return record(account, person, office, date);
    }

    /** A booking, made now, of a department's day for a person of an account. */
    private static Map<String, Object> record(Map<String, Object> account, Map<String, Object> person,
                                              Map<String, Object> office, String date) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("patientAppId", account.get("patientAppId"));
        record.put("patientUserId", person.get("id"));
        record.put("hospitalId", office.get("hospitalId"));
        record.put("officeId", office.get("officeId"));
        record.put("date", date);
        record.put("orderCheckTime", date);
        record.put("createDate", LocalDateTime.now().format(TIME));
        return record;
    }

    /**
     * The patient's exam reports and the medical records the patient added, newest first, each
     * with its hospital and the person it is about.
     */
    private static List<Map<String, Object>> reports(AppServer server, String patientAppId) throws AppServer.ApiError {
        List<Map<String, Object>> reports = new ArrayList<>();
        for (Map<String, Object> record : server.records("reports", "patientAppId", patientAppId)) {
            Map<String, Object> report = new LinkedHashMap<>(record);
            Map<String, Object> hospital = hospital(server, record);
            report.put("hospitalName", hospital.get("name"));
            report.put("hospitalImg", hospital.get("photo"));
            reports.add(withPerson(server, report));
        }
        for (Map<String, Object> record : server.records("medicalRecords", "patientAppId", patientAppId)) {
            Map<String, Object> report = new LinkedHashMap<>(record);
            report.put("hospitalName", record.get("hospital"));
            report.put("checkTime", record.containsKey("inhospitalStartDate") ? record.get("inhospitalStartDate") : record.get("createDate"));
            reports.add(withPerson(server, report));
        }
        reports.sort(Comparator.comparing((Map<String, Object> report) -> text(report, "checkTime")).reversed());
        return reports;
    }

    private static Map<String, Object> withPerson(AppServer server, Map<String, Object> report) throws AppServer.ApiError {
        Map<String, Object> person = person(server, text(report, "patientUserId"));
        report.put("name", person.get("name"));
        report.put("sex", "2".equals(person.get("sex")) ? "女" : "男");
        report.put("age", person.get("age") + "岁");
        return report;
    }

    /** Keeps a medical record the signed-in patient added, with the names of the images sent. */
    private static Object uploadRecord(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> account = server.patient(request);
        person(server, request.param("patientUserId"));
        request.param("hospital"); // both are required
        Map<String, Object> record = new LinkedHashMap<>(request.params);
        record.put("patientAppId", account.get("patientAppId"));
        record.put("image", new ArrayList<>(request.files));
        record.put("createDate", LocalDateTime.now().format(TIME));
        server.add("medicalRecords", "id", record);
        return null;
    }

    private static Map<String, Object> hospital(AppServer server, Map<String, Object> record) throws AppServer.ApiError {
        return server.one("gastroscopyHospitals", "id", text(record, "hospitalId"));
    }

    /** The account holder or the family member with the id. */
    private static Map<String, Object> person(AppServer server, String id) throws AppServer.ApiError {
        List<Map<String, Object>> found = server.records("patients", "id", id);
        return found.isEmpty() ? server.one("families", "id", id) : found.get(0);
    }

    static String text(Map<String, Object> record, String field) {
        Object value = record.get(field);
        return value == null ? "" : value.toString();
    }
}
