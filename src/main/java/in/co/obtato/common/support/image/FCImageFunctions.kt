/*
 * Saves bitmaps, loads images into ImageViews and shares screenshots through the system chooser.
 * The share methods render a view into a bitmap and write it to a fixed file name, so each share
 * overwrites the last. They then wrap the file in a FileProvider content URI and start an
 * ACTION_SEND chooser. The authority strings used here must match a provider declared for the app,
 * or getUriForFile throws.
 */
package `in`.co.obtato.common.support.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.content.FileProvider
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

class FCImageFunctions(private val activity: MainActivity) {

    /**
     * Writes a JPEG at quality 100 into the app's files directory and overwrites any file of that
     * name. Errors are only logged, and the File is returned either way, so it may be missing or
     * incomplete.
     */
    fun saveBitmap(bm: Bitmap, fileName: String): File {
        val myFile = File(activity.filesDir.toString() + "/" + fileName)
        try {
            val out = FileOutputStream(myFile)
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            Log.e("GREC", e.message, e)
        } catch (e: IOException) {
            Log.e("GREC", e.message, e)
        }
        return myFile
    }

    /**
     * Decodes the asset into a Drawable. An IOException is logged only when it has a message, and
     * the ImageView then keeps its current image.
     */
    fun loadAssetImage(imageView: ImageView, assetImagePath: String) {
        try {
            val ims = activity.assets.open(assetImagePath)
            val d = Drawable.createFromStream(ims, null)
            imageView.setImageDrawable(d)
            ims.close()
        } catch (ex: IOException) {
            if (ex.message != null) {
                Log.d("ASSET LOAD ERROR : ", ex.message)
            }
        }
    }

    /**
     * Shows the stored profile picture if the file exists and is not a directory. Otherwise it
     * falls back to the bundled default image.
     */
    fun loadProfileImage(imageView: ImageView) {
        try {
            val imageFilePath = activity.filesDir.toString() + "/" + "user_profile.jpg"
            val imageFile = File(imageFilePath)
            if (imageFile.exists() && !imageFile.isDirectory) {
                val ims = FileInputStream(imageFilePath)
                val d = Drawable.createFromStream(ims, null)
                imageView.setImageDrawable(d)
                ims.close()
            } else {
                imageView.setImageResource(R.drawable.common_default_profile)
            }
        } catch (ex: IOException) {
            if (ex.message != null) {
                Log.d("FILE LOAD ERROR : ", ex.message)
            }
        }
    }

    /**
     * Draws the view at its current laid-out size. A view with zero width or height makes
     * createBitmap throw, so the view must already be measured.
     */
    private fun screenShot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * An ImageView argument picks this overload over the View? one below, and both follow the same
     * capture, save and share path.
     */
    fun shareScreenShot(view: ImageView) {
        val textToShare = "Hey, Check this out in " + activity.getString(R.string.app_name) + " App https://play.google.com/store/apps/details?id=" + FreePaid.packageName
        val bitmap = screenShot(view)
        val fileName = "screenshot_image.jpg"
        val saveBitmap = saveBitmap(bitmap, fileName)
        Log.i("chase", "filepath: " + saveBitmap.absolutePath)
        // The authority is the runtime package name plus ".provider".
        val fileUri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", File(saveBitmap.absolutePath))
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        activity.startActivity(Intent.createChooser(intent, "Share This Info/Tool"))
    }

    fun shareBitMap(bm: Bitmap) {
        val textToShare = "Hey, Check this out in " + activity.getString(R.string.app_name) + " App https://play.google.com/store/apps/details?id=" + FreePaid.packageName
        val fileName = "screenshot_image.jpg"
        val saveBitmap = saveBitmap(bm, fileName)
        Log.i("chase", "filepath: " + saveBitmap.absolutePath)
        val fileUri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", File(saveBitmap.absolutePath))
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        activity.startActivity(Intent.createChooser(intent, "Share This Info/Tool"))
    }

    /**
     * A null view fails immediately at the non-null assertion.
     */
    fun shareScreenShot(view: View?) {
        val textToShare = "Hey, Check this out in " + activity.getString(R.string.app_name) + " App https://play.google.com/store/apps/details?id=" + FreePaid.packageName
        val bitmap = screenShot(view!!)
        val fileName = "screenshot_image.jpg"
        val saveBitmap = saveBitmap(bitmap, fileName)
        Log.i("chase", "filepath: " + saveBitmap.absolutePath)
        val fileUri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", File(saveBitmap.absolutePath))
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        activity.startActivity(Intent.createChooser(intent, "Share This Info/Tool"))
    }

    /**
     * Renders the whole WebView content, not just its visible part, into a PNG in the cache's
     * images folder, then shares it. This path uses its own fixed authority, grants read access on
     * the URI and sets the MIME type from the content resolver. A failed write is only printed,
     * and the share is still attempted.
     */
    fun shareWebViewScreenShot(webView: WebView) {
        val picture = webView.capturePicture()
        val b = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        picture.draw(c)
        try {
            val dir = File(activity.cacheDir, "images")
            dir.mkdirs()
            val fos = FileOutputStream(dir.toString() + "/" + "image.png")
            b.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val dir = File(activity.cacheDir, "images")
        val dest = File(dir, "image.png")
        val screenshotUri = FileProvider.getUriForFile(activity, "in.co.obtato.application.fileprovider", dest)
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        if (screenshotUri != null) {
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sharingIntent.setDataAndType(screenshotUri, activity.contentResolver.getType(screenshotUri))
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
            activity.startActivity(Intent.createChooser(sharingIntent, "Choose an app"))
        }
    }

    /**
     * Looks the drawable up by name at runtime. The result is 0 when no drawable of that name
     * exists.
     */
    fun getDrawableID(drawableName: String): Int {
        return activity.resources.getIdentifier(drawableName, "drawable", activity.packageName)
    }

    companion object {

        /**
         * Encodes the bitmap as a quality-100 JPEG and Base64-encodes it with DEFAULT flags, which
         * wrap the text into lines.
         */
        fun getStringImage(bmp: Bitmap): String {
            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imageBytes = baos.toByteArray()
            return Base64.encodeToString(imageBytes, Base64.DEFAULT)
        }

        /**
         * The scale ratio is the smaller of the two axis ratios, so the longer side lands on
         * maxImageSize and the aspect ratio is kept. For example, 4000×3000 with a maximum of 1000
         * gives min(0.25, 0.333) = 0.25, which yields 1000×750. Images smaller than the limit are
         * scaled up.
         */
        fun resizeBitmap(realImage: Bitmap, maxImageSize: Float,
                         filter: Boolean): Bitmap {
            val ratio = (maxImageSize / realImage.width).coerceAtMost(maxImageSize / realImage.height)
            val width = (ratio * realImage.width).roundToInt()
            val height = (ratio * realImage.height).roundToInt()
            return Bitmap.createScaledBitmap(realImage, width, height, filter)
        }
    }

}
