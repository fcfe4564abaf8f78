/*
 * Runs a multi-party video call screen whose CallViewModel is built from the address and token in
 * a JSON CallBean passed in the intent, and which shows participants in a two-column grid. The
 * buttons toggle the microphone, camera and speaker, flip the camera, or open an invite screen.
 * The back key, the home key and the pack-up button send the task to the background and show a
 * floating window. That window's timer continues from the call's chronometer, and tapping it
 * brings the call back. Only the hang-up button finishes the activity, and onDestroy releases the
 * view model and clears the app's in-video flag.
 */
package com.zk.rbchat.fresh.agora

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.Chronometer
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.selsatec.android.x.XToolKits
import com.google.gson.Gson
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.renvovan.rbchat.R
import com.renvovan.rbchat.databinding.ActivityMultiVideosBinding
import com.xwray.groupie.GroupieAdapter
import com.zk.rbchat.MyApplication
import com.zk.rbchat.widget.HomeWatcher
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Holds the parsed CallBean, which the invite button reads later for the group id and user ids.
 */
class MultiVideosActivity : AppCompatActivity() {
    lateinit var viewModel: CallViewModel
    var viewBinging:ActivityMultiVideosBinding?=null
    var callBean:CallBean?=null
    var isCall:Boolean?=false
    var mHomeWatcher: HomeWatcher?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinging=  ActivityMultiVideosBinding.inflate(layoutInflater)
        setContentView(viewBinging!!.root)

