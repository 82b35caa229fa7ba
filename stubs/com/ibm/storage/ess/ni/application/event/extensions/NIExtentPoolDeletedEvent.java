/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a resource was deleted: an extent pool (or a whole storage system).
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIResource;

public interface NIExtentPoolDeletedEvent {

	NIResource getResourceID();
}
