/*
 * Turns a list of groups into adapter positions: each group takes one header position followed by
 * getChildCount(group) child positions. Subclasses supply the holders, the binding and the child
 * count; this class maps positions to a group and child with locate, picks the view type, and
 * attaches click listeners that report those indexes. Positions are worked out again by walking
 * the groups on every call, so no offsets are cached and a change in child counts only needs a
 * notify. The group list is the adapter's own copy.
 */
package com.obrinor.search.adapter.suggest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each shown as a header row followed by its child rows.
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Later changes to the list passed in do not show until update is called with it.
     */
    private final List<G> mGroups = new ArrayList<>();
    private OnGroupClickListener mOnGroupClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        if (groups != null) {
            mGroups.addAll(groups);
        }
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH vh, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH vh, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    /**
     * Replaces every group and redraws all rows; passing null leaves the adapter empty.
     */
    public void update(List<G> groups) {
        mGroups.clear();
        if (groups != null) {
            mGroups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mGroups.clear();
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        mOnGroupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /** True when the adapter position holds a group header. */
    public boolean isGroupHeader(int position) {
        // Positions at or past getItemCount throw IndexOutOfBoundsException from locate.
        return locate(position)[1] < 0;
    }

    /** {group, child} of an adapter position; child is -1 for the group's header. */
    private int[] locate(int position) {
        // Example: groups with 2 and 0 children take positions 0 to 2 and 3; position 0 gives
        // {0,-1}, position 2 gives {0,1} and position 3 gives {1,-1}.
        int start = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            int size = 1 + getChildCount(mGroups.get(g));
            // Header is start, first child is start + 1, hence the -1 in the child index.
            if (position < start + size) {
                return new int[]{g, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            // Each group counts its header even when it has no children, so an empty group still
            // shows its header row.
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isGroupHeader(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two view types exist, so anything that is not a header gets a child holder.
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The listeners capture the indexes found at bind time, and each bind replaces the row's
        // previous listener.
        final int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, at[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so one set after binding still gets
                    // the taps.
                    if (mOnGroupClickListener != null) {
                        mOnGroupClickListener.onGroupItemClick(v, at[0]);
                    }
                }
            });
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.onChildClick(v, at[0], at[1]);
                    }
                }
            });
        }
    }
}
