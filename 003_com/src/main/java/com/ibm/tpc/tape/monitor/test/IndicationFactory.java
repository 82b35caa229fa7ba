/*
 * Abstract factory that builds indications of one kind for four source types. Each source type can
 * be built with built-in sample paths or with paths the caller supplies. getFactory picks the
 * concrete factory from an indication class name.
 */
package com.ibm.tpc.tape.monitor.test;

public abstract class IndicationFactory {
	public abstract MediaAccessDeviceIndication		createMediaAccessDeviceIndication();
	public abstract PhysicalMediaIndication			createPhysicalMediaIndication();
	public abstract ChangerDeviceIndication			createChangerDeviceIndication();
	public abstract CIMComputerSystemIndication		createComputerSystemIndication();
	
	public abstract MediaAccessDeviceIndication		createMediaAccessDeviceIndication(String pCop, String pCorrelatedCop);
	public abstract PhysicalMediaIndication			createPhysicalMediaIndication(String pCop, String pCorrelatedCop);
	public abstract ChangerDeviceIndication			createChangerDeviceIndication(String pCop, String pCorrelatedCop);
	public abstract CIMComputerSystemIndication		createComputerSystemIndication(String pCop, String pCorrelatedCop);
	
	/**
	 * Returns a new factory object on every call; it keeps no shared instance.
	 */
	public static IndicationFactory getFactory(String pIndicationType) {
		IndicationFactory	mResult = null;
		
		// The comparison ignores case, so "cim_instdeletion" also selects the deletion factory. A
		// null argument throws NullPointerException here.
		if(pIndicationType.equalsIgnoreCase(IInstanceCreation.INDICATION_CLASSNAME)) {
			mResult = new InstanceCreationFactory();
		} else if(pIndicationType.equalsIgnoreCase(IInstanceDeletion.INDICATION_CLASSNAME)) {
			mResult = new InstanceDeletionFactory();
		} else if(pIndicationType.equalsIgnoreCase(IInstanceModification.INDICATION_CLASSNAME)) {
			mResult = new InstanceModificationFactory();
		}
		
		// Any other name, including CIM_ProcessIndication, leaves the result null, so callers must
		// check for null before using it.
		return mResult;
	}
}
