/*
 * Builds member-query requests from UI actions and a filter bean, launches each on baseScope and
 * passes results back to the view, mostly through request helpers that receive this presenter. The
 * filter menu config is kept as JSON under filesDir/conf. readLocalConf seeds that file from
 * assets on first use. The two menu loaders then rebuild the store (left) and staff parts of the
 * first menu entry from server data and deliver the list through onLoadedFilterConf.
 * mapCacheFilterMenuLeft is only written by the old loader. rateListViaMemberType is a synchronous
 * helper that maps member type names to attendance or absence ranges.
 */
package com.mitebex.ldd.user.modules.usrquery

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mitebex.ldd.user.base.BasePresenter
import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQHomeFilterMenuBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQManagerFilterMenuLeftListBean
import com.mitebex.ldd.user.modules.usrquery.entity.MQManagerFilterMenuMainListBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfChildListBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfLeftBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfMainBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for member lists, member details and the member filter menu; every network call is
 * started on baseScope, and results reach the view either through IMQFragmentView or through the
 * request helpers.
 */
class MemberQueryUserDetailPresenter : BasePresenter<IBaseView>() {

    // 门店菜单缓存
    private val mapCacheFilterMenuLeft = HashMap<String, Boolean>()

    // 首页会员用户列表
    fun homeUsrList(page: Int, filterBean: MQHomeFilterMenuBean?) {
        // A null filter fails at once with code -1 and returns before any coroutine starts, so no
        // request is sent.
        if (null == filterBean) {
            mvpView.onFailed(Throwable("data failed"), -1)
            return
        }
        baseScope.launch {
            val mapParams = HashMap<String, String>()
            // Each filter is added only when its value is non-null and non-empty, so unset filters
            // are left out of the request rather than sent blank; after this check the `?: ""`
            // fallback is never reached.
            if (checkIsEleNotEmpty(filterBean.storeId))
            //筛选门店
                mapParams["storeId"] = (filterBean.storeId ?: "")
            if (checkIsEleNotEmpty(filterBean.empId)) {
                //筛选员工
                mapParams["empId"] = (filterBean.empId ?: "")
            }
            if (checkIsEleNotEmpty(filterBean.memberType)) {
                //筛选会员类型
                mapParams["memberType"] = (filterBean.memberType ?: "")
            }
            if (checkIsEleNotEmpty(filterBean.status)) {
                //筛选会员状态
                mapParams["status"] = (filterBean.status ?: "")
            }
            if (checkIsEleNotEmpty(filterBean.sex)) {
                //筛选性别
                mapParams["sex"] = (filterBean.sex ?: "")
            }
            if (checkIsEleNotEmpty(filterBean.instoreStatus)) {
                //筛选在店状态
                mapParams["instoreStatus"] = (filterBean.instoreStatus ?: "")
            }
            //筛选次卡赠送
            if (checkIsEleNotEmpty(filterBean.minInstoreTimes))
                // Min and max bounds are checked separately, so a one-sided range such as only
                // minInstoreTimes sends just that key.
                mapParams["minInstoreTimes"] = (filterBean.minInstoreTimes ?: "")
            if (checkIsEleNotEmpty(filterBean.maxInstoreTimes))
                mapParams["maxInstoreTimes"] = (filterBean.maxInstoreTimes ?: "")
            //筛选未到店天数
            if (checkIsEleNotEmpty(filterBean.minLeaveDay))
                mapParams["minLeaveDay"] = (filterBean.minLeaveDay ?: "")
            if (checkIsEleNotEmpty(filterBean.maxLeaveDay))
                mapParams["maxLeaveDay"] = (filterBean.maxLeaveDay ?: "")
            //筛选会员卡余天数
            if (checkIsEleNotEmpty(filterBean.minCardDay))
                mapParams["minCardDay"] = (filterBean.minCardDay ?: "")
            if (checkIsEleNotEmpty(filterBean.maxCardDay))
                mapParams["maxCardDay"] = (filterBean.maxCardDay ?: "")
            //筛选课余天数
            if (checkIsEleNotEmpty(filterBean.minCourseDay))
                mapParams["minCourseDay"] = (filterBean.minCourseDay ?: "")
            if (checkIsEleNotEmpty(filterBean.maxCourseDay))
                mapParams["maxCourseDay"] = (filterBean.maxCourseDay ?: "")
            //筛选私课时长
            if (checkIsEleNotEmpty(filterBean.minCourseTimes))
                mapParams["minCourseTimes"] = (filterBean.minCourseTimes ?: "")
            if (checkIsEleNotEmpty(filterBean.maxCourseTimes))
                mapParams["maxCourseTimes"] = (filterBean.maxCourseTimes ?: "")
            //筛选团课时长
            if (checkIsEleNotEmpty(filterBean.minGroupTimes))
                mapParams["minGroupTimes"] = (filterBean.minGroupTimes ?: "")
            if (checkIsEleNotEmpty(filterBean.maxGroupTimes))
                mapParams["maxGroupTimes"] = (filterBean.maxGroupTimes ?: "")
            //筛选有氧次数
            if (checkIsEleNotEmpty(filterBean.minAerobic))
                mapParams["minAerobic"] = (filterBean.minAerobic ?: "")
            if (checkIsEleNotEmpty(filterBean.maxAerobic))
                mapParams["maxAerobic"] = (filterBean.maxAerobic ?: "")
            //筛选无氧次数
            if (checkIsEleNotEmpty(filterBean.minAnaerobic))
                mapParams["minAnaerobic"] = (filterBean.minAnaerobic ?: "")
            if (checkIsEleNotEmpty(filterBean.maxAnaerobic))
                mapParams["maxAnaerobic"] = (filterBean.maxAnaerobic ?: "")

            // Page is sent as given and the page size is fixed at 15 rows.
            mapParams["page"] = page.toString()
            mapParams["num"] = 15.toString()

            // The pair carries both the row list and the total row count, and both are handed to
            // onLoaded.
            val resultPair = apiDataWithTotal { homeUsrListRequest(mapParams) }

            // The result is delivered only when the view implements IMQFragmentView; with any
            // other view the response is dropped.
            if (mvpView is IMQFragmentView) {
                (mvpView as IMQFragmentView).onLoaded(resultPair.result, resultPair.listCount)
            }
        }
    }

