package com.ibm.tpc.infrastructure.mapping;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * <p><b>Description</b>: Holds class hierarchy information.</p>
 * 
 * <p>The DBTableMapper class holds a <Object name,Parent name> mapping for all known objects.
 * Most of the entries are done statically, but further mappings can be added per namespace
 * during run-time. Classes that need to be resolved by device type are mapped using their
 * dedicated code.</p>
 */
public class DBTableMapper {
	private static final String DEFAULT_NAMESPACE = "DEFAULT";
	private static Hashtable myDiscoveredMappings = new Hashtable(); 	// Hashtable<String namespace,Hashtable<String sub-class-name,String super-class-name>>
	private static Properties myMappings;									// Properties<String class-name, String super-class>
	private static Properties myDedicated = new Properties();				// dedicated code definitions
	
	static {
		// The dedicated definitions are copied once, when the class is initialized.
		myDedicated.putAll(Dedicated.getMap());										// Include all of the dedicated mapping definitions into this map
		myMappings = new Properties();
		// BEGIN MAIN MAPPING DEFINITIONS
		myMappings.put("Class", "CIMClass");									// Special case - top-level class
		myMappings.put("ClassAssociation", "CIMClass");
		myMappings.put("CIM_AllocatedFromStoragePool", "Volume");
		myMappings.put("CIM_AdminDomain", "Fabric");
		myMappings.put("CIM_ContainedDomain", "Fabric");
		myMappings.put("CIM_DeviceSAPImplementation", "Port");					// Associates a ProtocolEndpoint to a port instrumentation class entry
		myMappings.put("CIM_FCPort", "Port");
		myMappings.put("CIM_HostedStoragePool", "Pool");
		myMappings.put("CIM_ProtocolEndPoint", "ProtocolEndpoint");
		myMappings.put("CIM_StorageVolume", "Volume");
		myMappings.put("CIM_StoragePool", "Pool");
		myMappings.put("CIM_SystemDevice", "Port");								// Associates a ComputerSystem to it's instrumented port classes
		
		// The "***" marker means the parent depends on the dedicated code. Lookups compare against
		// this literal and retry with "name:dedicated".
		myMappings.put("CIM_ComputerSystem", "***");							// Needs to be resolved to a subclass by dedicated code
		myMappings.put("Brocade_SwitchFCPort", "CIM_FCPort");

		// Mappings with more than one dedicated code must be entered as: "EntityName:DedicatedCode:DedicatedCode..."
		myMappings.put("CIM_ComputerSystem:" + Dedicated.getValue(Dedicated.STORAGE) + ":" + Dedicated.getValue(Dedicated.BLOCK_SERVER), "StorageSubsystem");
		myMappings.put("CIM_ComputerSystem:" + Dedicated.getValue(Dedicated.SWITCH), "Switch");
	}
	
	/**
	 * Do not instantiate.<br>
	 * All methods are static, and this class remains data STATIC.
	 */
	private DBTableMapper() {}
	
	// Interface methods
	
	/**
	 * <p>This method adds a new mapping to the class hierarchy configuration of the given namespace.</p>
	 * 
	 * Nothing is added if any of the arguments is null.
	 * 
	 * @param subClass a string that is the class name that uniquely identifies one table
	 * @param superClass a string that is the parent class's name (that identifies a unique table)
	 * @param namespace a string identifying the namespace where the mapping was discovered
	 */
	public static void addDiscoveredMapping(String subClass, String superClass, String namespace) {
		// All three arguments must be non-null. Otherwise the call is silently ignored.
		if ((subClass != null) && (superClass != null) && (namespace != null)) {
			Hashtable nsMappings = (Hashtable)myDiscoveredMappings.get(namespace);
			
			if (nsMappings == null) {
				nsMappings = new Hashtable();
			}
			// A second mapping for the same subclass in a namespace replaces the first.
			nsMappings.put(subClass, superClass);
			
			// The put is needed when the table was created just above. For an existing table it
			// stores the same object again.
			myDiscoveredMappings.put(namespace, nsMappings);
		}
	}
	
	/**
	 * <p>This method adds a new mapping to the class hierarchy configuration.</p>
	 * 
	 * The dummy namespace "DEFAULT" is used as the namespace, so it is applied as a global default.
	 * 
	 * @param subClass a string that is the class name that uniquely identifies one table
	 * @param superClass a string that is the parent class's name (that identifies a unique table)
	 */
	public static void addDiscoveredMapping(String subClass, String superClass) {
		addDiscoveredMapping( subClass, superClass, DEFAULT_NAMESPACE);
	}
	
	/**
	 * <p>This method performs a lookup based upon the mapped class name to determine where it belongs
	 * in it's hierarchy and return the name of it's parent class.</p>
	 * 
	 * @param name a string that is the class name of the object to be looked-up
	 * @param params the mapping of keys to the parameters for a class; the parameters are specific to each class and are used as input for further reduction of possibility
	 * @return a string that is the name of the class that exists above this instance of a class.
	 */
	public static String getLookup(String name, Hashtable params) {
		String mapping = null;
		
		while ((mapping == null) && (name != null)) {
			// For a "***" entry, the name is rebuilt from the "Dedicated" parameter and looked up
			// again. Without that parameter the name becomes null, and the loop ends returning
			// null.
			if (((mapping = (String)myMappings.get(name)) != null) && mapping.equals("***")) {
				name = generateComplexName(name, params);
				mapping = null;
			}
			else {
				Hashtable defaults = (Hashtable)myDiscoveredMappings.get(DEFAULT_NAMESPACE);
				name = (defaults != null) ? (String)defaults.get(name) : null;
			}
		}
		
		return mapping;
	}
	
