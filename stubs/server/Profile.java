// Part of the server stand-in (see AppServer): the endpoints of the profile jobs.
package server;

final class Profile {

    private Profile() {
    }

    static void install(AppServer server) {
    }
}
