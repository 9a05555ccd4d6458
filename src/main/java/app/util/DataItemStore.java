package app.util;

import android.annotation.SuppressLint;
import android.content.Intent;

import java.util.HashMap;
import java.util.Random;

/**
 * A very simple storage for objects to be passed between Intents.
 */
public final class DataItemStore {

    /**
     * Created lazily by the synchronized getInstance().
     */
    public static DataItemStore instance;

    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, Object> items = new HashMap<>();

    public synchronized static DataItemStore getInstance() {
        if (instance == null) instance = new DataItemStore();
        return instance;
    }

    /**
     * Takes an object from the store using the intent extra {@code DataItemLocation} to resolve the
     * object. Each object can be taken only once.
     */
    public synchronized Object take(Intent intent) {
        if (intent == null) return null;

        // -1 marks an intent without a stored item.
        final int location = intent.getIntExtra("DataItemLocation", -1);
        if (location == -1) return null;

        return take(location);
    }

    /**
     * Take an object from the store with the given key. Will only get the object once.
     */
    public synchronized Object take(int location) {
        Object o = null;
        if (items != null && items.containsKey(location)) {
            o = items.get(location);
            // Removing on read makes a second take of the same key return null.
            items.remove(location);
        }
        return o;
    }

    /**
     * Place an object in the store and return its key. The hash code of the object is used as the key; when the
     * hash code is zero or -1, a random negative integer is used instead.
     */
    public int put(Object o) {
        // Null is never stored; -1 is returned.
        if (o == null) return -1;

        int hashCode = o.hashCode();
        Integer key = hashCode;
        if (key == 0 || key == -1) {
            try {
                // nextInt gives 0 to 2147483646; adding MIN_VALUE maps that to -2147483648..-2, so
                // the key is negative and never -1. For example 5 becomes -2147483643.
                key = new Random().nextInt(Integer.MAX_VALUE) + Integer.MIN_VALUE;
            } catch (Exception ex) { key = Integer.MIN_VALUE; }
        }
        // Objects with equal hash codes share a key, so a later put replaces the earlier object.
        items.put(key, o);
        return key;
    }
}
