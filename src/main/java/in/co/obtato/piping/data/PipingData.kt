/*
 * Keeps fixed reference tables for pipe and flange sizing in one singleton, plus two small lookups
 * that turn a flange rating and face type, or a nominal diameter and flange thickness, into a
 * constant. The plain arrays line up by position. A slot in POD matches the same slot in each of
 * the first four FOD rows. A material name in WJQFM matches its factor in WJQFVF. A temperature in
 * CYTS matches the entries at the same index in CYFS and CYAS. THICKNESS_CHART and KSI_CHART_313
 * store every cell as text, with row 0 naming the columns and "NA" where a value is absent, so any
 * numeric use must parse the strings and handle "NA" first. Code here never writes to the arrays,
 * and both functions read only their arguments, so no call order is involved.
 */
package `in`.co.obtato.piping.data

/**
 * As a Kotlin object, a single shared instance is created on first access. Its vals are raw
 * arrays, so a caller that writes into one changes it for every other reader. Lookups go by
 * position. For example, index 5 of POD is 90 and index 5 of the first FOD row is 190. Index 1 of
 * WJQFM, "API 5L ERW", pairs with 0.85 in WJQFVF. In the charts the header row gives column
 * positions. In THICKNESS_CHART, "S40" is index 8, so the NPS 2 row yields "3.91". In
 * KSI_CHART_313, "F650" is index 12. The nps column holds text such as "1 1/2", not a number.
 */
object PipingData {

    /** Pipe outside diameters (POD) in mm */
    val POD = intArrayOf(
        22, 27, 34, 48, 60, 90, 114,
        168, 220, 274, 324, 356, 406,
        458, 508, 610, 660, 711, 762,
        813, 864, 914, 965, 1016, 1067,
        1118, 1168, 1219, 1270, 1321,
        1372, 1422, 1473, 1524
    )

    /** Flange outside diameters in mm, one row per flange rating */
    val FOD = arrayOf(
        intArrayOf(90, 100, 110, 125, 150, 190, 230,
            280, 345, 405, 485, 535, 595,
            635, 700, 815, 870, 925, 985,
            1060, 1110, 1170, 1240, 1290, 1345,
            1405, 1455, 1510, 1570, 1625,
            1685, 1745, 1805, 1855),
        intArrayOf(95, 115, 125, 155, 165, 210, 255,
            320, 380, 445, 520, 585, 650,
            710, 775, 915, 970, 1035, 1090,
            1150, 1205, 1270, 1170, 1240, 1290,
            1355, 1415, 1465, 1530, 1580,
            1660, 1710, 1760, 1810),
        intArrayOf(95, 115, 125, 155, 165, 210, 255,
            320, 380, 445, 520, 585, 650,
            710, 775, 915, 970, 1035, 1090,
            1150, 1205, 1270, 1205, 1270, 1320,
            1385, 1440, 1510, 1570, 1620,
            1700, 1755, 1805, 1885),
        intArrayOf(95, 115, 125, 155, 165, 210, 275,
            355, 420, 510, 560, 605, 685,
            745, 815, 940, 1015, 1075, 1130,
            1195, 1245, 1315, 1270, 1320, 1405,
            1455, 1510, 1595, 1670, 1720,
            1780, 1855, 1905, 1995),
        intArrayOf(120, 130, 150, 180, 215, 240, 290,
            380, 470, 545, 610, 640, 705,
            785, 855, 1040, 1085, 1170, 1230,
            1315, 1395, 1460, 1460, 1510, 1560,
            1650, 1650, 1735, 1785, 0, 0, 0, 0, 0, 0)
    )

    /** Pipe material names */
    val WJQFM = arrayOf(
        "API 5L Seamless", "API 5L ERW", "API 5L EFW", "API 5L FBW",
        "A53 Seamless", "A53 ERW", "A53\tFBW", "A106 Seamless",
        "A134 EFW", "A135 ERW", "A139 EFW", "A333 Seamless", "A333 ERW",
        "A369 Seamless", "A312 Seamless", "A312 EFW-Double Seam", "A312 EFW-Single Seam"
    )

