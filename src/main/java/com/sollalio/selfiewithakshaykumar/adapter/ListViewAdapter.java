/*
 * Shows each string of the supplied array as one text row from the list_item_spin layout. getCount
 * and getItem read straight from that array, so it must be non-null and its positions match the
 * rows. Every item id is 0.
 */
package com.sollalio.selfiewithakshaykumar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalio.selfiewithakshaykumar.R;

public class ListViewAdapter extends BaseAdapter {

    String[] items;
    Context context;

    public ListViewAdapter(String[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false lets the XML root's layout params apply while the
        // list itself attaches the row.
        rowView = inflater.inflate(R.layout.list_item_spin, parent, false);

        TextView txtTitle = rowView.findViewById(R.id.tvitem);
        txtTitle.setText(items[position]);



        return rowView;
    }
}
