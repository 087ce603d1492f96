package `in`.co.obtato.common.fcviews

//Article of the day fetched from online API
object FCArticleOfTheDayData {
    /**
     * Stays false until a response holds at least one record, and the view tests it to decide
     * whether to fetch again.
     */
    internal var articleOfTheDayFetched = false
    internal var articleOfTheDaySlug = ""
    internal var articleOfTheDayExcerpt = ""
    internal var articleOfTheDayImage = ""
    internal var articleOfTheDayTitle = ""
    internal var articleOfTheDayCategory = ""
}
