package com.syrerio.itsrm.common;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCPrinter;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Calendar;

/**
 * Options controlling how output is to be produced.
 * All formats use this class.
 * 
 */
public class PrintOptions implements Serializable {

    static final long serialVersionUID = -3533266123877784522L;
    public static final byte PRINTER = 1;
    public static final byte PDF = 2;
    public static final byte HTML = 3;
    public static final byte PS = 4;
    public static final byte PCL = 5;
    public static final byte SCREEN = 6;
    public static final byte CSV = 7;
    public static final byte FORMATTED = 8;
    public static final byte PORTRAIT = 1;
    public static final byte LANDSCAPE = 2;
    public static final byte LETTER = 1;
    public static final byte A4 = 2;

    public JCDocument document;
    public JCPrinter printer;
    public FileOutputStream outFile;
    public byte outputType;
    public byte orientation;
    public byte size = LETTER;
    public boolean includeHeaders;
    public boolean includeTotals;

    // information printed at the top of the page if set

    public String creator;
    public String title;
    public String fileMask;

    // output file name when printing to file
    public String fileName;

    /**
     * Whether a table or chart may be output in landscape mode.
     */
    public boolean partialLandscape;

    // chart used for HTML output; not serialized

    public transient JCChart htmlChart;

    /**
     * Prints the title lines to be output at the top of the page.
     */
    public void printTitle(JCFlow flow) {
        // Message texts are looked up before checking whether they are needed, and are used only
        // when creator is set.
        String createdBy = MessageLog.getMessageNoID("GEN0192L");
        String printed = MessageLog.getMessageNoID("GEN0193L");
        
        if (title != null) {
            flow.print(title);
            flow.newLine();
            flow.newLine();
        }

        if (creator != null) {
            flow.print(createdBy + " " + creator);
            // The printed time is the current time when this runs, not the time the report was
            // created.
            flow.print("      " + printed + " " + Util.formatDateTime(Calendar.getInstance().getTime()));
            flow.newLine();
            flow.newLine();
        }
    }
}
