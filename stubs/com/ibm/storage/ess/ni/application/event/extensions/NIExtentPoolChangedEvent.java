/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an extent pool changed.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;

public interface NIExtentPoolChangedEvent {

	NIExtentPool getOldResource();

	NIExtentPool getNewResource();
}
