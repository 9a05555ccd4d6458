/*
 * Holds one presentation entry, made of its type, an optional barcode format code, the format
 * spinner position and the text content, and lets it travel in a Parcel. writeToParcel and
 * createFromParcel must keep the same field order: the type code, a presence byte for formatCode
 * with the code following only when the byte is 1, the position, then the content.
 */
package app.scanner;

import android.os.Parcel;
import android.os.Parcelable;

public final class PresentationItem implements Parcelable {

    public PresentationType type;

    public Integer formatCode;

    public int position;

    public String content;

    public static final Creator<PresentationItem> CREATOR = new Creator<PresentationItem>() {

        @Override
        public PresentationItem createFromParcel(Parcel parcel) {
            PresentationItem item = new PresentationItem(0);
            item.type = PresentationType.fromInt(parcel.readInt());
            if (parcel.readByte() == 1) {
                item.formatCode = parcel.readInt();
            }
            else {
                item.formatCode = null;
            }
            item.position = parcel.readInt();
            item.content = parcel.readString();
            return item;
        }

        @Override
        public PresentationItem[] newArray(int size) {
            return new PresentationItem[size];
        }
    };

    public PresentationItem() {
    }

    /**
     * Used by CREATOR; the argument is ignored.
     */
    public PresentationItem(int i) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // type must be set before writing; for example, a NUMBER item with no format writes 2,
        // then byte 0, then its position and content.
        parcel.writeInt(type.toInt());
        if (formatCode == null) {
            parcel.writeByte((byte)0);
        }
        else {
            parcel.writeByte((byte)1);
            parcel.writeInt(formatCode);
        }
        parcel.writeInt(position);
        parcel.writeString(content);
    }
}
