// Part of the server stand-in (see AppServer): the endpoints of the profile jobs (the patient's own
// profile and mobile, family members, identity check without SMS, points and rewards, dictionaries).
package server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Profile {

    private Profile() {
    }

    static void install(AppServer server) {
        server.register("patient/verify", request -> {
            for (Map<String, Object> patient : server.records("patients", "mobile", request.param("mobile"))) {
                if (request.param("idcardNo").equalsIgnoreCase(String.valueOf(patient.get("idcardNo")))) {
                    return server.signIn(patient);
                }
            }
            throw new AppServer.ApiError("500", "手机号与身份证号不匹配");
        });
        server.register("patient/profile", request -> {
            Map<String, Object> patient = server.patient(request);
            fill(server, patient, request);
            return null;
        });
        server.register("patient/changeMobile", request -> {
            Map<String, Object> patient = server.patient(request);
            String mobile = request.param("mobile");
            if (!request.param("captcha").equals(server.sentCode(mobile))) {
                throw new AppServer.ApiError("500", "验证码错误");
            }
            if (!server.records("patients", "mobile", mobile).isEmpty()) {
                throw new AppServer.ApiError("500", "该手机号已被使用");
            }
            patient.put("mobile", mobile);
            return null;
        });
        server.register("patient/avatar", request -> {
            avatar(server, server.patient(request), request);
            return null;
        });
        server.register("patient/family/avatar", request -> {
            avatar(server, family(server, request, request.param("familyId")), request);
            return null;
        });
        server.register("patient/familys", request -> server.records("families", "patientAppId", request.param("patientAppId")));
        server.register("patient/list", request -> {
            List<Map<String, Object>> patients = new ArrayList<>();
            patients.add(server.one("patients", "patientAppId", request.param("patientAppId")));
            patients.addAll(server.records("families", "patientAppId", request.param("patientAppId")));
            return patients;
        });
        server.register("patient/family/edit", request -> {
            String familyId = request.params.get("familyId");
            Map<String, Object> family;
            if (familyId == null || familyId.isEmpty()) {
                family = new LinkedHashMap<>();
                family.put("patientAppId", server.patient(request).get("patientAppId"));
                family.put("isSelf", "0");
                server.add("families", "id", family);
            } else {
                family = family(server, request, familyId);
            }
            String relation = request.param("relation");
            family.put("relation", relation);
            for (Map<String, Object> dict : server.records("dicts", "type", "relation")) {
                if (relation.equals(dict.get("value"))) {
                    family.put("relationName", dict.get("label"));
                }
            }
            fill(server, family, request);
            return null;
        });
        server.register("point/patient/{patientAppId}", request -> {
            String patientAppId = request.param("patientAppId");
            Map<String, Object> coins = new LinkedHashMap<>();
            coins.put("totalPoint", server.one("patients", "patientAppId", patientAppId).get("point"));
            List<Map<String, Object>> daily = new ArrayList<>();
            List<Map<String, Object>> other = new ArrayList<>();
            for (Map<String, Object> task : server.records("coins", "patientAppId", patientAppId)) {
                ("1".equals(task.get("daily")) ? daily : other).add(task);
            }
            coins.put("dailyTask", daily);
            coins.put("otherTask", other);
            return coins;
        });
        server.register("patient/rewards", request ->
                AppServer.page(server.records("rewards", "patientAppId", request.param("patientAppId")), request));
        server.register("dict/{type}", request -> server.records("dicts", "type", request.param("type")));
    }

    /**
     * Writes the profile fields a form sent; name, sex, birthday and ID card are required. The forms
     * leave out an empty city or mobile: a profile that has none keeps it empty.
     */
    private static void fill(AppServer server, Map<String, Object> profile, AppServer.Request request) throws AppServer.ApiError {
        for (String field : new String[]{"name", "sex", "birthday", "idcardNo"}) {
            profile.put(field, request.param(field));
        }
        for (String field : new String[]{"city", "mobile"}) {
            if (request.params.containsKey(field) || profile.get(field) == null) {
                profile.put(field, request.params.getOrDefault(field, ""));
            }
        }
        try {
            profile.put("age", String.valueOf(Period.between(LocalDate.parse(request.param("birthday")), LocalDate.now()).getYears()));
        } catch (RuntimeException e) {
            throw new AppServer.ApiError("400", "出生日期有误");
        }
        if (request.params.containsKey("city")) {
            // Sent as the codes of province, city and district; the names are those of the held regions.
            List<String> names = new ArrayList<>();
            for (String code : request.params.get("city").split(",")) {
                names.add(String.valueOf(server.one("regions", "id", code).get("name")));
            }
            profile.put("cityName", String.join(",", names));
        }
        profile.put("updateDate", LocalDate.now().toString());
    }

    /** A family member of the signed-in patient. */
    private static Map<String, Object> family(AppServer server, AppServer.Request request, String familyId) throws AppServer.ApiError {
        Map<String, Object> family = server.one("families", "id", familyId);
        if (!family.get("patientAppId").equals(server.patient(request).get("patientAppId"))) {
            throw new AppServer.ApiError("404", "记录不存在");
        }
        return family;
    }

    /** Keeps the uploaded picture's name as the profile's avatar address. */
    private static void avatar(AppServer server, Map<String, Object> profile, AppServer.Request request) throws AppServer.ApiError {
        if (request.files.isEmpty()) {
            throw new AppServer.ApiError("400", "缺少参数 avatar");
        }
        profile.put("avatar", server.address() + "upload/" + request.files.get(0));
    }
}
