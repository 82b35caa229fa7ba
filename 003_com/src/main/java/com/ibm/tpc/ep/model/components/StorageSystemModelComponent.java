/*
 * Top-level device node holding five name-keyed maps, one per kind of child: ports, containers,
 * storage units, delivery units and consumers. Subclasses create and fill the maps; each retrieve
 * method looks a name up in its own map. A lookup returns null both when the map was never created
 * and when the name is absent, so callers cannot tell those two cases apart.
 */
package com.ibm.tpc.ep.model.components;

import java.util.Map;

public abstract class StorageSystemModelComponent extends ModelComponent
{
	protected Map<String, StoragePortModelComponent> storagePortModelComponents;
	protected Map<String, StorageContainerModelComponent> storageContainerModelComponents;
	protected Map<String, StorageUnitModelComponent> storageUnitModelComponents;
	protected Map<String, DeliveryUnitModelComponent> deliveryUnitModelComponents;
	protected Map<String, StorageConsumerModelComponent> storageConsumerModelComponents;
	
	public StoragePortModelComponent retrieveStoragePortModelComponent(String name)
	{
		// The null check lets lookups run before a subclass has built this map; HashMap.get also
		// returns null for a name that is not present.
		if (storagePortModelComponents != null){
			return storagePortModelComponents.get(name);
		} else{
			return null;
		}
	}
	
	public StorageContainerModelComponent retrieveStorageContainerModelComponent(String name)
	{
		if (storageContainerModelComponents != null){
			return storageContainerModelComponents.get(name);
		} else{
			return null;
		}
	}
	
	public StorageUnitModelComponent retrieveStorageUnitModelComponent(String name)
	{
		if (storageUnitModelComponents != null){
			return storageUnitModelComponents.get(name);
		} else{
			return null;
		}
	}
	
	public DeliveryUnitModelComponent retrieveDeliveryUnitModelComponent(String name)
	{
		if (deliveryUnitModelComponents != null){
			return deliveryUnitModelComponents.get(name);
		} else{
			return null;
		}
	}
	
	public StorageConsumerModelComponent retrieveStorageConsumerModelComponent(String name)
	{
		if (storageConsumerModelComponents != null){
			return storageConsumerModelComponents.get(name);
		} else{
			return null;
		}
	}
}