    //基础信息
    fun basicInfo(targetUsrId: String?) {
        baseScope.launch {
            // Like the methods below, this hands the presenter itself to the request helper, which
            // does the call and reporting.
            basicInfoRequest(this@MemberQueryUserDetailPresenter, targetUsrId)
        }
    }

    //修改生日
    fun birthday(targetDate: String, targetUsrId: String) {
        baseScope.launch {
            // The helper takes the user id before the date, the reverse of this method's parameter
            // order.
            birthdayRequest(this@MemberQueryUserDetailPresenter, targetUsrId, targetDate)
        }
    }

    //修改备注名
    fun alias(targetAlias: String, targetUsrId: String, isAddNewAlias: Boolean = false) {
        baseScope.launch {
            // isAddNewAlias defaults to false and is passed ahead of the user id and alias.
            aliasRequest(this@MemberQueryUserDetailPresenter,isAddNewAlias,targetUsrId, targetAlias)
        }
    }

    //(他店标签)用户标签列表
    fun memberTagedList(targetUsrId: String, page: Int) {
        baseScope.launch {
            memberTagedListRequest(this@MemberQueryUserDetailPresenter, targetUsrId, page)
        }
    }

    //(本店标签)用户标签列表
    fun userTagList(targetUsrId: String) {
        baseScope.launch {
            userTagListRequest(this@MemberQueryUserDetailPresenter, targetUsrId)
        }
    }

