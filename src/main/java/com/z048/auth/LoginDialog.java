/*
 * Shows the providers as an AlertDialog list. A pick reports onLoginSelect, then hands the
 * provider to FirebaseAuthMgr, whose completion becomes onLoginSuccess with the signed-in user or
 * onLoginFail. Cancelling the dialog reports onCancel instead, and each report is skipped while no
 * callback is set.
 */
package com.z048.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseUser;
import com.lanriza.kit.auth.AuthResultCallback;
import com.lanriza.kit.bean.AccountType;

/**
 * Lists the sign-in providers; picking one signs in with it and reports the outcome to the
 * callback. Its title is the tag it is shown with.
 */
public class LoginDialog extends DialogFragment {
    /** Error code passed to onLoginFail when the provider sign-in fails. */
    private static final int CODE_SIGN_IN_FAILED = -1;
    /**
     * Sets the order of the list rows; the row index which maps straight back into this array.
     */
    private static final AccountType[] PROVIDERS = {AccountType.GOOGLE, AccountType.FACEBOOK};

    private AuthResultCallback<FirebaseUser> mCallback;

    public void setAuthResultCallback(AuthResultCallback<FirebaseUser> callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[PROVIDERS.length];
        for (int i = 0; i < PROVIDERS.length; i++) {
            labels[i] = PROVIDERS[i].getLabel();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(getTag())
                .setItems(labels, (dialog, which) -> signIn(requireActivity(), PROVIDERS[which]))
                .create();
    }

    private void signIn(Activity activity, AccountType accountType) {
        if (mCallback != null) {
            // Passes the enum ordinal, which follows AccountType's declaration order, not the row
            // index.
            mCallback.onLoginSelect(accountType.ordinal());
        }
        FirebaseAuthMgr.get().signInWithProvider(activity, accountType, task -> {
            // Checked again on completion, since the callback may have been set to null while the
            // provider screen was open.
            if (mCallback == null) {
                return;
            }
            if (task.isSuccessful()) {
                mCallback.onLoginSuccess(accountType, task.getResult().getUser());
            } else {
                // The text is "null" when the task carries no exception.
                mCallback.onLoginFail(CODE_SIGN_IN_FAILED, String.valueOf(task.getException()));
            }
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancel("sign-in cancelled");
        }
    }
}
