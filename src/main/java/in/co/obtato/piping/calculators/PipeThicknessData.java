/*
 * Looks up pipe outside diameters and wall thicknesses from a fixed chart indexed by nominal size
 * and schedule, and calculates a bend radius. Callers pass a zero-based size index, which each
 * chart method shifts by one to skip the header row, so getPipeSchedule, getPipeOD and
 * getPipeThickness all treat the same index as the same size. Chart cells are strings, and "NA"
 * marks a schedule that does not exist for that size. All members are static, and nothing writes
 * to the chart.
 */
package in.co.obtato.piping.calculators;

public class PipeThicknessData {

    /**
     * Row 0 holds the column labels: index 3 is the outside diameter, 4 to 16 are the schedules
     * S10 to XXS, and 17 to 24 are the pairs 5S/5SW, 10S/10SW, 40S/40SW and 80S/80SW. Rows 1 to 27
     * run from 1/2 to 40 inch, so a valid size index is 0 to 26; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[][] THICKNESS_CHART = new String[][]{{"_id", "nps", "ns", "pod", "S10", "S20", "S30", "STD", "S40", "S60", "XS", "S80", "S100", "S120", "S140", "S160","XXS","5S","5SW", "10S", "10SW", "40S", "40SW", "80S", "80SW"},
            {"4", "1/2", "15", "21.34", "2.11", "NA", "2.41", "2.77", "2.77", "NA", "3.73", "3.73", "NA", "NA", "NA", "4.77", "7.47", "1.65", "0.8", "2.11", "1", "2.77", "1.27", "3.73", "1.62"},
            {"5", "3/4", "20", "26.67", "2.11", "NA", "2.41", "2.87", "2.87", "NA", "3.91", "3.91", "NA", "NA", "NA", "5.56", "7.82", "1.65", "1.02", "2.11", "1.28", "2.87", "1.69", "3.91", "2.2"},
            {"6", "1", "25", "33.4", "2.77", "NA", "2.9", "3.38", "3.38", "NA", "4.55", "4.55", "NA", "NA", "NA", "6.35", "9.09", "1.65", "1.29", "2.77", "2.09", "3.38", "2.5", "4.55", "3.24"},
            {"8", "1 1/2", "40", "48.26", "2.77", "NA", "3.18", "3.68", "3.68", "NA", "5.08", "5.08", "NA", "NA", "NA", "7.14", "10.16", "1.65", "1.9", "2.77", "3.11", "3.68", "4.05", "5.08", "5.41"},
            {"9", "2", "50", "60.32", "2.77", "NA", "3.18", "3.91", "3.91", "NA", "5.54", "5.54", "NA", "NA", "NA", "8.74", "11.07", "1.65", "2.39", "2.77", "3.93", "3.91", "5.44", "5.54", "7.48"},
            {"10", "2 1/2", "65", "73.02", "3.05", "NA", "4.78", "5.16", "5.16", "NA", "7.01", "7.01", "NA", "NA", "NA", "9.52", "14.02", "2.11", "3.69", "3.05", "5.26", "5.16", "8.63", "7.01", "11.41"},
            {"11", "3", "80", "88.9", "3.05", "NA", "4.78", "5.49", "5.49", "NA", "7.62", "7.62", "NA", "NA", "NA", "11.12", "15.24", "2.11", "4.52", "3.05", "6.46", "5.49", "11.29", "7.62", "15.27"},
            {"13", "4", "100", "114.3", "3.05", "NA", "4.78", "6.02", "6.02", "NA", "8.56", "8.56", "NA", "11.12", "NA", "13.49", "17.12", "2.11", "5.84", "3.05", "8.37", "6.02", "16.08", "8.56", "22.32"},
            {"14", "5", "125", "141.3", "3.4", "NA", "NA", "6.55", "6.55", "NA", "9.52", "9.52", "NA", "12.7", "NA", "15.87","19.05", "2.77", "9.46", "3.4", "11.56", "6.55", "21.77", "9.53", "30.97"},
            {"15", "6", "150", "168.3", "3.4", "NA", "NA", "7.11", "7.11", "NA", "10.97", "10.97", "NA", "14.27", "NA", "18.26", "21.95", "2.77", "11.31", "3.4", "13.83", "7.11", "28.26", "10.97", "42.56"},
            {"16", "8", "200", "219.1", "3.76", "6.35", "7.04", "8.18", "8.18", "10.31", "12.7", "12.7", "15.08", "18.26", "20.63", "23.01","22.22", "2.77", "14.78", "3.76", "19.97", "8.18", "42.55", "12.7", "64.64"},
            {"17", "10", "250", "273", "4.19", "6.35", "7.8", "9.27", "9.27", "12.7", "12.7", "15.08", "18.26", "21.44", "25.4", "28.57", "25.4", "3.4", "22.61", "4.19", "27.79", "9.27", "60.31", "12.7", "81.56"},
            {"18", "12", "300", "323.9", "4.57", "6.35", "8.38", "9.52", "10.31", "14.27", "12.7", "17.47", "21.44", "25.4", "28.57", "33.32", "25.4", "3.96", "31.25", "4.57", "35.99", "9.53", "73.88", "12.7", "97.47"},
            {"19", "14", "350", "355.6", "6.35", "7.92", "9.53", "9.52", "11.12", "15.09", "12.7", "19.05", "23.82", "27.79", "31.75", "35.71", "NA", "3.96", "34.34", "4.78", "41.36", "9.53", "81.33", "12.7", "107.4"},
            {"20", "16", "400", "406.4", "6.35", "7.92", "9.53", "9.52", "12.7", "16.66", "12.7", "21.44", "26.19", "30.96", "36.52", "40.49", "NA", "4.19", "41.56", "4.78", "47.34", "9.53", "93.27", "12.7", "123.31"},
            {"21", "18", "450", "457.2", "6.35", "7.92", "11.13", "9.52", "14.27", "19.05", "12.7", "23.82", "29.36", "34.92", "39.67", "45.24", "NA", "4.19", "46.79", "4.78", "53.31", "9.53", "NA", "12.7", "NA"},
            {"22", "20", "500", "508", "6.35", "9.53", "12.7", "9.52", "15.08", "20.62", "12.7", "26.19", "32.54", "38.1", "44.45", "50.01", "NA", "4.78", "59.32", "5.54", "68.65", "9.53", "117.15", "12.7", "155.13"},
            {"23", "22", "550", "558.8", "6.35", "9.53", "12.7", "9.52", "15.87", "22.22", "12.7", "28.57", "34.92", "41.27", "47.62", "53.97", "NA", "4.78", "65.33", "5.54", "75.62", "NA", "NA", "NA", "NA"},
            {"24", "24", "600", "609.6", "6.35", "9.53", "12.7", "9.52", "17.47", "24.61", "12.7", "30.96", "38.89", "46.02", "52.37", "59.54", "NA", "5.54", "82.58", "6.35", "94.53", "9.53", "141.12", "12.7", "187.07"},
            {"25", "26", "650", "660.4", "7.92", "12.7", "NA", "9.52", "NA", "NA", "12.7", "NA", "NA", "NA", "NA", "NA",   "NA", "NA",  "NA", "NA",  "NA",   "NA",  "NA",    "NA", "NA"},
            {"26", "28", "700", "711.2", "7.92", "12.7", "15.88", "9.52", "NA", "NA", "12.7", "NA", "NA", "NA", "NA", "NA",   "NA", "NA",  "NA", "NA",  "NA",   "NA",  "NA",    "NA", "NA"},
            {"27", "30", "750", "762", "7.92", "12.7", "15.88", "9.52", "NA", "NA", "12.7", "NA", "NA", "NA", "NA", "NA",   "NA", "6.35", "118.34", "7.92", "147.29", "NA", "NA", "NA", "NA"},
            {"28", "32", "800", "812.8", "7.92", "12.7", "15.88", "9.52", "17.47", "NA", "12.7", "NA", "NA", "NA", "NA", "NA",   "NA", "NA",  "NA", "NA",  "NA",   "NA",  "NA",    "NA", "NA"},
            {"29", "34", "850", "863.6", "7.92", "12.7", "15.88", "9.52", "17.47", "NA", "12.7", "NA", "NA", "NA", "NA", "NA",   "NA", "NA",  "NA", "NA",  "NA",   "NA",  "NA",    "NA", "NA"},
            {"30", "36", "900", "914.4", "7.92", "12.7", "15.88", "9.52", "19.05", "NA", "12.7", "NA", "NA", "NA", "NA", "NA",   "NA", "NA",  "NA", "NA",  "NA",   "NA",  "NA",    "NA", "NA"},
            {"31", "40", "1000", "1016", "NA", "NA", "NA", "9.53", "NA", "NA", "12.7", "NA", "NA", "NA", "NA", "NA",  "NA", "NA",  "NA", "NA",  "NA",   "NA",  "NA",    "NA", "NA"},
    };
    /**
     * Returns the label of the first schedule column whose wall thickness is at least
     * minThickness. "NA" cells are skipped before parsing, so Double.valueOf never sees them. The
     * material must be non-null, or equals throws, and must match one of the two strings exactly.
     */
    public static String getPipeSchedule(final double minThickness,String material,int sizeRow) {

        if(material.equals("Ferritic")) {
            // Columns are scanned in chart order, not thickness order, so the result is the first
            // fit rather than always the thinnest. For size index 0 and minThickness 2.5, S10
            // (2.11) fails, S20 is NA, S30 (2.41) fails and STD (2.77) is returned.
            for (int x = 4; x <= 16; x++) {
                if (!THICKNESS_CHART[sizeRow + 1][x].equals("NA")) {
                    if (minThickness <= Double.valueOf(THICKNESS_CHART[sizeRow + 1][x])) {
                        return THICKNESS_CHART[0][x];
                    }
                }
            }
            // Reached when every available schedule for the size is thinner than required.
            return "Unable to Suggest Size. Please refer Relevant Pipe Standard";
        }else if(material.equals("Austenitic")){
            // Only the thickness columns (5S, 10S, 40S, 80S); the weight columns are skipped
            for (int x = 17; x <= 23; x=x+2) {
                if (!THICKNESS_CHART[sizeRow + 1][x].equals("NA")) {
                    // Example: for size index 0 and minThickness 2.5, 5S (1.65) and 10S (2.11) are
                    // too thin, so "40S" (2.77) is returned.
                    if (minThickness <= Double.valueOf(THICKNESS_CHART[sizeRow + 1][x])) {
                        return THICKNESS_CHART[0][x];
                    }
                }
            }
            return "Unable to Suggest Size. Please refer Relevant Pipe Standard";
        }else{
            // Any other material string gives "NA" instead of an exception.
            return "NA";
        }
    }

