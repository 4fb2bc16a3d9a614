/*
 * Drives the home screen under Robolectric against a local API server whose answers come from a
 * JSON data file. Each test calls open, which writes the sample data with that test's changes,
 * builds MainActivity and runs the main looper until a readiness check holds; helpers then find
 * views by id, tap them and check which activity each tap started. Started activities are only
 * recorded, so login is set through the preference flag.
 */
package com.obranix.cheyizu

import android.app.AlertDialog
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.*
import android.widget.*
import com.google.gson.JsonParser
import com.obranix.cheyizu.net.response.HomeDataBean
import com.obranix.cheyizu.ui.MainActivity
import com.obranix.cheyizu.ui.find.*
import com.obranix.cheyizu.ui.fragment.PayOilActivity
import com.obranix.cheyizu.ui.groupbuy.GroupBugActivity
import com.obranix.cheyizu.ui.home.*
import com.obranix.cheyizu.ui.login.LoginTypeSelectActivity
import com.obranix.cheyizu.ui.shopping.ShoppingMainActivity
import com.obranix.cheyizu.utils.SharedPreferencesUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import server.ApiServer
import java.io.File
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        /**
         * Shared by every test: the file serve writes and the server, started once, lazily, on the
         * port of the manifest's API base.
         */
        private val data = File("target/api-data.json")
        private val server by lazy { ApiServer(URI(App.getApiBase()).port, data) }
    }

    private val web = "http://wap.fuelapp.example/"
    private lateinit var activity: MainActivity
    private lateinit var home: View

    /** Answers from the sample data, each change replacing an entry (null removes it). */
    fun serve(vararg changes: Pair<String, String?>) {
        // Each call starts again from the sample file, so an earlier call's changes do not carry
        // over.
        val answers = JsonParser().parse(File("stubs/api-data.json").readText()).asJsonObject
        // Keys are request paths, with the query where a test needs one; a null value removes the
        // entry.
        for ((key, json) in changes) if (json == null) answers.remove(key) else answers.add(key, JsonParser().parse(json))
        data.writeText(answers.toString())
        server
    }

    /** Runs the main looper until ready() holds, for ten seconds at most. */
    fun settle(ready: () -> Boolean) {
        // 200 rounds with 50 ms sleeps give the ten-second limit; the sleeps let answers from
        // network threads arrive, which idling alone cannot wait for.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ready()) return
            Thread.sleep(50)
        }
        fail("the screen did not get ready")
    }

    fun open(vararg changes: Pair<String, String?>, ready: () -> Boolean = { text(R.id.tvSkillTitleOne) != "" && count(R.id.homeMealRec) > 0 }) =
            serve(*changes).let { Robolectric.buildActivity(MainActivity::class.java).setup() }.also {
                activity = it.get()
                home = activity.window.decorView
                settle(ready)
            }

    fun <T : View> view(id: Int): T = home.findViewById<T>(id)
    fun text(id: Int) = view<TextView>(id).text.toString()
    fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    /**
     * Counts the adapter's items, including rows off screen; throws if the list has no adapter.
     */
    fun count(id: Int) = view<RecyclerView>(id).adapter!!.itemCount
    fun click(id: Int) = view<View>(id).performClick()
    fun pager(id: Int) = view<ViewGroup>(id).getChildAt(0) as ViewPager
    /**
     * Advances the main looper's clock by ms, running delayed posts that fall due, such as banner
     * turns.
     */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Looks dialogs up by their show tag in the child manager of the activity's first fragment.
     */
    fun dialog(tag: String) = activity.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag(tag)
    /**
     * Takes the next started intent off the application's queue and checks its target class; each
     * call consumes one, so taps must be checked in order, and an empty queue throws.
     */
    inline fun <reified T> opened() = shadowOf(getApplication()).nextStartedActivity!!.also { assertEquals(T::class.java.name, it.component!!.className) }
    fun link() = opened<WebNewsActivity>().getStringExtra("url")
    fun loginAsked() = assertNull(shadowOf(getApplication()).nextStartedActivity).let { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog }

    /** The start command (README): prints what the home screen and its dialogs show, under the home tab. */
    @Test
    fun start() {
        open()
        Thread.sleep(300)
        settle { true }
        show(home, "")
        for (dialog in ShadowDialog.getShownDialogs()) show(dialog.window!!.decorView, "dialog ")
        val tab = view<ViewGroup>(R.id.tabLayout).getChildAt(0) as TextView
        assertEquals("首页", tab.text)
        // Index 1 of compoundDrawables is the top one, so the tab must show the selected home icon
        // above its text.
        assertEquals(R.drawable.tab_home_selected, shadowOf(tab.compoundDrawables[1]).createdFromResId)
    }

    fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        if (view is TextView && view.text.isNotEmpty()) println("$indent$name: ${view.text}")
        if (view is ImageView && view.drawable != null) println("$indent$name: picture ${view.drawable.intrinsicWidth}x${view.drawable.intrinsicHeight}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }

    @Test
    fun tilesOpenTheirScreens() {
        open()
        val tiles = view<RecyclerView>(R.id.homeRecycler)
        assertEquals(listOf("领取油卡", "新手视频", "购物商城", "更多活动"), (0..3).map { tiles.getChildAt(it).findViewById<TextView>(R.id.homeName).text })
        tiles.getChildAt(0).performClick(); opened<ReceiveOilActivity>()
        tiles.getChildAt(1).performClick(); assertEquals("新手攻略", opened<WebNewsActivity>().getStringExtra("title"))
        tiles.getChildAt(2).performClick(); opened<ShoppingMainActivity>()
        tiles.getChildAt(3).performClick(); opened<ActiveListActivity>()
    }

    @Test
    fun buttonsOpenTheirScreensAndThirdFollowsChannelAndLogin() {
        open()
        click(R.id.btnTop1); opened<PayOilActivity>()
        click(R.id.btnTop2); opened<DirectPayActivity>()
        click(R.id.btnTop4); opened<CommuniqueListActivity>()
        assertEquals("查询违章", text(R.id.btnTop3))
        click(R.id.btnTop3)
        // Logged out, the third button only asks; the prompt's button click is queued, and idle(0)
        // runs it.
        loginAsked().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        opened<LoginTypeSelectActivity>()
        // Logs in through the flag, since the started login screen is only recorded, never run.
        SharedPreferencesUtils.setLogin(true)
        click(R.id.btnTop3); opened<FindViolationQueryActivity>()
        // Changes the CHANNEL metadata in Robolectric's package manager; App reads it on each
        // call, so the next open builds the third button for the new value.
        shadowOf(getApplication().packageManager).getInternalMutablePackageInfo(getApplication().packageName)
                .applicationInfo.metaData.putString("CHANNEL", "baiduzhushou")
        open()
        assertEquals("附近油站", text(R.id.btnTop3))
        click(R.id.btnTop3); opened<NearbyGasActivity>()
        click(R.id.btnAdvertising5)
        assertEquals("详情", opened<WebNewsActivity>().getStringExtra("title"))
        click(R.id.btnAdvertising4); opened<BannerShareActivity>()
    }

    @Test
    fun loginShortcutOpensLoginAndHidesOnResumeOnceLoggedIn() {
        val controller = open()
        click(R.id.imgHomeLogin); opened<LoginTypeSelectActivity>()
        SharedPreferencesUtils.setLogin(true)
        assertTrue(shown(R.id.imgHomeLogin))
        controller.pause().resume()
        assertFalse(shown(R.id.imgHomeLogin))
    }

    @Test
    fun startupMessageFollowsLoginAndFailureToastsItsCodeBeforeAgreement() {
        // The startup message's link must follow the login state: welcome when logged out, member
        // when logged in.
        for (login in listOf(false, true)) {
            SharedPreferencesUtils.setLogin(login)
            // Waits for the agreement dialog instead of the default check, as the startup handling
            // is expected to be done by then.
            open(ready = { dialog("AgreementDialog") != null })
            val message = dialog("HomeMsgDialog")!!.arguments!!.getSerializable("message") as HomeDataBean.AdvertBean
            assertEquals(web + if (login) "member" else "welcome", message.urlPath)
        }
        // With both startup entries removed, no message dialog may open and the toast must show
        // the failure's code 404.
        open("app/startupPage" to null, "app/startupPage?isLogin=2" to null, ready = { dialog("AgreementDialog") != null })
        assertNull(dialog("HomeMsgDialog"))
        assertEquals("请求失败，错误码：404", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bannerShowsFirstPageOfRowsTurnsAndOpensTappedRow() {
        val controller = open(ready = { pager(R.id.banner).adapter?.count == 5 })
        val banner = pager(R.id.banner)
        // Three seconds of looper time must turn the banner once, from page 0 to 1.
        idle(3000)
        assertEquals(1, banner.currentItem)
        // Jumps without animation, so the page is in place after a short idle.
        banner.setCurrentItem(3, false)
        idle(100)
        (0 until banner.childCount).map { banner.getChildAt(it) }.single { it.left == banner.scrollX }.performClick()
        assertEquals(web + "b4", link())
        controller.destroy()
        idle(3000)
        assertEquals(3, banner.currentItem)
    }

    @Test
    fun shoppingAndMealListsFillAndMealsRefetchOnResume() {
        val controller = open(ready = { count(R.id.homeShoppingRecycler) == 3 && count(R.id.homeMealRec) == 2 })
        assertFalse(shown(R.id.progress))
        view<RecyclerView>(R.id.homeMealRec).getChildAt(1).performClick()
        assertEquals(42, opened<PayOilActivity>().getIntExtra("mealId", 0))
        // A single empty meal object, whose numbers Gson leaves at 0.
        serve("app/homeMeal" to "[{}]")
        // Pausing and resuming must fetch the meals again, leaving one row.
        controller.pause().resume()
        settle { count(R.id.homeMealRec) == 1 }
    }

    @Test
    fun homePanelsBindAdvertsSeckillAndOffers() {
        open()
        click(R.id.layoutActivity); assertEquals(web + "ad1", link())
        click(R.id.imgMemberTwo); assertEquals(web + "ad2", link())
        click(R.id.imgAdvertisingThree); assertEquals(web + "ad3", link())
        assertFalse(shown(R.id.layoutAdvertisingFour))
        assertEquals("3个月套餐 | 100元/月 6个月套餐 | 200元/月", text(R.id.tvSkillTitleOne) + " " + text(R.id.tvSkillTitleTwo))
        assertEquals(false to true, shown(R.id.imgSkillMealYsqOne) to shown(R.id.imgSkillMealYsqTwo))
        click(R.id.layoutSkillMealTwo)
        val seckill = opened<PayOilActivity>()
        // The seckill tap passes the meal id and the monthly amount from the second title, 200.
        assertEquals(12 to 200, seckill.getIntExtra("mealId", 0) to seckill.getIntExtra("price", 0))
        assertEquals("新人专享(6月套餐) 12个月套餐   每月到账200元", text(R.id.tvNewMealTitle) + " " + text(R.id.tvOldMealTitle))
        click(R.id.layoutNeMeal); assertEquals(21, opened<PayOilActivity>().getIntExtra("mealId", 0))
        click(R.id.layoutOldMeal); assertEquals(22, opened<PayOilActivity>().getIntExtra("mealId", 0))
    }

    @Test
    fun groupBuyAsksToLogInAndPopupStaysClosedAfterRefetch() {
        val controller = open()
        assertEquals("        拼团价：88元", text(R.id.tvGroupBuyPrice))
        click(R.id.layoutHomeGroupBuy)
        // Logged out, the tap only prompts; after logging in the same tap opens the group buy with
        // id 31.
        loginAsked()
        SharedPreferencesUtils.setLogin(true)
        click(R.id.layoutHomeGroupBuy)
        assertEquals(31, opened<GroupBugActivity>().getIntExtra("id", 0))
        click(R.id.imgAdvert); assertEquals(web + "popup", link())
        click(R.id.imgAdvertClose)
        // The refetched home answer again has a window advert, but the closed popup must stay
        // hidden; the one-month seckill shows when the new answer is on screen.
        serve("app/home" to """{"window": {"imgPath": "file:stubs/img/popup.png"}, "seckill": [{"months": 1}]}""")
        controller.pause().resume()
        settle { text(R.id.tvSkillTitleOne).startsWith("1个月") }
        assertFalse(shown(R.id.layoutAdvert))
    }

    @Test
    fun timeLimitedBannerCountsDownTurnsWhileResumedAndStopsOnDestroy() {
        val controller = open()
        val page = pager(R.id.netConvenientBanner).getChildAt(0) as TextView
        val first = page.text.toString()
        // Over about a second of real time plus five seconds of looper time, the countdown text
        // must change and the pager must turn once.
        Thread.sleep(1100)
        idle(5000)
        assertNotEquals(first, page.text.toString())
        assertEquals(1, pager(R.id.netConvenientBanner).currentItem)
        controller.pause()
        idle(5000)
        assertEquals(1, pager(R.id.netConvenientBanner).currentItem)
        controller.stop().destroy()
        // After destroy the countdown must freeze: another tick leaves the text as it was.
        val last = page.text.toString()
        Thread.sleep(1100)
        idle(1000)
        assertEquals(last, page.text.toString())
    }

    @Test
    fun panelsHideWithoutTheirData() {
        // Replaces the whole home answer with only advert four, an empty time-limit list, a window
        // advert without a picture and meal offers missing fields.
        open("app/home" to """{"advertisingFour": {"urlPath": "ad4"}, "timeLimit": [], "window": {"urlPath": "x"},
                "exclusive": {"purchasedFlag": "n"}, "oldUserRecharge": {}}""", ready = { !shown(R.id.layoutActivity) })
        click(R.id.imgAdvertisingFour); assertEquals("ad4", link())
        for (id in listOf(R.id.netConvenientBanner, R.id.layoutSkillMeal, R.id.layoutNeMeal, R.id.layoutOldMeal, R.id.layoutHomeGroupBuy, R.id.layoutAdvert)) assertFalse(shown(id))
    }
}
