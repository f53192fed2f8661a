/*
 * Looks up the title, the label and the nested RecyclerView inside one RvAdapter row and stores
 * them on the ViewHolder. ButterKnife.bind(this, view) in the holder's constructor reaches this
 * class, and unbind clears those three fields.
 */
package hw.mfystssyji.recyclenestdemo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hw.mfystssyji.R;

public class RvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvAdapter.ViewHolder target;

  public RvAdapter$ViewHolder_ViewBinding(RvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mmore_title = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'mmore_title'", TextView.class);
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RvAdapter.ViewHolder target = this.target;
    // The first call cleared target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mmore_title = null;
    target.rvItemItem = null;
  }
}
