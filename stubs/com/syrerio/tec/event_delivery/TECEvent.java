// Stand-in for the event console client (a server that takes events; plain stand-in).
package com.syrerio.tec.event_delivery;

public class TECEvent {
}
