/*
 * Maps an integer key back to the EnumKeyed constant that carries it, logging an error and
 * returning null when no constant matches.
 */
package app.card;

import keyed.EnumKeyed;

import format.StringFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EnumLookup {
    public static final Logger logger = LoggerFactory.getLogger(EnumLookup.class);

    public static EnumKeyed fromKey(Class enumKeyedClass, int key) {
        // The class must be an enum whose constants implement EnumKeyed; with duplicate keys the
        // first constant in declaration order wins.
        for (EnumKeyed option : (EnumKeyed[]) enumKeyedClass.getEnumConstants()) {
            if (option.getKey() == key) {
                return option;
            }
        }
        StringBuilder msgBuilder = StringFormat.builderOf(key, "Unknow value:", " for Enum:");
        msgBuilder.append(enumKeyedClass.getName());
        String msg = msgBuilder.toString();
        logger.error(msg);
        return null;
    }
}
