package com.syrerio.itsrm.gui;

import com.klg.jclass.table.SortableDataViewModel;
import com.syrerio.itsrm.TStorm.common.PrintHistoryChart;
import com.syrerio.itsrm.TStorm.common.PrintHtmlTable;
import com.syrerio.itsrm.TStorm.common.WriteReports;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class ExportTableData
{
    /**
     * Takes any Container with contents and searches for a table, creates the export file and
     * exports the table data to the file.
     * 
     * @param <code>
     *            Container </code> container for containers that may hold a table.
     */
    public static void export(Container thing, String creator, String title)
    {
        Component[] stuff;
        TJCTable table;
        stuff = thing.getComponents();
        if (stuff == null)
            return;
        for (int i = 0; i < stuff.length; i++)
        {
            if (stuff[i] instanceof TJCTable)
            {
                table = (TJCTable) stuff[i];
                exportTable(table, creator, title);
                return;
            }
        }
        return;
    }

    /**
     * takes a TJC table, creates the export file and exports the table data to the file.
     * 
     * @param <code>
     *            table </code> TJCTable to export.
     */
    public static void exportTable(TJCTable table, String creator, String title)
    {
        ExportFileChooser chooser;
        SortableDataViewModel dataview;
        TJCTableData model;
        int[] columnMap;
        int[] rowMap;
        PrintWriter pw;
        int reportType;
        // false allows the formatted-text and HTML filters as well as CSV.
        chooser = new ExportFileChooser(false);
        pw = getPrintWriter(chooser, creator, title);
        if (pw != null)
        {
            model = (TJCTableData) table.getDataSource();
            dataview = (SortableDataViewModel) table.getDataView();
            // modify column array, rows are about where they were found, then
            // send
            // the data to the correct writer
            columnMap = dataview.getColumnMap();
            // The column map is taken from the sorted view and then adjusted by the model, so the
            // export follows the on-screen column and row order.
            columnMap = model.getAdjuster().fixColumnArray(columnMap);
            rowMap = dataview.getRowMap();
            reportType = chooser.getType();
            // Output to file
            if (reportType == ExportFileChooser.HTML)
            {
                new PrintHtmlTable().printHtml(model.getAdjuster(), pw, columnMap, GuiMain.getUserName(),
                        title, rowMap);
            }
            else
            {
                WriteReports reporter = new WriteReports();
                if (reportType == ExportFileChooser.CSV)
                {
                    reporter.writeCSV(model.getAdjuster(), pw, columnMap, chooser.getHeaders(),
                            chooser.getTotals(), rowMap);
                }
                else
                {
                    // Default to writeFormatted
                    reporter.writeFormatted(model.getAdjuster(), pw, columnMap, rowMap);
                }
            }
            pw.close();
        }
        return;
    }

    /**
     * Handles exports from a history panel, creates the export file and exports the data to the
     * file.
     * 
     * @param <code>
     *            int </code> report type used to create the history chart.
     * @param <code>
     *            int </code> subtype to print.
     * @param <code>
     *            Object[] </code> data arrays to print.
     * @param <code>
     *            String </code> creator.
     * @param <code>
     *            String </code> title, used for the default file name.
     * @param <code>
     *            String </code> column headers if they should be included. Ignored if null.
     */
    public static void exportHistory(int reportType, int subtype, Object[] arrays, String creator, String title,
            String columnHeader)
    {
        ExportFileChooser chooser;
        PrintWriter pw;
        // true restricts the chooser to the two CSV filters, so the headers flag is the only
        // choice that matters.
        chooser = new ExportFileChooser(true);
        pw = getPrintWriter(chooser, creator, title);
        if ((pw != null))
        {
            // Headers are written only if the user picked the CSV-with-headers filter.
            if (!chooser.getHeaders())
            {
                columnHeader = null;
            }
            new PrintHistoryChart(reportType, true).print(subtype, arrays, pw, columnHeader);
            pw.close();
        }
        return;
    }

    /**
     * Handles exports from a history panel, creates the export file and exports the data to the
     * file.
     * 
     * @param <code>
     *            int </code> report type used to create the history chart.
     * @param <code>
     *            int </code> subtype to print.
     * @param <code>
     *            Object[] </code> data arrays to print.
     * @param <code>
     *            double </code> hole value.
     * @param <code>
     *            String </code> creator.
     * @param <code>
     *            String </code> title, used for the default file name.
     * @param <code>
     *            String </code> column headers if they should be included. Ignored if null.
     */
    public static void exportHistory(int reportType, int subtype, Object[] arrays, double holeValue, String creator,
            String title, String columnHeader)
    {
        ExportFileChooser chooser;
        PrintWriter pw;
        chooser = new ExportFileChooser(true);
        pw = getPrintWriter(chooser, creator, title);
        if ((pw != null))
        {
            if (!chooser.getHeaders())
            {
                columnHeader = null;
            }
            new PrintHistoryChart(reportType, holeValue, true).print(subtype, arrays, pw, columnHeader);
            pw.close();
        }
        return;
    }

    /**
     * Creates the export file and returns its PrintWriter.
     * 
     * @param <code>
     *            chooser </code> ExportFileChooser to handle the file choice.
     * @return PrintWriter for the export file, or null if no file was created.
     */
    private static PrintWriter getPrintWriter(ExportFileChooser chooser, String creator, String title)
    {
        PrintWriter pw;
        String reportFileName;
        OutputStreamWriter stream;
        FileOutputStream fos;
        String exportPath;

        exportPath = GuiMain.prefs.exportPath;
        // A preference that is null, empty or starts with a space falls back to the working
        // directory.
        if (exportPath == null || exportPath.length() == 0 || exportPath.charAt(0) == ' ')
        {
            exportPath = System.getProperty("user.dir", " ");
        }
        exportPath += File.separatorChar;

        pw = null;
        if (title == null)
        {
            // Only a non-null title goes through adjustFileName; the default name is used as it
            // is.
            title = "report.csv";
        }
        else
        {
            title += ".csv";
            title = WriteReports.adjustFileName(title);
        }
        reportFileName = chooser.getName(exportPath, title);
        if (reportFileName != null)
        {
            stream = null;
            try
            {
                fos = new FileOutputStream(reportFileName);
                // Non-HTML output on systems other than Windows uses the platform default
                // encoding. HTML output, and all output on systems whose name starts with "win" in
                // any case, is written as UTF-8.
                if (chooser.getType() != ExportFileChooser.HTML
                        && !System.getProperty("os.name", " ").regionMatches(true, 0, "win", 0, 3))
                {
                    stream = new OutputStreamWriter(fos);
                }
                else
                {
                    stream = new OutputStreamWriter(fos, "UTF-8");
                }
            }
            catch (IOException e)
            {
                GuiMain.displayErrorMessage(e.getMessage());
                stream = null;
            }
            if (stream != null)
            {
                // Autoflush is on. The callers close the writer once they have printed.
                pw = new PrintWriter(stream, true);
            }
        }
        return pw;
    }
}
