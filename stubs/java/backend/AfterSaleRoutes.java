package backend;

/**
 * The requests of job 12 (after-sale and refunds).
 */
class AfterSaleRoutes {
    static void register(BackendServer server) {
    }
}
