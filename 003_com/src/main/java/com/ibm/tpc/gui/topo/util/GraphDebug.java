package com.ibm.tpc.gui.topo.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * System is view from different perspectives. Different information from the same perspective is
 * also classified. In our system, the debug error level is defined as below: <br>
 * <br>
 * 0: [OFF] no debug information. <br>
 * 1: [ERROR] very abnormal case. <br>
 * 2: [WARNING] might be ok, but also might lead to more serious issue. <br>
 * 3: [TEMPORARY] the error print is planed to be removed later, but need to be retained since the
 * feature is not robust enough. <br>
 * 4: [HIGHLIGHT] information that should stand out. <br>
 * 5: [INFO] information works fine. <br>
 * 6: [TRACE] the detail trace if something is really wrong but it is hard to resolve. <br>
 * Lower level also include the information of higher level. <br>
 * Normal the error level should be set as 2. <br>
 * <br>
 * The property (VM_PROP = "TopologyViewerDebug") can set the error level. Another property
 * (VM_PROP2 = "TopologyViewerDebugOutputFile") names a file that receives the same output; no
 * information will be print to file if there is no such property.
 */
public class GraphDebug
{
    // Please add information to this class. Do not directly use System.out.println() or
    // e.printStackTrace();

    /**
     * property key. Pass the property to us by: -DTopologyViewerDebug=0 Values are 0, 1 2......
     */
    public static final String VM_PROP = "TopologyViewerDebug";
    public static final String VM_PROP2 = "TopologyViewerDebugOutputFile";

    /**
     * The level of the debug info
     */

    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARNING = 2;
    public static final int LEVEL_TEMPORARY = 3;
    public static final int LEVEL_HIGHLIGHT = 4;
    public static final int LEVEL_INFO = 5;
    public static final int LEVEL_TRACE = 6;

    /**
     * Indexed by the LEVEL_ constants, so the array order must match their values 0 to 6.
     */
    public static String[] PREFIX = { "[OFF]", "[ERROR]", "[WARNING]", "[TEMPORARY]",
            "[HIGHLIGHT]", "[INFO]", "[TRACE]" };

    /**
     * Messages are printed when their level is at or below this value, so the default of 2 shows
     * errors and warnings only.
     */
    public static int current_level = LEVEL_WARNING;
    //it is used to produce logFile if VM parameter existed
    public static PrintWriter pw;


    /**
     * Runs once when the class loads, so changing either system property later has no effect on
     * level or file.
     */
    static
    {
        // get the error level from System property
        try
        {
            String s = System.getProperty(VM_PROP);
            if (s != null)
            {
                // A non-numeric value throws here, keeping the default level and also skipping the
                // output file setup below.
                current_level = Integer.parseInt(s);
            }
            String outputFile = System.getProperty(VM_PROP2);
            if (outputFile != null)
            {
                // The file is overwritten, not appended, and is never closed by this class; each
                // message is flushed instead.
                pw = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
            }
        }
        catch (Exception e)
        {
            // Goes straight to the console because logging is not ready while the class is still
            // initializing.
            e.printStackTrace();
        }
    }


    public static int getCurrentLevel()
    {
        return current_level;
    }


    /**
     * No range check: values above 6 behave like TRACE, and 0 or below turn all output off.
     */
    public static void setCurrentLevel(int level)
    {
        current_level = level;
    }


    /**
     * Print the information
     * 
     * @param level
     * @param s
     */
    private static void template(int level, String s)
    {
        StringBuffer sb = new StringBuffer();

        Date d = new Date(System.currentTimeMillis());
        sb.append(d.toString());
        sb.append(" ");
        // A level outside 0 to 6 would throw ArrayIndexOutOfBoundsException; only the fixed LEVEL_
        // constants are passed in.
        sb.append(PREFIX[level]);
        sb.append(" ");
        sb.append(s);
        System.out.println(sb.toString());
        //print the same messages into the log Files if log file existed
        if (pw != null)
        {
            try
            {
                pw.println(sb.toString());
                // Flushing each line keeps the file complete even if the JVM exits without closing
                // the writer.
                pw.flush();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Print the stack trace
     * 
     * @param level
     * @param s
     */
    private static void template(int level, Throwable s)
    {
        // Stack traces carry no timestamp or level prefix, unlike string messages.
        s.printStackTrace(System.out);
        //print the same messages into the log Files if log file existed
        if (pw != null)
        {
            // Not flushed here, so the trace may stay buffered until the next string message
            // flushes the writer.
            s.printStackTrace(pw);
        }
    }


    /**
     * Whether the error message will be print.
     */
    public static boolean isErrorVisible()
    {
        return (LEVEL_ERROR <= current_level);
    }


    /**
     * Print the error information
     * 
     * @param s
     */
    public static void error(String s)
    {
        if (isErrorVisible())
        {
            template(LEVEL_ERROR, s);
        }
    }


    /**
     * Whether the warning message will be print.
     */
    public static boolean isWarningVisible()
    {
        return (LEVEL_WARNING <= current_level);
    }


    /**
     * Print the warning information
     * 
     * @param s
     */
    public static void warning(String s)
    {
        if (isWarningVisible())
        {
            template(LEVEL_WARNING, s);
        }
    }


    /**
     * Whether the temporary message will be print.
     */
    public static boolean isTemporaryVisible()
    {
        return (LEVEL_TEMPORARY <= current_level);
    }


    /**
     * Print the temporary information
     * 
     * @param s
     */
    public static void temporary(String s)
    {
        if (isTemporaryVisible())
        {
            template(LEVEL_TEMPORARY, s);
        }
    }


    /**
     * Whether the highlight message will be print.
     */
    public static boolean isHighlightVisible()
    {
        return (LEVEL_HIGHLIGHT <= current_level);
    }


    /**
     * Print the highlight information
     * 
     * @param s
     */
    public static void highlight(String s)
    {
        if (isHighlightVisible())
        {
            template(LEVEL_HIGHLIGHT, s);
        }
    }


    /**
     * Whether the info message will be print.
     */
    public static boolean isInfoVisible()
    {
        return (LEVEL_INFO <= current_level);
    }


    /**
     * Print the info information
     * 
     * @param s
     */
    public static void info(String s)
    {
        if (isInfoVisible())
        {
            template(LEVEL_INFO, s);
        }
    }


    /**
     * Whether the trace message will be print.
     */
    public static boolean isTraceVisible()
    {
        return (LEVEL_TRACE <= current_level);
    }


    /**
     * Print the trace information
     * 
     * @param s
     */
    public static void trace(String s)
    {
        if (isTraceVisible())
        {
            template(LEVEL_TRACE, s);
        }
    }


    public static void exception(Throwable e)
    {
        // Exceptions only show at TRACE level, so at the default level they are silently dropped.
        if (isTraceVisible())
        {
            template(LEVEL_TRACE, e);
        }
    }

    public static void throwable(Throwable e)
    {
        if (isTraceVisible())
        {
            template(LEVEL_TRACE, e);
        }
    }

}
