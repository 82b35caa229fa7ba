/*
 * Common contract: each indication type reports its CIM indication class name.
 */
package com.ibm.tpc.tape.monitor.test;

public interface IIndication {
	String INDICATION_CLASSNAME = null;
	
	String getIndicationClassName();
}
