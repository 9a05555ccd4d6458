package graphics;

import app.image.m_2;

/**
 * Holds a String-typed m_2.b_2 created with a null value.
 */
public final class NullStringHolder {

    /**
     * One shared instance whose held value is null, not an empty string.
     */
    public static final m_2.b_2<String> EMPTY = new m_2.b_2<>(null);
}
