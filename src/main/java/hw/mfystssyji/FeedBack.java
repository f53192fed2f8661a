/*
 * Shows the feedback screen; pressing its button displays a short thank-you toast and closes the
 * activity.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

//用户反馈
public class FeedBack extends Activity{

    EditText helpFeedback=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jianyiactivity);
        Button but_help_feedback=(Button)findViewById(R.id.but_help_feedback);
        helpFeedback=(EditText)findViewById(R.id.Thelp_feedback);

        but_help_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpFeedback.getText().toString();
                try {
                    // The toast is shown before finish() so it still appears once the activity
                    // closes; any exception is only printed.
                    Toast.makeText(FeedBack.this,"感谢您的反馈。",Toast.LENGTH_SHORT).show();
                    FeedBack.this.finish();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });
    }

}
