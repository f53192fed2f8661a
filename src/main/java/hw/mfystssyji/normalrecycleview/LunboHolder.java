/*
 * Row holder that looks up the SlideViewPger under id mslideviewpaper once, when the holder is
 * built, and exposes it as a public field for whatever binds the row.
 */
package hw.mfystssyji.normalrecycleview;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import hw.mfystssyji.R;
import hw.mfystssyji.SlideViewPger;

public class LunboHolder extends ViewHolder implements View.OnClickListener {
    public SlideViewPger mslideviewpaper;

    public LunboHolder(Context context, View convertView) {
        super(context, convertView);
           mslideviewpaper=(SlideViewPger)convertView.findViewById(R.id.mslideviewpaper)   ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
