package backend;

/**
 * The requests of job 19 (reviews).
 */
class ReviewRoutes {
    static void register(BackendServer server) {
    }
}
