package com.ibm.srm.utils.logging.impl;

import java.util.logging.Level;

/**
 * Maps each trace property value to a JUL Level; the JUL levels shift one step so every trace
 * level gets its own distinct JUL value.
 */
public enum TraceLevel 
    {
        OFF     ("off", Level.OFF),
        LOG     ("log", Level.SEVERE), 
        /**
         * Because ERROR is Level.WARNING, any code matching plain JUL WARNING sees these records
         * as errors.
         */
        ERROR   ("error", Level.WARNING),    // JUL has no ERROR level so map it to Level.WARNING
        WARNING ("warning", Level.INFO),     // JUL has no WARNING level so map it to Level.INFO
        INFO    ("info", Level.CONFIG),      // JUL has no INFO level so map it to Level.CONFIG
        PROFILE ("profile", Level.FINE), 
        DEBUG   ("debug", Level.FINER);
        
        // Default level
        private static final TraceLevel defaultLevel = INFO;
        
        private final String propertyValue;
        private final Level level;
        
        TraceLevel(String propertyValue, Level jul_level)
        {
            this.propertyValue = propertyValue;
            this.level = jul_level;
        }
        
        public static TraceLevel getDefaultLevel() {
            return defaultLevel;
        }

        public String getPropertyValue()
        {
            return propertyValue;
        }
        
        public Level getLevel()
        {
            return level;
        }
    }
