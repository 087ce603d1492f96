/*
 * Lets the user edit the name and email stored in preferences and pick a profile photo.
 * onCreateView records this screen with a fixed parent and loads the name and email into Compose
 * state. It then shows the form in a scaffold with a snackbar host. A picked photo is decoded,
 * resized and saved to a file; photoVersion is then bumped so the form is rebuilt, and the
 * activity's drawer is refreshed.
 */
package `in`.co.obtato.common.tools.feedback

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.image.FCImageFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions
import `in`.co.obtato.theme.AppTheme

/**
 * User name, email and profile photo, kept in this device's preferences and files.
 */
class JCUserDetailsFragment : Fragment() {
    internal lateinit var activity: MainActivity

    // Bumped when a new photo is saved, so the form is composed again and shows it.
    private val photoVersion = mutableIntStateOf(0)

    /**
     * Registered in a field initialiser, since the Activity Result API only accepts registration
     * before the fragment is created. The callback reads activity, which is set in onCreateView; a
     * pick can only start from the form, so activity is set by then.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // use closes the stream whether or not decoding succeeds; a null stream or data that
            // is not an image leaves bitmap null.
            val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            // Without a bitmap nothing is saved and photoVersion is unchanged, so the old photo
            // stays.
            if (bitmap != null) {
                FCImageFunctions(activity).saveBitmap(FCImageFunctions.resizeBitmap(bitmap, 300f, true), "user_profile.jpg")
                // Bumped only after the file is written, so the rebuilt form reads the new photo.
                photoVersion.intValue++
                activity.drawer.updateDrawerUI()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = JCUserDetailsFragment::class.java.canonicalName!!
        // The parent is always FCICICIFragment, whatever screen opened this one.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = "User Details"
        val preferences = FCPreferencesFunctions(activity)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // These states are remembered outside key, so the typed name, email and error
                    // flags survive the rebuild that a new photo causes.
                    val userName = remember { mutableStateOf(preferences.getStringPreference("user_name", "")!!) }
                    val userEmail = remember { mutableStateOf(preferences.getStringPreference("user_email", "")!!) }
                    val invalidName = remember { mutableStateOf(false) }
                    val invalidEmail = remember { mutableStateOf(false) }
                    val scope = rememberCoroutineScope()
                    val snackbarHostState = remember { SnackbarHostState() }
                    Scaffold(
                        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
                        containerColor = MaterialTheme.colorScheme.background
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier
                                .padding(paddingValues)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            // A new photoVersion discards the composition inside and builds it
                            // again, which resets any state remembered within
                            // JCUserDetailsFragmentContent.
                            key(photoVersion.intValue) {
                                JCUserDetailsFragmentContent(
                                    this@JCUserDetailsFragment, userName, invalidName,
                                    userEmail, invalidEmail, scope, snackbarHostState
                                )()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets the user pick a photo; it is saved as filesDir/user_profile.jpg.
     */
    internal fun getUserPhoto() {
        pickPhoto.launch("image/*")
    }
}
