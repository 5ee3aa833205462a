package com.torteren.secondmoveliveproject.adapter;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;

import java.util.List;

/** The lines of a user's info list. */
public class InfoListAdapter extends BaseRecyclerAdapter {

    public InfoListAdapter(List<String> lines) {
        // No context is given; onBind here never needs one.
        super(null, lines);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_info_list;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        // The list holds the lines passed to the constructor, so each item is a String.
        holder.getTextView(R.id.tv_info).setText((String) list.get(position));
    }
}
