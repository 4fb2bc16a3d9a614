/*
 * Lists meal offers as two-line rows, each opening PayOilActivity with its meal id as the mealId
 * extra.
 */
package com.obranix.cheyizu.ui.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import com.obranix.cheyizu.net.response.HomeDataBean
import com.obranix.cheyizu.ui.fragment.PayOilActivity

class HomeMealAdapter(private val activity: Activity) : SimpleRecAdapter<HomeDataBean.MealBean, SimpleRecAdapter.ViewHolder>(activity) {
    fun upDate(meals: List<HomeDataBean.MealBean>) = setData(meals)

    override fun onBindViewHolder(holder: SimpleRecAdapter.ViewHolder, position: Int) {
        val meal = data[position]
        // Example: months 6 and monthAmount 200 give 6个月套餐  每月到账200元.
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = meal.months.toString() + "个月套餐  每月到账" + meal.monthAmount + "元"
        // A null shaJia prints as the word null, as Kotlin string concatenation does.
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = meal.oilCostTotal.toString() + "油费  |  实付" + meal.shaJia + "元"
        // Set on every bind so a recycled row opens the meal it now shows, not an earlier one.
        holder.itemView.setOnClickListener {
            activity.startActivity(Intent(activity, PayOilActivity::class.java).putExtra("mealId", meal.id))
        }
    }

    override fun newViewHolder(itemView: View) = SimpleRecAdapter.ViewHolder(itemView)

    override fun getLayoutId() = android.R.layout.simple_list_item_2
}
