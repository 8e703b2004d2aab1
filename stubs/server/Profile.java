package server;

/** The endpoints of issue 5's jobs. */
class Profile {

    static void register(ReplacementServer server) {
    }
}
