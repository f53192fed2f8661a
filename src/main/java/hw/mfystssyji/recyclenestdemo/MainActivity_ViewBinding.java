/*
 * Fills MainActivity's RecyclerView field from the layout and clears it again. The one-argument
 * constructor searches the window's decor view, and findRequiredViewAsType throws if the view is
 * missing or has another type.
 */
package hw.mfystssyji.recyclenestdemo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hw.mfystssyji.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.c_RecyclerView = Utils.findRequiredViewAsType(source, R.id.center_reclycleview, "field 'c_RecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind nulls target, so a second unbind ends here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.c_RecyclerView = null;
  }
}