    //(本店标签)添加标签
    fun tagAdd(targetTag: String) {
        baseScope.launch {
            tagAddRequest(this@MemberQueryUserDetailPresenter, targetTag)
        }
    }

    //(本店标签)删除标签
    fun tagRemove(targetTagId: String, position: Int) {
        baseScope.launch {
            // The adapter position travels with the tag id so the caller can match the result to a
            // row.
            tagRemoveRequest(this@MemberQueryUserDetailPresenter, targetTagId, position)
        }
    }

    //提交选中的标签
    fun submitSelectedTag(targetUsrId: String, tagIds: List<String>) {
        baseScope.launch {
            // The tag ids go before the user id, the reverse of this method's parameters.
            submitSelectedTagRequest(this@MemberQueryUserDetailPresenter, tagIds, targetUsrId)
        }
    }

    //其它备注列表
    fun otherRemarkList(targetUsrId: String, page: Int) {
        baseScope.launch {
            otherRemarkListRequest(this@MemberQueryUserDetailPresenter, targetUsrId, page)
        }
    }

    //其它备注添加
    fun otherRemarkAdd(targetUsrId: String, targetRemark: String) {
        baseScope.launch {
            otherRemarkAddRequest(this@MemberQueryUserDetailPresenter, targetUsrId, targetRemark)
        }
    }

    //搜索
    fun search(targetKey: String, page: Int) {
        baseScope.launch {
            searchRequest(this@MemberQueryUserDetailPresenter, targetKey, page)
        }
    }

    //运动概览
    fun sportOverview(targetUsrId: String) {
        baseScope.launch {
            sportOverviewRequest(this@MemberQueryUserDetailPresenter, targetUsrId)
        }
    }

    //运动概览(个体销课列表)
    fun sportOverviewCoach(targetUsrId: String, page: Int) {
        baseScope.launch {
            sportOverviewCoachRequest(this@MemberQueryUserDetailPresenter, targetUsrId, page)
        }
    }

    //运动概览(团课签到课程)
    fun sportOverviewGroup(targetUsrId: String, page: Int) {
        baseScope.launch {
            sportOverviewGroupRequest(this@MemberQueryUserDetailPresenter, targetUsrId, page)
        }
    }

    //运动概览(运动耀项目划分)
    fun sportOverviewOyx(targetUsrId: String) {
        baseScope.launch {
            sportOverviewOyxRequest(this@MemberQueryUserDetailPresenter, targetUsrId)
        }
    }

    //运动概览(项目划分)
    fun sportOverviewNoOyx(targetUsrId: String) {
        baseScope.launch {
            sportOverviewNoOyxRequest(this@MemberQueryUserDetailPresenter, targetUsrId)
        }
    }

    //体测历史
    fun bodyMeasureHistory(page: Int, targetUsrId: String) {
        baseScope.launch {
            // Page and user id are swapped relative to this method's parameter order.
            bodyMeasureHistoryRequest(this@MemberQueryUserDetailPresenter, targetUsrId, page)
        }
    }

    //筛选
    fun managerFilterMenu(src: List<MQFilterMenuConfBean>?, targetStoreId: String, targetStoreName: String, adapterPos: Int) {
        baseScope.launch {
            // The store name and adapter position are passed ahead of the store id, unlike this
            // method's order.
            managerFilterMenuRequest(this@MemberQueryUserDetailPresenter, src, targetStoreName, adapterPos, targetStoreId)
        }
    }

