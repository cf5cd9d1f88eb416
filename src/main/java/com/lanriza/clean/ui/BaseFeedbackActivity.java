/*
 * Base feedback form. The submit button is enabled only while the message field has text, and a
 * click sends the email field and the message to the server through HttpMethods. With no network
 * connection the click only shows a toast. On success a toast appears and the screen finishes one
 * second later; on error the failure is only logged.
 */
package com.lanriza.clean.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.billing.utils.NetworkUtils;
import com.lanriza.clean.R;
import com.lanriza.clean.net.HttpMethods;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.net.ZSubscriber;
import com.z048.common.utils.Logger;

public abstract class BaseFeedbackActivity extends DarkToolBarActivity {
    @BindView(R.id.btn_submit)
    Button mBtn;
    @BindView(R.id.edit_input)
    EditText mEdit;

    @BindView(R.id.edit_email)
    EditText mEtEmail;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    @Override
    public void initData() {
        setTitle(R.string.setting_feedback);
        // Starts disabled because the field is empty at first. afterTextChanged re-evaluates the
        // button on every edit: typing one character, even a space, enables it, and deleting that
        // character disables it again.
        mBtn.setEnabled(false);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtn.setEnabled(!s.toString().isEmpty());
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void onClick(View view) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        submitFeedback();
    }

    private void submitFeedback() {
        String input = mEdit.getText().toString();
        // Stops a submit that reaches here with an empty message, whatever the button state.
        if (input.isEmpty()) {
            return;
        }
        HttpMethods.getInstance().addFeedback(mEtEmail.getText().toString(),input, new ZSubscriber<Integer>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Logger.d("Feedback error: " + t.getMessage());
            }

            @Override
            public void accept(Integer baseResponse) {
                // Uses the application context, so the toast can still be shown if the activity is
                // already gone when the response arrives.
                Toast.makeText(BaseApplication.getInstance(), R.string.feedback_succeed, Toast.LENGTH_SHORT).show();
                if (!isDestroyed()) {
                    // The delayed finish is scheduled only while the activity still exists, and
                    // the posted runnable is tied to the button's handler.
                    mBtn.postDelayed(() -> {
                        finish();

                    }, 1000);
                }
            }
        });
    }

}
