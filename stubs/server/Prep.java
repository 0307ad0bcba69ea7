// Part of the server stand-in (see AppServer): the endpoints of the prep jobs.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Prep {

    private static final Gson GSON = new Gson();
    private static final Type RECORD = new TypeToken<LinkedHashMap<String, String>>() {
    }.getType();

    private Prep() {
    }

    static void install(AppServer server) {
        server.register("gasprepare/getPrepare", request -> {
            server.patient(request);
            return prepare(server, request.param("gastroscopyId"));
        });
        server.register("gasprepare/postPrepare", request -> save(server, request, "gasPrepares", "gasPrepareDetailGson"));
        server.register("gasprepare/postPrepareWord", request -> save(server, request, "gasPrepareWords", "gasPrepareDetailWordGson"));
        server.register("gasprepare/postPrepareImage", request -> save(server, request, "gasPrepareImages", "gasPrepareDetailImgGson"));
        server.register("gasprepare/postMental", request -> save(server, request, "mentals", "gasPrepareDetailMentalGson"));
        server.register("file/img/upload", request -> {
            server.patient(request);
            if (request.files.isEmpty()) {
                throw new AppServer.ApiError("400", "没有图片");
            }
            List<String> uris = new ArrayList<>();
            for (String name : request.files) {
                uris.add("upload/" + name);
            }
            return String.join(",", uris);
        });
        server.register("gastroenteroscopy/listGasAssessInfo", request -> {
            server.patient(request);
            Map<String, Map<String, Object>> byTimes = new LinkedHashMap<>();
            for (Map<String, Object> assessment : server.records("assessments", "gastroscopyId", request.param("gastroscopyId"))) {
                Map<String, Object> group = byTimes.computeIfAbsent(String.valueOf(assessment.get("times")), times -> {
                    Map<String, Object> created = new LinkedHashMap<>();
                    created.put("times", times);
                    created.put("imgDetails", new ArrayList<Object>());
                    return created;
                });
                ((List<Object>) group.get("imgDetails")).add(assessment);
            }
            return new ArrayList<>(byTimes.values());
        });
        server.register("gastroenteroscopy/saveGasAssessInfo", request -> assess(server, request));
        server.register("gastroenteroscopy/getCenterHospitalAppointOrdersNew", request -> {
            server.patient(request);
            String patientAppId = request.param("patientAppId");
            List<Map<String, Object>> exams = new ArrayList<>();
            for (Map<String, Object> exam : gastroscopies(server)) {
                Object patient = exam.get("patientInfo");
                if (patientAppId.equals(exam.get("patientAppId"))
                        || patient instanceof Map && patientAppId.equals(((Map<?, ?>) patient).get("patientAppId"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String field : new String[]{"gastroscopyId", "type", "hospitalName", "officeName", "statusName", "checkTime"}) {
                        row.put(field, exam.get(field));
                    }
                    exams.add(row);
                }
            }
            Map<String, Object> orders = new LinkedHashMap<>();
            orders.put("records", AppServer.page(exams, request));
            return orders;
        });
    }

    /** The exams: the endoscopy area's, then the ones seeded here that it does not hold. */
    private static List<Map<String, Object>> gastroscopies(AppServer server) {
        List<Map<String, Object>> exams = new ArrayList<>(server.all("gastroscopies"));
        for (Map<String, Object> exam : server.all("prepGastroscopies")) {
            if (server.records("gastroscopies", "gastroscopyId", String.valueOf(exam.get("gastroscopyId"))).isEmpty()) {
                exams.add(exam);
            }
        }
        return exams;
    }

    private static Map<String, Object> gastroscopy(AppServer server, String id) throws AppServer.ApiError {
        List<Map<String, Object>> found = server.records("gastroscopies", "gastroscopyId", id);
        return found.isEmpty() ? server.one("prepGastroscopies", "gastroscopyId", id) : found.get(0);
    }

    /** An exam's preparation as the app reads it: the record, its words, images and mental test, each as JSON. */
    private static Map<String, Object> prepare(AppServer server, String gastroscopyId) {
        List<Map<String, Object>> prepares = server.records("gasPrepares", "id", gastroscopyId);
        List<Map<String, Object>> mentals = server.records("mentals", "prepareId", gastroscopyId);
        Map<String, Object> prepare = new LinkedHashMap<>();
        prepare.put("gasPrepareDetailGson", prepares.isEmpty() ? null : GSON.toJson(prepares.get(0)));
        prepare.put("gasPrepareDetailWordGson", GSON.toJson(server.records("gasPrepareWords", "prepareId", gastroscopyId)));
        prepare.put("gasPrepareDetailImgGson", GSON.toJson(server.records("gasPrepareImages", "prepareId", gastroscopyId)));
        prepare.put("gasPrepareDetailMentalGson", mentals.isEmpty() ? null : GSON.toJson(mentals.get(mentals.size() - 1)));
        return prepare;
    }

    /** Stores the record sent as JSON in the field, in place of the one with its id; stamps the time. */
    private static Object save(AppServer server, AppServer.Request request, String kind, String field) throws AppServer.ApiError {
        server.patient(request);
        Map<String, Object> record = new LinkedHashMap<>(GSON.<Map<String, String>>fromJson(request.param(field), RECORD));
        if (record.get("id") == null) {
            throw new AppServer.ApiError("400", "缺少参数 id");
        }
        server.all(kind).removeAll(server.records(kind, "id", String.valueOf(record.get("id"))));
        record.put("createTimeStr", now("yyyy-MM-dd HH:mm:ss"));
        server.all(kind).add(record);
        return null;
    }

    /**
     * Records a stool photo as the exam's next assessment, scored as the patient last scored
     * their own photo against the reference pictures.
     */
    private static Object assess(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        server.patient(request);
        String gastroscopyId = request.param("gastroscopyId");
        List<Map<String, Object>> scored = server.records("gasPrepareImages", "prepareId", gastroscopyId);
        if (request.files.isEmpty()) {
            throw new AppServer.ApiError("400", "没有图片");
        }
        if (scored.isEmpty()) {
            throw new AppServer.ApiError("500", "请先完成肠道准备自评");
        }
        Map<String, Object> assessment = new LinkedHashMap<>();
        assessment.put("gastroscopyId", gastroscopyId);
        assessment.put("times", String.valueOf(server.records("assessments", "gastroscopyId", gastroscopyId).size() + 1));
        assessment.put("score", scored.get(scored.size() - 1).get("score"));
        assessment.put("imgUrl", "upload/" + request.files.get(0));
        assessment.put("defecateTime", now("yyyy-MM-dd HH:mm"));
        server.all("assessments").add(assessment);
        return null;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
