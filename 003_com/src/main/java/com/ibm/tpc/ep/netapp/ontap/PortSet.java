/*
 * Models a port set read from the storage system through the Entity retrieval helpers. getPortSets
 * and getPortSet both issue the portset-list-info command via Entity.getEntities, which builds
 * PortSet instances and hands each response element to populate. getPortSet narrows the call with
 * a portset-name property and keeps the first result. populate gathers initiator-group and port
 * names into lazily created lists and parses the port total and type. toSerializableObject writes
 * those fields back out, and toString prints the result as compact JSON.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

public class PortSet extends Entity {
	// attrs
	public static final String ATTR_ENTITYTYPE = "portset";
	
	public static final String ATTR_INITIATORGROUPS = "initiatorGroups";
	public static final String ATTR_PORTS = "ports";
	public static final String ATTR_TOTALPORTS = "totalPorts";
	public static final String ATTR_TYPE = "type";
	
	/**
	 * Both lists stay null until populate finds a non-null name, so null means no names were found
	 * rather than an empty list; toSerializableObject then leaves the key out.
	 */
	private List<String> initiatorGroups	= null;
	private List<String> ports				= null;
	private int totalPorts					= 0;
	private int type        				= 0;
	
	/**
	 * 
	 * @param connection 
	 * @return list of all portsets, or null if none
	 * @throws NetAppException
	 */
	public static List<PortSet> getPortSets(OntapConnection connection) throws NetAppException{
		// Stays null when the call fails with one of the tolerated error codes, so callers cannot
		// tell that case apart from no results.
		List<PortSet> list = null;
		try{
			list = (List<PortSet>)Entity.getEntities(
				PortSet.class, 
				connection,
				"portset-list-info",
				null,
				"portset-sets"
			);
		}catch(NetAppException ex){
			// Only a cause of type NaAPIFailedException is inspected; any other failure, including
			// one with no cause, is rethrown unchanged.
			Throwable cause = ex.getCause();
			if( (cause != null) && (cause instanceof NaAPIFailedException)){
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				// Errno 9129 and 9078 are both swallowed, so either one makes the method return
				// null instead of throwing.
				if(nae.getErrno() == 9129){
					// do nothing
				}else if(nae.getErrno() == 9078){
					// do nothing
				}else{
					throw ex;
				}
			}else{
				throw ex;
			}
		}
		return list;
	}
	
	/**
	 * 
	 * @param connection 
	 * @param name name of the portset
	 * @return PortSet object, or null if not found
	 * @throws NetAppException
	 */
	public static PortSet getPortSet(OntapConnection connection, String name) throws NetAppException{
		Hashtable<String, String> properties = new Hashtable<String, String>();
		// Reuses the list command with a name filter instead of a separate single-item command, so
		// the result still arrives as a list.
		properties.put("portset-name", name);
		
		List<PortSet> list = null;
		try{
			list = (List<PortSet>)Entity.getEntities(
				PortSet.class, 
				connection,
				"portset-list-info",
				properties,
				"portset-sets"
			);
		}catch(NetAppException ex){
			Throwable cause = ex.getCause();
			if( (cause != null) && (cause instanceof NaAPIFailedException)){
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				// Besides the two codes tolerated by getPortSets, errno 9074 is swallowed here
				// too; each of these three makes the lookup return null instead of throwing.
				if(nae.getErrno() == 9074){
					// do nothing
				}else if(nae.getErrno() == 9129){
					// do nothing
				}else if(nae.getErrno() == 9078){
					// do nothing
				}else{
					throw ex;
				}
			}else{
				throw ex;
			}
		}
		
		// Only the first entry is returned and any further matches are ignored; a null list, from
		// no data or a swallowed error, becomes null.
		if(list != null){
			return list.get(0);
		}else{
			return null;
		}
	}

	@Override
	protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException {
		// name is the inherited Entity field; a missing portset-name leaves it null, and this
		// populate returns true whatever it finds.
		name = connection.getChildContent(elem, "portset-name", null);
		NaElement list = elem.getChildByName("initiator-group-info");
		Iterator<?> it = null;
		// The iterator is assigned inside the condition so both loops can share one local;
		// children without an initiator-group-name are skipped.
		if(list != null && ((it = list.getChildren().iterator()) != null) ){
			while(it.hasNext()){
				NaElement e = (NaElement)it.next();
				String i = connection.getChildContent(e, "initiator-group-name", null);
				if(i != null){
					if(this.initiatorGroups == null){
						this.initiatorGroups = new Vector<String>();
					}
					this.initiatorGroups.add(i);
				}
			}
		}
		// The list local is reused for the port container; port entries that lack a port-name are
		// skipped the same way.
		list = elem.getChildByName("portset-port-info");
		if(list != null && ((it = list.getChildren().iterator()) != null) ){
			while(it.hasNext()){
				NaElement e = (NaElement)it.next();
				String i = connection.getChildContent(e, "port-name", null);
				if(i != null){
					if(this.ports == null){
						this.ports = new Vector<String>();
					}
					this.ports.add(i);
				}
			}
		}
		// "0" is passed as the default to getChildContent; Integer.parseInt throws
		// NumberFormatException if the text it returns is not numeric.
		this.totalPorts = Integer.parseInt(connection.getChildContent(elem, "portset-port-total", "0"));
		this.type = Integer.parseInt(connection.getChildContent(elem, "portset-type", "0"));
		return true;
	}

	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("name", this.name);
		if(this.initiatorGroups != null){
			SerializableArray igArray = new SerializableArray();
			for(String n : this.initiatorGroups){
				igArray.addString(n);
			}
			obj.putSerializableArray(ATTR_INITIATORGROUPS, igArray);
		}
		if(this.ports != null){
			SerializableArray poArray = new SerializableArray();
			for(String n : this.ports){
				poArray.addString(n);
			}
			obj.putSerializableArray(ATTR_PORTS, poArray);
		}
		// Each int is written with 0 as the default argument, the same value populate passes as
		// the parse fallback.
		obj.putInt(ATTR_TOTALPORTS, this.totalPorts, 0);
		obj.putInt(ATTR_TYPE, this.type, 0);
		return obj;
	}
	
	public String toString(){
		return this.toSerializableObject().toCompactJSON();
	}
	
	// getters
	public List<String> getInitiatorGroups(){
		return this.initiatorGroups;
	}
	public List<String> getPorts(){
		return this.ports;
	}
	public int getTotalPorts(){
		return this.totalPorts;
	}
	public int getType(){
		return this.type;
	}

	/**
	 * Manual driver: lists all port sets, fetches the first one again by name, then looks up a
	 * name expected to be absent to exercise the null path.
	 */
	public static void main(String[] args) {
		try{
			List<PortSet> list;
			PortSet ps = null;
			OntapConnection conn = new OntapConnection("filer.example", "root", "PASSWORD");
			
			System.out.println("***Listing portsets***");
			list = PortSet.getPortSets(conn);
			if(list == null){
				System.out.println("No portsets found");
			}else{
				for(PortSet p : list){
					System.out.println(p.toSerializableObject().toCompactJSON());
				}
			}
			
			if(list != null){
				System.out.println("\n***Getting a portset that exists***");
				ps = PortSet.getPortSet(conn, list.get(0).getName());
				if(ps != null){
					System.out.println(ps.toSerializableObject().toVerboseJSON());
				}else{
					System.out.println("ERROR: Portset " + list.get(0).getName() + " not found");
				}
			}
			
			System.out.println("\n***Getting a portset that hopefully does not exist***");
			ps = PortSet.getPortSet(conn, "portset_does_not_exit");
			if(ps != null){
				System.out.println(ps.toSerializableObject().toCompactJSON());
			}else{
				System.out.println("Portset portset_does_not_exit not found");
			}
			
			System.out.println("\n***Completed all tests***");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
