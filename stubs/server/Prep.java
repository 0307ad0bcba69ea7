// Part of the server stand-in (see AppServer): the endpoints of the prep jobs.
package server;

final class Prep {

    private Prep() {
    }

    static void install(AppServer server) {
    }
}
