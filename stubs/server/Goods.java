package server;

/** The endpoints of issue 10's jobs. */
class Goods {

    static void register(ReplacementServer server) {
    }
}
