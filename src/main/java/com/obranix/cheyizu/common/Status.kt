/*
 * The three states a request result can be in: loading, success and error.
 */
package com.obranix.cheyizu.common

enum class Status { LOADING, SUCCESS, ERROR }
