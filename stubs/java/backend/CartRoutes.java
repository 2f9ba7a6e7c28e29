package backend;

/**
 * The requests of job 8 (shopping cart).
 */
class CartRoutes {
    static void register(BackendServer server) {
    }
}
