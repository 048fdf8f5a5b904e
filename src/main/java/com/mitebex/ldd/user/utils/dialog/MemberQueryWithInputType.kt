/*
 * Declares two input kinds, DIY_TAGS and STANDARD, with no fields or behaviour.
 */
package com.mitebex.ldd.user.utils.dialog

enum class MemberQueryWithInputType {
    DIY_TAGS,
    STANDARD
}
