/*
 * Maps plain Java objects to SQLite tables by reflection. table creates each class's table on
 * first use, with INTEGER, REAL or TEXT columns derived from field types, while values and
 * queryList convert fields to and from column values, storing strings as text and other objects as
 * JSON. save inserts with replace on conflict and writes a generated id back; update, delete and
 * the query methods take SQL where clauses with ? arguments. init must run before any other call,
 * and a version upgrade drops every user table so later calls recreate them from the classes.
 */
package net.duohuo.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.duohuo.core.ioc.Ioc;

/**
 * 简单的SQLite对象映射: 每个类一张表(表名为类名), 列为类的字段;
 * 名为id的字段是主键, 数字id为0的对象保存时由数据库生成id并写回
 */
public class DhDB {

    /**
     * Set by init; every other method needs it.
     */
    private SQLiteDatabase db;

    /**
     * Classes whose CREATE TABLE has already run through this instance.
     */
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    public void init(String dbName, int version) {
        db = new SQLiteOpenHelper(Ioc.getApplicationContext(), dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // 表由类决定, 升级时全部重建
                Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
                List<String> names = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
                cursor.close();
                // Names are collected and the cursor closed before any table is dropped.
                for (String name : names) {
                    // All stored data is discarded; a table comes back only when table() runs for
                    // its class again.
                    db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
                }
            }
        }.getWritableDatabase();
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        // Includes inherited fields up to but not including Object, subclass fields first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static, transient and synthetic fields are skipped, so marking a field transient
                // keeps it out of the table.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isInteger(Class<?> t) {
        // Booleans count as integers and are stored as 1 or 0.
        return t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class;
    }

    private static boolean isReal(Class<?> t) {
        return t == float.class || t == Float.class || t == double.class || t == Double.class;
    }

    private String table(Class<?> clazz) {
        // Uses the simple name, so classes with the same simple name in different packages share
        // one table.
        String name = "\"" + clazz.getSimpleName() + "\"";
        // add returns true only the first time, so the CREATE statement runs once per class per
        // DhDB.
        if (tables.add(clazz)) {
            // IF NOT EXISTS leaves an existing table as it is, so fields added to a class later
            // get no column until the table is recreated.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            String sep = "";
            for (Field field : fields(clazz)) {
                Class<?> t = field.getType();
                sql.append(sep).append('"').append(field.getName()).append("\" ")
                        .append(isInteger(t) ? "INTEGER" : isReal(t) ? "REAL" : "TEXT");
                if (field.getName().equals("id")) {
                    // A field named id becomes the primary key; an INTEGER id is SQLite's rowid
                    // alias, which is why save can read the generated id back.
                    sql.append(" PRIMARY KEY");
                }
                sep = ", ";
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : fields(bean.getClass())) {
            try {
                Object value = field.get(bean);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    // Stored as 1 or 0 to match the != 0 check in queryList.
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    // Numbers go in as their text form and column affinity converts them, e.g. 3
                    // becomes "3" and is stored as integer 3 in an INTEGER column.
                    values.put(name, value.toString());
                } else {
                    // Strings are stored as is; any other object is stored as JSON text and read
                    // back with JSON.parseObject.
                    values.put(name, value instanceof String ? (String) value : JSON.toJSONString(value));
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return values;
    }

    private static String[] args(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // Each argument becomes its String.valueOf form, so a null argument is bound as the
            // text "null".
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }

    private static Object idOf(Object bean) {
        // Returns the first field named id, searching subclass fields before inherited ones, or
        // null when there is none.
        for (Field field : fields(bean.getClass())) {
            if (field.getName().equals("id")) {
                try {
                    return field.get(bean);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    /**
     * 插入, 主键相同则替换
     */
    public void save(Object bean) {
        String table = table(bean.getClass());
        ContentValues values = values(bean);
        Object id = idOf(bean);
        // Only a numeric id equal to 0 counts as new; a String id, a non-zero id or a missing id
        // field is inserted as given.
        boolean newId = id instanceof Number && ((Number) id).longValue() == 0;
        if (newId) {
            // Leaving out the id column lets SQLite assign the next rowid.
            values.remove("id");
        }
        // CONFLICT_REPLACE turns a save with an existing id into a replacement of that row; rowId
        // is -1 when the insert fails.
        long rowId = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (newId && rowId != -1) {
            for (Field field : fields(bean.getClass())) {
                if (field.getName().equals("id")) {
                    try {
                        Class<?> t = field.getType();
                        // Writes the rowid back as a long for long or Long ids and as an int
                        // otherwise, e.g. rowid 5 becomes Integer 5 for an int id.
                        field.set(bean, t == long.class || t == Long.class ? (Object) rowId : (Object) (int) rowId);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /**
     * 按id更新
     */
    public void update(Object bean) {
        // Overwrites every stored column of the row, including columns whose fields are null.
        db.update(table(bean.getClass()), values(bean), "id=?", new String[]{String.valueOf(idOf(bean))});
    }

    public void delete(Class<?> type, String where, Object... args) {
        // where is an SQL condition whose ? placeholders are filled from args in order.
        db.delete(table(type), where, args(args));
    }

    public void deleteAll(Class<?> type) {
        db.delete(table(type), null, null);
    }

    public <T> List<T> queryAll(Class<T> type) {
        // 1=1 makes the shared WHERE clause match every row.
        return queryList(type, "1=1");
    }

    public <T> T queryFrist(Class<T> type, String where, Object... args) {
        List<T> list = queryList(type, where, args);
        // Loads every matching row and returns the first, or null when none match.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * where为sql的where部分(可带order by, limit), 值用?传入
     */
    public <T> List<T> queryList(Class<T> type, String where, Object... args) {
        // where is appended to the SQL as written, so only values passed through args are bound as
        // parameters.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table(type) + " WHERE " + where, args(args));
        List<T> list = new ArrayList<T>();
        try {
            List<Field> fields = fields(type);
            while (cursor.moveToNext()) {
                // The class needs an accessible no-argument constructor.
                T bean = type.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // Fields with no matching column or a NULL value keep whatever the constructor
                    // set.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    Object value;
                    if (t == boolean.class || t == Boolean.class) {
                        value = cursor.getInt(index) != 0;
                    } else if (t == int.class || t == Integer.class) {
                        value = cursor.getInt(index);
                    } else if (t == long.class || t == Long.class) {
                        value = cursor.getLong(index);
                    } else if (t == short.class || t == Short.class) {
                        value = cursor.getShort(index);
                    } else if (t == byte.class || t == Byte.class) {
                        value = (byte) cursor.getInt(index);
                    } else if (t == float.class || t == Float.class) {
                        value = cursor.getFloat(index);
                    } else if (t == double.class || t == Double.class) {
                        value = cursor.getDouble(index);
                    } else if (t == String.class) {
                        value = cursor.getString(index);
                    } else {
                        // Other types are parsed from JSON using the generic type, so a List<T>
                        // field keeps its element type.
                        value = JSON.parseObject(cursor.getString(index), field.getGenericType());
                    }
                    field.set(bean, value);
                }
                list.add(bean);
            }
        } catch (Exception e) {
            // Any reflection or parse failure aborts the whole query as an unchecked exception;
            // the cursor is still closed.
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
