/*
 * Supplies the class name that modification indications use and that getFactory matches.
 */
package com.ibm.tpc.tape.monitor.test;

public interface IInstanceModification extends IIndication {
	String INDICATION_CLASSNAME = "CIM_InstModification";
}
