// Stand-in for the common-agent runtime: registers a bundle's service in the OSGi framework, under
// its interface and with its command-line nickname.
package com.syrerio.agent.utils;

import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class OSGIUtils {

    public static ServiceRegistration registerService(BundleContext context, Class service, Object implementation,
            Dictionary properties, String nickname) {
        Dictionary<String, Object> p = new Hashtable<>();
        if (properties != null) {
            for (java.util.Enumeration e = properties.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                p.put(k.toString(), properties.get(k));
            }
        }
        if (nickname != null) {
            p.put("cli.nickname", nickname);
        }
        return context.registerService(service.getName(), implementation, p);
    }
}
