package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's own backend: the in-memory store. One global id sequence
 * for every record (the app sends some ids without their kind), relation sets for praise,
 * collect, follow and the like, from which every count and viewer flag is computed.
 */
final class Store {

    static final int PAGE_SIZE = 10;

    /** One stored record: a kind, an id, and its fields. */
    static final class Rec extends LinkedHashMap<String, Object> {
        final String kind;
        final long id;

        Rec(String kind, long id) {
            this.kind = kind;
            this.id = id;
            put("id", String.valueOf(id));
        }

        String s(String key) {
            Object v = get(key);
            return v == null ? "" : String.valueOf(v);
        }

        long l(String key) {
            try {
                return Long.parseLong(s(key));
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        Rec set(String key, Object value) {
            put(key, value == null ? "" : value);
            return this;
        }

        String ids() {
            return String.valueOf(id);
        }
    }

    private long seq = 1000;
    private final Map<Long, Rec> records = new LinkedHashMap<>();
    private final Map<String, Set<String>> relations = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();

    Rec add(String kind) {
        Rec r = new Rec(kind, ++seq);
        r.put("time", System.currentTimeMillis());
        records.put(r.id, r);
        return r;
    }

    java.util.Collection<Rec> records() {
        return records.values();
    }

    Rec get(String id) {
        try {
            return records.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    Rec get(String kind, String id) {
        Rec r = get(id);
        return r != null && r.kind.equals(kind) ? r : null;
    }

    void remove(Rec r) {
        if (r == null) return;
        records.remove(r.id);
        for (Rec c : all("comment", x -> x.s("typeId").equals(r.ids()))) records.remove(c.id);
        for (Rec k : all("sku", x -> x.s("goodsId").equals(r.ids()))) records.remove(k.id);
        String suffix = ":" + r.id;
        relations.keySet().removeIf(k -> k.endsWith(suffix));
    }

    /** Records of a kind matching the filter, newest first. */
    List<Rec> all(String kind, Predicate<Rec> filter) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : records.values()) {
            if (r.kind.equals(kind) && (filter == null || filter.test(r))) out.add(r);
        }
        Collections.reverse(out);
        return out;
    }

    List<Rec> all(String kind) {
        return all(kind, null);
    }

    Rec first(String kind, Predicate<Rec> filter) {
        for (Rec r : records.values()) {
            if (r.kind.equals(kind) && filter.test(r)) return r;
        }
        return null;
    }

    // relations: "rel:targetId" -> ids of the users in it

    boolean toggle(String rel, String target, String user, boolean on) {
        Set<String> set = relations.computeIfAbsent(rel + ":" + target, k -> new HashSet<>());
        return on ? set.add(user) : set.remove(user);
    }

    boolean has(String rel, String target, String user) {
        Set<String> set = relations.get(rel + ":" + target);
        return user != null && set != null && set.contains(user);
    }

    int count(String rel, String target) {
        Set<String> set = relations.get(rel + ":" + target);
        return set == null ? 0 : set.size();
    }

    Set<String> members(String rel, String target) {
        Set<String> set = relations.get(rel + ":" + target);
        return set == null ? new HashSet<String>() : set;
    }

    /** Targets of a relation that contain the user, newest record first. */
    List<Rec> targetsOf(String rel, String user, String kind) {
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : relations.entrySet()) {
            if (e.getKey().startsWith(rel + ":") && e.getValue().contains(user)) {
                Rec r = get(e.getKey().substring(rel.length() + 1));
                if (r != null && (kind == null || r.kind.equals(kind))) out.add(r);
            }
        }
        out.sort(Comparator.comparingLong((Rec r) -> r.id).reversed());
        return out;
    }

    int comments(String target) {
        return all("comment", c -> c.s("typeId").equals(target)).size();
    }

    // paging and the list shapes the app reads

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE_SIZE);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    /** MeasureListContainer: {rows, total, totalLoadRows, totalComment}. */
    static Map<String, Object> mlc(List<?> rows, int total, int totalComment) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rows", rows);
        m.put("total", String.valueOf(total));
        m.put("totalLoadRows", new ArrayList<Object>());
        m.put("totalComment", String.valueOf(totalComment));
        return m;
    }

    /** The legacy {total, rows} list. */
    static Map<String, Object> rows(List<?> rows, int total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", String.valueOf(total));
        m.put("rows", rows);
        return m;
    }

    static Map<String, Object> grid(Object inner) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dataGridResult", inner);
        return m;
    }

    // seed: reference content that no endpoint creates, from /server/seed.json

    void seed() {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            System.err.println("[backend] /server/seed.json not on the class path; starting empty");
            return;
        }
        Gson gson = new Gson();
        JsonObject root = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        for (Map.Entry<String, JsonElement> kind : root.entrySet()) {
            for (JsonElement e : kind.getValue().getAsJsonArray()) {
                Map<String, Object> fields = gson.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
                Rec r = add(kind.getKey());
                for (Map.Entry<String, Object> f : fields.entrySet()) {
                    Object v = f.getValue();
                    if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) v = String.valueOf(((Double) v).longValue());
                    r.put(f.getKey(), v);
                }
            }
        }
    }
}
