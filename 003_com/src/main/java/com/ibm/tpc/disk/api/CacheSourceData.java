/*
 * Holds the parameters for one of three cache-source requests (make, modify, remove) and checks
 * that they are complete. A static factory fixes the operation when the object is built. Each
 * Operation constant carries the set of options it allows, and every getter and setter checks that
 * set first, throwing InvalidDataException named after the option when it is missing. Client maps
 * and arrays are flattened into comma-separated strings as they are stored. Callers build the
 * object, apply the setters their operation permits, then call validate before use.
 */
package com.ibm.tpc.disk.api;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;

public class CacheSourceData extends DiskManagerOperationData {	
	/**
	 * The constant's name, lowercased, is written in parentheses after each client key, so RW
	 * becomes "rw".
	 */
	public enum ClientMode {
		RO,
		RW
	}
	
	/**
	 * These names are also the messages of the InvalidDataException thrown by the accessors, for
	 * example "ADDCLIENT".
	 */
	private enum Option {
		NAME,
		PATH,
		CLIENT,
		ADDCLIENT,
		REMOVECLIENT,
		UPDATEKEYS,
		CLUSTER_ID,
		CACHE_ID
	}	

	/**
	 * MAKE allows every option except CACHE_ID, MODIFY allows CACHE_ID, ADDCLIENT, REMOVECLIENT
	 * and UPDATEKEYS, and REMOVE allows only CACHE_ID.
	 */
	public enum Operation {
		MAKE(EnumSet.of(Option.NAME, Option.PATH, Option.CLIENT, Option.ADDCLIENT, Option.REMOVECLIENT, Option.UPDATEKEYS, Option.CLUSTER_ID)),
		MODIFY(EnumSet.of(Option.CACHE_ID, Option.ADDCLIENT, Option.REMOVECLIENT, Option.UPDATEKEYS)),
		REMOVE(EnumSet.of(Option.CACHE_ID));
		
		/**
		 * Checked by every getter and setter below before a field is read or written.
		 */
		private final Set<Option> options;
		
		Operation(Set<Option> options) {
			this.options = options;
		}
	}

	private static final long serialVersionUID = 2107419738742934911L;
	
	//Operation
	private Operation operation = null;
	
	//Parameters
	private String name = null;
	private String cluster_id = null;
	private String cachesource_id = null;
	private String path = null;
	/**
	 * Set only by newMakeCacheSourceData, which stores an empty string rather than null when no
	 * clients are given.
	 */
	private String clients = null;
	private String addclients = null;
	private String removeclients = null;
	private boolean updatekeys = false;
	
	
	//Private constructor to enforce creation using newNNNNCacheSourceData() calls.
	private CacheSourceData(Operation operation) {
		this.operation = operation;
	}
	
	/**
	 * Each map entry becomes key(mode), joined by commas. For example, {"a"→RW, "b"→RO} yields
	 * "a(rw),b(ro)" or "b(ro),a(rw)", because HashMap iteration order is not fixed.
	 */
	public static CacheSourceData newMakeCacheSourceData(String name, String path, String cluster_id, HashMap<String,CacheSourceData.ClientMode> clients) {
		CacheSourceData cacheSourceData = new CacheSourceData(Operation.MAKE);
		cacheSourceData.name = name;
		cacheSourceData.path = path;
		cacheSourceData.cluster_id = cluster_id;

		StringBuilder clts = new StringBuilder();
		
		if(clients != null && clients.size() > 0) {
			Set<String> keySet = clients.keySet();
			for(String key : keySet) {
				// A comma goes only before the second and later entries, so the string has no
				// leading or trailing comma.
				if(clts.length() != 0) {
					clts.append(',');
				}
				clts.append(key);
				clts.append('(');
				clts.append(clients.get(key).toString().toLowerCase());
				clts.append(')');
			}			
		}
		
		// A null or empty map leaves this as "", which validate rejects for MAKE.
		cacheSourceData.clients = clts.toString();
		return cacheSourceData;
	}

	/**
	 * Only the id is set here. Add, remove and update-keys values must come through the setters
	 * before validate is called.
	 */
	public static CacheSourceData newModifyCacheSourceData(String cachesource_id) {
		CacheSourceData cacheSourceData = new CacheSourceData(Operation.MODIFY);
		cacheSourceData.cachesource_id = cachesource_id;
		return cacheSourceData;
	}
	
	public static CacheSourceData newRemoveCacheSourceData(String cachesource_id) {
		CacheSourceData cacheSourceData = new CacheSourceData(Operation.REMOVE);
		cacheSourceData.cachesource_id = cachesource_id;
		return cacheSourceData;
	}

