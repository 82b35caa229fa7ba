package com.ibm.tpc.smac.util;

import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;

import java.text.NumberFormat;
import java.util.Calendar;

/**
 * Provisioning utility class
 *
 */
public class FormatUtils {
	private static int MAX_RESOURCE_LENGTH = 30;
	public static final int MAX_SC_NAME_LENGTH = 30;
	public static final int JOB_NAME_LENGTH = 64;
	public static final int MAX_SIZE_CALENDAR_STRING = 15;
	
	/**
	 * Returns a shortened version of the specified string.
	 * A positive maximum length is kept as the new default for later calls.
	 * <p><PRE>
	 *	String v = FormatUtils.abbreviate( "The TPC for Disk console simplifies life", 0 );
	 *	// with the default maximum length of 30, v is "The TPC for D...implifies life"
	 *
	 *	v = FormatUtils.abbreviate( "The TPC for Disk console simplifies life", 10 );
	 *	// v is "The...life"
	 *</PRE>
	 *
	 * @param string	the string to abbreviate
	 * @param maxlen	the maximum length to abbreviate to
	 * @return The abbreviated string
	 */
	public static String abbreviate(String string, int maxlen) {
		String abbr = string;
		if (maxlen > 0) {
			// This changes the shared default for every later call, including calls that pass 0 or
			// a negative length.
			MAX_RESOURCE_LENGTH = maxlen;
		}
		// Null and strings already within the limit are returned unchanged.
		if (string != null && string.length() > MAX_RESOURCE_LENGTH) {
			// Calculate half of the string excluding the "..." characters
			int min = MAX_RESOURCE_LENGTH - 3;
			// Worked example: for a maximum of 30, min is 27 and midpt is 13, so 13 leading chars,
			// "..." and 14 trailing chars give exactly 30. For a maximum of 10 it is 3 + 3 + 4.
			int midpt = (int) Math.ceil(min / 2);
			int offset = string.length() - (min - midpt);
			abbr = string.substring(0, midpt) + "..." + string.substring(offset);
		}
		
		return abbr;
	}
	
	/**
	 *  Construct the Job name in the format 
	 *  <DUserviceclassname>_<DURESOURCENAME>-<TimeStamp>
	 */
	public static String getUniqJobName(ISMACDeliveryUnit pDeliveryUnit) {
	       String pSCname = pDeliveryUnit.getDUServiceClassName();
	        // Only names longer than 30 are abbreviated, and this call also sets the shared
	        // abbreviate default to 30.
	        if (pSCname.length() > MAX_SC_NAME_LENGTH){
	            pSCname = abbreviate(pSCname, MAX_SC_NAME_LENGTH);
	        }
	        StringBuilder scheduledJobName = new StringBuilder(
	                pSCname + "_");
	        StringBuilder temp = new StringBuilder();

	        int availableCharsInNameLeft;
	        /* JOB_NAME_LENGTH = 64, MAX_SIZE_CALENDAR_STRING = 15 */
	        availableCharsInNameLeft = JOB_NAME_LENGTH - scheduledJobName.toString().length() - MAX_SIZE_CALENDAR_STRING;

	        // A name that does not fit keeps only availableCharsInNameLeft - 1 chars, so 17 in the
	        // example above.
	        temp.append(pDeliveryUnit.getDUName().length() < availableCharsInNameLeft ? pDeliveryUnit.getDUName() 
	                : pDeliveryUnit.getDUName().substring(0, availableCharsInNameLeft - 1));
	        scheduledJobName.append(temp.toString());
	        scheduledJobName.append("-" + getTimeStamp());
	        return scheduledJobName.toString();
	}
	

    /**
     * @return Time stamp in the specified format 
     */
    public static String getTimeStamp() {
        return ExternalProcessMgrUtils.EP_LOGNAME_TIME_FORMATTER.format(Calendar.getInstance().getTime());
    }
    

	public static String formatBytesToGiBConversion(long bytes) {
		NumberFormat numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMaximumFractionDigits(2);
		// Divides by 1024^3, so 1610612736 bytes gives 1.5, with at most two fraction digits and
		// the default locale's separators.
		return numberFormat.format(bytes / (1024d * 1024 * 1024));
	}
}
