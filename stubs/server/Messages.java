package server;

/** The endpoints of issue 13's jobs. */
class Messages {

    static void register(ReplacementServer server) {
    }
}
