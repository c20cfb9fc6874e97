/*
 * Stand-in for Meiqia's chat screen (customer-service SDK with its own server, not served by any registry and not
 * rebuilt): a plain screen that names the visitor and says the service is not reachable here.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    public static final String CUSTOMIZED_ID = "customizedId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服\n用户ID：" + getIntent().getStringExtra(CUSTOMIZED_ID) + "\n客服暂不可用");
        setContentView(text);
    }
}
