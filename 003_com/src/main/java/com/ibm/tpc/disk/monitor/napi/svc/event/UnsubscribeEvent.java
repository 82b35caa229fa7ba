/*
 * Unsubscribe message: a BaseEvent header with command UNSUBSCRIBE, protocol version 1 and a
 * zero-length payload.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;

class UnsubscribeEvent extends BaseEvent {

  private static final int PROTOCOL_VERSION=1;

  public UnsubscribeEvent(ILoggerAndITracer tracer) throws InvalidEventException {
    super(PROTOCOL_VERSION,EventConstants.ConfigEventCommand.UNSUBSCRIBE,0,tracer);
  }

}
