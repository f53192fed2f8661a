/*
 * A single-screen password form whose direction is fixed when it opens. The OK handler either
 * saves a new password and sets the status to QUEREN_MIMA, or checks the input against the saved
 * password and resets the status to GUANBI_MIMA. Each success shows a toast and closes the screen.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import hw.mfystssyji.utils.Keys;

/**
 * 青少年模式密码：模式关闭时输入密码并确认即开启（querenshurumimastatus = QUEREN_MIMA），
 * 模式开启时输入同一密码即关闭。密码存在 Keys 的 "mima" 下。
 */
public class MimaActivity extends Activity {
    public static final int QUEREN_MIMA = 1;
    private static final String GUANBI_MIMA = "0";

    EditText mimaEdit;
    TextView mimaTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mima);
        mimaTitle = (TextView) findViewById(R.id.mima_title);
        mimaEdit = (EditText) findViewById(R.id.mima_edit);
        Button mimaOk = (Button) findViewById(R.id.mima_ok);
        // Keys stores the status as a string and it is parsed here once, so "1" means the mode is
        // on. The screen does not re-check the status while it stays open.
        final boolean kaiqi = Integer.parseInt(Keys.getquerenshurumimastatus()) == QUEREN_MIMA;
        mimaTitle.setText(kaiqi ? "输入密码关闭青少年模式" : "设置密码开启青少年模式");
        mimaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mima = mimaEdit.getText().toString();
                // An empty entry is rejected in both directions before anything is stored or
                // compared.
                if (mima.length() == 0) {
                    Toast.makeText(MimaActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (!kaiqi) {
                    // The password is saved before the status, so by the time the status says on,
                    // there is a password to check against.
                    Keys.putStrsharevalue("mima", mima);
                    Keys.putquerenshurumimastatus(String.valueOf(QUEREN_MIMA));
                    Toast.makeText(MimaActivity.this, "青少年模式已开启", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (mima.equals(Keys.getsharevalue("mima"))) {
                    // Reached only on an exact string match. The saved password is kept and only
                    // the status changes.
                    Keys.putquerenshurumimastatus(GUANBI_MIMA);
                    Toast.makeText(MimaActivity.this, "青少年模式已关闭", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // On a mismatch nothing is stored and the screen stays open for another try.
                    Toast.makeText(MimaActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
