package com.ibm.tpc.gui.perf.common.model;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceExceptionAdjuster;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

/**
 * Utilities for the performance data.
 *
 */
public class PmUtilities 
{

	/**
	 * lookup table up to 9 digits for calculating value for number of decimals
	 * 
	 */
	private static final int[] powersOf10 = { 
		10, 100, 1000, 10000, 100000, 1000000,
		10000000, 100000000, 1000000000 };
	
	/** 
	 * Millisecond values for 1 Day
	 * 
	 */
	public static final long ONE_DAY_SPAN = 86400000l;
	
	/** 
	 * Millisecond values for 3 Days
	 * 
	 */
	public static final long THREE_DAY_SPAN = 3 * ONE_DAY_SPAN;
	
	/** 
	 * Millisecond value for 1 minute
	 * 
	 */
	public static final int ONE_MINUTE_SPAN = 60000; 
	
	
	/**
	 * The DecimalFormat object
	 * 
	 */
	public static final DecimalFormat D2FMT = new DecimalFormat();
	
	/**
	 * Set maximum fraction digits 
	 * for format value based on display precision.
	 * 
	 */
	static {
		// Only the maximum is set, so whole numbers print with no fraction digits and values round
		// to at most two places, e.g. 3.14159 prints as "3.14".
		D2FMT.setMaximumFractionDigits(2);
	}
	
	
	/**
	 * Get counter types array from the given metrics array.
	 * 
	 * @param metrics The IMetric array.
	 * 
	 * @return The counter types array.
	 * 
	 */
	public static int[] getCounterTypes(IMetric[] metrics) 
	{
		// A null metrics array gives null rather than an empty array, so callers must check for
		// null.
		int[] counterTypes = null;
		
		if (metrics != null) 
		{
			// Result is index-aligned with metrics: counterTypes[i] belongs to metrics[i]. A null
			// element throws NullPointerException.
			counterTypes = new int[metrics.length];
			
			for (int i = 0; i < metrics.length; i++)
				counterTypes[i] = metrics[i].getCounterType();
		}
		
		return counterTypes;
	}
	
	
	/**
	 * check if the metric is available for all the devices
	 * 
	 * @param metricId the counter type of the metric
	 * @param reportSubtype the report subtype
	 * @param devTypes the device type strings
	 * 
	 * @return true, if metric is available for the devices.
	 * 
	 */
	public static boolean isMetricAvailableForDevices(int metricId, 
			int reportSubtype, Set devTypes)
	{
		// A null or empty device set yields false, not the vacuous true that containsAll would
		// give.
		boolean support = false;
		
		if (devTypes != null && !devTypes.isEmpty()) 
		{		
			// get list of devices which support the metric report
			Set supportedTypes = MetricsManager
					.getDevicesForCounterType(metricId, reportSubtype);
				
			// check to see if the report supports all the given devices
			support = supportedTypes.containsAll(devTypes);
		}
		
		return support;
	}
	
	
	/**
	 * Get string key that represents the uniqueness of a ComponentId object.
	 * 
	 */
	public static String getUniqueComponentId(ComponentId component)
	{
		if (component == null)
			throw new IllegalArgumentException("[component] is null.");
		
		String id;
		
		// switch port is identified by the deviceId, component
		// and component key
		if (component instanceof SwitchPortId)
		{
			// Parts are joined with "|" so the device, component and port key stay apart in the
			// key; a port adds its component key as a third part.
			id = 
				component.getDeviceId().generateName()
				+ "|" +
				component.generateName()
				+ "|" +
				((SwitchPortId)component).getCompKey();
		}
		else
		{
			// Other components are keyed by device name and component name only.
			id = 
				component.getDeviceId().generateName()
				+ "|" +
				component.generateName();
		}
		
		return id;
	}
	
	
	/**
	 * Get a string with one list item per line.
	 * 
	 */
	public static String formatToDisplay(List list)
	{
		// Every item, including the last, is followed by "\n"; a null or empty list gives "".
		StringBuffer strBuf = new StringBuffer("");
		
		if (list != null)
		{
			int ttlRec = list.size();
			
			for (int i = 0; i < ttlRec; i++)
				strBuf.append(list.get(i) + "\n");
		}
		
		return strBuf.toString();
	}
	
	
	/**
	 * get counter type array used for sorting.
	 * 
	 * The first counter type is negated for descending order.
	 * 
	 * @param counterTypes counter type
	 * 
	 * @return counter type for sorting.
	 * 
	 */
	public static int[] getCounterTypeForSorting(int[] counterTypes, boolean ascending)
	{
		// Null or empty input gives null, not an empty array.
		int[] co_types = null;
		
		if (counterTypes != null && counterTypes.length > 0)
		{
			// Sign multiplier: -1 gives descending order, 1 gives ascending. Only the first
			// counter type is kept, e.g. {7, 3} descending gives {-7}.
			short tSort = -1;
			
			if (ascending)
				tSort = 1;
				
			co_types = new int[] {counterTypes[0]*tSort};			
		}
		
		return co_types;
	}
	
	
	/**
	 * Get normalized value from the given object value
	 * based on IMetric precision and datatype
	 * 
	 */
	private static double getNormalizedValue(Object obj, IMetric metric)
	{
		// The caller must pass a Number; any other type throws ClassCastException here.
		double dRet = ((Number)obj).doubleValue();
		
        short prec = metric.getPrecision();        
        
        // if it is a negative number, just returns -1
        if(dRet < 0)
        	dRet = -1;        
        else
        {
        	if (prec <= 0)
        	{
        		// precision 0, nothing to do
        	}
			else
			{
				long scale = 1;
				
				// Beyond the 9-digit table the scale is built by repeated multiplication; a long
				// overflows once the precision passes 18.
				if (prec > powersOf10.length)  // precision beyond the lookup table
	            {
					short i = prec;
					
	                while (i-- > 0)
	                    scale *= 10;
	            }
				else
					scale = powersOf10[prec-1];
				
				switch (metric.getDataType())
				{
					// Data types 1 to 3 hold values stored as scaled integers, so dividing
					// restores the decimal, e.g. 12345 with prec 2 gives 123.45.
					case 1:
					case 2:
					case 3:
						dRet /= scale;
						break;
					// Data types 4 and 5 are rounded half up to prec decimals, e.g. 1.2345 with
					// prec 2 gives 1.23.
					case 4:
					case 5:
						dRet *= scale;
						dRet = Math.floor(dRet + 0.5);
						dRet /= scale;
						break;
				}
			}
        }
        
        return dRet;
	}
	
	
	/**
	 * Normalize the perf data value returned by subsystem
	 * based on IMetric precision and datatype
	 * 
	 */
    public static double normalizePerfData(IPerfData tPDat, int metricIdx, IMetric tMetric)
    {
    	double retVal = -1;
    	
        Object obj = null;

        // metricIdx must be a valid index into the column values, or this throws
        // ArrayIndexOutOfBoundsException.
        obj = tPDat.getColumnValues()[metricIdx];

        // A null or non-numeric column reports -1, the same as a negative value.
        if((obj == null) || !(obj instanceof Number))
        	return retVal;
        
        retVal = getNormalizedValue(obj, tMetric);
        
        return retVal;
    }
	
	
    /**
     * Normalize column value displayed in the ui
     * based on IMetric precision and datatype
     */
    public static Object normalizeColValue(Object value, IMetric metric)
    {
    	double retVal = -1;
    	
        // Returns a Double holding -1 for a null or non-numeric value, so callers always receive a
        // Double.
        if((value == null) || !(value instanceof Number))
        	return new Double(retVal);
        
        retVal = getNormalizedValue(value, metric);
        
        return new Double(retVal);
    }
	
	
	/**
	 * Convert days to milli-seconds
	 * 
	 */
	public static long convertDaysToMs(int numDays)
	{
		// numDays is widened to long before the multiply, so large day counts do not overflow int.
		return numDays * ONE_DAY_SPAN;
	}
	
	
	/**
	 * Convert milli-seconds to days
	 * 
	 * @param time the time in milli-second
	 * 
	 * @return the time period in days.
	 * 
	 */
	public static int convertMsToDays(long time)
	{
		// initial toDays
		int toDays = 0;
		
		// Zero or negative times give 0 days; partial days are truncated, e.g. 1.5 days gives 1.
		if (time > 0)
			toDays = (int)(time / ONE_DAY_SPAN);
		
		return toDays;
	}
	
	
	/**
	 * Get the number of non-metric columns for the report
	 * for display in the UI.
	 * 
	 * @param isExceptionReport whether or not the report is 
	 * 			an exception report.
	 * @param subTypeId the report subtype.
	 * 
	 * @return the number of non-metric columns for the report.
	 * 
	 */
	public static int getNonMetricColumns(boolean isExceptionReport, int subTypeId)
	{
		int ttlNonMetricCols = 0;
		
		// Exception reports and normal reports take their counts from separate adjusters.
		if (!isExceptionReport)
			ttlNonMetricCols = SubsystemPerformanceAdjuster.getPerfReportNonMetricColumns(subTypeId);
		else
			ttlNonMetricCols = SubsystemPerformanceExceptionAdjuster.getPerfExceptionReportNonMetricColumns(subTypeId);
		
		return ttlNonMetricCols;
	}
}
