package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.gui.GuiUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Renders report data as CSV or as a '|'-bordered fixed-width text table. The sorted-file
 * overloads read lines produced by writeCSVRow with TRANSFORM_FOR_SORT, so both sides must agree
 * on padding, date format and comma escaping. Output goes through the instance field writer, so
 * one instance must not write two reports at once.
 */
public class WriteReports {

    private static final String PRINTED_ON = MessageLog.getMessageNoID("GEN0193L");
    
    // used in writeCSVRow
    public static final short TRANSFORM_NONE = -1;
	public static final short TRANSFORM_FOR_SORT = 0;	
	public static final short TRANSFORM_FROM_SORT = 1;	
	
	PrintWriter writer;

	// DateFormat used when writing data during the data processing phase
	private static DateFormat df = DateFormat.getDateTimeInstance(
		DateFormat.SHORT, DateFormat.SHORT);

	// sortable date format used in the temporary sort files
    public static SimpleDateFormat formatForSort = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
    
	// will line up on zero
	DecimalFormat d0Fmt = new DecimalFormat();

	// will line up on decimal point
	private static final DecimalFormat d2Fmt = new DecimalFormat("###0.00");

	// used when padding
	static final String[] BLANKS = { null, " ", "  ", "   ", "    ", "     ",
		"      ", "       ", "        ", "         ", "          " };

	// characters removed from exported data file names
    static final char[] CHARS = { ' ', '/', '\\' };

    
	/**
	 * Writes a row of data to a CSV file.  Data values are separated by commas.
	 * 
	 * @param writer the PrintWriter to use
	 * @param columnArray an array specifying which columns will be output and in
	 * what order.
	 *  
	 * @param row the row number 
	 * @param rowMap the row map
	 * @param rendererArray the renderer of each column
	 * @param adjuster
	 */
    public void writeCSVRow(PrintWriter writer, int[] columnArray, int row, int[] rowMap, int[] rendererArray, ReportDataAdjuster adjuster)
    {
        writeCSVRow(writer, columnArray, row, rowMap, rendererArray, adjuster, null, TRANSFORM_NONE);
    }
    
