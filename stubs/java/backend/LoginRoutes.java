package backend;

/**
 * The requests of job 4 (log in by SMS code or WeChat, bind a phone number).
 */
class LoginRoutes {
    static void register(BackendServer server) {
    }
}
