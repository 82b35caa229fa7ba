/*
 * Stand-in for the logging toolkit (com.ibm.log): hands its events on to listeners.
 */
package com.ibm.log;

public interface LogEventProducer {

    void addLogEventListener(LogEventListener listener);

    void removeLogEventListener(LogEventListener listener);

    LogEventListener[] getLogEventListeners();
}
