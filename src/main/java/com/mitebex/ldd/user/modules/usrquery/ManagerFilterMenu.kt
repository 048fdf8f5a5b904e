/*
 * Fills in, on demand, the child list for one store in the first filter-menu config. It requests
 * that store's managers only when the store's list is null or empty. It then replaces the list
 * with an all-staff row followed by one row per returned manager, each tagged with the store name.
 * The config bean is changed in place, so the view reads the new list after the completion
 * callback gets the adapter position.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.entity.MQManagerFilterMenuMainListBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfBean
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfChildListBean
import com.mitebex.ldd.user.modules.usrquery.filter.IFmMQHomeFilterMenuView

suspend fun MemberQueryUserDetailPresenter.managerFilterMenu(src: MutableList<MQFilterMenuConfBean>?, targetStoreName: String, adapterPos: Int, targetStoreId: String) {
    // Only the first config is read; an empty src yields no config.
    val mBean = src?.firstOrNull()
    /**
     * 重复点击触发时，判断列表是否为空，为空时请求，不为空时，不请求
     */
    var mainListIsEmpty = false
    mBean?.main?.forEach {
        if (it.apply == targetStoreName) {
            // When several entries share the store name, the last one decides, matching the
            // indexOfLast lookup below; no match leaves the flag false and skips the request.
            mainListIsEmpty = it.list.isNullOrEmpty()
        }
    }
    //有数据时下面判断不用执行，直接回调至view
    if(mainListIsEmpty){
        val apiResult = apiData { managerFilterMenuRequest(targetStoreId) }
        if(apiResult.isSuccess){
            val mainListIndex = mBean?.main?.indexOfLast { it.apply == targetStoreName } ?: -1
            if(mainListIndex != -1){
                val tempList = mutableListOf<MQFilterMenuConfChildListBean>().apply {
                    this.add(MQFilterMenuConfChildListBean("全部员工", apply = targetStoreName))
                }
                //赋值
                (apiResult.result as? MutableList<MQManagerFilterMenuMainListBean>)?.forEach {
                    tempList.add(MQFilterMenuConfChildListBean(it.name, it.id, targetStoreName))
                }
                mBean?.main?.get(mainListIndex)?.list = tempList
            }
        }
    }
    // Reached whether the request was skipped, succeeded or failed, so the view is told to finish
    // even when nothing changed.
    if(mvpView is IFmMQHomeFilterMenuView){
        (mvpView as IFmMQHomeFilterMenuView).onCompleted(adapterPos)
    }
}
