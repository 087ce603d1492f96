/*
 * Holds a fixed chart of pipe materials with their steel type, minimum temperature, tensile and
 * yield figures and allowable stress at tabulated temperatures from 100 to 1500 °F. The chart is
 * read only through static lookups keyed by a spinner position. The public pipeMaterialSpinner
 * array supplies the labels in the same order as the chart rows. A caller shows those labels,
 * takes the selected position and passes it to getPipeSAValue or getMaterialType, and both add one
 * to skip the header row. Every cell is a string and missing data is the literal "NA", so nothing
 * is parsed here and callers must handle that text.
 */
package in.co.obtato.piping.calculators;

/**
 * Has no instance state; every member is static, and no code here writes to the chart after
 * initialization.
 */
public class PipeKSIData {

    /**
     * Row 0 names the columns and rows 1 to 19 hold one material each. Index 0 is the row id, 1
     * the material name, 2 the steel type, 3 the minimum temperature, 4 and 5 tensile and yield
     * stress, and 6 through 29 the allowable stress for the limits F100 to F1500. Those limits are
     * spaced 100 apart up to 600 and 50 apart after that. The row id equals the row index, so
     * position p in pipeMaterialSpinner sits at row p + 1.
     */
    private static final String[][] PIPE_KSI_CHART_313 =
            {
                    {
                            "_id", "Material", "Steel_Type", "min_temp", "Tensile_Stress",
                            "Yield_Stress", "F100", "F200", "F300", "F400", "F500", "F600", "F650",
                            "F700", "F750", "F800", "F850", "F900", "F950", "F1000", "F1050",
                            "F1100", "F1150", "F1200", "F1250", "F1300", "F1350", "F1400", "F1450",
                            "F1500",
                    },
                    {
                            "1", "ASTM A53 Grade A", "Ferritic", "NA", "48", "30", "16", "16", "16",
                            "16", "16", "14.8", "14.5", "14.4", "10.7", "9.3", "7.9", "6.5", "4.5",
                            "2.5", "1.6", "1", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },

                    {
                            "2", "ASTM A106 Grade A", "Ferritic", "NA", "48", "30", "16", "16", "16",
                            "16", "16", "14.8", "14.5", "14.4", "10.7", "9.3", "7.9", "6.5", "4.5",
                            "2.5", "1.6", "1", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },
                    {
                            "3", "API 5L Grade A", "Ferritic", "NA", "48", "30", "16", "16", "16",
                            "16", "16", "14.8", "14.5", "14.4", "10.7", "9.3", "7.9", "6.5", "4.5",
                            "2.5", "1.6", "1", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },
                    {
                            "4", "ASTM A53 Grade B", "Ferritic", "NA", "60", "35", "20", "20", "20",
                            "20", "18.9", "17.3", "17", "16.5", "13", "10.8", "8.7", "6.5", "4.5",
                            "2.5", "1.6", "1", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },
                    {
                            "5", "ASTM A106 Grade B", "Ferritic", "NA", "60", "35", "20", "20", "20",
                            "20", "18.9", "17.3", "17", "16.5", "13", "10.8", "8.7", "6.5", "4.5",
                            "2.5", "1.6", "1", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },
                    {
                            "6", "ASTM A333 Grade 6", "Ferritic", "NA", "60", "35", "20", "20", "20",
                            "20", "18.9", "17.3", "17", "16.5", "13", "10.8", "8.7", "6.5", "4.5",
                            "2.5", "1.6", "1", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },
                    {
                            "7", "API 5L Grade B", "Ferritic", "NA", "60", "35", "20", "20", "20",
                            "20", "18.9", "17.3", "17", "16.5", "13", "10.8", "8.7", "6.5", "4.5",
                            "2.5", "1.6", "1", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },
                    {
                            "8", "ASTM A333 Grade 9", "Ferritic", "-100", "63", "46", "21", "NA",
                            "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                            "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                    },
                    {
                            "9", "ASTM A312 TP 304", "Austenitic", "-425", "75", "30", "20", "20",
                            "20", "18.7", "17.5", "16.4", "16.2", "16", "15.6", "15.2", "14.9",
                            "14.6", "14.4", "13.8", "12.2", "9.7", "7.7", "6", "4.7", "3.7",
                            "2.9", "2.3", "1.8", "1.4",
                    },
                    {
                            "10", "ASTM A312 TP 304L", "Austenitic", "NA", "70", "25", "16.7",
                            "16.7", "16.7", "15.8", "14.8", "14", "13.7", "13.5", "13.3", "13",
                            "12.8", "11.9", "9.9", "7.8", "6.3", "5.1", "4", "3.2", "2.6", "2.1",
                            "1.7", "1.1", "1", "0.9",
                    },
                    {
                            "11", "ASTM A312 TP 304H", "Austenitic", "-325", "75", "30", "20", "20",
                            "20", "18.7", "17.5", "16.4", "16.2", "16", "15.6", "15.2", "14.9",
                            "14.6", "14.4", "13.8", "12.2", "9.7", "7.7", "6", "4.7", "3.7",
                            "2.9", "2.3", "1.8", "1.4",
                    },
                    {
                            "12", "ASTM A312 TP 316", "Austenitic", "-425", "75", "30", "20", "20",
                            "20", "19.3", "17.9", "17", "16.7", "16.3", "16.1", "15.9", "15.7",
                            "15.5", "15.4", "15.3", "14.5", "12.4", "9.8", "7.4", "5.5", "4.1",
                            "3.1", "2.3", "1.7", "1.3",
                    },
                    {
                            "13", "ASTM A312 TP 316L", "Austenitic", "-425", "70", "25", "16.7",
                            "16.7", "16.7", "15.5", "14.4", "13.5", "13.2", "12.9", "12.6", "12.4",
                            "12.1", "11.8", "11.5", "11.2", "10.8", "10.2", "8.8", "6.4", "4.7",
                            "3.5", "2.5", "1.8", "1.3", "1",
                    },
                    {
                            "14", "ASTM A312 TP 316H", "Austenitic", "-325", "75", "30", "20", "20",
                            "20", "19.3", "17.9", "17", "16.7", "16.3", "16.1", "15.9", "15.7",
                            "15.5", "15.4", "15.3", "14.5", "12.4", "9.8", "7.4", "5.5", "4.1",
                            "3.1", "2.3", "1.7", "1.3",
                    },
                    {
                            "15", "ASTM A312 TP 317", "Austenitic", "-325", "75", "30", "20", "20",
                            "20", "19.3", "17.9", "17", "16.7", "16.3", "16.1", "15.9", "15.7",
                            "15.5", "15.4", "15.3", "14.5", "12.4", "9.8", "7.4", "5.5", "4.1",
                            "3.1", "2.3", "1.7", "1.3",
                    },
                    {
                            "16", "ASTM A312 TP347", "Austenitic", "-425", "75", "30", "20", "20",
                            "20", "20", "19.9", "19.3", "19", "18.6", "18.5", "18.4", "18.2", "18.1",
                            "18.1", "18", "12.1", "9.1", "6.1", "4.4", "3.3", "2.2", "1.5", "1.2",
                            "0.9", "0.8",
                    },
                    {
                            "17", "ASTM A312 TP348", "Austenitic", "-325", "75", "30", "20", "20",
                            "20", "20", "19.9", "19.3", "19", "18.6", "18.5", "18.4", "18.2", "18.1",
                            "18.1", "18", "12.1", "9.1", "6.1", "4.4", "3.3", "2.2", "1.5", "1.2",
                            "0.9", "0.8",
                    },
                    {
                            "18", "ASTM A312 TP347H", "Austenitic", "-325", "75", "30", "20", "20",
                            "20", "20", "19.9", "19.3", "19", "18.6", "18.5", "18.4", "18.2", "18.1",
                            "18.1", "18", "17.1", "14.2", "10.5", "7.9", "5.9", "4.4", "3.2", "2.5",
                            "1.8", "1.3",
                    },
                    {
                            "19", "ASTM A312 TP348H", "Austenitic", "-325", "75", "30", "20", "20",
                            "20", "20", "19.9", "19.3", "19", "18.6", "18.5", "18.4", "18.2", "18.1",
                            "18.1", "18", "17.1", "14.2", "10.5", "7.9", "5.9", "4.4", "3.2", "2.5",
                            "1.8", "1.3",
                    },
            };

