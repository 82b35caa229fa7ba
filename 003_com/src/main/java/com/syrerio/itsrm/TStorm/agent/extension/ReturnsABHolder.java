/*
 * A ReturnsAB that also hands out further ReturnsAB objects through getNext.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

public interface ReturnsABHolder extends ReturnsAB
{
	public ReturnsAB getNext();
}
