/*
 * Finds storage adapters of the ATA interface type. getStorageATAAdapters requests the full
 * adapter list, then calls getStorageATAAdapter for each adapter-name it finds.
 * getStorageATAAdapter runs storage-adapter-get-adapter-info through Entity.getEntities. populate
 * returns true only when adapter-type equals ATTR_TYPE_ATA and false for any other type. Listing
 * therefore costs one extra command per adapter, on top of the list command.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

public class StorageATAAdapter extends Entity {
	// attrs
	public static final String ATTR_ENTITYTYPE 	= "storageAtaAdapter";
	
	public static final String ATTR_TYPE 		= "type";
	
	/**
	 * The exact, case-sensitive value that adapter-type must have for populate to accept an
	 * element.
	 */
	public static final String ATTR_TYPE_ATA = "ADT_IF_ATA";
	
	private String type = null;
	
	/**
	 * 
	 * @param connection
	 * @return a list of ATA adapters, or null if none
	 * @throws NetAppException
	 */
	public static List<StorageATAAdapter> getStorageATAAdapters(OntapConnection connection)throws NetAppException{
		NaElement response = null;
		response = connection.invokeCommand(
			"storage-adapter-get-adapter-list",
			null,
			"adapter-list"
		);
		// A null response gives null; the result list is also null, not empty, when no adapter
		// name resolves to an adapter.
		if(response != null){
			Iterator<?> it = response.getChildren().iterator();
			if(it == null){
				return null;
			}
			Vector<StorageATAAdapter> list = null;
			while(it.hasNext()){
				NaElement elem = (NaElement)it.next();
					// Entries without an adapter-name are skipped; each named entry costs a
					// separate adapter-info call through getStorageATAAdapter.
					String adapterName = connection.getChildContent(elem, "adapter-name", null);
					if(adapterName != null){
						StorageATAAdapter adapter = StorageATAAdapter.getStorageATAAdapter(connection, adapterName);
						if(adapter != null){
							if(list == null){
								list = new Vector<StorageATAAdapter>();
							}
							list.add(adapter);
						}
					}
			}
			return list;
		}else{
			return null;
		}
	}
	
	/**
	 * 
	 * @param connection
	 * @param name name of the ATA adapter
	 * @return StorageATAAdapter object, or null if not found
	 * @throws NetAppException
	 */
	public static StorageATAAdapter getStorageATAAdapter(OntapConnection connection, String name)throws NetAppException{
		Hashtable<String, String> properties = new Hashtable<String, String>();
		// The adapter-info command is looked up by adapter-name.
		properties.put("adapter-name", name);
		List<StorageATAAdapter> list = null;
		try{
			list = (List<StorageATAAdapter>)Entity.getEntities(
				StorageATAAdapter.class, 
				connection, 
				"storage-adapter-get-adapter-info",
				properties, 
				"adapter-details"
			);
		}catch(NetAppException ex){
			Throwable cause = ex.getCause();
			if( (cause != null) && (cause instanceof NaAPIFailedException)){
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				// Errno 13115 is swallowed, so list stays null and the method returns null; any
				// other error or cause is rethrown.
				if(nae.getErrno() == 13115){
					// do nothing
				}else{
					throw ex;
				}
			}else{
				throw ex;
			}
		}
		// Only the first entry of the returned list is used.
		if(list != null){
			return list.get(0);
		}else{
			return null;
		}
	}

	@Override
	protected boolean populate(OntapConnection connection, NaElement elem)throws NetAppException {
		this.type = connection.getChildContent(elem, "adapter-type", null);
		// equals is called on the constant, so a null adapter-type simply fails the check; name is
		// read only after the type matches.
		if(!StorageATAAdapter.ATTR_TYPE_ATA.equals(this.type)){
			return false; 
		}
		this.name = connection.getChildContent(elem, "adapter-name", null);
		return true;
	}

	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("name", this.name);
		obj.putString(ATTR_TYPE, this.type, null);
		return obj;
	}
	
	/**
	 * toString renders verbose JSON here, not compact.
	 */
	public String toString(){
		return this.toSerializableObject().toVerboseJSON();
	}
	
	// getters
	public String getType(){
		return this.type;
	}

	/**
	 * Manual driver: lists ATA adapters, fetches the first one again by name, then looks up a name
	 * expected to be absent.
	 */
	public static void main(String[] args) {
		try{
			List<StorageATAAdapter> list;
			StorageATAAdapter adapter = null;
			OntapConnection conn = new OntapConnection("filer.example", "root", "PASSWORD");
			System.out.println("***Listing ATA adapters***");
			list = StorageATAAdapter.getStorageATAAdapters(conn);
			if(list == null){
				System.out.println("No adapters found");
			}else{
				for(StorageATAAdapter ad : list){
					System.out.println(ad.toSerializableObject().toCompactJSON());
				}
			}
			
			if(list != null){
				System.out.println("\n***Getting an adapter that exists***");
				adapter = StorageATAAdapter.getStorageATAAdapter(conn, list.get(0).getName());
				if(adapter != null){
					System.out.println(adapter.toSerializableObject().toVerboseJSON());
				}else{
					System.out.println("ERROR: Adapter " + list.get(0).getName() + " not found");
				}
			}
			
			System.out.println("\n***Getting an adapter that hopefully does not exist***");
			adapter = StorageATAAdapter.getStorageATAAdapter(conn, "scsiadapter_does_not_exit");
			if(adapter != null){
				System.out.println(adapter.toSerializableObject().toCompactJSON());
			}else{
				System.out.println("Adapter scsiadapter_does_not_exit not found");
			}
			
			System.out.println("\n***Completed all tests***");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
