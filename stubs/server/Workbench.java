package server;

/** The endpoints of issue 3's jobs. */
class Workbench {

    static void register(ReplacementServer server) {
    }
}
