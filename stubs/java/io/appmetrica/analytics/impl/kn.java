// Stand-in for an AppMetrica internal database check interface (not served).
package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

public interface kn {
    boolean a(SQLiteDatabase database);
}
