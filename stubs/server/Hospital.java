// Part of the server stand-in (see AppServer): the endpoints of the hospital jobs: admission bookings,
// the doctor list and detail, following doctors and my doctors, outpatient visits and their payment,
// famous-doctor group visits (joining, paying, rating), and rating an endoscopy.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Registers on AppServer the hospital endpoints, each a handler that reads and changes the
 * string-keyed record maps AppServer keeps in named lists such as doctors, treatments, inhospitals
 * and groupPatients. Bookings move through status codes: expect refuses a step unless the record
 * holds one of the listed codes, and status sets the code and its display name together. A payment
 * takes two calls: order stamps the record with an orderNo and returns the pay string, then the
 * notify endpoint that notified registers finds the record by that orderNo and advances it only
 * when trade_status is TRADE_SUCCESS.
 */
final class Hospital {

    private Hospital() {
    }

    static void install(AppServer server) {
        server.register("hospital/list", request -> filter(server.all("hospitals"), request, "province", "city"));
        server.register("gastroenteroscopy/officeListOfChangdao", request -> {
            List<Map<String, Object>> departments = new ArrayList<>();
            for (Map<String, Object> office : server.records("offices", "hospitalId", request.param("hospitalId"))) {
                Map<String, Object> department = new LinkedHashMap<>();
                department.put("id", office.get("officeId"));
                department.put("name", office.get("officeName"));
                departments.add(department);
            }
            return departments;
        });
        server.register("hospital/office/list", request -> {
            List<Map<String, Object>> offices = filter(server.all("offices"), request, "province", "city", "hospitalId", "officeId", "type");
            offices.removeIf(office -> !matches(office, request.params.get("keywords"), "hospitalName", "officeName"));
            return AppServer.page(sorted(offices, request, "bookNum"), request);
        });
        server.register("disease/all", request -> server.all("diseases"));
        server.register("doctor/list", request -> {
            List<Map<String, Object>> doctors = filter(server.all("doctors"), request, "province", "city", "hospitalId", "officeId");
            String disease = request.params.get("disease");
            doctors.removeIf(doctor -> !matches(doctor, request.params.get("keywords"), "name", "hospital")
                    || disease != null && !disease.isEmpty() && !list(doctor.get("diseases")).contains(disease));
            return AppServer.page(sorted(doctors, request, "score"), request);
        });
        server.register("doctor/visit", request -> {
            server.one("doctors", "doctorId", request.param("doctorId"));
            return null;
        });
        server.register("patient/isFollow", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isFollow", follow(server, request).isEmpty() ? "0" : "1");
            return answer;
        });
        server.register("patient/follow", request -> {
            if (follow(server, request).isEmpty()) {
                Map<String, Object> follow = new LinkedHashMap<>();
                follow.put("patientAppId", request.param("patientAppId"));
                follow.put("doctorId", server.one("doctors", "doctorId", request.param("doctorId")).get("doctorId"));
                server.all("follows").add(follow);
            }
            return null;
        });
        server.register("patient/unfollow", request -> {
            server.all("follows").removeAll(follow(server, request));
            return null;
        });

        server.register("inhospital/diseaseDesc", request -> {
            Map<String, Object> inhospital = new LinkedHashMap<>();
            inhospital.put("patientAppId", server.patient(request).get("patientAppId"));
            inhospital.put("patientUserId", person(server, request).get("id"));
            inhospital.put("typeName", "住院预约");
            inhospital.put("officeId", server.one("offices", "officeId", request.param("officeId")).get("officeId"));
            inhospital.put("date", request.param("date"));
            inhospital.put("diseaseDesc", request.param("diseaseDesc"));
            inhospital.put("diseaseImage", String.join(",", request.files));
            inhospital.put("createDate", LocalDate.now().toString());
            status(inhospital, "11", "待审核");
            return id("inhospitalId", server.add("inhospitals", "inhospitalId", inhospital));
        });
        server.register("inhospital/detail", request -> {
            Map<String, Object> inhospital = server.one("inhospitals", "inhospitalId", request.param("inhospitalId"));
            Map<String, Object> detail = new LinkedHashMap<>(inhospital);
            detail.put("diseaseImage", list(inhospital.get("diseaseImage")));
            detail.put("patientInfo", patientInfo(server, inhospital));
            return detail;
        });
        server.register("inhospital/cancel", request -> {
            Map<String, Object> inhospital = server.one("inhospitals", "inhospitalId", request.param("inhospitalId"));
            expect(inhospital, "已不能取消", "11", "1");
            status(inhospital, "0", "已取消");
            return null;
        });
        server.register("inhospital/comment", request -> {
            Map<String, Object> inhospital = server.one("inhospitals", "inhospitalId", request.param("inhospitalId"));
            comment(inhospital, request, "2");
            status(inhospital, "3", "已评价");
            return null;
        });

