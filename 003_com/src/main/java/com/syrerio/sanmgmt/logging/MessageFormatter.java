/*
 * Turns a log event into one line: date, time and trimmed event text, then three separators, then
 * the logging class, method and correlation id when each is present, each followed by a separator.
 * The date format, time format and separator all come from the inherited Formatter settings, and
 * the final trim strips leading and trailing whitespace.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;
import com.ibm.log.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageFormatter extends Formatter
{

	   /* (non-Javadoc)
	     * @see com.ibm.log.Formatter#format(com.ibm.log.LogEvent)
	     */
	    public String format(LogEvent event)
	    {
	        // This method redefines the base class method to provide a customized output
	        String separator = this.getSeparator();
	        // 256 is only the starting capacity; the buffer grows for longer lines.
	        StringBuffer buffer = new StringBuffer(256);
	        
	        Date logEventDateTime = new Date(event.getTimeStamp());
	       
	        SimpleDateFormat sdf = this.getDateFormat();
	        buffer.append(sdf.format(logEventDateTime));
	        buffer.append(separator);
	        
	        sdf = this.getTimeFormat();
	        buffer.append(sdf.format(logEventDateTime));
	        buffer.append(separator);
	        
	        // Trimming keeps whitespace around the event text from widening its field.
	        buffer.append(this.getText(event).trim());
	        
	        buffer.append(separator);
	        
	        // After the separator that ends the text, these two more leave two empty fields before
	        // the class field.
	        buffer.append(separator);
	        buffer.append(separator);
	        

	        String attribute = null;
	        attribute = event.getLoggingClass();
	        // The class is skipped both when absent and when it equals the library's null-object
	        // placeholder string.
	        if (attribute != null && !attribute.equals(LogUtil.getLogMsg("NULL_OBJECT")))
	        {
	            buffer.append(attribute);
	            buffer.append(separator);
	        }
	        attribute = event.getLoggingMethod();
	        if (attribute != null)
	        {
	            buffer.append(attribute);
	            buffer.append(separator);
	        }
	       
	        attribute = event.getCorrelationId();
	        if (attribute != null)
	        {
	            buffer.append(attribute);
	            buffer.append(separator);
	        }

	        return buffer.toString().trim();

	    }
	
}
