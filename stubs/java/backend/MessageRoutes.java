package backend;

/**
 * The requests of job 22 (messages and notifications).
 */
class MessageRoutes {
    static void register(BackendServer server) {
    }
}
