// Stand-in for BaseResourceCachingService of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.caching;

/** Base of the host's resource cache; the one made last is the instance that plug-ins get. */
public abstract class BaseResourceCachingService implements ResourceCachingService {

    private static volatile ResourceCachingService instance;

    protected BaseResourceCachingService() {
        instance = this;
    }

    public static ResourceCachingService getInstance() {
        return instance;
    }
}
