// Stand-in for Play Billing's ProxyBillingActivity: starts the BUY_INTENT, sends the outcome to "result_receiver".
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        PendingIntent buy = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buy.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (Exception e) { // null or failing BUY_INTENT
            onActivityResult(100, 6, null);
        }
    }

    @Override
    protected void onActivityResult(int request, int code, Intent data) {
        ResultReceiver r = getIntent().getParcelableExtra("result_receiver");
        // This stub sends the activity's own result code, whereas Play Billing sends the
        // RESPONSE_CODE that it reads from the returned data.
        if (r != null) r.send(code, data == null ? null : data.getExtras());
        finish();
    }
}