	/**
	 * Writes a row of data to a CSV file.  Data values are separated by commas.
	 * 
	 * @param writer the PrintWriter to use
	 * @param columnArray an array specifying which columns will be output and in
	 * what order.
	 *  
	 * @param row the row number 
	 * @param rowMap the row map
	 * @param rendererArray the renderer of each column
	 * @param adjuster
	 * @param maxColLengthMap stores the max length of each column (if null no storage is made)
	 * @param transformation data mode
     *        TRANSFORM_FOR_SORT - used when sorting - data will be padded
     *            strings right padded to 32
     *            ints right aligned to 6
     *            dates in sortable format
     *        otherwise - no padding or alignment
	 * @return - max col length map
	 */
	public int[] writeCSVRow(PrintWriter writer, int[] columnArray, int row, int[] rowMap, int[] rendererArray, ReportDataAdjuster adjuster, int[] maxColLengthMap, short transformation)
    {
    	Object cell;
    	String data;
    	long bytes;
        int[] tempSort = null;

    	// For the sort file, fields are written in sort-key order rather than in columnArray
    	// order, so a merge sort over whole lines compares the keys in priority order. Only sort
    	// keys that are also exported columns are kept. tempSort[count] is then read for every
    	// count below columnArray.length, so any exported column missing from sortOrder leaves
    	// trailing zeros, and those rows read column 0.
    	if ( transformation == TRANSFORM_FOR_SORT ) {
            //since we are merge sorting, and since we enforced sort order on report
            //model columns, their relative sort order must be enforced here,
            //as it was when writeCSV was called
            int[] sortOrder = adjuster.getSortOrder();
            tempSort = new int[sortOrder.length];
            int j=0;
            for (int index = 0; index < sortOrder.length; index++) {
                int key = sortOrder[index];
                if (intArrayIndexOf(columnArray, key) >= 0)
                    tempSort[j++] = key;
            }
    	}

    	int override_data_length;
    	for (int count=0; count < columnArray.length; ++count)
    	{
    		// current length of text to be written
    		override_data_length = -1; 
    		
    		if (count > 0)
    			writer.print(",");    		

    		int col;
    		if ( transformation == TRANSFORM_FOR_SORT )
    			col = tempSort[count];
    		else
    			col = columnArray[count];

			cell = adjuster.getCellData(adjuster.getRowIndex(row, rowMap), col);  // this takes care of row maps and frozen rows in report
    		
    		// need to know if it is a date so we know how to align
    		if (cell == null)
    		{
    			data = " ";
    		}
    		// need to process "space" renderer cols differently
    		else if ( Variables.spaceUnits != 0  &&
    						rendererArray[col] == 7 ) // space renderer
    		{
    			bytes = ((Number) cell).longValue();
    			// -2 and -1024 are treated as marker values here and are exported as an empty
    			// field. Any other negative value becomes the message text instead.
    			if ( bytes == -2 || bytes == -1024 ) // TextWindow.NA or TextWindow.INFINITY
    				data = "";
    			else if (bytes < 0)
    				data = MessageLog.getMessageNoID("STG0019T");
    			else
    			{
    				if (Variables.spaceUnits == 1)  // KB
    				{
    					data = Double.toString(bytes / 1024.0);
    				}
    				else if (Variables.spaceUnits == 2)  // MB
    				{
    					data = Double.toString(bytes / (1024.0 * 1024.0));
    				}
    				else if (Variables.spaceUnits == 3)  // GB
    				{
    					data = Double.toString(bytes / 
    							(1024.0 * 1024.0 * 1024.0));
    				}
    				else  // auto
    				{
    					// In auto mode the value is first cut to whole megabytes with integer
    					// division, then divided by 1024*1024 again. For example, 3 GB =
    					// 3221225472 bytes becomes 3072 and then about 0.00293.
    					bytes = bytes / (1024 * 1024);  // MB
    					data = Double.toString(bytes / (1024.0 * 1024.0));
    				}
    			}
    		} else
			if ( cell instanceof Date )
			{
				if ( transformation == TRANSFORM_FOR_SORT ) {
                    // The width recorded for a date is that of its display form, not of the longer
                    // sortable form, because the formatted report shows the display form.
                    override_data_length = TableCellStrings.DateRenderer(cell, df).length();
					// A fixed-width year-first pattern sorts the same way as text and as time.
					data = formatForSort.format((Date) cell);
                }
				else
					data = TableCellStrings.DateRenderer(cell, df);
			} else
    		if ( rendererArray[col] == 6 ) // percent renderer
    		{
    			if ( ((Number) cell).longValue() == -2 ) { // TextWindow.NA
    				data = "";
    			} else if ( ((Number) cell).longValue() < 0 ) { // TextWindow.INFINITY
    				data = "-1";
    			} else {
    				int scale = adjuster.getScale();
    				// The scale read on the previous line is replaced by 1, so a value of 57 comes
    				// out as "57.0". The remainder after dividing by 1 is always 0.
    				scale = 1;
    				if (cell == null)
    					data = "";
    				else if ( ((Number) cell).intValue() < 0 ) // TextWindow.INFINITY or TextWindow.NA
    					data = "-1";
    				else
    				{
    					StringBuffer buffer = new StringBuffer();
    					buffer.setLength(0);
    					buffer.append((((Number) cell).intValue() / scale));
    					buffer.append('.');
    					buffer.append((((Number) cell).intValue() % scale));

    					data = buffer.toString();
    				}
    			}
    		} else 
    		if ( rendererArray[col] == 2 ) // decimal renderer
    		{
    			if ( ((Number) cell).longValue() == -2 ) { // TextWindow.NA
    				data = "";
    			} else if ( ((Number) cell).longValue() < 0 ) { // TextWindow.INFINITY
    				data = "-1";
    			} else {
    				// A scale of 0 is forced to 1 to avoid division by zero. With scale 100 a
    				// value of 1234 gives "12.34". The remainder is zero-padded, so 1205 gives
    				// "12.05".
    				int scale = adjuster.getScale();
    				if (scale == 0)
    					scale = 1;
    				if (cell == null)
    					data = "";
    				else if ( ((Number) cell).intValue() < 0 ) // TextWindow.INFINITY or TextWindow.NA
    					data = "-1";
    				else
    				{
    					StringBuffer buffer = new StringBuffer();
    					buffer.setLength(0);
    					buffer.append((((Number) cell).intValue() / scale));
    					buffer.append('.');
    					String remainder = String.valueOf(((Number) cell).intValue() % scale);
    					for (int i = remainder.length(); i < String.valueOf(scale - 1).length(); i++)
    						buffer.append('0');
    					buffer.append(remainder);

    					data = buffer.toString();
    				}
    			}
    		} 
    	
    		else
    		{
    			// string data passed back can be anything string or numeric
    			data = cell.toString();

    			if (!(cell instanceof Number))
    			{
    				if ( transformation == TRANSFORM_FOR_SORT )
    					data = removeCommas(data);   //remove commas so they aren't interpreted as the delimiter
    				else {
    				//not from sort - unTransform to actual data
    				   data = reAddCommas(data);
                                   data = adjustString(data);   
    				}
    				// In sort mode, text that parses as an integer is right-aligned to 6
    				// characters so that numbers sort as text by size. Any other text is
    				// left-padded to 32 characters. The recorded width is taken before padding,
    				// with the commas restored.
    				if (cell instanceof String && transformation == TRANSFORM_FOR_SORT)
    				{
                   		// try to convert string to integer
    					boolean is_int = true;
                   		try { new Integer((String)cell); }
                   		catch (NumberFormatException nfe) { is_int = false; }

                   		override_data_length = reAddCommas(data).length();
    					
                   		if (is_int)
    					{
    						// for right justification
    						while ( data.length() < 6 )
    							data = " " + data;
    					}
    					else
    					{
    						// for left justification
    						while ( data.length() < 32 )
    							data = data.concat(" ");
    					}
    				} 
    			}
    			
    			// handle NA and Return a special value if this is a metric
    			else if ( ((Number) cell).longValue() < 0 ) { 
    				// A negative number in a general column is written as the message text, not as
    				// a number.
    				data = MessageLog.getMessageNoID("STG0019T");
    			} else if ( transformation == TRANSFORM_FOR_SORT ) {
    				// pad to 6 positions
                    override_data_length = reAddCommas(data).length();
    				// for right justification
    				while ( data.length() < 6 )
    					data = " " + data;
    			}
    		}
    		writer.print(data);   //add text to output stream
                // When no width was set earlier, the width is the trimmed length of the data with
                // commas restored, so the padding added for sorting does not widen the column.
                override_data_length = (override_data_length == -1) ? reAddCommas(data).trim().length() : override_data_length;
                // Widths only ever grow. The caller supplies the array and reuses it across rows
                // to collect the widest value seen in each column.
                if ( maxColLengthMap!=null
                     &&
                     maxColLengthMap[col]<override_data_length ) {
                    maxColLengthMap[col]=override_data_length;
                }
    	}
    	writer.println();  // commit text output stream
    	
    	return maxColLengthMap;
    }

