/*
 * Each DTO is bound to a row that may be reused: convertView is inflated only when none is passed
 * in. Because rows are reused, every view is set on each call, including hiding the parts a
 * previous item showed. The list is held by reference, so changes to it show after the adapter is
 * told its data changed.
 */
package com.jalmerex.jalmerex_c;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of SubFragmentJohapResult_C: check box, rank, Html numbers, and the detail picture and
 * texts when the item's show flags are set. The fragment toggles the check state in onItemClick.
 */
public class SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter extends BaseAdapter {

    private Context ctx;
    private List<SubFragmentJohapResult_ListViewItemDTO> listViewItemDtoList;

    public SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter(Context ctx, List<SubFragmentJohapResult_ListViewItemDTO> listViewItemDtoList) {
        this.ctx = ctx;
        this.listViewItemDtoList = listViewItemDtoList;
    }

    @Override
    public int getCount() {
        return listViewItemDtoList.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItemDtoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when rows before it are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing false leaves attaching the row to the ListView, while parent still supplies
            // the layout parameters.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.subfragmentjohapresult_listviewitem, parent, false);
        }

        SubFragmentJohapResult_ListViewItemDTO item = listViewItemDtoList.get(position);

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_001_sfjr);
        TextView textViewOrder = (TextView) convertView.findViewById(R.id.textView_listOrderNum_sfjr);
        TextView textViewLottoNum = (TextView) convertView.findViewById(R.id.textView_lottoNum_sfjr);
        ImageView imageViewInfo = (ImageView) convertView.findViewById(R.id.imageView_lottoInfo_sfjr);
        TextView textViewInfo = (TextView) convertView.findViewById(R.id.textView_lottoInfo_sfjr);
        TextView textViewInfo02 = (TextView) convertView.findViewById(R.id.textView_lottoInfo02_sfjr);

        // The check box only mirrors the DTO's flag, so the row must be redrawn after the DTO
        // changes.
        checkBox.setChecked(item.isChecked());
        textViewOrder.setText(item.getListOrderNumText());
        // The number text is parsed as Html so its font tags show as colours.
        textViewLottoNum.setText(Html.fromHtml(item.getLottoNumText()));

        if (item.isShowLottoInfo()) {
            imageViewInfo.setImageBitmap(item.getLottoInfoBitmap());
            imageViewInfo.setVisibility(View.VISIBLE);
            textViewInfo.setText(item.getLottoInfoText());
            textViewInfo.setVisibility(View.VISIBLE);
        } else {
            // Clearing the bitmap stops a reused row from keeping the previous item's picture.
            imageViewInfo.setImageBitmap(null);
            imageViewInfo.setVisibility(View.GONE);
            textViewInfo.setVisibility(View.GONE);
        }

        if (item.isShowLottoInfo02()) {
            textViewInfo02.setText(item.getLottoInfoText02());
            textViewInfo02.setVisibility(View.VISIBLE);
        } else {
            // The hidden text is left as is, because it is always overwritten before the view is
            // shown again.
            textViewInfo02.setVisibility(View.GONE);
        }

        return convertView;
    }
}
