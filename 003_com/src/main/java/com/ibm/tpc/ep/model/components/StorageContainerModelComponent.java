/*
 * ModelComponent subtype that can nest: name-keyed maps of child containers, storage units and
 * delivery units, each null until a subclass assigns it.
 */
package com.ibm.tpc.ep.model.components;

import java.util.Map;

public abstract class StorageContainerModelComponent extends ModelComponent
{
	protected Map<String, StorageContainerModelComponent> storageContainersByName;
	protected Map<String, StorageUnitModelComponent> storageUnitsByName;
	protected Map<String, DeliveryUnitModelComponent> deliveryUnitsByName;
}
