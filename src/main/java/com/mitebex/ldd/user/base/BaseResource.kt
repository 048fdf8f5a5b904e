/*
 * Holds the outcome of a call: result and listCount on success, a throwable and a code on failure.
 */
package com.mitebex.ldd.user.base

data class BaseResource<B>(
    val result: B? = null, val listCount: Int = 0, val e: Throwable = Throwable("Error"), val code: Int = 0, val isSuccess:Boolean = false
) {
     /**
      * Each builder ignores the receiver's fields and returns a new instance. Unset fields keep
      * their defaults, so a success has code 0 and the placeholder "Error" throwable.
      */
     fun successArr(result: B?, total:Int): BaseResource<B> {
        return BaseResource(result = result,listCount = total,isSuccess = true)
    }

     fun success(result: B?): BaseResource<B> {
        return BaseResource(result = result,isSuccess = true)
    }

     fun error(e: Throwable, code: Int): BaseResource<B> {
        return BaseResource(e = e, code = code, isSuccess = false)
    }
}
