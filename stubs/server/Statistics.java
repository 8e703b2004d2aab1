package server;

/** The endpoints of issue 14's jobs. */
class Statistics {

    static void register(ReplacementServer server) {
    }
}
