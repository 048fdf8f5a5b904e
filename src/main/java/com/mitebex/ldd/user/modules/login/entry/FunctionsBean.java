/*
 * Holds one function entry mapped by Gson from the JSON keys id and functionName; toString prints
 * both values.
 */
package com.mitebex.ldd.user.modules.login.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FunctionsBean implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("functionName")
    public String functionName;

    @Override
    public String toString() {
        return "FunctionsBean{" +
                "id='" + id + '\'' +
                ", functionName='" + functionName + '\'' +
                '}';
    }
}
