// Stand-in for USMSManageableElementService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.kernel.manageableelement;

import com.ibm.usmi.services.manageableelement.IManageableElementService;

/** Base of the host's element service; the one made last is the instance that plug-ins get. */
public abstract class USMSManageableElementService implements IManageableElementService {

    private static volatile USMSManageableElementService instance;

    protected USMSManageableElementService() {
        instance = this;
    }

    public static USMSManageableElementService getInstance() {
        return instance;
    }
}
