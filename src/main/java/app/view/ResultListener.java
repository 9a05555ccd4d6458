/*
 * Callback whose default onBind does nothing, so implementers override it only if needed.
 */
package app.view;

import app.image.ImageValue;

public interface ResultListener {

    default void onBind(ImageValue result) {}

}
