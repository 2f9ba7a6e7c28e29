package backend;

/**
 * The requests of job 17 (flash sales).
 */
class SecKillRoutes {
    static void register(BackendServer server) {
    }
}
