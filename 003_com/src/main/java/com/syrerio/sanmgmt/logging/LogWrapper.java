/*
 * Routes trace and message logging calls to two ILogger instances, with a console fallback for
 * when they are not set up. Loggers come either from the named constructor, which asks
 * LogManagerFactory (its choice of logger depends on the environment type and may be null), or
 * from setLoggers. Every logging method checks the shared initialized flag first: when true it
 * forwards to traceLogger (trace_ methods) or messageLogger (message_ methods). When false it
 * prints a comma-joined line only if LogManagerFactory.debug() is true, except that the exception
 * methods print the stack trace either way.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.Level;

/**
 * This class provides simplified access to various logger methods. It wraps the
 * various methods to provide simpler parameters to the various logging methods
 * 
 *  
 */
public class LogWrapper {

    /**
     * Target of every trace_ method once initialized; stays null after the no-argument constructor
     * until setLoggers is called.
     */
    private ILogger traceLogger = null;

    /**
     * Target of every message_ method once initialized; null under the same conditions as
     * traceLogger.
     */
    private ILogger messageLogger = null;

    // Has the ILoggers been initialized properly
    private boolean initialized;

    // Not read; console output is controlled by LogManagerFactory.debug()
    private boolean debug = false;

    public static final int TRACE_LOGGER = 0;
    public static final int MSG_LOGGER = 1;

    /**
     * With no loggers, every call takes the console fallback until setLoggers is called.
     */
    public LogWrapper() {
        this.initialized = false;
    }

    /**
     * Both names go through LogManagerFactory; in environment types 1 and 2 this creates the
     * factory singleton and records the trace logger under traceName for flushMemoryHandlers. The
     * wrapper counts as initialized only if both lookups return non-null: for environment type 9
     * the factory gives a trace logger but a null message logger, so initialized stays false and
     * all output uses the fallback.
     */
    public LogWrapper(String traceName, String msgName) {
        traceLogger = LogManagerFactory.getTraceLogger(traceName);
        messageLogger = LogManagerFactory.getMessageLogger(msgName);

        if (traceLogger != null && messageLogger != null) {
            initialized = true;
        }
    }

    /**
     * Sets the flag without checking the arguments, so callers must pass two non-null loggers; a
     * null one would make the matching logging methods throw NullPointerException.
     */
    public void setLoggers(ILogger tLogger, ILogger mLogger) {
        this.traceLogger = tLogger;
        this.messageLogger = mLogger;

        this.initialized = true;
    }

