// Stand-in for DivKit's database-helper provider interface; only the type is used.
package com.yandex.div.storage.database;

public interface DatabaseOpenHelperProvider {
}
