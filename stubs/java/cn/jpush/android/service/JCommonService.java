/* Stand-in for JPush's JCommonService (cn.jiguang JPush SDK), not served by any registry: only the members this app calls. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push service (declared in the manifest). With no push connection here it
 * offers nothing to bind to.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
