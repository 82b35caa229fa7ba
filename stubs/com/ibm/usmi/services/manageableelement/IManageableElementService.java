// Stand-in for IManageableElementService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.manageableelement;

import java.util.List;

/** Finds the registered managed elements. */
public interface IManageableElementService {

    List<IManageableElement> getByGUID(String guid);
}
