package com.quanorel.service.sdk.model.out;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

/**
 * One chat message, as it travels over MQTT (its JSON) and as a row of the chat list.
 * mt: 0 text, 1 file, 2 picture, 4 voice, 7 notification (nt), 8 robot question list, 9 transfer state.
 * type: 1 from the support side (left row), 2 from the visitor (right row), 3 system row; bt 100 marks a local notice.
 */
public class JsonDialogMsg implements Parcelable, MultiItemEntity {
    private static final Gson GSON = new Gson();

    public int mt;
    public int nt;
    public int bt;
    public int type;
    public String sId;
    public String content;
    /** JSON text with the extra fields of notifications and question lists. */
    public String data;
    public String sTime;
    public String systemTime;
    public long msgId;
    /** 0 failed, 1 sent, 2 sending. */
    public int sendState = 1;
    public transient int uploadingPercent = -1;
    public String tumbS;
    public String tumbM;
    public String tumbL;
    public String fPath;
    public String fName;
    public String fSize;
    public int width;
    public int height;
    public String duration;
    public String urlLocal;
    public String amrUrl;
    public String mp3Url;
    public transient boolean isPlaying;
    public long sendLocalTime;
    public boolean isReSend;
    public transient boolean backPicture;
    public boolean fromMqtt;
    public int retraceFlag;
    public String create_status = "";
    public transient boolean showConnectTv;
    public transient boolean showConnectView;
    public transient boolean showNoServiceTv;

    public String objectToJson() {
        return GSON.toJson(this);
    }

    public static JsonDialogMsg fromJson(String json) {
        JsonDialogMsg msg = GSON.fromJson(json, JsonDialogMsg.class);
        if (msg != null && msg.create_status == null) msg.create_status = "";
        return msg;
    }

    @Override
    public int getItemType() {
        return bt == 100 || type < 1 || type > 3 ? 3 : type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectToJson());
    }

    public static final Creator<JsonDialogMsg> CREATOR = new Creator<JsonDialogMsg>() {
        @Override
        public JsonDialogMsg createFromParcel(Parcel in) {
            return fromJson(in.readString());
        }

        @Override
        public JsonDialogMsg[] newArray(int size) {
            return new JsonDialogMsg[size];
        }
    };
}
