/*
 * Asks the user to confirm a permission request, showing itself from the constructor unless the
 * activity is finishing. Its layout supplies all the text; onCreate only wires the allow and no
 * buttons. Each button dismisses the dialog, then calls the listener if one was given. Detaching
 * from the window dismisses the dialog, and onStart sets full width.
 */
package com.bravalia.hindicalender.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.bravalia.oriyacalender.R;

import java.util.Objects;

public class PermissionConfirmDialog extends Dialog {

    private PermissionConfirmListener listener;

    public interface PermissionConfirmListener {
        public void onAllow();

        public void onCancel();
    }

    /**
     * The listener is assigned before show(), so it is in place by the time the dialog is visible.
     * A finishing activity gets no dialog and no callback.
     */
    public PermissionConfirmDialog(Activity activity, PermissionConfirmListener permissionConfirmListener) {
        super(activity);
        this.listener = permissionConfirmListener;
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permission_cinfirm_dailog);

        findViewById(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then onAllow runs; with a null listener the tap
                // only closes the dialog.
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
     * Dismisses the dialog if it is still showing when its window is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        if (isShowing()) {
            dismiss();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Reapplied on every start, so the dialog always spans the width with its height wrapping its
     * content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
