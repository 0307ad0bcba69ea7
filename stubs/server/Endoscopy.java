// Part of the server stand-in (see AppServer): the endpoints of the endoscopy jobs.
package server;

final class Endoscopy {

    private Endoscopy() {
    }

    static void install(AppServer server) {
    }
}
