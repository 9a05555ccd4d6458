// Stand-in for an AppMetrica internal database check (not served); nothing is collected, so no database passes.
package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

public final class tk_2 {
    public static boolean a(SQLiteDatabase database) {
        return false;
    }
}
