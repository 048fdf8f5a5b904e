/*
 * Base presenter for screens built as an Activity or Fragment. attach binds the view and records a
 * Context from it. apiData and apiDataWithTotal run a suspend network call on the IO dispatcher
 * and turn its response, or any exception it throws, into a BaseResource. destory cancels the
 * shared main-thread scope. attach must run before mvpView or context is read, since both are
 * lateinit and throw if read unset.
 */
package com.mitebex.ldd.user.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.reflect.TypeToken
import com.mitebex.ldd.user.BaseApp
import com.mitebex.ldd.user.netservice.service.AbstractResponse
import com.mitebex.ldd.user.netservice.service.BaseResponseWithTotal

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

abstract class BasePresenter<V : Any> : IBasePresenter {
    private var clzName: String? = null
    lateinit var mvpView: V
    lateinit var context: Context

    /**
     * Created on first access. Its single Job is the parent of every coroutine launched in this
     * scope, so one cancel stops them all, and launched blocks start on the UI thread.
     */
    val baseScope by lazy {
        CoroutineScope(Dispatchers.Main + Job());
    }

    open fun attach(v: V) {
        this.mvpView = v
        if (mvpView is Activity) {
            context = mvpView as Activity
            clzName = (mvpView as Activity).javaClass.simpleName
        } else if (mvpView is Fragment) {
            // activity!! throws if the Fragment is not attached to an Activity when attach is
            // called.
            context = (mvpView as Fragment).activity!!
            clzName = (mvpView as Fragment).javaClass.simpleName
        } else {
            // Any other view type is rejected here, and context stays unset.
            throw IllegalStateException("The MvpmvpView is not child of [Context]")
        }
    }

    /**
     * The reified S lets the anonymous TypeToken subclass keep the full generic type, so
     * ttype<List<String>>() yields List<String> rather than the erased List.
     */
    inline fun <reified S> ttype(): Type {
        return object : TypeToken<S>() {}.type
    }

    override fun destory() {
        // A cancelled scope stays cancelled, so coroutines launched in it afterwards never run. If
        // baseScope was never used, this call first creates it.
        baseScope.cancel()
    }


    suspend fun <B> apiData(call: suspend () -> AbstractResponse<B>): BaseResource<B> {
        return withContext(Dispatchers.IO) {
            try {
                // isActive checks the IO block's own job. If that job is already cancelled, the
                // call is skipped and code 1002 comes back with an empty message.
                if (isActive) {
                    val apiResponse = call()
                    when (apiResponse.isSuccess) {
                        true -> BaseResource<B>().success(apiResponse.data)
                        else -> {
                            // Error code 100 asks the app to exit via a local broadcast
                            if (apiResponse.errorCode == 100) {
                                LocalBroadcastManager.getInstance(BaseApp.getmContext()).sendBroadcast(Intent("com.cn.action.exit"))
                            }
                            // Every failed response, code 100 included, still returns an error
                            // resource carrying the server's message and code.
                            BaseResource<B>().error(Throwable(apiResponse.message), apiResponse.errorCode)
                        }
                    }
                } else {
                    BaseResource<B>().error(Throwable(""), 1002)
                }
            } catch (e: Exception) {
                Log.e("BasePresenter", "apiData exception: $e")
                // Exceptions thrown by call are logged and mapped to code 1002 with the
                // exception's message.
                BaseResource<B>().error(Throwable(e.message), 1002)
            }
        }
    }


    /**
     * Same flow as apiData, except that success also keeps the response total as listCount for
     * paged lists.
     */
    suspend fun <B> apiDataWithTotal(call: suspend () -> BaseResponseWithTotal<B>): BaseResource<B> {
        return withContext(Dispatchers.IO) {
            try {
                if (isActive) {
                    val apiResponse = call()
                    when (apiResponse.isSuccess) {
                        true -> BaseResource<B>().successArr(apiResponse.data, apiResponse.total)
                        else -> {
                            // Error code 100 asks the app to exit via a local broadcast
                            if (apiResponse.errorCode == 100) {
                                LocalBroadcastManager.getInstance(BaseApp.getmContext()).sendBroadcast(Intent("com.cn.action.exit"))
                            }
                            BaseResource<B>().error(Throwable(apiResponse.message), apiResponse.errorCode)
                        }
                    }
                } else {
                    BaseResource<B>().error(Throwable(""), 1002)
                }
            } catch (e: Exception) {
                Log.e("BasePresenter", "apiDataWithTotal exception: $e")
                BaseResource<B>().error(Throwable(e.message), 1002)
            }
        }
    }
}
