/*
 * Empties the search field; the text watcher then sees empty text and hides the toolbar button.
 */
package app.search;

import android.view.View;

public final class ClearSearchClickListener implements View.OnClickListener {

  public final SearchFragment host;

  public ClearSearchClickListener(SearchFragment host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
      host.binding.input.setText(null);
  }
}
