/*
 * Declares a process-indication class name, which getFactory does not match.
 */
package com.ibm.tpc.tape.monitor.test;

public interface IProcessIndication extends IIndication {
	String INDICATION_CLASSNAME = "CIM_ProcessIndication";
}
