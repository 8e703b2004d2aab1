package server;

/** The endpoints of issue 6's jobs. */
class Staff {

    static void register(ReplacementServer server) {
    }
}
