package backend;

/**
 * The requests of job 6 (search).
 */
class SearchRoutes {
    static void register(BackendServer server) {
    }
}
