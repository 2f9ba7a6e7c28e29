package backend;

/**
 * The requests of job 11 (my orders).
 */
class OrdersRoutes {
    static void register(BackendServer server) {
    }
}
