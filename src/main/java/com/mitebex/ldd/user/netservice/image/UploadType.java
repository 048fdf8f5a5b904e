/*
 * Package-private enum with no constants, so no UploadType value can exist.
 */
package com.mitebex.ldd.user.netservice.image;

enum UploadType {
    ;
}
