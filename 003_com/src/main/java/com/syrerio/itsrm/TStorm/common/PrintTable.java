package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCDrawStyle;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.PrintOptions;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Font;
import java.text.DateFormat;
import java.text.DecimalFormat;

/**
 * Uses the JClass PageTable tool that allows for easy printing of tables.
 */
public class PrintTable {

  private JCDocument document;

  // DateFormat is not thread safe, so instances of this class should not
  // be shared between threads
  private DateFormat df = DateFormat.getDateTimeInstance();

  private DecimalFormat d0Fmt = new DecimalFormat();

  static final Color HEADER_COLOR = Color.green;
  static final String CREATED_BY =
    MessageLog.getMessageNoID ("GEN0192L");
  static final String PRINTED =
    MessageLog.getMessageNoID ("GEN0193L");

  public void print (ReportDataAdjuster adjuster,
                     PrintOptions options,
                     int[]         columnArray,
                     int[]         rowIndexArray)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(PrintTable.class.getName(), "print", 
                        "adjuster, options, columnArray" );
    }

    d0Fmt.setMaximumFractionDigits(2);

    StringBuffer intervalFormatBuffer = 
      new StringBuffer ( 25 );

    document = options.document;

    int scale = adjuster.getScale();

    String suffix = adjuster.getSuffix();
    String labelArray[] = adjuster.getLabels();
    int numCols = labelArray.length;

    int nofrows = adjuster.getNumberFrozenRows();
    int nospanrows = adjuster.getNumberSpannedRows();
    int[] rendererArray = adjuster.getRenderers();

    // Table rows are counted from nofrows, so row - nofrows gives the 0-based data row in the page
    // table.
    int num_rows = adjuster.getNumberRows() + nofrows;

    // column widths for numeric and for other columns, and the text size
    JCUnit.Measure firstColumnWidth = null;
    JCUnit.Measure otherColumnWidth = null;
    int textSize = 0;

    int not_spanrow = 0;
    // This is the first frozen row printed without spanning. It equals the number of spanned rows
    // written before it, which keeps header row numbers contiguous.
    if ( nospanrows > 0 ) not_spanrow = nospanrows - 1;

    // Start a new table in the document.  The number of columns is
    // size of the column array
    JCPageTable table = new JCPageTable(document, columnArray.length);

    // table alignment and sizes depend on whether output goes to a file
    if ( options.outFile == null ) {
      // The alignment codes differ for screen or printer output (no outFile) and for file output.
      // The widths and font size are also smaller when there is no output file.
      table.setAlignment( 4 );
      firstColumnWidth = new JCUnit.Measure(0.8);
      otherColumnWidth = new JCUnit.Measure(1.6);
      textSize = 8;
    }
    else {
      table.setAlignment( 2 );
      firstColumnWidth = new JCUnit.Measure(0.9);
      otherColumnWidth = new JCUnit.Measure(1.8);
      textSize = 10;
    }
    
    int k;

    // set the widths of the columns
    for (k=0 ; k<columnArray.length ; k++)
    {
      // Width is chosen from the first data row only. A null or non-Number value there gives the
      // column the wider width.
      Object o = adjuster.getCellData(nofrows,columnArray[k]);

      // numeric columns get the narrower width
      if ( o instanceof Number )
        table.setColumnWidth(k,firstColumnWidth);
      else 
        table.setColumnWidth(k,otherColumnWidth);
    }

    JCTextStyle leftStyle   = (JCTextStyle)table.getDefaultStyle().clone();
    JCTextStyle centerStyle = (JCTextStyle)table.getDefaultStyle().clone();
    JCTextStyle rightStyle  = (JCTextStyle)table.getDefaultStyle().clone();

    // set the text alignment within a cell (left, center, right)
    leftStyle.setAlignment( 2 );
    centerStyle.setAlignment( 4 );
    rightStyle.setAlignment( 3 );

    // set the font
    leftStyle.setFont( new Font("Arial",Font.PLAIN,textSize) );
    centerStyle.setFont( new Font("Arial",Font.PLAIN,textSize) );
    rightStyle.setFont( new Font("Arial",Font.PLAIN,textSize) );

    // Get the headers object from the table so we can modify them
    JCPageTable headers = table.createHeaders();

    int row = 0;

    // Print the column headers for the document
    if (nospanrows > 0)
    {
      // A column whose following column has a blank ("") label spans
      // both columns.
      boolean[] spannerArray = new boolean[numCols];

      for (k=0 ; k<columnArray.length ; k++)
      {
        int columnIndex = columnArray[k];
        int next_column = columnIndex + 1;

        if ( next_column < labelArray.length ) {
          if (labelArray[next_column].length() == 0)
          {
            spannerArray[columnIndex] = true;
            // skip the next column since it is part of the span
            k++;
          }
        }
      }

      // write the label row
      for (k=0 ; k<columnArray.length ; k++)
      {
        int columnIndex = columnArray[k];
        // Is this one of the columns that is "spanning" (i.e., the column
        // after it has a blank label, so its contents span both columns).
        if (spannerArray[columnIndex])
        {
          headers.spanCells(0,k,1,2);
          headers.printToCell(0,k,centerStyle,labelArray[columnIndex]);
          // skip the column covered by the span
          k++;
        }
        else {
          headers.printToCell( 0,
                               k,
                               leftStyle,
                               labelArray[columnIndex] );
        }

        // This is set inside the loop but always targets row 0, so repeating it has no further
        // effect.
        headers.getRow(0).setBackgroundColor( HEADER_COLOR );
      }

      for ( row=0 ; row<nospanrows-1 ; row++ )
      {
        for (k=0 ; k<columnArray.length ; k++)
        {
          int columnIndex = columnArray[k];

          // Get the main report data
          String cellLabel = 
            (String) adjuster.getCellData(
              adjuster.getRowIndex(row, rowIndexArray), 
              columnIndex);

          if ( spannerArray[columnIndex] )
          {
            // Header row row+1 is used because header row 0 holds the labels. Spanned data starts
            // at header row 1.
            headers.spanCells( row+1, k, 1, 2 );
            headers.printToCell( row+1, k, centerStyle, cellLabel);
            // skip the column covered by the span
            k++;
          }
          else {
            headers.printToCell( row+1, k, leftStyle, cellLabel );
          }
        }

        headers.getRow(row+1).setBackgroundColor( HEADER_COLOR );
      }

      // the remaining frozen rows are written without spanning
      for ( row = not_spanrow ; row < nofrows ; row++ )
      {
        for (k=0 ; k<columnArray.length ; k++)
        {
          int columnIndex = columnArray[k];

          // Get the main report data
          String cellLabel = 
            (String) adjuster.getCellData(
              adjuster.getRowIndex(row, rowIndexArray), 
              columnIndex);

          // Header rows are row+1, so the last spanned row and the first frozen row share an index
          // and this pass overwrites that row's cells.
          headers.printToCell( row+1, k, leftStyle, cellLabel );
        }
        headers.getRow(row+1).setBackgroundColor( HEADER_COLOR );
      }
    }
    else 
      // nospanrows == 0
    {
      for (k=0 ; k<columnArray.length ; k++)
      {
        headers.printToCell( 0,
                             k,
                             leftStyle,
                             labelArray[columnArray[k]] );
      }

      headers.getRow(0).setBackgroundColor( HEADER_COLOR );

      if ( nofrows > 0 )
      {
        for ( row = 0 ; row < nofrows ; row++ )
        {
          for (k=0 ; k<columnArray.length ; k++)
          {
            int columnIndex = columnArray[k];

            // Get the main report data
            String temp =
              (String) adjuster.getCellData(
                adjuster.getRowIndex(row, rowIndexArray),
                columnIndex);

            headers.printToCell( row+1, k, leftStyle, temp );
          }
          headers.getRow(row+1).setBackgroundColor( HEADER_COLOR );
        }
      }
    }

    // Now make some stylistic changes to the header to make them
    // stand out
    JCDrawStyle headerBorder = JCDrawStyle.LINE_2POINT;
    table.setHeaderBorder( headerBorder );

    int mRows = 0;
    boolean prev_row_gray;
    // When a totals row exists, the stripe starts "gray" so that row 0 is shaded and then
    // recolored yellow below. The first ordinary row then stays white.
    if ( adjuster.hasTotalsRow() )
       prev_row_gray = true;
    else
       prev_row_gray = false;

    // now that we have the headers correct, add the data
    for ( row=nofrows ; row<num_rows ; row++ )
    {
       for ( k=0 ; k<columnArray.length ; k++ )
       {
          int column= columnArray[k];

          int renderer = rendererArray[column];
          int r = adjuster.getRowIndex(row,rowIndexArray);
          Object o = adjuster.getCellData(r,column);

          String data;

          // Bang out the data
          if ( renderer == 0 ) // string
          {
            // A null string cell prints as a single space so that the cell is still created.
            if (o == null)
               data = " ";
            else
               data = (String) o;
          }
          else if ( renderer == 7 ) { // space
            data = TableCellStrings.SpaceRenderer(o);
          }
          else if ( renderer == 1 ) { // date
            data = TableCellStrings.DateRenderer(o, df);
          } 
          else if ( renderer == 2 ) { // decimal
            data = TableCellStrings.DecimalRenderer(scale, suffix, o,
                                                    intervalFormatBuffer);
          } 
          else if ( renderer == 5 ) { // number
            data = TableCellStrings.NumberRenderer(o,d0Fmt);
          }
          else if ( renderer == 4 ) { // megabyte
            data = TableCellStrings.MegabyteRenderer(o,d0Fmt);
          }
          else if ( renderer == 6 ) { // percent
            data = TableCellStrings.PercentRenderer(o,d0Fmt);
          }
          else if ( renderer == 3 ) { // duration
            data = TableCellStrings.DurationRenderer(o, intervalFormatBuffer);
          }
          else if ( renderer == 8 ) { // space without decimal digits
            data = TableCellStrings.SpaceNoDecimalRenderer(o);
          }
          else if ( renderer == 9 ) { // hertz
            data = Util.formatHertz (((Number)o).intValue());
          }
          else if ( renderer == 10 ) { // metric
            data = TableCellStrings.MetricRenderer((MetricValue)o, false);
          }
          else if ( renderer == 11 ) { // interval
            data = TableCellStrings.IntervalRenderer(o, intervalFormatBuffer);
          }
          else {
            data = " ";
          }

          if ( o instanceof Number )
             table.printToCell(row-nofrows,k,rightStyle,data);
          else 
             table.printToCell(row-nofrows,k,leftStyle,data);
       }

       // the table rows start at 0 for the first data row
       mRows = row - nofrows;

       // alternate the row colors
       if ( prev_row_gray ) {
          table.getRow( mRows ).setBackgroundColor( Color.lightGray );
          prev_row_gray = false;
       }
       else
          prev_row_gray = true;
    }

    // the totals row is the first row of the table
    if ( adjuster.hasTotalsRow() )
       table.getRow(0).setBackgroundColor( Color.yellow );

    // Create document flow to allow us to hold multiple document 'items'
    // on the same page of the output
    JCFlow flow = new JCFlow(document);

    // Print the document 'title' via the PrintOptions
    options.printTitle( flow );
    
    // Insert the table into the document.
    flow.print(table);

    if (TraceLogger.enableTrace) { TraceLogger.exit(PrintTable.class.getName(), "print"); }
  }
}
