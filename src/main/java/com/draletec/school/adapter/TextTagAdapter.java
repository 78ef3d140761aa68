/*
 * List adapter that shows one line of text per item, taken from the item itself if it is a String,
 * from getLabel for a SquareTagBean or from getName for a CommonData. Items only accumulate
 * through addItems, which triggers a redraw; getView inflates the row layout once per recycled
 * view and keeps its tv_title TextView in a ViewHolder stored as the view's tag. It reports no
 * position as selected.
 */
package com.draletec.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draletec.school.R;
import com.draletec.school.bean.CommonData;
import com.draletec.school.bean.SquareTagBean;

import java.util.ArrayList;
import java.util.List;

public class TextTagAdapter<T> extends BaseAdapter implements com.hhl.library.OnInitSelectedPosition {
    private int itemLayoutId = R.layout.item_flow_square_publish;
    private final Context context;
    private final List<T> items;
    private List<T> pendingItems;

    public TextTagAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        pendingItems = new ArrayList<>();
    }

    /**
     * The supplied layout must contain a TextView with id tv_title, since getView looks it up
     * there.
     */
    public TextTagAdapter(Context context, int itemLayoutId){
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.items = new ArrayList<>();
    }

    public void addItems(List<T> tags) {
        // Appends rather than replaces, keeping duplicates; a null list throws from addAll.
        items.addAll(tags);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An item of any other type sets no text, so a recycled row keeps whatever text it last
        // showed.
        if (item instanceof String) {
            String title = (String) item;
            holder.title.setText(title);
        } else if (item instanceof SquareTagBean) {
            SquareTagBean squareTagBean = (SquareTagBean) item;
            holder.title.setText(squareTagBean.getLabel());
        } else if (item instanceof CommonData) {
            CommonData commonData = (CommonData) item;
            holder.title.setText(commonData.getName());
        }

        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }

    private class ViewHolder {
        TextView title;
    }
}