	/**
	 * Writes a Comma Separated Values (CSV) file from a PV Model template
	 * 
	 * @param sortedTmpFile the sorted temporary file to read the rows from
	 * @param adjuster 
	 * @param pWriter a PrintWriter to write to
	 * @param columnArray an array specifying which columns will be output and in
	 * what order.
	 * @param includeHeaders flag indicating if labels should be exported
	 * @param includeTotals flag indicating if totals should be exported or not
	 * @param rowMap the row map
	 * 
	 * @throws IOException 
	 */
    public void writeCSV(String sortedTmpFile, ReportDataAdjuster adjuster, PrintWriter pWriter, int[] columnArray,
            boolean includeHeaders, boolean includeTotals, int[] rowMap) throws IOException {

		if ( TraceLogger.enableTrace )
			TraceLogger.entry(WriteReports.class.getName(), "writeCSV",
				"pReader, adjuster, pWriter, columnArray, includeHeaders, includeTotals, rowMap");

        DataInputStream in = new DataInputStream
        (
            new BufferedInputStream
            (
                new FileInputStream
                (
                    sortedTmpFile
                )
            )   
        );
        BufferedReader pReader = new BufferedReader
        (
            new InputStreamReader(in)
        );
		try 
        {
                int sortOrder[] = adjuster.getSortOrder();
                // Field k of a sorted line holds the k-th sort key that is an exported column,
                // as writeCSVRow wrote it.
                int fieldCols[] = new int[sortOrder.length];
                int fieldCount = 0;
                for (int index = 0; index < sortOrder.length; index++) {
                    if (intArrayIndexOf(columnArray, sortOrder[index]) >= 0)
                        fieldCols[fieldCount++] = sortOrder[index];
                }

                // This is a shared static format, so the setting here affects every instance.
                d2Fmt.setMaximumFractionDigits(2);
                
                writer = pWriter;

                if (includeHeaders)
                    writeCSVHeader(adjuster, writer, columnArray, rowMap);                

                String line;
                int col;

                // Each line in the sorted file is one row written by writeCSVRow in sort mode.
                // Empty lines are skipped.
                while ((line = pReader.readLine()) != null) {
                    if (line.length() == 0) {
                            continue;
                    }

                    col = 0;
                    int start_index = 0;
                    int end_index = 0;
                    String data;
                    String transformedLine = "";

                    end_index = line.indexOf(',', start_index);
                    while (end_index != -1) {
                        data = line.substring(start_index, end_index);
                        // Fields arrive in sort-key order, so the type is looked up through
                        // fieldCols.
                        data = unTransformForSort(adjuster, fieldCols[col++], data);
                        data = reAddCommas(data);   //replaces COMMA_REPLACEMENT with ','
                        data = adjustString(data);  //adds quotes around column data if it contains a comma
                        // Commas are escaped again so that unOrderColumnsForSort can still split
                        // the line. The reAddCommas on the whole line afterwards restores them,
                        // including inside the quotes that adjustString added.
                        data = removeCommas(data);  //move the actual commas out of data until we rebuild line w/o sort cols
                        transformedLine = transformedLine.concat(data +",");

                        start_index = end_index+1;
                        end_index = line.indexOf(',', start_index);
                    }

                    end_index = line.length();
                    data = line.substring(start_index, end_index);
                    data = unTransformForSort(adjuster, fieldCols[col++], data);
                    data = removeCommas(adjustString(reAddCommas(data)));
                    transformedLine = transformedLine.concat(data);

                    //unOrderColumnsForSort restores line to proper col order with the sort columns removed
                    transformedLine = unOrderColumnsForSort(transformedLine, adjuster.getSortOrder(), columnArray);
                    transformedLine = reAddCommas(transformedLine);
                    
                    //if line is null, we will assume there was nothing to write
                    if(transformedLine == null)
                            continue;

                    writer.println(transformedLine);
                }
        }
        finally {
            // Both streams are closed even if reading fails. Closing the reader after the stream
            // it wraps is tolerated, because any exception is ignored.
            try {
                in.close();
            } catch (Exception ignore) {}
            try {
                pReader.close();
            } catch (Exception ignore) {}
        }
        
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(WriteReports.class.getName(), "writeCSV");
	}
    
	/**
	 * Writes a Comma Separated Values (CSV) file from a PV Model template
	 * 
	 * @param adjuster 
	 * @param pWriter a PrintWriter to write to
	 * @param columnArray an array specifying which columns will be output and in
	 * what order.
	 * @param includeHeaders flag indicating if labels should be exported
	 * @param includeTotals flag indicating if totals should be exported or not
	 * @param rowMap the row map
	 */
	public void writeCSV(ReportDataAdjuster adjuster, PrintWriter pWriter,
		int[] columnArray, boolean includeHeaders, boolean includeTotals,
		int[] rowMap)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(WriteReports.class.getName(), "writeCSV",
				"adjuster, pWriter, columnArray, includeHeaders, includeTotals, rowMap");

	    d2Fmt.setMaximumFractionDigits(2);
		writer = pWriter;
		int frozenRows = adjuster.getNumberFrozenRows();
		// Row indices count frozen rows first, so data rows run from frozenRows up to, but not
		// including, getNumberRows() + frozenRows.
		int numRows = adjuster.getNumberRows() + frozenRows;
    	int[] rendererArray = adjuster.getRenderers();


		if (includeHeaders)
			writeCSVHeader(adjuster, writer, columnArray, rowMap);

		
		// if we don't need totals and they are the first rows, hack to get past them
		if (!includeTotals && adjuster.hasTotalsRow())
			frozenRows += adjuster.getTotalRows();
		
		for (int row = frozenRows; row < numRows; row++)
		{
			writeCSVRow(writer, columnArray, row, rowMap, rendererArray, adjuster);
		}
		
