/*
 * Shows one log line with every occurrence of the two package prefixes coloured red.
 * getHighLightText searches a shrinking copy of the text for each word, maps each hit back to its
 * position in the full text, and stacks the red spans on one SpannableStringBuilder.
 */
package com.lanriza.clean.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;

public class LogViewHolder extends RecyclerViewHolder<String> {
    @BindView(R.id.textView)
    TextView textView;

    public LogViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_log);
    }

    @Override
    public void setData(String s) {
        // When the line is null the update is skipped, so the TextView keeps whatever it last
        // showed.
        if (s != null) {
            textView.setText(getHighLightText(s, new String[]{"com.lanriza", "com.z048"}));
        }
    }

    public static CharSequence getHighLightText(String sContent, String[] sSellWords) {
        CharSequence oCharSequence;
        int iIndex;
        ForegroundColorSpan oForegroundColorSpan;
        SpannableStringBuilder oSpannableStringBuilder = new SpannableStringBuilder(sContent);
        int iOffset;
        int iStart;
        int iEnd;
        for (String sSellWord : sSellWords) {
            if (!sSellWord.isEmpty()) {
                iOffset = 0;
                oCharSequence = sContent;
                do {
                    iIndex = oCharSequence.toString().indexOf(sSellWord);
                    if (iIndex >= 0) {
                        iStart = iIndex + sSellWord.length();
                        oForegroundColorSpan = new ForegroundColorSpan(Color.RED);
                        // iOffset counts the characters already cut from the front of the text.
                        // For "a.b com.z048 x com.z048" and the word "com.z048", the first hit at
                        // index 4 spans 4..12. The remainder " x com.z048" has a hit at 3, which
                        // maps to 15..23 in the full text.
                        iEnd = iOffset + iIndex;
                        iOffset += iStart;
                        oSpannableStringBuilder.setSpan(oForegroundColorSpan, iEnd, iOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        oCharSequence = oCharSequence.toString().substring(iStart);
                    }
                } while (iIndex >= 0 && oCharSequence.length() > 0);
            }
        }
        return oSpannableStringBuilder;
    }
}
