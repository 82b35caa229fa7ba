/*
 * ModelComponent subtype with no members of its own, held by name in container and system maps.
 */
package com.ibm.tpc.ep.model.components;

public abstract class StorageUnitModelComponent extends ModelComponent
{
}
