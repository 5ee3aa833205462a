package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;

import java.util.ArrayList;

/** A user's tags; shown in the VIP colour while isVip is set. */
public class TagAdapter extends BaseRecyclerAdapter {

    /**
     * Read at bind time, so after a change, rows already shown keep the old colour until they are
     * rebound.
     */
    public boolean isVip;

    public TagAdapter(Context context, ArrayList<String> tags) {
        super(context, tags);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tag_list;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        TextView tag = holder.getTextView(R.id.tv_tag);
        tag.setText((String) list.get(position));
        // Every tag shares one colour, chosen by isVip.
        tag.setTextColor(context.getResources().getColor(isVip ? R.color.tag_vip : R.color.tag_plain));
    }
}
