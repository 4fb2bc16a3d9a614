/*
 * Gson targets for a paged list, a banner row and a shopping row.
 */
package com.obranix.cheyizu.net.response

class PageBean<T>(val total: Int, val rows: List<T>)

class BannerBean(val cover: String, val link: String)

class ShoppingBean(val title: String?, val price: String?)
