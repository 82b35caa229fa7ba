/*
 * Starts a zoning probe of one fabric through a remote discover service. main takes exactly four
 * arguments (server, user, password, fabric WWN). It builds a property map with PROBE_SCOPE set to
 * ZONING, sets JVM system properties, binds an IDiscover proxy and makes one discover call. Unlike
 * the indication drivers it sends no object path, indication type or CIMOM entry.
 */
package com.ibm.tpc.fabric.collection.test;

import com.ibm.tpc.discovery.Discover;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.util.ArrayList;
import java.util.Hashtable;

public class TestZoneProbe
{
    /**
     * Server address from args[0], used by the bind.
     */
    static String url = null;
    /**
     * Cached on the first bind through loadClass.
     */
    static Class discoverClass;

    public static void main(String[] args)
    {
        try
        {

            // Confirm proper number of arguments
            if (args.length != 4)
            {

                // A wrong count prints usage and exits with status 1 before any connection is
                // made.
                System.out.println(
                        "java TestZoneProbe DeviceServerUrl userid password fabricwwn");
                System.out.println(
                        "e.g. java TestZoneProbe localhost:9550 myID myPassword 100000051E34AC7F");
                System.exit(1);
            }

            // Parse arguments
            url = args[0];
            String username = args[1];
            String password = args[2];
            // The only probe target; it becomes the single element of the FABRICS array.
            String fabric2Probe = args[3];

            System.out.println("TestZoneProbe - connecting to " + url);

            // create call properties
            ArrayList agent_types = new ArrayList();
            agent_types.add(new Integer(FabricManagerConstants.CIMType));

            Hashtable properties = new Hashtable();
            // FABRICS holds an array even for one fabric.
            properties.put("FABRICS", new String[]
            { fabric2Probe });
            properties.put("AGENT_TYPES", agent_types);
            properties.put("AGENTS", new ArrayList());
            // ZONING is where this driver differs from the indication drivers, which send
            // TOPOLOGY.
            properties.put("PROBE_SCOPE", "ZONING");
            properties.put("SMISFabricProbe", "SMISFabricProbe");

            // set up properties to start up probe
            System.setProperty("tpc.environment",
                    "Device_Server");
            System.setProperty("tsnm.baseDir",
                    "C:\\Program Files\\IBM\\TPC\\device");
            System.setProperty("tsnm.protocol",
                    "http://");

            UserSecurityContext usc = new UserSecurityContext(username,
                    password);
            // The interface class is loaded only while discoverClass is null, and the bound object
            // is cast to IDiscover.
            IDiscover discoverProxy = (IDiscover) ServiceRegistry.bind(url,
                    "DiscoverService",
                    discoverClass == null
                            ? (discoverClass = loadClass(
                                    "com.ibm.tpc.interfaces.IDiscover"))
                            : discoverClass,
                    usc);

            // make initial discover class call with properties
            String mJob = discoverProxy.discover(Discover.probeFabricAgents,
                    properties);
            // Shows the job string returned by the service.
            System.out.println("The mJob = " + mJob);

            System.out.println("done");
        }
        catch (Exception e)
        {
            // Any Exception is printed and main returns normally.
            e.printStackTrace();
        }

    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // The conversion to an Error means main's catch does not stop it.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
