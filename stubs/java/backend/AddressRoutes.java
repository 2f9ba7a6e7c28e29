package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

/**
 * The requests of job 10 (addresses): the area lists (province -> city -> county, seeded in
 * "areas"), and the user's address book in the store list "addresses", one record per address
 * with the fields of the app's AddressResponse.AddressBean plus userId. The address screens send
 * their form RSA-encrypted (CommonRequest) and read the address manager's list encrypted.
 */
class AddressRoutes {
    static void register(BackendServer server) {
        server.store.seed("Address");
        server.route("app/area/provinces", call -> areas(call.store, 0));
        server.route("app/area/cities", call -> areas(call.store, known(call.store, call.qLong("provinceId", -1), 1)));
        server.route("app/area/counties", call -> areas(call.store, known(call.store, call.qLong("cityId", -1), 2)));
        server.route("app/address/list/secure", call -> Rsa.encrypt(BackendServer.GSON.toJson(book(call))));
        server.route("app/address/list", AddressRoutes::book);
        server.route("app/address/setDefault", call -> {
            JsonObject address = own(call, call.qLong("id", -1));
            makeDefault(call, address);
            return true;
        });
        server.route("app/address/delete", call -> {
            call.store.list("addresses").remove(own(call, call.qLong("id", -1)));
            return true;
        });
        server.route("app/address/add", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject address = new JsonObject();
            address.addProperty("userId", userId);
            fill(call, address, form(call));
            call.store.add("addresses", address);
            if (address.get("defaultAddr").getAsBoolean()) {
                makeDefault(call, address);
            }
            return address.get("id").getAsLong();
        });
        server.route("app/address/update", call -> {
            JsonObject form = form(call);
            String id = text(form, "id");
            JsonObject address = own(call, id.matches("\\d+") ? Long.parseLong(id) : -1);
            fill(call, address, form);
            if (address.get("defaultAddr").getAsBoolean()) {
                makeDefault(call, address);
            }
            return true;
        });
    }

    /** The user's addresses: the default first, then the newest first. */
    private static JsonArray book(BackendServer.Call call) {
        long userId = call.user().get("id").getAsLong();
        List<JsonObject> mine = call.store.find("addresses", a -> a.get("userId").getAsLong() == userId);
        mine.sort(Comparator.comparing((JsonObject a) -> !a.get("defaultAddr").getAsBoolean())
                .thenComparing(a -> -a.get("id").getAsLong()));
        JsonArray out = new JsonArray();
        mine.forEach(out::add);
        return out;
    }

    /** One of the logged-in user's addresses, or the refusal. */
    private static JsonObject own(BackendServer.Call call, long id) {
        long userId = call.user().get("id").getAsLong();
        JsonObject address = call.store.byId("addresses", id);
        if (address == null || address.get("userId").getAsLong() != userId) {
            throw new BackendServer.ApiError("地址不存在");
        }
        return address;
    }

    /** Makes this address the user's only default. */
    private static void makeDefault(BackendServer.Call call, JsonObject address) {
        long userId = address.get("userId").getAsLong();
        for (JsonObject a : call.store.find("addresses", a -> a.get("userId").getAsLong() == userId)) {
            a.addProperty("defaultAddr", a == address);
        }
    }

    /** The form the address screen sent: its parameters' JSON, RSA-encrypted in "data". */
    private static JsonObject form(BackendServer.Call call) {
        JsonElement data = call.json().get("data");
        if (data == null || data.isJsonNull()) {
            throw new BackendServer.ApiError("请求参数错误");
        }
        return JsonParser.parseString(Rsa.decrypt(data.getAsString())).getAsJsonObject();
    }

    /**
     * Checks the form, then copies it onto the record, with the area names of the area ids; a
     * refused form changes nothing.
     */
    private static void fill(BackendServer.Call call, JsonObject address, JsonObject form) {
        String name = text(form, "name");
        String mobile = text(form, "mobile");
        String detail = text(form, "address");
        if (name.isEmpty()) {
            throw new BackendServer.ApiError("请输入收货人姓名");
        }
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new BackendServer.ApiError("请输入正确的手机号");
        }
        JsonObject province = area(call.store, form, "province", 0);
        JsonObject city = province == null ? null : area(call.store, form, "city", province.get("id").getAsLong());
        JsonObject county = city == null ? null : area(call.store, form, "county", city.get("id").getAsLong());
        if (county == null) {
            throw new BackendServer.ApiError("请选择所在地区");
        }
        if (detail.isEmpty()) {
            throw new BackendServer.ApiError("请输入详细地址");
        }
        address.addProperty("name", name);
        address.addProperty("mobile", mobile);
        put(address, "province", province);
        put(address, "city", city);
        put(address, "county", county);
        address.addProperty("address", detail);
        address.addProperty("defaultAddr", "true".equals(text(form, "defaultAddr")));
    }

    private static String text(JsonObject form, String key) {
        JsonElement v = form.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }

    /** The area whose id the form gives under key, when it lies in the parent area; else null. */
    private static JsonObject area(Store store, JsonObject form, String key, long parentId) {
        String id = text(form, key);
        if (!id.matches("\\d+")) {
            return null;
        }
        JsonObject area = store.byId("areas", Long.parseLong(id));
        return area != null && area.get("parentId").getAsLong() == parentId ? area : null;
    }

    private static void put(JsonObject address, String key, JsonObject area) {
        address.addProperty(key, area.get("id").getAsLong());
        address.addProperty(key + "Name", area.get("name").getAsString());
    }

    /** The id when it names an area of that level (1 province, 2 city), or the refusal. */
    private static long known(Store store, long id, int level) {
        int depth = 0;
        for (JsonObject a = store.byId("areas", id); a != null; a = store.byId("areas", a.get("parentId").getAsLong())) {
            depth++;
        }
        if (depth != level) {
            throw new BackendServer.ApiError("地区不存在");
        }
        return id;
    }

    /** The areas directly under parentId, as the app's AreaBean {id, name}. */
    private static JsonArray areas(Store store, long parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : store.find("areas", a -> a.get("parentId").getAsLong() == parentId)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", a.get("id").getAsLong());
            bean.addProperty("name", a.get("name").getAsString());
            out.add(bean);
        }
        return out;
    }
}
