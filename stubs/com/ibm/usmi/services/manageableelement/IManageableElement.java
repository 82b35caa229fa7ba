// Stand-in for IManageableElement of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.manageableelement;

import com.ibm.sysmgmt.resource.collection.Property;

import java.util.Locale;

/** A managed object of the server, backed by a resource of the cache. */
public interface IManageableElement {

    String getGUID();

    String getResourceType();

    Property getProperty(String name, Locale locale);

    void delete();
}
