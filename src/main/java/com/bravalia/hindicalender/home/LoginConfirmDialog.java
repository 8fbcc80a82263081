/*
 * Asks the user to allow login, showing itself as soon as it is constructed unless the activity is
 * finishing. onCreate builds the message from the app name and the login description and wires the
 * allow and no buttons. Each button dismisses the dialog before notifying the listener. The dialog
 * also dismisses itself when detached from its window, and onStart stretches it to full width.
 */
package com.bravalia.hindicalender.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalia.oriyacalender.R;

import java.util.Objects;

public class LoginConfirmDialog extends Dialog {

    private Activity activity;
    private LoginConfirmListener listener;

    public interface LoginConfirmListener {
        public void onAllow();

        public void onCancel();
    }

    /**
     * show() runs onCreate, which reads activity, so both fields must be assigned before show() is
     * called. Swapping that order would fail at the message line.
     */
    public LoginConfirmDialog(Activity activity, LoginConfirmListener loginConfirmListener) {
        super(activity);
        this.activity = activity;
        this.listener = loginConfirmListener;
        // When the activity is finishing, the dialog is never shown and the listener is never
        // called.
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_cinfirm_dailog);

        TextView tvInfo = findViewById(R.id.tv_info);
        // The message is the app name and the description, joined by one space.
        tvInfo.setText(activity.getString(R.string.app_name) + " " + activity.getString(R.string.login_description));
        findViewById(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, so the listener runs with it gone; a null
                // listener just closes it.
                dismiss();
                if (listener != null)
                    listener.onAllow();
            }
        });

        findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onCancel();
            }
        });
    }
    /**
     * Dismisses the dialog if it is still showing when its window goes away.
     */
    @Override
    public void onDetachedFromWindow() {
        if (isShowing()) {
            dismiss();
        }
        super.onDetachedFromWindow();
    }
    /**
     * This runs on every show after onCreate, so full width and wrapped height are applied each
     * time the dialog appears.
     */
    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
