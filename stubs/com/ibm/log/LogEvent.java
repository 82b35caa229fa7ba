/*
 * Stand-in for the logging toolkit (com.ibm.log): one record that a logger hands to its
 * listeners. It is a java.util.logging.LogRecord: the text or message key is its message, the
 * inserts its parameters, the logging class and method its source.
 */
package com.ibm.log;

import java.util.logging.LogRecord;

public class LogEvent extends LogRecord {

    private static final long serialVersionUID = 1L;

    static final int TEXT = 0;
    static final int MESSAGE = 1;
    static final int ENTRY = 2;
    static final int EXIT = 3;
    static final int EXCEPTION = 4;

    private final int type;
    private final String threadName;
    private final String correlationId;

    /**
     * @param text the text, or for a message the key into the message file
     * @param inserts the inserts of a text or message, the parameters of an entry or the return
     *        value of an exit
     */
    LogEvent(int type, Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts,
            String messageFile, Throwable thrown, String correlationId) {
        super(level, text);
        this.type = type;
        this.correlationId = correlationId;
        this.threadName = Thread.currentThread().getName();
        setSourceClassName(className(loggingClass));
        setSourceMethodName(loggingMethod);
        setParameters(inserts);
        setResourceBundleName(messageFile);
        setThrown(thrown);
    }

    private static String className(Object loggingClass) {
        if (loggingClass == null || loggingClass instanceof String) {
            return (String) loggingClass;
        }
        if (loggingClass instanceof Class) {
            return ((Class<?>) loggingClass).getName();
        }
        return loggingClass.getClass().getName();
    }

    int getType() {
        return type;
    }

    @Override
    public Level getLevel() {
        return (Level) super.getLevel();
    }

    public long getTimeStamp() {
        return getMillis();
    }

    public String getLoggingClass() {
        return getSourceClassName();
    }

    public String getLoggingMethod() {
        return getSourceMethodName();
    }

    public String getThreadName() {
        return threadName;
    }

    public String getCorrelationId() {
        return correlationId;
    }
}
