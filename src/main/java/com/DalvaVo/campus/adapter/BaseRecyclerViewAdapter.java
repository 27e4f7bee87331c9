/*
 * Wraps a subclass's list in a RecyclerView adapter with an optional head row at position 0 and no
 * footer. Subclasses supply getCount, onCreateItemViewHolder and onBindItemViewHolder, and the
 * final methods here shift adapter positions down by one past the head before calling them.
 */
package com.DalvaVo.campus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean hasHead;
    private RecyclerView.ViewHolder head;
    protected Context context;
    protected LayoutInflater layoutinflater;
    private final int HEAD = 110;
    protected IOnClickListener onClickListener;

    private IOnItemClickListener onItemClickListener;


    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The head holder comes from setHead and is never bound here; other rows get their data
        // index, so with a head, adapter position 2 becomes index 1.
        if (!(hasHead && position == 0)) {
            onBindItemViewHolder(holder, hasHead ? position - 1 : position);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls onItemclickListener, an interface separate from the load-more
                        // adapter's, with the data index captured at bind time.
                        onItemClickListener.onItemclickListener(holder, hasHead ? position - 1 : position);
                    }
                });
            }
        }
    }



    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (layoutinflater == null) {
            layoutinflater = LayoutInflater.from(parent.getContext());
        }
        if (hasHead && viewType == HEAD) {
            // Returns the same holder instance passed to setHead on every call.
            return head;
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 设置头布局
     *
     * @param head
     */
    public void setHead(RecyclerView.ViewHolder head) {
        this.head = head;
        this.hasHead = true;
    }

    @Override
    public final int getItemViewType(int position) {
        // Subclass view types must avoid 110 while a head is set, since onCreateViewHolder treats
        // that type as the head.
        return hasHead && position == 0 ?
                HEAD :
                getViewType(hasHead ?
                        position - 1 : position);
    }

    public int getViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        // A head adds one row; with no data and no head, the list is empty.
        return hasHead ? getCount() + 1 : getCount();
    }

    public abstract int getCount();


    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public interface IOnClickListener {
        void onclickListener(View view, int position);
    }

    public interface IOnItemClickListener {
        void onItemclickListener(RecyclerView.ViewHolder holder, int position);
    }

}
