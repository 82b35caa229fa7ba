/*
 * Declares only native static methods, which take an init log file and a tracing flag, plus a
 * process-ID lookup. The one Java body, logPID, writes the native PID to the message log, with
 * trace entry and exit wrapped around it when tracing is on.
 */
package com.syrerio.itsrm.identity;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

public class SingleInstance
{
//
//  Native methods
//
    public static native int  check(String initLogFile, int tracing)
                                    throws LocalizableException;

    public static native void changed(String initLogFile, int tracing);

    public static native int  test(String initLogFile, int tracing)
                                   throws LocalizableException;

    public static native void wait(String initLogFile, int tracing)
                                   throws LocalizableException;

    public static native void cleanup();


//
//  Log messages and internal methods
//
    public static native int getPID();

    public static void logPID()
    {
if (TraceLogger.enableTrace)
    TraceLogger.entry(SingleInstance.class.getName(), "logPID", "");

        // getPID is called on every logPID call and its result is not cached; the int is boxed to
        // fill the GEN0096I message parameter.
        MessageLog.logMessage("GEN0096I", new Integer(getPID()));

if (TraceLogger.enableTrace)
    TraceLogger.exit(SingleInstance.class.getName(), "logPID");

    }
}
