// Stand-in for ServiceAccessPointRegistryListener of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.accesspoint;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Keeps the service access points that plug-ins declare (attribute "class") under the extension
 * point &lt;namespace&gt;.&lt;id&gt;, by their protocol (the accessClass of the access point resources).
 */
public abstract class ServiceAccessPointRegistryListener {

    private static final Logger LOG = Logger.getLogger(ServiceAccessPointRegistryListener.class.getName());

    private final Map<String, IServiceAccessPoint> accessPoints = new LinkedHashMap<>();

    public abstract String getExtensionID();

    public abstract String getExtensionNamespace();

    /** Reads the access points declared in the extension registry, where one runs. */
    public void initialize() {
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (registry == null) {
            return;
        }
        for (IConfigurationElement element : registry.getConfigurationElementsFor(getExtensionNamespace(),
                getExtensionID())) {
            try {
                Object accessPoint = element.createExecutableExtension("class");
                if (accessPoint instanceof IServiceAccessPoint) {
                    register((IServiceAccessPoint) accessPoint);
                }
            } catch (CoreException e) {
                LOG.log(Level.WARNING, "service access point not loaded: " + element.getAttribute("class"), e);
            }
        }
    }

    /** Adds an access point (the host does this for those it makes itself). */
    public void register(IServiceAccessPoint accessPoint) {
        accessPoints.put(accessPoint.getProtocol(), accessPoint);
    }

    /** The access point of the given protocol, or null. */
    public IServiceAccessPoint getServiceAccessPoint(String protocol) {
        return accessPoints.get(protocol);
    }
}
