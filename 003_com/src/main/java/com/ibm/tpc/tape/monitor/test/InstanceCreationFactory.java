/*
 * Supplies CIM_InstCreation indications for media access devices, physical media, changer devices
 * and computer systems. Each method only constructs the matching InstanceCreation class: the
 * no-argument forms rely on that class's sample paths, and the two-argument forms pass the source
 * and correlated object paths to its constructor. The factory keeps no state.
 */
package com.ibm.tpc.tape.monitor.test;

public class InstanceCreationFactory extends IndicationFactory{
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.tape.monitor.test.IndicationFactory#createMediaAccessDeviceIndication(java.lang.String, java.lang.String)
	 */
	public MediaAccessDeviceIndication createMediaAccessDeviceIndication(String pSourceCOP,String pCorrelatedCOP){
		// Both paths go to the two-argument constructor, which stores pSourceCOP as SourceInstance
		// and a null pCorrelatedCOP as a null CorrelatedIndications value.
		return new MediaAccessDeviceInstanceCreation(pSourceCOP,pCorrelatedCOP);
	}


	public PhysicalMediaIndication createPhysicalMediaIndication(String pSourceCOP,String pCorrelatedCOP){
		return new PhysicalMediaInstanceCreation(pSourceCOP,pCorrelatedCOP);
	}
	

	/**
	 * The no-argument constructor fills in COP_SAMPLE and a null correlated path.
	 */
	public MediaAccessDeviceIndication createMediaAccessDeviceIndication(){
		return new MediaAccessDeviceInstanceCreation();
	}
	

	public PhysicalMediaIndication createPhysicalMediaIndication(){
		return new PhysicalMediaInstanceCreation();
	}

  
	public ChangerDeviceIndication createChangerDeviceIndication(){
		return new ChangerDeviceInstanceCreation();
	}
	
	/**
	 * Path arguments are handed to ChangerDeviceInstanceCreation unchanged.
	 */
	public ChangerDeviceIndication createChangerDeviceIndication(String pSourceCOP,String pCorrelatedCOP){
		return new ChangerDeviceInstanceCreation(pSourceCOP,pCorrelatedCOP);
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.tape.monitor.test.IndicationFactory#createComputerSystemIndication(java.lang.String, java.lang.String)
	 */
	public CIMComputerSystemIndication createComputerSystemIndication(String pSourceCOP,String pCorrelatedCOP){
		return new CIMComputerSystemInstanceCreation(pSourceCOP,pCorrelatedCOP);
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.tpc.tape.monitor.test.IndicationFactory#createComputerSystemIndication()
	 */
	public CIMComputerSystemIndication createComputerSystemIndication(){
		return new CIMComputerSystemInstanceCreation();
	}

  
	

}