    /**
     * Returns the diameter as stored text, e.g. "21.34" for index 0, so callers must parse it
     * themselves.
     */
    public static String getPipeOD(final int sizeRow) {
        return THICKNESS_CHART[sizeRow+1][3];
    }

    /**
     * Turns the nominal-size string into inches, then multiplies by size and 25.4. For example,
     * size 5 with "1-1/2" gives 25.4 × 1.5 × 5 = 190.5.
     */
    public static double getBendRadius(final int size, final String npsd) {
        final int row;
        final double radius;
        // The first switch maps the string to a code, and the second maps that code to inches;
        // code -1 sends every other string to the digit check. A null npsd throws
        // NullPointerException here.
        switch(npsd) {
            case "1/2":
               row = 0;
                break;
            case "3/4":
                row = 1;
                break;
            case "1-1/2":
                row = 2;
                break;
            case "2-1/2":
                row = 3;
                break;
            default:
                row = -1;
        }

        switch (row) {
            case 0:
                radius = 0.5;
                break;
            case 1:
                radius = 0.75;
                break;
            case 2:
                radius = 1.5;
                break;
            case 3:
                radius = 2.5;
                break;
            default:
                // matches needs the whole string to be digits, so "2" gives 2.0, while "2.5" or
                // any other unrecognised form gives a radius of 0 and a result of 0.
                if(npsd.matches("[0-9]+")) {
                    radius = Double.parseDouble(npsd);
                }else{
                    radius = 0;
                }
        }

        // Nominal size in inches converted to millimetres, times the bend factor
        return 25.4 * radius * size;
    }

    /**
     * Reads one cell by a one-based schedule index, using a different column offset for each
     * material. For Ferritic, index 1 maps to column 4 (S10) and 13 to column 16 (XXS); for
     * Austenitic, index 1 maps to column 17 (5S) and 4 to column 23 (80S). The cell is returned as
     * text, possibly "NA".
     */
    public static String getPipeThickness(final int sizeRow,final int scheduleColumn,final String material){
        if(material.equals("Ferritic")){
            return THICKNESS_CHART[sizeRow + 1][scheduleColumn + 3];
        }else if(material.equals("Austenitic")){
            // Stainless schedules alternate thickness and weight columns starting at 5S
            return THICKNESS_CHART[sizeRow + 1][scheduleColumn*2 + 15];
        }else{
            return "NA";
        }

    }

}
