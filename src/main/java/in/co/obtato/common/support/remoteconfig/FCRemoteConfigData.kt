package `in`.co.obtato.common.support.remoteconfig

/**
 * Holds the values last read from remote config in process-wide mutable fields, and the initial
 * values below apply until the first fetch completes.
 */
object FCRemoteConfigData {
    /* Remote message related parameters */
    var messageClickable = false
    var messageFreeViewable = false
    var messagePaidViewable = false
    var messageLink = "https://www.app-homepage.example"
    var remoteMessage = "Welcome!! Please provide your feedback/suggestions using feedback form."
    var remoteFestival = "none"
    /**
     * "0" parses to 0, which keeps the update button hidden.
     */
    var remoteLatestVersion = "0"

}
