// Part of the server stand-in (see AppServer): the endpoints of the knowledge jobs.
package server;

final class Knowledge {

    private Knowledge() {
    }

    static void install(AppServer server) {
    }
}
