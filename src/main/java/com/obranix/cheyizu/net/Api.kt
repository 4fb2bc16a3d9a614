/*
 * Declares the app's GET endpoints for Retrofit: each method names a path under the base URL, its
 * query parameters and the JSON shape Gson decodes into a BaseResponse envelope. The methods only
 * build Call objects; MainViewModel enqueues each one and turns the envelope into a Resource.
 */
package com.obranix.cheyizu.net

import com.obranix.cheyizu.net.response.BannerBean
import com.obranix.cheyizu.net.response.BaseResponse
import com.obranix.cheyizu.net.response.HomeDataBean
import com.obranix.cheyizu.net.response.PageBean
import com.obranix.cheyizu.net.response.ShoppingBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface Api {
    @GET("app/startupPage")
    fun getStartupPage(@Query("isLogin") isLogin: Int): Call<BaseResponse<HomeDataBean.AdvertBean>>

    @GET("app/banner")
    fun index(@Query("page") page: Int, @Query("rows") rows: Int): Call<BaseResponse<PageBean<BannerBean>>>

    @GET("app/homeMeal")
    fun getHomeMealNew(): Call<BaseResponse<List<HomeDataBean.MealBean>>>

    @GET("app/home")
    fun getHomeData(): Call<BaseResponse<HomeDataBean>>

    @GET("app/shopping")
    fun getShoppingSell(@Query("type") type: String): Call<BaseResponse<List<ShoppingBean>>>

    /**
     * The rows come back untyped, as Gson's default maps and lists.
     */
    @GET("app/question")
    fun question(@Query("page") page: Int, @Query("rows") rows: Int): Call<BaseResponse<PageBean<Any>>>

    @GET("app/coupon")
    fun getCoupon(): Call<BaseResponse<Any>>
}
