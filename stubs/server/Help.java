package server;

/** The endpoints of issue 15's jobs. */
class Help {

    static void register(ReplacementServer server) {
    }
}
