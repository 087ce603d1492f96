package `in`.co.obtato.common.tools.feedback

/**
 * Shared mutable state for the feedback screen, held for the life of the process.
 */
object JCFeedBackStatics {
    /**
     * Whether subject for comment has been set or not.
     */
    var subjectSet = false

    /**
     * Subject of Comment.
     */
    var commentSubject = "Piping Calculators"

    /**
     * User Name of the app user.
     */
    var userName = ""

    /**
     * User Email Id of the app user.
     */
    var userEmail = ""

    /**
     * Thank you message.
     */
    var thankYouMessage = ""

    /**
     * Error Message.
     */
    var errorMessage = ""

    /**
     * Whether user has set the profile image or not.
     */
    var profileImageSet = false
}
