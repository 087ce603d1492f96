package `in`.co.obtato.common.support.version

/**
 * Values are process-wide and reset on each start until setupAppVersion reads the stored ones.
 */
object FCVersionData {
    var previousVersion = 0

    /**
     * The Current version of app.
     */
    var currentVersion = 14

    /**
     * The latest version of app.
     */
    var latestVersion = 14
}
