// Stand-in for IBasicDiscoveryProfileService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.discovery.profile;

/** Stores discovery profiles. */
public interface IBasicDiscoveryProfileService {

    void create(BasicDiscoveryProfile profile);
}
