/*
 * Backs a ListView with an in-memory list of MyList4Item rows, kept in the order they were added.
 * getView reuses recycled row views and sets the order label and the Html numbers on each call.
 */
package com.jalmerex.jalmerex_c;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of SubFragment4's result list (R.layout.my_list4_item); the screen adds them one by one and
 * calls notifyDataSetChanged itself.
 */
public class MyList4Adapter extends BaseAdapter {
    private final Context context;
    private final List<MyList4Item> items = new ArrayList<>();

    public MyList4Adapter(Context context) {
        this.context = context;
    }

    public void addItem(MyList4Item item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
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
        // The position is the id, so ids shift after clear or new inserts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than inflated again. Both texts are set on every call,
        // so no text from an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_list4_item, parent, false);
        }
        MyList4Item item = items.get(position);
        ((TextView) convertView.findViewById(R.id.textView_order_list4)).setText(item.orderStr);
        ((TextView) convertView.findViewById(R.id.textView_numbers_list4)).setText(Html.fromHtml(item.numbersHtml));
        return convertView;
    }
}
