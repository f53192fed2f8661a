/*
 * Looks up the six views of one RvvAdapter item and stores them on the ViewHolder: the network
 * image, the title, three further text views and the clickable container. RvvAdapter writes only
 * the title and the image and puts the click listener on the container. findRequiredViewAsType
 * throws if an id is absent from the item layout or has a different view type. unbind nulls all
 * six fields and rejects a second call.
 */
package hw.mfystssyji.recyclenestdemo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;

import hw.mfystssyji.R;

public class RvvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvvAdapter.ViewHolder target;

  public RvvAdapter$ViewHolder_ViewBinding(RvvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mitemImageNetworkGrid = Utils.findRequiredViewAsType(source, R.id.itemImageNetworkGrid, "field 'mitemImageNetworkGrid'", NetworkImageView.class);
    target.mitemtitle = Utils.findRequiredViewAsType(source, R.id.itemtitle, "field 'mitemtitle'", TextView.class);
    target.mitemmiaosu = Utils.findRequiredViewAsType(source, R.id.itemmiaosu, "field 'mitemmiaosu'", TextView.class);
    target.mitemrenshu = Utils.findRequiredViewAsType(source, R.id.itemrenshu, "field 'mitemrenshu'", TextView.class);
    target.mitemriqi = Utils.findRequiredViewAsType(source, R.id.itemriqi, "field 'mitemriqi'", TextView.class);
    target.mllItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'mllItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvvAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mitemImageNetworkGrid = null;
    target.mitemtitle = null;
    target.mitemmiaosu = null;
    target.mitemrenshu = null;
    target.mitemriqi = null;
    target.mllItem = null;
  }
}
