/*
 * ModelComponent subtype holding a name-keyed map of delivery units, left null until a subclass
 * assigns it.
 */
package com.ibm.tpc.ep.model.components;

import java.util.Map;

public abstract class StorageConsumerModelComponent extends ModelComponent
{
	protected Map<String, DeliveryUnitModelComponent> deliveryUnitsByName;
}
