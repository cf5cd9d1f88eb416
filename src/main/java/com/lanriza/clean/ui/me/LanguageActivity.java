/*
 * Lets the user pick the app's display language from a list. The static init registers the title
 * and value arrays from resources with AppLanguageUtils, together with a set of locales. initData
 * shows the current language and lists every other supported one, sorted by value. After the user
 * confirms a tap, changeLocal stores the chosen value in the default shared preferences and asks
 * the application to restart.
 */
package com.lanriza.clean.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanriza.clean.CustomApplication;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.me.view.LanguageViewHolder;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.OnItemClickedListener;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.z048.common.language.AppLanguageUtils;
import com.z048.common.language.LangInfo;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.currentLanView)
    TextView currentLanView;

    /**
     * Static, so it can run with any Context, such as the application's, before this screen
     * exists. It passes the title array, the value array and twelve Locale objects to
     * AppLanguageUtils.
     */
    public static void init(Context context) {
        AppLanguageUtils.init(
                context.getResources().getStringArray(R.array.pref_language_titles),
                context.getResources().getStringArray(R.array.pref_language_values),
                new Locale[]{
                        Locale.ENGLISH,
                        Locale.SIMPLIFIED_CHINESE,
                        Locale.TRADITIONAL_CHINESE,
                        Locale.GERMANY,
                        LanguageConfig.SPAIN,
                        Locale.FRANCE,
                        LanguageConfig.INDONESIAN,
                        Locale.ITALY,
                        LanguageConfig.MALAYSIA,
                        LanguageConfig.PORTUGAL,
                        LanguageConfig.RUSSIA,
                        LanguageConfig.THAILAND
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_language;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LangInfo diskInfoData = CustomApplication.getInstance().getCurrentLocale();
        currentLanView.setText(diskInfoData.getTitle());

        // Copies the supported list into a new ArrayList, so the removal and sort below change
        // only this copy.
        List<LangInfo> langInfoList = new ArrayList<>(AppLanguageUtils.getSupportLanguageList());
        // List.remove matches by equals, so the current language drops out only if LangInfo
        // equality treats the two objects as the same; otherwise it stays in the list.
        langInfoList.remove(diskInfoData);
        // Plain String ordering on the value: with values "b" and "a", the row for "a" comes
        // first.
        Collections.sort(langInfoList, new Comparator<LangInfo>() {
            @Override
            public int compare(LangInfo o1, LangInfo o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        });
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<LanguageViewHolder, LangInfo>(langInfoList) {
        };
        // Tapping a row only opens a confirmation dialog. The cancel button has no listener, so it
        // just closes the dialog and nothing is saved.
        adapter.setOnItemClickedListener(new OnItemClickedListener<LangInfo>() {
            @Override
            public void onItemClicked(View view, LangInfo info, int position) {
                new MaterialAlertDialogBuilder(LanguageActivity.this, R.style.Theme_MaterialComponents_Light_Dialog_Alert_Bridge)
                        .setTitle(R.string.notice)
                        .setMessage(R.string.key_490)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.key_489, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                changeLocal(info.getValue());
                            }
                        })
                        .create().show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void changeLocal(String local) {
        // Logs the chosen value, then saves it under the app_language_pref_key preference.
        Logger.e("切换语言到：%s", local);
        // commit writes synchronously, so the value is stored before restartApp runs; an
        // asynchronous apply could still be pending when the restart begins.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(getString(R.string.app_language_pref_key), local)
                .commit();

        CustomApplication.getInstance().restartApp();
        finish();
    }
}
