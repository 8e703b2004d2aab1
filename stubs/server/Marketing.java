package server;

/** The endpoints of issue 11's jobs. */
class Marketing {

    static void register(ReplacementServer server) {
    }
}
