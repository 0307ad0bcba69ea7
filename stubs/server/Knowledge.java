// Part of the server stand-in (see AppServer): the endpoints of the knowledge jobs, and the patient's
// collections. A collection record holds patientAppId and either articleId or hospitalId.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Knowledge {

    private Knowledge() {
    }

    static void install(AppServer server) {
        server.register("knowledge/types", request -> server.all("knowledgeTypes"));
        server.register("knowledge/isCollected", request -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("isCollected", collection(server, request, "articleId") == null ? "0" : "1");
            return status;
        });
        server.register("knowledge/collect", request -> {
            server.one("knowledge", "articleId", request.param("articleId"));
            return collect(server, request, "articleId", true);
        });
        server.register("knowledge/cancelCollect", request -> collect(server, request, "articleId", false));
        server.register("knowledge/collect/list", request -> {
            List<Map<String, Object>> articles = new ArrayList<>();
            for (Map<String, Object> collection : collections(server, request, "articleId")) {
                articles.addAll(server.records("knowledge", "articleId", (String) collection.get("articleId")));
            }
            return AppServer.page(articles, request);
        });
        server.register("patient/hospitalCollect", request -> {
            request.params.put("patientAppId", request.param("userId"));
            request.params.put("hospitalId", request.param("relationId"));
            server.one("gastroscopyHospitals", "id", request.param("hospitalId"));
            return collect(server, request, "hospitalId", "1".equals(request.param("state")));
        });
        server.register("gastroenteroscopy/findCollectHospitals", request -> {
            request.params.put("patientAppId", request.param("userId"));
            List<Map<String, Object>> hospitals = new ArrayList<>();
            for (Map<String, Object> collection : collections(server, request, "hospitalId")) {
                for (Map<String, Object> hospital : server.records("gastroscopyHospitals", "id", (String) collection.get("hospitalId"))) {
                    Map<String, Object> row = new LinkedHashMap<>(hospital);
                    row.put("collect", "1");
                    hospitals.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", AppServer.page(hospitals, request));
            return data;
        });
    }

    /** The signed-in patient's collections of one kind (articleId or hospitalId). */
    private static List<Map<String, Object>> collections(AppServer server, AppServer.Request request, String field)
            throws AppServer.ApiError {
        server.patient(request);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> collection : server.records("collections", "patientAppId", request.param("patientAppId"))) {
            if (collection.get(field) != null) {
                found.add(collection);
            }
        }
        return found;
    }

    /** The patient's collection of the item the request names, or null. */
    private static Map<String, Object> collection(AppServer server, AppServer.Request request, String field)
            throws AppServer.ApiError {
        for (Map<String, Object> collection : collections(server, request, field)) {
            if (request.param(field).equals(collection.get(field))) {
                return collection;
            }
        }
        return null;
    }

    /** Collects the item the request names, once, or removes its collection. */
    private static Object collect(AppServer server, AppServer.Request request, String field, boolean add)
            throws AppServer.ApiError {
        Map<String, Object> collection = collection(server, request, field);
        if (add && collection == null) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("patientAppId", request.param("patientAppId"));
            record.put(field, request.param(field));
            server.add("collections", "collectionId", record);
        } else if (!add && collection != null) {
            server.all("collections").remove(collection);
        }
        return null;
    }
}