    /**
     * Fallback output is the parts joined by ", ", e.g. ("Foo", "run", "started") prints "Foo,
     * run, started".
     */
    void trace_text(Level lvl, String className, String methodName, String text) {
        if (initialized) {
            traceLogger.text(lvl, className, methodName, text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + text);
            }
        }
    }
    
    /**
     * On the fallback path with debug on, arg0.toString() is called directly, so a null arg0
     * throws NullPointerException there; the initialized path passes arg0 through unchanged.
     */
    void trace_text(Level lvl, String className, String methodName,
            String text, Object arg0) {
        if (initialized) {
            traceLogger.text(lvl, className, methodName, text, arg0);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + text
                        + ", " + arg0.toString());
            }
        }
    }

    /**
     * Same fallback rule as the one-argument form, applied to both arg0 and arg1.
     */
    void trace_text(Level lvl, String className, String methodName,
            String text, Object arg0, Object arg1) {
        if (initialized) {
            traceLogger.text(lvl, className, methodName, text, arg0, arg1);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + text
                        + ", " + arg0.toString() + ", " + arg1.toString());
            }
        }
    }

    /**
     * Here key is handed to the logger's message method rather than text; the fallback prints the
     * key itself, not any looked-up message string.
     */
    void trace_message(Level lvl, String className, String methodName,
            String key) {
        if (initialized) {
            traceLogger.message(lvl, className, methodName, key);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + key);
            }
        }
    }

    void trace_message(Level lvl, String className, String methodName,
            String key, Object arg0) {
        if (initialized) {
            traceLogger.message(lvl, className, methodName, key, arg0);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + key
                        + ", " + arg0.toString());
            }
        }
    }

    void trace_message(Level lvl, String className, String methodName,
            String key, Object arg0, Object arg1) {
        if (initialized) {
            traceLogger.message(lvl, className, methodName, key, arg0, arg1);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + key
                        + ", " + arg0.toString() + ", " + arg1.toString());
            }
        }
    }

    /**
     * Records use IRecordType.TYPE_ENTRY; the fallback marks the line with a literal "ENTRY", e.g.
     * "Foo, run, ENTRY".
     */
    void trace_entry(String className, String methodName) {
        if (initialized) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", ENTRY");
            }
        }
    }

    void trace_entry(String className, String methodName, String text) {
        if (initialized) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName
                        + ", ENTRY, " + text);
            }
        }
    }

    /**
     * Both extra strings are forwarded to entry in order; the fallback appends them after "ENTRY".
     */
    void trace_entry(String className, String methodName, String text,
            String text1) {
        if (initialized) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    text, text1);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName
                        + ", ENTRY, " + text + ", " + text1);
            }
        }
    }

    /**
     * Records use IRecordType.TYPE_EXIT; the fallback marks the line with a literal "EXIT".
     */
    void trace_exit(String className, String methodName) {
        if (initialized) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", EXIT");
            }
        }
    }

    void trace_exit(String className, String methodName, String text) {
        if (initialized) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", EXIT, "
                        + text);
            }
        }
    }

    /**
     * Logged as IRecordType.TYPE_ERROR. When uninitialized, the header goes to System.err only
     * with debug on, but printStackTrace runs regardless of debug, so exceptions always reach
     * standard error.
     */
    void trace_exception(String className, String methodName, Throwable e) {
        if (initialized) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
                    e);
        } else {
            if (LogManagerFactory.debug()) {
                System.err.println(className + ", " + methodName
                        + ", Exception ");
            }
            e.printStackTrace();
        }
    }

    /**
     * Unlike the form without text, the fallback header here goes to System.out while the stack
     * trace still goes to System.err, so the two can appear apart in captured output.
     */
    void trace_exception(String className, String methodName, Throwable e,
            String text) {
        if (initialized) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
                    e, text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName
                        + ", Exception, " + text);
            }
            e.printStackTrace();
        }
    }

    /**
     * The message_ methods mirror the trace_ methods one for one, with the same fallback formats,
     * but forward to messageLogger instead of traceLogger.
     */
    void message_text(Level lvl, String className, String methodName,
            String text) {
        if (initialized) {
            messageLogger.text(lvl, className, methodName, text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + text);
            }
        }
    }

    /**
     * As with trace_text, a null arg0 throws only on the debug fallback path, through
     * arg0.toString().
     */
    void message_text(Level lvl, String className, String methodName,
            String text, Object arg0) {
        if (initialized) {
            messageLogger.text(lvl, className, methodName, text, arg0);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + text
                        + ", " + arg0.toString());
            }
        }
    }

    void message_text(Level lvl, String className, String methodName,
            String text, Object arg0, Object arg1) {
        if (initialized) {
            messageLogger.text(lvl, className, methodName, text, arg0, arg1);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + text
                        + ", " + arg0.toString() + ", " + arg1.toString());
            }
        }
    }

    /**
     * Forwards the key to messageLogger's message method; the fallback prints the raw key.
     */
    void message_message(Level lvl, String className, String methodName,
            String key) {
        if (initialized) {
            messageLogger.message(lvl, className, methodName, key);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + key);
            }
        }
    }

    void message_message(Level lvl, String className, String methodName,
            String key, Object arg0) {
        if (initialized) {
            messageLogger.message(lvl, className, methodName, key, arg0);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + key
                        + ", " + arg0.toString());
            }
        }
    }

    /**
     * Both arguments are forwarded in order; the fallback requires both to be non-null when debug
     * is on.
     */
    void message_message(Level lvl, String className, String methodName,
            String key, Object arg0, Object arg1) {
        if (initialized) {
            messageLogger.message(lvl, className, methodName, key, arg0, arg1);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", " + key
                        + ", " + arg0.toString() + ", " + arg1.toString());
            }
        }
    }

    /**
     * Uses IRecordType.TYPE_ENTRY on messageLogger; fallback line ends with "ENTRY".
     */
    void message_entry(String className, String methodName) {
        if (initialized) {
            messageLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", ENTRY");
            }
        }
    }

    void message_entry(String className, String methodName, String text) {
        if (initialized) {
            messageLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName
                        + ", ENTRY, " + text);
            }
        }
    }

    /**
     * Fallback prints both strings after "ENTRY", e.g. "Foo, run, ENTRY, a, b".
     */
    void message_entry(String className, String methodName, String text,
            String text1) {
        if (initialized) {
            messageLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    text, text1);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName
                        + ", ENTRY, " + text + ", " + text1);
            }
        }
    }

    /**
     * Uses IRecordType.TYPE_EXIT on messageLogger; fallback line ends with "EXIT".
     */
    void message_exit(String className, String methodName) {
        if (initialized) {
            messageLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", EXIT");
            }
        }
    }

    void message_exit(String className, String methodName, String text) {
        if (initialized) {
            messageLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName + ", EXIT, "
                        + text);
            }
        }
    }

    /**
     * Same rule as trace_exception: uninitialized wrappers always print the stack trace to
     * standard error, and add a System.err header only with debug on.
     */
    void message_exception(String className, String methodName, Throwable e) {
        if (initialized) {
            messageLogger.exception(IRecordType.TYPE_ERROR, className,
                    methodName, e);
        } else {
            if (LogManagerFactory.debug()) {
                System.err.println(className + ", " + methodName
                        + ", Exception ");
            }
            e.printStackTrace();
        }
    }

    /**
     * Fallback header goes to System.out with the text appended, while the stack trace goes to
     * System.err whether or not debug is on.
     */
    void message_exception(String className, String methodName, Throwable e,
            String text) {
        if (initialized) {
            messageLogger.exception(IRecordType.TYPE_ERROR, className,
                    methodName, e, text);
        } else {
            if (LogManagerFactory.debug()) {
                System.out.println(className + ", " + methodName
                        + ", Exception, " + text);
            }
            e.printStackTrace();
        }
    }
}
