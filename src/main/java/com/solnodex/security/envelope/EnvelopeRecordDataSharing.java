/*
 * Sharing settings with nullable IsAllowed and MaxLevel, made Parcelable so they can travel in
 * Intents and Bundles.
 */
package com.solnodex.security.envelope;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class EnvelopeRecordDataSharing implements Parcelable {
    /**
     * Null means unset; the parcel format keeps null distinct from false.
     */
    public Boolean IsAllowed;
    public Integer MaxLevel;

    public EnvelopeRecordDataSharing() {
    }

    public static final Creator<EnvelopeRecordDataSharing> CREATOR = new Creator<EnvelopeRecordDataSharing>() {
        @Override
        public EnvelopeRecordDataSharing createFromParcel(Parcel in) {
            return new EnvelopeRecordDataSharing(in);
        }

        @Override
        public EnvelopeRecordDataSharing[] newArray(int size) {
            return new EnvelopeRecordDataSharing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // IsAllowed takes one byte: 0 false, 1 true, 2 null. MaxLevel takes a presence byte, then
        // the int only when present. For example, true and 3 write bytes 1 and 1 followed by int
        // 3, while null and null write 2 and 0.
        if (IsAllowed == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (IsAllowed ? 1 : 0));
        }
        if (MaxLevel == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(MaxLevel);
        }
    }

    protected EnvelopeRecordDataSharing(Parcel in) {
        // Reads in the same order as writeToParcel; any byte other than 0 or 2 reads back as true.
        byte IsAllowedVal = in.readByte();
        IsAllowed = IsAllowedVal == 2 ? null : IsAllowedVal != 0;
        if (in.readByte() == 0) {
            MaxLevel = null;
        } else {
            MaxLevel = in.readInt();
        }
    }
}
