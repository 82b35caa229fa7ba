// Stand-in for IEventRouterService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.events;

import com.ibm.usmi.kernel.events.DefaultEvent;

/** Takes events and hands them on to the server's event handling. */
public interface IEventRouterService {

    void queueEvent(DefaultEvent event);
}
