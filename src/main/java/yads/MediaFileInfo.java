/*
 * Value type for a media file's width, height and bitrate. It compares equal only when all three
 * fields match, with a matching hash and a readable text form.
 */
package yads;

import app.dispatch.RenderFrameListener;

public final class MediaFileInfo {
    public final int bitrate;
    public final int height;
    public final int width;

    public MediaFileInfo(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaFileInfo)) {
            return false;
        }
        MediaFileInfo mediaFileInfo = (MediaFileInfo) o;
        if (this.width != mediaFileInfo.width) {
            return false;
        }
        if (this.height != mediaFileInfo.height) {
            return false;
        }
        if (this.bitrate != mediaFileInfo.bitrate) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // All three fields feed the hash, so instances equal under equals hash alike.
        return Integer.hashCode(this.bitrate) + HashHelper.combine(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    public String toString() {
        int i = this.width;
        int i2 = this.height;
        // The text is built from the literal pieces and field values in order: width, height, then
        // bitrate, closed by a parenthesis.
        return RenderFrameListener.appendPair(this.bitrate, ")", com.applovin.impl.qe_2.c("MediaFileInfo(width=", i, ", height=", i2, ", bitrate="));
    }
}
