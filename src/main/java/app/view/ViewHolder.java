/*
 * ResultListener that also exposes the View it holds, typed as T.
 */
package app.view;

import android.view.View;

public interface ViewHolder<T extends View> extends ResultListener {

    T getView();

}
