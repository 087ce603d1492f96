package `in`.co.obtato.common.mainframe.simpletitleslist

object JCSimpleTitlesListData {
    // Variable to save first visible item and position from list. This is used to preserve list position
    internal var simpleTitlesIndex = 0
    internal var simpleTitlesFirstVisibleIndex = 0
    /**
     * Sets both saved values back to zero so the list next opens at its first item.
     */
    internal fun resetSimpleTitlesListIndex() {
        // Reset simple titles list index and first visible index.
        simpleTitlesIndex = 0
        simpleTitlesFirstVisibleIndex = 0
    }
}
