package com.quanorel.service.sdk.model.out;

import org.json.JSONObject;

/**
 * The answer to a voice upload: status "0" on success, the stored AMR and MP3 URLs and the text heard.
 */
public class UploadVoice {
    public String status;
    public String remoteAmrUrl;
    public String remoteMp3Url;
    public String tanslation;

    public void setJson(JSONObject json) {
        status = json.optString("status");
        remoteAmrUrl = json.optString("remoteAmrUrl");
        remoteMp3Url = json.optString("remoteMp3Url");
        tanslation = json.optString("tanslation");
    }
}
