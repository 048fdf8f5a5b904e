/*
 * Uploads one picture, taken from the second element of a GzPair, as a single multipart part
 * through ServiceCaseService.uploadFile.
 */
package com.mitebex.ldd.user.modules.servicecase

import android.net.Uri
import com.mitebex.ldd.user.bean.GzPair
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService
import java.io.File
import java.net.URI
import okhttp3.MediaType
import okhttp3.RequestBody

internal class SubmitUploadRequest(private val pair: GzPair<String, Uri>) {
    suspend operator fun invoke(): Any? {
        // The Uri text must be an absolute file: URI, because URI.create and File(URI) throw on
        // malformed text or other schemes.
        val file = File(URI.create((pair.second as Uri).toString()))
        val params: MutableMap<String,RequestBody> = mutableMapOf()
        // The part name also carries the multipart filename
        params.put("pic\"; filename=\"".plus(
                 StringBuffer().apply {
                     // A name with a dot is replaced by the current time in milliseconds plus the
                     // extension, so photo.jpg sent at time 12345 becomes 12345.jpg. A name
                     // without a dot is kept as it is.
                     if (file.name.contains(".")) {
                         append(System.currentTimeMillis())
                         append(".")
                         append(file.extension)
                     } else {
                         append(file.name)
                     }
                 }.toString()),
            RequestBody.create(MediaType.parse("image/*"),file))
        val service = HttpKit.getInstance().getService(ServiceCaseService::class.java)
        return service.uploadFile(params)
    }
}
