package server;

/** The endpoints of issue 9's jobs. */
class Members {

    static void register(ReplacementServer server) {
    }
}
