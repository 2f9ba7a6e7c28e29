package backend;

/**
 * The requests of job 10 (addresses).
 */
class AddressRoutes {
    static void register(BackendServer server) {
    }
}
