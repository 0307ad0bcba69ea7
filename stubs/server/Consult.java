// Part of the server stand-in (see AppServer): the endpoints of the consult jobs.
package server;

final class Consult {

    private Consult() {
    }

    static void install(AppServer server) {
    }
}
