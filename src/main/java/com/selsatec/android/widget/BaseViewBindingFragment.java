/*
 * Fragment base that builds its view from the ViewBinding class given as T. onCreate calls
 * onCreateAfter. onCreateView passes any arguments Bundle to initDataFromIntent and inflates T by
 * reflection into viewBinding. It then runs initListeners and initOthers before returning the
 * binding root, so both hooks can use viewBinding. Small helpers fetch strings, the local user and
 * the IM client manager, and refresh the visible rows of a RecyclerView.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selsatec.android.ToolKits;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * 具有viewbinding视图的fragment基类
 * @param <T>
 */


public abstract class BaseViewBindingFragment<T extends ViewBinding> extends Fragment {
    private static final String TAG = "BaseViewBindingFragment";
    //视图参数
    protected T viewBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hook run after super.onCreate, before any view exists.
        onCreateAfter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // step1：
        // 尝试初始化传过来的参数（如果有的话）
        Bundle bundle = getArguments();
        // initDataFromIntent is skipped when no arguments were set.
        if (bundle != null) {
            this.initDataFromIntent(bundle);
        }
        //获取泛型的ViewBinding类并创建视图
        try {
            // As in the activity base, the concrete fragment must directly extend this class with
            // a concrete binding type, e.g. BaseViewBindingFragment<FragmentMeBinding>, or the
            // ParameterizedType cast fails.
            Class entityClass = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            // Uses the three-argument inflate with attachToParent false, since the fragment
            // manager adds the returned view to the container itself.
            final Method method = entityClass.getDeclaredMethod("inflate", LayoutInflater.class,
                    ViewGroup.class, boolean.class);
            viewBinding = (T) method.invoke(null,inflater,container,false);

        }catch (NoSuchMethodException | IllegalAccessException |
                InvocationTargetException e ){
            e.printStackTrace();
        }
        //初始化按钮监听
        this.initListeners();
        // 其它的初始化
        this.initOthers();
        // If reflection failed, viewBinding is still null here and getRoot throws.
        return viewBinding.getRoot();
    }


    /**
     * 这里用来附加一些额外操作
     */
    protected void onCreateAfter() {}

    /**
     * 初始化上一页传过来的数据
     *
     * @param bundle 从上页Intent中传过来的<code>Bundle</code>对象
     */
    protected void initDataFromIntent(@NonNull Bundle bundle) {}

    /**
     * 设置监听器事件
     */
    protected void initListeners() {}

    /**
     * 初始化其它的东东
     */
    protected void initOthers() {}


    /**
     * 获取本地化的字符串.
     */
    public String $$(int resId) {
        String localizedString = getResources().getString(resId);
        return localizedString;
    }
    /**
     * 获取本地化的字符串.
     */
    private String i18n(int resId, Object... formatArgs) {
        return ToolKits.i18n(getContext(), resId, formatArgs);
    }
    /** 本地用户信息 */
    protected RosterElementEntityNew lu() {
        try {
            // Any exception is logged and null returned, so callers must handle null; imc has no
            // such guard.
            return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return null;
    }
    /** IM client manager引用 */
    protected IMClientManager imc() {
        return MyApplication.getInstance2().getIMClientManager();
    }

    public Context c() {
        return this.getContext();
    }
    public Activity a() {
        return this.getActivity();
    }

    /**
     * 通知列表中可见范围内列出的item进行刷新
     * @param layoutManager
     * @param adapter
     */

    public void notifyVisibleDataSetChanged(LinearLayoutManager layoutManager, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        try {
            if (layoutManager != null && adapter != null) {
                int firstIndex = layoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // The count is last minus first plus one, e.g. visible rows 3 to 7 give
                // notifyItemRangeChanged(3, 5, "any"); the non-null payload lets adapters do a
                // partial bind.
                adapter.notifyItemRangeChanged(firstIndex, lastItemPosition - firstIndex + 1, "any");
            } else {
                Log.w(TAG, "无效的参数：layoutManager=" + layoutManager + "， adapter=" + adapter);
            }
        } catch (java.lang.Exception e) {
            Log.w(TAG, e);
        }
    }

    /**
     * 默认不处理触摸事件分发，始终返回false.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
