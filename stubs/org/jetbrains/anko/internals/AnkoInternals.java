// Stand-in for Anko's internal activity starter: starts an activity with String / Integer extras given as pairs.
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;
import kotlin.Pair;

public final class AnkoInternals {
    public static void internalStartActivity(Context ctx, Class<?> activity, Pair[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<?, ?> pair : params) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // Only String, null and Integer values are taken; Anko also takes longs, booleans,
            // Parcelable and Serializable values.
            if (value == null || value instanceof String) intent.putExtra(key, (String) value);
            else if (value instanceof Integer number) intent.putExtra(key, number.intValue());
            else throw new IllegalArgumentException("Unsupported extra " + key + ": " + value.getClass().getName());
        }
        ctx.startActivity(intent);
    }
}
