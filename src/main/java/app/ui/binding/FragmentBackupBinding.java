/*
 * Inflates the backup screen's layout and looks up each of its views once, keeping them in final
 * fields. The constructor is private, so inflate is the only way to get an instance. inflate
 * creates the root view and the constructor then resolves every child view from that root by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;

/**
 * Views of fragment_backup: last backup date and size, the Google Drive section and the backup
 * and restore buttons.
 */
public final class FragmentBackupBinding {
  public final View root;
  public final TextView lastBackup;
  public final TextView backupSize;
  public final TextView googleDriveTitle;
  public final ImageView googleDriveIcon;
  public final RecyclerView recyclerView;
  public final View separator;
  public final Button backupButton;
  public final Button restoreButton;

  /**
   * findViewById returns null for an id that is not in the layout, so such a field would stay null
   * without any error here.
   */
  private FragmentBackupBinding(View root) {
    this.root = root;
    this.lastBackup = root.findViewById(R.id.last_backup);
    this.backupSize = root.findViewById(R.id.backup_size);
    this.googleDriveTitle = root.findViewById(R.id.google_drive_title);
    this.googleDriveIcon = root.findViewById(R.id.google_drive_icon);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.separator = root.findViewById(R.id.separator);
    this.backupButton = root.findViewById(R.id.backup_button);
    this.restoreButton = root.findViewById(R.id.restore_button);
  }

  public static FragmentBackupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params from the parent without attaching
    // it. The root is added only when asked, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentBackupBinding(root);
  }
}
