/*
 * Supplies the class name that deletion indications use and that getFactory matches.
 */
package com.ibm.tpc.tape.monitor.test;

public interface IInstanceDeletion extends IIndication {
	String INDICATION_CLASSNAME = "CIM_InstDeletion";
}
