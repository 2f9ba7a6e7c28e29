package backend;

/**
 * The requests of job 14 (coupons).
 */
class CouponRoutes {
    static void register(BackendServer server) {
    }
}
