/*
 * Bridges MemberQueryUserDetailPresenter to the pieces of its package: each function takes the
 * presenter as p and returns what the delegated piece returns. The work is done in one of three
 * ways: an extension function called on p, a coroutine object that is built and invoked at once
 * with (), or a loader whose load() is called. Paged requests pass page through unchanged, and
 * nothing here checks or changes the arguments.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.basicInfo as basicInfoOf
import com.mitebex.ldd.user.modules.usrquery.birthday as birthdayOf
import com.mitebex.ldd.user.modules.usrquery.bodyMeasureHistory as bodyMeasureHistoryOf
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfBean
import com.mitebex.ldd.user.modules.usrquery.managerFilterMenu as managerFilterMenuOf
import com.mitebex.ldd.user.modules.usrquery.memberTagedList as memberTagedListOf
import com.mitebex.ldd.user.modules.usrquery.otherRemarkAdd as otherRemarkAddOf
import com.mitebex.ldd.user.modules.usrquery.submitSelectedTag as submitSelectedTagOf
import com.mitebex.ldd.user.modules.usrquery.tagAdd as tagAddOf
import com.mitebex.ldd.user.modules.usrquery.tagRemove as tagRemoveOf
import com.mitebex.ldd.user.modules.usrquery.userTagList as userTagListOf
import java.io.File
import kotlin.jvm.internal.Ref

/*
 * The requests MemberQueryUserDetailPresenter launches, each handed to the piece of this package that
 * does its job. The presenter's own members shadow the extensions of the same names, so those are
 * reached here under import aliases.
 */

internal suspend fun basicInfoRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String?) = p.basicInfoOf(targetUsrId)

internal suspend fun birthdayRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String, targetDate: String) = p.birthdayOf(targetUsrId, targetDate)

/**
 * alias is called by its own name, with no import alias.
 */
internal suspend fun aliasRequest(p: MemberQueryUserDetailPresenter, isAddNewAlias: Boolean, targetUsrId: String, targetAlias: String) =
    p.alias(isAddNewAlias, targetUsrId, targetAlias)

/**
 * targetUsrId and page are handed on unchanged; choosing the page is left to the caller.
 */
internal suspend fun memberTagedListRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String, page: Int) = p.memberTagedListOf(targetUsrId, page)

internal suspend fun userTagListRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String) = p.userTagListOf(targetUsrId)

internal suspend fun tagAddRequest(p: MemberQueryUserDetailPresenter, targetTag: String) = p.tagAddOf(targetTag)

/**
 * position is passed through untouched, together with the tag id.
 */
internal suspend fun tagRemoveRequest(p: MemberQueryUserDetailPresenter, targetTagId: String, position: Int) = p.tagRemoveOf(targetTagId, position)

internal suspend fun submitSelectedTagRequest(p: MemberQueryUserDetailPresenter, tagIds: List<String>, targetUsrId: String) =
    p.submitSelectedTagOf(tagIds, targetUsrId)

/**
 * OtherRemarkListRequest reads targetUsrId and page from this coroutine and always asks for 15
 * remarks per page.
 */
internal suspend fun otherRemarkListRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String, page: Int) = OtherRemarkListCoroutine(p, targetUsrId, page)()

internal suspend fun otherRemarkAddRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String, targetRemark: String) = p.otherRemarkAddOf(targetUsrId, targetRemark)

internal suspend fun searchRequest(p: MemberQueryUserDetailPresenter, targetKey: String, page: Int) = SearchCoroutine(p, targetKey, page)()

internal suspend fun sportOverviewRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String) = SportOverviewCoroutine(p, targetUsrId)()

/**
 * The coach and group overviews are paged; the Oyx and NoOyx overviews below are not.
 */
internal suspend fun sportOverviewCoachRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String, page: Int) = SportOverviewCoachLoader(p, targetUsrId, page).load()

internal suspend fun sportOverviewGroupRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String, page: Int) = SportOverviewGroupLoader(p, targetUsrId, page).load()

internal suspend fun sportOverviewOyxRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String) = SportOverviewOyxLoader(p, targetUsrId).load()

internal suspend fun sportOverviewNoOyxRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String) = SportOverviewNoOyxLoader(p, targetUsrId).load()

/**
 * Paged like the coach and group overviews.
 */
internal suspend fun bodyMeasureHistoryRequest(p: MemberQueryUserDetailPresenter, targetUsrId: String, page: Int) = p.bodyMeasureHistoryOf(targetUsrId, page)

/** src is the menu configuration the filter menu holds (an ArrayList read from the conf file). */
@Suppress("UNCHECKED_CAST")
internal suspend fun managerFilterMenuRequest(p: MemberQueryUserDetailPresenter, src: List<MQFilterMenuConfBean>?, targetStoreName: String, adapterPos: Int, targetStoreId: String) =
    p.managerFilterMenuOf(src as MutableList<MQFilterMenuConfBean>?, targetStoreName, adapterPos, targetStoreId)

/**
 * Both local configuration requests delegate without arguments; the Old variant goes to
 * leftFilterMenuOldRequest.
 */
internal suspend fun localConfRequest() = leftFilterMenuRequest()

internal suspend fun localConfRequestOld() = leftFilterMenuOldRequest()

/**
 * Wraps the receiver File in a Ref for ReadLocalConfJsonStrCoroutine and returns its result, which
 * may be null.
 */
internal suspend fun File.readJsonStr(): String? = ReadLocalConfJsonStrCoroutine(Ref.ObjectRef<Any?>().also { it.element = this })()
