/*
 * Shows shopping items as one-line rows of title and price; homePage mode only caps the row count.
 */
package com.obranix.cheyizu.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import com.obranix.cheyizu.net.response.ShoppingBean

/** Shopping rows; on the home page at most four of them. */
class ShoppingTitleAdapter(activity: Activity) : SimpleRecAdapter<ShoppingBean, SimpleRecAdapter.ViewHolder>(activity) {
    private var homePage = false

    fun setHomePage(homePage: Boolean) {
        this.homePage = homePage
    }

    /**
     * Example: seven items give four rows in homePage mode and seven otherwise; two items give two
     * either way. Changing the mode does not notify the list by itself.
     */
    override fun getItemCount() = if (homePage) minOf(data.size, 4) else data.size

    override fun onBindViewHolder(holder: SimpleRecAdapter.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = data[position].title + "  ¥" + data[position].price
    }

    override fun newViewHolder(itemView: View) = SimpleRecAdapter.ViewHolder(itemView)

    override fun getLayoutId() = android.R.layout.simple_list_item_1
}
