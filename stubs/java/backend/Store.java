package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend stand-in's memory: named lists of JSON records, seeded from seed.json, plus
 * uploaded files. Records get ids from one counter.
 */
public class Store {

    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 10000000;

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store seeded() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not on the class path", e);
        }
    }

    /**
     * Adds a job's own seed file (seed/NAME.json on the class path) to the store: its lists are
     * appended to the store's lists of the same name, its other values set.
     */
    public void seed(String name) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed/" + name + ".json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed/" + name + ".json not on the class path", e);
        }
    }

    /** The named list, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonElement get(String name) {
        return data.get(name);
    }

    public List<JsonObject> find(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject first(String name, Predicate<JsonObject> filter) {
        List<JsonObject> found = find(name, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String name, long id) {
        return first(name, o -> o.has("id") && o.get("id").getAsLong() == id);
    }

    /** Adds the record with a new id and returns it. */
    public JsonObject add(String name, JsonObject record) {
        record.addProperty("id", nextId++);
        list(name).add(record);
        return record;
    }

    public long newId() {
        return nextId++;
    }

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return first("users", u -> u.has("token") && token.equals(u.get("token").getAsString()));
    }

    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    /** One page of a list: pageNum counts from 1. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