    //筛选菜单
    fun localFilterMenuJson(selectedType: Int) {
        baseScope.launch {
            // Null here, from a failed asset copy or an empty file, skips the whole rebuild and
            // null is passed to the view.
            var listNew: List<MQFilterMenuConfBean>? = readLocalConf()
            // 如果是二级门店菜单
            if (null!= listNew && selectedType == 0) {
                // 二级门店菜单
                var listLeftList = apiData { localConfRequest() }
                // Only selectedType 0 rebuilds the store menu, and only when the store request
                // succeeds; otherwise the list from disk goes to the view unchanged.
                if (listLeftList.isSuccess) {
                    // The first menu entry's main list is cast so it can be edited in place; if
                    // the cast gives null, no main items are added but the left list is still
                    // rebuilt.
                    val rootMainAll = listNew[0].main as? ArrayList<MQFilterMenuConfMainBean>
                    if (rootMainAll != null && rootMainAll.isNotEmpty()) {
                        // main is emptied so that it always ends up as the all-stores item
                        // followed by one item per store, in server order.
                        rootMainAll.clear()
                    }
                    rootMainAll?.add(MQFilterMenuConfMainBean(apply = "全部门店", title = "全部门店"))// 全部门店选项
                    val listTemp = ArrayList<MQFilterMenuConfLeftBean>()
                    // The left list is rebuilt from scratch. For two stores A and B it becomes
                    // [全部门店/"", A/idA, B/idB], and main becomes [全部门店, A, B]; null names or ids
                    // become "".
                    listTemp.add(MQFilterMenuConfLeftBean("全部门店", ""))
                    if (null != listLeftList.result) {
                        (listLeftList.result as List<MQManagerFilterMenuLeftListBean>).forEach {
                            listTemp.add(MQFilterMenuConfLeftBean(it.storeName ?: "", it.id ?: ""))
                            // 每个门店对应一项
                            rootMainAll?.add(MQFilterMenuConfMainBean(apply = it.storeName, title = it.storeName))
                        }

                    }
                    // The left list is replaced outright. This rebuilt menu is never passed to
                    // writeListToLocal, so the file keeps its earlier store entries.
                    listNew[0].left = listTemp
                    //全部员工
                    val listRightList = apiData { allStaffRequest() }
                    if (listRightList.isSuccess) {
                        val listRightTemp = ArrayList<MQFilterMenuConfChildListBean>()
                        // The "全部员工" item and every staff item get as apply the title of left[0],
                        // which was just set to the all-stores entry.
                        listRightTemp.add(MQFilterMenuConfChildListBean("全部员工", apply = listNew[0].left?.get(0)?.title?: ""))
                        Log.e("MQUserDetailPresenter", "left: ${listNew[0].left}")
                        //组合右边全部门店下的员工数据
                        if (null != listRightList.result) {
                            (listRightList.result as List<MQManagerFilterMenuMainListBean>).forEach {
                                listRightTemp.add(MQFilterMenuConfChildListBean(it.name, it.id, listNew[0].left?.get(0)?.title?: ""))// 另外的员工的数据增加
                            }
                        }
                        // The staff list is attached only to main[0], the all-stores item;
                        // per-store items get no staff list. If the staff request fails, main[0]
                        // gets no list from this code.
                        rootMainAll?.get(0)?.let {
                            it.list = listRightTemp
                        }
                    }
                }
            }
            // Reached for every selectedType and outcome, so the view always gets a callback,
            // possibly with null.
            if (mvpView is IMQFragmentView) {
                (mvpView as IMQFragmentView).onLoadedFilterConf(listNew as MutableList<MQFilterMenuConfBean>?, selectedType)
            }
        }
    }

