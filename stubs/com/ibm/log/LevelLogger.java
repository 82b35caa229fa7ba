/*
 * Stand-in for the logging toolkit (com.ibm.log): a logger with a level. Each call at a level
 * the logger takes (logging on, the level at or above the logger's) becomes one LogEvent handed
 * to every listener; messages name a key of the logger's message file (a resource bundle).
 */
package com.ibm.log;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class LevelLogger implements LogComponent, LogEventProducer {

    private String name;
    private String description;
    private Properties config;
    private Level level = Level.INFO;
    private boolean logging = true;
    private String messageFile;
    private final List<LogEventListener> listeners = new CopyOnWriteArrayList<LogEventListener>();

    public LevelLogger() {
    }

    public LevelLogger(String name) {
        this.name = name;
    }

    /** Settings: level, logging, description and messageFile. */
    public void setConfig(Properties config) {
        if (config != null) {
            this.config = config;
            Level configured = Level.getLevel(config.getProperty("level"));
            if (configured != null) {
                level = configured;
            }
            String on = config.getProperty("logging");
            if (on != null) {
                logging = Boolean.parseBoolean(on.trim());
            }
            description = config.getProperty("description", description);
            messageFile = config.getProperty("messageFile", messageFile);
        }
    }

    public Properties getConfig() {
        return config;
    }

    public boolean isLoggable(Level level) {
        return logging && level.getValue() >= this.level.getValue() && this.level != Level.OFF;
    }

    /** Id of the events' correlation; a plain logger has none. */
    protected String getCorrelationId() {
        return null;
    }

    private void fire(int type, Level level, Object loggingClass, String loggingMethod, String text,
            Object[] values, String file, Throwable thrown) {
        if (isLoggable(level)) {
            LogEvent event = new LogEvent(type, level, loggingClass, loggingMethod, text, values, file, thrown,
                    getCorrelationId());
            for (LogEventListener listener : listeners) {
                listener.handleEvent(event);
            }
        }
    }

    public void entry(Level level, Object loggingClass, String loggingMethod) {
        fire(LogEvent.ENTRY, level, loggingClass, loggingMethod, null, null, null, null);
    }

    public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1) {
        fire(LogEvent.ENTRY, level, loggingClass, loggingMethod, null, new Object[] { parm1 }, null, null);
    }

    public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1, Object parm2) {
        fire(LogEvent.ENTRY, level, loggingClass, loggingMethod, null, new Object[] { parm1, parm2 }, null, null);
    }

    public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms) {
        fire(LogEvent.ENTRY, level, loggingClass, loggingMethod, null, parms, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, null, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, short retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, int retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, long retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, float retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, double retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, char retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue) {
        fire(LogEvent.EXIT, level, loggingClass, loggingMethod, null, new Object[] { retValue }, null, null);
    }

    public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable) {
        fire(LogEvent.EXCEPTION, level, loggingClass, loggingMethod, null, null, null, throwable);
    }

    public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable, String text) {
        fire(LogEvent.EXCEPTION, level, loggingClass, loggingMethod, text, null, null, throwable);
    }

    public void text(Level level, Object loggingClass, String loggingMethod, String text) {
        fire(LogEvent.TEXT, level, loggingClass, loggingMethod, text, null, null, null);
    }

    public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1) {
        fire(LogEvent.TEXT, level, loggingClass, loggingMethod, text, new Object[] { insert1 }, null, null);
    }

    public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1,
            Object insert2) {
        fire(LogEvent.TEXT, level, loggingClass, loggingMethod, text, new Object[] { insert1, insert2 }, null, null);
    }

    public void text(Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts) {
        fire(LogEvent.TEXT, level, loggingClass, loggingMethod, text, inserts, null, null);
    }

    public void logText(Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts) {
        fire(LogEvent.TEXT, level, loggingClass, loggingMethod, text, inserts, null, null);
    }

    public void message(Level level, Object loggingClass, String loggingMethod, String key) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, null, messageFile, null);
    }

    public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, new Object[] { insert1 }, messageFile, null);
    }

    public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1,
            Object insert2) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, new Object[] { insert1, insert2 }, messageFile, null);
    }

    public void message(Level level, Object loggingClass, String loggingMethod, String key, Object[] inserts) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, inserts, messageFile, null);
    }

    public void msg(Level level, Object loggingClass, String loggingMethod, String key, String file) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, null, file, null);
    }

    public void msg(Level level, Object loggingClass, String loggingMethod, String key, String file,
            Object insert1) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, new Object[] { insert1 }, file, null);
    }

    public void msg(Level level, Object loggingClass, String loggingMethod, String key, String file,
            Object insert1, Object insert2) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, new Object[] { insert1, insert2 }, file, null);
    }

    public void msg(Level level, Object loggingClass, String loggingMethod, String key, String file,
            Object[] inserts) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, inserts, file, null);
    }

    public void logMessage(Level level, Object loggingClass, String loggingMethod, String key, String file,
            Object[] inserts) {
        fire(LogEvent.MESSAGE, level, loggingClass, loggingMethod, key, inserts, file, null);
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public boolean isLogging() {
        return logging;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public void addLogEventListener(LogEventListener listener) {
        listeners.add(listener);
    }

    public void removeLogEventListener(LogEventListener listener) {
        listeners.remove(listener);
    }

    public LogEventListener[] getLogEventListeners() {
        return listeners.toArray(new LogEventListener[0]);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
