/*
 * Rebuilds an Entity from JSON text or from a parsed SerializableObject. It picks the subclass
 * from the entityType value, ignoring case, and lets that subclass restore its fields with
 * Entity.load.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.io.IOException;

public class EntityFactory {

	public static Entity buildEntityFromString(String entityString) throws IOException
	{
		return buildEntityFromSerializableObject(SerializableObject.parseJSON(entityString));
	}
	
	public static Entity buildEntityFromSerializableObject(SerializableObject so)
	{
		Entity entity = null;
		
		if (so != null)
		{
			try {
				// A missing entityType falls back to "Entity", which matches none of the names
				// below.
				String entityType = so.getString(Entity.ATTR_ENTITYTYPENAME, "Entity");
				
				if (entityType.equalsIgnoreCase("storageSystem"))
					entity = new StorageSystem();
				else if (entityType.equalsIgnoreCase("aggregate"))
					entity = new Aggregate();
				else if (entityType.equalsIgnoreCase("volume"))
					entity = new Volume();
				else if (entityType.equalsIgnoreCase("storageFcAdapter"))
					entity = new StorageFCAdapter();
				else if (entityType.equalsIgnoreCase("storageSasAdapter"))
					entity = new StorageSASAdapter();
				else if (entityType.equalsIgnoreCase(Disk.ATTR_ENTITYTYPE))
					entity = new Disk();
				else if (entityType.equalsIgnoreCase("cifsShare"))
					entity = new CIFSShare();
				else if (entityType.equalsIgnoreCase("nfsExport"))
					entity = new NFSExport();
				
				// If no name matched, entity is still null and this call throws; that failure,
				// like any failure inside load, is caught and turns into a null return.
				entity.load(so);
				
			} catch (Exception e) {
				entity = null;
			}
		}
		
		return entity;
	}
}