    //筛选菜单（旧）
    fun localFilterMenuJsonOld(selectedType: Int) {
        baseScope.launch {
            val listNew = readLocalConf()
            if (null != listNew) {
                // The store request runs on every call; selectedType is only passed on to the
                // view.
                val levelFirst = apiData { localConfRequestOld() }
                if (levelFirst.isSuccess) {
                    // 检测记录的门店的菜单个数与从服务器获取到的个数是否吻合，如果不吻合需要重新加载数据
                    val keySize = listNew[0].left?.size ?: 0
                    //去掉全部选项后的个数与请求到的个数不一致，则修改门店选项
                    if (null == levelFirst.result || keySize - 1 != (levelFirst.result as List<*>).size) {
                        // 清除缓存的key列表
                        if (mapCacheFilterMenuLeft.isNotEmpty())
                            // Reached only when the result is null or the stored store count
                            // differs from the server count. For example, a left list of 4 (全部门店
                            // plus 3 stores) and 3 stores from the server is kept as is, while 4
                            // stores from the server trigger a rebuild.
                            mapCacheFilterMenuLeft.clear()

                        mapCacheFilterMenuLeft["all"] = false
                        // The existing left list is cleared and reseeded with 全部门店 only when it is
                        // non-empty and mutable.
                        if (!listNew[0].left.isNullOrEmpty()) {
                            if (listNew[0].left is ArrayList<MQFilterMenuConfLeftBean>) {
                                (listNew[0].left as? ArrayList<MQFilterMenuConfLeftBean>)!!.clear()
                                (listNew[0].left as? ArrayList<MQFilterMenuConfLeftBean>)!!.add(
                                    MQFilterMenuConfLeftBean("全部门店", "")
                                )
                            }
                        }
                        if (null != levelFirst.result) {
                            (levelFirst.result as List<MQManagerFilterMenuLeftListBean>).forEach {
                                // A store with a null id gets no cache key but is still added to
                                // the left list with id "".
                                if (null != it.id)
                                    mapCacheFilterMenuLeft[it.id!!] = false

                                // The same mutability check guards each append, so a list that is
                                // not an ArrayList is left untouched.
                                if (listNew[0].left is ArrayList<MQFilterMenuConfLeftBean>)
                                    (listNew[0].left as? ArrayList<MQFilterMenuConfLeftBean>)?.add(
                                        MQFilterMenuConfLeftBean(
                                            it.storeName
                                                ?: "", it.id
                                                ?: ""
                                        )
                                    )
                            }
                        }
                        // Written only after a rebuild, so the next read already matches the
                        // server count. A null result writes a left list holding only 全部门店.
                        writeListToLocal(listNew)
                    }
                }
            }
            // The view is notified even when the store request fails or listNew is null.
            if (mvpView is IMQFragmentView) {
                (mvpView as IMQFragmentView).onLoadedFilterConf(listNew as MutableList<MQFilterMenuConfBean>?, selectedType)
            }
        }
    }

    /**
     * Overwrites the conf file with pretty-printed JSON on the IO dispatcher. A null list writes
     * nothing. The conf directory is assumed to exist, because readLocalConf creates it.
     */
    internal suspend fun writeListToLocal(targetList: List<MQFilterMenuConfBean>?) {

        withContext(Dispatchers.IO) {

            // Logs the whole list at error level each time it is written.
            Log.e("MQUserDetailPresenter", "writeListToLocal: $targetList")
            targetList?.let {
                val strData = GsonBuilder()
                    .setPrettyPrinting()
                    .create()
                    .toJson(it)

                // The path must match the one used in readLocalConf.
                val filesDir = context.filesDir
                val pathCover =
                    filesDir.absolutePath + "/conf/mq_filter_conf.json"
                File(pathCover)
                    .outputStream().bufferedWriter().use { streamWriter ->
                        streamWriter.write(strData)
                    }
            }
        }
    }

