/*
 * Shows a PDF guide from the app's assets in a PDFView, picking a Vietnamese or English file from
 * the device language and a base name passed in the starting intent. Leaving by back or by the
 * action bar home button plays the same left_to_right/right_to_left slide animation.
 */
package vn.lanrotor.repeater

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import java.util.Locale

class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The HELP extra is the base asset name. With locale language vi, a base of guide becomes
        // guide_vi.pdf, and any other language gives guide_en.pdf. A missing extra gives
        // null_en.pdf, because a null inside a Kotlin string template prints as null.
        val guide = intent.getStringExtra("HELP")
        val locale = Locale.getDefault()
        var file = guide
        file = if (locale.language == "vi") {
            "${file}_vi.pdf"
        } else {
            "${file}_en.pdf"
        }
        Log.d("file", file)
        val pdfView = findViewById<PDFView>(R.id.pdfView)

        // fromAsset reads the chosen file from the APK assets, and rendering starts only when
        // load() ends the chain.
        val configurator = pdfView.fromAsset(file)
        configurator.enableAnnotationRendering(true)
            .spacing(10)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(null)
            .enableAntialiasing(true)
            .spacing(0)
            .invalidPageColor(Color.WHITE)
            .load()
    }

    override fun onBackPressed() {

        super.onBackPressed()
        // The animation is set after super.onBackPressed so that it applies to the closing
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // action bar home button clicked; close this screen
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }
        // Super is still called and its result returned, even when the home item was handled
        // above.
        return super.onOptionsItemSelected(item)
    }

}
