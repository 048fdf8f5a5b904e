/*
 * Loads a user's basic info and their coin and activity figures in two requests. It merges the
 * second result into the first and hands the merged result to the view.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService
import com.mitebex.ldd.user.modules.usrquery.detail.IMemberQueryUserDetailView

/**
 * 获取指定用户的基础信息
 */
internal suspend fun MemberQueryUserDetailPresenter.basicInfo(targetUsrId: String?) {
  
  val userBaseInfoResponse = apiData { HttpKit.getInstance().getService(MemberQueryService::class.java).memberBasicInfo(targetUsrId ?: "") }

  // If this request fails, the view is still updated, with the base info left without the merged
  // fields.
  val userCoinAndActivityResponse = apiData { HttpKit.getInstance().getService(MemberQueryService::class.java).memberCoinAndActiveVal(targetUsrId ?: "") }
  
  if (userBaseInfoResponse.isSuccess) {
    if (userCoinAndActivityResponse.isSuccess) {
      // Vitality, vitalityNum and balance are copied into activePointVal, activePointAvg and coin.
      // A missing value becomes 0.0, and nothing is set when the base result is null.
      userBaseInfoResponse.result?.apply {
        activePointVal = userCoinAndActivityResponse.result?.Vitality ?: 0.0
      }
      userBaseInfoResponse.result?.apply {
        activePointAvg = userCoinAndActivityResponse.result?.vitalityNum ?: 0.0
      }
      userBaseInfoResponse.result?.apply {
        coin = userCoinAndActivityResponse.result?.balance ?: 0.0
      }
    }
    (mvpView as? IMemberQueryUserDetailView)?.onUserInfo(userBaseInfoResponse.result)
    
  } else {
    // Only a failure of the base info request is reported.
    mvpView.onFailed(userBaseInfoResponse.e, userBaseInfoResponse.code)
  }
}
