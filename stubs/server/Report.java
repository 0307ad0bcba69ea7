// Part of the server stand-in (see AppServer): stands in for the hospitals' report systems that the server
// synchronizes with, and for the report portal (served under /portal/): the state and address of the exam
// reports (kind reports, by gastroscopyId) of the bookings held, the visit that follows an exam, a report
// the app keeps among the patient's medical records, and the reports of cancelled exams dropped.
package server;

import static server.Endoscopy.text;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Report {

    /** What the server and the portal answer for a report they don't hold; the app compares against it. */
    private static final String NONE = "该检查报告不存在或尚未生成";

    private Report() {
    }

    static void install(AppServer server) {
        server.register("gastroscopy/automaticSynchronization", request -> state(server, Prep.gastroscopy(server, request.param("gastroscopyRecordId"))));
        server.register("gastroscopy/getRecordUrlById", request -> url(server, request.params.get("gastroscopyRecordId")));
        server.register("gastroscopy/getTreatmentId", request -> {
            List<Map<String, Object>> found = server.records("treatments", "gastroscopyId", request.param("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("treatmentId", found.isEmpty() ? "" : found.get(0).get("treatmentId"));
            return data;
        });
        server.register("medicalRecord/appGastroscopyUpload", request -> upload(server, request));
        server.register("medicalRecord/automaticSynchronization", request -> {
            List<Map<String, Object>> states = new ArrayList<>();
            for (Map<String, Object> exam : server.records("gastroscopies", "patientUserId", personId(server, request.param("idcardNo")))) {
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("gastroscopyId", exam.get("gastroscopyId"));
                state.put("statusName", state(server, exam));
                states.add(state);
            }
            return states;
        });
        server.register("medicalRecord/", request -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> report : server.records("reports", "patientUserId", personId(server, request.param("idcardNo")))) {
                if (request.param("hospitalId").equals(report.get("hospitalId"))) {
                    found.add(report);
                }
            }
            return found;
        });
        server.register("medicalRecord/synchronizedWsCancelReportPatient", request -> {
            List<Map<String, Object>> dropped = new ArrayList<>();
            for (Map<String, Object> report : server.records("reports", "patientAppId", request.param("patientAppId"))) {
                if ("0".equals(Prep.gastroscopy(server, text(report, "gastroscopyId")).get("status"))) {
                    dropped.add(report);
                }
            }
            server.all("reports").removeAll(dropped);
            return dropped.size();
        });
        server.register("gastroscopy/getRecordState", request -> {
            Map<String, Object> exam = portalExam(server, request);
            return exam == null ? NONE : state(server, exam);
        });
        server.register("gastroscopy/getRecordUrl", request -> {
            Map<String, Object> exam = portalExam(server, request);
            return url(server, exam == null ? null : text(exam, "gastroscopyId"));
        });
    }

    /** An exam's state: archived once its report is held, else as booked. */
    private static String state(AppServer server, Map<String, Object> exam) {
        return server.records("reports", "gastroscopyId", text(exam, "gastroscopyId")).isEmpty() ? text(exam, "statusName") : "已归档";
    }

    /** The address of an exam's report, as plain text; NONE when no report is held. */
    private static AppServer.Plain url(AppServer server, String gastroscopyId) {
        List<Map<String, Object>> found = gastroscopyId == null ? new ArrayList<>() : server.records("reports", "gastroscopyId", gastroscopyId);
        return new AppServer.Plain(found.isEmpty() ? NONE : text(found.get(0), "reportUrl"));
    }

    /** The booking that the portal finds by hospital, day, ID card and kind of exam, or null. */
    private static Map<String, Object> portalExam(AppServer server, AppServer.Request request) {
        for (Map<String, Object> exam : server.records("gastroscopies", "patientUserId", personId(server, request.params.getOrDefault("idcardNo", "")))) {
            if (text(exam, "hospitalId").equals(request.params.get("hospitalId"))
                    && request.params.getOrDefault("chkDate", "").startsWith(text(exam, "date"))
                    && text(exam, "typeId").equals(request.params.getOrDefault("gastroscopyTypeId", ""))) {
                return exam;
            }
        }
        return null;
    }

    /**
     * Keeps the report address that the app sends for an exam (appUploadGson) as the exam's report
     * among the patient's medical records.
     */
    private static Object upload(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        server.patient(request);
        Map<String, Object> sent = new Gson().fromJson(request.param("appUploadGson"), LinkedHashMap.class);
        Map<String, Object> exam = Prep.gastroscopy(server, text(sent, "gastroscopyId"));
        List<Map<String, Object>> found = server.records("reports", "gastroscopyId", text(exam, "gastroscopyId"));
        Map<String, Object> report = found.isEmpty() ? new LinkedHashMap<>() : found.get(0);
        if (found.isEmpty()) {
            for (String field : new String[]{"patientAppId", "patientUserId", "gastroscopyId", "type"}) {
                report.put(field, exam.get(field));
            }
            report.put("checkTime", exam.get("date"));
            server.all("reports").add(report);
        }
        report.put("hospitalId", sent.get("hospitalId"));
        report.put("doctorId", sent.get("doctorId"));
        report.put("reportUrl", sent.get("gastroscopyReportUrl"));
        return null;
    }

    /** The id of the account holder or family member with the ID card ("" for none). */
    private static String personId(AppServer server, String idcardNo) {
        List<Map<String, Object>> found = server.records("patients", "idcardNo", idcardNo);
        found.addAll(server.records("families", "idcardNo", idcardNo));
        return found.isEmpty() ? "" : text(found.get(0), "id");
    }
}
