/*
 * Shows a modal prompt for a six-character payment password, optionally with an amount, a wallet
 * label and an action caption, and hands the typed password to a listener. The caption setters
 * store their value and, once initView has bound the views during onCreate, also update the view,
 * so they may be called before or after show(). When the sixth character arrives, the listener
 * gets the whole string and the dialog dismisses itself. The close icon either hands closing to
 * the close callback or cancels the dialog.
 */
package com.zk.rbchat.fresh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.PasswordInputView;

public class PayPasswordVerifyDialog extends Dialog {
    /**
     * Only the one-argument constructor assigns this. initView casts it to Activity to change the
     * host window's soft-input mode, so the context given must be an Activity.
     */
    private Context context;
    private PasswordInputView passwordInputView;
    /**
     * Held so that values set before onCreate are applied when initView binds the views.
     */
    private String money;
    private String wallet;
    private String action ;
    private TextView tvMoney, tvWallet, tvAction;
    private View llMoney;
    private OnInputFinishListener onInputFinishListener;

    /**
     * When non-null, the close icon calls this instead of cancelling, so the callback decides
     * whether the dialog closes.
     */
    public OnClosePwdDialogCallback onClosePwdDialogCallback;

    public PayPasswordVerifyDialog(Context context) {
        super(context, R.style.MyDialogs);
        this.context = context;
    }

    public PayPasswordVerifyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayPasswordVerifyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_password_verify_dialog);
        // A tap outside the window does nothing, so the user must finish typing or use the close
        // icon.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvWallet = findViewById(R.id.tvWallets);
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            if (onClosePwdDialogCallback != null) {
                onClosePwdDialogCallback.onClosePwdDialogSuccess();
            } else {
                cancel();
            }
        });
        tvAction = findViewById(R.id.tvAction);
        // Captions set before onCreate are applied here. Later changes go through the setters.
        if (action != null) {
            tvAction.setText(action);
        }
        if (wallet != null) {
            tvWallet.setText(wallet);
        }
        llMoney = findViewById(R.id.llMoney);
        tvMoney = findViewById(R.id.tvMoney);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the amount row.
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(money);
            llMoney.setVisibility(View.VISIBLE);
        } else {
            llMoney.setVisibility(View.GONE);
        }

        passwordInputView = findViewById(R.id.passwordInputView);

        // Focus is requested so the keyboard opens on the password field without a tap.
        passwordInputView.setFocusable(true);
        passwordInputView.setFocusableInTouchMode(true);
        passwordInputView.requestFocus();
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires only when the length is exactly six, for example on the sixth digit,
                // and shorter input does nothing. The listener runs before dismiss, so it receives
                // the full string while the dialog is still open.
                if (s.length() == 6) {
                    if (onInputFinishListener != null) {
                        onInputFinishListener.onInputFinish(s.toString());
                    }
                    dismiss();
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is 70% of the screen, for example (int)(1080 × 0.7) = 756 px on a 1080 px wide
        // screen.
        p.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Stores the caption for initView, and updates the text at once if the view already exists.
     */
    public void setAction(String action) {
        this.action = action;
        if (tvAction != null) {
            tvAction.setText(action);
        }
    }

    /**
     * Works like setAction, and also toggles the amount row: null or empty hides it, and any other
     * text shows it.
     */
    public void setMoney(String money) {
        this.money = money;
        if (tvMoney != null) {
            tvMoney.setText(money);
        }
        if (llMoney != null) {
            if (!TextUtils.isEmpty(money)) {
                llMoney.setVisibility(View.VISIBLE);
            } else {
                llMoney.setVisibility(View.GONE);
            }
        }
    }

    public void setTvWallet(String wallet) {
        this.wallet = wallet;
        if (tvWallet != null) {
            tvWallet.setText(wallet);
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * Receives the entered text at the moment it reaches six characters.
     */
    public interface OnInputFinishListener {
        void onInputFinish(String pwd);
    }

    public void setOnClosePwdDialogCallback(OnClosePwdDialogCallback onClosePwdDialogCallback) {
        this.onClosePwdDialogCallback = onClosePwdDialogCallback;
    }

    /**
     * Called by the close icon in place of cancel() when it is set.
     */
    public interface OnClosePwdDialogCallback {
        void onClosePwdDialogSuccess();
    }
}
