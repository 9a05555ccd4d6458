/*
 * A Parcelable holder for a presentation type, an optional position, a sequence number and a note.
 * writeToParcel and the Parcel constructor keep the fields in one shared order: type code,
 * presence byte with optional position, sequence, then note. CREATOR lets Android rebuild
 * instances and arrays from a Parcel.
 */
package com.melnenix.android.create.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import app.scanner.PresentationType;

public class TeldaRelModel implements Parcelable {

    public static final Parcelable.Creator<TeldaRelModel> CREATOR =
            new Parcelable.Creator<TeldaRelModel>() {
                public TeldaRelModel createFromParcel(Parcel parcel) {
                    return new TeldaRelModel(parcel);
                }

                public TeldaRelModel[] newArray(int size) {
                    return new TeldaRelModel[size];
                }
            };
    public PresentationType type;
    public Integer position;
    public int sequence;
    public String note;

    public TeldaRelModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        // Type must be set before writing; it is stored as its toInt code and restored with
        // fromInt.
        out.writeInt(type.toInt());

        // A Parcel int cannot hold null, so a presence byte comes first: 0 means absent and 1
        // means an int follows.
        if (position == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeInt(position);
        }

        out.writeInt(sequence);
        out.writeString(note);
    }

    /**
     * Reads must match the write order exactly; reordering either side misreads every later field.
     */
    public TeldaRelModel(Parcel in) {

        type = PresentationType.fromInt(in.readInt());

        byte hasPosition = in.readByte();
        // Any byte other than 1 leaves position null.
        if (hasPosition == 1) {
            position = in.readInt();
        } else {
            position = null;
        }

        sequence = in.readInt();
        note = in.readString();
    }
}
