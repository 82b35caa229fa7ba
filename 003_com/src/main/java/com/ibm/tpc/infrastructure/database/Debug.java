/*
 * Turns messages and exceptions into timestamped log lines tagged with a level and the calling
 * code location. Each public level method passes a label and stream to one formatter, which prints
 * to standard error for errors and standard output otherwise.
 */
package com.ibm.tpc.infrastructure.database;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class Debug
{

	public static final boolean debug = true;
	public static final boolean trace = true;
	public static final int debug_level = 3;
    
    private static void format(String base, Object o, PrintStream out) {
        String toString = null;
              
        // An exception becomes its full stack trace text rather than its one-line toString.
        if (o instanceof Exception) {
            ByteArrayOutputStream bous = new ByteArrayOutputStream();
            PrintStream pstream = new PrintStream(bous);
            ((Exception)o).printStackTrace(pstream);                
            toString = bous.toString();           
        } else {
            // A null argument throws NullPointerException here.
            toString = o.toString();
        } 
        
        Exception e = new Exception();
        StackTraceElement[] st = e.getStackTrace();
        StackTraceElement elem = null;        
        
        // Index 0 is format and index 1 the public level method, so index 2 is the code that
        // called debug, error and the others.
        if (st != null && st.length > 2) {
            elem = st[2];
        }
        
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.LONG);
        
        // [time] - at caller LEVEL - 
        String prefix = new StringBuffer().append('[').append(dateFormat.format(date)).append("] - ").append(elem != null ? ("at " + elem.toString()) : "").append(" ").append(base.toUpperCase()).toString();                           
        // Repeating the prefix after every newline marks each stack trace line, so a three-line
        // trace prints three prefixed lines.
        String newOutput = toString.replace("\n", "\n" + prefix);     
        
        out.println(prefix + newOutput);        
    }
    
    public static void debug(Object o) {
        format("debug - ", o, System.out);
    }
    
    public static void error(Object e) {
        format("error - ", e, System.err);
    }
    
    public static void warning(Object e) {
        format("warning - ", e, System.out);
    }
    
    public static void info(Object e) {
        format("info - ", e, System.out);
    }
    
    public static void trace(Object e) {
        format("trace -", e, System.out);        
    }
    
}