	public Operation getOperation() {
		return operation;
	}
	
	/**
	 * Calling this on an object whose operation lacks NAME, such as one built for REMOVE, throws
	 * with message "NAME" instead of returning null.
	 */
	public String getName() throws InvalidDataException {
		if(!operation.options.contains(Option.NAME)) {
			throw new InvalidDataException(Option.NAME.toString());
		}
		return name;			
	}

	public String getPath() throws InvalidDataException {
		if(!operation.options.contains(Option.PATH)) {
			throw new InvalidDataException(Option.PATH.toString());
		}
		return path;			
	}

	public String getClusterId() throws InvalidDataException {
		if(!operation.options.contains(Option.CLUSTER_ID)) {
			throw new InvalidDataException(Option.CLUSTER_ID.toString());
		}
		return cluster_id;			
	}	
	
	public String getCacheSourceId() throws InvalidDataException {
		if(!operation.options.contains(Option.CACHE_ID)) {
			throw new InvalidDataException(Option.CACHE_ID.toString());
		}
		return cachesource_id;			
	}	
	
	public String getClients() throws InvalidDataException {
		if(!operation.options.contains(Option.CLIENT)) {
			throw new InvalidDataException(Option.CLIENT.toString());
		}
		return clients;			
	}
	
	public String getAddClients() throws InvalidDataException {
		if(!operation.options.contains(Option.ADDCLIENT)) {
			throw new InvalidDataException(Option.ADDCLIENT.toString());
		}
		return addclients;			
	}

	/**
	 * Uses the same key(mode) format as newMakeCacheSourceData. Each call replaces the earlier
	 * value rather than adding to it, and a null or empty map stores "".
	 */
	public void setAddClients(HashMap<String,CacheSourceData.ClientMode> clients) throws InvalidDataException {
		if(!operation.options.contains(Option.ADDCLIENT)) {
			throw new InvalidDataException(Option.ADDCLIENT.toString());
		}
		
		StringBuilder clts = new StringBuilder();
		
		if(clients != null && clients.size() > 0) {
			Set<String> keySet = clients.keySet();
			for(String key : keySet) {
				if(clts.length() != 0) {
					clts.append(',');
				}
				clts.append(key);
				clts.append('(');
				clts.append(clients.get(key).toString().toLowerCase());
				clts.append(')');
			}			
		}
		
		this.addclients = clts.toString();			
	}

	public String getRemoveClients() throws InvalidDataException {
		if(!operation.options.contains(Option.REMOVECLIENT)) {
			throw new InvalidDataException(Option.REMOVECLIENT.toString());
		}
		return removeclients;			
	}
	
	/**
	 * Entries are joined as given, with no mode suffix. For example, {"x","y"} is stored as "x,y".
	 */
	public void setRemoveClients(String[] clients) throws InvalidDataException {
		if(!operation.options.contains(Option.REMOVECLIENT)) {
			throw new InvalidDataException(Option.REMOVECLIENT.toString());
		}
		
		StringBuilder rmclts = new StringBuilder();
		
		if(clients != null && clients.length > 0) {			
		    for(String client : clients){
		    	if(rmclts.length() != 0){
		    		rmclts.append(',');
		    	}
		    	rmclts.append(client);			
		    }
		}
		
		this.removeclients = rmclts.toString();
	}	
	
	/**
	 * False unless setUpdateKeys has been called with true.
	 */
	public boolean getUpdateKeys() throws InvalidDataException {
		if(!operation.options.contains(Option.UPDATEKEYS)) {
			throw new InvalidDataException(Option.UPDATEKEYS.toString());
		}
		return updatekeys;			
	}

	public void setUpdateKeys(boolean updatekeys) throws InvalidDataException {
		if(!operation.options.contains(Option.UPDATEKEYS)) {
			throw new InvalidDataException(Option.UPDATEKEYS.toString());
		}
		this.updatekeys = updatekeys;			
	}	
	
