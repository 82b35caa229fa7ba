// Stand-in for ResourceCachingException of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.caching;

public class ResourceCachingException extends Exception {

    public ResourceCachingException(String message) {
        super(message);
    }

    public ResourceCachingException(String message, Throwable cause) {
        super(message, cause);
    }
}
