/*
 * Stand-in for Groupie's GroupieAdapter (served by no registry): a RecyclerView adapter over a
 * list of Items, as this app's MultiVideosActivity uses it (a no-argument constructor, then
 * update(items) with each new list). update replaces the whole list. The view type of a row is its
 * item's layout; rows are inflated from it, view holders come from the item, and an item is
 * unbound from a holder that is recycled or bound to another item.
 */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class GroupieAdapter extends RecyclerView.Adapter<GroupieViewHolder> {

    private final List<Item> items = new ArrayList<>();

    public void update(@NonNull Collection<? extends Item> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    public GroupieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item prototype = null;
        for (Item item : items) {
            if (item.getLayout() == viewType) {
                prototype = item;
                break;
            }
        }
        if (prototype == null) {
            throw new IllegalStateException("no item with layout " + viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return prototype.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupieViewHolder holder, int position) {
        Item item = items.get(position);
        if (holder.item != null && holder.item != item) {
            holder.item.unbind(holder);
        }
        holder.item = item;
        item.bind(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull GroupieViewHolder holder) {
        if (holder.item != null) {
            holder.item.unbind(holder);
            holder.item = null;
        }
    }
}
