package backend;

/**
 * The requests of job 5 (home page and browsing).
 */
class HomeRoutes {
    static void register(BackendServer server) {
    }
}
