package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.syrerio.itsrm.TStorm.gui.HistoryChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class prints history chart data.
 * 
 */
public class PrintHistoryChart {

	private boolean 	isPMBatchReport;
	//In some cases, we might get a hole value in the incoming amount, e.g. when 
	//nothing was collected for this timestamp. It is marked with a hole value,
	//then we convert all the hole values into -1 here. 
	private boolean hasHoleValue = false;
	private double holeValue = -1;
	private boolean adjustTime = false;

	// Prefix that separates the sort columns from the data values of a row.
	private static final String DATA_PREFIX = "@CSV_HISTORY_DATA: ";

	/**
	 * @param reportSubtype
	 * @param holeValue
	 * @param adjustTime
	 */
	public PrintHistoryChart (int reportSubtype, double holeValue, boolean adjustTime ) {
		// Delegating first resets adjustTime to false through the chained constructor, so the hole
		// settings and adjustTime must be assigned after this call, not before.
		this(reportSubtype);
		this.hasHoleValue = true;
		this.holeValue = holeValue;
		this.adjustTime = adjustTime;
	}
	
	/**
	 * @param reportSubtype
	 * @param holeValue
	 */
	public PrintHistoryChart (int reportSubtype, double holeValue) {
		this(reportSubtype, holeValue, false);
	}

	/**
	 * @param reportSubtype
	 */
	public PrintHistoryChart(int reportSubtype) {
		this(reportSubtype, false);
	}
	
	/**
	 * Constructor that takes the report subtype and a flag indicating whether to adjust time.
	 * @param reportSubtype - Report subtype
	 * @param adjustTime - Flag that indicates whether to adjust the time. 
	 */
	public PrintHistoryChart(int reportSubtype, boolean adjustTime) {
		this.adjustTime = adjustTime;
		// Only subtypes 77 to 80 switch to the subsystem-performance path, which pivots one value
		// per line into one line per component and timestamp.
		switch (reportSubtype) {
		// subsystem performance report subtypes
		case 77:
		case 78:
		case 79:
		case 80:
			 isPMBatchReport = true;
			 break;
		default:
			isPMBatchReport = false;
			break;
		}
	}

	/**
	 * This function prints history charts based on batch queries of objects.
	 * 
	 * @param grr - GUI report request used to query objects.
	 * @param responseData - The response returned from the server.
	 * @param writer - The writer of the report
	 * @param header - Title for the report
	 */
	public int printBatch(GuiReportReq grr,
			Object responseData,
			PrintWriter writer, 
			String header) {
	    
	    HistChartProcessor processor;
	    if (isPMBatchReport)
	        processor = new SubsystemPerfHistChartProcessor();
	    else
	        processor = new HistChartProcessor();
        Object[] arrays = processor.processResponse(responseData, grr);        
        int rowCount = print(grr.reportSubtype, arrays, writer, header);
        return rowCount;
	}

