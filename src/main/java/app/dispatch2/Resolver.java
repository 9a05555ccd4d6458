/*
 * Contract pairing a key with a settable listener, a filter and an apply step.
 */
package app.dispatch2;

import filter.Filter;
import listener.Listener;

public interface Resolver {
  Object getKey();
  Listener getListener();
  void setListener(final Listener listener);
  Filter getFilter();
  void apply();
}