    /** SW Flange dimension labels (row 0) and keys (row 1) */
    val SWFlangeDim = arrayOf(
        arrayOf("Outside Diameter of Flange : 0", "Diameter of Bolt Circle : W",
            "Diameter of Bolt Holes : Inch", "Number of Bolts", "Diameter of Bolts : Inch",
            "Minimum Flange Thickness : tf", "Length Through Hub : Y", "Minimum Bore : B",
            "Diameter of Hub : X"),
        arrayOf("a", "b", "c", "d", "e", "f", "g", "h", "i")
    )

    /** Weld Joint Factors for 17 pipe types */
    val WJQFVF = doubleArrayOf(
        1.0, 0.85, 0.95, 0.6, 1.0, 0.85, 0.6, 1.0, 0.85,
        0.85, 0.8, 1.0, 0.85, 1.0, 1.0, 0.85, 0.8
    )

    /** Temperatures (°C) of the coefficient Y table */
    val CYTS = intArrayOf(482, 510, 538, 566, 593, 621)

    /** Coefficient Y for ferritic steels */
    val CYFS = doubleArrayOf(0.4, 0.5, 0.7, 0.7, 0.7, 0.7)

    /** Coefficient Y for austenitic steels */
    val CYAS = doubleArrayOf(0.4, 0.4, 0.4, 0.4, 0.5, 0.7)

    /** Raised face values per flange rating */
    val RAISED_FACE = intArrayOf(2, 2, 7, 7, 7)

