/*
 * A progress dialog shown while the IM login is running, with the delay set to RETRY_DELAY
 * milliseconds (6000). Each activity gets its own instance.
 */
package com.zk.rbchat.logic.main.loginimpl;

import android.app.Activity;

import com.selsatec.android.widget.ProgressDialogTimmer;
import com.renvovan.rbchat.R;

public class OnLoginIMServerDialogProgress extends ProgressDialogTimmer
{
    private static final String TAG = "OnLoginIMServerDialogProgress";
    private static OnLoginIMServerDialogProgress instance;
    public static final int RETRY_DELAY = 6000;
    private final Activity owner;
    
    public static OnLoginIMServerDialogProgress getInstance(Activity context)
    {
        // A new instance is created when the activity changes. A null context returns the current
        // instance, which may be null.
        if (context != null && (instance == null || instance.owner != context))
            instance = new OnLoginIMServerDialogProgress(context);
        return instance;
    }

    private OnLoginIMServerDialogProgress(Activity context)
    {
        super(context, context.getString(R.string.login_form_connect_chat_server), RETRY_DELAY);
        this.owner = context;
    }
}
