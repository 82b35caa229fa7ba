/*
 * Lets a type accept Port objects one at a time; HostServer implements it with an empty body.
 */
package com.ibm.tpc.optimizer.framework.entity;

public interface HasPorts
{
	public void addPort(Port port);
}
