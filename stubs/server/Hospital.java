// Part of the server stand-in (see AppServer): the endpoints of the hospital jobs.
package server;

final class Hospital {

    private Hospital() {
    }

    static void install(AppServer server) {
    }
}
