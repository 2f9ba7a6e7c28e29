package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.HomeRoutes.obj;
import static backend.HomeRoutes.url;

/**
 * The requests of job 6 (search): the hot tags ("searchHotTags" {id, tag, hits}, most searched
 * first: every search of a tag's word counts a hit), where a word leads directly (a product's
 * code, "productCodes" {code, spuId}, opens that product; a word of "searchJumps" {keyword,
 * jumpType 4 web page / 6 points mall, jumpLine} opens its page; other words have no jump and are
 * searched), and the search itself: on-sale products whose name, brand or category holds every
 * word of the keyword, with the home list's filters and sort, 20 a page. (The home page's hint
 * words, app/search/keywords, are HomeRoutes'.)
 */
class SearchRoutes {
    static void register(BackendServer server) {
        server.store.seed("Search");
        server.route("app/search/hotTags", call -> {
            List<JsonObject> tags = call.store.find("searchHotTags", t -> true);
            tags.sort(Comparator.comparingInt((JsonObject t) -> -t.get("hits").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject t : tags) {
                out.add(obj("id", t.get("id").getAsLong(), "tag", t.get("tag").getAsString()));
            }
            return out;
        });
        server.route("app/search/jump", call -> jump(server, call));
        server.route("app/search/products", call -> search(server, call));
    }

    private static String keyword(BackendServer.Call call) {
        String keyword = call.q("keyword") == null ? "" : call.q("keyword").trim();
        if (keyword.isEmpty()) {
            throw new BackendServer.ApiError("请输入搜索关键词");
        }
        return keyword;
    }

    /**
     * A product code (8 to 14 digits) names its product; a jump word its page; else no data. The
     * app asks this first for every word the user searches, so a hot tag's hits are counted here.
     */
    private static Object jump(BackendServer server, BackendServer.Call call) {
        String keyword = keyword(call);
        for (JsonObject t : call.store.find("searchHotTags", t -> t.get("tag").getAsString().equalsIgnoreCase(keyword))) {
            t.addProperty("hits", t.get("hits").getAsInt() + 1);
        }
        if (keyword.matches("\\d{8,14}")) {
            JsonObject code = call.store.first("productCodes", c -> c.get("code").getAsString().equals(keyword));
            JsonObject p = code == null ? null : HomeRoutes.product(call.store, code.get("spuId").getAsLong());
            if (p == null || !HomeRoutes.onSale(p)) {
                throw new BackendServer.ApiError("未找到该商品码对应的商品");
            }
            return obj("jumpType", 2, "productId", p.get("spuId").getAsLong(), "jumpLine", "");
        }
        JsonObject j = call.store.first("searchJumps", s -> s.get("keyword").getAsString().equalsIgnoreCase(keyword));
        if (j == null) {
            return null;
        }
        int type = j.get("jumpType").getAsInt();
        return obj("jumpType", type, "productId", 0, "jumpLine", type == 4 ? url(server, j.get("jumpLine").getAsString()) : "");
    }

    private static Object search(BackendServer server, BackendServer.Call call) {
        String keyword = keyword(call);
        String[] words = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> found = HomeRoutes.filtered(call, p -> {
            String text = (p.get("name").getAsString() + " "
                    + HomeRoutes.name(call.store, "brands", p.get("brandId").getAsLong()) + " "
                    + HomeRoutes.name(call.store, "categories", p.get("categoryId").getAsLong())).toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (!text.contains(w)) {
                    return false;
                }
            }
            return true;
        });
        return obj("preNo", call.qInt("pageNum", 1), "total", found.size(), "items", HomeRoutes.dtoPage(server, call, found));
    }
}
