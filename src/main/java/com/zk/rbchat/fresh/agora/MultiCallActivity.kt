/*
 * Shows an incoming invitation to a group call and lets the user accept or decline it. init reads
 * the "RecCall" flag and a JSON "callBean" from the intent, fills in the inviter's avatar and name
 * and a horizontal list of invited users, and then shows the waiting text. Accepting starts
 * MultiVideosActivity with the same callBean serialised again and closes this screen; hanging up
 * only closes it. The app-wide isInP2PVideo flag is raised in init and lowered in onDestroy unless
 * the invitation was accepted.
 */
package com.zk.rbchat.fresh.agora

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsatec.android.widget.BaseNewActivity
import com.selsatec.android.x.XToolKits
import com.google.gson.Gson
import com.renvovan.rbchat.R
import com.zk.rbchat.MyApplication
import com.zk.rbchat.fresh.adapter.VideoSelected2Adapter
import com.zk.rbchat.logic.more.avatar.AvatarHelper
import com.zk.rbchat.utils.GlideUtil
import com.zk.rbchat.utils.OtherUtil

class MultiCallActivity : BaseNewActivity(), View.OnClickListener {
    var iv_multi_user: ImageView? = null
    var tv_call_user_arr: TextView? = null
    var tv_state: TextView? = null
    var rv: RecyclerView? = null
    var btn_multi_hangup: Button? = null
    var btn_multi_accept: Button? = null
    var callBean: CallBean? = null
    private var mAdapter //显示用户（对方）
            : VideoSelected2Adapter? = null
    /**
     * Set from the "RecCall" extra, which is false when the extra is absent.
     */
    var isCall: Boolean? = false
    /**
     * Set only by the accept button, before finish(), so that onDestroy leaves isInP2PVideo
     * raised.
     */
    private var accepted = false

    override fun initToolbar() {
        XToolKits.setStatusBarTranslucent(this, true)
    }

    override fun init() {
        isCall = intent.getBooleanExtra("RecCall", false)
        val stringExtra = intent.getStringExtra("callBean")
        // Gson gives null for a missing extra, so callBean may be null, which is why later reads
        // go through ?.
        callBean = Gson().fromJson(stringExtra, CallBean::class.java)
        // initView must run before showWaitingLayout, which uses tv_state and mAdapter that
        // initView assigns.
        initView()
        // The flag stays true for as long as this screen lives and is cleared in onDestroy,
        // unless the invitation was accepted and the call screen now holds it.
        MyApplication.getInstance2().isInP2PVideo = true
        showWaitingLayout()
    }

    private fun showWaitingLayout() {
        val state:String = "\u9080\u8bf7\u4f60\u52a0\u5165\u591a\u4eba\u901a\u8bdd"
        tv_state!!.text = (state)
        // The invited user ids are passed through OtherUtil.strListToString before they reach the
        // list adapter.
        mAdapter?.setData(OtherUtil.strListToString(callBean?.toUserId))
    }

    private fun initView() {
        iv_multi_user = findViewById(R.id.iv_multi_user)
        tv_call_user_arr = findViewById(R.id.tv_call_user_arr)
        tv_state = findViewById(R.id.tv_state)
        btn_multi_hangup = findViewById(R.id.btn_multi_hangup)
        btn_multi_accept = findViewById(R.id.btn_multi_accept)
        rv = findViewById(R.id.rv)
        btn_multi_hangup?.setOnClickListener(this)
        btn_multi_accept?.setOnClickListener(this)
        rv?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        mAdapter = VideoSelected2Adapter(this)
        rv?.adapter = mAdapter
        // Loads the inviter's avatar into iv_multi_user; fromUserId is null whenever callBean is
        // null.
        GlideUtil.displayRound(
            this@MultiCallActivity,
            AvatarHelper.getUserAvatarDownloadURL2022(callBean?.fromUserId),
            iv_multi_user,
            6,
            true
        )
        tv_call_user_arr?.text = callBean?.fromUserName
    }

    override fun setInflateId(): Int {
        return R.layout.activity_multicall
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_multi_accept ->{
                val intent = Intent(this,MultiVideosActivity::class.java)
                // The call screen gets RecCall false and the callBean as JSON, in the same form
                // this screen was started with.
                intent.putExtra("RecCall",false)
                intent.putExtra("callBean", Gson().toJson(callBean))
                // This must come before finish(), because onDestroy runs afterwards and reads it
                // to decide whether to clear the flag.
                accepted = true
                startActivity(intent)
                finish()
            }
            R.id.btn_multi_hangup->{
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A hang-up, a back press or any other exit without accepting clears the flag.
        if (!accepted) MyApplication.getInstance2().isInP2PVideo = false
    }
}
