/*
 * Gives the inherited registry-listener logic a fixed extension namespace and extension ID through
 * two overrides, and runs the inherited initialize step once when the listener is constructed.
 */
package com.ibm.director.services.endpoint.tpc;

import com.ibm.usmi.services.accesspoint.ServiceAccessPointRegistryListener;

/**
 * This is the listener class for the notification of service access points.
 */
@com.ibm.sysmgmt.utils.Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TPCServiceAccessPointRegistryListener extends ServiceAccessPointRegistryListener {

    /**
     * Constructor. Initializes all data.
     *
     */
    public TPCServiceAccessPointRegistryListener() {
        super();
        // Runs after the superclass constructor; the overrides below return constant literals, so
        // they give correct values even if initialize calls them before construction finishes.
        this.initialize();
    }

    @Override
	public String getExtensionID() {
        // Read together with the namespace below; changing either string changes which extension
        // the listener reports.
        return "switchaccesspoint";
    }

    @Override
	public String getExtensionNamespace() {
        return "com.ibm.sysmgt.nwswitch";
    }

   static String copyright() { return "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2000, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n"; }

}