    /**
     * Pipe wall thickness table.
     * Row 0: column headers; rows 1+: one row per nominal pipe size.
     */
    val THICKNESS_CHART = arrayOf(
        // header
        arrayOf("_id", "nps", "ns", "pod", "S10", "S20", "S30", "STD", "S40", "S60",
            "XS", "S80", "S100", "S120", "S140", "S160", "XXS",
            "5ST", "5SW", "10ST", "10SW", "40ST", "40SW", "80ST", "80SW"),
        // row 4 ("4") NPS=1/2
        arrayOf("4",    "1/2",   "15",   "21.34", "2.11","NA",  "2.41","2.77","2.77","NA",  "3.73","3.73","NA","NA","NA","4.77","7.47", "1.65","0.8",  "2.11","1",    "2.77","1.27","3.73","1.62"),
        // row 5 NPS=3/4
        arrayOf("5",    "3/4",   "20",   "26.67", "2.11","NA",  "2.41","2.87","2.87","NA",  "3.91","3.91","NA","NA","NA","5.56","7.82", "1.65","1.02", "2.11","1.28", "2.87","1.69","3.91","2.2"),
        // row 6 NPS=1
        arrayOf("6",    "1",     "25",   "33.4",  "2.77","NA",  "2.9", "3.38","3.38","NA",  "4.55","4.55","NA","NA","NA","6.35","9.09", "1.65","1.29", "2.77","2.09", "3.38","2.5", "4.55","3.24"),
        // row 8 NPS=1.5
        arrayOf("8",    "1 1/2", "40",   "48.26", "2.77","NA",  "3.18","3.68","3.68","NA",  "5.08","5.08","NA","NA","NA","7.14","10.16","1.65","1.9",  "2.77","3.11", "3.68","4.05","5.08","5.41"),
        // row 9 NPS=2
        arrayOf("9",    "2",     "50",   "60.32", "2.77","NA",  "3.18","3.91","3.91","NA",  "5.54","5.54","NA","NA","NA","8.74","11.07","1.65","2.39", "2.77","3.93", "3.91","5.44","5.54","7.48"),
        // row 10 NPS=2.5
        arrayOf("10",   "2 1/2", "65",   "73.02", "3.05","NA",  "4.78","5.16","5.16","NA",  "7.01","7.01","NA","NA","NA","9.52","14.02","2.11","3.69", "3.05","5.26", "5.16","8.63","7.01","11.41"),
        // row 11 NPS=3
        arrayOf("11",   "3",     "80",   "88.9",  "3.05","NA",  "4.78","5.49","5.49","NA",  "7.62","7.62","NA","NA","NA","11.12","15.24","2.11","4.52","3.05","6.46", "5.49","11.29","7.62","15.27"),
        // row 13 NPS=4
        arrayOf("13",   "4",     "100",  "114.3", "3.05","NA",  "4.78","6.02","6.02","NA",  "8.56","8.56","NA","11.12","NA","13.49","17.12","2.11","5.84","3.05","8.37", "6.02","16.08","8.56","22.32"),
        // row 14 NPS=5
        arrayOf("14",   "5",     "125",  "141.3", "3.4", "NA",  "NA",  "6.55","6.55","NA",  "9.52","9.52","NA","12.7","NA","15.87","19.05","2.77","9.46","3.4","11.56","6.55","21.77","9.53","30.97"),
        // row 15 NPS=6
        arrayOf("15",   "6",     "150",  "168.3", "3.4", "NA",  "NA",  "7.11","7.11","NA",  "10.97","10.97","NA","14.27","NA","18.26","21.95","2.77","11.31","3.4","13.83","7.11","28.26","10.97","42.56"),
        // row 16 NPS=8
        arrayOf("16",   "8",     "200",  "219.1", "3.76","6.35","7.04","8.18","8.18","10.31","12.7","12.7","15.08","18.26","20.63","23.01","22.22","2.77","14.78","3.76","19.97","8.18","42.55","12.7","64.64"),
        // row 17 NPS=10
        arrayOf("17",   "10",    "250",  "273",   "4.19","6.35","7.8","9.27","9.27","12.7","12.7","15.08","18.26","21.44","25.4","28.57","25.4","3.4","22.61","4.19","27.79","9.27","60.31","12.7","81.56"),
        // row 18 NPS=12
        arrayOf("18",   "12",    "300",  "323.9", "4.57","6.35","8.38","9.52","10.31","14.27","12.7","17.47","21.44","25.4","28.57","33.32","25.4","3.96","31.25","4.57","35.99","9.53","73.88","12.7","97.47"),
        // row 19 NPS=14
        arrayOf("19",   "14",    "350",  "355.6", "6.35","7.92","9.53","9.52","11.12","15.09","12.7","19.05","23.82","27.79","31.75","35.71","NA","3.96","34.34","4.78","41.36","9.53","81.33","12.7","107.4"),
        // row 20 NPS=16
        arrayOf("20",   "16",    "400",  "406.4", "6.35","7.92","9.53","9.52","12.7","16.66","12.7","21.44","26.19","30.96","36.52","40.49","NA","4.19","41.56","4.78","47.34","9.53","93.27","12.7","123.31"),
        // row 21 NPS=18
        arrayOf("21",   "18",    "450",  "457.2", "6.35","7.92","11.13","9.52","14.27","19.05","12.7","23.82","29.36","34.92","39.67","45.24","NA","4.19","46.79","4.78","53.31","9.53","NA","12.7","NA"),
        // row 22 NPS=20
        arrayOf("22",   "20",    "500",  "508",   "6.35","9.53","12.7","9.52","15.08","20.62","12.7","26.19","32.54","38.1","44.45","50.01","NA","4.78","59.32","5.54","68.65","9.53","117.15","12.7","155.13"),
        // row 23 NPS=22
        arrayOf("23",   "22",    "550",  "558.8", "6.35","9.53","12.7","9.52","15.87","22.22","12.7","28.57","34.92","41.27","47.62","53.97","NA","4.78","65.33","5.54","75.62","NA","NA","NA","NA"),
        // row 24 NPS=24
        arrayOf("24",   "24",    "600",  "609.6", "6.35","9.53","12.7","9.52","17.47","24.61","12.7","30.96","38.89","46.02","52.37","59.54","NA","5.54","82.58","6.35","94.53","9.53","141.12","12.7","187.07"),
        // row 25 NPS=26
        arrayOf("25",   "26",    "650",  "660.4", "7.92","12.7","NA","9.52","NA","NA","12.7","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA"),
        // row 26 NPS=28
        arrayOf("26",   "28",    "700",  "711.2", "7.92","12.7","15.88","9.52","NA","NA","12.7","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA"),
        // row 27 NPS=30
        arrayOf("27",   "30",    "750",  "762",   "7.92","12.7","15.88","9.52","NA","NA","12.7","NA","NA","NA","NA","NA","NA","6.35","118.34","7.92","147.29","NA","NA","NA","NA"),
        // row 28 NPS=32
        arrayOf("28",   "32",    "800",  "812.8", "7.92","12.7","15.88","9.52","17.47","NA","12.7","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA"),
        // row 29 NPS=34
        arrayOf("29",   "34",    "850",  "863.6", "7.92","12.7","15.88","9.52","17.47","NA","12.7","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA"),
        // row 30 NPS=36
        arrayOf("30",   "36",    "900",  "914.4", "7.92","12.7","15.88","9.52","19.05","NA","12.7","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA"),
        // row 31 NPS=40
        arrayOf("31",   "40",    "1000", "1016",  "NA",  "NA",  "NA",  "9.53","NA",  "NA",  "12.7","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA")
    )

