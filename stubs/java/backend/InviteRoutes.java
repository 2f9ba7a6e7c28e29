package backend;

/**
 * The requests of job 20 (invites and reward withdrawal).
 */
class InviteRoutes {
    static void register(BackendServer server) {
    }
}
