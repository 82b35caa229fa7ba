package com.syrerio.itsrm.ChargeBack.common;

import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp;
import com.syrerio.itsrm.common.OutputLine;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

/**
* WriteInvoice writes out the contents of the Server's Charge Back Response information.
*/
public class WriteInvoice {

    /** String containing the name of the Invoice file to create.
        Can be null, in which case no file is created. */
    private String fileName;

    /** PrintWriter for writing files */
    private PrintWriter writer;

    /** Server's Charge Back Response information to write to file. */
    private CBDataResp cbResp;

    /**
     * Taken from cbResp in create; writeData and summary assume it is set.
     */
    private CBConfig config;

    /** Used for file output */
    private OutputLine line = new OutputLine(80);

    /** Used for formatting the output */
    private int pageno = 1;
    /**
     * Locale-dependent medium date, fixed when the object is built and printed on every page.
     */
    private String date
        = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
    private String currCreator;
    private String currName;
    /**
     * Also selects which totalCost and totalSpace slot groupTotals adds into, so it must be set
     * before any group is totalled.
     */
    private int report;  // index into header arrays

    /** Constant report headers. */
    private static final String[] pageHeader = {
                                      MessageLog.getMessageNoID("CBS0001L"),
                                      MessageLog.getMessageNoID("CBS0002L"),
                                      MessageLog.getMessageNoID("CBS0003L"),
                                      MessageLog.getMessageNoID("CBS0004L")
                                 };

    /** Report detail information. */
    private int rptUnit;
    private double rptCost;
    private String rptCostS;
    private static final String[] spaceUnit = {
                                      MessageLog.getMessageNoID("CBS0005L"),
                                      MessageLog.getMessageNoID("CBS0006L"),
                                      MessageLog.getMessageNoID("CBS0007L")
                                 };

    /** Group and report totals. */
    private double groupSpace;
    private double groupCost;
    /**
     * One slot per report type, indexed 0 to 3 in the order create writes them.
     */
    private double[] totalCost = new double[4];
    private double[] totalSpace = new double[4];

    /** Decimal formatters. */
    private static final DecimalFormat priceFmt = new DecimalFormat("#0.00######");
    /**
     * Cost is always shown with exactly two decimals, e.g. 12.5 prints as 12.50; prices keep up to
     * eight, e.g. 0.0125 prints as 0.0125.
     */
    private static final DecimalFormat costFmt  = new DecimalFormat("########0.00");
    private static final DecimalFormat spaceFmt = new DecimalFormat("###########0");

    /** Report column offsets. */
    private static final int NAME_COL  =  2;
    /**
     * Space and cost text is placed by column offset on the 80-wide OutputLine; the cost column
     * ends at the line width.
     */
    private static final int SPACE_COL = 65;
    private static final int COST_COL  = 80;

