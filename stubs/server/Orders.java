package server;

/** The endpoints of issue 7's jobs. */
class Orders {

    static void register(ReplacementServer server) {
    }
}
