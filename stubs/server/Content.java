package server;

/** The endpoints of issue 12's jobs. */
class Content {

    static void register(ReplacementServer server) {
    }
}
