/*
 * A card with an icon and a number ticker for pasting files; the files come from an
 * IBrowseFileDatas that the caller sets. pasteFiles runs paste on an io thread and then, on the
 * main thread, shows and disables the icon and hides the ticker. getPastePath picks a target path
 * whose name differs from the one it collides with in the list.
 */
package com.lanriza.clean.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class OpreatePasteButton extends CardView {
    ImageView mIvIcon;
    TickerView mTickerView;
    IBrowseFileDatas mIBrowseFileDatas;

    public OpreatePasteButton(@NonNull Context context) {
        this(context, null);
    }

    public OpreatePasteButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpreatePasteButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_paste, this);
        mIvIcon = findViewById(R.id.icon);
        mTickerView =  findViewById(R.id.number);
        // The ticker gets a digits-only character list, so number changes animate digit by digit.
        mTickerView.setCharacterLists(TickerUtils.provideNumberList());
        setLayoutTransition(new LayoutTransition());
        mIvIcon.setOnClickListener(view -> {
        });
    }

    public void setIBrowseFileDatas(IBrowseFileDatas IBrowseFileDatas) {
        mIBrowseFileDatas = IBrowseFileDatas;
    }

    void pasteFiles(List<WalkFile>list){
        Observable.just(list)
                .map(files -> paste(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done->{
                    mIvIcon.setVisibility(VISIBLE);
                    mTickerView.setVisibility(INVISIBLE);
                    mIvIcon.setEnabled(false);
                });
    }

    boolean paste(List<WalkFile> files) {
        mIBrowseFileDatas.getBrowseDatas();
        return false;
    }

    /**
     * Compares the target's file name with each entry's name. On the first match it returns the
     * same parent folder with "(1)" appended to the name: with "a.jpg" in the list, "/x/a.jpg"
     * becomes "/x/a.jpg(1)". With no match, the path comes back unchanged. The suffixed name is
     * not checked against the list again.
     */
    String getPastePath(List<WalkFile> files, String path) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getName().equals(new File(path).getName())) {
                String fileName = files.get(i).getName() + "(1)";
                return new File(new File(path).getParent(), fileName).getPath();
            }
        }
        return path;
    }

    public interface IBrowseFileDatas {
        String getParent();

        /***
         *  需要粘贴的文件
         */
        List<WalkFile> getBrowseDatas();

    }
}
