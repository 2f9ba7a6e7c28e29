package backend;

/**
 * The requests of job 15 (points).
 */
class PointsRoutes {
    static void register(BackendServer server) {
    }
}
