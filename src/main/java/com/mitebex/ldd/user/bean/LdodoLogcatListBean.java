/*
 * Carries one request record in public fields: a tip, a path, parameters, request and response
 * headers, an integer response code and a response body. It implements Parcelable through CREATOR
 * so records can move between Android components.
 */
package com.mitebex.ldd.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LdodoLogcatListBean implements Parcelable {
    public String tip;
    public String path;
    public String params;
    public String reqHeader;
    public String respHeader;
    public int respCode;
    public String respBody;

    public LdodoLogcatListBean() {
    }

    /**
     * Leaves reqHeader, respHeader and respBody null and respCode at 0.
     */
    public LdodoLogcatListBean(String tip, String path, String params) {

        this.tip = tip;
        this.path = path;
        this.params = params;
    }

    /**
     * Both header fields stay null; assign the public fields directly to fill them.
     */
    public LdodoLogcatListBean(String tip, String path, String params, int respCode, String respBody) {

        this.tip = tip;
        this.path = path;
        this.params = params;
        this.respCode = respCode;
        this.respBody = respBody;
    }

    /**
     * Must read in the same order writeToParcel writes: five strings, then respCode as an int,
     * then respBody. A mismatch would read string data as the int.
     */
    protected LdodoLogcatListBean(Parcel in) {
        tip = in.readString();
        path = in.readString();
        params = in.readString();
        reqHeader = in.readString();
        respHeader = in.readString();
        respCode = in.readInt();
        respBody = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tip);
        dest.writeString(path);
        dest.writeString(params);
        dest.writeString(reqHeader);
        dest.writeString(respHeader);
        dest.writeInt(respCode);
        dest.writeString(respBody);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LdodoLogcatListBean> CREATOR = new Creator<LdodoLogcatListBean>() {
        @Override
        public LdodoLogcatListBean createFromParcel(Parcel in) {
            return new LdodoLogcatListBean(in);
        }

        @Override
        public LdodoLogcatListBean[] newArray(int size) {
            return new LdodoLogcatListBean[size];
        }
    };
}
