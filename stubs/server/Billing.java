package server;

/** The endpoints of issue 8's jobs. */
class Billing {

    static void register(ReplacementServer server) {
    }
}
