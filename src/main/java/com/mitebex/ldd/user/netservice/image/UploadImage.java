/*
 * Gson model for an upload reply; key and hash are matched by their JSON names.
 */
package com.mitebex.ldd.user.netservice.image;

import com.google.gson.annotations.SerializedName;

class UploadImage {

    @SerializedName("key")
    public String key;

    @SerializedName("hash")
    public String hash;
}
