package com.torteren.secondmoveliveproject.activity.mine

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.json.JSONObject

/**
 * 编辑资料: loads the profile and the job categories as it opens; the address and the job are
 * picked in popups and saved one field at a time.
 */
class EditDataActivity : BaseActivity() {

    /**
     * refreshUserUi reads this, so calling it before the profile is set throws.
     */
    lateinit var minePersonalBean: MinePersonalBean
    lateinit var tvRecordVoice: TextView
    lateinit var tvSignTip: TextView
    var rlVoiceSign: RelativeLayout? = null
    var tvVoiceSignTip: TextView? = null
    var voiceUrl = ""
    lateinit var tvTimeLength: TextView
    lateinit var tv_address: TextView
    lateinit var tv_work: TextView

    /** The field submitEditData saves: 4 the address, 8 the job. */
    var saveType = 0

    val cityList = ArrayList<CityJsonBean.DataBean.ListBean.CitiesListBean>()
    val areaList = ArrayList<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean>()
    var selectedCityIndex = -1
    var selectedAreaIndex = 0
    /**
     * Assigned only when the address picker opens, so reading it before the first tap throws.
     */
    lateinit var cityAdapter: CityListAdapter
    lateinit var areaAdapter: AreaListAdapter

    /**
     * Each opening of the picker builds its adapters on whatever list this holds then, so a
     * replaced list shows the next time.
     */
    var workList: MutableList<EditDataWorkBean.DataBean> = ArrayList()
    val jobList = ArrayList<EditDataWorkBean.DataBean.ZhiyeListBean>()
    var selectedWorkIndex = -1
    var selectedJobIndex = -1
    /**
     * As with the city adapters, these are set only when the job picker opens.
     */
    lateinit var workAdapter: WorkListAdapter
    lateinit var jobAdapter: JobListAdapter

    override fun getLayoutId() = R.layout.activity_edit_data

    override fun initData() {
        // The cities ship with the app.
        val json = resources.openRawResource(R.raw.city_json).bufferedReader().use { it.readText() }
        // Each entry's citiesList is appended in file order, giving one flat list of cities.
        for (item in Gson().fromJson(json, CityJsonBean::class.java).data.list) {
            cityList.addAll(item.citiesList)
        }
        showLoading()
        // Only the profile request carries the access token; the job categories are fetched
        // without it.
        EasyHttp.post(BaseNetWorkAllApi.APP_getUserInfo).params("userid", "${userDataBean.userId}")
            .accessToken(true).execute(UserInfoCallBack(this))
        EasyHttp.post(BaseNetWorkAllApi.APP_getZhiyeList).execute(WorkListCallBack(this))
    }

    override fun initView() {
        setupRootLayout(findViewById(R.id.ll_root)!!)
        tvRecordVoice = findViewById(R.id.tv_record_voice)!!
        tvSignTip = findViewById(R.id.tv_sign_tip)!!
        rlVoiceSign = findViewById(R.id.rl_voice_sign)
        tvVoiceSignTip = findViewById(R.id.tv_voice_sign_tip)
        tvTimeLength = findViewById(R.id.tv_time_length)!!
        tv_address = findViewById(R.id.tv_address)!!
        tv_work = findViewById(R.id.tv_work)!!
        // New adapters are made on every opening, so each popup shows the lists as they are at
        // that moment.
        tv_address.setOnClickListener {
            cityAdapter = CityListAdapter(this, this, cityList)
            areaAdapter = AreaListAdapter(this, this, areaList)
            val popup = showPicker(cityAdapter, areaAdapter)
            popup.contentView.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(ConfirmAddressListener(this, popup))
            popup.contentView.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(DismissAddressPopupListener(popup))
        }
        tv_work.setOnClickListener {
            workAdapter = WorkListAdapter(this, this, workList)
            jobAdapter = JobListAdapter(this, this, jobList)
            val popup = showPicker(workAdapter, jobAdapter)
            popup.contentView.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(ConfirmWorkListener(this, popup))
            popup.contentView.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(DismissWorkPopupListener(popup))
        }
    }

    /** The picker popup at the bottom: two lists side by side, cancel and confirm. */
    private fun showPicker(left: BaseRecyclerAdapter, right: BaseRecyclerAdapter): PopupWindow {
        // With no parent, the layout's own root size is ignored; the PopupWindow sets full width
        // and content height.
        val view = layoutInflater.inflate(R.layout.popup_edit_picker, null)
        for ((id, adapter) in listOf(R.id.rv_left to left, R.id.rv_right to right)) {
            val list = view.findViewById<RecyclerView>(id)!!
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
        }
        // Focusable, so the popup takes key input and the back key closes it.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        return popup
    }

    /** Shows the loaded profile. */
    fun refreshUserUi() {
        tv_address.text = minePersonalBean.data.address
        tv_work.text = minePersonalBean.data.zhiyename
    }

    /** Saves the field saveType names with the text now shown for it. */
    fun submitEditData() {
        // Any saveType but 4, including the starting 0, sends the job text. It sends what the
        // TextView shows, so the picked value must be displayed first.
        val content = if (saveType == 4) tv_address.text else tv_work.text
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_editUserInfo).params("userid", "${userDataBean.userId}")
            .params("type", "$saveType").params("content", content.toString()).accessToken(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String) {
                    hideLoading()
                    // A reply without msg shows an empty toast; a reply that isn't JSON throws
                    // here, after the loader is hidden.
                    ToastUtils.showToast(JSONObject(t).optString("msg"))
                }

                override fun onError(e: ApiException) {
                    hideLoading()
                    ToastUtils.showToast(e.message)
                }
            })
    }
}
