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
                    if (c.isNull(i)) continue;
                    // This stub reads back only String and long fields, while LitePal also maps
                    // int, boolean, double and Date fields.
                    if (f.getType() == String.class) f.set(row, c.getString(i));
                    else f.setLong(row, c.getLong(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }
}
