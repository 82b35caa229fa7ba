/*
 * Supplies CIM_InstDeletion indications for the same device kinds as the creation factory. Each
 * method returns a new InstanceDeletion object of the matching class, either from its default
 * constructor or from its two-argument constructor. The factory holds no fields, so a single
 * instance can be reused for any number of calls.
 */
package com.ibm.tpc.tape.monitor.test;

public class InstanceDeletionFactory  extends IndicationFactory {


	/* (non-Javadoc)
	 * @see com.ibm.tpc.tape.monitor.test.IndicationFactory#createMediaAccessDeviceIndication()
	 */
	public MediaAccessDeviceIndication createMediaAccessDeviceIndication(){
		// The default constructor uses the sample source path and a null correlated path.
		return new MediaAccessDeviceInstanceDeletion();
	}


	public PhysicalMediaIndication createPhysicalMediaIndication(){
		return new PhysicalMediaInstanceDeletion();
	}
	

	public MediaAccessDeviceIndication createMediaAccessDeviceIndication(String pSourceCOP,String pCorrelatedCOP){
		return new MediaAccessDeviceInstanceDeletion();
	}
	

	public PhysicalMediaIndication createPhysicalMediaIndication(String pSourceCOP,String pCorrelatedCOP){
		// Source and correlated paths are forwarded to the PhysicalMediaInstanceDeletion
		// constructor.
		return new PhysicalMediaInstanceDeletion(pSourceCOP,pCorrelatedCOP);
	}

  
	public ChangerDeviceIndication createChangerDeviceIndication(){
		return new ChangerDeviceInstanceDeletion();
	}
	
	
	public ChangerDeviceIndication createChangerDeviceIndication(String pSourceCOP,String pCorrelatedCOP){
		return new ChangerDeviceInstanceDeletion(pSourceCOP,pCorrelatedCOP);
	}

	
	public CIMComputerSystemIndication createComputerSystemIndication(String pSourceCOP,String pCorrelatedCOP){
		// Both paths are forwarded unchanged to CIMComputerSystemInstanceDeletion.
		return new CIMComputerSystemInstanceDeletion(pSourceCOP,pCorrelatedCOP);
	}
	
	
	public CIMComputerSystemIndication createComputerSystemIndication(){
		return new CIMComputerSystemInstanceDeletion();
	}




	public ChangerDeviceIndication createChangerDevicendication(String pSourceCOP,String pCorrelatedCOP){
		return null;
	}
	
  
}
