/*
 * ModelComponent subtype whose concrete ports must each supply a WWPN string through getWWPN.
 */
package com.ibm.tpc.ep.model.components;

public abstract class StoragePortModelComponent extends ModelComponent
{
	public abstract String getWWPN();
}
