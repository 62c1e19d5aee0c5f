// Stand-in for the LitePal ORM over android.database.sqlite: one table per model class, named after it, made from its fields.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase db;

    public static void initialize(Context context) {
        // The database name is fixed here, unlike LitePal, which takes it from the dbname in
        // litepal.xml.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static FluentQuery order(String orderBy) {
        return new FluentQuery(orderBy);
    }

    public static int delete(Class<?> model, long id) {
        return database(model).delete(model.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    // Used by LitePalSupport.save(): inserts every column but id, then sets id.
    public static boolean insert(Object model) {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : columns(model.getClass())) {
                if (f.getName().equals("id")) idField = f;
                else values.putObject(f.getName(), f.get(model));
            }
            long id = database(model.getClass()).insert(model.getClass().getSimpleName(), null, values);
            idField.setLong(model, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Field f : model.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    static SQLiteDatabase database(Class<?> model) {
        // Tables are created here only if absent and never altered, unlike LitePal, which upgrades
        // them when the litepal.xml version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + model.getSimpleName() + " (");
        for (Field f : columns(model)) {
            String type = f.getName().equals("id") ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                    : f.getType() == String.class ? "TEXT" : "INTEGER";
            sql.append(f.getName()).append(' ').append(type).append(", ");
        }
        sql.setLength(sql.length() - 2);
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
