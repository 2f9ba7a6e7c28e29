package backend;

/**
 * The requests of job 18 (help-buy).
 */
class BangMaiRoutes {
    static void register(BackendServer server) {
    }
}
