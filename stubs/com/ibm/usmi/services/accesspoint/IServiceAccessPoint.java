// Stand-in for IServiceAccessPoint of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.accesspoint;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.utils.PropertyHintList;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;

import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IExecutableExtension;

/** A protocol by which the server reaches a managed endpoint; declared by a plug-in's extension. */
public interface IServiceAccessPoint extends IExecutableExtension {

    String getProtocol();

    int getDefaultPort();

    int getWeighting();

    int getWeighting(int weightType);

    List<String> getPropertyIDList();

    Property getProperty(String propertyId, Locale locale);

    List<Property> getProperties(List<String> propertyIds, Locale locale);

    /** Collects the endpoint's resources at the level given and returns the status. */
    ResourceCollectionStatus query(String accessInfo, int level, PropertyHintList hints);

    void query(ResourceCollectionCriteria criteria, String accessInfo, IExtendedDiscoveryStatusListener listener);

    /** Opens access with the credentials; 0 on success. */
    int requestAccess(String accessInfo, String userId, String password, PropertyHintList hints);

    int revokeAccess(String accessInfo);

    Integer translateOperationalStatus(Integer operationalStatus);
}
