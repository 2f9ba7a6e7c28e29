package backend;

/**
 * The requests of job 7 (product detail).
 */
class ProductRoutes {
    static void register(BackendServer server) {
    }
}
