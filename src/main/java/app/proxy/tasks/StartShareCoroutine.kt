package app.proxy.tasks

import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import vn.lanrotor.repeater.MainActivity
import java.io.IOException

class StartShareCoroutine(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) {

    suspend operator fun invoke() {
        // An IOException from setupDhcp is read as missing root access and shown as a long toast
        // on the main thread; other exceptions propagate.
        try {
            val setupSuccessful = MainActivity.getStateHolder(activity).setupDhcp()
            Log.d("MainActivity", "DHCP setup successful? $setupSuccessful")
        } catch (e: IOException) {
            activity.runOnUiThread { Toast.makeText(activity.baseContext, "Can't get root access. Please Configure Proxy for Client", Toast.LENGTH_LONG).show() }
        }
    }
}
