/*
 * Stand-in for the logging toolkit (com.ibm.log), which is not served by any public registry.
 * A level is a java.util.logging.Level, so the toolkit's handlers filter with JUL's own checks.
 */
package com.ibm.log;

public class Level extends java.util.logging.Level {

    private static final long serialVersionUID = 1L;

    public static final Level ALL = new Level("ALL", Integer.MIN_VALUE);
    public static final Level DEBUG_MAX = new Level("DEBUG_MAX", 1000);
    public static final Level DEBUG_MID = new Level("DEBUG_MID", 2000);
    public static final Level DEBUG_MIN = new Level("DEBUG_MIN", 3000);
    public static final Level INFO = new Level("INFO", 4000);
    public static final Level WARN = new Level("WARN", 5000);
    public static final Level ERROR = new Level("ERROR", 6000);
    public static final Level FATAL = new Level("FATAL", 7000);
    public static final Level OFF = new Level("OFF", Integer.MAX_VALUE);

    private static final Level[] LEVELS = { ALL, DEBUG_MAX, DEBUG_MID, DEBUG_MIN, INFO, WARN, ERROR, FATAL, OFF };

    protected Level(String name, int value) {
        super(name, value);
    }

    public int getValue() {
        return intValue();
    }

    /** The level of the name, in any case; null for a name that is no level. */
    public static Level getLevel(String name) {
        if (name != null) {
            for (Level level : LEVELS) {
                if (level.getName().equalsIgnoreCase(name.trim())) {
                    return level;
                }
            }
        }
        return null;
    }
}