    /**
     * Runs on the main dispatcher. On first use it creates the conf directory and an empty file,
     * then fills the file from the bundled asset; only the actual read happens on the IO
     * dispatcher.
     */
    internal suspend fun readLocalConf(): List<MQFilterMenuConfBean>? {
        return withContext(Dispatchers.Main) {
            val filesDir = context.filesDir
            val pathCover =
                filesDir.absolutePath + "/conf/mq_filter_conf.json"
            val fileCover = File(pathCover)
            if (!fileCover.exists()) {
                val parentFile = fileCover.parentFile
                if (null != parentFile && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                fileCover.createNewFile()
                // If the asset copy fails this returns null, and the created file stays in place.
                if (!writeLocalFromAssets("json/mq_filter_conf.json", fileCover))
                    return@withContext null
            }
            val jsonStrCover: String? = withContext(Dispatchers.IO) {
                fileCover.readJsonStr()
            }
            // Null or empty text returns null instead of passing it to Gson.
            if (TextUtils.isEmpty(jsonStrCover))
                return@withContext null
            // The JSON is parsed as an array of menu entries and turned into a list; the mutable
            // types later cast by the loaders are whatever Gson produced for the nested fields.
            return@withContext Gson().fromJson(
                jsonStrCover, Array<MQFilterMenuConfBean>::class.java
            ).toList()
        }
    }

    /**
     * Copies the asset's bytes into dest and returns true, or false on any exception. dest is
     * opened for writing before the asset, so a missing asset leaves dest empty.
     */
    internal suspend fun writeLocalFromAssets(src: String, dest: File): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                dest.outputStream().use { outputStream ->
                    context.resources.assets.open(src).buffered().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    //筛选的子菜单，按会员类型给出出勤频次选项
    fun rateListViaMemberType(item: MQFilterMenuConfChildListBean?): ArrayList<MQFilterMenuConfChildListBean> {
        // A null item, a null name or an unknown member type gives an empty list.
        val list = ArrayList<MQFilterMenuConfChildListBean>()
        item?.name?.let {
            // 次卡赠送：全部，月出勤0，1，2，3,4-7,8-11,12-
            // 未到店天数：全部，连续30-60天未到店，连续61-90天未到店，连续91天以上未到店
            when (it) {
                "超重度会员" -> {
                    //每个月健身12次以上的会员
                    list.add(MQFilterMenuConfChildListBean("月出勤12次以上的会员", "12-"))
                }
                "小白会员" -> {
                    //每个月健身0-3次的会员
                    list.add(MQFilterMenuConfChildListBean("全部", "0-3"))
                    // Each value is a "min-max" range of monthly visits, so "0-0" means exactly
                    // zero; "12-" above has no upper bound.
                    list.add(MQFilterMenuConfChildListBean("月出勤0次会员", "0-0"))
                    list.add(MQFilterMenuConfChildListBean("月出勤1次会员", "1-1"))
                    list.add(MQFilterMenuConfChildListBean("月出勤2次会员", "2-2"))
                    list.add(MQFilterMenuConfChildListBean("月出勤3次会员", "3-3"))
                }
                "重度会员" -> {
                    //每个月健身8-11次的会员
                    list.add(
                        MQFilterMenuConfChildListBean(
                            "月出勤8-11次(含11次的会员)",
                            "8-11"
                        )
                    )
                }
                "资深会员" -> {
                    //每个月健身4-7次的会员
                    list.add(
                        MQFilterMenuConfChildListBean(
                            "月出勤4-7次(含7次的会员)",
                            "4-7"
                        )
                    )
                }
                "沉睡会员" -> {
                    // Sleeping members use ranges of days without a visit; "全部" covers 30-999 and
                    // "91-" has no upper bound.
                    list.add(MQFilterMenuConfChildListBean("全部", "30-999"))
                    list.add(
                        MQFilterMenuConfChildListBean(
                            "连续30-60天未到店",
                            "30-60"
                        )
                    )
                    list.add(
                        MQFilterMenuConfChildListBean(
                            "连续61-90天未到店",
                            "61-90"
                        )
                    )
                    list.add(
                        MQFilterMenuConfChildListBean(
                            "连续91天以上未到店",
                            "91-"
                        )
                    )
                }
                else -> {
                }
            }
        }
        // Every option gets the apply value "频次" after it is built, replacing whatever the
        // constructor set.
        for (j in 0 until list.size) {
            list[j].apply = "频次"
        }

        return list
    }

    /**
     * TextUtils.isEmpty only checks for null or zero length, so a value made of spaces counts as
     * set and is sent.
     */
    private fun checkIsEleNotEmpty(ele: String?): Boolean {
        return !(TextUtils.isEmpty(ele))
    }

}
