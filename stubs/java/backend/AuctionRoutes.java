package backend;

/**
 * The requests of job 16 (one-yuan auctions).
 */
class AuctionRoutes {
    static void register(BackendServer server) {
    }
}
