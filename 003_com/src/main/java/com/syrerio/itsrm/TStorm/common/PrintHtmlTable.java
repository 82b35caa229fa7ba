package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Writes an HTML Table to a PrintWriter.
 */
public class PrintHtmlTable {

  // DateFormat is not thread safe, so instances of this class should not
  // be shared between threads
  DateFormat df = DateFormat.getDateTimeInstance();

  DecimalFormat d0Fmt = new DecimalFormat();

  static final String CREATED_BY =
    MessageLog.getMessageNoID ("GEN0192L");
  static final String PRINTED_ON =
    MessageLog.getMessageNoID ("GEN0193L");

  /**
   * Use tmp file to drive for the print
   */
  public void printHtml (String  sortedTmpFile,
                         ReportDataAdjuster adjuster,
                         PrintWriter pWriter,
                         int[] columnArray,
                         String creator,
                         String title,
                         int[] rowMap,
                         int num_data_rows )
  throws IOException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(
        PrintHtmlTable.class.getName(), "printHtml", 
        sortedTmpFile + 
        ", adjuster, pWriter, columnArray, " +
        "creator, title, rowMap" );
    }

    d0Fmt.setMaximumFractionDigits(2);

    PrintWriter pw = pWriter;

    StringBuffer intervalFormatBuffer = 
      new StringBuffer ( 25 );

    int scale = adjuster.getScale();

    String suffix = adjuster.getSuffix();

    int nofrows = adjuster.getNumberFrozenRows();
    int nospanrows = adjuster.getNumberSpannedRows();
    int[] rendererArray = adjuster.getRenderers();

    // Row indices run from nofrows up to this bound, so data rows sit after the frozen header
    // rows. With 2 frozen rows and 10 data rows, row runs 2..11.
    int num_rows = num_data_rows + nofrows;

    int not_spanrow = 0;
    // not_spanrow is the first frozen row written by writeFrozenRows. Rows before it are written
    // as spanned header rows, so with 3 spanned rows the frozen rows start at index 2, and with
    // none it stays 0.
    if ( nospanrows > 0 ) not_spanrow = nospanrows - 1;

    // Print the document prelude (doesn't include column headers)
    printPrelude (pw, creator, title, (columnArray.length*100), true);

    // Print the column headers for the document
    if (nospanrows > 0)
    {
      // Spanner flags are indexed by the adjuster's column index, not the print position. All
      // three header writers below must use the same array, so they agree on which columns are
      // merged.
      boolean[] spannerArray = buildSpanners (adjuster, columnArray);
      writeCenteredLabelRow (adjuster, rowMap, spannerArray,
                             columnArray, pw);
      writeNonLabelSpannedRows (adjuster, spannerArray, rowMap,
                                columnArray, pw);
      writeFrozenRows (adjuster, pw, not_spanrow, spannerArray,
                       columnArray, rowMap);
    }
    else
    {
      if (nofrows == 0)
      {
        writeUnCenteredLabelRow (adjuster, columnArray, pw);
      }
      else
      {
        writeUnCenteredHeaderRow (adjuster, columnArray, pw, rowMap);
      }
    }

    // Both readers wrap the same file stream and are closed in the finally block, so the file is
    // released even if a row fails to parse.
    DataInputStream dis = 
      new DataInputStream (
      new BufferedInputStream(
      new FileInputStream(sortedTmpFile)));

    BufferedReader br = new BufferedReader (new InputStreamReader (dis));

    try
    {
      String curRow = null;
      boolean prev_row_gray = false;

      // One line is read per expected data row. If the file is short, readLine returns null and
      // the remaining rows are skipped rather than failing. Extra lines in the file are never
      // read.
      for ( int row=nofrows ; row<num_rows ; row++ )
      {
        // Read in a line of the tmp file
        curRow = br.readLine();

        if ( ( curRow != null ) &&
             ( curRow.length() != 0 ) )
        {
          // Restore the original column order
          curRow = WriteReports.unOrderColumnsForSort(curRow,
                                                      adjuster.getSortOrder(),
                                                      columnArray);

          // Bang out a row of data
          if ( curRow != null )
          {
            // Rows below getTotalRows are drawn as totals. Setting prev_row_gray here and then
            // flipping it at row end means the first ordinary row after the totals is not gray.
            if ( row < adjuster.getTotalRows() ) {
              pw.println ("   <tr class=\"totals\">");
              prev_row_gray = true;
            }
            else if ( row > nofrows )
            {
              if ( prev_row_gray ) {
                pw.println ("   <tr class=\"gray\">");
              }
              else {
                pw.println ("   <tr>");
              }
            }
            else {
              pw.println ("   <tr>");
              prev_row_gray = false;
            }

            int start_index = 0;
            int end_index = 0;
            // Scan for data cell boundaries here
            for (int col=0 ; col<columnArray.length ; col++)
            {
              int column = columnArray[col];
              // rendererArray and getCellDataType are indexed by the adjuster column, while curRow
              // fields are in print order. This assumes unOrderColumnsForSort has already put the
              // fields in columnArray order.
              int renderer = rendererArray[column];
              Class cls = adjuster.getCellDataType(column);

              // Find the next comma separator
              end_index = curRow.indexOf(',', start_index);

              // The last column has no trailing separator, so take the
              // rest of the string
              if ( end_index == -1 )
                end_index = curRow.length();

              // Extract the data
              String data = curRow.substring(start_index, end_index);

              // An empty field is shown as "-" before the sort transformation is undone.
              if (Util.isEmpty(data))
                data = "-";

              // Undo the transformation applied for sorting
              data = WriteReports.unTransformForSort(adjuster, column, data);

              // we use cls to determine how to orient the label
              // not all the labels in the col are aligned the same
              if (cls.equals(Number.class))
              {
                pw.print("      <td align=\"right\">");
                // Numeric cells skip reAddCommas and adjustString, so only HTML escaping is
                // applied to them.
                data = escapeHtml(data);
              }
              else {
                pw.print("      <td>");
                data = WriteReports.reAddCommas(data);
                data = escapeHtml(data);
                data = WriteReports.adjustString( data );
              }
              // Bang out the data
              pw.print (data);
              pw.println ("</td>");

              // Increase the start index (comma separators)
              start_index = end_index + 1;
            }
            // alternate the row colors
            if (prev_row_gray)
              prev_row_gray = false;
            else
              prev_row_gray = true;

            pw.println ("   </tr>");
          }
        }
      }
 
      // Close the document
      pw.println ("</table>");
      pw.println (" ");
      pw.println ("</body>");
      pw.println ("</html>");
    }
    finally
    {
      // Each close is guarded separately, so a failure closing one stream still lets the other be
      // closed. The reader wraps the same stream, so closing both is harmless.
      try { dis.close(); } catch( Exception ignore ) { }
      try { br.close(); } catch( Exception ignore ) { }
    }

    if (TraceLogger.enableTrace) { TraceLogger.exit(PrintHtmlTable.class.getName(), "printHtml"); }
  }

  /**
   * Data references for Printing
   */
  public void printHtml (ReportDataAdjuster adjuster,
                        PrintWriter   pWriter,
                        int[]         columnArray,
                        String        creator,
                        String        title,
                        int[]         rowMap )
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(
        PrintHtmlTable.class.getName(), "printHtml",
        "adjuster, pWriter, columnArray, creator, title, rowMap");
    }

    d0Fmt.setMaximumFractionDigits(2);

    PrintWriter pw = pWriter;

    StringBuffer intervalFormatBuffer = 
      new StringBuffer ( 25 );

    int scale = adjuster.getScale();

    String suffix = adjuster.getSuffix();

    int nofrows = adjuster.getNumberFrozenRows();
    int nospanrows = adjuster.getNumberSpannedRows();
    int[] rendererArray = adjuster.getRenderers();

    // Unlike the file-driven overload, the data row count comes from the adjuster itself.
    int num_rows = adjuster.getNumberRows() + nofrows;

    int not_spanrow = 0;
    if ( nospanrows > 0 ) not_spanrow = nospanrows - 1;

    // Print the document prelude (doesn't include column headers)
    printPrelude (pw, creator, title, (columnArray.length*100), true);

    // Print the column headers for the document
    if (nospanrows > 0)
    {
      boolean[] spannerArray = buildSpanners (adjuster, columnArray);
      writeCenteredLabelRow (adjuster, rowMap, spannerArray,
                             columnArray, pw);
      writeNonLabelSpannedRows (adjuster, spannerArray, rowMap,
                                columnArray, pw);
      writeFrozenRows (adjuster, pw, not_spanrow, spannerArray,
                       columnArray, rowMap);
    }
    else
    {
      if (nofrows == 0)
      {
        writeUnCenteredLabelRow (adjuster, columnArray, pw);
      }
      else
        writeUnCenteredHeaderRow (adjuster, columnArray, pw, rowMap);
    }

    String data = "";
    boolean prev_row_gray = false;
    int column = 0;
    int renderer = 0;

    for ( int row=nofrows ; row<num_rows ; row++ )
    {
       if ( row < adjuster.getTotalRows() ) {
          pw.println ("   <tr class=\"totals\">");
          prev_row_gray = true;
       }
       else if ( row > nofrows )
       {
          if ( prev_row_gray )
            pw.println ("   <tr class=\"gray\">");
          else
            pw.println ("   <tr>");
       }
       else {
          pw.println ("   <tr>");
          prev_row_gray = false;
       }

       for ( int col = 0; col < columnArray.length; col++ )
       {
          column = columnArray[col];
          renderer = rendererArray[column];
          // getRowIndex maps the logical row through rowMap, so the display order can differ from
          // storage order.
          Object o = adjuster.getCellData(adjuster.getRowIndex(row, rowMap),
                                          column);

          switch (renderer)
          {
             case 0: // string
               // A renderer of 0 expects the cell to already be a String. A null cell becomes "-"
               // through the isEmpty check below, assuming Util.isEmpty treats null as empty.
               data = (String) o;
               break;

             case 1: // date
               data = TableCellStrings.DateRenderer(o, df);
               break;

             case 2: // decimal
               data = TableCellStrings.DecimalRenderer(scale, suffix, o,
                                                       intervalFormatBuffer);
               break;

             case 3: // duration
               data = TableCellStrings.DurationRenderer(o, intervalFormatBuffer);
               break;

             case 4: // megabyte
               data = TableCellStrings.MegabyteRenderer(o,d0Fmt);
               break;

             case 5: // number
               data = TableCellStrings.NumberRenderer(o,d0Fmt);
               break;

             case 6: // percent
               data = TableCellStrings.PercentRenderer(o,d0Fmt);
               break;

             case 7: // space
               data = TableCellStrings.SpaceRenderer(o);
               break;

             case 8: // space without decimal digits
               data = TableCellStrings.SpaceNoDecimalRenderer(o);
               break;

             case 9: // hertz
               // The cast assumes that hertz cells always hold a Number. The value is truncated to
               // int before formatting.
               data = Util.formatHertz (((Number)o).intValue());
               break;

             case 10: // metric
               data = TableCellStrings.MetricRenderer((MetricValue)o, false);
               break;

             case 11: // interval
               data = TableCellStrings.IntervalRenderer(o, intervalFormatBuffer);
               break;

             // Any renderer code outside 0..11 prints "-" rather than failing.
             default:
               data = "-";
               break;
          }

          if (Util.isEmpty(data))
            data = "-";

          // Alignment follows the runtime type of the raw cell value, not the renderer code.
          if ( o instanceof Number )
             pw.print("      <td align=\"right\">");
          else 
             pw.print("      <td>");

          // Bang out the data
          pw.print( escapeHtml(data) );
          pw.println("</td>");
        }

        // alternate the row colors
        if ( prev_row_gray )
           prev_row_gray = false;
        else
           prev_row_gray = true;
        pw.println ("   </tr>");
    }

    pw.println ("</table>");
    pw.println (" ");
    pw.println ("</body>");
    pw.println ("</html>");

    if (TraceLogger.enableTrace) { TraceLogger.exit(PrintHtmlTable.class.getName(), "printHtml"); }
  }  

  /**
   * Encode text for inclusion in HTML content.
   */
  private static String escapeHtml (String s)
  {
    // A null input is passed through unchanged. PrintWriter.print(null) writes the text "null".
    if (s == null)
      return null;
    // The 16 extra characters reserve room for a few entity expansions, so the buffer seldom has
    // to grow.
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        // Single quotes are escaped as well, so the output is also safe inside single-quoted
        // attribute values.
        case '\'': sb.append("&#39;");  break;
        default:   sb.append(c);        break;
      }
    }
    return sb.toString();
  }

  /**
   * Build front info for the page
   */
  public void printPrelude (PrintWriter pw,
                            String     creatorId,
                            String     titleBuffer,
                            int        tableWidth,
                            boolean    beginTable)
  {
    pw.println ("<html>");
    pw.println ("<head>");

    pw.print ("<title>");
    pw.print (escapeHtml(titleBuffer));
    pw.println ("</title>");
    pw.println (" ");
    pw.println ("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");
    pw.println ("<style type=\"text/css\">");

    // Colors for printing html output 
    pw.println ("   .title   { color: #000066  }");
    pw.println ("   table.report { background-color: #FFFFFF   }");
    pw.println ("   tr.header { background-color: #6666FF  }");
    pw.println ("   tr.totals { background-color: #FFFF99 }");
    pw.println ("   tr.gray   { background-color: #CCCCFF   }");

    pw.println ("</style>");
    pw.println (" ");
    pw.println ("</head>");
    pw.println ("<body>");
    pw.println (" ");
    pw.print ("<h2 class=\"title\">");
    pw.print (escapeHtml(titleBuffer));
    pw.println ("</h2>");
    pw.println (" ");
    pw.print ("<h4 class=\"title\">");
    pw.print (CREATED_BY);
    pw.print (" ");
    pw.print (escapeHtml(creatorId));
    pw.print ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    pw.print (PRINTED_ON);
    pw.print (" ");

    // A local MEDIUM/MEDIUM formatter is used for the print timestamp, independent of the field df
    // used for cell dates.
    DateFormat df = 
      DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    Calendar c = Calendar.getInstance();
    String date = df.format( c.getTime() );
    pw.print( date );

    pw.println("</h4>");
    pw.println(" ");
    // When beginTable is true, the header tr is opened but not closed. The caller must emit the
    // header cells and the closing tr.
    if (beginTable)
    {
      pw.print ("<table class=\"report\" border=\"0\" width=\"");
      pw.print ( tableWidth );
      pw.println ("\"  cellpadding=\"3\" cellspacing=\"2\">");
      pw.println ("   <tr class=\"header\">");
    }
  }

  /**
   * Build a boolean array that tells which columns are to be "spanned".
   * A column is a spanner when the label of the column after it is
   * blank (""); the spanner then also covers that blank column.
   *
   * @param adjuster the relevant <code>ReportDataAdjuster</code>.
   * @param columnArray an array describing the columns to be printed.
   * @return a boolean array that's true for all spanner columns.
   */
  private boolean[] buildSpanners (ReportDataAdjuster adjuster, 
                                   int[]              columnArray)
  {
    String labelArray[] = adjuster.getLabels();
    int numCols = labelArray.length;

    // Sized by the total label count, because it is indexed by adjuster column index rather than
    // print position.
    boolean[] spannerArray = new boolean[numCols];

    for (int col=0 ; col<columnArray.length ; col++)
    {
      int columnIndex = columnArray[col];
      int next_column = columnIndex + 1;

      // The span test looks at the adjuster column after this one, not the next printed column.
      // The pair only lines up when columnArray lists them consecutively.
      if ( next_column < labelArray.length ) {
        if (labelArray[next_column].length() == 0)
        {
          spannerArray[columnIndex] = true;
          // skip the next column since it is part of the span
          col++;
        }
      }
    }

    return spannerArray;
  }

  /**
   * Write a centered header row, normally used when the column headers span
   * rows.  Any number of frozen rows of information can appear.
   *
   * @param adjuster the relevant <code>ReportDataAdjuster</code>.
   * @param rowIndexArray an array describing the rows to be printed.
   * @param spannerArray an array of booleans describing which columns
   * span the remaining labels (columns).
   * @param columnArray an array describing the columns to be printed.
   * @param pw the PrintWriter which should be used to print the output.
   */
  private void writeCenteredLabelRow (ReportDataAdjuster adjuster, 
                                      int[] rowIndexArray,
                                      boolean[] spannerArray,
                                      int[] columnArray, 
                                      PrintWriter pw )
  {
    int nofrows = adjuster.getNumberFrozenRows();
    String labelArray[] = adjuster.getLabels();

    // Non-spanning labels cover the label row and all frozen rows
    int row_span = nofrows + 1;
    String tHTML = "      <th rowspan = \"" + row_span + "\" align=\"left\">";

    for (int col=0 ; col<columnArray.length ; col++)
    {
      int columnIndex = columnArray[col];

      // Is this one of the columns that is "spanning" (i.e., the column
      // after it has a blank label, so its contents span both columns).
      if (spannerArray[columnIndex])
      {
        String cellLabel = labelArray[columnIndex];
        pw.print("      <th colspan=\"2\">");
        pw.print(escapeHtml(cellLabel));
        // Skip the next column, since it is covered by the spanner.
        col += 1;
      }
      else
      {
        // Extract the label information from the first row
        String cellLabel = labelArray[columnIndex];

        pw.print ( tHTML );

        // Append the value of each frozen row to the label
        for (int row = 0 ; row < nofrows ; row++)
        {
          // Extract out the label information
          String temp =
            (String) adjuster.getCellData(
              adjuster.getRowIndex(row,rowIndexArray),
              columnIndex);
          // Each frozen row's value is appended to the label with a space. A null cell appends the
          // text "null".
          cellLabel = cellLabel + " " + temp;
        }

        // Write the label to the HTML and close the header cell.
        pw.print(escapeHtml(cellLabel));
      }

      pw.println("</th>");
    }

    pw.println("   </tr>");
  }

  /**
   * Write an uncentered header row.  This will be used if there are no
   * frozen rows, i.e.,
   *     nofrows == 0 
   * 
   * @param adjuster the relevant <code>ReportDataAdjuster</code>.
   * @param columnArray an array describing the columns to be printed.
   * @param pw the PrintWriter which should be used to print the output.
   */
  private void writeUnCenteredLabelRow (ReportDataAdjuster adjuster, 
                                        int[] columnArray,
                                        PrintWriter pw )
  {
    String labelArray[] = adjuster.getLabels();

    // Write the uncentered row header info
    for (int column=0 ; column<columnArray.length ; column++)
    {
      int columnIndex = columnArray[column];
      String cellLabel = labelArray[columnIndex];

      // left align the headers always for non-spanned headers
      pw.print("      <th align=\"left\">");
      pw.print(escapeHtml(cellLabel));
      pw.println("</th>");
    }

    pw.println("   </tr>");
  }

  /**
   * Write an uncentered header row.  This will be used if there are 
   * frozen rows in addition to the labels, i.e.,
   *     nofrows != 0
   * 
   * @param adjuster the relevant <code>ReportDataAdjuster</code>.
   * @param columnArray an array describing the columns to be printed.
   * @param pw the PrintWriter which should be used to print the output.
   */
  private void writeUnCenteredHeaderRow (ReportDataAdjuster adjuster, 
                                         int[] columnArray, 
                                         PrintWriter pw,
                                         int[] rowIndexArray )
  {
    String labelArray[] = adjuster.getLabels();
    int nofrows = adjuster.getNumberFrozenRows();

    for (int col=0 ; col<columnArray.length ; col++)
    {
      pw.print("      <th align=\"left\">");

      // Extract the label information from the first row
      int columnIndex = columnArray[col];
      String cellLabel = labelArray[columnIndex];

      // Append the value of each frozen row to the label
      for (int row = 0 ; row < nofrows ; row++)
      {
        // Extract out the label information
        String temp =
          (String) adjuster.getCellData(
            adjuster.getRowIndex(row, rowIndexArray),
            columnIndex);
        cellLabel = cellLabel + " " + temp;
      }

      pw.print (escapeHtml(cellLabel));
      pw.println ("</th>");
    }

    pw.println ("   </tr>");
  }

  /**
   * All non-label rows that would contain spanned columns are printed here.
   *
   * @param adjuster the relevant <code>ReportDataAdjuster</code>.
   * @param columnArray an array describing the columns to be printed.
   * @param pw the PrintWriter which should be used to print the output.
   */
  private void writeNonLabelSpannedRows (ReportDataAdjuster adjuster, 
                                         boolean[] spannerArray,
                                         int[] rowIndexArray,
                                         int[] columnArray,
                                         PrintWriter pw )
  {

    int nospanrows = adjuster.getNumberSpannedRows();
    // Only nospanrows-1 rows are written here. The last spanned row falls at not_spanrow and is
    // written by writeFrozenRows.
    for (int row=0 ; row<nospanrows-1 ; row++)
    { 
      pw.println ("   <tr class=\"header\">");

      for (int col=0 ; col<columnArray.length ; col++)
      {
        int columnIndex = columnArray[col];
        // Non-spanner columns get no cell in these rows, because their label cell above already
        // spans down through them with rowspan.
        if (spannerArray [columnIndex])
        {
          // Get the main report data
          String cellLabel = 
            (String) adjuster.getCellData(
              adjuster.getRowIndex(row, rowIndexArray), columnIndex);

          // Put the data in the cell
          pw.print("      <th colspan=\"2\">");
          pw.print(escapeHtml(cellLabel));
          pw.println("</th>");

          col += 1;
        }
      }
        
      pw.println ("   </tr>");
    }
  }

  /**
   * Write all the frozen rows (beyond the basic one head row of labels).
   *
   * @param adjuster the relevant <code>ReportDataAdjuster</code>.
   * @param columnArray an array describing the columns to be printed.
   * @param pw the PrintWriter which should be used to print the output.
   */
  private void writeFrozenRows (ReportDataAdjuster adjuster, 
                                PrintWriter pw,
                                int not_spanrow,
                                boolean[] spannerArray,
                                int[] columnArray,
                                int[] rowIndexArray )
  {

    int nofrows = adjuster.getNumberFrozenRows();

    // This starts at not_spanrow, so it continues directly after the rows written by
    // writeNonLabelSpannedRows.
    for (int row=not_spanrow ; row<nofrows ; row++)
    {
      pw.println ("   <tr class=\"header\">");

      for (int col=0 ; col<columnArray.length ; col++)
      {
        int columnIndex = columnArray[col];
        if (spannerArray [columnIndex])
        {
          String cellLabel = 
            (String) adjuster.getCellData(
              adjuster.getRowIndex(row, rowIndexArray), 
              columnIndex);
          pw.print("      <th align=\"left\">");
          pw.print(escapeHtml(cellLabel));
          pw.println("</th>");

          col += 1;
          // This reads the next printed column as the second half of the span. It assumes a
          // spanner is never the last entry of columnArray.
          columnIndex = columnArray[col];

          cellLabel = 
            (String) adjuster.getCellData(
              adjuster.getRowIndex(row, rowIndexArray), 
              columnIndex);
          pw.print("      <th align=\"left\">");
          pw.print(escapeHtml(cellLabel));
          pw.println("</th>");
        }
      }

      pw.println ("   </tr>");
    }
  }
}