    /**
     * Labels must stay in the same order as chart rows 1 to 19, because the lookups use only the
     * selected position and never compare this text with column 1. Inserting a material means
     * inserting it at the same place in both arrays.
     */
    public static final String[] pipeMaterialSpinner={"ASTM A53 Grade A", "ASTM A106 Grade A",
            "API 5L Grade A", "ASTM A53 Grade B", "ASTM A106 Grade B", "ASTM A333 Grade 6",
            "API 5L Grade B", "ASTM A333 Grade 9","ASTM A312 TP 304","ASTM A312 TP 304L","ASTM A312 TP 304H",
            "ASTM A312 TP 316","ASTM A312 TP 316L","ASTM A312 TP 316H",
            "ASTM A312 TP 317","ASTM A312 TP 347","ASTM A312 TP 348","ASTM A312 TP 347H","ASTM A312 TP 348H"};


    /**
     * Returns the allowable stress cell for a design temperature (°F) and a material as shown in
     * pipeMaterialSpinner, or "NA" above 1500. Cells inside the range may also be "NA" (the row
     * for pipeMaterialSpinner position 7 has a value only under F100), so callers must check the
     * string before parsing it.
     */
    public static String getPipeSAValue(double designTemp, int materialSpinnerPos)
    {
        // Stays "NA" when the temperature is above 1500 or is NaN, since every comparison with NaN
        // is false and the lookup block is skipped.
        String returnValue = "NA";

        // Plus one skips the header row; a position outside 0 to 18 indexes past the chart and
        // throws ArrayIndexOutOfBoundsException.
        int rowIndex = materialSpinnerPos + 1;
        // Any temperature that enters the block below overwrites this, so the 6 only keeps the
        // variable assigned on every path.
        int colIndex = 6;
        // Above 1500 the lookup is skipped and "NA" is returned.
        if (designTemp <= 1500) {
            // Picks the first column whose temperature limit is at or above designTemp, so values
            // round up to the next tabulated temperature with no interpolation. For example, 650
            // maps to column 12 (F650) while 650.1 maps to column 13 (F700). Zero or negative
            // temperatures fall into column 6 (F100).
            if (designTemp <= 100) { colIndex=6; }
            else if (designTemp <= 200) { colIndex=7; }
            else if (designTemp <= 300) { colIndex=8; }
            else if (designTemp <= 400) { colIndex=9; }
            else if (designTemp <= 500) { colIndex=10; }
            else if (designTemp <= 600) { colIndex=11; }
            else if (designTemp <= 650) { colIndex=12; }
            else if (designTemp <= 700) { colIndex=13; }
            else if (designTemp <= 750) { colIndex=14; }
            else if (designTemp <= 800) { colIndex=15; }
            else if (designTemp <= 850) { colIndex=16; }
            else if (designTemp <= 900) { colIndex=17; }
            else if (designTemp <= 950) { colIndex=18; }
            else if (designTemp <= 1000) {colIndex=19; }
            else if (designTemp <= 1050) { colIndex=20; }
            else if (designTemp <= 1100) {colIndex=21; }
            else if (designTemp <= 1150) { colIndex=22; }
            else if (designTemp <= 1200) { colIndex=23; }
            else if (designTemp <= 1250) { colIndex=24; }
            else if (designTemp <= 1300) { colIndex=25; }
            else if (designTemp <= 1350) { colIndex=26; }
            else if (designTemp <= 1400) { colIndex=27; }
            else if (designTemp <= 1450) { colIndex=28; }
            else if (designTemp <= 1500) { colIndex=29; }
            // Example: position 3 (ASTM A53 Grade B, row 4) at 450 °F selects column 10 and
            // returns "18.9". Position 7 (row 8) at 150 °F selects column 7 and returns "NA".
            returnValue = PIPE_KSI_CHART_313[rowIndex][colIndex];
        }
        return returnValue;
    }

    /**
     * Returns column 2 of the same row that getPipeSAValue reads, which for the rows shown is
     * either "Ferritic" or "Austenitic". It uses the same +1 offset and throws for positions
     * outside 0 to 18.
     */
    public static String getMaterialType(int materialSpinnerPos) {
        return PIPE_KSI_CHART_313[materialSpinnerPos+1][2];
    }
}
