/*
 * A parcelable picture entry: writeToParcel and the Parcel constructor move id, path and the
 * selected flag in the same order, with the flag packed into one byte.
 */
package com.quanorel.service.sdk.model.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture to show or send: its id, its path (local file or URL) and whether it is picked.
 */
public class PictureContent implements Parcelable {
    public long id;
    public String path;
    public boolean selected;

    public PictureContent() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other shifts every value read back.
     */
    protected PictureContent(Parcel in) {
        id = in.readLong();
        path = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureContent> CREATOR = new Creator<PictureContent>() {
        @Override
        public PictureContent createFromParcel(Parcel in) {
            return new PictureContent(in);
        }

        @Override
        public PictureContent[] newArray(int size) {
            return new PictureContent[size];
        }
    };
}
