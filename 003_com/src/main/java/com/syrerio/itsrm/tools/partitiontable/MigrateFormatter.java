package com.syrerio.itsrm.tools.partitiontable;

import com.ibm.log.Formatter;
import com.ibm.log.LogEvent;

/**
 * Formatter object used to format the message text in a textual format
 * suitable for the initial migration logging requirements.
 *
 */
class MigrateFormatter extends Formatter 
{
    public MigrateFormatter()
    {
        // Do nothing for now...
    }

    /**
     * Builds "date, two separators, time, separator", then the logging method framed by separators
     * when it is not blank, then a separator and the trimmed message text.
     */
    public String format(LogEvent event) {
        StringBuffer sb = new StringBuffer(256);
        String sep = getSeparator();

        long timestamp = event.getTimeStamp();
        sb.append(getDate(timestamp)).append(sep+sep)
            .append(getTime(timestamp)).append(sep);
        
        String method = event.getLoggingMethod();
        if (method != null && !method.trim().equals(""))
            sb.append(sep).append(method).append(sep);

        // Trimming drops trailing newlines from the message so each event stays a single line.
        String message = getText(event).trim();
        sb.append(sep).append(message);

        return sb.toString();
    }
}
