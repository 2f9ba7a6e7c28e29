package backend;

/**
 * The requests of job 13 (Me tab, settings, profile, history).
 */
class MeRoutes {
    static void register(BackendServer server) {
    }
}
