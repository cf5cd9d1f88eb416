package com.lanriza.clean.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.entity.garbage.TodoItem;
import com.lanriza.clean.ui.view.VTodoViewHolder;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.VRecyclerView;

import java.util.List;

public abstract class VTodoList<D> extends VRecyclerView {

    private DPConvert<D> dpConvert;

    public VTodoList(Context context) {
        super(context);
    }

    public VTodoList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTodoList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDpConvert(DPConvert<D> dpConvert) {
        this.dpConvert = dpConvert;
    }

    public void setData(List<TodoItem> todos) {
        setAdapter(new RecyclerViewAdapter<VTodoViewHolder, TodoItem>(todos) {
        });
    }


    /**
     * setDpConvert must run first, because dpConvert stays null until then.
     */
    public void setComplete(D type) {
        VTodoViewHolder vTodoViewHolder = getViewHolder(dpConvert.getPosition(type));
        if (vTodoViewHolder != null) {
            vTodoViewHolder.complete();
        }
    }

    public VTodoViewHolder getViewHolder(int position) {
        // A negative position returns null without a lookup. getChildAt indexes the attached child
        // views, not adapter positions, so the two match only while the first row is child 0. A
        // missing child also yields null.
        if (position >= 0) {
            View childAt = getChildAt(position);
            if (childAt != null) {
                return (VTodoViewHolder) getChildViewHolder(childAt);
            }
        }
        return null;
    }

}