        server.register("treatment/diseaseDesc", request -> {
            Map<String, Object> doctor = server.one("doctors", "doctorId", request.param("doctorId"));
            Map<String, Object> treatment = new LinkedHashMap<>();
            treatment.put("patientAppId", server.patient(request).get("patientAppId"));
            treatment.put("patientUserId", person(server, request).get("id"));
            treatment.put("typeName", "门诊预约");
            treatment.put("doctorId", doctor.get("doctorId"));
            treatment.put("diseaseDesc", request.param("diseaseDesc"));
            treatment.put("diseaseImage", String.join(",", request.files));
            treatment.put("reservationPrice", doctor.get("reservationPrice"));
            treatment.put("createDate", LocalDate.now().toString());
            status(treatment, "1", "待选择时间");
            return id("treatmentId", server.add("treatments", "treatmentId", treatment));
        });
        server.register("treatment/detail", request -> {
            Map<String, Object> treatment = server.one("treatments", "treatmentId", request.param("treatmentId"));
            Map<String, Object> doctor = server.one("doctors", "doctorId", String.valueOf(treatment.get("doctorId")));
            Map<String, Object> doctorInfo = new LinkedHashMap<>(doctor);
            doctorInfo.put("id", doctor.get("doctorId"));
            Map<String, Object> detail = new LinkedHashMap<>(treatment);
            detail.put("diseaseImage", list(treatment.get("diseaseImage")));
            detail.put("avgScore", doctor.get("score"));
            detail.put("doctorInfo", doctorInfo);
            detail.put("patientInfo", patientInfo(server, treatment));
            return detail;
        });
        server.register("doctor/schedule", request -> {
            Map<String, Object> doctor = server.one("doctors", "doctorId", request.param("doctorId"));
            String first = request.params.getOrDefault("weekFirstDay", "");
            String view = request.params.getOrDefault("view", "");
            LocalDate day = first.isEmpty() ? LocalDate.now()
                    : LocalDate.parse(first).plusDays("next".equals(view) ? 7 : "prev".equals(view) ? -7 : 0);
            List<Map<String, Object>> week = new ArrayList<>();
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                Map<String, Object> date = new LinkedHashMap<>();
                date.put("date", day.toString());
                date.put("am", open(doctor, day, "1") ? "1" : "0");
                date.put("pm", open(doctor, day, "2") ? "1" : "0");
                week.add(date);
            }
            return week;
        });
        server.register("treatment/time", request -> {
            Map<String, Object> treatment = server.one("treatments", "treatmentId", request.param("treatmentId"));
            expect(treatment, "该预约已不能选择时间", "1", "2");
            LocalDate date = LocalDate.parse(request.param("date"));
            if (!open(server.one("doctors", "doctorId", String.valueOf(treatment.get("doctorId"))), date, request.param("time"))) {
                throw new AppServer.ApiError("500", "该时段不可预约");
            }
            treatment.put("date", date.toString());
            treatment.put("time", request.param("time"));
            status(treatment, "2", "待支付");
            return null;
        });
        server.register("treatment/pay/alipay", request -> {
            Map<String, Object> treatment = server.one("treatments", "treatmentId", request.param("treatmentId"));
            expect(treatment, "该预约无需支付", "2");
            return order(server, treatment, "treatmentId", request.param("totalFee"), request.param("subject"), "treatment/pay/notify");
        });
        // Paid, a visit waits in the doctor's queue.
        notified(server, "treatment/pay/notify", "treatments", treatment -> {
            if ("2".equals(treatment.get("status"))) {
                status(treatment, "3", "排队中");
            }
        });
        server.register("treatment/cancel", request -> {
            Map<String, Object> treatment = server.one("treatments", "treatmentId", request.param("treatmentId"));
            expect(treatment, "该预约已不能取消", "1", "2", "3", "4");
            status(treatment, "0", "已取消");
            return null;
        });
        server.register("treatment/finish", request -> {
            Map<String, Object> treatment = server.one("treatments", "treatmentId", request.param("treatmentId"));
            expect(treatment, "该预约尚未就诊", "4", "5");
            status(treatment, "6", "待评价");
            return null;
        });
        server.register("treatment/comment", request -> {
            Map<String, Object> treatment = server.one("treatments", "treatmentId", request.param("treatmentId"));
            comment(treatment, request, "6");
            status(treatment, "7", "已评价");
            return null;
        });

        server.register("patient/followed", request -> doctors(server, request, server.records("follows", "patientAppId", request.param("patientAppId"))));
        // Visited: the doctors of the patient's outpatient visits that took place (to rate, rated).
        server.register("patient/treatmented", request -> {
            List<Map<String, Object>> visits = server.records("treatments", "patientAppId", request.param("patientAppId"));
            visits.removeIf(visit -> !Arrays.asList("6", "7").contains(visit.get("status")));
            return doctors(server, request, visits);
        });
        // My outpatient visits, each with its doctor.
        server.register("treatment/list", request -> {
            List<Map<String, Object>> visits = new ArrayList<>();
            for (Map<String, Object> treatment : server.records("treatments", "patientAppId", request.param("patientAppId"))) {
                Map<String, Object> visit = new LinkedHashMap<>(server.one("doctors", "doctorId", String.valueOf(treatment.get("doctorId"))));
                visit.putAll(treatment);
                visits.add(visit);
            }
            return AppServer.page(visits, request);
        });

        // Famous-doctor group visits: the visits open to join, the patients who joined one, and a patient's place in one.
        server.register("grouprecord/page/forpatient", request -> {
            String disease = request.params.get("diseases");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> record : filter(server.all("groupRecords"), request, "provinceId", "cityId")) {
                if (matches(record, request.params.get("keywords"), "doctorName", "visitHospital")
                        && (disease == null || disease.isEmpty() || list(record.get("diseases")).contains(disease))) {
                    groups.add(group(server, record));
                }
            }
            return AppServer.page(groups, request);
        });
        server.register("grouprecord/patient", request -> {
            List<Map<String, Object>> patients = new ArrayList<>();
            for (Map<String, Object> joined : server.records("groupPatients", "recordId", request.param("recordId"))) {
                Map<String, Object> patient = new LinkedHashMap<>(joined);
                patient.put("patientUser", patientInfo(server, joined));
                patients.add(patient);
            }
            return AppServer.page(patients, request);
        });
        server.register("grouprecord/patient/{recordId}", request -> groupView(server, server.one("groupPatients", "id", request.param("recordId"))));
        // The app names the patient's place (patientRecordId, or recordId from the order list) or, to join, the visit (recordId).
        server.register("grouprecord/pay/alipay", request -> {
            String id = request.params.containsKey("patientRecordId") ? request.param("patientRecordId") : request.param("recordId");
            Map<String, Object> person = person(server, request);
            List<Map<String, Object>> places = server.records("groupPatients", "id", id);
            Map<String, Object> record = places.isEmpty() ? join(server, server.one("groupRecords", "id", id), person) : places.get(0);
            expect(record, "该预约无需支付", "10", "30");
            record.put("patientUserId", person.get("id"));
            return order(server, record, "id", request.param("payMoney"), "约名医", "grouprecord/pay/notify");
        });
        // Paid, a place waits for the visit, with its code to show there.
        notified(server, "grouprecord/pay/notify", "groupPatients", place -> {
            if (Arrays.asList("10", "30").contains(place.get("status"))) {
                status(place, "20", "待就诊");
            }
        });
        server.register("grouprecord/comment", request -> {
            Map<String, Object> record = server.one("groupPatients", "id", request.param("recordId"));
            comment(record, request, "90");
            status(record, "100", "已评价");
            return null;
        });
        server.register("gastroscopy/comment", request -> {
            comment(server.one("gastroscopies", "gastroscopyId", request.param("gastroscopyId")), request, "7");
            return null;
        });
    }

    /** The patient's admissions (kind "02") and group visits (kind "04"), as the order list reads them. */
    static List<Map<String, Object>> orders(AppServer server, String patientAppId) throws AppServer.ApiError {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> inhospital : server.records("inhospitals", "patientAppId", patientAppId)) {
            Map<String, Object> order = new LinkedHashMap<>(inhospital);
            order.put("type", "02");
            order.put("hospital", server.one("offices", "officeId", String.valueOf(inhospital.get("officeId"))).get("hospitalName"));
            orders.add(order);
        }
        for (Map<String, Object> joined : server.records("groupPatients", "patientAppId", patientAppId)) {
            orders.add(groupView(server, joined));
        }
        return orders;
    }

    /** The doctors the records name, once each, with whether the patient follows them. */
    private static List<Map<String, Object>> doctors(AppServer server, AppServer.Request request, List<Map<String, Object>> records)
            throws AppServer.ApiError {
        server.patient(request);
        List<Map<String, Object>> doctors = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Map<String, Object> doctor = new LinkedHashMap<>(server.one("doctors", "doctorId", String.valueOf(record.get("doctorId"))));
            doctor.put("isFollow", server.records("follows", "doctorId", String.valueOf(doctor.get("doctorId"))).stream()
                    .anyMatch(follow -> request.params.get("patientAppId").equals(follow.get("patientAppId"))) ? "1" : "0");
            if (!doctors.contains(doctor) && matches(doctor, request.params.get("keywords"), "name", "hospital")) {
                doctors.add(doctor);
            }
        }
        return AppServer.page(doctors, request);
    }

    /** A group visit with its doctor and how many have joined it. */
    private static Map<String, Object> group(AppServer server, Map<String, Object> record) {
        Map<String, Object> group = new LinkedHashMap<>(record);
        Map<String, Object> doctor = new LinkedHashMap<>();
        doctor.put("name", record.get("doctorName"));
        doctor.put("groupScore", record.get("groupScore"));
        group.put("famousDoctor", doctor);
        group.put("curPatientNum", String.valueOf(server.records("groupPatients", "recordId", String.valueOf(record.get("id"))).size()));
        return group;
    }

    /** A patient's place in a group visit, with the visit, as the order list and the order page read it. */
    private static Map<String, Object> groupView(AppServer server, Map<String, Object> joined) throws AppServer.ApiError {
        Map<String, Object> view = group(server, server.one("groupRecords", "id", String.valueOf(joined.get("recordId"))));
        view.putAll(joined);
        view.put("type", "04");
        view.put("payStatus", joined.get("status"));
        view.put("payStatusName", joined.get("statusName"));
        view.put("hospital", view.get("visitHospital"));
        view.put("patientName", patientInfo(server, joined).get("name"));
        return view;
    }

    /** The person's place in the group visit: the one they hold, or a new one waiting for payment. */
    private static Map<String, Object> join(AppServer server, Map<String, Object> group, Map<String, Object> person) throws AppServer.ApiError {
        List<Map<String, Object>> joined = server.records("groupPatients", "recordId", String.valueOf(group.get("id")));
        for (Map<String, Object> place : joined) {
            if (person.get("id").equals(place.get("patientUserId"))) {
                return place;
            }
        }
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("recordId", group.get("id"));
        place.put("patientAppId", person.get("patientAppId"));
        place.put("typeName", "约名医");
        place.put("unitPrice", group.get("unitPrice"));
        place.put("createDate", LocalDate.now().toString());
        status(place, "10", "待支付");
        return server.add("groupPatients", "id", place);
    }

    /** The records whose fields hold the values the request names (an empty or absent value filters nothing). */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> records, AppServer.Request request, String... fields) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records) {
            boolean match = true;
            for (String field : fields) {
                String value = request.params.get(field);
                match &= value == null || value.isEmpty() || value.equals(String.valueOf(record.get(field)));
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** Whether one of the fields holds the keywords (no keywords match every record). */
    private static boolean matches(Map<String, Object> record, String keywords, String... fields) {
        if (keywords == null || keywords.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (String.valueOf(record.get(field)).contains(keywords)) {
                return true;
            }
        }
        return false;
    }

    /** Sorted by a number field when the request's order is "asc" or "desc". */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> records, AppServer.Request request, String field) {
        String order = request.params.getOrDefault("order", "");
        if (order.equals("asc") || order.equals("desc")) {
            Comparator<Map<String, Object>> byField = Comparator.comparingDouble(record -> Double.parseDouble(String.valueOf(record.get(field))));
            records.sort(order.equals("asc") ? byField : byField.reversed());
        }
        return records;
    }

    private static List<String> list(Object commaList) {
        String text = String.valueOf(commaList);
        return commaList == null || text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(","));
    }

    /** The signed-in patient's follow record of the doctor the request names, if any. */
    private static List<Map<String, Object>> follow(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        server.patient(request);
        List<Map<String, Object>> follows = server.records("follows", "patientAppId", request.param("patientAppId"));
        follows.removeIf(follow -> !follow.get("doctorId").equals(request.params.get("doctorId")));
        return follows;
    }

    /** The patient the request names under patientUserId: the signed-in patient or one of the family. */
    private static Map<String, Object> person(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Object owner = server.patient(request).get("patientAppId");
        String id = request.param("patientUserId");
        for (String kind : new String[]{"patients", "families"}) {
            for (Map<String, Object> person : server.records(kind, "id", id)) {
                if (owner.equals(person.get("patientAppId"))) {
                    return person;
                }
            }
        }
        throw new AppServer.ApiError("404", "就诊人不存在");
    }

    private static Map<String, Object> patientInfo(AppServer server, Map<String, Object> booking) {
        String id = String.valueOf(booking.get("patientUserId"));
        List<Map<String, Object>> people = server.records("patients", "id", id);
        people.addAll(server.records("families", "id", id));
        return people.isEmpty() ? null : people.get(0);
    }

    /** Whether the doctor sees patients on that day's morning ("1") or afternoon ("2"), from tomorrow on. */
    private static boolean open(Map<String, Object> doctor, LocalDate day, String time) {
        int slot = day.getDayOfWeek().getValue() + ("2".equals(time) ? 7 : 0);
        return day.isAfter(LocalDate.now()) && list(doctor.get("visitTime")).contains(String.valueOf(slot));
    }

    private static void expect(Map<String, Object> record, String refusal, String... statuses) throws AppServer.ApiError {
        if (!Arrays.asList(statuses).contains(String.valueOf(record.get("status")))) {
            throw new AppServer.ApiError("500", refusal);
        }
    }

    private static void status(Map<String, Object> record, String status, String name) {
        record.put("status", status);
        record.put("statusName", name);
    }

    private static void comment(Map<String, Object> record, AppServer.Request request, String status) throws AppServer.ApiError {
        expect(record, "该预约暂不能评价", status);
        record.put("commentContent", request.param("commentContent"));
        record.put("commentScore", request.param("commentScore"));
    }

    private static Map<String, Object> id(String field, Map<String, Object> record) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(field, record.get(field));
        return answer;
    }

    /**
     * An order for the pay SDK for what the record owes, naming notify, where Alipay tells of its
     * payment; the record stays unpaid until then.
     */
    static Map<String, Object> order(AppServer server, Map<String, Object> record, String idField, String amount, String subject,
            String notify) {
        String orderNo = record.get(idField) + "-" + System.currentTimeMillis();
        record.put("orderNo", orderNo);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderInfo", "out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=" + subject
                + "&notify_url=" + server.address() + notify);
        return answer;
    }

    /** Serves notify, where Alipay tells that an order was paid: paid then marks the record of the kind that holds the order. */
    static void notified(AppServer server, String notify, String kind, Consumer<Map<String, Object>> paid) {
        server.register(notify, request -> {
            Map<String, Object> record = server.one(kind, "orderNo", request.param("out_trade_no"));
            if ("TRADE_SUCCESS".equals(request.param("trade_status"))) {
                paid.accept(record);
            }
            return null;
        });
    }
}
