/*
 * Builds the feedback screen: name and email fields, a fixed subject line, a multi-line feedback
 * box, and Cancel and Send buttons. Every displayed value, error flag and dialog setting is read
 * from the view model on each recomposition, and every edit goes back through that view model's
 * setters. Send calls sendFeedback, and any dialog that follows is driven by view model fields
 * such as showDialog and dialogTitle. Confirming the dialog first saves the name and email. It
 * returns to the parent fragment only when the title is "Thank you.", and then hides the dialog.
 */
package `in`.co.obtato.common.tools.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCAlertDialog
import `in`.co.obtato.common.composables.JCStringInputTextField
import `in`.co.obtato.common.composables.M3ElevatedButtonWithIcon
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * The view model is passed as a Lazy and only resolved when Content first reads viewModel.value.
 * The fragment is used only for its activity, which the navigation and save helpers need.
 */
internal class FeedBackContent(
    private val viewModel: Lazy<JCFeedBackViewModel>,
    private val fragment: JCFeedBackFragment,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
        ) {
            // initialText seeds the field from the view model, and each input is passed to
            // setuserName. The field shows the fixed error text while invalidName is true.
            JCStringInputTextField(
                modifier = Modifier,
                labelText = "Name",
                placeHolderText = "Name",
                initialText = viewModel.value.userName,
                leadingIcon = {},
                invalidInput = viewModel.value.invalidName,
                errorText = "Minimum 2 Characters Required.",
                getInput = { userName -> viewModel.value.setuserName(userName) },
            )
            // Works like the name field, but with userEmail, setuserEmail and the invalidEmail
            // flag.
            JCStringInputTextField(
                modifier = Modifier,
                labelText = "Email",
                placeHolderText = "Email",
                initialText = viewModel.value.userEmail,
                leadingIcon = {},
                invalidInput = viewModel.value.invalidEmail,
                errorText = "Invalid Email ID",
                getInput = { userEmail -> viewModel.value.setuserEmail(userEmail) },
            )

            // The subject is not editable here; it always comes from
            // JCFeedBackStatics.commentSubject.
            Text(
                text = "Subject: ${JCFeedBackStatics.commentSubject}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )

            // weight(1f) lets this box take whatever height the Column has left after the other
            // rows, so the button row sits at the bottom. The value is bound to userComments, so
            // typed text only appears once setuserComments updates it.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 0.dp,
                        end = 12.dp,
                        bottom = 6.dp,
                    )
                    .weight(weight = 1f),
                value = viewModel.value.userComments,
                isError = viewModel.value.invalidFeedback,
                label = { Text("Feedback") },
                placeholder = { Text("Feedback") },
                onValueChange = { viewModel.value.setuserComments(it) },
                supportingText = { FeedBackSupportingText(viewModel) },
                singleLine = false,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 4.dp,
                        end = 12.dp,
                        bottom = 10.dp,
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel returns to FCMainData.parentFragmentClass without sending or saving
                // anything.
                M3ElevatedButtonWithIcon(
                    title = "Cancel",
                    iconID = R.drawable.common_cancel_24dp,
                    modifier = Modifier.border(
                        width = 4.dp,
                        shape = RoundedCornerShape(50),
                        color = Color.White,
                    ),
                    onClick = {
                        FCFragmentFunctions(fragment.activity).loadFragmentByName(
                            FCMainData.parentFragmentClass)
                    }
                )
                // The weighted Spacer takes all the free width, so Cancel sits at the left edge
                // and Send at the right.
                Spacer(modifier = Modifier.weight(weight = 1f))
                M3ElevatedButtonWithIcon(
                    title = "Send",
                    iconID = R.drawable.common_email_24dp,
                    modifier = Modifier.border(
                        width = 4.dp,
                        shape = RoundedCornerShape(50),
                        color = Color.White,
                    ),
                    onClick = {
                        viewModel.value.sendFeedback()
                    }
                )
                // The dialog is only composed while showDialog is true. onDismissRequest does
                // nothing here, so the confirmation callback is the only place in this code that
                // sets showDialog to false.
                if(viewModel.value.showDialog) {
                    JCAlertDialog(
                        showIcon = viewModel.value.showAnimatedIcon,
                        dialogIconID = viewModel.value.dialogIconID,
                        dialogTitle = viewModel.value.dialogTitle,
                        dialogTitleColor = viewModel.value.dialogTitleColor,
                        dialogText = viewModel.value.dialogText,
                        dismissText = viewModel.value.dismissText,
                        confirmText = viewModel.value.confirmText,
                        showDismissButton = viewModel.value.showDismissButton,
                        showConfirmationButton = viewModel.value.showConfirmationButton,
                        onDismissRequest = { },
                        onConfirmation = {
                            JCFeedbackFunctions(fragment.activity).saveUserNameAndEmail(
                                userName = viewModel.value.userName,
                                userEmail = viewModel.value.userEmail,
                            )
                            // Leave the screen only after the success dialog
                            if(viewModel.value.dialogTitle == "Thank you.") {
                                // Navigation depends on an exact match with the literal "Thank
                                // you." title. Any other dialog keeps the user on this screen. In
                                // every case the name and email are saved before this check, and
                                // showDialog is cleared after it.
                                FCFragmentFunctions(fragment.activity).loadFragmentByName(
                                    FCMainData.parentFragmentClass)
                            }
                            viewModel.value.setshowDialog(false)
                        })
                }
            }
        }
    }
}
