/*
 * Renders ItemLabel rows for a ListView from the message_list_view_row layout, using the
 * view-holder pattern so recycled rows skip inflation and lookups. Rows take their data from the
 * items field rather than from the list given to the ArrayAdapter constructor, and activity and
 * itemType must be set before the first getView. Each row gets an oval background colored in a
 * three-color cycle by position; when itemType is NotesFragment the row also shows a note icon and
 * the note's relative time in upper case.
 */
package app.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.notes.NotesFragment;
import app.settings.ItemLabel;
import app.util.AppUtils;
import app.util.MiscUtils;

import com.melnenix.android.R;

import java.util.ArrayList;
import java.util.List;

public final class MessageListAdapter extends ArrayAdapter<ItemLabel> {
    /**
     * Read once when the class loads, so alignment does not follow a later change of layout
     * direction.
     */
    public static final boolean rtlLayout = AppUtils.isRtl();
    public FragmentActivity activity;
    /**
     * Kept in the row's tag; getView only ever builds ThumbnailViewHolder, so its later downcast
     * of a recycled tag holds.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView time;
        public TextView unreadIndicator;

        public static final class ThumbnailViewHolder extends ViewHolder {
            public ImageView thumbnail;
            public ImageView background;
        }
    }

    /**
     * Raw list indexed by getView; its elements must be ItemLabel and, for notes,
     * NotesFragment.NoteItem.
     */
    public ArrayList items;
    public Class itemType;

    public MessageListAdapter(final Context context, final int resourceId, final List objects) {
        super(context, resourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            ViewHolder.ThumbnailViewHolder newHolder = new ViewHolder.ThumbnailViewHolder();

            // Needs activity to be set; with a null activity the first row fails here.
            convertView = activity.getLayoutInflater().inflate(R.layout.message_list_view_row, parent, false);

            newHolder.title = convertView.findViewById(R.id.title);
            newHolder.subtitle = convertView.findViewById(R.id.subtitle);
            newHolder.time = convertView.findViewById(R.id.time);
            newHolder.unreadIndicator = convertView.findViewById(R.id.unreadIndicator);

            // Title and subtitle sit on the start edge and the time on the end edge, mirrored for
            // right-to-left layouts.
            if (rtlLayout) {
                newHolder.title.setGravity(Gravity.RIGHT);
                newHolder.subtitle.setGravity(Gravity.RIGHT);
                newHolder.time.setGravity(Gravity.LEFT);
            } else {
                newHolder.title.setGravity(Gravity.LEFT);
                newHolder.subtitle.setGravity(Gravity.LEFT);
                newHolder.time.setGravity(Gravity.RIGHT);
            }

            newHolder.thumbnail = convertView.findViewById(R.id.thumbnail);
            newHolder.background = convertView.findViewById(R.id.background);
            newHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            newHolder.title.setTextColor(Color.BLACK);
            viewHolder = newHolder;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position follows getCount(), which ArrayAdapter takes from the constructor's list, so
        // items must hold at least that many entries.
        final ItemLabel currentItem = (ItemLabel) items.get(position);
        final TextView title = viewHolder.title;
        final TextView time = viewHolder.time;
        title.setText(currentItem.getTitle());
        viewHolder.subtitle.setText(currentItem.getSubtitle());
        ViewHolder.ThumbnailViewHolder holder = (ViewHolder.ThumbnailViewHolder) viewHolder;
        // A new drawable on each bind, so rows never share one mutable color.
        final GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        holder.background.setBackground(bg);

        // Colors repeat every three rows: position 7 leaves remainder 1 and takes the second
        // color.
        final int remainder = position % 3;
        if (remainder == 0) {
            bg.setColor(activity.getResources().getColor(R.color.list_view_item_color_1));
        } else if (remainder == 1) {
            bg.setColor(activity.getResources().getColor(R.color.list_view_item_color_2));
        } else {
            bg.setColor(activity.getResources().getColor(R.color.list_view_item_color_3));
        }

        // Only notes rows set the time and hide the unread indicator; for other types a recycled
        // row keeps what it showed before.
        if (itemType.equals(NotesFragment.class)) {
            time.setVisibility(View.VISIBLE);
            final NotesFragment.NoteItem currentListItem = (NotesFragment.NoteItem) currentItem;
            holder.thumbnail.setImageResource(R.drawable.notes_icon);
            // If formatting fails, the time keeps its previous text and the row still renders.
            try {
                final String readableDate = MiscUtils.formatRelativeTime(currentListItem.note.timestamp);
                time.setText(readableDate);
                // Upper-cased by reading back the text just set.
                time.setText(time.getText().toString().toUpperCase());
            } catch (Exception ignore) {
            }

            viewHolder.unreadIndicator.setVisibility(View.GONE);
        }
        return convertView;
    }
}
