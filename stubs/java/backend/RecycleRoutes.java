package backend;

/**
 * The requests of job 24 (recycle tab).
 */
class RecycleRoutes {
    static void register(BackendServer server) {
    }
}
