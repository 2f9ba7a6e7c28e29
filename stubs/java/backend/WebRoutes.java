package backend;

/**
 * The requests of job 25 (in-app web pages).
 */
class WebRoutes {
    static void register(BackendServer server) {
    }
}
