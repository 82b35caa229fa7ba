// Stand-in for ResourceCollectionException of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

public class ResourceCollectionException extends Exception {

    public ResourceCollectionException(String message) {
        super(message);
    }
}
