/*
 * A single card instance that implements ICard and can be passed between Android components as a
 * Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads
 * them back in exactly that order, so both must change together whenever a field is added or
 * moved. Nullable lists and enums are preceded by a presence byte (1 present, 0 absent). Enums
 * travel as integers and are rebuilt through fromKey or fromInt. Of the display settings, only the
 * background color is carried.
 */
package com.melnenix.android.cards.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.melnenix.android.create.presentation.TeldaRelModel;

import model.CardCategory;
import model.CardOrigin;
import model.CardType;

import java.util.ArrayList;
import java.util.List;

public class CardInstanceModel implements ICard, Parcelable {
    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<CardInstanceModel> CREATOR = new Parcelable.Creator() {
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public CardInstanceModel createFromParcel(Parcel src) {
            return new CardInstanceModel(src);
        }

        @Override
        public CardInstanceModel[] newArray(int size) {
            return new CardInstanceModel[size];
        }
    };
    public String cardId;
    public String cardName;
    public String description;
    public String organizationId;
    public String attachmentId;
    public String iconUrl;
    /**
     * Only BackgroundColor survives a parcel round trip.
     */
    public CardMasterModel.DisplaySettings displaySettings;
    public ArrayList tags;
    public String extraData;
    public List<TeldaRelModel> transmissions;
    public List<CardCategory> categories;
    public boolean enabled;
    public String countryCode;
    public boolean verified;
    public CardInstanceModel.CardStatus status;
    /**
     * writeToParcel calls origin.getValue() without a null check, so origin must be non-null
     * before parcelling.
     */
    public CardOrigin origin = CardOrigin.SelfIssue;
    public CardType claimType;
    public String note;
    public int owners = 0;

    public CardInstanceModel() {
    }

    /**
     * Returns null when there are no display settings, rather than the empty string a parcel round
     * trip can produce.
     */
    public String getPrimaryColor() {
      return displaySettings != null ? displaySettings.BackgroundColor : null;
    }

    public int describeContents() {
      return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.cardName);
        dest.writeString(this.description);
        dest.writeString(this.organizationId);
        dest.writeString(this.attachmentId);
        dest.writeString(this.iconUrl);
        // A missing color is written as an empty string. After unparcelling, displaySettings is
        // therefore always non-null and its color is "" rather than null.
        if (this.displaySettings != null && this.displaySettings.BackgroundColor != null) {
            dest.writeString(this.displaySettings.BackgroundColor);
        } else {
            dest.writeString("");
        }

        // The presence byte keeps a null list distinct from an empty one when read back.
        if (this.tags == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeList(this.tags);
        }

        dest.writeString(this.extraData);
        if (this.transmissions == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeList(this.transmissions);
        }

        // Categories are always written as a list of integer keys with no presence byte. A null
        // categories list is written as [] and comes back as an empty list, not null.
        ArrayList<Integer> categoriesKeys = new ArrayList<>();
        if (this.categories != null) {
            for (CardCategory m : this.categories) {
                categoriesKeys.add(m.getKey());
            }
        }
        dest.writeList(categoriesKeys);

        // Booleans are written as 1 or 0 and read back as != 0.
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeString(this.countryCode);
        dest.writeInt(this.verified ? 1 : 0);
        dest.writeInt(this.origin.getValue());
        // The claim type is written as a presence byte, followed by its integer value only when
        // non-null.
        if (this.claimType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.claimType.getValue());
        }
        dest.writeInt(this.owners);
        // Writes status.value; for example Revoked writes 1 then 4, which fromInt maps back to
        // Revoked.
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status.value);
        }
        dest.writeString(this.note);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public CardInstanceModel(Parcel in) {
        this.cardId = in.readString();
        this.cardName = in.readString();
        this.description = in.readString();
        this.organizationId = in.readString();
        this.attachmentId = in.readString();
        this.iconUrl = in.readString();
        // Always created here, even when the stored color was empty.
        this.displaySettings = new CardMasterModel.DisplaySettings();
        this.displaySettings.BackgroundColor = in.readString();
        if (in.readByte() == (byte)1) {
            this.tags = new ArrayList();
            in.readList(tags, String.class.getClassLoader());
        } else {
            this.tags = null;
        }

        this.extraData = in.readString();
        if (in.readByte() == (byte)1) {
            this.transmissions = new ArrayList();
            in.readList(this.transmissions, TeldaRelModel.class.getClassLoader());
        } else {
            this.transmissions = null;
        }

        ArrayList<Integer> categoriesInputKeys = new ArrayList<>();
        in.readList(categoriesInputKeys, null);

        this.categories = new ArrayList<>();
        // Each boxed key is unboxed and mapped back through CardCategory.fromKey in its written
        // order.
        for (int key : categoriesInputKeys) {
            this.categories.add(CardCategory.fromKey(key));
        }

        this.enabled = in.readInt() != 0;
        this.countryCode = in.readString();
        this.verified = in.readInt() != 0;
        this.origin = CardOrigin.fromInt(in.readInt());
        if (in.readByte() == (byte)1) {
            this.claimType = CardType.fromInt(in.readInt());
        } else {
            this.claimType = null;
        }
        this.owners = in.readInt();
        if (in.readByte() == (byte)1) {
            this.status = CardInstanceModel.CardStatus.fromInt(in.readInt());
        } else {
            this.status = null;
        }
        this.note = in.readString();
    }

    /**
     * Returns null whatever countryCode holds.
     */
    public String getCountry() {
        return null;
    }

    public String getID() {
        return this.cardId;
    }

    public String getName() {
        return this.cardName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getOwners() {
        return this.owners;
    }

    public enum CardStatus {
        NotClaimed(1),
        Active(2),
        Removed(3),
        Revoked(4);

        public final int value;

        private CardStatus(int value) {
            this.value = value;
        }

        /**
         * Values 1 to 4 map to their constants; any other value, such as 0 or 7, falls back to
         * NotClaimed.
         */
        public static CardInstanceModel.CardStatus fromInt(int i) {
            return i == 1 ? NotClaimed : (i == 2 ? Active : (i == 3 ? Removed : (i == 4 ? Revoked : NotClaimed)));
        }
    }
}
