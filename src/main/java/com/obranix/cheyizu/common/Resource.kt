/*
 * One request result: a Status, the data or null, and an integer error code.
 */
package com.obranix.cheyizu.common

class Resource<T>(val status: Status, val data: T?, val errorCode: Int)
