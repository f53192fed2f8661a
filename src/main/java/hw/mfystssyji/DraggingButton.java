/*
 * A Button subclass that offers only the constructor taking a Context.
 */
package hw.mfystssyji;

import android.content.Context;
import android.widget.Button;

public class DraggingButton extends Button {

    public DraggingButton(Context context) {
        super(context);
    }
}
