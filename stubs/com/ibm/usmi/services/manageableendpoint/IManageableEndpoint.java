// Stand-in for IManageableEndpoint of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.manageableendpoint;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;

/** A managed element reached through service access points, which can be queried. */
public interface IManageableEndpoint {

    /** Queries the endpoint at the level given (1 full, 2 lite) and tells the listener, if any. */
    void query(int level, String guid, IExtendedDiscoveryStatusListener listener) throws ResourceCachingException;
}
