package backend;

/**
 * The requests of job 21 (balance and bank cards).
 */
class AccountRoutes {
    static void register(BackendServer server) {
    }
}
