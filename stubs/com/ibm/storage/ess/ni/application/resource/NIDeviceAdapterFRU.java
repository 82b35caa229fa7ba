/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a device adapter.
 */
package com.ibm.storage.ess.ni.application.resource;

public class NIDeviceAdapterFRU extends NIResource {


}
