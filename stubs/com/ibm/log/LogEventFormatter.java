/*
 * Stand-in for the logging toolkit (com.ibm.log): turns an event into the line that a handler
 * writes. It is a java.util.logging.Formatter, so the handlers hand it to JUL's stream handler.
 */
package com.ibm.log;

import java.util.Properties;
import java.util.logging.LogRecord;

public abstract class LogEventFormatter extends java.util.logging.Formatter implements LogComponent {

    private String name;
    private String description;
    private Properties config;

    public LogEventFormatter() {
    }

    public LogEventFormatter(String name) {
        this.name = name;
    }

    public abstract String format(LogEvent event);

    /** JUL's entry: one event, one line. */
    @Override
    public String format(LogRecord record) {
        return format((LogEvent) record) + System.lineSeparator();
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

    public Properties getConfig() {
        return config;
    }

    public void setConfig(Properties config) {
        if (config != null) {
            this.config = config;
            description = config.getProperty("description", description);
        }
    }
}
