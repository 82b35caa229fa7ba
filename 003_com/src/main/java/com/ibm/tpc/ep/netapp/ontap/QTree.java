/*
 * Models a qtree and offers listing, lookup, creation and deletion through an OntapConnection.
 * getQTrees walks the iterator-based qtree-list-iter start, next and end commands through
 * Entity.getEntitiesWithIterator. getQTreesFromVolume instead uses the single qtree-list command
 * filtered by volume. Both rely on populate to fill each instance, and populate returns false for
 * elements with no qtree name. getQTree and createQTree find a qtree by scanning one of these
 * lists for an exact name match rather than by querying for the name.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.List;

import netapp.manage.NaElement;

public class QTree extends Entity {
	// attrs
	public static final String ATTR_ENTITYTYPE = "qtree";
	
	public static final String ATTR_ID = "id";
	public static final String ATTR_OPLOCKS = "oplocks";
	public static final String ATTR_OWNINGVFILER = "owningvFiler";
	public static final String ATTR_SECURITYSTYLE = "securityStyle";
	public static final String ATTR_STATE = "state";
	public static final String ATTR_VOLUME = "volume";
	
	/**
	 * -1 marks an instance populate has not filled; populate parses id with "0" passed as the
	 * default.
	 */
	private int id					= -1;
	private String oplocks			= null;
	private String owningvFiler		= null;
	private String securityStyle 	= null;
	private String state			= null;
	private String volume			= null;
	
	/**
	 * No filter properties are passed, so every qtree the iterator yields is requested; the result
	 * may be null, which getQTree checks for.
	 */
	public static List<QTree> getQTrees(OntapConnection connection)  throws NetAppException {
		List<QTree> list = (List<QTree>)Entity.getEntitiesWithIterator(
			QTree.class, 
			connection, 
			"qtree-list-iter-start",
			"qtree-list-iter-next",
			"qtree-list-iter-end",
			null,
			"qtrees"
		);
		return list;
	}
	
	/**
	 * Fetches the full list on each call and compares names with case-sensitive equals; the first
	 * match wins, and null means either no list or no match.
	 */
	public static QTree getQTree(OntapConnection connection, String name) throws NetAppException {
		QTree qtree = null;
		List<QTree> list = QTree.getQTrees(connection);
		if(list != null){
			for(QTree qt : list){
				if(qt.getName().equals(name)){
					qtree = qt;
					break;
				}
			}
		}
		return qtree;
	}
	
	public static List<QTree> getQTreesFromVolume(OntapConnection connection, String volume) throws NetAppException{
		Hashtable<String, String> properties = new Hashtable<String, String>();
		// The volume key is the only filter, so the call returns the qtrees of that one volume.
		properties.put("volume", volume);
		List<QTree> list = (List<QTree>)Entity.getEntities(
			QTree.class, 
			connection, 
			"qtree-list", 
			properties, 
			"qtrees"
		);
		return list;
	}
	
	/**
	 * Checks the arguments, issues qtree-create, then reads the new qtree back by listing its
	 * volume. For example, name "q1" on volume "vol1" sends qtree=q1 and volume=vol1 plus any
	 * extra properties, then scans getQTreesFromVolume(vol1) for "q1".
	 */
	public static QTree createQTree(OntapConnection connection, String name, String volume, Hashtable<String,String> properties) throws NetAppException{
		if(connection == null){
			throw new NetAppException("ONTAP connection is null");
		}
		if(name == null || name.length() == 0){
			throw new NetAppException("QTree name is null or empty");
		}
		if(volume == null || volume.length() == 0){
			throw new NetAppException("Volume name is null or empty");
		}
		
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("qtree", name);
		props.put("volume", volume);
		
		// Caller properties are copied after the required entries, so a caller key named qtree or
		// volume replaces the value set above.
		if(properties != null){
			for(String prop : properties.keySet()){
				props.put(prop, properties.get(prop));
			}
		}
		
		connection.invokeCommand("qtree-create", props, null);
		
		// Returns null if the created qtree does not show up in the volume listing; the match is
		// against the qtree field that populate reads into name.
		List<QTree> list = getQTreesFromVolume(connection, volume);
		if(list != null){
			for(QTree qtree : list){
				if(qtree.getName().equals(name)){
					return qtree;
				}
			}
		}
		return null;
	}
	

	/**
	 * Only the qtree name is required and nothing is read back, so success only means qtree-delete
	 * did not throw.
	 */
	public static void deleteQTree(OntapConnection connection, String name, Hashtable<String,String> properties) throws NetAppException{
		if(connection == null){
			throw new NetAppException("ONTAP connection is null");
		}
		if(name == null || name.length() == 0){
			throw new NetAppException("QTree name is null or empty");
		}
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("qtree", name);
		
		// As in createQTree, caller properties are applied last and can replace the qtree entry.
		if(properties != null){
			for(String prop : properties.keySet()){
				props.put(prop, properties.get(prop));
			}
		}

		connection.invokeCommand("qtree-delete", props, null);
	}
	
	@Override
	protected boolean populate(OntapConnection connection, NaElement elem)throws NetAppException {
		// A missing or empty name returns false at once, so the remaining fields are read only for
		// named qtrees.
		this.name = connection.getChildContent(elem, "qtree", null);
		if(this.name == null || this.name.length() == 0){
			return false;
		}else{
			this.volume		   = connection.getChildContent(elem, "volume", null);
			// "0" is passed as the default to getChildContent; parseInt throws
			// NumberFormatException on text that is not numeric.
			this.id 		   = Integer.parseInt(connection.getChildContent(elem, "id", "0"));
			this.oplocks 	   = connection.getChildContent(elem, "oplocks", null);
			this.owningvFiler  = connection.getChildContent(elem, "owning-vfiler", null);
			this.securityStyle = connection.getChildContent(elem, "security-style", null);
			this.state   	   = connection.getChildContent(elem, "state", null);
		}
		return true;
	}

	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("name", this.name);
		obj.putString(ATTR_VOLUME, this.volume, null);
		// Default arguments, 0 for id and null for the strings, are passed alongside each value.
		obj.putInt   (ATTR_ID, this.id, 0);
		obj.putString(ATTR_OPLOCKS, this.oplocks, null);
		obj.putString(ATTR_OWNINGVFILER, this.owningvFiler, null);
		obj.putString(ATTR_SECURITYSTYLE, this.securityStyle, null);
		obj.putString(ATTR_STATE, this.state, null);
		return obj;
	}
	
	public String toString(){
		return this.toSerializableObject().toCompactJSON();
	}
	
	// getters
	public int getId(){
		return this.id;
	}
	public String getOplocks(){
		return this.oplocks;
	}
	public String getOwningvFiler(){
		return this.owningvFiler;
	}
	public String getSecurityStyle(){
		return this.securityStyle;
	}
	public String getState(){
		return this.state;
	}
	public String getVolume(){
		return this.volume;
	}
	
	/**
	 * Manual driver: lists all qtrees, fetches the first by name, looks up a name expected to be
	 * absent, then lists the qtrees of vol1.
	 */
	public static void main(String[] args) {
		try{
			QTree qtree = null;
			List<QTree> list;
			OntapConnection conn = new OntapConnection("filer.example", "root", "PASSWORD");
			System.out.println("***Listing qtrees***");
			list = QTree.getQTrees(conn);
			if(list == null){
				System.out.println("No qtrees found");
			}else{
				for(QTree qt : list){
					System.out.println(qt.toSerializableObject().toCompactJSON());
				}
			}
			if(list != null){
				System.out.println("\n***Getting a qtree that exists***");
				qtree = QTree.getQTree(conn, list.get(0).getName());
				if(qtree != null){
					System.out.println(qtree.toSerializableObject().toVerboseJSON());
				}else{
					System.out.println("ERROR: QTree " + list.get(0).getName() + " not found");
				}
			}
			
			System.out.println("\n***Getting a qtree that hopefully does not exist***");
			qtree = QTree.getQTree(conn, "qtree_does_not_exit");
			if(qtree != null){
				System.out.println(qtree.toSerializableObject().toCompactJSON());
			}else{
				System.out.println("QTree qtree_does_not_exit not found");
			}
			
			System.out.println("\n***Getting qtrees from vol1***");
			list = QTree.getQTreesFromVolume(conn, "vol1");
			if(list == null){
				System.out.println("No qtrees found");
			}else{
				for(QTree qt : list){
					System.out.println(qt.toSerializableObject().toCompactJSON());
				}
			}
			
			System.out.println("\n***Completed all tests***");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
