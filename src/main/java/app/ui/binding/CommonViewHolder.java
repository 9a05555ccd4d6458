/*
 * Plays several roles, and type decides how holder is read. inflate builds type 0 around a freshly
 * inflated ConstraintLayout after checking that two required children exist. The no-argument
 * constructor builds type 2 with a NodeSortedSet rooted at TreeRoot.root, used by addNode,
 * removeNode and toString. onComplete reads holder as a NativeAdHolder and reports video
 * completion to its callback when one is set; the other media callbacks do nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

import diagnostics.DebugLog;
import mediation.NativeAdHolder;
import nodes.NodeSortedSet;
import nodes.TreeNode;
import nodes.TreeRoot;
import views.ViewLookup;

public final class CommonViewHolder implements MediaViewListener {
  public final int type;
  public final Object holder;

  public CommonViewHolder(Object holder, int type) {
    this.type = type;
    this.holder = holder;
  }

  public static CommonViewHolder inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root gets no layout params from a container.
    View view = inflater.inflate(R.layout.common_viewholder_type1, null, false);
    // id tracks the child checked last, so the exception names the first one missing: image_button
    // if the button is absent, title_text_view if only the title is.
    int id = R.id.image_button;
    AppCompatImageButton button = ViewLookup.findChildView(R.id.image_button, view);
    if (button != null) {
      id = R.id.title_text_view;
      AppCompatTextView title = ViewLookup.findChildView(R.id.title_text_view, view);
      if (title != null) {
        // The found button and title are not kept; only the root view is stored.
        return new CommonViewHolder((ConstraintLayout) view, 0);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CommonViewHolder() {
    this.type = 2;
    this.holder = new NodeSortedSet<>(TreeRoot.root);
  }

  public void addNode(TreeNode node) {
    // The attached check only reports through DebugLog.fail, with no early return, so the add call
    // follows it.
    if (!node.isAttached()) {
      DebugLog.fail("DepthSortedSet.add called on an unattached node");
    }
    ((NodeSortedSet) holder).add(node);
  }

  public boolean removeNode(TreeNode node) {
    if (!node.isAttached()) {
      DebugLog.fail("DepthSortedSet.remove called on an unattached node");
    }
    // Returns the set's own answer for whether the node was removed.
    return ((NodeSortedSet) holder).remove(node);
  }

  @Override
  public void onVolumeChange(MediaView mediaView, float f) {}

  @Override
  public void onPause(MediaView mediaView) {}

  @Override
  public void onPlay(MediaView mediaView) {}

  @Override
  public void onFullscreenForeground(MediaView mediaView) {}

  @Override
  public void onFullscreenBackground(MediaView mediaView) {}

  @Override
  public void onExitFullscreen(MediaView mediaView) {}

  @Override
  public void onEnterFullscreen(MediaView mediaView) {}

  @Override
  public void onComplete(MediaView mediaView) {
    MediationNativeAdCallback mediationNativeAdCallback = ((NativeAdHolder) holder).callback;
    if (mediationNativeAdCallback != null) {
      mediationNativeAdCallback.onVideoComplete();
    }
  }

  @Override
  public String toString() {
    switch (type) {
      // Only type 2 prints the node set; other types give the default Object text.
      case 2 : return ((NodeSortedSet) holder).toString();
      default: return super.toString();
    }
  }
}
