package com.lanriza.kit.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * List adapter over a List of D whose rows are VH. Create it as an anonymous subclass, e.g.
 * {@code new RecyclerViewAdapter<LogViewHolder, String>(list) {}}: the row class is read from
 * that subclass's type arguments and built with its (ViewGroup parent) constructor.
 */
public abstract class RecyclerViewAdapter<VH extends RecyclerViewHolder, D> extends RecyclerView.Adapter<VH> {
    private List<D> mDatas;
    private OnItemClickedListener<D> mOnItemClickedListener;
    private Constructor<? extends RecyclerViewHolder> mHolderConstructor;
    /**
     * Handed to rows that ask for it; looks the listener up at click time, so one set after the
     * rows were bound is used as well.
     */
    private final RecyclerViewHolder.OnItemClickListener mHolderClickListener = (view, position) -> {
        if (mOnItemClickedListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickedListener.onItemClicked(view, getData(position), position);
        }
    };

    /**
     * The list is kept, not copied: getDatas() returns this same list.
     */
    public RecyclerViewAdapter(List<D> datas) {
        mDatas = datas;
    }

    public List<D> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setDatas(List<D> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public D getData(int position) {
        return mDatas.get(position);
    }

    public void setOnItemClickedListener(OnItemClickedListener<D> listener) {
        mOnItemClickedListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            if (mHolderConstructor == null) {
                Class<? extends RecyclerViewHolder> holderClass = GenericTypes.find(getClass(), RecyclerViewHolder.class);
                if (holderClass == null) {
                    throw new IllegalStateException(getClass().getName() + " does not name its view holder class");
                }
                mHolderConstructor = holderClass.getDeclaredConstructor(ViewGroup.class);
                mHolderConstructor.setAccessible(true);
            }
            return (VH) mHolderConstructor.newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the view holder of " + getClass().getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(position, getData(position), mHolderClickListener);
        // A row that does not handle its clicks itself reports a tap on the whole row, once the
        // adapter has a listener.
        if (!holder.needOnItemClickedListener() && mOnItemClickedListener != null) {
            holder.itemView.setOnClickListener(v -> mHolderClickListener.onItemClick(v, holder.getBindingAdapterPosition()));
        }
    }
}
