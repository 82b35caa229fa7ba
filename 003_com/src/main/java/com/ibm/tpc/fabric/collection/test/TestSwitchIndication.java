/*
 * Requests a topology probe for one switch that a switch creation indication reported. main takes
 * exactly 11 arguments, a different count and order from the port and blade drivers. The switch is
 * identified by a CIM object path with two keys: the switch WWN as Name and the creation class
 * name. These go into the same kind of property map as the other drivers, and one discover call is
 * made through a bound proxy whose job string is printed.
 */
package com.ibm.tpc.fabric.collection.test;

import com.ibm.tpc.discovery.Discover;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMValue;

/**
 * Simple test driver that asks a Device Server to run a fabric topology probe
 * for a switch reported by a switch creation indication.
 */
public class TestSwitchIndication {
    
    /**
     * Server address taken from args[0] for the bind.
     */
    static String url = null;
    /**
     * Interface class cached on first use by the ternary in the bind call.
     */
    static Class discoverClass;

    public static void main(String[] args) {
        try
        {
            // Confirm proper number of arguments
            if (args.length != 11) {
                
                // Any count other than 11 prints usage and exits with status 1.
                System.out.println(
                            "java TestFabricIndication DeviceServerUrl userid password switchwwn creationclassname cimusr cimpwd cimurl ciminteropnamespace cimnamespace fabricwwn");
                System.out.println("e.g. localhost:9550 myID myPassword 100000051E34AE1C Brocade_Switch admin password http://203.0.113.8:5988  interop root/brocade1 100000051E34AC7F");
                System.exit(1);
            }
        
            // Parse arguments
            url = args[0];
            String username = args[1];
            String password = args[2];
            // The switch WWN becomes the Name key of the object path.
            String switchwwn = args[3];
            // Here the creation class name is args[4], ahead of the CIM credentials, whereas the
            // port and blade drivers read it from args[10].
            String ccname = args[4];
            String cusername = args[5];
            String cpwd = args[6];
            String curl = args[7];
            String cinterop = args[8];
            String cnamespace = args[9];
            String fabric2Probe = args[10];
                        
            System.out.println("TestFabricIndication - connecting to " + url);        
            
            // create call properties
            ArrayList agent_types = new ArrayList();
            // The boxed constant is the only requested agent type; AGENTS below stays an empty
            // list.
            agent_types.add(new Integer(FabricManagerConstants.CIMType));
            
            Hashtable properties = new Hashtable();
            properties.put("AGENT_TYPES", agent_types);
            properties.put ("AGENTS", new ArrayList());
            properties.put ("PROBE_SCOPE", "TOPOLOGY");
            properties.put ("SMISFabricProbe", "SMISFabricProbe");
            
            // One fabric WWN, args[10], wrapped as a single-element array.
            String[] fabs = {fabric2Probe};
            properties.put ("FABRICS", fabs);
            
            // The class name from args[4] and the namespace from args[9] form the path.
            CIMObjectPath mCop = new CIMObjectPath(ccname, cnamespace);
            
            Vector mKeys = new Vector();
            // Only two keys are built here: Name and CreationClassName.
            CIMProperty mName = new CIMProperty("Name", new CIMValue(switchwwn, CIMDataType.getPredefinedType(8)));
            mKeys.add(mName);        
            
            CIMProperty mCreationClassName = new CIMProperty("CreationClassName", new CIMValue(ccname, CIMDataType.getPredefinedType(8)));
            mKeys.add(mCreationClassName);        
            
            // The keys are attached after both are built.
            mCop.setKeys(mKeys);
            
            properties.put("entity_caught_by_indication", mCop);
            // The indication type tells the service the entity is a new switch; it travels in the
            // same map as the path.
            properties.put("indication_type", "switch_creation");
            
            // CIMOM array order: URL args[7], namespace args[9], interop args[8], user args[5],
            // password args[6].
            properties.put("CIMOM", new String[] {curl, cnamespace, cinterop, cusername, cpwd});
            
            // set up properties to start up probe
            System.setProperty("tpc.environment", "Device_Server");
            System.setProperty("tsnm.baseDir", "C:\\Program Files\\IBM\\TPC\\device");
            System.setProperty("tsnm.protocol", "http://");
            
            // The server login uses args[1] and args[2], separate from the CIM login.
            UserSecurityContext usc = new UserSecurityContext(username, password);
            IDiscover discoverProxy = 
                    (IDiscover) ServiceRegistry.bind(url,
                               "DiscoverService",
                               discoverClass == null ? (discoverClass = loadClass("com.ibm.tpc.interfaces.IDiscover")): discoverClass,
                               usc);

        // make initial discover class call with properties
        String mJob = discoverProxy.discover(Discover.probeFabricAgents, properties);
        // Prints the job string returned by discover.
        System.out.println("The mJob = " + mJob);
                
        System.out.println("done");
        }
        catch (Exception e)
        {
            // Exceptions are only printed; main then returns normally.
            e.printStackTrace();
        }
        
    }
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex)
        {
            // The checked exception is rethrown as an Error, which is not caught by main.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
