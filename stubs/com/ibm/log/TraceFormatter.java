/*
 * Stand-in for the logging toolkit (com.ibm.log): the formatter of trace files, writing date,
 * time, thread, class, method and text.
 */
package com.ibm.log;

public class TraceFormatter extends Formatter {

    public TraceFormatter() {
    }

    public TraceFormatter(String name) {
        super(name);
    }

    @Override
    public String format(LogEvent event) {
        String sep = getSeparator();
        long timeStamp = event.getTimeStamp();
        return getDate(timeStamp) + sep + getTime(timeStamp) + sep + event.getThreadName() + sep
                + event.getLoggingClass() + sep + event.getLoggingMethod() + sep + getText(event);
    }
}
