package server;

/** The endpoints of issue 4's jobs. */
class Onboarding {

    static void register(ReplacementServer server) {
    }
}
