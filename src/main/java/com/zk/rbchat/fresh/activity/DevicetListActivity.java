/*
 * Shows the current phone's manufacturer, Android firmware version and the current time in header
 * views, then fetches the user's device list from the server and hands it to a RecyclerView
 * adapter. Item clicks arrive in onclick with a type code. Type 1 deletes that device by its
 * server id and, on success, reloads the whole list, so the adapter always shows the server's
 * latest state.
 */
package com.zk.rbchat.fresh.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.adapter.DeviceListAdapter;
import com.zk.rbchat.fresh.bean.DeviceListBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.BusinessIntelligence;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DevicetListActivity extends BaseNewActivity implements OnRecyclerMultipleClickListener {

    /**
     * Starts empty, so it is never null before the first response; each successful load replaces
     * it with a new list.
     */
    private List<DeviceListBean> listBeans = new ArrayList<>();
    private TextView tvName;
    private TextView tvSystem;
    private TextView tvTime;
    private RecyclerView rv;
    private DeviceListAdapter adapter;


    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.user_info_title_bar;
        return R.layout.activity_device_list;
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void init() {
        setTitle("登录设备");
        tvName = (TextView) findViewById(R.id.tvName);
        tvSystem = (TextView) findViewById(R.id.tvSystem);
        tvTime = (TextView) findViewById(R.id.tvTime);
        rv = (RecyclerView) findViewById(R.id.rv);

        // The header describes the device running the app, and the login time shown is simply the
        // time this screen opened, not a value from the server.
        BusinessIntelligence businessIntelligence = new BusinessIntelligence(this);
        tvName.setText(businessIntelligence.getManufacturer());
        tvSystem.setText("系统：Android " + businessIntelligence.getFrimware());
        tvTime.setText("登录时间：" + TimeUtils.getNowString());

        adapter = new DeviceListAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // Loading starts only after the adapter is attached, so the success callback always has an
        // adapter to fill.
        loadData();
    }

    /**
     * Only type 1 is acted on; any other type is ignored. The id is read from the adapter's
     * current data, so position must index the list last passed to setData.
     */
    @Override
    public void onclick(int position, int type) {
        switch (type) {
            case 1:
                del(adapter.getmData().get(position).getId());
                break;
        }
    }

    private void loadData() {
        HttpUtil.deviceSelectDeviceByUserId(u.getUser_uid(), Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                // The response body is parsed as a JSON array of DeviceListBean; the parsed list
                // replaces both the field and the adapter's data.
                listBeans = JSONObject.parseArray(response, DeviceListBean.class);
                adapter.setData(listBeans);
            }
        });
    }

    /**
     * Deletes one device by its server id. The list is fetched again rather than edited locally,
     * so any other server-side changes also appear after a delete.
     */
    private void del(int id) {
        HttpUtil.deviceDelDeviceById(id, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                ToastUtils.showShort("删除成功");
                loadData();
            }
        });
    }
}
