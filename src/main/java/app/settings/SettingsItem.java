/*
 * Immutable row model for a settings list, holding a type from ItemType, a label, an enabled flag,
 * and an icon kept both as its resource id and as a drawable. The drawable is resolved once in the
 * constructor from the given context, and the context itself is not stored.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class SettingsItem
	{
		public final String label;
		public final int iconResId;
		public final Drawable icon;
		public final SettingsItem.ItemType type;
		public final boolean enabled;

		// Main constructor
		
		public SettingsItem( final SettingsItem.ItemType type, final Context context, final String label, final int iconResId, final boolean enabled )
			{
				this.type = type;
				
				this.label = label;
				
				this.iconResId = iconResId;
				icon = ContextCompat.getDrawable( context, iconResId );

				this.enabled = enabled;
			}
			
		public enum ItemType
			{
				RemoveAds,
				AddCard,
				Profile,
				ClearData,
				Shortcut,
				Lock,
				Encryption,
				ShareApp,
				Backup,
				Rate,
				CustomerSupport,
				PersonalizedAds,
				Privacy,
				Terms,
				RemoveCard
			}
	}
