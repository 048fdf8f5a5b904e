package com.quanorel.service.sdk.model.out;

import org.json.JSONObject;

/**
 * The answer to a picture upload: the small, middle and large picture URLs.
 */
public class UploadImg {
    public String fileSUrl;
    public String fileUrl;
    public String fileLUrl;

    public void setJson(JSONObject json) {
        fileSUrl = json.optString("fileSUrl");
        fileUrl = json.optString("fileUrl");
        fileLUrl = json.optString("fileLUrl");
    }
}
