/*
 * Builds the app's home screen. It wires fixed tiles and buttons to their activities, then fills
 * banners, ad slots, flash-sale cards, meal offers and a group-buy card from MainViewModel
 * LiveData. That LiveData is observed with the fragment as lifecycle owner. initData has to run
 * first, because it creates viewModel, both list adapters and mConvenientBanner, and the observers
 * later dereference these with !!. Banner covers and links are kept in two parallel lists so a
 * clicked banner position picks the link at the same index. onResume re-requests the meal list and
 * home data on every resume, and the pause and destroy callbacks stop both carousels.
 */
package com.obranix.cheyizu.ui.fragment

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.mvp.DPresent
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xrecyclerview.XRecyclerAdapter
import cn.droidlover.xrecyclerview.XRecyclerView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.obranix.cheyizu.App
import com.obranix.cheyizu.R
import com.obranix.cheyizu.common.Status
import com.obranix.cheyizu.net.response.HomeDataBean
import com.obranix.cheyizu.ui.BaseActivity
import com.obranix.cheyizu.ui.adapter.HomeMealAdapter
import com.obranix.cheyizu.ui.adapter.ShoppingTitleAdapter
import com.obranix.cheyizu.ui.dialog.AgreementDialog
import com.obranix.cheyizu.ui.find.ActiveListActivity
import com.obranix.cheyizu.ui.find.CommuniqueListActivity
import com.obranix.cheyizu.ui.find.FindViolationQueryActivity
import com.obranix.cheyizu.ui.find.NearbyGasActivity
import com.obranix.cheyizu.ui.groupbuy.GroupBugActivity
import com.obranix.cheyizu.ui.home.BannerShareActivity
import com.obranix.cheyizu.ui.home.DirectPayActivity
import com.obranix.cheyizu.ui.home.HomeLimitBannerHolder
import com.obranix.cheyizu.ui.home.HomeMsgDialog
import com.obranix.cheyizu.ui.home.ReceiveOilActivity
import com.obranix.cheyizu.ui.home.WebNewsActivity
import com.obranix.cheyizu.ui.login.LoginTypeSelectActivity
import com.obranix.cheyizu.ui.shopping.ShoppingMainActivity
import com.obranix.cheyizu.utils.BannerSkipUtils
import com.obranix.cheyizu.utils.DialogLoginUtils
import com.obranix.cheyizu.utils.GlideImageLoader
import com.obranix.cheyizu.utils.MessageSkipUtils
import com.obranix.cheyizu.utils.SharedPreferencesUtils
import com.obranix.cheyizu.utils.ToastUtils
import com.obranix.cheyizu.view.MainViewModel
import com.youth.banner.Banner

/**
 * Views are found with requireView() on each use, so any of these helpers called while no view
 * exists throws IllegalStateException. Data comes from viewModel; the DPresent returned by newP is
 * a plain instance.
 */
class HomeFragment : XFragment<DPresent>() {
    /**
     * The icons, name and EntryAdapter click branches are parallel: index 0 to 3 must line up
     * across all three, and name needs at least icons.size entries.
     */
    private val icons = intArrayOf(R.drawable.oil_package, R.drawable.oil_straght_charge,
            R.drawable.shop, R.drawable.take_oil_card
    )

    private val name = arrayOf("领取油卡", "新手视频", "购物商城", "更多活动"
    )

    /**
     * Assigned first thing in initData. Every request helper reads it, so calling one before
     * initData throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MainViewModel

    /**
     * Both adapters are nullable but set in initData before any request starts. The !!
     * dereferences in the observers rely on that order.
     */
    private var shoppingAdapter: ShoppingTitleAdapter? = null
    private var mealAdapter: HomeMealAdapter? = null
    /**
     * Screen width in pixels, taken from the default display in initData.
     */
    internal var widths: Int = 0

    private val stringList=ArrayList<String>()

