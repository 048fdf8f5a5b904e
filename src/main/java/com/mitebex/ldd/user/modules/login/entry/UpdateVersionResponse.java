/*
 * Holds an app update check result: an update flag, a download address and two version strings,
 * read either as public fields or through the update and updateurl accessors.
 */
package com.mitebex.ldd.user.modules.login.entry;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

/**
 * Extends BaseResponse raw, so its content is untyped.
 */
public class UpdateVersionResponse extends BaseResponse {

    public int update;
    /**
     * Starts as an empty string rather than null, unlike versioncode and updateversion, which also
     * have no accessors.
     */
    public String updateurl = "";
    public String versioncode;
    public String updateversion;

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }


    @Override
    public String toString() {
        return "UpdateVersionResponse{" +
                "update=" + update +
                ", updateurl='" + updateurl + '\'' +
                ", versioncode='" + versioncode + '\'' +
                ", updateversion='" + updateversion + '\'' +
                '}';
    }
}
