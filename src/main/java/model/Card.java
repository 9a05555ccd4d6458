/*
 * Model of one held card that can cross a Parcel and be shown through ICard. Some fields are
 * flattened on the way out: display settings shrink to the background color, categories to integer
 * keys, and the three enums to ints with -1 for null, and the reading constructor rebuilds each
 * from that form. Country and owner count are fixed answers, not stored state.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.scanner.PresentationItem;

import com.melnenix.android.cards.model.CardMasterModel;
import com.melnenix.android.cards.model.ICard;

import java.util.ArrayList;
import java.util.List;

/**
 * A card the user holds: one stored card instance with its representations (codes).
 * writeToParcel and the Parcel constructor share one field order.
 */
public class Card implements ICard, Parcelable {
    /**
     * Parcelable requires this static creator; Android uses it to rebuild single cards and arrays
     * of them.
     */
    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    public String ID;
    public String SyncedId;
    public String Envelope;
    public String CardMasterID;
    public String Expiry;
    public List<String> Certificates;
    public String Signature;
    public String Name;
    public String IconURL;
    public String IconRaw;
    public CardMasterModel.DisplaySettings DisplaySettings;
    public List<CardCategory> Categories;
    public Boolean IsFavorite;
    public Boolean Synced;
    public CardOrigin Origin;
    public CardType Type;
    public CardStatus Status;
    public List<PresentationItem> CardRepresentations;

    public Card() {
    }

    protected Card(Parcel in) {
        ID = in.readString();
        SyncedId = in.readString();
        Envelope = in.readString();
        CardMasterID = in.readString();
        Expiry = in.readString();
        Certificates = in.createStringArrayList();
        Signature = in.readString();
        Name = in.readString();
        IconURL = in.readString();
        IconRaw = in.readString();
        // Only the color crossed, so a non-null color yields new DisplaySettings holding just that
        // color, and a null one leaves DisplaySettings null.
        String backgroundColor = in.readString();
        if (backgroundColor != null) {
            DisplaySettings = new CardMasterModel.DisplaySettings();
            DisplaySettings.BackgroundColor = backgroundColor;
        }
        // Keys map back through CardCategory.fromKey; Categories is always a list afterwards,
        // empty if it was null when written.
        ArrayList<Integer> categoryKeys = new ArrayList<>();
        in.readList(categoryKeys, Integer.class.getClassLoader());
        Categories = new ArrayList<>();
        for (int key : categoryKeys) {
            Categories.add(CardCategory.fromKey(key));
        }
        // readValue keeps null, so a flag that was never set stays null instead of becoming false.
        IsFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Synced = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A negative int becomes null; for example, a null Type is written as -1 and read back as
        // null, while a Status of 2 goes through fromInt to Active.
        int origin = in.readInt();
        Origin = origin < 0 ? null : CardOrigin.fromInt(origin);
        int type = in.readInt();
        Type = type < 0 ? null : CardType.fromInt(type);
        int status = in.readInt();
        Status = status < 0 ? null : CardStatus.fromInt(status);
        CardRepresentations = in.createTypedArrayList(PresentationItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(SyncedId);
        dest.writeString(Envelope);
        dest.writeString(CardMasterID);
        dest.writeString(Expiry);
        dest.writeStringList(Certificates);
        dest.writeString(Signature);
        dest.writeString(Name);
        dest.writeString(IconURL);
        dest.writeString(IconRaw);
        // getPrimaryColor yields null when DisplaySettings is null, and the reader uses that null
        // to skip building it.
        dest.writeString(getPrimaryColor());
        // Categories travel as their keys; a null list arrives empty.
        ArrayList<Integer> categoryKeys = new ArrayList<>();
        if (Categories != null) {
            for (CardCategory category : Categories) {
                categoryKeys.add(category.getKey());
            }
        }
        dest.writeList(categoryKeys);
        dest.writeValue(IsFavorite);
        dest.writeValue(Synced);
        // -1 stands for a null enum.
        dest.writeInt(Origin == null ? -1 : Origin.getValue());
        dest.writeInt(Type == null ? -1 : Type.getValue());
        dest.writeInt(Status == null ? -1 : Status.value);
        dest.writeTypedList(CardRepresentations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getPrimaryColor() {
        return DisplaySettings != null ? DisplaySettings.BackgroundColor : null;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public String getIconUrl() {
        return IconURL;
    }

    @Override
    public int getOwners() {
        return 0;
    }

    /**
     * value is the number written to a Parcel and fed back through fromInt.
     */
    public enum CardStatus {
        NotClaimed(1),
        Active(2),
        Removed(3),
        Revoked(4);

        public final int value;

        CardStatus(int value) {
            this.value = value;
        }

        /**
         * Any value outside 1-4 maps to NotClaimed.
         */
        public static CardStatus fromInt(int i) {
            // Tests 2, 3 and 4 in turn, so 3 gives Removed; negative ints never reach it from the
            // Parcel constructor, which turns them into null first.
            return i == 2 ? Active : (i == 3 ? Removed : (i == 4 ? Revoked : NotClaimed));
        }
    }
}
