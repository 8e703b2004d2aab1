/*
 * SQLite helper kept as a lazily built singleton that maps plain classes to tables by reflection.
 * create builds a table from a class's instance fields, and alter adds columns for fields the
 * table lacks. insert, update and delete write rows from an object's field values, and get makes
 * sure the table exists, then reads each row back into a new instance. onCreate and onUpgrade are
 * empty, so tables come into being through create, which get also calls.
 */
package net.belsalio.xrcanteen.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.belsalio.xrcanteen.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：每个实体类一张表，表名是类名，列是类中声明的字段，id为自增主键
 */
public class DBManager extends SQLiteOpenHelper {
    private static DBManager instance;

    private DBManager() {
        super(AppContext.context(), "xrcanteen.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls build a single helper.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String table(Class<?> cls) {
        // The package is dropped and the letters lowered, so Cart maps to table cart.
        return cls.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            // getDeclaredFields excludes inherited fields, so only the class's own non-static,
            // non-transient fields become columns.
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Field field) {
        Class<?> type = field.getType();
        // Booleans are stored as integers; other types, String and boxed numbers among them, fall
        // to TEXT unless they are primitive float or double.
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        return type == float.class || type == double.class ? "REAL" : "TEXT";
    }

    public void create(Class<?> cls) {
        // IF NOT EXISTS makes repeat calls harmless, which get relies on.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(cls)) {
            if (!"id".equals(field.getName())) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field));
            }
        }
        getWritableDatabase().execSQL(sql.append(')').toString());
    }

    /**
     * 给已有的表补上类中新增的字段
     */
    public void alter(Class<?> cls) {
        SQLiteDatabase db = getWritableDatabase();
        List<String> existing = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table(cls) + ")", null);
        while (cursor.moveToNext()) {
            existing.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        for (Field field : columns(cls)) {
            // Only missing columns are added, and none are dropped or retyped; the table must
            // already exist, because an empty column list leads to an ALTER on a missing table.
            if (!existing.contains(field.getName())) {
                db.execSQL("ALTER TABLE " + table(cls) + " ADD COLUMN " + field.getName() + " " + sqlType(field));
            }
        }
    }

    private static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(item.getClass())) {
                Object value = field.get(item);
                if (!"id".equals(field.getName())) {
                    // Each value is stored as text, booleans as 1 or 0 and null as NULL, and
                    // SQLite's column affinity converts the numbers. id is left out, so an insert
                    // gets a fresh key and an update never changes it.
                    values.put(field.getName(), value == null ? null : String.valueOf(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public void insert(Object item) {
        // The new row's id is not copied back into the object's id field.
        getWritableDatabase().insert(table(item.getClass()), null, values(item));
    }

    public void update(Object item, String where, String... args) {
        // where takes ? placeholders filled from args, e.g. "goods_id=?" with one argument.
        getWritableDatabase().update(table(item.getClass()), values(item), where, args);
    }

    public void delete(Class<?> cls, String where, String... args) {
        getWritableDatabase().delete(table(cls), where, args);
    }

    public <T> List<T> get(Class<T> cls) {
        return get(cls, "");
    }

    /**
     * @param condition 跟在select之后的条件，如 "where selected='1'"
     */
    public <T> List<T> get(Class<T> cls, String condition) {
        create(cls);
        List<T> list = new ArrayList<>();
        // condition is raw SQL appended after the table name, so it must be a complete clause with
        // values quoted by the caller.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + table(cls) + " " + condition, null);
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; a failure here surfaces as
                // IllegalStateException.
                T item = cls.newInstance();
                for (Field field : columns(cls)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A column absent from the table, or holding NULL, leaves the field at its
                    // default.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        field.setInt(item, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(item, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(item, cursor.getInt(index) != 0);
                    } else if (type == float.class) {
                        field.setFloat(item, cursor.getFloat(index));
                    } else if (type == double.class) {
                        field.setDouble(item, cursor.getDouble(index));
                    } else {
                        // Any other type receives the string, so a reference field that is not a
                        // String would throw here.
                        field.set(item, cursor.getString(index));
                    }
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
