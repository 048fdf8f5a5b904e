package com.mitebex.ldd.user.modules.usrquery.entity

/**
 * Every property has a default, so a bean built with no arguments holds zeros and nulls.
 */
data class MQUserDetailBaseBean(
        var activePointVal:Double? = 0.0,
        var activePointAvg:Double? = 0.0,  //日平均积分
        var coin:Double? = 0.0,
        var member: BasicInfo? = null,  //会员 基本信息
        var label: Label? = null, //标签
        var remarks:MutableList<OtherRemarks>? = null,//其他备注
        var membership: Int? = 0, //会籍
        var privateLessons: Int? = 0,//私教
        var groupExercises: Int? = 0,//团操
        var workoutWeek: Int? = 0,//运动
        var educationWeek: Int? = 0,//教育
        var exerciseWeek: Int? = 0,//近一周锻炼预约统计
        var physicalData:BodyMeasure? = null//体质数据
){
    data class BasicInfo(
            var birthday: String? = "",
            var Remarks:String?="",
            var CHNName:String?="",
            var Pic:String?="",
            var Mobile:String?="",
            var sex:String?=""
    )

    data class Label(
             var id:String?="",
             var tagName:String?="",
             var memberid:String?=""
    )
    //其他备注
    data class OtherRemarks(
            //员工类型
            var EmpType:String?="",

            //备注日期
            var regdate:String?="",
            //备注内容
            var memo:String?="",
            //备注人
            var CHNName:String?="")

    //体质数据
    data class BodyMeasure(
            //体脂率
            var pbf:Double?=0.0,
            //体重
            var weight:Double?=0.0,
            //测量日期
            var id:String?="",
            //非脂成分
            var ffm:Double?=0.0)

    /**
     * 迁移保存用户信息
     */
    fun attach(source: MQUserDetailBaseBean?) {
        /**
         * Inside apply the receiver is source, so unqualified names read source's values and data
         * flows from source into this bean. A null source leaves this bean unchanged.
         */
        source?.apply {
            this@MQUserDetailBaseBean.activePointAvg =activePointAvg
            this@MQUserDetailBaseBean.activePointVal = activePointVal
            this@MQUserDetailBaseBean.coin=coin
            this@MQUserDetailBaseBean.member=member
            this@MQUserDetailBaseBean.label=label
            // member, label, remarks and physicalData are assigned by reference, so both beans
            // then share the same objects, including the same mutable remarks list.
            this@MQUserDetailBaseBean.remarks=remarks
            this@MQUserDetailBaseBean.physicalData=physicalData
            this@MQUserDetailBaseBean.membership=membership
            this@MQUserDetailBaseBean.privateLessons=privateLessons
            this@MQUserDetailBaseBean.groupExercises=groupExercises
            this@MQUserDetailBaseBean.exerciseWeek=exerciseWeek
            this@MQUserDetailBaseBean.educationWeek=educationWeek
            this@MQUserDetailBaseBean.workoutWeek=workoutWeek
        }

    }
}
