/*
 * Wraps base contents that were read elsewhere as an event that adds no fields of its own.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;

class FlushAckEvent extends BaseEvent
{

    public FlushAckEvent(BaseEventContents contents, ILoggerAndITracer tracer) throws InvalidEventException
    {
        super(contents, tracer);
    }

}
