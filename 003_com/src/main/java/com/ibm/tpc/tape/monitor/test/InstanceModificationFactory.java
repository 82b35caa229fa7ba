/*
 * Supplies CIM_InstModification indications for media access devices, physical media, changer
 * devices and computer systems. Each method returns a new InstanceModification object of the
 * matching class. Some two-argument forms use the default constructor and others pass both paths
 * on, and the factory holds no fields.
 */
package com.ibm.tpc.tape.monitor.test;

public class InstanceModificationFactory  extends IndicationFactory{
	/* (non-Javadoc)
	 * @see com.ibm.tpc.tape.monitor.test.IndicationFactory#createMediaAccessDeviceIndication()
	 */
	public MediaAccessDeviceIndication createMediaAccessDeviceIndication(){
		// The default constructor builds from the sample path and also fills PreviousInstance from
		// it.
		return new MediaAccessDeviceInstanceModification();
	}


	public PhysicalMediaIndication createPhysicalMediaIndication(){
		return new PhysicalMediaInstanceModification();
	}
	

	public MediaAccessDeviceIndication createMediaAccessDeviceIndication(String pSourceCOP,String pCorrelatedCOP){
		return new MediaAccessDeviceInstanceModification();
	}
	

	public PhysicalMediaIndication createPhysicalMediaIndication(String pSourceCOP,String pCorrelatedCOP){
		return new PhysicalMediaInstanceModification();
	}

  
	public ChangerDeviceIndication createChangerDeviceIndication(){
		return new ChangerDeviceInstanceModification();
	}
	
	

	public CIMComputerSystemIndication createComputerSystemIndication(){
		return new CIMComputerSystemInstanceModification();
	}
	
	
	public CIMComputerSystemIndication createComputerSystemIndication(String pSourceCOP,String pCorrelatedCOP){
		// Both paths go to CIMComputerSystemInstanceModification unchanged.
		return new CIMComputerSystemInstanceModification(pSourceCOP,pCorrelatedCOP);
	}

	
	public ChangerDeviceIndication createChangerDeviceIndication(String pSourceCOP,String pCorrelatedCOP){
		return new ChangerDeviceInstanceModification();
	}

}
