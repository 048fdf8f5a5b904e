/*
 * Image kinds that an ImgBean may be tagged with.
 */
package com.mitebex.ldd.user.bean;

public enum LduoduoImgMimeType {
    GIF,NOR,LONG,MP4
}
