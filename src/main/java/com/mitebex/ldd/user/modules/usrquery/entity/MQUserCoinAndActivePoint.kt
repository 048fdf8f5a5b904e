/*
 * Holds two vitality figures and a balance as nullable Doubles defaulting to zero.
 */
package com.mitebex.ldd.user.modules.usrquery.entity

data class MQUserCoinAndActivePoint(var Vitality: Double? = 0.toDouble(),//充值活力
                                    var vitalityNum: Double? = 0.toDouble(),//赠送活力
                                    var balance: Double? = 0.toDouble())//金额
