// Part of the server stand-in (see AppServer): the endpoints of the prep jobs. Its stool-photo score (assess)
// stands in for the hospital's scoring of the photo.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Prep {

    private static final Gson GSON = new Gson();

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
        server.register("gastroenteroscopy/hostpitalListOfChangdao", request -> server.all("hospitals"));
        // A hospital's medicines; all of them when none is named (the screen asks so on opening).
        server.register("gastroenteroscopy/getMedicines", request -> server.records("medicines", "hospitalId",
                request.params.getOrDefault("hospitalId", "").isEmpty() ? null : request.params.get("hospitalId")));
        server.register("gastroenteroscopy/getHospitalMedicineWayList", request -> server.records("medicineWays", "hospitalId", request.param("hospitalId")));
        server.register("gastroenteroscopy/customAppoint", request -> appoint(server, request));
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

    /**
     * The exams: the endoscopy area's bookings, with the names of their hospital and office and their
     * time, then the ones held here that it does not hold.
     */
    private static List<Map<String, Object>> gastroscopies(AppServer server) throws AppServer.ApiError {
        List<Map<String, Object>> exams = new ArrayList<>();
        for (Map<String, Object> booking : server.all("gastroscopies")) {
            Map<String, Object> exam = new LinkedHashMap<>(booking);
            exam.put("hospitalName", server.one("gastroscopyHospitals", "id", String.valueOf(booking.get("hospitalId"))).get("name"));
            exam.put("officeName", server.one("gastroscopyOffices", "officeId", String.valueOf(booking.get("officeId"))).get("officeName"));
            exam.put("checkTime", booking.get("orderCheckTime"));
            exams.add(exam);
        }
        for (Map<String, Object> exam : server.all("prepGastroscopies")) {
            if (server.records("gastroscopies", "gastroscopyId", String.valueOf(exam.get("gastroscopyId"))).isEmpty()) {
                exams.add(exam);
            }
        }
        return exams;
    }

    static Map<String, Object> gastroscopy(AppServer server, String id) throws AppServer.ApiError {
        List<Map<String, Object>> found = server.records("gastroscopies", "gastroscopyId", id);
        return found.isEmpty() ? server.one("prepGastroscopies", "gastroscopyId", id) : found.get(0);
    }

    /**
     * Registers the bowel preparation plan the patient made: an exam at an office (of the hospitals
     * area) at the time sent, with a medicine and a way of taking it among the hospital's.
     */
    private static Object appoint(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        server.patient(request);
        Map<String, Object> office = server.one("offices", "officeId", request.param("officeId"));
        Map<String, Object> medicine = server.one("medicines", "id", request.param("medicineId"));
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("patientAppId", request.param("patientAppId"));
        // The one kind of exam that the app prepares the bowel for.
        plan.put("type", "无痛肠镜");
        plan.put("status", "6");
        plan.put("statusName", "待检查");
        plan.put("hospitalName", server.one("hospitals", "id", String.valueOf(office.get("hospitalId"))).get("name"));
        plan.put("officeName", office.get("officeName"));
        plan.put("checkTime", request.param("appointDate"));
        plan.put("prepareMedicineId", medicine.get("id"));
        plan.put("prepareMedicineName", medicine.get("medicine_name"));
        plan.put("medicineWay", server.one("medicineWays", "id", request.param("medicineWay")).get("wayName"));
        server.add("prepGastroscopies", "gastroscopyId", plan);
        return null;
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

    /**
     * Stores the record sent as JSON in the field (its values as text, nested objects as sent), in
     * place of the one with its id; stamps the time.
     */
    private static Object save(AppServer server, AppServer.Request request, String kind, String field) throws AppServer.ApiError {
        server.patient(request);
        Map<String, Object> record = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> value : new JsonParser().parse(request.param(field)).getAsJsonObject().entrySet()) {
            record.put(value.getKey(), value.getValue().isJsonPrimitive() ? value.getValue().getAsString() : value.getValue());
        }
        if (record.get("id") == null) {
            throw new AppServer.ApiError("400", "缺少参数 id");
        }
        server.all(kind).removeAll(server.records(kind, "id", String.valueOf(record.get("id"))));
        record.put("createTimeStr", now("yyyy-MM-dd HH:mm:ss"));
        server.all(kind).add(record);
        return null;
    }

    /**
     * Stands in for the hospital's scoring of a stool photo: the clearer the stool, the lighter the
     * photo, so the score is the photo's mean brightness out of 100. Records it as the exam's next
     * assessment.
     */
    private static Object assess(AppServer server, AppServer.Request request) throws AppServer.ApiError {
        server.patient(request);
        String gastroscopyId = request.param("gastroscopyId");
        if (request.files.isEmpty()) {
            throw new AppServer.ApiError("400", "没有图片");
        }
        BufferedImage photo;
        try {
            photo = ImageIO.read(new ByteArrayInputStream(request.fileBytes.get(0)));
        } catch (IOException e) {
            photo = null;
        }
        if (photo == null) {
            throw new AppServer.ApiError("400", "图片无法识别");
        }
        long brightness = 0;
        for (int x = 0; x < photo.getWidth(); x++) {
            for (int y = 0; y < photo.getHeight(); y++) {
                int rgb = photo.getRGB(x, y);
                brightness += (rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255);
            }
        }
        Map<String, Object> assessment = new LinkedHashMap<>();
        assessment.put("gastroscopyId", gastroscopyId);
        assessment.put("times", String.valueOf(server.records("assessments", "gastroscopyId", gastroscopyId).size() + 1));
        assessment.put("score", String.valueOf(Math.round(brightness * 100.0 / (3 * 255L * photo.getWidth() * photo.getHeight()))));
        assessment.put("imgUrl", "upload/" + request.files.get(0));
        assessment.put("defecateTime", now("yyyy-MM-dd HH:mm"));
        server.all("assessments").add(assessment);
        return null;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
