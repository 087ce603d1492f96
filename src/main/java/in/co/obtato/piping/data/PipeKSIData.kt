/*
 * Looks up allowable stress values for piping materials from a fixed string table. Row 0 holds the
 * column names, and each later row is one material, in the same order as pipeMaterialSpinner. A
 * caller passes a zero-based spinner position, which is shifted by one to skip the header row.
 * getPipeSAValue rounds the temperature up to the next tabulated column and returns that cell as a
 * string. getMaterialType returns the steel type column for the same row.
 */
package `in`.co.obtato.piping.data

object PipeKSIData {
    /**
     * Columns 0 to 5 hold the id, material, steel type, minimum temperature, tensile stress and
     * yield stress. Columns 6 to 29 hold the stress for F100 through F1500, in 50-degree steps
     * from F600 onward. Any cell may be "NA", for example every temperature above F100 in row 8.
     */
    private val PIPE_KSI_CHART_313: Array<Array<String>> = arrayOf(
        arrayOf("_id","Material","Steel_Type","min_temp","Tensile_Stress","Yield_Stress","F100","F200","F300","F400","F500","F600","F650","F700","F750","F800","F850","F900","F950","F1000","F1050","F1100","F1150","F1200","F1250","F1300","F1350","F1400","F1450","F1500"),
        arrayOf("1","ASTM A53 Grade A","Ferritic","NA","48","30","16","16","16","16","16","14.8","14.5","14.4","10.7","9.3","7.9","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("2","ASTM A106 Grade A","Ferritic","NA","48","30","16","16","16","16","16","14.8","14.5","14.4","10.7","9.3","7.9","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("3","API 5L Grade A","Ferritic","NA","48","30","16","16","16","16","16","14.8","14.5","14.4","10.7","9.3","7.9","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("4","ASTM A53 Grade B","Ferritic","NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("5","ASTM A106 Grade B","Ferritic","NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("6","ASTM A333 Grade 6","Ferritic","NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("7","API 5L Grade B","Ferritic","NA","60","35","20","20","20","20","18.9","17.3","17","16.5","13","10.8","8.7","6.5","4.5","2.5","1.6","1","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("8","ASTM A333 Grade 9","Ferritic","-100","63","46","21","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA","NA"),
        arrayOf("9","ASTM A312 TP 304","Austenitic","-425","75","30","20","20","20","18.7","17.5","16.4","16.2","16","15.6","15.2","14.9","14.6","14.4","13.8","12.2","9.7","7.7","6","4.7","3.7","2.9","2.3","1.8","1.4"),
        arrayOf("10","ASTM A312 TP 304L","Austenitic","NA","70","25","16.7","16.7","16.7","15.8","14.8","14","13.7","13.5","13.3","13","12.8","11.9","9.9","7.8","6.3","5.1","4","3.2","2.6","2.1","1.7","1.1","1","0.9"),
        arrayOf("11","ASTM A312 TP 304H","Austenitic","-325","75","30","20","20","20","18.7","17.5","16.4","16.2","16","15.6","15.2","14.9","14.6","14.4","13.8","12.2","9.7","7.7","6","4.7","3.7","2.9","2.3","1.8","1.4"),
        arrayOf("12","ASTM A312 TP 316","Austenitic","-425","75","30","20","20","20","19.3","17.9","17","16.7","16.3","16.1","15.9","15.7","15.5","15.4","15.3","14.5","12.4","9.8","7.4","5.5","4.1","3.1","2.3","1.7","1.3"),
        arrayOf("13","ASTM A312 TP 316L","Austenitic","-425","70","25","16.7","16.7","16.7","15.5","14.4","13.5","13.2","12.9","12.6","12.4","12.1","11.8","11.5","11.2","10.8","10.2","8.8","6.4","4.7","3.5","2.5","1.8","1.3","1"),
        arrayOf("14","ASTM A312 TP 316H","Austenitic","-325","75","30","20","20","20","19.3","17.9","17","16.7","16.3","16.1","15.9","15.7","15.5","15.4","15.3","14.5","12.4","9.8","7.4","5.5","4.1","3.1","2.3","1.7","1.3"),
        arrayOf("15","ASTM A312 TP 317","Austenitic","-325","75","30","20","20","20","19.3","17.9","17","16.7","16.3","16.1","15.9","15.7","15.5","15.4","15.3","14.5","12.4","9.8","7.4","5.5","4.1","3.1","2.3","1.7","1.3"),
        arrayOf("16","ASTM A312 TP347","Austenitic","-425","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","12.1","9.1","6.1","4.4","3.3","2.2","1.5","1.2","0.9","0.8"),
        arrayOf("17","ASTM A312 TP348","Austenitic","-325","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","12.1","9.1","6.1","4.4","3.3","2.2","1.5","1.2","0.9","0.8"),
        arrayOf("18","ASTM A312 TP347H","Austenitic","-325","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","17.1","14.2","10.5","7.9","5.9","4.4","3.2","2.5","1.8","1.3"),
        arrayOf("19","ASTM A312 TP348H","Austenitic","-325","75","30","20","20","20","20","19.9","19.3","19","18.6","18.5","18.4","18.2","18.1","18.1","18","17.1","14.2","10.5","7.9","5.9","4.4","3.2","2.5","1.8","1.3")
    )

    /**
     * Position p in this list names the material in table row p + 1, so the two arrays must be
     * kept in the same order and length.
     */
    val pipeMaterialSpinner: Array<String> = arrayOf("ASTM A53 Grade A", "ASTM A106 Grade A",
        "API 5L Grade A", "ASTM A53 Grade B", "ASTM A106 Grade B", "ASTM A333 Grade 6",
        "API 5L Grade B", "ASTM A333 Grade 9", "ASTM A312 TP 304", "ASTM A312 TP 304L",
        "ASTM A312 TP 304H", "ASTM A312 TP 316", "ASTM A312 TP 316L", "ASTM A312 TP 316H",
        "ASTM A312 TP 317", "ASTM A312 TP 347", "ASTM A312 TP 348", "ASTM A312 TP 347H",
        "ASTM A312 TP 348H")

    /**
     * Returns the cell as text rather than a number, so the caller must handle "NA", which can
     * come either from the table or from a temperature above 1500. Example: tempF 620 and position
     * 3 give row 4. 620 is above 600 and at most 650, so the method picks column 12 and returns
     * "17".
     */
    fun getPipeSAValue(tempF: Double, mocSpinnerPosition: Int): String {
        var dbTemperature: Double = tempF
        // Adds one because row 0 holds the column names. Any position outside 0 to 18 makes the
        // lookup below throw ArrayIndexOutOfBoundsException.
        val mMocSpinnerPos = mocSpinnerPosition + 1
        var temperatureCol = 6
        // Every temperature at or below 100, negatives included, uses the F100 column; the table's
        // minimum temperature column is not checked. Each branch picks the first tabulated
        // temperature that is at least the input, so 101 maps to the F200 column.
        if (dbTemperature <= 100) { // for 100F
            temperatureCol = 6
        } else if (dbTemperature <= 200){ // for 200 F
            temperatureCol = 7
        } else if (dbTemperature <= 300) { // for 300 F
            temperatureCol = 8
        } else if (dbTemperature <= 400) { // for 400 F
            temperatureCol = 9
        } else if (dbTemperature <= 500) { // for 500 F
            temperatureCol = 10
        } else if (dbTemperature <= 600) { // for 600 F
            temperatureCol = 11
        } else if (dbTemperature <= 650) { // for 650 F
            temperatureCol = 12
        } else if (dbTemperature <= 700) { // for 700 F
            temperatureCol = 13
        } else if (dbTemperature <= 750) { // for 750 F
            temperatureCol = 14
        } else if (dbTemperature <= 800) { // for 800 F
            temperatureCol = 15
        } else if (dbTemperature <= 850) { // for 850 F
            temperatureCol = 16
        } else if (dbTemperature <= 900) { // for 900 F
            temperatureCol = 17
        } else if (dbTemperature <= 950) { // for 950 F
            temperatureCol = 18
        } else if (dbTemperature <= 1000) { // for 1000 F
            temperatureCol = 19
        } else if (dbTemperature <= 1050) { // for 1050 F
            temperatureCol = 20
        }else if (dbTemperature <= 1100) { // for 1100 F
            temperatureCol = 21
        } else if (dbTemperature <= 1150) { // for 1150 F
            temperatureCol = 22
        } else if (dbTemperature <= 1200) { // for 1200 F
            temperatureCol = 23
        } else if (dbTemperature <= 1250) { // for 1250 F
            temperatureCol = 24
        } else if (dbTemperature <= 1300) { // for 1300 F
            temperatureCol = 25
        } else if (dbTemperature <= 1350) { // for 1350 F
            temperatureCol = 26
        } else if (dbTemperature <= 1400) { // for 1400 F
            temperatureCol = 27
        } else if (dbTemperature <= 1450) { // for 1450 F
            temperatureCol = 28
        } else if (dbTemperature <= 1500) { // for 1500 F
            temperatureCol = 29
        } else {
            return "NA"
        }

        // The row comes from the shifted spinner position and the column from the chain above.
        return PIPE_KSI_CHART_313[mMocSpinnerPos][temperatureCol]
    }

    /**
     * Uses the same one-row shift as getPipeSAValue and reads column 2. Position 8 reads row 9 and
     * returns "Austenitic", and positions 0 through 7 return "Ferritic".
     */
    fun getMaterialType(mocSpinnerPosition: Int): String {
        return PIPE_KSI_CHART_313[mocSpinnerPosition + 1][2]
    }
}
