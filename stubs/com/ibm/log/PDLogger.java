/*
 * Stand-in for the logging toolkit (com.ibm.log): the logger that the data store's logger
 * configs name (className) and that the programs create themselves.
 */
package com.ibm.log;

public class PDLogger extends CorporateLevelLogger {

    public PDLogger() {
    }

    public PDLogger(String name) {
        super(name);
    }
}
