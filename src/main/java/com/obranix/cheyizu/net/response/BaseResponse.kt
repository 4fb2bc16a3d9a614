package com.obranix.cheyizu.net.response

/** The envelope of every API answer; code 200 is success. */
class BaseResponse<T>(val code: Int, val data: T?)
