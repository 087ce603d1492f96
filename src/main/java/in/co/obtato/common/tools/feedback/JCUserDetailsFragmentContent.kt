/*
 * Shows a form where the user edits a name and email, checks them, and saves them as string
 * preferences on the device, along with a round profile picture that can be tapped. The text
 * fields read and write MutableState objects passed in by the caller, so the caller holds the
 * typed values and the two error flags across recompositions. Checking happens only when the
 * picture or the Save button is tapped. Both paths recompute the error flags and save "user_name"
 * and "user_email" when both pass. The picture path then asks the fragment for a photo, while Save
 * shows a snackbar and refreshes the activity's drawer.
 */
package `in`.co.obtato.common.tools.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCRoundedRectangleText
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.composables.M3ElevatedButtonWithIcon
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions
import `in`.co.obtato.common.support.validation.FCValidationFunctions

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Because the class implements the composable function type, an instance can be passed wherever a
 * content lambda is expected. All state comes in through the constructor, and snackbarHostState
 * must belong to a host that actually shows snackbars.
 */
class JCUserDetailsFragmentContent(
    private val fragment: JCUserDetailsFragment,
    private val userName: MutableState<String>,
    private val invalidName: MutableState<Boolean>,
    private val userEmail: MutableState<String>,
    private val invalidEmail: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
): @Composable () -> Unit {
    @Composable
    override fun invoke(){
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = androidx.compose.ui.Modifier.background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The trailing lambda is empty, so the header gets no extra content.
                JCSectionHeader(
                    "User Details"
                    ) {

                }
                JCRoundedRectangleText(
                    "These user details are stored locally on this device. Used for automatically filling required details in feedback form."
                )
                // Typing updates only userName and does not clear invalidName, so a red error
                // stays until the next tap on the picture or Save runs the check again.
                OutlinedTextField(
                    value = userName.value,
                    onValueChange = { userName.value = it },
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(12.dp, 6.dp, 12.dp, 6.dp),
                    label = { Text("Name") },
                    placeholder = { Text("Enter Name") },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = "name") },
                    supportingText = {
                        if (invalidName.value) {
                            Text(
                                text = "Name required",
                                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                color = androidx.compose.ui.graphics.Color.Red.copy(alpha = 0.75f),
                            )
                        }
                    },
                    isError = invalidName.value,
                    singleLine = true
                )
                // The top padding is 0dp because the name field above already adds 6dp below
                // itself.
                OutlinedTextField(
                    value = userEmail.value,
                    onValueChange = { userEmail.value = it },
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(12.dp, 0.dp, 12.dp, 6.dp),
                    label = { Text("Email") },
                    placeholder = { Text("Enter email address") },
                    leadingIcon = { Icon(Icons.Default.Email, contentDescription = "email") },
                    supportingText = {
                        if (invalidEmail.value) {
                            Text(
                                text = "Email required",
                                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                color = androidx.compose.ui.graphics.Color.Red.copy(alpha = 0.75f),
                            )
                        }
                    },
                    isError = invalidEmail.value,
                    singleLine = true
                )

                // Fall back to the bundled default picture when no profile photo has been saved
                val imageFile = File(fragment.activity.filesDir.toString() + "/user_profile.jpg")
                var imageURL: String =
                    "file:///android_asset/images/common_default_profile.jpg"
                // The check requires a regular file, so a directory with that name also falls back
                // to the bundled picture.
                if (imageFile.exists() && !imageFile.isDirectory) {
                    imageURL = fragment.activity.filesDir.toString() + "/user_profile.jpg"
                }

                // This spacer and the one after the picture have equal weight, so spare column
                // height is split evenly and the picture sits midway between the fields and the
                // buttons.
                Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
                // The placeholder drawable shows while the model loads. The empty
                // contentDescription leaves the picture unlabelled for accessibility services.
                AsyncImage(
                    model = imageURL,
                    placeholder = painterResource(R.drawable.common_default_profile),
                    contentDescription = "",
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Crop,
                    modifier = androidx.compose.ui.Modifier
                        .size(150.dp)
                        .clip(CircleShape)
                        .border(6.dp, androidx.compose.ui.graphics.Color.White, CircleShape)
                        .shadow(6.dp)
                        .clickable {
                            // The flag marks an error, so it is the inverse of the isValidEmail
                            // result.
                            invalidEmail.value = !FCValidationFunctions.isValidEmail(userEmail.value)
                            // A name needs more than two characters: "Al" (length 2) is rejected
                            // and "Ann" (length 3) passes. Spaces count too, so "   " passes.
                            invalidName.value = userName.value.length <= 2
                            if (invalidEmail.value || invalidName.value) {
                                // This failure path reports through the activity's own snackbar
                                // helper, not through snackbarHostState.
                                fragment.activity.dialogBoxFunctions.showErrorSnackBar("First set name and email.")
                            } else {
                                // Both details are saved before the photo request, so they stay
                                // saved even if no photo is chosen afterwards.
                                FCPreferencesFunctions(fragment.activity).saveStringPreference(
                                    "user_name",
                                    userName.value
                                )
                                FCPreferencesFunctions(fragment.activity).saveStringPreference(
                                    "user_email",
                                    userEmail.value
                                )
                                fragment.getUserPhoto()
                            }
                        }
                )

                Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
                // The row is arranged to End, but the weighted spacer between the buttons takes
                // all free width. This pushes Dismiss to the left edge and Save to the right.
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(12.dp, 4.dp, 12.dp, 10.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    M3ElevatedButtonWithIcon(
                        title = "Dismiss",
                        iconID = R.drawable.common_cancel_24dp,
                        modifier = androidx.compose.ui.Modifier
                            .border(4.dp, androidx.compose.ui.graphics.Color.White, RoundedCornerShape(50))
                    ){
                        // Leaves this screen by loading another fragment named by its fully
                        // qualified class name. Nothing typed is saved on this path.
                        FCFragmentFunctions(fragment.activity).loadFragmentByName("in.co.obtato.common.mainframe.icici.FCICICIFragment")
                    }
                    Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
                    M3ElevatedButtonWithIcon(
                        title = "Save",
                        iconID = R.drawable.common_save_24dp,
                        modifier = androidx.compose.ui.Modifier
                            .border(4.dp, androidx.compose.ui.graphics.Color.White, RoundedCornerShape(50))
                    ){
                        // The flags are recomputed on every press, so a field that has been
                        // corrected loses its error state here.
                        invalidEmail.value = !FCValidationFunctions.isValidEmail(userEmail.value)
                        invalidName.value = userName.value.length <= 2
                        // On invalid input the empty branch does nothing more; the red fields and
                        // their "required" text are the only feedback.
                        if(invalidEmail.value || invalidName.value){}else{
                            FCPreferencesFunctions(fragment.activity).saveStringPreference("user_name", userName.value)
                            FCPreferencesFunctions(fragment.activity).saveStringPreference("user_email", userEmail.value)

                            // showSnackbar suspends until the snackbar is dismissed, so it runs in
                            // a launched coroutine. This lets the drawer update below happen at
                            // once instead of waiting for the message.
                            scope.launch {
                                snackbarHostState.showSnackbar("User details saved.")
                            }
                            // This runs only after both preferences are written, so anything the
                            // drawer reads from them during the update sees the new values.
                            fragment.activity.drawer.updateDrawerUI()
                        }
                    }
                }
            }
        }
    }
}
