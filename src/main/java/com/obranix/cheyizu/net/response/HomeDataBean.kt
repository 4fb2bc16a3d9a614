/*
 * Mirrors the home answer as Gson fills it: four advert slots, a popup window advert, time-limited
 * offers, seckill meals, two single meal offers and a group-buy offer, any of which may be null
 * when its field is missing.
 */
package com.obranix.cheyizu.net.response

import java.io.Serializable

class HomeDataBean(
        val advertisingOne: AdvertBean?, val advertisingTwo: AdvertBean?, val advertisingThree: AdvertBean?,
        val advertisingFour: AdvertBean?, val window: AdvertBean?, val timeLimit: List<TimeLimitBean>?,
        val seckill: List<MealBean?>?, val exclusive: MealBean?, val oldUserRecharge: MealBean?,
        val groupBuying: GroupBuyBean?) {

    /**
     * Serializable so that HomeMsgDialog can carry it in its arguments Bundle.
     */
    class AdvertBean(val imgPath: String?, val urlPath: String?) : Serializable

    /** endTime: milliseconds since the epoch. */
    class TimeLimitBean(val title: String?, val endTime: Long)

    class MealBean(val id: Int, val months: Int, val monthAmount: Int, val discount: String?,
                   val originalCost: String?, val shaJia: String?, val oilCostTotal: Int,
                   val rechargeCount: Int, val purchasedFlag: String?)

    class GroupBuyBean(val id: Int, val title: String?, val rechargeDiscountPrice: String?)
}
