// Stand-in for the CLI framework's output format: table or delimited lines, the delimiter and
// quote characters, whether the header is printed, and the long or short ("s") view of the columns.
// Set through OutputSwitcher.
package com.ibm.storage.common.meta.client;

public class MetaOutputFormat {

    public static final int TABLE = 1;
    public static final int DELIMITED = 2;

    int formatType = TABLE;
    String delimChar = ",";
    String quoteChar = "";
    boolean tableHeaderMode = true;
    String viewMode = "l";

    public int getFormatType() {
        return formatType;
    }

    public String getDelimChar() {
        return delimChar;
    }

    public String getQuoteChar() {
        return quoteChar;
    }

    public boolean isTableHeaderMode() {
        return tableHeaderMode;
    }

    public String getViewMode() {
        return viewMode;
    }
}
