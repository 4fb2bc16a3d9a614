/*
 * Creates one Retrofit client for the manifest's API base and exposes each endpoint as LiveData of
 * Resource; every call to a public method sends a fresh request.
 */
package com.obranix.cheyizu.view

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.obranix.cheyizu.App
import com.obranix.cheyizu.common.Resource
import com.obranix.cheyizu.common.Status
import com.obranix.cheyizu.net.Api
import com.obranix.cheyizu.net.response.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MainViewModel : ViewModel() {
    /**
     * Throws at creation if API_BASE is missing or, in Retrofit, lacks a trailing slash.
     */
    private val api = Retrofit.Builder().baseUrl(App.getApiBase())
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java)

    fun getStartupPage(isLogin: Int) = request(api.getStartupPage(isLogin))

    fun index(page: Int, rows: Int) = request(api.index(page, rows))

    fun getHomeMealNew() = request(api.getHomeMealNew())

    fun getHomeData() = request(api.getHomeData())

    fun getShoppingSell(type: String) = request(api.getShoppingSell(type))

    fun question(page: Int, rows: Int) = request(api.question(page, rows))

    fun getCoupon() = request(api.getCoupon())

    /** LOADING at once, then SUCCESS with the data or ERROR with the server's code (-1: no answer). */
    private fun <T> request(call: Call<BaseResponse<T>>): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        // setValue must run on the main thread, so request must be called there; the answers use
        // postValue.
        result.value = Resource(Status.LOADING, null, 0)
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                val body = response.body()
                // Success depends on the envelope's code, not the HTTP status: HTTP 200 with code
                // 500 gives ERROR 500, and HTTP 404 without a body gives ERROR 404.
                result.postValue(if (body?.code == 200) Resource(Status.SUCCESS, body.data, 0)
                                 else Resource(Status.ERROR, null, body?.code ?: response.code()))
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                // Network errors and answers Gson cannot parse both come here as code -1.
                result.postValue(Resource(Status.ERROR, null, -1))
            }
        })
        return result
    }
}