    /**
         The WriteInvoice constructor.

         @param fileName   is the name of the file to create.
         @param cbResp   is the Server's Charge Back Response information.
    */
    public WriteInvoice(String fileName, CBDataResp cbResp) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "WriteInvoice", "fileName, cbResp");
        }

        this.fileName = fileName;
        this.cbResp = cbResp;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "WriteInvoice");
        }
    }

    /**
        Create an Invoice file.

        @return  returns 0 if file created. Otherwise, error codes are:
                 10 = no file name given, 11 = opening the file failed.
    */
    public int create() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "create", "");
        }

        // Open the output file.
        if (fileName == null) {
            // Same return codes as WriteCIMS.create: 10 without a name, 11 when opening fails.
            int traceResult = 10;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(WriteInvoice.class.getName(), "create", traceResult);
            }
            return traceResult;
        }
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            writer = new PrintWriter(fos, true);
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(WriteInvoice.class.getName(), "create", e);
            }
            int traceResult = 11;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(WriteInvoice.class.getName(), "create", traceResult);
            }
            return traceResult;
        }

        // Set up any global information.
        config = cbResp.config;

        // Write the report items.
        writeData(0, cbResp.osUserData, config.osUserCost, config.osUserUnit);
        // The first argument indexes pageHeader and the totals arrays, so it must match the data
        // passed alongside it.
        writeData(1, cbResp.osCompData, config.osCompCost, config.osCompUnit);
        writeData(2, cbResp.dbUserData, config.dbUserCost, config.dbUserUnit);
        writeData(3, cbResp.dbTbspData, config.dbTbspCost, config.dbTbspUnit);

        // Write a summary/total page
        summary();

        // All done with the output file.
        writer.close();

        int traceResult = 0;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "create", traceResult);
        }
        return traceResult;
    }

    /**
        Writes the Report entries.

        @param  rpt   - the number of the report type being written.
        @param  data  - the data to be written.
        @param  rcost - cost/unit amount
        @param  runit - unit of the cost/unit amount
    */
    private void writeData(int rpt, CBData[] data, double rcost, int runit) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "writeData", "rpt, data, rcost, runit");
        }

        // Unlike WriteCIMS, an empty array is also skipped, so no header page appears for a report
        // with no entries.
        if (data == null || data.length == 0) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(WriteInvoice.class.getName(), "writeData");
            }
            return;
        }

        // Set up for any formatting work.
        report = rpt;
        rptUnit = runit;
        rptCost = rcost;
        rptCostS = priceFmt.format(rptCost);
        // Grouping assumes data arrives sorted by creator and group name; an unsorted array yields
        // one header and total per run of equal names.
        currCreator = data[0].groupCreator;
        currName    = data[0].getGroupName();

        // Begin with a report header page
        header();

        // Format the report information.
        for (int i = 0; i < data.length; i++) {

            // Watch for group name breaks and put up a new report header, if necessary
            if (!currCreator.equals(data[i].groupCreator) ||
                !currName.equals(data[i].getGroupName())) {
                // A change in either creator or group name closes the previous group, which ejects
                // the page before the new header.
                groupTotals();
                currCreator = data[i].groupCreator;
                currName    = data[i].getGroupName();
                header();
            }

            // Convert actual size (number of bytes) to the report's customized units.
            double space = data[i].size;
            // Divides once per unit step, e.g. runit GB divides 3,221,225,472 bytes twice to get
            // 3072, which is MB; the caller's unit values must match these steps.
            for (int j = 0; j < rptUnit; j++) {
                space = space / 1024;
            }
            // Round up to whole units.
            space = Math.ceil(space);

            // Calculate cost. Round to the nearest cent (2 decimal places)
            double cost  = rptCost * space;
            // Rounds to cents, e.g. 2 units at 0.0125 gives 0.025, rounded to 0.03.
            cost = Math.round(cost * 100) / 100.0;

            // Write a detail line
            printDetail(data[i].name, space, cost);

            // Negative values are printed through the not-available message first, then clamped to
            // zero so they add nothing to the totals.
            if (space < 0)  space = 0;
            if (cost < 0)   cost = 0;

            groupSpace = groupSpace + space;
            groupCost  = groupCost + cost;
        }

        // Write the last group's totals
        groupTotals();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "writeData");
        }
    }

    /**
        Writes out space and cost values.
    */
    private void printDetail(String name, double space, double cost) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "printDetail", "name, space, cost");
        }

        String spaceString;
        // A negative value shows the message text in place of a number.
        if (space >= 0) spaceString = spaceFmt.format(space);
        else spaceString = MessageLog.getMessageNoID("STG0019T");

        String costString;
        if (cost >= 0) costString = costFmt.format(cost);
        else costString = MessageLog.getMessageNoID("STG0019T");

        printDetail(name, spaceString, costString);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "printDetail");
        }
    }

    /**
        Writes out the pieces of a detail line.
    */
    private void printDetail(String name, String space, String cost) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "printDetail", "name, space, cost");
        }

        // The shared line buffer is cleared before each use, so nothing carries over from the
        // previous line.
        line.clear();

        // Print directory/system name
        line.insert(name, NAME_COL);

        // Print space
        line.insert(space, SPACE_COL, 1);

        // Print cost
        line.insert(cost, COST_COL, 1);

        // Print the line
        line.println(writer);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "printDetail");
        }
    }

    /**
        Writes out totals for a group of data.
    */
    private void groupTotals() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "groupTotals", "");
        }

        // Add a blank line to separate things somewhat.
        writer.println();

        // Print totals
        printDetail(MessageLog.getMessageNoID("CBS0008L"), groupSpace, groupCost);

        // Clean up to start the next "group".
        eject();
        // Folds the group into its report's total, then zeroes the group sums for the next group.
        totalSpace[report] = totalSpace[report] + groupSpace;
        totalCost[report]  = totalCost[report]  + groupCost;
        groupSpace = 0.0;
        groupCost  = 0.0;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "groupTotals");
        }
    }

    /**
        Ejects the page.
    */
    private void eject() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "eject", "");
        }

        // Form feed to start a new page
        writer.print((char) 12);
        pageno++;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "eject");
        }
    }

    /**
        Writes out a page header.
    */
    private void header() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "header", "");
        }

        // Print report heading, date, and page number
        line.clear();
        line.insert(MessageLog.getMessageNoID("CBS0000L"), 0);
        line.insert(MessageLog.getMessageNoID("CBS0009T", Integer.toString(pageno)), COST_COL, 1);
        line.println(writer);

        line.clear();
        line.insert(pageHeader[report], 0);
        line.insert(date, COST_COL, 1);
        line.println(writer);
        writer.println();
        writer.println();

        // Print group name for which the statistics are being printed
        line.clear();
        // Uses the group names saved in writeData, so it must run after currCreator and currName
        // are updated.
        line.insert(currCreator + "." + currName, 0);
        line.println(writer);
        writer.println();

        // Print column headers
        printDetail(MessageLog.getMessageNoID("CBS0010L"), MessageLog.getMessageNoID("CBS0011L"), MessageLog.getMessageNoID("CBS0012L"));
        // rptUnit indexes spaceUnit, so a unit outside 0 to 2 throws here.
        printDetail(" ", spaceUnit[rptUnit], rptCostS + "/" + spaceUnit[rptUnit]);
        writer.println();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "header");
        }
    }

    /**
        Writes out summary page.
    */
    private void summary() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(WriteInvoice.class.getName(), "summary", "");
        }

        // Print report heading, date, and page number
        line.clear();
        line.insert(MessageLog.getMessageNoID("CBS0000L"), 0);
        line.insert(MessageLog.getMessageNoID("CBS0009T", Integer.toString(pageno)), COST_COL, 1);
        line.println(writer);

        line.clear();
        line.insert(MessageLog.getMessageNoID("CBS0015T"), 0);
        line.insert(date, COST_COL, 1);
        line.println(writer);
        writer.println();
        writer.println();

        // Print report summary.
        if (cbResp.osUserData != null) {
            // A report type appears in the summary only when its array is non-null, so an empty
            // array shows a zero line.
            printDetail(pageHeader[0], spaceFmt.format(totalSpace[0]) + " " + spaceUnit[config.osUserUnit], costFmt.format(totalCost[0]));
        }
        if (cbResp.osCompData != null) {
            printDetail(pageHeader[1], spaceFmt.format(totalSpace[1]) + " " + spaceUnit[config.osCompUnit], costFmt.format(totalCost[1]));
        }
        if (cbResp.dbUserData != null) {
            printDetail(pageHeader[2], spaceFmt.format(totalSpace[2]) + " " + spaceUnit[config.dbUserUnit], costFmt.format(totalCost[2]));
        }
        if (cbResp.dbTbspData != null) {
            printDetail(pageHeader[3], spaceFmt.format(totalSpace[3]) + " " + spaceUnit[config.dbTbspUnit], costFmt.format(totalCost[3]));
        }
        writer.println();

        // Grand total is the sum of the four rounded report totals.
        double runCost = totalCost[0] + totalCost[1] + totalCost[2] + totalCost[3];
        printDetail(MessageLog.getMessageNoID("CBS0016T"), " ", costFmt.format(runCost));

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(WriteInvoice.class.getName(), "summary");
        }
    }

} // end of class
