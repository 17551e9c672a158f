/*
 * Drawer rows, each reused or inflated from menu_row. A row shows its item's title and either the
 * item's drawable or an image Glide loads from its address. Only one position is selected at a
 * time, so selecting a row takes the colour off the previous one.
 */
package com.miralio.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miralio.models.DuoMenuItemModel;

import java.util.ArrayList;

import safranboluguide.com.R;

/**
 * The drawer's rows: an icon and a title each; the selected row has the given colour.
 */
public class DuoMenuAdapter extends BaseAdapter {

    private final ArrayList<DuoMenuItemModel> items;
    private final int selectedColor;
    /**
     * -1 matches no position, so while it holds every row is transparent.
     */
    private int selectedPosition = -1;

    public DuoMenuAdapter(ArrayList<DuoMenuItemModel> items, int selectedColor) {
        this.items = items;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list itself is
        // unchanged.
        return position;
    }

    /**
     * Marks the row at position as selected, or clears it, and the other rows as not selected.
     */
    public void setViewSelected(int position, boolean selected) {
        // false clears the selection whatever the position: after row 2 was selected,
        // setViewSelected(3, false) leaves no row selected.
        selectedPosition = selected ? position : -1;
        // Redraws the rows so the previously selected one loses its colour.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old icon and background, which is why both are set again on
        // every call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false);
        DuoMenuItemModel item = items.get(position);
        ImageView icon = row.findViewById(R.id.row_icon);
        ((TextView) row.findViewById(R.id.row_title)).setText(item.getTitle());
        // A drawable wins. Otherwise the same menu icon shows while loading, on a failed load and
        // when the address is null.
        if (item.getIcon() != null)
            icon.setImageDrawable(item.getIcon());
        else
            Glide.with(icon).load(item.getImageUrl()).placeholder(R.drawable.ic_menu_item)
                    .error(R.drawable.ic_menu_item).fallback(R.drawable.ic_menu_item).into(icon);
        row.setBackgroundColor(position == selectedPosition ? selectedColor : Color.TRANSPARENT);
        return row;
    }
}
