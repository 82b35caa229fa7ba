/*
 * Formats each trace event as one line of fields joined by the formatter's separator: date, time,
 * trimmed message text, logging class, method and thread name. The level is added only when the
 * logFormatterShowLevel system property was set when the class loaded.
 */
package com.syrerio.itsrm.logging;

import com.ibm.log.Level;
import com.ibm.log.LogEvent;
import com.ibm.log.TraceFormatter;

/**
 * This class formats the tracing for the logger.
 **/
public class TraceFormat extends TraceFormatter {
	
    /**
     * Read once in the static block: any value of the property, even an empty one, turns level
     * output on, and changes made to the property afterwards have no effect.
     */
    private static boolean showLevel = false;
    static {
        if (System.getProperty("logFormatterShowLevel") != null) {
            showLevel = true;
        }
    }
    /**
     * Default constructor
     */
	public TraceFormat() {
    }
    /**
     * Format the trace log event information
     */
    public String format( LogEvent event ) {
        String sep = getSeparator();
        StringBuffer bfr = new StringBuffer( 256 );

        long timeStamp = event.getTimeStamp();
        bfr.append( getDate( timeStamp ) );
        bfr.append( sep );

        String ti = getTime( timeStamp );
        bfr.append( ti );
        bfr.append( sep );
        
        String attrib = getText( event );
        // Null fields are skipped together with their separators, so the positions of the
        // following fields shift when one is absent.
        if ( ( attrib != null ) ) 
		{
            attrib = attrib.trim();
            bfr.append( attrib );
            bfr.append( sep );
            // The message is followed by two separators, and text starting with Exit gets one more
            // space after them.
            bfr.append( sep ); 
			// exit lines get one extra space
            if (attrib.startsWith("Exit"))
            	bfr.append( " "); 
        }

        attrib = event.getLoggingClass();
        if ( attrib != null ) {
            bfr.append( attrib );
            bfr.append( sep );
        }

        attrib = event.getLoggingMethod();
        if ( attrib != null ) {
            bfr.append( attrib );
            bfr.append( sep );
        }

        attrib = event.getThreadName();
        if ( attrib != null ) {
            bfr.append( attrib );
            bfr.append( sep );
        }

        Level level = event.getLevel();
        if ( showLevel && level != null ) {
            bfr.append( level.getName() );
            bfr.append( sep );
        }

        return bfr.toString();
    }
}