	/**
	 * MAKE needs non-blank name, path and cluster id, and a non-empty client string. MODIFY needs
	 * a non-blank id plus at least one change. REMOVE needs only a non-blank id.
	 */
	public void validate() throws InvalidDataException {			
		switch(operation) {
		case MAKE:
			// Name, path and cluster id are trimmed before the length test, so whitespace-only
			// values count as missing. The client string is not trimmed.
			if(name == null || name.trim().length() == 0 || 
			   path == null || path.trim().length() == 0 ||
			   cluster_id == null || cluster_id.trim().length() == 0 ||
			   clients == null || clients.length() == 0) { // Clients are mandatory in make CacheSource.
				throw new InvalidDataException("Incomplete Data");
			}
			break;
		case MODIFY:
			if(cachesource_id == null || cachesource_id.trim().length() == 0) {
				throw new InvalidDataException("Incomplete Data");
			}
			// A modify carrying only the id is rejected. At least one of added clients, removed
			// clients or updatekeys=true must be present.
			if((addclients == null || addclients.length() == 0) && 
			   (removeclients == null || removeclients.length() == 0) &&
			   !updatekeys) {
				throw new InvalidDataException("Incomplete Data");
			}
			break;
		case REMOVE:
			if(cachesource_id == null || cachesource_id.trim().length() == 0) {
				throw new InvalidDataException("Incomplete Data");
			}
			break;
		// Reached only if a constant is added to Operation without a matching case here.
		default:
			throw new InvalidDataException("Unknown Operation");
		}		
	}
	
	/**
	 * Folds every field in order with multiplier 31, using 0 for null strings. The operation field
	 * is non-null because every factory sets it.
	 */
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + operation.hashCode();
		result = prime * result + (name == null ? 0 : name.hashCode());
		result = prime * result + (path == null ? 0 : path.hashCode());
		result = prime * result + (cluster_id == null ? 0 : cluster_id.hashCode());
		result = prime * result + (cachesource_id == null ? 0 : cachesource_id.hashCode());
		result = prime * result + (clients == null ? 0 : clients.hashCode());
		result = prime * result + (addclients == null ? 0 : addclients.hashCode());
		result = prime * result + (removeclients == null ? 0 : removeclients.hashCode());
		result = prime * result + Boolean.valueOf(updatekeys).hashCode();
		return result;
	}

	public String toString() {
		StringBuffer strbuff = new StringBuffer();
		// The hex hash code identifies the instance and changes whenever any field changes.
		strbuff.append("CachedSourceData@" + Integer.toHexString(this.hashCode()));
		strbuff.append("( Operation=" + operation.toString());
		
		// Only the fields the operation uses are printed, and null strings appear as "NULL".
		switch(operation){
		case MAKE : {
			strbuff.append(", Name=" + ((name == null) ? "NULL" : name));
			strbuff.append(", Path=" + ((path == null) ? "NULL" : path));
			strbuff.append(", ClusterId=" + ((cluster_id == null) ? "NULL" : cluster_id));
			strbuff.append(", Clients=" + ((clients == null) ? "NULL" : clients.toString()));
			break;			
		}
		case MODIFY : {
			strbuff.append(", CacheSourceId=" + ((cachesource_id == null) ? "NULL" : cachesource_id));
			strbuff.append(", AddClients=" + ((addclients == null) ? "NULL" : addclients));
			strbuff.append(", Removeclient=" + ((removeclients == null) ? "NULL" : removeclients));
			strbuff.append(", UpdateKeys=" + Boolean.toString(updatekeys));
			break;
		}
		case REMOVE : {
			strbuff.append(", CacheSourceId=" + ((cachesource_id == null) ? "NULL" : cachesource_id));
			break;
		}
		default : break;
		}
		strbuff.append(")");
		return strbuff.toString();
	}
	
	/**
	 * Builds one request of each operation with complete data, so each validate call returns
	 * without throwing.
	 */
	public static void main(String[] argv) {
		try {
			CacheSourceData makeData = CacheSourceData.newMakeCacheSourceData("source1", "/ibm/gpfs0/srcdir1", "cluster1.storage.example+203.0.113.10+0", 
					new HashMap<String,CacheSourceData.ClientMode>() {{
						put("203.0.113.20", ClientMode.RW);
						put("203.0.113.21", ClientMode.RO);
					}});
			makeData.validate();
			
			CacheSourceData modifyData = CacheSourceData.newModifyCacheSourceData("source1+cluster1.storage.example+203.0.113.10+0");
			modifyData.setAddClients(new HashMap<String,CacheSourceData.ClientMode>() {{
						put("203.0.113.20", ClientMode.RW);
						put("203.0.113.21", ClientMode.RO);
					}});
			// Removal entries are plain identifiers, stored as "id1,id2" without modes.
			modifyData.setRemoveClients(new String[] {"792217928935825358","792217924649065549"});
			modifyData.setUpdateKeys(true);
			modifyData.validate();
			
			CacheSourceData removeData = CacheSourceData.newRemoveCacheSourceData("source1+cluster1.storage.example+203.0.113.10+0");
			removeData.validate();
		} catch (InvalidDataException e) {
			e.printStackTrace();
		}
	}
}
