/*
 * Copies an input stream into a local file, creating missing parent directories and the file
 * first, and returns true only when the copy finishes without an exception.
 */
package com.mitebex.ldd.user.modules.servicecase

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 从输入流写入本地
 * @param dest 本地文件
 */
internal fun writeLocalFromSrc(dest: File, src: InputStream): Boolean {
    var success = false
    try {
        if (dest.parentFile?.exists() == false) {
            dest.parentFile?.mkdirs()
        }

        if (!dest.exists()) {
            dest.createNewFile()
        }
        
        // Existing content is overwritten; src is not closed here, and it is wrapped in an
        // 8192-byte buffer unless it is already buffered.
        FileOutputStream(dest).use { fos ->
            val bis = if (src is BufferedInputStream) src else BufferedInputStream(src, 8192)
            
            // 写入数据
            bis.copyTo(fos)
        }

        success = true
    }catch (e: Exception) {
    }

    return success
}
