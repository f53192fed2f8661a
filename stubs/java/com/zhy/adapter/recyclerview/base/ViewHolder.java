// Stand-in for com.zhy.adapter.recyclerview.base.ViewHolder (zhy baseAdapter, not on Maven
// Central): only the members the app calls.
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = (TextView) itemView.findViewById(viewId);
        tv.setText(text);
        return this;
    }
}
