// Stand-in for LitePal's query builder: all rows of a model's table in the caller's order.
package org.litepal;

import android.database.Cursor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> model) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = LitePal.columns(model);
        try (Cursor c = LitePal.database(model).query(model.getSimpleName(), null, null, null, null, null, orderBy)) {
            while (c.moveToNext()) {
                T row = model.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (c.isNull(i)) continue;
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class) f.setInt(row, c.getInt(i));
                    else if (t == long.class) f.setLong(row, c.getLong(i));
                    else if (t == boolean.class) f.setBoolean(row, c.getInt(i) != 0);
                    else if (t == float.class) f.setFloat(row, c.getFloat(i));
                    else if (t == double.class) f.setDouble(row, c.getDouble(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }
}
