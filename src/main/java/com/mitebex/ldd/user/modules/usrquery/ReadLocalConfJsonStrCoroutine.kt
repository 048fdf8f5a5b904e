package com.mitebex.ldd.user.modules.usrquery

import java.io.File
import kotlin.jvm.internal.Ref

internal class ReadLocalConfJsonStrCoroutine(
    private val targetConfPath: Ref.ObjectRef<Any?>
) {
    // Reads the config file as UTF-8 text; any failure yields an empty string
    suspend operator fun invoke(): String {
        // A null or non-File element fails the cast, so it is caught and also returns an empty
        // string.
        return try {
            (targetConfPath.element as File).readText(
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            ""
        }
    }
}
