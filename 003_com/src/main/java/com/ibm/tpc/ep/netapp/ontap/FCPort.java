/*
 * Models one FC port of a filer. getFCPorts runs the fcp-port-name-list-info command in verbose
 * mode through Entity.getEntities, which creates an FCPort for each child under fcp-port-names and
 * fills it with populate. toSerializableObject writes the port name, adapter and used flag under
 * keys spelled like their fields, so Entity.load can read them back. main lists the ports of a
 * filer as compact JSON.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.List;

import netapp.manage.NaElement;

public class FCPort extends Entity {

	public static final String ATTR_ENTITYTYPE = "fcport";
	public static final String ATTR_FCPADAPTER = "fcpAdapter";
	public static final String ATTR_USED = "used";
	
	private String fcpAdapter = null;
	private boolean used = false;
	
	@SuppressWarnings("unchecked")
	public static List<FCPort> getFCPorts(OntapConnection connection) throws NetAppException
	{
		Hashtable<String, String> properties = new Hashtable<String,String>();
		// Sends verbose set to "true" with the command; the result is null rather than empty when
		// no port comes back.
		properties.put("verbose", "true");
		return (List<FCPort>) getEntities(FCPort.class, connection, "fcp-port-name-list-info", properties, "fcp-port-names");
	}

	@Override
	protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException {
		// The port is named from the port-name child, so getName returns the port's name and not a
		// "name" child.
		name = connection.getChildContent(elem, "port-name", null);
		// Only "true" in any letter case sets used; any other text or a missing child leaves it
		// false.
		used = connection.getChildContent(elem, "is-used", "false").equalsIgnoreCase("true");
		fcpAdapter = connection.getChildContent(elem, "fcp-adapter", null);
		
		return true;
	}

	/**
	 * The entityType "fcport" is written first; EntityFactory has no branch for it, so an FCPort
	 * object passed there comes back null.
	 */
	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		
		obj.putString(Entity.ATTR_ENTITYTYPENAME, ATTR_ENTITYTYPE);
		
		obj.putString(Entity.ATTR_NAME, name);
		obj.putString(ATTR_FCPADAPTER, fcpAdapter, null);
		obj.putBoolean(ATTR_USED, used, false);
		
		return obj;
	}

	@Override
	public String toString() {
		return toSerializableObject().toVerboseJSON();
	}
	
	
	public boolean isUsed() {
		return used;
	}

	public String getFcpAdapter() {
		return fcpAdapter;
	}

	/**
	 * A simple test of the FCPort class
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		// A null list means no port element came back; any exception stops the test and prints its
		// stack trace.
		try {
			  //Connect to the server
			  OntapConnection conn = new OntapConnection("filer.example",
			                                          "root",
			                                          "PASSWORD_PLACEHOLDER");
			  
			  System.out.println("***Listing ports***");
			  List<FCPort> list = FCPort.getFCPorts(conn);
			  
			  if (list == null)
				  System.out.println("No ports found");
			  else
			  {	
				  /*
				   * Simply display them
				   */
				  for(FCPort port : list)
					  System.out.println(port.toSerializableObject().toCompactJSON());
			  }
			  
			  System.out.println("\n***Completed all tests***");
	        
		  }
	      catch (Exception e)
	      {
	          e.printStackTrace();
	      }
	}
	
}
