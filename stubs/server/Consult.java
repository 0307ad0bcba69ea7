// Part of the server stand-in (see AppServer): the endpoints of the consult jobs: online consultations
// (inquiries) with their illness descriptions, the chat, comments, the order list (with the hospital
// area's orders) and the payment orders.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Consult {

    /** The names of the consultation states: unpaid, under review, in progress, cancelled, finished. */
    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("10", "待支付");
        STATES.put("20", "待审核");
        STATES.put("30", "咨询中");
        STATES.put("40", "已取消");
        STATES.put("99", "已完成");
    }

    private Consult() {
    }

    static void install(AppServer server) {
        server.register("commu/cnt", request -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("speedCommuPrice", "59");
            count.put("speedCommCnt", String.valueOf(server.records("inquiries", "commuType", "20").size()));
            count.put("specialistCommuCnt", String.valueOf(server.records("inquiries", "commuType", "30").size()));
            return count;
        });
        server.register("commu/description", request -> {
            String patientUserId = request.param("patientUserId");
            String type = request.param("type");
            if ("POST".equals(request.method)) {
                Map<String, Object> description = new LinkedHashMap<>();
                description.put("patientUserId", patientUserId);
                description.put("type", type);
                description.put("content", request.param("content"));
                server.add("descriptions", "id", description);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> description : server.records("descriptions", "patientUserId", patientUserId)) {
                if (type.equals(description.get("type"))) {
                    found.add(description);
                }
            }
            return found;
        });
        server.register("commu/description/{id}", request -> {
            server.all("descriptions").remove(server.one("descriptions", "id", request.param("id")));
            return null;
        });
        // All my orders: the consultations, the admissions and the group visits.
        server.register("commu/all", request -> {
            server.patient(request);
            List<Map<String, Object>> orders = views(server, server.records("inquiries", "patientAppId", request.param("patientAppId")));
            orders.addAll(Hospital.orders(server, request.param("patientAppId")));
            return AppServer.page(newestFirst(orders), request);
        });
        server.register("commu/cancel", request -> {
            Map<String, Object> inquiry = own(server, request.param("headerId"), request.param("patientUserId"));
            if (!"10".equals(inquiry.get("commuStatus")) && !"20".equals(inquiry.get("commuStatus"))) {
                throw new AppServer.ApiError("500", "该订单" + STATES.get(inquiry.get("commuStatus")) + "，不能取消");
            }
            setState(inquiry, "40");
            return null;
        });
        server.register("commu/close", request -> {
            setState(own(server, request.param("headerId"), request.param("patientUserId")), "99");
            return null;
        });
        server.register("commu/comment", request -> {
            Map<String, Object> inquiry = own(server, request.param("headerId"), request.param("userId"));
            Map<String, Object> comment = new LinkedHashMap<>();
            for (String field : new String[]{"headerId", "userId", "commentResult", "commentDesc"}) {
                comment.put(field, request.param(field));
            }
            comment.put("createDate", now());
            server.add("comments", "id", comment);
            inquiry.put("commentDesc", comment.get("commentDesc"));
            return null;
        });
        server.register("commu/message", request -> {
            Map<String, Object> inquiry = server.one("inquiries", "id", request.param("headerId"));
            if ("POST".equals(request.method)) {
                if ("99".equals(inquiry.get("commuStatus")) || "40".equals(inquiry.get("commuStatus"))) {
                    throw new AppServer.ApiError("500", "本次咨询已结束，您的问题已问完");
                }
                Map<String, Object> message = new LinkedHashMap<>();
                for (String field : new String[]{"headerId", "sendUserId", "revUserId", "sendUserType", "revUserType", "contentType"}) {
                    message.put(field, request.param(field));
                }
                message.put("contentText", request.params.getOrDefault("contentText", ""));
                message.put("contentImage", request.files.isEmpty() ? "" : request.files.get(0));
                message.put("createDate", now());
                message.put("read", "0");
                return server.add("messages", "id", message);
            }
            // A page of ten, newest first, older than "last" when it is given; what is shown counts as read.
            String last = request.params.getOrDefault("last", "");
            List<Map<String, Object>> older = new ArrayList<>();
            for (Map<String, Object> message : newestFirst(server.records("messages", "headerId", request.param("headerId")))) {
                if ((last.isEmpty() || String.valueOf(message.get("createDate")).compareTo(last) < 0) && older.size() < 10) {
                    older.add(read(message, request.param("userId")));
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("messages", older);
            return page;
        });
        server.register("commu/news", request -> {
            List<Map<String, Object>> news = new ArrayList<>();
            for (Map<String, Object> message : newestFirst(server.records("messages", "headerId", request.param("headerId")))) {
                if (request.param("userId").equals(message.get("revUserId")) && "0".equals(message.get("read"))) {
                    news.add(read(message, request.param("userId")));
                }
            }
            return news;
        });
        server.register("commu", request -> {
            if (!"POST".equals(request.method)) {
                // The patient's (userType 20) consultations.
                return AppServer.page(views(server, newestFirst(server.records("inquiries", "patientUserId", request.param("userId")))), request);
            }
            return submit(server, request);
        });
        server.register("commu/{id}", request -> view(server, server.one("inquiries", "id", request.param("id"))));


        // Payment orders for the Alipay SDK: the record paid for, the amount, and who pays.
        server.register("reward/alipay", request -> pay(server, request, "reward", "doctorId", "amount"));
        // Paid, a payment is kept as paid, and a consultation paid for waits for review as a free one does.
        for (String kind : new String[]{"commu", "reward"}) {
            Hospital.notified(server, kind + "/pay/notify", "payments", payment -> {
                if ("0".equals(payment.get("status"))) {
                    payment.put("status", "1");
                    for (Map<String, Object> inquiry : server.records("inquiries", "id", String.valueOf(payment.get("recordId")))) {
                        if ("commu".equals(payment.get("kind")) && "10".equals(inquiry.get("commuStatus"))) {
                            setState(inquiry, "20");
                        }
                    }
                }
            });
        }
    }

    /**
     * Places a consultation: a new one from the answers sent, or, given the id of an unpaid one, that
     * one again. With a payWay it waits for payment and the answer holds the order to pay.
     */
    private static Object submit(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        Map<String, Object> patient = server.patient(request);
        String payWay = request.params.get("payWay");
        Map<String, Object> inquiry;
        if (request.params.containsKey("id")) {
            inquiry = own(server, request.param("id"), request.param("patientUserId"));
            if (!"10".equals(inquiry.get("commuStatus"))) {
                throw new AppServer.ApiError("500", "该订单" + STATES.get(inquiry.get("commuStatus")) + "，无需支付");
            }
        } else {
            // Who it is for and which kind it is must be sent.
            request.param("patientUserId");
            request.param("commuType");
            inquiry = new LinkedHashMap<>(request.params);
            inquiry.remove("payWay");
            inquiry.put("patientAppId", patient.get("patientAppId"));
            inquiry.put("doctorId", request.params.getOrDefault("doctorId", ""));
            inquiry.put("createDate", now());
            setState(inquiry, payWay == null ? "20" : "10");
            server.add("inquiries", "id", inquiry);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("recordId", inquiry.get("id"));
        if (payWay != null) {
            order.put("orderInfo", order(server, patient, "commu", String.valueOf(inquiry.get("id")), request.param("commuPrice")));
        }
        return order;
    }

    private static Object pay(AppServer server, AppServer.Request request, String kind, String idField, String amountField)
            throws AppServer.ApiError {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderInfo", order(server, server.patient(request), kind, request.param(idField), request.param(amountField)));
        return order;
    }

    /** Keeps an unpaid payment and returns the order string the pay SDK is given. */
    private static String order(AppServer server, Map<String, Object> patient, String kind, String recordId, String amount) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("kind", kind);
        payment.put("recordId", recordId);
        payment.put("amount", amount);
        payment.put("patientAppId", patient.get("patientAppId"));
        payment.put("status", "0");
        payment.put("createDate", now());
        server.add("payments", "id", payment);
        return String.valueOf(Hospital.order(server, payment, "id", amount, kind, kind + "/pay/notify").get("orderInfo"));
    }

    /** The patient's own consultation. */
    private static Map<String, Object> own(AppServer server, String id, String patientUserId) throws AppServer.ApiError {
        Map<String, Object> inquiry = server.one("inquiries", "id", id);
        if (!patientUserId.equals(inquiry.get("patientUserId"))) {
            throw new AppServer.ApiError("403", "不是您的订单");
        }
        return inquiry;
    }

    private static void setState(Map<String, Object> inquiry, String state) {
        inquiry.put("commuStatus", state);
        inquiry.put("commuStatusName", STATES.get(state));
    }

    private static Map<String, Object> read(Map<String, Object> message, String userId) {
        if (userId.equals(message.get("revUserId"))) {
            message.put("read", "1");
        }
        return message;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
        records.sort((a, b) -> String.valueOf(b.get("createDate")).compareTo(String.valueOf(a.get("createDate"))));
        return records;
    }

    private static List<Map<String, Object>> views(AppServer server, List<Map<String, Object>> inquiries) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> inquiry : inquiries) {
            views.add(view(server, inquiry));
        }
        return views;
    }

    /** A consultation as the app reads it: with its doctor (user), its patient and its picture lists. */
    private static Map<String, Object> view(AppServer server, Map<String, Object> inquiry) {
        Map<String, Object> view = new LinkedHashMap<>(inquiry);
        view.put("status", inquiry.get("commuStatus"));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", inquiry.get("doctorId"));
        user.put("name", "");
        for (Map<String, Object> doctor : server.records("doctors", "doctorId", String.valueOf(inquiry.get("doctorId")))) {
            user.put("name", doctor.get("name"));
            user.put("avatar", doctor.get("avatar"));
            user.put("doctorTitle", doctor.get("title"));
            user.put("doctorType", doctor.get("title"));
            user.put("hospital", doctor.get("hospital"));
            user.put("office", doctor.get("office"));
        }
        view.put("user", user);
        String patientUserId = String.valueOf(inquiry.get("patientUserId"));
        List<Map<String, Object>> patients = server.records("patients", "id", patientUserId);
        patients.addAll(server.records("families", "id", patientUserId));
        Map<String, Object> patientUser = new LinkedHashMap<>();
        patientUser.put("id", patientUserId);
        if (!patients.isEmpty()) {
            for (String field : new String[]{"name", "sex", "age"}) {
                patientUser.put(field, patients.get(0).get(field));
            }
        }
        view.put("patientUser", patientUser);
        view.put("examResultImageUrils", urls(inquiry.get("examResultImages")));
        view.put("medicineImageUrls", urls(inquiry.get("medicineImages")));
        view.put("diseasehisImageUrls", urls(inquiry.get("diseasehisImages")));
        return view;
    }

    private static List<String> urls(Object joined) {
        List<String> urls = new ArrayList<>();
        if (joined != null && !String.valueOf(joined).isEmpty()) {
            urls.addAll(Arrays.asList(String.valueOf(joined).split(",")));
        }
        return urls;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
