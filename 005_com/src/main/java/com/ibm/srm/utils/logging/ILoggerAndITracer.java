package com.ibm.srm.utils.logging;

/**
 * Defines an interface combining the ILogger and ITracer interfaces
 */
public interface ILoggerAndITracer extends ILogger, ITracer {
    /**
     * Closes the logger and its tracer.
     */
    public void close();

    /**
     * Returns an indication as to whether this object is closed
     * @return true if closed, false if not
     */
    public boolean isClosed();

}
