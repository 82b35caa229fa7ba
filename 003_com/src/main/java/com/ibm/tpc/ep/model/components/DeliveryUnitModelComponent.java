/*
 * ModelComponent subtype with no members of its own, held by name in container, consumer and
 * system maps.
 */
package com.ibm.tpc.ep.model.components;

public abstract class DeliveryUnitModelComponent extends ModelComponent
{
}
