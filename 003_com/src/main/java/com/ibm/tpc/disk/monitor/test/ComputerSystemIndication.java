package com.ibm.tpc.disk.monitor.test;

import org.sblim.wbem.cim.CIMInstance;

/**
 * The base class for all test Computer System indication ev's
 * which should be used by the test framework.
 */
public abstract class ComputerSystemIndication {

	/**
	 * Set only by subclass constructors; stays null until a concrete subclass has built the
	 * indication.
	 */
	protected CIMInstance 				cInstance;
	
	/**
	 * Default source object path used by the no-argument subclass constructors.
	 */
	protected static final String		COP_SAMPLE					= "IBMTSESS_StorageSystem.Name=\"2107.7573041\",CreationClassName=\"IBMTSESS_StorageSystem\"";
	protected static final String		PREVIOUS_COP_SAMPLE					= "IBMTSESS_StorageSystem.Name=\"2107.7573041\",CreationClassName=\"IBMTSESS_StorageSystem\"";
	/**
	 * Null by default, so the sample indications carry no correlated indication unless a caller
	 * passes one.
	 */
	protected static final String		CORRELATED_COP_SAMPLE		= null;
	protected static final String 		SOURCEINSTANCE_CIM_CLASSNAME= "CIM_ComputerSystem";


	/**
	 * Constructs a <code>ComputerSystemIndication</code>.
	 */
	public ComputerSystemIndication() {}

	/**
	 * Returns the CIM class name of the source instance on which an operation
	 * caused the indication to be generated.
	 * 
	 * @return the created CIM class name
	 */
	public String getSourceClassName() {

		return SOURCEINSTANCE_CIM_CLASSNAME;
	}

	/**
	 * Returns the generated indication instance.
	 * 
	 * @return the generated indication as <code>CIMInstance</code>
	 */
	public CIMInstance getIndicationInstance() 
	{
		// Returns the live instance built in the constructor, so changes made by a caller show up
		// in later calls.
		return this.cInstance;
	}

}
