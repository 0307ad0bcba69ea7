// Part of the server stand-in (see AppServer): stands in for the server's care of the app itself: the crash
// reports that the app uploads on its start (kind appCrashes), and the app's versions (kind versions, seeded
// from seed/app.json) for the version check.
package server;

import com.google.gson.Gson;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

final class App {

    private App() {
    }

    static void install(AppServer server) {
        server.register("sysAppCrash/addException", request -> {
            server.add("appCrashes", "id", new Gson().fromJson(request.param("sysAppCrashGson"), LinkedHashMap.class));
            return null;
        });
        // The newest version after the one the app runs; none when the app runs the newest.
        server.register("version/patient/{versionCode}", request -> {
            int running;
            try {
                running = Integer.parseInt(request.param("versionCode"));
            } catch (NumberFormatException e) {
                throw new AppServer.ApiError("400", "版本号有误");
            }
            return server.all("versions").stream().filter(version -> code(version) > running)
                    .max(Comparator.comparingInt(App::code)).orElse(null);
        });
    }

    private static int code(Map<String, Object> version) {
        return Integer.parseInt(String.valueOf(version.get("versionCode")));
    }
}