    /** Allowable stress chart (ksi) by material and temperature (°F) */
    val KSI_CHART_313 = arrayOf(
        // header
        arrayOf("_id","Material","Steel_Type","min_temp","Tensile_Stress","Yield_Stress",
            "F100","F200","F300","F400","F500","F600","F650","F700","F750",
            "F800","F850","F900","F950","F1000","F1050","F1100","F1150","F1200","F1250",
            "F1300","F1350","F1400","F1450","F1500"),
        arrayOf("1",  "ASTM A53 Grade A",     "Ferritic",  "NA","48","30","16","16","16","16","16","14.8","14.5","14.4","10.7","9.3","7.9","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("2",  "ASTM A106 Grade A",    "Ferritic",  "NA","48","30","16","16","16","16","16","14.8","14.5","14.4","10.7","9.3","7.9","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("3",  "API 5L Grade A",       "Ferritic",  "NA","48","30","16","16","16","16","16","14.8","14.5","14.4","10.7","9.3","7.9","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("4",  "ASTM A53 Grade B",     "Ferritic",  "NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("5",  "ASTM A106 Grade B",    "Ferritic",  "NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("6",  "ASTM A333 Grade 6",    "Ferritic",  "NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("7",  "API 5L Grade B",       "Ferritic",  "NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("8",  "ASTM A333 Grade 9",    "Ferritic",  "-100","63","46","21","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("9",  "ASTM A312 TP 304",     "Austenitic","-425","75","30","20","20","20","18.7","17.5","16.4","16.2","16","15.6","15.2","14.9","14.6","14.4","13.8","12.2","9.7","7.7","6","4.7","3.7","2.9","2.3","1.8","1.4"),
        arrayOf("10", "ASTM A312 TP 304L",    "Austenitic","NA","70","25","16.7","16.7","16.7","15.8","14.8","14","13.7","13.5","13.3","13","12.8","11.9","9.9","7.8","6.3","5.1","4","3.2","2.6","2.1","1.7","1.1","1","0.9"),
        arrayOf("11", "ASTM A312 TP 304H",    "Austenitic","-325","75","30","20","20","20","18.7","17.5","16.4","16.2","16","15.6","15.2","14.9","14.6","14.4","13.8","12.2","9.7","7.7","6","4.7","3.7","2.9","2.3","1.8","1.4"),
        arrayOf("12", "ASTM A312 TP 316",     "Austenitic","-425","75","30","20","20","20","19.3","17.9","17","16.7","16.3","16.1","15.9","15.7","15.5","15.4","15.3","14.5","12.4","9.8","7.4","5.5","4.1","3.1","2.3","1.7","1.3"),
        arrayOf("13", "ASTM A312 TP 316L",    "Austenitic","-425","70","25","16.7","16.7","16.7","15.5","14.4","13.5","13.2","12.9","12.6","12.4","12.1","11.8","11.5","11.2","10.8","10.2","8.8","6.4","4.7","3.5","2.5","1.8","1.3","1"),
        arrayOf("14", "ASTM A312 TP 316H",    "Austenitic","-325","75","30","20","20","20","19.3","17.9","17","16.7","16.3","16.1","15.9","15.7","15.5","15.4","15.3","14.5","12.4","9.8","7.4","5.5","4.1","3.1","2.3","1.7","1.3"),
        arrayOf("15", "ASTM A312 TP 317",     "Austenitic","-325","75","30","20","20","20","19.3","17.9","17","16.7","16.3","16.1","15.9","15.7","15.5","15.4","15.3","14.5","12.4","9.8","7.4","5.5","4.1","3.1","2.3","1.7","1.3"),
        arrayOf("16", "ASTM A312 TP347",      "Austenitic","-425","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","12.1","9.1","6.1","4.4","3.3","2.2","1.5","1.2","0.9","0.8"),
        arrayOf("17", "ASTM A312 TP348",      "Austenitic","-325","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","12.1","9.1","6.1","4.4","3.3","2.2","1.5","1.2","0.9","0.8"),
        arrayOf("18", "ASTM A312 TP347H",     "Austenitic","-325","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","17.1","14.2","10.5","7.9","5.9","4.4","3.2","2.5","1.8","1.3"),
        arrayOf("19", "ASTM A312 TP348H",     "Austenitic","-325","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","17.1","14.2","10.5","7.9","5.9","4.4","3.2","2.5","1.8","1.3")
    )

    /** F-value by flange rating and face type */
    fun getFValue(rating: String, facetype: String): Double = when {
        // Face types are tested in order with exact, case-sensitive string equality, so "raised
        // face" or a value with trailing spaces falls through to the else branch and yields 0.0.
        // The rating is also compared as text. Only the strings "150" and "300" give 2.0, and
        // every other rating, including "600", "Class 150" or an empty string, gives 7.0. These
        // are the same two values RAISED_FACE holds, but this function does not read that array.
        facetype == "Raised Face"      -> if (rating == "150"||rating == "300") 2.0 else 7.0
        // Returns the same 0.0 as the else branch, so a caller cannot tell a flat face from an
        // unrecognised face type by the result alone. The rating argument is ignored here.
        facetype == "Flat Face"        -> 0.0
        // Tongue and groove gives a constant 3.5 whatever the rating, for example 3.5 for both
        // "150" and "2500".
        facetype == "Tongue and Groove"-> 3.5
        else                           -> 0.0
    }

    /** Value by nominal pipe diameter and flange thickness */
    fun getPTFT(npd: Double, tf: Double): Double = when {
        // Branches are checked top to bottom, and the diameter is tested before the thickness. For
        // any npd up to and including 18.0 the result is 3.0 and tf has no effect. For example,
        // npd 12.0 with tf 80.0 still returns 3.0. A NaN npd fails every npd comparison and drops
        // through to the thickness checks.
        npd <= 18.0 -> 3.0
        // Covers npd above 18.0 up to and including 24.0, for example npd 20.0 gives 5.0
        // regardless of tf. The bound is inclusive, so exactly 24.0 lands here rather than in the
        // thickness branches.
        npd <= 24.0 -> 5.0
        // Only reached when npd is above 24.0 (or NaN). From here the result depends on tf alone,
        // using inclusive upper bounds. For example, npd 30.0 with tf 25.0 returns 3.0, while tf
        // 25.01 moves to the next branch. A zero or negative tf also satisfies this test and
        // returns 3.0.
        tf  <= 25.0 -> 3.0
        // Covers tf above 25.0 up to and including 50.0 for large diameters. For example, npd 36.0
        // with tf 40.0 returns 5.0, the same value the 18 to 24 diameter band gives without
        // looking at thickness.
        tf  <= 50.0 -> 5.0
        // Covers tf above 50.0 up to and including 75.0, giving 8.0, for example npd 30.0 with tf
        // 60.0. Anything thicker than 75.0 falls to the final branch and returns 10.0. So does a
        // NaN tf, because every comparison with NaN is false.
        tf  <= 75.0 -> 8.0
        else        -> 10.0
    }
}
