/*
 * Stand-in for the RSCT resource monitoring and control (RMC) client, which no public registry serves:
 * told when a session ends or is interrupted.
 */
package com.ibm.rsct.rmc;

public interface McSessionEndedCB {

	void sessionEnded(Object session);

	void sessionInterrupted(Object session);
}
