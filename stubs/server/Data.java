package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The replacement server's in-memory data: named tables of rows, each row a JSON object with an id.
 * Tables shared by several groups of endpoints (each group's class comment lists its own):
 * <ul>
 * <li>user: id = user_id, mobile, password (the hash the app sends), nick, portrait, token, and the
 * current store as the app stores it: store_id, store_name, is_boss, is_barber, is_default_store;</li>
 * <li>store: id, name, logo, boss_id (a user id), and the store's profile fields;</li>
 * <li>staff: id, store_id, user_id, role (1 boss, 2 barber, 3 assistant, 4 cashier), status (1 working).</li>
 * </ul>
 */
public class Data {

    private final Map<String, Table> tables = new LinkedHashMap<>();

    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    /** A table's rows; the tests read them while the server thread writes, so each call holds the table. */
    public static class Table {
        private final Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        private long nextId = 1;

        /** Stores a row built from alternating keys and values and returns it with its new id. */
        public synchronized Map<String, Object> insert(Object... keysAndValues) {
            Map<String, Object> row = new LinkedHashMap<>();
            long id = nextId++;
            row.put("id", id);
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                row.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            rows.put(id, row);
            return row;
        }

        public synchronized Map<String, Object> get(long id) {
            return rows.get(id);
        }

        public synchronized void delete(long id) {
            rows.remove(id);
        }

        public synchronized List<Map<String, Object>> where(Predicate<Map<String, Object>> test) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : rows.values()) {
                if (test.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }

        /** The first row whose field equals the value (compared as text), or null. */
        public synchronized Map<String, Object> find(String field, Object value) {
            for (Map<String, Object> row : rows.values()) {
                if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                    return row;
                }
            }
            return null;
        }
    }
}
