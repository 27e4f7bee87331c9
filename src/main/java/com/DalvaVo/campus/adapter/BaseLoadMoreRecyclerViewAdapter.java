/*
 * Adds an optional head row at position 0 and a load-more footer as the last row around a
 * subclass's list, translating adapter positions to data indexes for the subclass hooks. Loading
 * starts when the footer is fully visible after scrolling stops, or when it is tapped. setLoadMore
 * then calls the ILoadMore listener once, and the caller answers with setLoadMoreComplate or
 * setCanLoadMore to reset the flags and the footer text.
 */
package com.DalvaVo.campus.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.DalvaVo.campus.R;

public abstract class BaseLoadMoreRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean hasHead;
    /**
     * isEnd blocks loads after setLoadMoreComplate; isLoasding blocks repeat loadMore calls until
     * either reset method runs.
     */
    private boolean isEnd;
    private boolean isLoasding;
    private RecyclerView.ViewHolder head;
    protected Context context;
    protected LayoutInflater layoutinflater;
    /**
     * Subclass view types must differ from these two codes, or onCreateViewHolder may return the
     * head or a footer holder for an item.
     */
    private final int HEAD = 110;
    private final int LOAD_MORE = 120;
    protected IOnClickListener onClickListener;


    /**
     * Newest footer holder. It is null until a footer is created, and while it is null setLoadMore
     * does nothing and the reset methods change only the flags.
     */
    private LoadMoreHolder loadMoreHolder;

    private BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener onItemClickListener;
    private ILoadMore loadMore;


    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Read once at attach time, so a GridLayoutManager set later gets no span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = 0;
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // One slot per span is filled with that span's last fully visible
                        // position; only the first span's value is compared.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        lastPositions[0] = getItemCount();
                        ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = lastPositions[0];
                    } else {
                        // Every other manager must be a LinearLayoutManager, GridLayoutManager
                        // included, or this cast throws.
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    }
                    // The last position is always the footer, so this fires once the footer is
                    // fully on screen.
                    if (lastVisibleItemPosition == getItemCount() - 1) {
                        setLoadMore();
                    }
                }
            }
        });
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // && binds before ||, so the footer always fills the row and the head does
                    // when isHeadFullSpan is true; on a 3-span grid they get 3 and items get 1.
                    return isHeadFullSpan() && getItemViewType(position) == HEAD || getItemViewType(position) == LOAD_MORE
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }


    }


    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so the same full-width rule is applied through each
        // attached view's layout params.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isHeadFullSpan() && holder.getItemViewType() == HEAD || holder.getItemViewType() == LOAD_MORE) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //如果是加载更多的view 设置点击事件 加载更多
        if (holder.getItemViewType() == LOAD_MORE) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnd) {
                        setLoadMore();
                    }
                }
            });
        } else if (!(hasHead && position == 0)) {
            // The head was built by the caller and is not bound here; with a head, adapter
            // position 3 becomes data index 2.
            onBindItemViewHolder(holder, hasHead ? position - 1 : position);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClickListener(holder, hasHead ? position - 1 : position);
                    }
                });
            }
        }
    }


    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the first parent seen, so both are ready before any subclass create or bind
        // hook runs.
        if (context == null) {
            context = parent.getContext();
        }
        if (layoutinflater == null) {
            layoutinflater = LayoutInflater.from(parent.getContext());
        }
        if (hasHead && viewType == HEAD) {
            return head;
        } else if (viewType == LOAD_MORE) {
            // Each footer creation replaces loadMoreHolder, so state changes reach the newest
            // footer view.
            loadMoreHolder = new LoadMoreHolder(layoutinflater.inflate(R.layout.load_more, parent, false));
            return loadMoreHolder;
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
        // With a head and 2 items, getItemCount is 4: position 0 is HEAD, 3 is LOAD_MORE, and 1
        // and 2 map to indexes 0 and 1.
        return hasHead && position == 0 ? HEAD : position == getItemCount() - 1 ? LOAD_MORE : getViewType(hasHead ? position - 1 : position);
    }

    /**
     * 是不是填充一行
     *
     * @return
     */
    public boolean isHeadFullSpan() {
        return true;
    }

    public int getViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public final int getItemCount() {
        // Adds one row for the footer and one for a head, so an empty list still has a footer row.
        return hasHead ? getCount() + 2 : getCount() + 1;
    }

    public abstract int getCount();


    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tv_load;
        public ProgressBar progressBar_load;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_load = (TextView) itemView.findViewById(R.id.tv_load);
            progressBar_load = (ProgressBar) itemView.findViewById(R.id.progressBar_load);
        }
    }

    public interface IOnClickListener {
        void onclickListener(View view, int position);
    }

    public interface IOnItemClickListener {
        void onItemClickListener(RecyclerView.ViewHolder holder, int position);
    }

    public interface ILoadMore {
        void loadMore();
    }

    public void setLoadMoreListener(ILoadMore loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Scrolling and footer taps stop calling loadMore until setCanLoadMore runs; the footer hides
     * the spinner and shows its end text.
     */
    public void setLoadMoreComplate() {
        isEnd = true;
        isLoasding = false;
        if (loadMoreHolder != null) {
            loadMoreHolder.progressBar_load.setVisibility(View.GONE);
            loadMoreHolder.tv_load.setText("没有更多了");
        }
    }

    public void setCanLoadMore() {
        isEnd = false;
        isLoasding = false;
        if (loadMoreHolder != null) {
            loadMoreHolder.progressBar_load.setVisibility(View.GONE);
            loadMoreHolder.tv_load.setText("点击加载");
        }
    }

    private void setLoadMore() {
        // The footer shows loading on every trigger, but loadMore runs only when no load is in
        // flight; with no listener set, isLoasding stays false.
        if (!isEnd && loadMoreHolder != null) {
            loadMoreHolder.progressBar_load.setVisibility(View.VISIBLE);
            loadMoreHolder.tv_load.setText("正在加载");
            if (loadMore != null) {
                if (!isLoasding) {
                    loadMore.loadMore();
                    isLoasding = true;
                }
            }
        }
    }

}
