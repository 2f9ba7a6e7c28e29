package backend;

/**
 * The requests of job 23 (feedback with photos).
 */
class FeedbackRoutes {
    static void register(BackendServer server) {
    }
}