	/**
	 * This function prints history charts, one line per name and timestamp.
	 * 
	 * @param reportSubtype - Report subtype
	 * @param arrays - The data to be printed
	 * @param writer - The writer of the report
	 * @param header - The header of the report
	 */
	public int print(int reportSubtype, Object[] arrays, PrintWriter writer, String header) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PrintHistoryChart.class.getName(),
					"print", "reportSubtype, arrays, writer, header");

		int rowCount = 0;
		// Four null slots keep pmData indexable with the same layout as adjustPMHistoryData's
		// result when the report is not a PM batch report.
		Object[] pmData = {null, null, null, null};
		if (isPMBatchReport) {
			// A null header still suppresses the header line; only a non-null header is replaced
			// by the comma-separated metric names.
			pmData = adjustPMHistoryData(arrays);
			// use the metric names as the header
			if (header != null)
				header = (String) pmData[0];
		}
		if (header != null) {
			String message = MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[reportSubtype][0]);
			if (message.startsWith("By "))
				message = message.substring(3); // strip off leading "By "
			writer.print(message);
			writer.print(",");
			writer.print(MessageLog.getMessageNoID("GEN5000L"));
			writer.print(",");
			writer.println(header);
		}

		Date date = new Date();
		String[] nameArray = null;
		double[] timeArray = null;
		double[] amountArray = null;
		String[] metricValues = null;
		if (!isPMBatchReport) {
			nameArray = (String[]) arrays[1];
			timeArray = (double[]) arrays[2];
			amountArray = (double[]) arrays[3];
		} else {
			nameArray = (String[]) pmData[1];
			timeArray = (double[]) pmData[2];
			metricValues = (String[]) pmData[3];
		}
		if (adjustTime) {
			// The adjustment is applied to a copy so the caller's time array is left as it was.
			timeArray = timeArray.clone();
			HistoryChart.adjustTimeInMiliseconds(timeArray);
		}

		for (int index = 0; index < nameArray.length; index++) {
			writer.print(WriteReports.adjustString(nameArray[index]));
			writer.print(",");
			// The cast truncates fractional milliseconds; the Date prints in its default toString
			// form and the JVM's time zone.
			long value = (long) timeArray[index];
			date.setTime(value);
			writer.print(date);
			writer.print(",");
			if (isPMBatchReport)
				writer.println(metricValues[index]);
			else {
				// The amount is truncated toward zero, so 12.9 prints as 12 and -0.5 prints as 0.
				value = (long) amountArray[index];
				writer.println(value);
			}
			rowCount++;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PrintHistoryChart.class.getName(),
					"print", rowCount);

		return rowCount;
	}
	
	/**
	 * Converts the data received from the server into data that is interpretable by 
	   the report printer.  Writes the data to disk.  This data should be sorted later.
	 * 
	 * @param adjuster - The report data adjuster that contains the parsed data.
	 * @param grr - GUI report request used to query objects.
	 * @param responseData - The response returned from the server.
	 * @param writer - The writer of the report
	 * @param metricNameMap - Hash map of metric names
	 */
	public int printBatchForSort(ReportDataAdjuster adjuster, GuiReportReq grr,
			Object[] responseData, PrintWriter writer, HashMap metricNameMap) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PrintHistoryChart.class.getName(),
					"printBatchForSort", "adjuster, grr, responseData, writer, metricNameMap");

		int rowCount = 0;

		// get legend labels for response data
		HashMap legendMap = (HashMap) grr.dataObject;
		
		int[] sortOrder = adjuster.getSortOrder();
		int num_sort_cols = adjuster.getNumSortColumns();
		IMetric[] metrics;

		metrics = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics, grr.reportSubtypeOrig);
		for (; rowCount < responseData.length; rowCount++) {

			IPerfData pdSample =(IPerfData)responseData[rowCount];
			String data = "";
			Date date = new Date();
			for (int i = 0; i < num_sort_cols; i++) {

				int col = sortOrder[i];
				Object cell;

				// Every sort column is read from the same adjusted row, so the cells written
				// before the data prefix describe that row only.
				cell = adjuster.getCellData(adjuster.getRowIndex(rowCount, null), col);
				if (cell == null) {
					data = " ";
				} else if (cell instanceof Date) {
					data = WriteReports.formatForSort.format((Date) cell);
				} else {
					data = cell.toString();
					if (cell instanceof Number) {
						// Any negative number, not only -1, is replaced by the message text, so it
						// sorts as text rather than as a number.
						if (((Number) cell).longValue() < 0)
							data = MessageLog.getMessageNoID("STG0019T"); // values of "-1" have no meaning

						// for numbers < 6 characters, pad them to maintain proper sort order for textual sorts
						else
							while (data.length() < 6)
								data = " " + data;
					} else {
						data = WriteReports.adjustString(data);
						if (cell instanceof String) {
							boolean is_int = true;
							try {
								// The parse only tests whether the string is an integer; the value
								// itself is discarded.
								new Integer((String) cell);
							} catch (NumberFormatException nfe) {
								is_int = false;
							}
							// Integer strings are right-justified to six characters like numbers;
							// other strings are padded on the right to 32 characters so shorter
							// names sort before longer ones sharing the prefix.
							if (is_int)
								while (data.length() < 6)
									data = " " + data;
							else
								while (data.length() < 32)
									data = data + " ";
						}
					}
				}
				writer.print(data + ",");
			}
			
			//Print one row of data.  include the component name and timestamp and each metric
			//separated by commas.
			writer.print(" " + DATA_PREFIX);
			ComponentId compId = pdSample.getComponentId();
			
			Object[] colVals = pdSample.getColumnValues();
			
			for (int col=0; col<colVals.length; col++){
				
				 Object normalizedData = PmUtilities.normalizeColValue(colVals[col], metrics[col]);
				
				 String key = metrics[col].getName() + PmUtilities.getUniqueComponentId(compId);
				 String legend = (String) legendMap.get(key);

				 //if we are on the first column, write the component name and timestamp for this row
				 if (col == 0){
					String cname = this.getPmComponentName(legend);
					writer.print(WriteReports.adjustString(cname));
					writer.print(",");
					long value = pdSample.getTimestamp().getTimeInMillis();
					date.setTime(value);
					writer.print(date);
					writer.print(",");
				 }
				 
				 String metricName = getPmMetricName(legend);
				 
				 /*There will not always be values for all metrics.
				   We need a list of the unique metric names to print them before we print
				   the data.  metricNameMap keeps a running list with the
				   unique metric names as keys and their column index as values.*/
				 if (metricNameMap.get(metricName) == null)
					 metricNameMap.put(metricName, new Integer(col));
				 
				 Number n = (Number) normalizedData;
				 double dataPoint = n.doubleValue();
				 
				 //The user friendly amount returns the value as an object or -1 if we have a hole.
				 Double d = this.getUserFriendlyAmount(dataPoint);

				//Append a comma after the data value if it isn't the last value.
				if (col < colVals.length - 1) {
					writer.print(d.toString());
					writer.print(",");
				}
				else
					writer.println(d.toString());
			}

			
			
			
		}// for each row

		if (TraceLogger.enableTrace)
			TraceLogger.exit(PrintHistoryChart.class.getName(),
					"printBatchForSort",rowCount);

		return rowCount;
	}

	
	/**
	 * Prints a pre-sorted flat file containing the subsystem performance data
     * to the real output file.
	 */
	public int printBatch(String sortedTmpFile, GuiReportReq grr, PrintWriter writer, String header,HashMap metricNameMap) throws IOException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PrintHistoryChart.class.getName(),
					"printBatch", "sortedTmpFile, grr, writer, header, metricNameMap");

		int rowCount = 0;
		// The reader wraps this stream, so both must be closed in the finally block even when
		// writing fails.
		DataInputStream in = new DataInputStream(new BufferedInputStream( new FileInputStream(sortedTmpFile)));
		BufferedReader pReader = new BufferedReader(new InputStreamReader(in));
		String line;
		
		try {
			if (header != null) {
				String message = MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]);
				if (message.startsWith("By "))
					message = message.substring(3); // strip off leading "By "
				writer.print(message);
				writer.print(",");
				writer.print(MessageLog.getMessageNoID("GEN5000L"));
				writer.print(",");
				
				//Convert the metricNameMap into an array of strings that we can print
				//in the header of the file.
				Iterator kIter = metricNameMap.keySet().iterator();
				String[] metricNames = new String[metricNameMap.size()];
				while (kIter.hasNext()) {
					String metric = (String)kIter.next();
					metricNames[((Integer)metricNameMap.get(metric)).intValue()] = metric;
				}//while more metric names
				
				for (int i=0; i<metricNames.length;i++) {
					// The metric names are appended directly to the caller's header text, with no
					// separator before the first name.
					header = header.concat(metricNames[i]);
					if (i < metricNames.length-1)
						header = header.concat(",");
				}
					
				writer.println(header);
			}
			
			while ((line = pReader.readLine()) != null) {
				// Blank lines in the sorted file are skipped and not counted as rows.
				if (line.length() == 0)
					continue;
				int index = line.indexOf(DATA_PREFIX);
				// A line without the prefix is copied whole.
				if (index != -1)
					line = line.substring(index + DATA_PREFIX.length());
				writer.println(line);

				rowCount++;
			}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PrintHistoryChart.class.getName(),
						"printBatch",rowCount);
		} finally {
			in.close();
			pReader.close();
		}

		return rowCount;
	}

	/**
	 * This function prints history charts based on the normal report processing
     * flow.
	 * 
	 * @param reportSubtype - Report subtype
	 * @param arrays - The data to be printed
	 * @param writer - The writer of the report
	 * @param header - The header of the report
	 */
	public int printPairs(int reportSubtype,Object[] arrays, PrintWriter writer, String header) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PrintHistoryChart.class.getName(),
					"printPairs", "reportSubtype, arrays, writer, header");

		int rowCount = 0;
		if (header != null) {
			String message = MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[reportSubtype][0]);
			if (message.startsWith("By "))
				message = message.substring(3); // strip off leading "By "
			writer.print(message);
			writer.print(",");
			writer.print(MessageLog.getMessageNoID("GEN5000L"));
			writer.print(",");
			writer.println(header);
		}

		// The sentinel makes the first entry always start a new name line.
		String currentName = " !@#$%^&* "; // string that is unlikely to be the name of any row
		Date date = new Date();
		String[] nameArray = (String[]) arrays[1];
		double[] timeArray = (double[]) arrays[2];
		double[] amountArray = (double[]) arrays[3];

		for (int index = 0; index < nameArray.length; index++) {
			if (!nameArray[index].equals(currentName)) {
				// Each distinct name gets one line of time,amount pairs; rowCount counts names,
				// not samples, and a name that reappears after another name starts a new line, so
				// input should be grouped by name.
				if (index != 0)
					writer.println();
				currentName = nameArray[index];
				String adjustedName = WriteReports.adjustString(currentName);
				writer.print(adjustedName);
				rowCount++;
			}
			writer.print(",");
			long value = (long) timeArray[index];
			date.setTime(value);
			writer.print(date);

			writer.print(",");
			value = (long) amountArray[index];
			writer.print(value);
		}
		writer.println();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PrintHistoryChart.class.getName(),
					"printPairs", rowCount);

		return rowCount;
	}

	/**
	 * This function extracts the component name from a legend label, which
	 * follows the metric name and its delimiter.
	 * @param name the legend label to be stripped
	 * @return the name of the component
	 */
	public static String getPmComponentName(String name){
		
		String name1;
		
		//There are some times when the string has a dash in the component name i.e.
		//     PmTestRunnerComponentName-70oS3mKiwKiWmmKiwKiWmmK:TYPE_STORAGE_SUBSYSTEM/-Storage public Virtual Disk Handle Count
		//In that case '/-' is the delimiter, and the component name is taken from after its first occurrence.
		if (name.contains("/-")){
		 name1 = name.substring(name.indexOf("/-") + 2 ,name.length());
		}
		//Normal behavior when parsing through the string.
		else
			 name1 = name.substring(name.indexOf("-") + 2 ,name.length());
		
		return name1;
	}
	
	/**
	 * This function extracts the metric name from a legend label, which
	 * precedes the delimiter.
	 * @param name the legend label to be stripped
	 * @return the name of the metric
	 */
	private String getPmMetricName(String name){
		String name1;
		
		//There are some times when the string has a dash in the component name i.e.
		//     PmTestRunnerComponentName-70oS3mKiwKiWmmKiwKiWmmK:TYPE_STORAGE_SUBSYSTEM/-Storage public Virtual Disk Handle Count
		//In that case '/-' is the delimiter, and the metric name is taken up to its first occurrence.
		if (name.contains("/-")){
		 name1 = name.substring(0 , name.indexOf("/-"));
		}
		else
			name1 = name.substring(0 , name.indexOf("-"));
		
		return name1;
	}
	
	/**
	 * Adjusts a series of performance data into a format that can be colated in a table
     * via the sorting routines. 
	 * @param arrays the arrays to be adjusted
	 * @return an array of table formated data
	 */
	private Object[] adjustPMHistoryData(Object[] arrays){
			
		   String[] nameArray = (String[]) arrays[1];
		   double[] timeArray = (double[]) arrays[2];
		   double[] amountArray = (double[]) arrays[3];
		   
		   String[] componentNames = null;
		   double[] timeStamps = null;
		   String[] values = null;
			
			//table data - used to build the table. 
			ArrayList uniqueMetricNames = new ArrayList();
			HashMap rows = new HashMap();
			
			//We will build a list of rows
		    for (int idx=0; idx < nameArray.length; idx++) {
		    	String name = nameArray[idx];
			    double timeStamp = timeArray[idx];
			    double amount = amountArray[idx];
			     // is there a row entry for this row already?
			    ComponentTimeStampSet ts = new ComponentTimeStampSet(this.getPmComponentName(name), timeStamp);
			    String key = ts.getKey();
			    ArrayList vals = null;
			    if (rows.containsKey(key))
			    	vals = (ArrayList)rows.get(key);
			    else
			    	vals = new ArrayList();
			    
			    // Values are appended in input order, so a column's position in the row depends on
			    // the order the samples arrive, and a component missing a metric shifts its later
			    // values left.
			    vals.add(this.getUserFriendlyAmount(amount));
			    rows.put(key, vals);
			    String metricName = getPmMetricName(name);
			    // The header lists each metric name once, in order of first appearance.
			    if (!uniqueMetricNames.contains(metricName))
			    	uniqueMetricNames.add(metricName);
		    }
		    
		    //write out the table header.  Use the unique metric names
		    String tHeader = "";
		    for (int idx=0; idx < uniqueMetricNames.size(); idx++) {
		    	tHeader += uniqueMetricNames.get(idx);
		    	if (idx != uniqueMetricNames.size()-1)
		    		tHeader += ",";
		    }
		    
		    //write out the rows of data
			componentNames = new String[rows.size()];
			timeStamps = new double[rows.size()];
			//each value is CSV string of metric values. 
			values = new String[rows.size()];
			Set keys = rows.keySet();
			String[] cts = new String[keys.size()];
			keys.toArray(cts);
			// sort cts by component name, then by timestamp
			Arrays.sort(cts, new orderRows());
			for (int idx = 0; idx < cts.length; idx++) {
				String key = cts[idx];
				componentNames[idx] = ComponentTimeStampSet.getComponentName(key);
				timeStamps[idx] = ComponentTimeStampSet.getTimeStamp(key);
				ArrayList valArray = (ArrayList)rows.get(key);
				
				String result = "";
					for (int valIdx=0; valIdx < valArray.size(); valIdx++) {
						{
							result += ((Double)valArray.get(valIdx)).toString();
							if (valIdx != valArray.size() -1)
								result += ",";
						}
					}

					values[idx] = result;
			}

			Object[] result = null;
			//just return the header and row data. 
			result = new Object[4];
			result[0] = tHeader;
			result[1] = componentNames;
			result[2] = timeStamps;
			result[3] = values;
			
		    return result;
	}
	
	   // Internal class used to sort the rows based on name and timestamp
	private class orderRows implements Comparator {

	        public int compare(Object first, Object second)
	        {
	            int result = 0;

	            String s1 = (String)first;
	            String s2 = (String)second;

	            // Compare names only
	            result = ComponentTimeStampSet.getComponentName(s1).compareTo(ComponentTimeStampSet.getComponentName(s2));
	            
	            //If names are identical, compare timestamps.
	            if (result == 0){
	            	double timeStamp1 = ComponentTimeStampSet.getTimeStamp(s1);
	                double timeStamp2 = ComponentTimeStampSet.getTimeStamp(s2);
	                // Timestamps compare numerically rather than as text, so 900 sorts before
	                // 1000.
	                if (timeStamp1 > timeStamp2)
	                	result = 1;
	                else if (timeStamp2 > timeStamp1)
	                	result = -1;
	            }

	            return result;
	        }
	    }
	
	/**
	 * For a hole value, return an Object that has the value -1
	 * and for other values, just return the value itself.
	 *  @param amount the amount to be converted
	 *  @return the amount, or -1 for a hole value
	 */
	private Double getUserFriendlyAmount(double amount) {
		Double toReturn = null;
		
		// Holes are recognized only when a hole-value constructor was used; the single-argument
		// constructors leave every value unchanged.
		if (hasHoleValue && isHoleValue(amount))
			toReturn = new Double(-1.0);
		else 
			toReturn = new Double(amount);
		
		return toReturn;
		
	}
	
	private boolean isHoleValue(double amount) {
		boolean isHoleValue = false;
		// Exact equality is used, so only a value identical to the hole marker counts as a hole.
		if (amount == holeValue)
			isHoleValue = true;
		
		return isHoleValue;
	}
}