        init()
    }

    private fun init() {
        XToolKits.setStatusBarTranslucent(this,true  )

        val string = intent.getStringExtra("callBean")
        callBean= Gson().fromJson(string,CallBean::class.java)
        // The view model is created before initView and initializeEngine, because both read its
        // state right away.
        viewModel=CallViewModel(callBean?.clientUrl,callBean?.token,application,false, "")
        initView()
        initializeEngine()
        viewBinging?.chronometer?.start()
        registerHomeListener()
    }

    private fun initializeEngine() {
        MyApplication.getInstance2().setInP2PVideo(true)
        val participantsAdapter = GroupieAdapter()
        viewBinging!!.rvVideo.run {
            layoutManager=GridLayoutManager(this@MultiVideosActivity,2)
            adapter = participantsAdapter
        }
        // Each emitted participant list replaces the adapter contents, with one ParticipantItem
        // per participant and all of them sharing the same room.
        lifecycleScope.launchWhenCreated {
            viewModel.participants.collect{
                participantsAdapter.update(it.map { ParticipantItem(viewModel.room,it) })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getInstance2().setInP2PVideo(false)
        viewModel.release()
        viewBinging?.chronometer?.stop()
        mHomeWatcher?.stopWatch()
    }

    private fun initView() {
        viewBinging?.btnHangUp?.setOnClickListener {
            finish()
        }

        // The click listener is set again on every emission so that it captures the latest value;
        // if the mic is on (true), a click asks for false.
        viewModel.micEnabled.observe(this) {
            viewBinging?.btnAudio?.setOnClickListener { _ ->
                viewModel.setMicEnabled(!it)
            }
            viewBinging?.btnAudio?.isSelected=it
        }
        // The selected flag is flipped first and then picks the device: with the button now
        // selected the "Speakerphone" device is chosen, otherwise "Earpiece". Devices with any
        // other name are ignored.
        viewBinging?.btnSpeak?.setOnClickListener { _ ->
            viewBinging!!.btnSpeak.isSelected=!viewBinging!!.btnSpeak.isSelected
            for (device in viewModel.audioHandler?.availableAudioDevices ?: emptyList()) {
                if(device.name=="Earpiece"&&!viewBinging!!.btnSpeak.isSelected){
                    viewModel.audioHandler?.selectDevice(device)
                }
                if(device.name=="Speakerphone"&&viewBinging!!.btnSpeak.isSelected){
                    viewModel.audioHandler?.selectDevice(device)
                }
            }
        }
        // As with the mic, the listener is replaced on each camera state. The switch button is
        // only enabled while the camera is on.
        viewModel.cameraEnabled.observe(this) {
            viewBinging?.btnVideo?.setOnClickListener { _ ->
                viewModel.setCameraEnabled(!it)
            }
            viewBinging?.btnVideo?.isSelected=it
            viewBinging?.btnSwitch?.isEnabled=it
        }
        viewBinging?.btnSwitch?.setOnClickListener {
            viewModel.flipCamera()
        }
        viewBinging?.btnInvite?.setOnClickListener{
            val intent=Intent(this,GroupMemberVideoActivity::class.java)
            intent.putExtra("gId",callBean?.gid)
            intent.putExtra("idList",callBean?.toUserId)
            startActivity(intent)
        }
        viewBinging?.btnMultiPackUp?.setOnClickListener {
            showFloatWindow()
        }

    }

    /**
     * Without overlay permission it only requests it and returns, leaving the call in the
     * foreground, so the user has to trigger this again after granting.
     */
    private fun showFloatWindow() {
        //判断是否开启悬浮窗权限
        if (!PermissionUtils.checkPermission(this)) {
            PermissionUtils.requestPermission(this,object : OnPermissionResult {
                override fun permissionResult(isOpen: Boolean) {
                    if (!isOpen) {
                        ToastUtils.showLong("请打开悬浮窗权限")
                    }
                }
            })
            return
        }

        // The task goes to the background before the floating window is built, which keeps the
        // call running behind it.
        moveTaskToBack(true)

        //创建悬浮窗
        EasyFloat.with(this)
            //设置悬浮窗的显示模式
            .setShowPattern(ShowPattern.FOREGROUND)
            //设置悬浮窗是否可拖拽
            .setDragEnable(true)
            //设置悬浮窗默认显示的位置，例如居右显示
            .setGravity(Gravity.RIGHT)
            //设置吸附方式
            .setSidePattern(SidePattern.RESULT_SIDE)
            //设置自定义的悬浮窗布局
            .setLayout(R.layout.float_audio_window) {
                val rl = it.findViewById<RelativeLayout>(R.id.rl_root)
                val chr = it.findViewById<Chronometer>(R.id.chr_time)
                // Copying the base makes the floating timer show the same elapsed time as the call
                // screen instead of restarting at zero.
                chr.base=viewBinging!!.chronometer.base
                chr.start()
                rl.setOnClickListener { _ ->
                    EasyFloat.dismissAppFloat()
                    chr.stop()
                    // On Q and newer the activity is started again with an intent; on older
                    // releases the existing task is moved to the front.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val intent = Intent(this, MultiVideosActivity::class.java)
                        startActivity(intent)
                    } else {
                        moveToFront()
                    }

                }
            }
            .show()
    }
    /**
     * Scans the running tasks and moves to the front every one whose base activity's short string
     * contains this class's name.
     */
    protected fun moveToFront() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val recentTaskInfos = activityManager.getRunningTasks(Integer.MAX_VALUE)
        for (i in recentTaskInfos.indices) {
            if (recentTaskInfos[i].baseActivity!!.toShortString()
                    .indexOf(javaClass.name) > -1
            ) {
                activityManager.moveTaskToFront(recentTaskInfos[i].id, 1)
            }
        }
    }
    /**
     * The back key is consumed and turned into minimising, so pressing back never ends the call.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showFloatWindow()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Both a short and a long home press minimise the call into the floating window; the watcher
     * is stopped in onDestroy.
     */
    private fun registerHomeListener() {
        mHomeWatcher = HomeWatcher(this)
        mHomeWatcher?.setOnHomePressedListener(object : HomeWatcher.OnHomePressedListener {
            override fun onHomePressed() {
                showFloatWindow()
            }

            override fun onHomeLongPressed() {
                showFloatWindow()
            }
        })
        mHomeWatcher?.startWatch()
    }

}