		if ( TraceLogger.enableTrace )
		       TraceLogger.exit(WriteReports.class.getName(), "writeCSV");
	}

    /**
     * Makes a field CSV-safe. Every double quote is doubled, and the field is wrapped in quotes if
     * it contains a comma. Any value that parses as a negative number is then replaced by "-1".
     * That check runs after the quoting, so a value that was quoted no longer parses and is left
     * as it is.
     */
    public static String adjustString(String data) {
        int position1, position2;

   // look for for double quotes
        position1 = 0;
        position2 = data.indexOf('"');
        if (position2 >= 0) {
    // if found replace with two double quotes
            StringBuffer buffer = new StringBuffer(200);
            while (position2 >= 0)
            {
                // The index is moved past the quote so that the copied slice includes it. The
                // quote appended next doubles it, for example a"b becomes a""b.
                position2++;
                buffer.append(data.substring(position1, position2));
                buffer.append('"');
                // Stops when the quote was the last character, because there is no remainder left
                // to copy.
                if (position2 > data.length())
                { break; }
                position1 = position2;
                position2 = data.indexOf('"', position1);
            }
            if (position2 < 0)
    // after replacing double quotes append the remainder of the data to the buffer
            buffer.append(data.substring(position1));
            data = buffer.toString();
        }

	position2 = data.indexOf(',');
        if (position2 >= 0)
        {
            data = "\""+data+"\"";
        }

        double test;
    // check for negative numbers
		try
		{
			// Strings such as "-3.5" or "-Infinity" parse and become "-1". Text that does not
			// parse is left unchanged.
			test = new Double(data).doubleValue();
			if (test < 0.0)
				data = "-1";
		}
		catch (Exception e) {}
        return data;
    }

	/**
	 * Writes a formatted text file from a ActionInstance
	 * 
	 * @param sortedTmpFile the sorted temporary file to read the rows from
	 * @param adjuster 
	 * @param pWriter a PrintWriter to write to
	 * @param columnArray an array specifying which columns will be output and in
	 * what order.
	 * @param rowMap the row map
	 * @return number of data rows written
	 * 
	 * @throws IOException 
	 */
	public int writeFormatted(String sortedTmpFile, ReportDataAdjuster adjuster,
                              PrintWriter pWriter, int[] columnArray,
                              int[] rowMap, int colWidths[], int num_data_rows ) 
                            throws IOException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(WriteReports.class.getName(), "writeFormatted",
				"sortedTmpFile, adjuster, pWriter, columnArray, rowMap");

		DataInputStream in = new DataInputStream
            (
                new BufferedInputStream
                (
                    new FileInputStream
                    (
                        sortedTmpFile
                    )
                )   
            );
            BufferedReader pReader = new BufferedReader
            (
                new InputStreamReader(in)
            );
		int total_rows = 0;
		try
                {      
                    writer = pWriter;

                    // write a date time stamp for the report
                    writer.print(PRINTED_ON);
                    writer.print(" ");
                    writer.println(DateFormat.getDateTimeInstance (DateFormat.MEDIUM,
                    DateFormat.MEDIUM).format(new java.util.Date()));
                    writer.println();

                    int colWidth_compare;

                    d0Fmt.setMaximumFractionDigits(2);

                    String[] labels = adjuster.getLabels();
                    int numCols = labels.length;
                    int frozenRows = adjuster.getNumberFrozenRows();
                    int spannedRows = adjuster.getNumberSpannedRows();

                    int spannedRowIdx = 0;
                    if (spannedRows > 0)
                         spannedRowIdx = spannedRows - 1;  // first non-spanned row

                    // set the columnwidths for the label names
                    adjustColumnWidths1(adjuster, columnArray, colWidths, rowMap);

                    if (spannedRows > 0)
                    {
                        boolean[] spanners = new boolean[numCols];

                        adjustColumnWidths2(adjuster, columnArray, colWidths, spanners, rowMap);

                        writeLabelRow(adjuster, columnArray, colWidths, spanners);

                        writer.println();
                        String line;
                        int start_index,end_index,col;
                        String data;

                        // The spanned label rows come first in the sorted file. They are read in
                        // order, so the file must hold the frozen rows, in order, before the data
                        // rows.
                        for (int row= 0; row < spannedRows - 1; row++)
                        {
                            writer.print('|');
                            line = pReader.readLine();
                            start_index = 0;
                            end_index = 0;
                            for (int count = 0; count < columnArray.length; count++)
                            {
                                    col = columnArray[count];

                                    end_index = line.indexOf(',',start_index);
                                    if (end_index == -1)
                                        end_index = line.length();

                                    data = line.substring(start_index,end_index);

                                    // A spanning column shares one centred field with the column
                                    // after it. That column is skipped, and the field is sized as
                                    // both widths plus the removed '|'.
                                    if (spanners[col]) {
                                        // For spanning columns, after the above checking, there is enough
                                        // total width, so center it
                                        center(data, colWidths[col] + colWidths[col+1] + 1);
                                        ++count;
                                        ++col;
                                    } else {
                                        writer.print(data);
                                        // pad
                                        pad(colWidths[col] - data.length());
                                    }
                                    writer.print('|');                                
                                
                                start_index = end_index + 1;
                            }
                            writer.println();
                        }
                        
                        // This starts at spannedRowIdx, which is the same value as the loop limit
                        // above, so no frozen line is read twice or skipped.
                        for (int row= spannedRowIdx; row < frozenRows; row++)
                        {
                            writer.print('|');
                            line = pReader.readLine();
                            start_index = 0;
                            end_index = 0;
                            for (int count = 0; count < columnArray.length; count++)
                            {
                                    col = columnArray[count];

                                    end_index = line.indexOf(',',start_index);
                                    if (end_index == -1)
                                        end_index = line.length();

                                    data = line.substring(start_index,end_index);
                                    
                                    //since sorting is complete, end has been cleared and any
                                    //frozen rows have been sorted as of the earlier rows-- (top/none) 
                                    //this means they can be printed in the order they arrive
                                    //(we no longer have to worry about line up, etc.)

                                    writer.print(data);
                                    // pad
                                    pad(colWidths[col] - data.length());
                                    writer.print('|');                                
                                
                                start_index = end_index+1;
                            }
                            writer.println();
                        }
                    }
                    else
                    {
                        // set the columnwidths
                        for (int count = 0; count < columnArray.length; count++)
                        {
                            int col = columnArray[count];
                            colWidth_compare = labels[col].length();

                            if (colWidth_compare > colWidths[col])
                                colWidths[col] = colWidth_compare;
                        }

                        writeLabelRow(adjuster, columnArray, colWidths, null);

                        writer.println();

                        if(frozenRows > 0) {
                            writeFrozenRows(adjuster, columnArray, colWidths, rowMap);
                        }
                    }

                    writeSeparatorLine(columnArray, colWidths);

                    
                    //now write the data from file again, applying col widths to it
                    String line;
                    while ((line = pReader.readLine()) != null) {
                        if (line.length() == 0) {
                                continue;
                        }
                        // The line is restored to column order before it is split. The index into
                        // colWidths still uses the column number from columnArray.
                        line = unOrderColumnsForSort(line, adjuster.getSortOrder(), columnArray);
                        if(line == null)
                            continue;
                        writer.print('|');
                        
                        String data;
                        int start_index = 0;
                        int end_index = 0;
                        for (int count = 0; count < columnArray.length; count++)
                        {
                            end_index = line.indexOf(',',start_index);
                            if (end_index == -1)
                                    end_index = line.length();
                            data = line.substring(start_index,end_index);

                            int col = columnArray[count];
                            Class type = adjuster.getCellDataType(col);
                            if( type.equals(Number.class) || type.equals(MetricValue.class) ) {
                                    // Numbers are right-aligned: the padding is written before the
                                    // data.
                                    data = data.trim();
                                    pad(colWidths[col] - data.length() );
                                    writer.print(data);
                            }
                            else if( type.equals(Date.class) ) {
                                try {
                                    // A date that fails to parse, such as an empty cell, is
                                    // written as it was read, with its padding.
                                    data = TableCellStrings.DateRenderer(formatForSort.parse(data), df);
                                }
                                catch(Exception pe) {}
                                data = data.trim();
                                pad(colWidths[col] - data.length() );
                                writer.print(data);
                            } else {
                                    data = reAddCommas(data);
                                    data = data.trim();
                                    writer.print(data);
                                    pad(colWidths[col] - data.length() );
                            }
                            writer.print('|');
                            start_index = end_index+1;
                        }
                        writer.println();
                        ++total_rows;
                    }
                }
		finally {
                    try {
                        in.close();
                    } catch (Exception ignore) {}
                    try {
                        pReader.close();
                    } catch (Exception ignore) {}
		}
		if ( TraceLogger.enableTrace )
		       TraceLogger.exit(WriteReports.class.getName(), "writeFormatted", total_rows);
		return total_rows;
	}

	/**
	 * Writes a formatted text file from a ActionInstance
	 * 
	 * @param adjuster 
	 * @param pWriter a PrintWriter to write to
	 * @param columnArray an array specifying which columns will be output and in
	 * what order.
	 * @param rowMap the row map
	 */
	public void writeFormatted(ReportDataAdjuster adjuster, PrintWriter pWriter,
		int[] columnArray, int[] rowMap)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(WriteReports.class.getName(), "writeFormatted",
				"adjuster, pWriter, columnArray, rowMap");

		writer = pWriter;

		// write a date time stamp for the report
        writer.print(PRINTED_ON);
		writer.print(" ");
		writer.println(DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.MEDIUM).format(new java.util.Date()));
		writer.println();

		int colWidth_compare;

	    d0Fmt.setMaximumFractionDigits(2);

		// temp object used by renderers
		StringBuffer buffer = new StringBuffer(25);
		// report data adjuster info for use by renderers
		int scale = adjuster.getScale();
		String suffix = adjuster.getSuffix();
		
		String[] labels = adjuster.getLabels();
		int numCols = labels.length;
		int frozenRows = adjuster.getNumberFrozenRows();
		int spannedRows = adjuster.getNumberSpannedRows();
		int[] colWidths = new int[numCols];
		int[] rendererArray = adjuster.getRenderers();
		int rowIndex;
		int numRows = adjuster.getNumberRows() + frozenRows;

		String data;

		int spannedRowIdx = 0;
		if (spannedRows > 0)
			 spannedRowIdx = spannedRows - 1;  // first non-spanned row

		// set the columnwidths
		for (int count = 0; count < columnArray.length; count++)
		{
			int colWidth = 0;
			int renderer;
			int col = columnArray[count];
			renderer = rendererArray[col];

			// set the columnwidth by analyzing all data in each column
			for (int row= frozenRows; row < numRows; row++)
			{
				rowIndex = adjuster.getRowIndex(row, rowMap);
				Object obj;
				obj = adjuster.getCellData(rowIndex, col);

				switch (renderer)
				{
					case 0: // default renderer
						if (obj == null)
							colWidth_compare = 1;
						else
							colWidth_compare = ((String) obj).length();
						break;
					case 1: // date renderer
						colWidth_compare = TableCellStrings.DateRenderer(obj, df).length();
						break;
					case 2: // decimal renderer
						colWidth_compare = TableCellStrings.DecimalRenderer(scale, suffix, obj, buffer).length();
						break;
					case 3: // duration renderer
						colWidth_compare = TableCellStrings.DurationRenderer(obj, buffer).length();
						break;
					case 4: // megabyte renderer
						colWidth_compare = TableCellStrings.MegabyteRenderer(obj, d0Fmt).length();
						break;
					case 5: // number renderer
						colWidth_compare = TableCellStrings.NumberRenderer(obj, d0Fmt).length();
						break;
					case 6: // percent renderer
						colWidth_compare = TableCellStrings.PercentRenderer(obj, d0Fmt).length();
						break;
					case 7: // space renderer
						colWidth_compare = TableCellStrings.SpaceRenderer(obj).length();
						break;
					case 8: // space renderer without decimals
						colWidth_compare = TableCellStrings.SpaceNoDecimalRenderer(obj).length();
						break;    
					case 9: // speed renderer
						colWidth_compare = Util.formatHertz(((Number) obj).intValue()).length();
						break;
					case 10: // metric renderer
						colWidth_compare = TableCellStrings.MetricRenderer((MetricValue) obj, true).length();
						break;
					case 11: // interval renderer
						colWidth_compare = TableCellStrings.IntervalRenderer(obj, buffer).length();
					break;
					default:
						colWidth_compare = 1;
						break;
				}
				// for the column size and number
				if (colWidth_compare > colWidth)
					colWidth = colWidth_compare;
			}

			colWidths[col] = colWidth;
		}

		adjustColumnWidths1(adjuster, columnArray, colWidths, rowMap);

		if (spannedRows > 0)
		{
			int col;
			boolean[] spanners = new boolean[numCols];

			adjustColumnWidths2(adjuster, columnArray, colWidths, spanners, rowMap);

			writeLabelRow(adjuster, columnArray, colWidths, spanners);

			writer.println();

			for (int row= 0; row < spannedRows - 1; row++)
			{
				writer.print('|');
				for (int count = 0; count < columnArray.length; count++)
				{
					col = columnArray[count];
					// use the frozen rows array to get the actual row number
					int actualRow = adjuster.getRowIndex(row, rowMap);

					data = (String) adjuster.getCellData(actualRow, col);

					if (spanners[col]) {
						// For spanning columns, after the above checking, there is enough
						// total width, so center it
						center(data, colWidths[col] + colWidths[col+1] + 1);
						++count;
						++col;
					} else {
						writer.print(data);
						// pad
						pad(colWidths[col] - data.length());
					}
					writer.print('|');
				}
				writer.println();
			}
			
			for (int row= spannedRowIdx; row < frozenRows; row++)
			{
				writer.print('|');
				for (int count = 0; count < columnArray.length; count++)
				{
					col = columnArray[count];

					// use the frozen rows array to get the actual row number
					int actualRow = adjuster.getRowIndex(row, rowMap);

					data = (String) adjuster.getCellData(actualRow, col);

					writer.print(data);
					// pad
					pad(colWidths[col] - data.length());
					writer.print('|');
				}
				writer.println();
			}
		}
		else
		{
			// set the columnwidths
			for (int count = 0; count < columnArray.length; count++)
			{
				int col = columnArray[count];
				// label values set colWidth
				colWidth_compare = labels[col].length();

				if (colWidth_compare > colWidths[col])
					colWidths[col] = colWidth_compare;
			}

			writeLabelRow(adjuster, columnArray, colWidths, null);

			writer.println();

			if(frozenRows > 0) {
				writeFrozenRows(adjuster, columnArray, colWidths, rowMap);
			}
		}

		writeSeparatorLine(columnArray, colWidths);

		// now write the data
		for (int row = frozenRows; row < numRows; row++)
		{
			writer.print('|');

			for (int count = 0; count < columnArray.length; count++)
			{
				int col = columnArray[count];
				int renderer;
				renderer = rendererArray[col];
				rowIndex = adjuster.getRowIndex(row, rowMap);
				Object obj;
				obj = adjuster.getCellData(rowIndex, col);

				switch (renderer)
				{
					case 11: // interval renderer
						data = TableCellStrings.IntervalRenderer(obj, buffer);
						break;
					case 0: // default renderer
						if (obj == null)
							data = " ";
						else
							data = obj.toString();
						break;
					case 1: // date renderer
						data = TableCellStrings.DateRenderer(obj, df);
						break;
					case 2: // decimal renderer
						data = TableCellStrings.DecimalRenderer(scale, suffix, obj, buffer);
						break;
					case 3: // duration renderer
						data = TableCellStrings.DurationRenderer(obj, buffer);
						break;
					case 4: // megabyte renderer
						data = TableCellStrings.MegabyteRenderer(obj, d0Fmt);
						break;
					case 5: // number renderer
						data = TableCellStrings.NumberRenderer(obj, d0Fmt);
						break;
					case 6: // percent renderer
						data = TableCellStrings.PercentRenderer(obj, d0Fmt);
						break;
					case 7: // space renderer
						data = TableCellStrings.SpaceRenderer(obj);
						break;
					case 8: // space renderer without decimals
						data = TableCellStrings.SpaceNoDecimalRenderer(obj);
						break;    
					case 9: // speed renderer
						data = Util.formatHertz(((Number) obj).intValue());
						break;
					case 10: // metric renderer
						data = TableCellStrings.MetricRenderer((MetricValue) obj, true);
						break;
					default:  // not handled
						data = " ";
						break;
				}

				// Numbers and MetricValues are right-aligned, and everything else is left-aligned.
				// This decision uses the cell type, not the renderer.
				if (obj instanceof Number || obj instanceof MetricValue) {
					// pad
					pad(colWidths[col] - data.length());
					//Right align Number text columns
					writer.print(data);
				} else {
                    //Left align all other text columns
                    writer.print(data);
                    pad(colWidths[col] - data.length());
				}
				writer.print('|');
			}

			writer.println();
		}
		
		if ( TraceLogger.enableTrace )
		       TraceLogger.exit(WriteReports.class.getName(), "writeFormatted");
	}
	
	/**
	 * Used for creating file names by removing characters not allowed
	 * by the file system of this platform.
	 * 
	 * @param fileName the file name
	 * 
	 * @return the file name with the bad characters removed
	 */
	public static String adjustFileName(String fileName)
	{
		if ( TraceLogger.enableTrace )
			TraceLogger.entry(WriteReports.class.getName(), "adjustFileName", "fileName");

		int position2;
		int position1;
		// One shared buffer is used for each bad character in turn, so every character in CHARS is
		// removed from the result of the previous pass. For example, "a b/c" becomes "abc".
		StringBuffer buffer = new StringBuffer(300);

		// look for bad characters
		for (int count = 0; count < CHARS.length; ++count)
		{
			// index of bad character
			position2 = 0;
			// location in fileName
			position1 = 0;
			position2 = fileName.indexOf(CHARS[count]);

			while (position2 >= 0)
			{
				// update fileName with the good bits and keep searching
				buffer.append(fileName.substring(position1, position2));

				// so we don't get the same character over and over
				position1 = position2 + 1;

				// in case the last character in fileName is bad
				if (position1 >= fileName.length())
					break;
				position2 = fileName.indexOf(CHARS[count], position1);
			}

			if (position1 < fileName.length())
				// the tail of fileName, which is good
				buffer.append(fileName.substring(position1));

			fileName = buffer.toString();
			buffer.setLength(0);
		}
		if ( TraceLogger.enableTrace )
		       TraceLogger.exit(WriteReports.class.getName(), "adjustFileName",fileName);

		return fileName;
	}

        
        /**
         * Pads data to the given width with the spare space split evenly. An odd spare space puts
         * the extra blank on the right, for example "ab" in 7 gives 2 blanks, "ab", then 3 blanks.
         * A negative spare space writes no padding.
         */
        private void center(String data, int length) {
		// center it
    		length -= data.length();
    		int extra = length % 2;
    		length /= 2;
    		pad(length);
    		writer.print(data);
    		length += extra;
    		pad(length);        
        }
        
		private void pad(int length) {
                    // BLANKS holds up to 10 spaces, so longer runs are written in chunks of 10. A
                    // length of zero or less writes nothing.
                    for (; length > 10; length -= 10)
                    {
                            writer.print(BLANKS[10]);
                    }
                    if (length > 0)
                            writer.print(BLANKS[length]);
		
        }	
                
	private void writeCSVHeader(ReportDataAdjuster adjuster, PrintWriter writer, int[] columnArray, int[] rowMap) {
            
		String[] labels = adjuster.getLabels();
		int numCols = labels.length;
		int frozenRows = adjuster.getNumberFrozenRows();
		int spannedRows = adjuster.getNumberSpannedRows();
		boolean[] spanners = new boolean[numCols];
                
		String data;
		String spannedColLabel = "";
        
                // check for spanned rows- if any, set the boolean

                if (spannedRows > 0)
                {
                        // A column counts as spanning when the label of the next column is empty.
                        // The next column is then skipped, so it is never marked as a spanner
                        // itself.
                        for (int k= 0; k < columnArray.length; k++)
                        {
                            int i = columnArray[k];
                            if (i+1 < labels.length && labels[i+1].length() == 0)
                            {
                                spanners[i] = true;
                            // if next col name is empty
                                k++;
                            }
                        }
                }

		boolean stillSpanning = false;
		for (int count = 0; count < columnArray.length; count++)
		{
			if (count > 0)
					writer.print(",");
                
			int col = columnArray[count];
			boolean bSkipSpace = false;
                
			data = Util.getTranslatedName(labels[col].trim()); 
			if (spanners[col]) {
				stillSpanning = true;
				data += GuiUtil.getString("COLON");
				spannedColLabel = data;
			}
			
			// Columns with empty labels that follow a spanner repeat the spanner's label, with the
			// colon added, so that every CSV header cell has a name.
			if(stillSpanning && data.length()==0 && !spanners[col])
			{
				stillSpanning = true;
				data = spannedColLabel;
			}
			else if(!spanners[col])
				stillSpanning = false;
                        
			if (data.length() > 0) {
                            // When the label is empty, bSkipSpace stops a leading blank from being
                            // put before the first frozen-row text that follows.
                            writer.print(data.trim()); //strip here, add frozen header data separated by a space
			} else {
                            bSkipSpace=true;
			}
                        
			// handle frozen rows
			for (int j = 0; j < frozenRows; j++) {
				// use the frozen rows array to get the actual row number
				int actualRow = adjuster.getRowIndex(j, rowMap);
				// The frozen rows are appended to the header text of each column, separated by
				// spaces, so the CSV holds a single header line.
				data = Util.getTranslatedName(adjuster.getCellData(actualRow, col).toString());
                                
				if (data.trim().length() > 0)
				{
                                    if(!bSkipSpace) {
                                        data = " "+data;
                                    }
                                    bSkipSpace=false;
                                    writer.print(data);
				} 
			}
		}
		writer.println();            
	}
        
	private int[] adjustColumnWidths1(ReportDataAdjuster adjuster, int[] columnArray, int[] colWidths, int[] rowMap) {
		int colWidth_compare;
		int frozenRows = adjuster.getNumberFrozenRows();
		String data;
		int col;
                
                int spannedRowIdx = 0;
		// Every frozen row, including the spanned rows, can widen a column. Each cell is cast to
		// String.
		for (int row = spannedRowIdx; row < frozenRows; row++)
		{
			for (int count = 0; count < columnArray.length; count++)
			{
				col=columnArray[count];

				// use the frozen rows array to get the actual row number
				int actualRow = adjuster.getRowIndex(row, rowMap);

				data = (String)adjuster.getCellData(actualRow, col);

				colWidth_compare = data.length();
                
				if (colWidth_compare > colWidths[col])
					colWidths[col] = colWidth_compare;
			}
		}
        return colWidths;
	}
        
	private void adjustColumnWidths2(ReportDataAdjuster adjuster, int[] columnArray, int[] colWidths, boolean[] spanners, int[] rowMap) {
		int colWidth_compare;
		int col;
		String[] labels = adjuster.getLabels();
		int spannedRows = adjuster.getNumberSpannedRows();
		
		// check for spanned col widths
		for (int count = 0; count < columnArray.length; count++)
		{
			col = columnArray[count];
			colWidth_compare = labels[col].length();
			
			// The extra width is split evenly between the two columns of the spanning pair. For
			// example, a label of 15 over widths 4 and 5 gives extra (15-9+1)/2 = 3, making the
			// widths 7 and 8. The field is then centred in 7 + 8 + 1 = 16.
			if (col+1 < labels.length && labels[col+1].length() == 0) {
				// if this is a spanned column
				int contentWidth = colWidths[col] + colWidths[col+1];
				if (colWidth_compare > contentWidth) {
					// give some extra width to the contents
					int extra = colWidth_compare - contentWidth + 1;
					extra /= 2;
					colWidths[col] += extra;
					colWidths[col+1] += extra;
				}
				spanners[col] = true;
				// The partner column is skipped, so its own label never widens it.
				count++;  // dupe label
			} else {
				if (colWidth_compare > colWidths[col])
					colWidths[col] = colWidth_compare;
			}
		}

		for (int row= 0; row < spannedRows - 1; row++)
		{
			for (int count = 0; count < columnArray.length; count++)
			{
				col=columnArray[count];
	
				// use the frozen rows array to get the actual row number
				int actualRow = adjuster.getRowIndex(row, rowMap);

				String data = (String)adjuster.getCellData(actualRow, col);

				colWidth_compare = data.length();
                
				if (spanners[col])
				{
					// Spanned data rows widen the pair in the same way as the label does.
					int contentWidth = colWidths[col] + colWidths[col+1];
					if (colWidth_compare > contentWidth) {
						// give some extra width to the contents of spanned columns
						int extra = colWidth_compare - contentWidth + 1;
						extra /= 2;
						colWidths[col] += extra;
						colWidths[col+1] += extra;
					}

					// go to next column
					count++;
				}
				else
				{
					if (colWidth_compare > colWidths[col])
						colWidths[col] = colWidth_compare;
				}
			}
		}

	}
        
	private void writeLabelRow(ReportDataAdjuster adjuster, int[] columnArray, int[] colWidths, boolean[] spanners) {

		String[] labels = adjuster.getLabels();
			// label names
		writer.print('|');
		for (int count = 0; count < columnArray.length; count++)
		{
			// concat labels as white space
			int col=columnArray[count];
			if(spanners != null && spanners[col])
			{
				// for spanned columns, it's a different situation
				center(labels[col], colWidths[col] + colWidths[col+1] + 1);
				++count;
				++col;
			}                        
			else {
                            writer.print(labels[col]);
                            // pad
                            pad(colWidths[col] - labels[col].length());
			}                        
			writer.print('|');
		}
        }
        
	private void writeSeparatorLine(int[] columnArray, int[] colWidths) {
		// write a partition
		writer.print('|');
		// A '+' marks each inner column boundary, so the separator lines up with the '|' in the
		// rows. Every column except the last gets one.
		int n = columnArray.length - 1;
                
		for (int count = 0; count < columnArray.length; count++)
		{
			int col = columnArray[count];
			for (int i = colWidths[col]; i > 0; i--)
				writer.print("-");
			if (count < n)
				writer.print('+');
		}
		writer.print('|');
		writer.println();        
	}
        
	private void writeFrozenRows(ReportDataAdjuster adjuster, int[] columnArray, int[] colWidths, int[] rowMap) {
		int frozenRows = adjuster.getNumberFrozenRows();
		int col;
		String data;            
		// Writes every frozen row left-aligned, starting at row 0. This is used only when there
		// are no spanned rows.
		for (int row= 0; row < frozenRows; row++)
		{
			writer.print('|');
			for (int count = 0; count < columnArray.length; count++)
			{
				col = columnArray[count];

				// use the frozen rows array to get the actual row number
				int actualRow = adjuster.getRowIndex(row, rowMap);

				data = (String) adjuster.getCellData(actualRow, col);

				writer.print(data);
				// pad
				pad(colWidths[col] - data.length());
				writer.print('|');
			}
			writer.println();
		}
	}
        
    /**
     * Takes a sorted line whose fields are in sort-key order and puts each field back at its
     * position in columnArray. Columns of columnArray that are not in sortOrder stay null and are
     * written as the text "null". Returns null when the line has no comma at all, so a one-column
     * line is skipped by both callers.
     */
    public static String unOrderColumnsForSort(String line, int[] sortOrder, int[] columnArray) {
        String ret = "";
        int start_index = 0;
        int end_index;
        end_index = line.indexOf(',', start_index);
        if(end_index == -1) //line contains no delimiter
            return null;
        ArrayList dataList = new ArrayList();
                
        int max = 0;
        for (int index = 0; index < columnArray.length; index++)  //what are the maximum columns in output?
            max = java.lang.Math.max(max, columnArray[index]);
                
        // Sized by the largest column number, not by columnArray.length, so any column index can
        // be looked up directly. For example, columnArray {4,1} gives an array of length 5 holding
        // {-1,1,-1,-1,0}.
        int[] reverseColumnArray = new int[max+1]; //maps a column to its position in columnArray
        for(int h=0; h<reverseColumnArray.length; h++)
            reverseColumnArray[h] = -1;  //initialize to -1
                
        for (int index = 0; index < columnArray.length; index++) {
            reverseColumnArray[columnArray[index]] = index;
            dataList.add(null);
        }
                
        for (int index =0 ; index < sortOrder.length; index++)
        {
            // When the last comma has been passed, the rest of the line is the final field.
            if(end_index==-1) { //once end index has been reached, line was shorter than expected
                if(start_index == -1)
                    break;
                else end_index = line.length();
            }
            // Skips sort keys that are not exported columns. The input pointers are not advanced
            // for a skipped key, so the next exported key reads the same field.
            if(sortOrder[index] >= reverseColumnArray.length || reverseColumnArray[sortOrder[index]] > max ||  reverseColumnArray[sortOrder[index]] < 0)
                continue;
                    
            if(start_index > end_index) //data line is missing column information - something is wrong
            {
                String traceMsg = "";
                if ( TraceLogger.enableTrace )
                {
                    traceMsg = "Line contains less columns than expected\n";
                    traceMsg += "Line: "+line+"\n";
                    traceMsg += "Columns: ";
                    for(int z=0; z<columnArray.length; z++)
                        traceMsg += columnArray[z]+" ";
                    traceMsg += "\nSort Columns: ";
                    for(int z=0; z<=max && z < sortOrder.length; z++)
                        traceMsg += sortOrder[z]+" ";
                    TraceLogger.traceMessage(1, WriteReports.class.getName(), "unOrderColumnsForSort", traceMsg);
                }
                break;
            }
            // An empty field at the very end of the line is stored as "" rather than taken from a
            // substring.
            if(start_index == end_index && end_index == line.length()) //null string in last column
                dataList.set(reverseColumnArray[sortOrder[index]], "");
            else                     
                dataList.set(reverseColumnArray[sortOrder[index]], line.substring(start_index, end_index));
                
            start_index = end_index + 1;
            end_index = line.indexOf(',', start_index);
        }
        Iterator iter = dataList.iterator();
        while (iter.hasNext())
            ret = ret.concat(iter.next()+",");
                
        // Assumes at least one field was appended. An empty columnArray leaves ret as "", and
        // substring(0, -1) then throws.
        ret = ret.substring(0, ret.length()-1); //cut off last comma
        return ret;
    }
    
    /**
     * Turns a sortable date back into the display format. Any other field has the padding added
     * for sorting trimmed off. A date that fails to parse is returned as it was read.
     */
    public static String unTransformForSort(ReportDataAdjuster adjuster, int col, String data) {
        Class type = adjuster.getCellDataType(col);
        if(type.equals(Date.class)) {
            try {
                    data = TableCellStrings.DateRenderer(formatForSort.parse(data), df);
            }
            catch(Exception pe) {}
        } else {
            data = data.trim();
        }
        return data;
    }
    
    public static final String COMMA_REPLACEMENT = "<COMMA>";
    /**
     * The arguments are regular-expression patterns, but neither ',' nor COMMA_REPLACEMENT
     * contains special characters. Text that already contains COMMA_REPLACEMENT cannot be told
     * apart from an escaped comma.
     */
    public static String removeCommas(String data) {
        return data.replaceAll(",", COMMA_REPLACEMENT);
    }
    
    public static String reAddCommas(String data) {
        if(data==null) return null;
        return data.replaceAll(COMMA_REPLACEMENT, ",");
    }

    private int intArrayIndexOf(int[] a, int key) {
        final int n = a.length;
        for (int i = 0; i < n; i++) {
            if (a[i]==key)
                return i;
        }
        return -1;
	}
}