    /**
     * Parallel to images: entry i of links belongs to banner image i. The banner click handler
     * indexes this list by the clicked position.
     */
    private val links=ArrayList<String>()


    /**
     * Passed to the youth Banner in showViewpage. Rows are appended and this file never clears the
     * list.
     */
    private val images=ArrayList<String>()

    /**
     * Every requireView().findViewById lookup in this class resolves against this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_page
    }

    override fun newP(): DPresent? {
        return DPresent()
    }

    /**
     * Order matters. viewModel is created before showMsgDialog, getNotice and initViewPager use
     * it, and the adapters exist before getNotice can deliver data.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel = MainViewModel()
        widths = requireActivity().windowManager.defaultDisplay.width
        showMsgDialog()
        // EntryAdapter takes its row count from icons, so the entry grid shows four tiles whatever
        // the base adapter's data list holds.
        requireView().findViewById<RecyclerView>(R.id.homeRecycler).adapter=EntryAdapter(requireContext())
        shoppingAdapter = ShoppingTitleAdapter(requireActivity())
        shoppingAdapter!!.setHomePage(true)
        requireView().findViewById<RecyclerView>(R.id.homeShoppingRecycler).adapter=shoppingAdapter
        mealAdapter = HomeMealAdapter(requireActivity())
        // The meal adapter is wrapped in an XRecyclerAdapter because homeMealRec is an
        // XRecyclerView, which also gets white g5 dividers on both axes.
        requireView().findViewById<XRecyclerView>(R.id.homeMealRec).adapter= XRecyclerAdapter(mealAdapter)
        requireView().findViewById<XRecyclerView>(R.id.homeMealRec).verticalDivider(R.color.white, R.dimen.g5)
        requireView().findViewById<XRecyclerView>(R.id.homeMealRec).horizontalDivider(R.color.white, R.dimen.g5)
        // links is filled later by initViewPager. Until then the banner has no images, so no click
        // can reach an index that is not yet stored.
        requireView().findViewById<Banner>(R.id.banner).setOnBannerListener{ position ->
            BannerSkipUtils.skip(requireContext(), links[position])
        }
        // Assigning the flags replaces whatever flags the paint had with strike-through alone. The
        // same is done for the second original-price text.
        requireView().findViewById<TextView>(R.id.tvSkillOriginalCostOne).paint.flags=Paint.STRIKE_THRU_TEXT_FLAG

        requireView().findViewById<TextView>(R.id.tvSkillOriginalCostTwo).paint.flags=Paint.STRIKE_THRU_TEXT_FLAG
        requireView().findViewById<ImageView>(R.id.imgHomeLogin).setOnClickListener{
            startActivity(Intent(requireActivity(), LoginTypeSelectActivity::class.java))
        }

        // Created once and handed to the ConvenientBanner as its page holder in getHomeData.
        // onDestroy stops it through setRunning(false).
        mHomeLimitBannerHolder= HomeLimitBannerHolder()
        // Unlike the other lookups, this one goes through the nullable view. getHomeData and
        // onResume read the field, and getHomeData dereferences it with !!.
        mConvenientBanner=view?.findViewById(R.id.netConvenientBanner)
        requireView().findViewById<TextView>(R.id.btnTop1).setOnClickListener{
            //支付油费-充值
            startActivity(Intent(requireActivity(), PayOilActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.btnTop2).setOnClickListener{
            //直充中心
            startActivity(Intent(requireActivity(), DirectPayActivity::class.java))
        }
        // The label chosen here and the target chosen in the click handler below test the same
        // channel value. Changing one branch means changing both.
        if (App.getChannel()=="baiduzhushou"){
            //附近油站
            requireView().findViewById<TextView>(R.id.btnTop3).text="附近油站"
        }else{
            //查询违章
            requireView().findViewById<TextView>(R.id.btnTop3).text="查询违章"
        }

        // Login is checked at click time, not at setup, so logging in later in the session enables
        // the button without rebuilding the view.
        requireView().findViewById<TextView>(R.id.btnTop3).setOnClickListener{
            //查询违章
            if (!SharedPreferencesUtils.isLogin()) {
                // Not logged in: only the login dialog opens and no screen is started.
                DialogLoginUtils().dialogLogin(requireActivity())
            } else {
                if (App.getChannel()=="baiduzhushou"){
                    //附近油站
                    ActivityUtils.startActivity(NearbyGasActivity::class.java)
                }else{
                    startActivity(Intent(requireActivity(), FindViolationQueryActivity::class.java))
                }

            }


        }
        requireView().findViewById<TextView>(R.id.btnTop4).setOnClickListener{
            //最新公告
            startActivity(Intent(requireActivity(), CommuniqueListActivity::class.java))
        }

        // Opens the web page activity with a fixed url and title passed as extras.
        requireView().findViewById<LinearLayout>(R.id.btnAdvertising5).setOnClickListener{
            startActivity(Intent(requireActivity(), WebNewsActivity::class.java)
                    .putExtra("url","http://wap.fuelapp.example/#/zsyOilCard")
                    .putExtra("title","详情"))
        }
        requireView().findViewById<LinearLayout>(R.id.btnAdvertising4).setOnClickListener{
            //皂子分享
            ActivityUtils.startActivity(BannerShareActivity::class.java)
        }
        // Both calls return at once, and their results arrive later through the LiveData
        // observers.
        getNotice()
        initViewPager()
    }

    /**
     * Requests getShoppingSell("0"). This is the only observer here that shows the shared progress
     * bar on LOADING. SUCCESS and ERROR both hide it again.
     */
    private fun getNotice() {
        viewModel.getShoppingSell("0").observe(this, Observer { listResource ->
            assert(listResource != null)
            when (listResource!!.status) {
                Status.LOADING -> requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    // When data is null, the elvis return leaves the observer after the progress
                    // bar is hidden, and the adapter keeps its old items.
                    shoppingAdapter!!.setData(listResource.data ?: return@Observer)
                }
                Status.ERROR -> {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    // Failures are reported by passing the response's error code to
                    // ToastUtils.errMake.
                    ToastUtils.errMake(requireActivity(), listResource.errorCode)
                }
            }
        })
    }

    private fun getQuestionList() {
        viewModel.question(1,2).observe(this, Observer { listResource ->
            assert(listResource != null)
            when (listResource!!.status) {
                Status.SUCCESS -> listResource.data?.let {
                    it.rows
                }
                // On failure, the error code is shown as a toast, the same way the other requests
                // do it.
                Status.ERROR ->
                    ToastUtils.errMake(requireActivity(), listResource.errorCode)
            }
        })
    }

    /**
     * The four entry tiles. Rows come from icons and name by position; the backing list of the
     * base adapter is not used for binding.
     */
    inner class EntryAdapter(var context: Context) : SimpleRecAdapter<String, SimpleRecAdapter.ViewHolder>(context) {
        /**
         * The click lambda captures position at bind time. The when below therefore routes by the
         * row index, not by any item data.
         */
        override fun onBindViewHolder(holder: SimpleRecAdapter.ViewHolder, position: Int) {
            holder.itemView.findViewById<ImageView>(R.id.homePay).setImageResource(icons[position])
            holder.itemView.findViewById<TextView>(R.id.homeName).text=name[position]
            holder.itemView.setOnClickListener {
                // Each branch matches the icon and label at the same index in icons and name, so
                // reordering one means reordering all three.
                when(position){
                    0->startActivity(Intent(requireActivity(),ReceiveOilActivity::class.java))
                    1->startActivity(Intent(requireActivity(),WebNewsActivity::class.java)
                            .putExtra("url","http://img.fuelapp.example/%E6%9C%80%E7%BB%88%E7%89%88%E5%AF%BC%E5%87%BA.mp4")
                            .putExtra("title","新手攻略"))
                    2-> startActivity(Intent(requireActivity(),ShoppingMainActivity::class.java))
                    3->startActivity(Intent(requireActivity(),ActiveListActivity::class.java))
                }
            }
        }

        /**
         * Four rows, so name is indexed from 0 to 3.
         */
        override fun getItemCount(): Int {
            return icons.size
        }

        /**
         * A plain holder: the icon and label views are looked up again on every bind.
         */
        override fun newViewHolder(itemView: View): SimpleRecAdapter.ViewHolder {
            return SimpleRecAdapter.ViewHolder(itemView)
        }

        /**
         * This layout must contain the homePay and homeName ids that onBindViewHolder looks up.
         */
        override fun getLayoutId(): Int {
            return R.layout.adapter_vip_pay
        }
    }

    /**
     * Called from every onResume. It has no LOADING branch and only hides the progress bar that
     * getNotice may have shown, then hands non-null data to mealAdapter.upDate.
     */
    private fun getHomeMeal(){
        viewModel.getHomeMealNew().observe(this, Observer { listResource ->
            assert(listResource != null)
            when (listResource!!.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    listResource.data?.let {
                        mealAdapter!!.upDate(it)
                    }
                }
                Status.ERROR ->{
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    ToastUtils.errMake(requireActivity(), listResource.errorCode)
                }
            }
        })
    }

    /**
     * Stays true until the user closes the window ad. After that, setWindowData keeps the ad
     * hidden on later refreshes for this fragment instance.
     */
    private var isFirstWindow=true
    private fun showMsgDialog(){
        // Sends 2 when logged in and 1 otherwise, so the startup content can depend on login
        // state.
        val isLogin=if (SharedPreferencesUtils.isLogin())2 else 1
        // AgreementDialog is shown on both SUCCESS and ERROR. HomeMsgDialog is shown first, and
        // only when SUCCESS carries non-null data. runOnUiThread runs each block at once when
        // already on the main thread and posts it otherwise.
        viewModel.getStartupPage(isLogin).observe(this, Observer { listResource ->
            assert(listResource != null)
            when (listResource!!.status) {
                Status.SUCCESS -> {
                    listResource.data?.let {
                       requireActivity().runOnUiThread {
                           HomeMsgDialog.newInstance(it).show(childFragmentManager,"HomeMsgDialog")
                       }
                    }
                    requireActivity().runOnUiThread {
                        AgreementDialog.showDialog(childFragmentManager)
                    }
                }
                Status.ERROR ->{
                    ToastUtils.errMake(requireActivity(), listResource.errorCode)
                    requireActivity().runOnUiThread {
                        AgreementDialog.showDialog(childFragmentManager)
                    }
                }
            }
        })
    }

    /**
     * 图片轮播器
     */
    private fun initViewPager() {
        // On SUCCESS, each row adds its cover and its link in the same loop pass, which keeps the
        // two lists index-aligned. The banner then starts. Null data or ERROR leaves the banner
        // unstarted.
        viewModel.index(1,5).observe(this, Observer { listResource ->
            assert(listResource != null)
            when (listResource!!.status) {
                Status.SUCCESS -> listResource.data?.let {
                    // For example, rows [a, b] give images [a.cover, b.cover] and links [a.link,
                    // b.link], so clicking position 1 follows b.link.
                    for (i in 0 until it.rows.size) {
                        images.add(it.rows[i].cover)
                        links.add(it.rows[i].link)
                    }
                    showViewpage()
                }
                Status.ERROR ->
                    ToastUtils.errMake(requireActivity(), listResource.errorCode)
            }
        })
    }

    /**
     * The settings go in first and start() comes last, because the Banner applies its delay,
     * images and loader when started. Slides change every 3000 ms.
     */
    private fun showViewpage() {
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(3000)
        requireView().findViewById<Banner>(R.id.banner).setImages(images)
        requireView().findViewById<Banner>(R.id.banner).setImageLoader(GlideImageLoader())
        requireView().findViewById<Banner>(R.id.banner).start()
    }

    private var mHomeLimitBannerHolder: HomeLimitBannerHolder? = null
    private var mConvenientBanner: ConvenientBanner<HomeDataBean.TimeLimitBean>?=null
    /**
     * Runs on every onResume and after a coupon is claimed. Each section is shown or hidden from
     * the current HomeDataBean, so fresh server data replaces what an earlier call set.
     */
    private fun getHomeData(){
        viewModel.getHomeData().observe(this, Observer { listResource ->
            assert(listResource != null)
            when (listResource!!.status) {
                Status.SUCCESS -> listResource.data?.let {
                    // A null first slot hides the whole layoutActivity, and a present one makes
                    // the layout clickable through BannerSkipUtils with its urlPath.
                    if (it.advertisingOne!=null){
                        requireView().findViewById<ConstraintLayout>(R.id.layoutActivity).visibility=View.VISIBLE
                        ILFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.imageAdvertisingOne),it.advertisingOne.imgPath)
                        requireView().findViewById<ConstraintLayout>(R.id.layoutActivity).setOnClickListener { _ ->
                            BannerSkipUtils.skip(requireActivity(),it.advertisingOne.urlPath)
                        }
                    }else{
                        requireView().findViewById<ConstraintLayout>(R.id.layoutActivity).visibility=View.GONE
                    }
                    // Slots two and three have no else branch. When they are null, their image
                    // views keep whatever an earlier call loaded.
                    if (it.advertisingTwo!=null){
                        ILFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.imgMemberTwo),it.advertisingTwo.imgPath)
                        requireView().findViewById<ImageView>(R.id.imgMemberTwo).setOnClickListener { _ ->
                            BannerSkipUtils.skip(requireActivity(),it.advertisingTwo.urlPath)
                        }
                    }
                    if (it.advertisingThree!=null){
                        ILFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.imgAdvertisingThree),it.advertisingThree.imgPath)
                        requireView().findViewById<ImageView>(R.id.imgAdvertisingThree).setOnClickListener { _ ->
                            BannerSkipUtils.skip(requireActivity(),it.advertisingThree.urlPath)

                        }
                    }
                    if (it.advertisingFour!=null){
                        requireView().findViewById<RelativeLayout>(R.id.layoutAdvertisingFour).visibility=View.VISIBLE
                        ILFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.imgAdvertisingFour),it.advertisingFour.imgPath)
                         requireView().findViewById<ImageView>(R.id.imgAdvertisingFour).setOnClickListener { _ ->
                             BannerSkipUtils.skip(requireActivity(),it.advertisingFour.urlPath)
                        }
                    }else{
                        requireView().findViewById<RelativeLayout>(R.id.layoutAdvertisingFour).visibility=View.GONE
                    }
                    // A null or empty timeLimit list hides the carousel. Otherwise its pages are
                    // built with the shared holder, and item clicks do nothing.
                    if (it.timeLimit!=null&&it.timeLimit.size>0){
                        mConvenientBanner!!.visibility= View.VISIBLE
                        mConvenientBanner!!.setPages(mHomeLimitBannerHolder, it.timeLimit)
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器的方向
                                .setOnItemClickListener(object : OnItemClickListener {
                                    override fun onItemClick(position: Int) {}
                                })
                    }else{
                        mConvenientBanner!!.visibility= View.GONE
                    }
                    // At most two flash-sale cards are filled, from indexes 0 and 1, and any
                    // further items are ignored. With one item, only the first card is written,
                    // and the second keeps its earlier or layout text.
                    if (it.seckill!=null&&it.seckill.size>0){
                        requireView().findViewById<LinearLayout>(R.id.layoutSkillMeal).visibility=View.VISIBLE
                        if (it.seckill.size>0){
                            val itemOne=it.seckill[0]
                            if (itemOne!=null){
                                // For example, months 3 and monthAmount 100 give the title "3个月套餐
                                // | 100元/月".
                                requireView().findViewById<TextView>(R.id.tvSkillTitleOne).text= itemOne.months.toString() +"个月套餐" + " | " + itemOne.monthAmount.toString() + "元/月"
                                requireView().findViewById<TextView>(R.id.tvSkillDiscountOne).text= itemOne.discount.toString() + "折"
                                requireView().findViewById<TextView>(R.id.tvSkillOriginalCostOne).text= "原价" + itemOne.originalCost.toString() + "元"
                                requireView().findViewById<TextView>(R.id.tvSkillShaJiaOne).text= "秒杀价" + itemOne.shaJia.toString() + "元"
                                requireView().findViewById<TextView>(R.id.tvSkillRechargeCountOne).text= "剩余数量：" + itemOne.rechargeCount.toString() + "个"
                                // The imgSkillMealYsqOne image is shown only when rechargeCount is
                                // 0 or below.
                                if (itemOne.rechargeCount>0){
                                    requireView().findViewById<ImageView>(R.id.imgSkillMealYsqOne).visibility=View.GONE
                                }else{
                                    requireView().findViewById<ImageView>(R.id.imgSkillMealYsqOne).visibility=View.VISIBLE
                                }
                                // Opens PayOilActivity with the item's id and its monthAmount as
                                // the price extra.
                                requireView().findViewById<LinearLayout>(R.id.layoutSkillMealOne).setOnClickListener {
                                    startActivity(Intent(requireActivity(), PayOilActivity::class.java)
                                            .putExtra("mealId",itemOne.id)
                                            .putExtra("price",itemOne.monthAmount))
                                }
                            }

                        }
                        // The second card uses the same rules as the first and reads index 1 only
                        // when the list holds more than one item.
                        if (it.seckill.size>1){
                            val itemTwo=it.seckill[1]
                            if (itemTwo!=null){
                                requireView().findViewById<TextView>(R.id.tvSkillTitleTwo).text= itemTwo.months.toString() +"个月套餐" + " | " + itemTwo.monthAmount.toString() + "元/月"
                                requireView().findViewById<TextView>(R.id.tvSkillDiscountTwo).text= itemTwo.discount.toString() + "折"
                                requireView().findViewById<TextView>(R.id.tvSkillOriginalCostTwo).text= "原价" + itemTwo.originalCost.toString() + "元"
                                requireView().findViewById<TextView>(R.id.tvSkillShaJiaTwo).text= "秒杀价" + itemTwo.shaJia.toString() + "元"
                                requireView().findViewById<TextView>(R.id.tvSkillRechargeCountTwo).text= "剩余数量：" + itemTwo.rechargeCount.toString() + "个"
                                if (itemTwo.rechargeCount>0){
                                    requireView().findViewById<ImageView>(R.id.imgSkillMealYsqTwo).visibility=View.GONE
                                }else{
                                    requireView().findViewById<ImageView>(R.id.imgSkillMealYsqTwo).visibility=View.VISIBLE
                                }
                                requireView().findViewById<LinearLayout>(R.id.layoutSkillMealTwo).setOnClickListener {
                                    startActivity(Intent(requireActivity(), PayOilActivity::class.java)
                                            .putExtra("mealId",itemTwo.id)
                                            .putExtra("price",itemTwo.monthAmount))
                                }
                            }

                        }
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.layoutSkillMeal).visibility=View.GONE
                    }
                    // The new-user and old-user offer sections each decide their own visibility.
                    setNewMealData(it)
                    setOldMealData(it)
                    // A null groupBuying hides the card. When present, its title and price are
                    // written with leading spaces, and a click is gated on login before
                    // GroupBugActivity opens with the group's id.
                    if (it.groupBuying!=null){
                        requireView().findViewById<RelativeLayout>(R.id.layoutHomeGroupBuy).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvGroupBuyTitle).text="        "+it.groupBuying.title
                        requireView().findViewById<TextView>(R.id.tvGroupBuyPrice).text="        拼团价："  + it.groupBuying.rechargeDiscountPrice.toString() + "元"
                        requireView().findViewById<RelativeLayout>(R.id.layoutHomeGroupBuy).setOnClickListener { _ ->
                            if (!SharedPreferencesUtils.isLogin()) {
                                DialogLoginUtils().dialogLogin(requireActivity())
                            }else{
                                GroupBugActivity.startAty(it.groupBuying.id)
                            }

                        }


                    }else{
                        requireView().findViewById<RelativeLayout>(R.id.layoutHomeGroupBuy).visibility=View.GONE
                    }
                    // The window ad is handled last and depends on isFirstWindow as well as the
                    // data.
                    setWindowData(it)
                }
                Status.ERROR ->
                    ToastUtils.errMake(requireActivity(), listResource.errorCode)
            }
        })
    }

    /**
     * The ad shows only while isFirstWindow is true and the window has a non-empty imgPath;
     * otherwise it is hidden. Its click casts the host activity to BaseActivity, so any other host
     * throws ClassCastException.
     */
    internal fun setWindowData(it: HomeDataBean) {
        if (isFirstWindow&&it.window!=null&&!TextUtils.isEmpty(it.window.imgPath)){
            requireView().findViewById<LinearLayout>(R.id.layoutAdvert).visibility=View.VISIBLE
            ILFactory.getLoader().loadNet(requireView().findViewById<ImageView>(R.id.imgAdvert),it.window.imgPath)
            requireView().findViewById<ImageView>(R.id.imgAdvert).setOnClickListener { _ ->
                MessageSkipUtils.messageSkip(requireActivity() as BaseActivity,it.window.urlPath)
            }
            // Closing hides the ad and clears isFirstWindow, so later home-data refreshes from
            // onResume keep it hidden.
            requireView().findViewById<ImageView>(R.id.imgAdvertClose).setOnClickListener{
                requireView().findViewById<LinearLayout>(R.id.layoutAdvert).visibility=View.GONE
                isFirstWindow=false
            }
        }else{
            requireView().findViewById<LinearLayout>(R.id.layoutAdvert).visibility=View.GONE
        }
    }

    /**
     * The new-user offer shows only when exclusive is present and its purchasedFlag is exactly
     * "N". Null, empty or any other value hides it. For example, months 6 gives the title
     * "新人专享(6月套餐)".
     */
    internal fun setNewMealData(it: HomeDataBean) {
        if (it.exclusive!=null){
            val exclusiveBean=it.exclusive
            if (!TextUtils.isEmpty(exclusiveBean.purchasedFlag)&&exclusiveBean.purchasedFlag=="N"){
                requireView().findViewById<RelativeLayout>(R.id.layoutNeMeal).visibility=View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvNewMealTitle).text= "新人专享" + "(" + exclusiveBean.months.toString() + "月套餐)"
                requireView().findViewById<TextView>(R.id.tvNeMealTitle).text=   exclusiveBean.oilCostTotal.toString() + "油费"
                requireView().findViewById<TextView>(R.id.tvNewMealShaJia).text= "实付" + exclusiveBean.shaJia.toString() + "元"
                requireView().findViewById<TextView>(R.id.tvNewMealTotalAmount).text= exclusiveBean.originalCost.toString() + "元"
                requireView().findViewById<TextView>(R.id.tvNewMealMonthAmount).text= "每月到账" + exclusiveBean.monthAmount.toString() + "元"
                requireView().findViewById<RelativeLayout>(R.id.layoutNeMeal).setOnClickListener {
                    Log.e("mealId","mealId=========="+exclusiveBean.id)
                    // Only mealId is passed here, with no price extra as the flash-sale cards
                    // send.
                    startActivity(Intent(requireActivity(), PayOilActivity::class.java)
                            .putExtra("mealId",exclusiveBean.id))
                }
            }else{
                requireView().findViewById<RelativeLayout>(R.id.layoutNeMeal).visibility=View.GONE
            }
        }else{
            requireView().findViewById<RelativeLayout>(R.id.layoutNeMeal).visibility=View.GONE
        }
    }

    /**
     * Follows the same "N" rule as setNewMealData, using oldUserRecharge. For example, months 12
     * and monthAmount 50 give "12个月套餐   每月到账50元".
     */
    internal fun setOldMealData(it: HomeDataBean) {
        if (it.oldUserRecharge!=null){
            val oldUserRecharge=it.oldUserRecharge
            if (!TextUtils.isEmpty(oldUserRecharge.purchasedFlag)&&oldUserRecharge.purchasedFlag=="N"){
                requireView().findViewById<LinearLayout>(R.id.layoutOldMeal).visibility=View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvOldMealTitle).text= oldUserRecharge.months.toString() + "个月套餐" + "   每月到账" + oldUserRecharge.monthAmount.toString() + "元"
                requireView().findViewById<TextView>(R.id.tvOldMealContent).text= oldUserRecharge.oilCostTotal.toString() + "油费" + "  |  " + "实付" + oldUserRecharge.shaJia.toString() + "元"
                requireView().findViewById<LinearLayout>(R.id.layoutOldMeal).setOnClickListener {
                    startActivity(Intent(requireActivity(), PayOilActivity::class.java)
                            .putExtra("mealId",oldUserRecharge.id))
                }
            }else{
                requireView().findViewById<LinearLayout>(R.id.layoutOldMeal).visibility=View.GONE
            }


        }else{
            requireView().findViewById<LinearLayout>(R.id.layoutOldMeal).visibility=View.GONE
        }
    }

    /**
     * After a successful claim, a toast confirms it and getHomeData runs again, so the offer
     * sections reflect the new state.
     */
    private fun getCoupon(){
        viewModel.getCoupon().observe(this, Observer { listResource ->
            assert(listResource != null)
            when (listResource!!.status) {
                Status.SUCCESS -> {
                    ToastUtils.makeText(requireActivity(), "领取成功")
                    getHomeData()
                }

                Status.ERROR ->
                    ToastUtils.errMake(requireActivity(), listResource.errorCode)
            }
        })
    }

    /**
     * The time-limit carousel resumes at a 5000 ms interval. Meals and home data are fetched again
     * on every resume, so the screen catches login or purchase changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        if (mConvenientBanner != null) {
            mConvenientBanner?.startTurning(5000)
        }
        getHomeMeal()
        // The login shortcut image is visible only while the user is logged out.
        if (SharedPreferencesUtils.isLogin()){
            requireView().findViewById<ImageView>(R.id.imgHomeLogin).visibility=View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.imgHomeLogin).visibility=View.VISIBLE
        }
        getHomeData()
    }

    /**
     * This pairs with startTurning in onResume, so the carousel does not page while the fragment
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        if (mConvenientBanner != null) {
            mConvenientBanner?.stopTurning()
        }
    }

    /**
     * The banner holder is stopped before the base class tears down the fragment.
     */
    override fun onDestroy() {
        if (mHomeLimitBannerHolder != null) {
            mHomeLimitBannerHolder!!.setRunning(false)
        }
        super.onDestroy()
    }

    /**
     * Autoplay of the youth Banner is stopped while the view still exists. The safe calls skip
     * this when no view is attached.
     */
    override fun onDestroyView() {
        if (view?.findViewById<Banner>(R.id.banner)!=null){
            view?.findViewById<Banner>(R.id.banner)?.stopAutoPlay()
        }
        super.onDestroyView()
    }
}
