/*
 * Holds the drawing resource, the text size and the parallel per-entry arrays that
 * getDimensionedBitmap reads by index.
 */
package `in`.co.obtato.piping.dimensions

class JCDimImageData {
    internal var imageResource = -1
    internal var dimTextSize = 30
    internal var dimensions = arrayOf("NA")
    internal var xLocations = arrayOf(0)
    internal var yLocations = arrayOf(0)
    internal var anchorLocations = arrayOf(0)
    internal var directions = arrayOf(0)
}
