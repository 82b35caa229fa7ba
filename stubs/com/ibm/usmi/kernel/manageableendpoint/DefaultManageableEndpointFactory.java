// Stand-in for DefaultManageableEndpointFactory of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.kernel.manageableendpoint;

import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Base of a plug-in's factory of managed endpoints: it listens to the resource cache for the
 * resources of its type. Its extension may name the endpoints' images (attribute "images",
 * comma-separated URLs).
 */
public abstract class DefaultManageableEndpointFactory implements ResourceCachingListener, IExecutableExtension {

    private final Map<String, Property> properties = new LinkedHashMap<>();
    private String[] imageURLs = new String[0];

    @Override
    public void setInitializationData(IConfigurationElement element, String propertyName, Object data) {
        String images = element == null ? null : element.getAttribute("images");
        if (images != null) {
            imageURLs = images.split(",");
        }
    }

    /** A setting that the factory's endpoints share, such as AutoUnlock. */
    public void setProperty(Property property) throws ResourceCollectionException {
        properties.put(property.getName(), property);
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    public String[] getImageURLs() {
        return imageURLs.clone();
    }

    public abstract String getResourceType();

    public abstract String getManageableComponentType();
}
