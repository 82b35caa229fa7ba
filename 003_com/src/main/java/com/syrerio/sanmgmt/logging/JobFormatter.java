package com.syrerio.sanmgmt.logging;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes an event as date, time and text, separated by the configured separator.
 */
public class JobFormatter extends Formatter implements ISupportsAbsTimeAdd {
    private long absTimeAdd = 0;
	
	public String format(LogEvent event) {
		String separator = getSeparator();
		StringBuffer buffer = new StringBuffer(256);
		
		// date
		Date logEventDateTime = new Date(event.getTimeStamp() + absTimeAdd);
		SimpleDateFormat sdf = getDateFormat();
		buffer.append(sdf.format(logEventDateTime));
		buffer.append(separator);
		
		// time
		sdf = getTimeFormat();
		buffer.append(sdf.format(logEventDateTime));
		buffer.append(separator);
		
		// text
		buffer.append(getText(event).trim());
		buffer.append(separator);
		
		// The final trim removes trailing whitespace, and also removes the last separator when
		// that separator is whitespace.
		return buffer.toString().trim();
	}	
	/**
	 * Get the time add parameter.
	 * 
	 * @return long value used to add time stamp.
	 */
	public long getAbsTimeAdd() {
		return absTimeAdd;
	}
	/**
	 * Set the time add parameter.
	 * 
	 * @param timeAdd long value used to add time stamp.   
	 */
	public void setAbsTimeAdd(long timeAdd) {
		absTimeAdd = timeAdd;
	}    

}
