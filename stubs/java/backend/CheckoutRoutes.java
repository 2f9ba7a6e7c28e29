package backend;

/**
 * The requests of job 9 (checkout and pay).
 */
class CheckoutRoutes {
    static void register(BackendServer server) {
    }
}
