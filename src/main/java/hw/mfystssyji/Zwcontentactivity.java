/*
 * Reads a serialized Zuowen from the launching intent and writes its title and body into two text
 * views.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import hw.mfystssyji.mdoel.Zuowen;

/**
 * Shows the essay handed in the extra "zuowen": its title and its text.
 */
public class Zwcontentactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zwcontentactivity);
        // getSerializableExtra returns null when the intent has no "zuowen" extra. So this screen
        // relies on being opened with one, as UIHelper.startzwcontentactivity does.
        Zuowen zuowen = (Zuowen) getIntent().getSerializableExtra("zuowen");
        TextView zwtitle = (TextView) findViewById(R.id.zwtitle);
        TextView zwcontent = (TextView) findViewById(R.id.zwcontent);
        zwtitle.setText(zuowen.getBiaoti());
        zwcontent.setText(zuowen.getContent());
    }
}
