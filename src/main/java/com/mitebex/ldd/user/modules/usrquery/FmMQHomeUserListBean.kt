/*
 * Holds one member row from a query result and turns its flags and counters into styled Android
 * text and drawables. nickNameAndMemberTypeAndAlias picks the remark or the name, asks
 * memberTypeBadge for badge drawables and embeds each one through GzImgVerticalCenterSpan.
 * membershipAndCoachInfo builds the card and course summary and hands each number-unit-type block
 * to opsMembershipAndCoachStyle. Every method needs a Context for resources and sp conversion, and
 * each call builds new spans from the current field values.
 */
package com.mitebex.ldd.user.modules.usrquery

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.utils.GzImgVerticalCenterSpan
import com.mitebex.ldd.user.utils.ViewUtils

/**
 * Most fields are nullable with empty or zero defaults; a flag counts as set only when it equals
 * exactly 1, so null behaves like 0.
 */
data class FmMQHomeUserListBean(
        var flagEmpty: Int = 0,
        var sex: String? = "",
        var name: String? = "",
        var regdate: String? = "",
        var id: String? = "",
        var cardValidity: Int? = 0,
        var memRemark: String? = "",
        var courseQuantity: Int? = 0,
        var instoreDate: String? = "",
        var pic: String? = "",
        var followUpDate: String? = "",
        var totalCourseQuantity: Int? = 0,
        var expiring: Int? = 0,
        var sleep: Int? = 0,
        var newMem: Int? = 0,
        var regMem: Int? = 0
) {

    fun gender(c: Context): Drawable? {
        // Null or empty sex yields a transparent placeholder rather than null; any non-empty value
        // other than the exact male literal gets the female icon.
        var drawable: Drawable?
        if (TextUtils.isEmpty(sex)) {
            drawable = ColorDrawable(Color.TRANSPARENT)
        } else {
            drawable = ContextCompat.getDrawable(
                    c,
                    if (sex == "男")
                        R.mipmap.icon_gender_male_member_query
                    else
                        R.mipmap.icon_gender_female_member_query
            );
            // A Drawable starts with empty bounds and would draw nothing inside text, so the
            // intrinsic size is set here; the safe call covers getDrawable returning null.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        return drawable
    }

    /**
     * Badges are added in fixed order (new, expiring, sleep), and that order is the order they
     * appear after the name; a missing resource throws NullPointerException instead of being
     * skipped.
     */
    private fun memberTypeBadge(c: Context): List<Drawable> {
        val list = mutableListOf<Drawable>()

        // 新会员
        newMem?.let {
            if (it == 1) {
                list.add(
                        ContextCompat.getDrawable(c, R.mipmap.icon_mq_member_type_newer)
                                ?.apply {
                                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                                }
                                ?: throw NullPointerException()
                )
            }
        }

        // 回访过期
        expiring?.let {
            if (it == 1) {
                list.add(
                        ContextCompat.getDrawable(c, R.mipmap.icon_mq_member_type_near_history)
                                ?.apply {
                                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                                }
                                ?: throw NullPointerException()
                )
            }
        }

        // 休眠会员
        sleep?.let {
            if (it == 1) {
                list.add(
                        ContextCompat.getDrawable(c, R.mipmap.icon_mq_member_type_sleep)
                                ?.apply {
                                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                                }
                                ?: throw NullPointerException()
                )
            }
        }

        return list
    }

    /**
     * 会员昵称显示逻辑：
     * 如果有备注就显示备注，没有备注就显示昵称，如果有备注，昵称就显示在下一行，命名：备注名（新会员/回访过期/休眠标签
     * */
    // 会员名字
    fun nickNameAndMemberTypeAndAlias(c: Context): CharSequence {
        val builder = SpannableStringBuilder()
        val nickName: String = if (!TextUtils.isEmpty(memRemark)) {
            (memRemark ?: "")
        } else {
            (name ?: "")
        }

        val list = memberTypeBadge(c)
        // Truncation happens only when at least one badge exists. For example, the 10-character
        // remark "ABCDEFGHIJ" with a sleep badge becomes "ABCDEFG..", while the same text with no
        // badges stays whole.
        var newName = nickName
        // 有标签时名字超过 7 个字则截断并加省略号
        if (!list.isNullOrEmpty() && nickName.length > 7) {
            newName = "${nickName.substring(0, 7)}.."
        }

        builder.append(newName)
        if (!list.isNullOrEmpty()) {
            for (drawable in list) {
                builder.append(" ")
                // Each badge is a plain space followed by five placeholder spaces, and the image
                // span covers that whole range, so the drawable is drawn in place of those
                // characters.
                val str = SpannableString("     ")
                str.setSpan(
                        GzImgVerticalCenterSpan(drawable),
                        0, str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(str)
            }
        }

        if (!TextUtils.isEmpty(memRemark)) {
            // This second line is added only when a remark exists. A null name falls back to the
            // fixed literal, but an empty name prints only the label.
            builder.append(
                    SpannableString("\n名称: ${name ?: "练多多会员"}").apply {
                        setSpan(
                                AbsoluteSizeSpan(ViewUtils.sp2px(c, 12f)),
                                0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                                // 备注名字
                                ForegroundColorSpan(Color.parseColor("#8D8B93")),
                                0, length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            )
        }

        return builder
    }

    /**
     * 会员/私教属相信息
     * 如果是注册会员的显示样式为：（绿色）注册会员
     * */
    // 会员/私教信息
    fun membershipAndCoachInfo(c: Context): CharSequence {
        val builder = SpannableStringBuilder()
        // Only regMem exactly 1 shows the registration label alone; null or any other value takes
        // the card and course branch.
        if (1 == regMem) {
            // 注册会员
            SpannableString("注册会员").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#1CAE74")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.also {
                builder.append(it)
            }
        } else {
            // 非注册会员
            // 会员
            builder.append(opsMembershipAndCoachStyle(c, cardValidity ?: 0, "天", "会籍"))
            builder.append("    ")
            // 私教
            if ((totalCourseQuantity ?: 0) <= 0) {
                // The check uses totalCourseQuantity, with null counted as 0, but the positive
                // branch displays the remaining courseQuantity.
                SpannableString("非私教会员").apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#FFA447")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.also {
                    builder.append(it)
                }
            } else {
                builder.append(opsMembershipAndCoachStyle(c, (courseQuantity ?: 0), "节", "私教"))
            }
        }
        return builder
    }

    /**
     * 私教/会员调整过后样式
     * @param unit 单位
     * @param target 目标值
     * @param type 类别
     * */
    private fun opsMembershipAndCoachStyle(c: Context, target: Int, unit: String, type: String): CharSequence {
        // 如果（剩余）小于等于 0 整个展示的字体和单位都需要变成灰色。
        val builder = SpannableStringBuilder()
        // Produces number, unit and "/type". Example: target 30 with unit U and type T gives
        // "30U/T", with the number at 20sp and the rest at 10sp. A target of 0 or below switches
        // all three parts to the muted color.
        builder.append(
                SpannableString(target.toString()).apply {
                    setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(c, 20f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor(if (target <= 0) "#ABABAB" else "#F24C4C")), 0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        )
        builder.append(
                SpannableString(unit).apply {
                    setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(c, 10f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor(if (target <= 0) "#ABABAB" else "#F24C4C")), 0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        )
        builder.append(
                SpannableString("/$type").apply {
                    setSpan(AbsoluteSizeSpan(ViewUtils.sp2px(c, 10f)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Unlike the number and unit, the type part uses the dark text color when the
                    // target is positive.
                    setSpan(ForegroundColorSpan(Color.parseColor(if( target <= 0) "#ABABAB" else "#2E2626")), 0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        )

        return builder
    }
}
