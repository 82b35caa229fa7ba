/*
 * Formats a log event as one separator-delimited line: date and time shifted by absTimeAdd, the
 * trimmed message text, three empty columns, then the logging class, method and thread name when
 * present, and the level name only when the logFormatterShowLevel system property is set. Every
 * value written, including the last, is followed by a separator. The offset can be changed at any
 * time through the getter and setter.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.Level;
import com.ibm.log.LogEvent;
import com.ibm.log.TraceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BTSTraceFormatter extends TraceFormatter implements ISupportsAbsTimeAdd {
	
	/**
	 * Read once when the class loads; any value of the property, even an empty one, turns the
	 * level column on.
	 */
	private static boolean showLevel = (System.getProperty("logFormatterShowLevel") != null);
     private long absTimeAdd = 0;
	public BTSTraceFormatter()
	{
		super();
	}
    
    public String format(LogEvent event)
    {
        String sep = getSeparator();
        StringBuffer bfr = new StringBuffer(256);
        /* date */
        Date logEventDateTime = new Date(event.getTimeStamp()+absTimeAdd);
        SimpleDateFormat sdf = getDateFormat();
        bfr.append(sdf.format(logEventDateTime));
        bfr.append(sep);

        /* time  */
        sdf = getTimeFormat();
        bfr.append(sdf.format(logEventDateTime));
        bfr.append(sep);
        
        // message text
        bfr.append(getText(event).trim());
        bfr.append(sep);
		
		// the following columns are left empty
        bfr.append(sep);  // column 4
        bfr.append(sep);  // column 5
        bfr.append(sep);  // column 6
        
        // logging class
        String attrib = event.getLoggingClass();
        // A null attribute is skipped together with its separator, so a missing class moves the
        // method name into the class column.
        if (attrib != null)
        {
            bfr.append(attrib);
            bfr.append(sep);
        } 
        attrib = event.getLoggingMethod();
        if (attrib != null)
        {
            bfr.append(attrib);
            bfr.append(sep);
        } 
        
        attrib = event.getThreadName();
        if (attrib != null)
        {
            bfr.append(attrib);
            bfr.append(sep);
        } 
        
        Level level  = event.getLevel();
        if (showLevel && level != null)
        {
          bfr.append(level.getName());
          bfr.append(sep);
        }
        
        return bfr.toString();
    }

/**
 * @return Returns the absTimeAdd.
 */
public long getAbsTimeAdd() {
    return absTimeAdd;
}
/**
 * @param absTimeAdd The absTimeAdd to set.
 */
public void setAbsTimeAdd(long absTimeAdd) {
    this.absTimeAdd = absTimeAdd;
}
}
