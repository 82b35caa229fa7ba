/*
 * Static wrappers around ILogger that drop every call when the logger is null or its logging is
 * switched off. Callers can pass a logger that was never set without checking it first. Entry and
 * exit tracing is always written at DEBUG_MIN, exceptions at ERROR, and messages and text at the
 * level the caller gives. isLoggable uses the same null and on/off test plus a level check, so
 * callers can skip building trace text that would be thrown away. The class keeps no state, so
 * calls need no set order.
 */
package com.ibm.tpc.sra;

import com.ibm.log.Level;
import com.syrerio.sanmgmt.logging.ILogger;

public class LoggingUtil
{

    /**
     * Public and empty even though every member is static, so an instance adds nothing.
     */
    public LoggingUtil()
    {
    }

    /**
     * Each entry and exit overload tests the logger before it calls it, so a null logger never
     * leads to a NullPointerException here.
     */
    public static void entry(ILogger logger, String className, String methodName)
    {
        if (logger != null && logger.isLogging())
            logger.entry(Level.DEBUG_MIN, className, methodName);
    }

    public static void entry(ILogger logger, String className, String methodName, Object obj1)
    {
        if (logger != null && logger.isLogging())
            logger.entry(Level.DEBUG_MIN, className, methodName, obj1);
    }

    public static void entry(ILogger logger, String className, String methodName, Object obj1, Object obj2)
    {
        if (logger != null && logger.isLogging())
            logger.entry(Level.DEBUG_MIN, className, methodName, obj1, obj2);
    }

    /**
     * The whole parms array goes to the logger in one call, so this form suits methods with more
     * than two arguments.
     */
    public static void entry(ILogger logger, String className, String methodName, Object parms[])
    {
        if (logger != null && logger.isLogging())
            logger.entry(Level.DEBUG_MIN, className, methodName, parms);
    }

    public static void exit(ILogger logger, String className, String methodName)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName);
    }

    /**
     * Each typed exit overload passes rc on so the method's return value is traced with its exit;
     * the overloads differ only in the type of rc.
     */
    public static void exit(ILogger logger, String className, String methodName, boolean rc)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName, rc);
    }

    public static void exit(ILogger logger, String className, String methodName, byte rc)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName, rc);
    }

    public static void exit(ILogger logger, String className, String methodName, char rc)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName, rc);
    }

    public static void exit(ILogger logger, String className, String methodName, int rc)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName, rc);
    }

    public static void exit(ILogger logger, String className, String methodName, long rc)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName, rc);
    }

    public static void exit(ILogger logger, String className, String methodName, Object rc)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName, rc);
    }

    public static void exit(ILogger logger, String className, String methodName, short rc)
    {
        if (logger != null && logger.isLogging())
            logger.exit(Level.DEBUG_MIN, className, methodName, rc);
    }

    /**
     * The level is fixed at ERROR here, whatever level the caller is tracing at.
     */
    public static void exception(ILogger logger, String className, String methodName, Throwable t)
    {
        if (logger != null && logger.isLogging())
            logger.exception(Level.ERROR, className, methodName, t);
    }

    public static void exception(ILogger logger, String className, String methodName, Throwable t, String msg)
    {
        if (logger != null && logger.isLogging())
            logger.exception(Level.ERROR, className, methodName, t, msg);
    }

    /**
     * msgKey is a message key rather than finished text; the caller's replacement values go to the
     * logger alongside it.
     */
    public static void message(ILogger logger, String className, String methodName, Level level, String msgKey)
    {
        if (logger != null && logger.isLogging())
            logger.message(level, className, methodName, msgKey);
    }

    public static void message(ILogger logger, String className, String methodName, Level level, String msgKey, Object replace)
    {
        if (logger != null && logger.isLogging())
            logger.message(level, className, methodName, msgKey, replace);
    }

    public static void message(ILogger logger, String className, String methodName, Level level, String msgKey, Object replacements[])
    {
        if (logger != null && logger.isLogging())
            logger.message(level, className, methodName, msgKey, replacements);
    }

    public static void message(ILogger logger, String className, String methodName, Level level, String msgKey, Object replace1, Object replace2)
    {
        if (logger != null && logger.isLogging())
            logger.message(level, className, methodName, msgKey, replace1, replace2);
    }

    /**
     * Unlike message, this writes the given text as it stands, with no key to look up.
     */
    public static void text(ILogger logger, String className, String methodName, Level level, String text)
    {
        if (logger != null && logger.isLogging())
            logger.text(level, className, methodName, text);
    }

    /**
     * The checks short-circuit, so a null logger returns false without any call on it. A logger
     * that is on but set above the level also returns false, which lets callers skip building the
     * text.
     */
    public static boolean isLoggable(ILogger logger, Level level)
    {
        return logger != null && logger.isLogging() && logger.isLoggable(level);
    }
}
