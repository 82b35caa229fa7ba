/*
 * Stand-in for the logging toolkit (com.ibm.log): a listener that writes the events it takes to
 * a stream. The writing, the level check and the formatting hand on to
 * java.util.logging.StreamHandler.
 */
package com.ibm.log;

import java.util.Properties;

public abstract class Handler extends java.util.logging.StreamHandler implements LogEventListener {

    private String name;
    private String description;
    private Properties config;
    private boolean logging = true;

    public Handler() {
        setFormatter(new Formatter());
        setLevel(Level.ALL);
    }

    public Handler(String name) {
        this();
        this.name = name;
    }

    /** Settings: level, logging and description. */
    public void setConfig(Properties config) {
        if (config != null) {
            this.config = config;
            Level level = Level.getLevel(config.getProperty("level"));
            if (level != null) {
                setLevel(level);
            }
            String logging = config.getProperty("logging");
            if (logging != null) {
                setLogging(Boolean.parseBoolean(logging.trim()));
            }
            description = config.getProperty("description", description);
        }
    }

    public Properties getConfig() {
        return config;
    }

    public void handleEvent(LogEvent event) {
        if (logging) {
            publish(event);
            flush();
        }
    }

    @Override
    public Level getLevel() {
        return (Level) super.getLevel();
    }

    @Override
    public LogEventFormatter getFormatter() {
        return (LogEventFormatter) super.getFormatter();
    }

    public boolean isLogging() {
        return logging;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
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
