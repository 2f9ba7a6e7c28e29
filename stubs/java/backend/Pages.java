package backend;

/**
 * The web pages the app opens (agreements, policies, recycle and help-buy pages): a plain page
 * named after its path, calling the app's JavaScript bridge where the app's pages would.
 */
class Pages {
    static String page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                + "<body><h3>" + path + "</h3></body></html>";
    }
}