	/**
	 * <p>This method performs a lookup based upon the mapped class name to determine where it belongs
	 * in it's hierarchy and return the name of it's parent class.</p>
	 * 
	 * <p>If a there are multiple mappings for this class name that require further reduction,
	 * the dedicated code for this specific instance must be passed in to perform this lookup
	 * properly.</p>
	 * 
	 * @param name a string that is the class name of the object to be looked-up
	 * @param dedicated a string containing a well-formed SNIA dedicated code
	 * @return a string that is the name of the class that exists above this instance of a class.
	 */
	public static String getLookup(String name, String dedicated) {
		return getLookup(name, dedicated, DEFAULT_NAMESPACE);
	}
	
	/**
	 * <p>This method performs a lookup based upon the mapped class name to determine where it belongs
	 * in it's hierarchy and return the name of it's parent class.</p>
	 * 
	 * <p>If a there are multiple mappings for this class name that require further reduction,
	 * the dedicated code for this specific instance must be passed in to perform this lookup
	 * properly.</p>
	 * 
	 * <p>If the <I>namespace</i> has mappings but none for this class, the static mappings
	 * are used. If the namespace has no mappings at all, null is returned.</p>
	 * 
	 * @param name a string that is the class name of the object to be looked-up
	 * @param dedicated a string containing a well-formed SNIA dedicated code
	 * @param namespace a string that is the namespace where this class should find it's parent class
	 * @return a string that is the name of the class that exists above this instance of a class.
	 */
	public static String getLookup(String name, String dedicated, String namespace) {
		Hashtable mappings = (Hashtable)myDiscoveredMappings.get(namespace);
		String mapping = null;
		
		// Mappings found in the namespace take priority over the static ones. A namespace with no
		// table returns null even when a static mapping exists.
		if (mappings != null) {
			mapping = (String)mappings.get(name);
			if (mapping == null) {
				if ((mapping = (String)myMappings.get(name)) != null) {
					if (mapping.equals("***")) {
						// Only one dedicated string is appended. A multi-code key matches only if
						// dedicated already holds the codes joined by colons, in the registered
						// order.
						name = name + ":" + dedicated;
						mapping = (String)myMappings.get(name);
					}
				}
			}
		}
		
		return mapping;
	}
	
	/**
	 * <p>
	 * This method returns only the parent name for static mappings.
	 * Complex names need to be passed in full in order to get results.
	 * </p>
	 * 
	 * @param name a string that is the class name of the object to be looked-up
	 * @return a string that is the name of the class that exists above this instance of a class.
	 */
	public static String getObjectParentName(String name) {
		// "***" entries are not resolved here. For them the literal "***" is returned.
		return myMappings.getProperty(name);
	}
	
	/**
	 * This wraps a single dedicated string into a parameter table. A null dedicated string gives
	 * null.
	 */
	private static String generateComplexName(String name, String dedicated) {
		Hashtable params = new Hashtable();
		
		if (dedicated != null) {
			params.put("Dedicated", dedicated);
			return generateComplexName(name, params);
		}
		else
			return null;
	}
	
	/**
	 * Generates the name of a complex object entity string from the name plus object discriminator(s).
	 */
	private static String generateComplexName(String name, Hashtable params) {
		String[] value = null;
		String mapping = null;
		/*
		 * BEGIN DISCRIMINATORS
		 */
		Object dedicated = params.get("Dedicated");
	
		if (dedicated != null) {	
			// A String is appended as it is. Vectors, ArrayLists and String arrays are joined with
			// colons.
			if (dedicated instanceof String) {
				mapping = name + ":" + (String)dedicated;
			}
			else {
				// Force to primitive array, from collection, list, or something else
				if (dedicated instanceof Vector)
					value = (String[])((Vector)dedicated).toArray(new String[0]);
				else if (dedicated instanceof ArrayList)
					value = (String[])((ArrayList)dedicated).toArray(new String[0]);
				else {
					try {
						// Any other type fails the cast and becomes an empty array, giving
						// "name:".
						value = (String[])dedicated;
					}
					catch (ClassCastException e) {
						value = new String[0];
					}
				}
			
				mapping = name + ":" + normalize(value);
			}
		}
		
		return mapping;
	}

	/**
	 * Joins the parameters, separated by colons.
	 */
	private static String normalize(String[] parameters) {
		StringBuffer response = new StringBuffer();
		
		// For example, {"a","b","c"} becomes "a:b:c". An empty array gives "".
		if (parameters.length > 0)
			response.append(parameters[0]);
		
		for (int i=1; i < parameters.length; i++) {
			response.append(":");
			response.append(parameters[i]);
		}
		
		return response.toString();
	}
	
	/**
	 * <p>This method prints the known configuration attributes.</p>
	 * 
	 * These attributes include the static configuration plus the currently discovered mappings by namespace.
	 */
	public static void printHierarchy() {
		// This writes to standard output, not to the logger.
		System.out.println("Known Class Hierarchy Mappings: ");
		Iterator keys = myMappings.keySet().iterator();
		
		while (keys.hasNext()) {
			String key = (String)keys.next();
			System.out.println("\t" + key + " -> " + myMappings.get(key));
		}
		
		System.out.println("Discovered Class Hierarchy Mappings: ");
		Iterator namespaces = myDiscoveredMappings.keySet().iterator();
		
		while (namespaces.hasNext()) {
			String ns = (String)namespaces.next();
			System.out.println("\tNamespace: " + ns);
			Hashtable nsMap = (Hashtable)myDiscoveredMappings.get(ns);
			Iterator keys1 = nsMap.keySet().iterator();
			
			while (keys1.hasNext()) {
				String key = (String)keys1.next();
				System.out.println("\t\t" + key + " -> " + nsMap.get(key));
			}
		}
	}
}
