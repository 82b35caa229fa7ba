/*
 * Builds an outgoing FLUSH event with protocol version 1 and a remaining length of 0, so only the
 * base header follows.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.disk.monitor.napi.svc.event.EventConstants.ConfigEventCommand;

public class FlushEvent extends BaseEvent
{
    private static final int PROTOCOL_VERSION = 1;

    public FlushEvent(ILoggerAndITracer tracer) throws InvalidEventException
    {
        super(PROTOCOL_VERSION, ConfigEventCommand.FLUSH, 0, tracer);
    }

}
