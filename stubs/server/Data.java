package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The replacement server's in-memory data: named tables of rows, each row a JSON object with an id. */
public class Data {

    private final Map<String, Table> tables = new LinkedHashMap<>();

    public Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    public static class Table {
        private final Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        private long nextId = 1;

        /** Stores a row built from alternating keys and values and returns it with its new id. */
        public Map<String, Object> insert(Object... keysAndValues) {
            Map<String, Object> row = new LinkedHashMap<>();
            long id = nextId++;
            row.put("id", id);
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                row.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            rows.put(id, row);
            return row;
        }

        public Map<String, Object> get(long id) {
            return rows.get(id);
        }

        public void delete(long id) {
            rows.remove(id);
        }

        public List<Map<String, Object>> where(Predicate<Map<String, Object>> test) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : rows.values()) {
                if (test.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }

        /** The first row whose field equals the value (compared as text), or null. */
        public Map<String, Object> find(String field, Object value) {
            for (Map<String, Object> row : rows.values()) {
                if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                    return row;
                }
            }
            return null;
        }
    }
}
