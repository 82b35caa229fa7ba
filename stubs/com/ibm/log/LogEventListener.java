/*
 * Stand-in for the logging toolkit (com.ibm.log): receives the events of a logger.
 */
package com.ibm.log;

public interface LogEventListener extends LogComponent {

    void handleEvent(LogEvent event);

    void close();
}
