// Stand-in for the CLI framework's output switcher: sets the parts of a MetaOutputFormat.
package com.ibm.storage.common.meta.client;

public class OutputSwitcher {

    public static void setOutputMode(MetaOutputFormat format, int mode) {
        format.formatType = mode;
    }

    public static void setOutputDelimChar(MetaOutputFormat format, String delim) {
        format.delimChar = delim;
    }

    public static void setOutputQuoteChar(MetaOutputFormat format, String quote) {
        format.quoteChar = quote;
    }

    public static void setTableHeaderMode(MetaOutputFormat format, boolean on) {
        format.tableHeaderMode = on;
    }

    /** "s" shows only the command's short-view columns, anything else all of them. */
    public static void setViewMode(MetaOutputFormat format, String mode) {
        format.viewMode = mode;
    }
}
