/*
 * Binds a list of SettingsItem entries to rows inflated from one row layout inside a RecyclerView.
 * onCreateViewHolder inflates the layout, and RowViewHolder looks up each child view once.
 * onBindViewHolder then wires the row click and picks separator or shadow from the item's enabled
 * flag. It resets the switch and the title/switch weights, lets rowBindListener customise the row,
 * and finally applies padding and gravity for the layout direction. Rows are recycled, so each
 * bind first restores these defaults; otherwise state set for one item would carry over to the
 * next item bound into the same row.
 */
package app.cards;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;

import app.settings.SettingsItem;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Adapter used for the list of settings
 */
public final class AccountSettingsAdapter extends RecyclerView.Adapter {

    // Listener for clicks on a row

    public OnItemClickListener clickListener;
    public final ArrayList<SettingsItem> items; // List of settings' menu items
    /**
     * One row layout is used for every row, since onCreateViewHolder ignores viewType.
     */
    public final int layoutResId;
    public final Context context;

    // whether the layout direction is right-to-left
    public boolean rtl = false;

    // Listener called after a settings row is bound
    public OnRowBoundListener rowBindListener;

    public AccountSettingsAdapter(FragmentActivity activity, ArrayList<SettingsItem> items) {
        this.context = activity;
        this.items = items;
        layoutResId = R.layout.account_settings_row_item;
        // The field initialiser sets false, and this overwrites it with the direction at
        // construction time; rows bound later keep that value unless rtl is changed.
        rtl = AppUtils.isRtl();

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        RowViewHolder row = (RowViewHolder) holder;
        final SettingsItem item = items.get(position);

        // A new listener built from this adapter and the current item is attached on each bind,
        // replacing the one left on a recycled row.
        row.rootLayout.setOnClickListener(new ActionClickListener(this,item));

        if (item.icon != null) {
            row.iconView.setImageDrawable(item.icon);
            row.titleView.setText(item.label);
        }

        // Disabled items show the separator and hide the shadow layout, and enabled items do the
        // reverse, so exactly one of the two is visible.
        if (!item.enabled) {
            row.separatorView.setVisibility(View.VISIBLE);
            row.shadowLayout.setVisibility(View.GONE);
        } else {
            row.separatorView.setVisibility(View.GONE);
            row.shadowLayout.setVisibility(View.VISIBLE);
        }

        // reset to defaults
        if (row.switchButton != null) {
            row.switchButton.setVisibility(View.GONE);
            // The previous item's checked listener is removed so it cannot stay attached to a
            // recycled row.
            row.switchButton.setOnCheckedChangeListener(null);
        }
        if (row.titleContainer != null) {
            // Defaults give the title weight 80 and the switch container weight 0, both with zero
            // width, so the title takes the row's free space until rowBindListener changes it.
            row.titleContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 80f));
        }
        if (row.switchContainer != null) {
            row.switchContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0f));
        }

        // callback for rowBindListener
        if (rowBindListener != null) {
            // Runs after the defaults above and before the direction block below, so the listener
            // can alter weights or the switch, but its changes to title padding and gravity are
            // overwritten afterwards.
            rowBindListener.onRowBound(row, item);
        }

        // The 20dp title padding goes on the left in RTL and on the right otherwise, and title and
        // subtitle text align to the matching side.
        if (rtl) {
            if (row.titleContainer != null) {
                row.titleContainer.setPadding(AppUtils.dpToPx(20f), 0, 0, 0);
            }

            row.titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if (row.subtitleView != null) {
                row.subtitleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        } else {
            if (row.titleContainer != null) {
                row.titleContainer.setPadding(0, 0, AppUtils.dpToPx(20f), 0);
            }

            row.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            if (row.subtitleView != null) {
                row.subtitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new RowViewHolder(view);
    }



    //region interfaces

    public interface OnItemClickListener {
        void onClick(SettingsItem item);

        void onCheck(boolean checked, SettingsItem item);
    }



    /**
     * Hook run on every bind, after the defaults are reset, so callers can show the switch or fill
     * in extra views per item.
     */
    public interface OnRowBoundListener {
        void onRowBound(RowViewHolder row, SettingsItem item);
    }

    //endregion

    public static final class RowViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView iconView;
        public final View separatorView;
        public final LinearLayout shadowLayout;
        public final LinearLayout rootLayout;
        public final SwitchCompat switchButton;
        public final LinearLayout switchContainer;
        public final LinearLayout titleContainer;

        public RowViewHolder(View itemView) {
            super(itemView);

            // Subtitle, switch and both containers are null-checked in onBindViewHolder, so a
            // layout may omit them; title, icon, separator, shadow and root are used without
            // checks.
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            iconView = (ImageView) itemView.findViewById(R.id.imageView);
            separatorView = itemView.findViewById(R.id.separator);
            shadowLayout = (LinearLayout) itemView.findViewById(R.id.shadowLinearLayout);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.rootLinearLayout);
            switchButton = (SwitchCompat) itemView.findViewById(R.id.switchButton);
            switchContainer = (LinearLayout) itemView.findViewById(R.id.switch_button_container);
            titleContainer = (LinearLayout) itemView.findViewById(R.id.title_container);
        }
    }
}
