/*
 * Turns each java.util.logging record into one text line holding the record's timestamp, the
 * calling thread's name, a short class name with the method, a level label and the formatted
 * message, followed by a stack trace or just a line separator. The label reverses the TraceLevel
 * mapping: getLevelString compares the record level's integer value with the JUL level of each
 * TraceLevel constant and returns that constant's upper-cased property value.
 */
package com.ibm.srm.utils.logging.impl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class TraceFormatter extends Formatter
{
    // Not thread safe on its own, access is synchronized in format()
    private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
    private static final String lineSeparator = System.getProperty("line.separator");
 
    // Default level if the level value does not match one of the pre defined values
    private static final String UNKNOWN = "UNKNOWN";
    
    // Log level values
    private static final String LOG = TraceLevel.LOG.getPropertyValue().toUpperCase();
    private static final String ERROR = TraceLevel.ERROR.getPropertyValue().toUpperCase();
    private static final String WARNING = TraceLevel.WARNING.getPropertyValue().toUpperCase();
    private static final String INFO = TraceLevel.INFO.getPropertyValue().toUpperCase();
    private static final String PROFILE = TraceLevel.PROFILE.getPropertyValue().toUpperCase();
    private static final String DEBUG = TraceLevel.DEBUG.getPropertyValue().toUpperCase();
    
    // Log levels int value for performing a quicker comparison 
    private static final int VAL_LOG = TraceLevel.LOG.getLevel().intValue();
    /**
     * These are JUL level numbers, not TraceLevel positions: ERROR maps to Level.WARNING, so
     * VAL_ERROR is 900, and WARNING maps to Level.INFO, so VAL_WARNING is 800.
     */
    private static final int VAL_ERROR = TraceLevel.ERROR.getLevel().intValue();
    private static final int VAL_WARNING = TraceLevel.WARNING.getLevel().intValue();
    private static final int VAL_INFO = TraceLevel.INFO.getLevel().intValue();
    private static final int VAL_PROFILE = TraceLevel.PROFILE.getLevel().intValue();
    private static final int VAL_DEBUG = TraceLevel.DEBUG.getLevel().intValue();
    
   
    /**
     * The timestamp comes from the record, but the bracketed thread name is that of the thread
     * running format, read from Thread.currentThread() rather than stored in the record.
     */
    @Override
    public String format(LogRecord record)
    {                
        StringBuilder builder = new StringBuilder();
        
        synchronized (df) 
        {
            builder.append(df.format(new Date(record.getMillis()))).append(" ");
        }
        builder.append("[").append(Thread.currentThread().getName()).append("] ");

        String sourceClassName = record.getSourceClassName();
        if (sourceClassName != null) 
        {
            // Keeps only the text after the last dot, so "a.b.Worker" becomes "Worker"; a name
            // with no dot (index -1) or whose only dot is its first character (index 0) stays
            // whole.
            int index = sourceClassName.lastIndexOf(".");
            if (index > 0 && sourceClassName.length() > index) 
            {
                sourceClassName = sourceClassName.substring(index + 1);
            }
        }
        builder.append("[").append(sourceClassName).append(".").append(record.getSourceMethodName()).append("] ");
        builder.append("[").append(getLevelString(record.getLevel())).append("] ");
        builder.append(formatMessage(record));

        Throwable t = record.getThrown();
        // printStackTrace writes the throwable with its causes into the buffer and ends with a
        // line separator, so the trace itself closes the record.
        if (t != null) {
            try 
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                t.printStackTrace(pw);
                pw.close();
                // Print stack trace on a newline.
                builder.append(lineSeparator).append(sw.toString());
            } catch (Exception ex) {}
        } else {
            // Print on a newline.
            builder.append(lineSeparator);
        }
        return builder.toString();
    }
    
    
    /**
     * Only exact values match, so a record at Level.WARNING prints "ERROR" and one at Level.SEVERE
     * prints "LOG", while levels with no TraceLevel counterpart, such as Level.FINEST or
     * Level.OFF, print "UNKNOWN".
     */
    private String getLevelString(Level level)
    {
        if (level.intValue() == VAL_LOG)
            return LOG;
        else if (level.intValue() == VAL_ERROR)
            return ERROR;
        else if (level.intValue() == VAL_WARNING)
            return WARNING;
        else if (level.intValue() == VAL_INFO)
            return INFO;
        else if (level.intValue() == VAL_PROFILE)
            return PROFILE;
        else if (level.intValue() == VAL_DEBUG)
            return DEBUG;
        else
            return UNKNOWN;
    }
}
