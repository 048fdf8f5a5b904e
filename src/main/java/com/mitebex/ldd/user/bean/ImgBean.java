/*
 * Holds one image's address with its width and height as strings, plus an optional
 * LduoduoImgMimeType tag, and implements Parcelable so instances can be passed through Android
 * Parcels. CREATOR rebuilds each bean through the protected Parcel constructor.
 */
package com.mitebex.ldd.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgBean implements Parcelable {
    private LduoduoImgMimeType imgMimeType;

    //显示图片地址
    private String picUrl;
    //图片kuan
    private String picWidth;
    //图片gao
    private String picHeight;

    public ImgBean() {
    }

    public ImgBean(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: picUrl, picWidth, picHeight.
     * Adding or reordering a field in one method but not the other shifts every later value.
     */
    protected ImgBean(Parcel in) {
        picUrl = in.readString();
        picWidth = in.readString();
        picHeight = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(picWidth);
        dest.writeString(picHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator. The platform calls it to rebuild single beans and to
     * allocate arrays of them.
     */
    public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
        @Override
        public ImgBean createFromParcel(Parcel in) {
            return new ImgBean(in);
        }

        @Override
        public ImgBean[] newArray(int size) {
            return new ImgBean[size];
        }
    };

    public LduoduoImgMimeType getImgMimeType() {
        return imgMimeType;
    }

    public void setImgMimeType(LduoduoImgMimeType imgMimeType) {
        this.imgMimeType = imgMimeType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public String getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(String picHeight) {
        this.picHeight = picHeight;
    }
}
