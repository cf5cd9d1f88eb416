/*
 * Shows a full-screen keypad for a four-digit lock code, used either to unlock against a saved
 * code or to set a new code by typing it twice. The keypad reports each key press through a
 * callback stored as the list's tag. That callback edits one of two digit lists and the matching
 * row of slots, and the label of the action button decides which row is edited. Pressing the
 * action button first switches to the confirmation row and then saves the first entry, while the
 * previous button returns to the first row. A correct unlock or a save removes the fragment from
 * its activity.
 */
package com.lanriza.clean.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.holder.KeyboardViewHolder;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.NineDividerItemDecoration;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.base.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LockPassdFragment extends BaseFragment {
    /**
     * Adds a new instance over the activity's content root. The context must be an
     * AppCompatActivity or the cast throws, and commitAllowingStateLoss lets the add go through
     * even after the activity has saved its state.
     */
    public static LockPassdFragment addFragment(Context context) {
        LockPassdFragment lockPassdFragment = new LockPassdFragment();
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                lockPassdFragment).commitAllowingStateLoss();
        return lockPassdFragment;
    }

    /**
     * Removes the given instance with the same state-loss allowance; it is called after a correct
     * unlock and after saving.
     */
    public static void remove(Context context, LockPassdFragment fragment) {

        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().remove(fragment)
                .commitAllowingStateLoss();
    }

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.again_linear)
    LinearLayout mLinearAgain;

    @BindView(R.id.next)
    Button mBtNext;
    @BindView(R.id.previous)
    Button mBtPrevious;
    @BindView(R.id.textView15)
    TextView mTvTitle;
    /**
     * Keypad values in grid order, three per row, so the twelve entries fill four rows of the
     * three-column grid.
     */
    int[] ints = {1, 2, 3, 4, 5, 6, 7, 8, 9, -2, 0, -1};
    /**
     * circle masks an entered digit and line marks an empty slot; the slot loops find free and
     * filled slots by comparing a slot's text with line.
     */
    final String circle = "●";
    final String line = "一";
    String currentPassd = "";
    /**
     * Digits of the first entry or of the unlock attempt, capped at four; currentPassd is rebuilt
     * from this list on each key in that phase.
     */
    List<Integer> passdList = new ArrayList<>();
    /**
     * Digits of the confirmation entry, checked position by position against passdList.
     */
    List<Integer> surePassdList = new ArrayList<>();
    /**
     * Runs the delayed 350 ms masking of typed digits; its queue is cleared before the fragment
     * removes itself.
     */
    Handler handler = new Handler();
    Vibrator vibrator;
    // 本地已保存的密码
    String localPassd;

    boolean existPassd() {
        return !TextUtils.isEmpty(localPassd);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_lock_passd;
    }

    @Override
    public void initView(View view) {
        localPassd = LockBoxHelper.existPassd();
        // Only the first four characters of the saved code take part in the comparison, e.g. a
        // saved "123456" is compared as "1234".
        if (!TextUtils.isEmpty(localPassd) && localPassd.length() > 4) {
            localPassd = localPassd.substring(0, 4);
        }
        // With a saved code the screen acts as an unlock screen: the next button is hidden and a
        // matching full entry alone closes it.
        if (existPassd()) {
            mBtNext.setVisibility(View.GONE);
        }
        vibrator = (Vibrator) getLifecycleActivity().getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        List<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < ints.length; i++) {
            arrayList.add(ints[i]);
        }
        mRecyclerView.addItemDecoration(new NineDividerItemDecoration(getLifecycleActivity(), 3));

        RecyclerViewAdapter<KeyboardViewHolder, Integer> listAdapter = new RecyclerViewAdapter<KeyboardViewHolder,
                Integer>(arrayList) {
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 3));
        mRecyclerView.setAdapter(listAdapter);

        // Key callback: integer is the pressed value and isAdd tells an addition from a deletion.
        // Every press vibrates for 50 ms first, even when the press is then ignored.
        mRecyclerView.setTag((CheckCountCallback<Integer>) (integer, isAdd) -> {
                    vibrator.vibrate(50);

                    // Any button label other than the next string means the confirmation phase, so
                    // keys go to surePassdList and the second row.
                    if (!getString(R.string.next).equals(mBtNext.getText().toString())) {
                        // While the mismatch title shows, additions are dropped; a deletion
                        // restores the enter-again title and continues as a normal delete, so the
                        // user must delete before typing more.
                        if (!isAdd && mTvTitle.getText().toString().equals(getString(R.string.enter_password_mismatch))) {
                            mTvTitle.setText(getString(R.string.enter_password_again));
                        }
                        if (isAdd && mTvTitle.getText().toString().equals(getString(R.string.enter_password_mismatch))) {
                            return;
                        }
                        // Ignore deletions on an empty list and additions once every slot of the
                        // row is filled.
                        if (!isAdd && surePassdList.isEmpty() || isAdd && surePassdList.size() >= mLinearAgain
                                .getChildCount()) {
                            return;
                        }
                        if (isAdd) {
                            // The first slot still showing line receives the digit in clear. After
                            // 350 ms it becomes a circle unless a deletion has turned it back to
                            // line, and the activity checks skip the update once the activity is
                            // gone.
                            for (int i = 0; i < mLinearAgain.getChildCount(); i++) {
                                TextView childAt = (TextView) mLinearAgain.getChildAt(i);
                                if (line.equals(childAt.getText().toString())) {
                                    childAt.setText("" + integer);
                                    handler.postDelayed(() -> {
                                        if (getLifecycleActivity() == null) {
                                            return;
                                        }
                                        if (getLifecycleActivity().isDestroyed()) {
                                            return;
                                        }
                                        if (!line.equals(childAt.getText().toString())) {
                                            childAt.setText(circle);
                                        }
                                    }, 350);
                                    break;
                                }
                            }
                        } else {
                            // Deletion walks from the last slot and resets the first one that is
                            // not empty, which is the most recent digit.
                            for (int i = mLinearAgain.getChildCount() - 1; i >= 0; i--) {
                                TextView childAt = (TextView) mLinearAgain.getChildAt(i);
                                if (!line.equals(childAt.getText().toString())) {
                                    childAt.setText(line);
                                    break;
                                }
                            }
                        }
                        if (isAdd && surePassdList.size() < 4) {
                            surePassdList.add(integer);
                        } else if (!isAdd && surePassdList.size() > 0) {
                            surePassdList.remove(surePassdList.size() - 1);
                        }
                        // Any confirmed digit that differs from the first entry at the same
                        // position sets the mismatch title; e.g. first entry 1,2,3,4 and
                        // confirmation 1,3 trips at index 1.
                        for (int i = 0; i < surePassdList.size(); i++) {
                            if (surePassdList.get(i) != passdList.get(i)) {
                                mTvTitle.setText(getString(R.string.enter_password_mismatch));
                                break;
                            }
                        }
                        // Confirm is allowed only when every confirmation slot is filled and
                        // matches the first entry.
                        mBtNext.setEnabled(surePassdList.size() == mLinearAgain.getChildCount()
                                && surePassdList.equals(passdList));
                    } else {
                        // First-entry or unlock phase: the same slot handling on the first row,
                        // with its child count as the code length.
                        int childCount = mLinear.getChildCount();
                        if (!isAdd && passdList.isEmpty() || isAdd && passdList.size() >= mLinear.getChildCount()) {
                            return;
                        }
                        if (isAdd) {
                            for (int i = 0; i < childCount; i++) {
                                TextView childAt = (TextView) mLinear.getChildAt(i);
                                if (line.equals(childAt.getText().toString())) {
                                    childAt.setText("" + integer);

                                    handler.postDelayed(() -> {
                                        if (getLifecycleActivity() == null) {
                                            return;
                                        }
                                        if (getLifecycleActivity().isDestroyed()) {
                                            return;
                                        }
                                        if (!line.equals(childAt.getText().toString())) {
                                            childAt.setText(circle);
                                        }
                                    }, 350);
                                    break;
                                }
                            }
                        } else {
                            for (int i = childCount - 1; i >= 0; i--) {
                                TextView childAt = (TextView) mLinear.getChildAt(i);
                                if (!line.equals(childAt.getText().toString())) {
                                    childAt.setText(line);
                                    break;
                                }
                            }
                        }
                        if (isAdd && passdList.size() < 4) {
                            passdList.add(integer);
                        } else if (!isAdd && passdList.size() > 0) {
                            passdList.remove(passdList.size() - 1);
                        }
                        // Rebuilds the digit string from the list, e.g. 4,0,7 gives "407".
                        currentPassd = "";
                        for (Integer integer1 : passdList) {
                            currentPassd += integer1;
                        }
                        // Next becomes usable only when every slot of the first row is filled.
                        mBtNext.setEnabled(passdList.size() == childCount);
                        // In unlock mode, a full entry equal to the saved code clears pending
                        // masks and removes the fragment. A full wrong entry shows the
                        // wrong-password title, which returns to the normal title as soon as the
                        // entry gets shorter.
                        if (existPassd()) {
                            if (currentPassd.length() == childCount) {
                                if (currentPassd.equals(localPassd)) {
                                    handler.removeCallbacksAndMessages(null);
                                    remove(getLifecycleActivity(), this);
                                } else {
                                    mTvTitle.setText(getString(R.string.wrong_password));
                                }
                            } else if (mTvTitle.getText().toString().equals(getString(R.string.wrong_password))) {
                                mTvTitle.setText(getString(R.string.enter_password));
                            }
                        }
                    }
                }

        );
        // The first press moves to the confirmation row and disables the button until the
        // confirmation is full and equal. The second press stores currentPassd, which holds the
        // first entry because only the first-row branch rebuilds it.
        mBtNext.setOnClickListener(view1 -> {
            if (getString(R.string.next).equals(mBtNext.getText().toString())) {
                mTvTitle.setText(getString(R.string.enter_password_again));
                mBtNext.setEnabled(false);
                mBtNext.setText(getString(R.string.sure));
                mBtPrevious.setVisibility(View.VISIBLE);
                mLinear.setVisibility(View.INVISIBLE);
                mLinearAgain.setVisibility(View.VISIBLE);
            } else {
                //将密码存储起来
                LockBoxHelper.writePassd(currentPassd);
                handler.removeCallbacksAndMessages(null);
                remove(getLifecycleActivity(), this);
            }
        });
        // Returns to the first row by emptying the confirmation slots and list. Next is re-enabled
        // because the first entry is still complete.
        mBtPrevious.setOnClickListener(view12 -> {
            for (int i = 0; i < mLinearAgain.getChildCount(); i++) {
                TextView textView = (TextView) mLinearAgain.getChildAt(i);
                textView.setText(line);
            }
            view12.setVisibility(View.GONE);
            surePassdList.clear();
            mBtNext.setEnabled(true);
            mBtNext.setText(getString(R.string.next));
            mTvTitle.setText(getString(R.string.enter_password));
            mLinear.setVisibility(View.VISIBLE);
            mLinearAgain.setVisibility(View.INVISIBLE);
        });
    }
}
