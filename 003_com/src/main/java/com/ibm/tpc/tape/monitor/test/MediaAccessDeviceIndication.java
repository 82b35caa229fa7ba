/*
 * Base for indications whose source is a media access device: subclass constructors assign
 * cInstance, and getIndicationInstance returns it. The sample path constants give their
 * no-argument constructors a source path and a null correlated path.
 */
package com.ibm.tpc.tape.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

public abstract class MediaAccessDeviceIndication {

	/**
	 * Assigned only in subclass constructors; null until one of them runs.
	 */
	protected CIMInstance cInstance;
	protected static final String SOURCEINSTANCE_CIM_CLASSNAME="CIM_MediaAccessDevice";
	/**
	 * Sample source object path used by the no-argument subclass constructors.
	 */
	protected static final String COP_SAMPLE="IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",DeviceID=\"???\",SystemCreationClassName=\"xyz\",SystemName=\"xxx\"";
	protected static final String PREVIOUS_COP_SAMPLE="IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",DeviceID=\"???\",SystemCreationClassName=\"xyz\",SystemName=\"xxx\"";
	/**
	 * Null, so default-built indications get a CorrelatedIndications property with no value.
	 */
	protected static final String CORRELATED_COP_SAMPLE=null;

	
	
	
	
	

	
	
	public String getSourceClassName() {
		return MediaAccessDeviceIndication.SOURCEINSTANCE_CIM_CLASSNAME;
	}
	
	public CIMInstance getIndicationInstance() {
		return cInstance;
	}	
	
}
