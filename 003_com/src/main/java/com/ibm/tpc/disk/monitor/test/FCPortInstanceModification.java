package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * This class represents an instance modification indication of the Fibre Channel Port object.
 */
public class FCPortInstanceModification extends FCPortIndication implements IInstanceModification 
{
    /**
     * Default constructor.
     */
    public FCPortInstanceModification()
    {
        this( "IBMTSESS_FCPort.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"0313\",CreationClassName=\"IBMTSESS_FCPort\"",
            CORRELATED_COP_SAMPLE );
    }

    /**
     * 
     * @param pCop A string representation of the port that has been modified.
     * @param pCorrelatedCop A string of existing indications about this instance's modification indication. 
     *         Set to null if there isn't any.
     */
    public FCPortInstanceModification(
        String pCop,
        String pCorrelatedCop )
    {
        // The object path carries only the class name, so the instance has no key bindings of its
        // own.
        CIMObjectPath mCOP = new CIMObjectPath(
        		"CIM_InstModification" );

        cInstance = new CIMInstance(mCOP);

        cInstance.addProperty( IndicationHelper.getPropertySourceInstance(pCop) );
        cInstance.addProperty( IndicationHelper.getPropertyIndicationIdentifier() );
        // PreviousInstance is filled from the same path as SourceInstance, so both properties hold
        // identical values.
        cInstance.addProperty( IndicationHelper.getPropertyPreviousInstance(pCop) );
        cInstance.addProperty( IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop) );

        // The indication time is taken at construction, not when the indication is sent.
        Calendar bDateTime = Calendar.getInstance();

        cInstance.addProperty( IndicationHelper.getPropertyIndicationTime(bDateTime) );
        
        cInstance.addQualifier( IndicationHelper.getQualifierIndicationTrue() );
        cInstance.addQualifier( IndicationHelper.getQualifierVersionDefault() ); 
        cInstance.addQualifier( IndicationHelper.getQualifierDescriptionForInstModification() );
    }
    
	@Override
	public String getIndicationClassName() {
		// Must match the class name given to the object path in the constructor and
		// IInstanceModification.INDICATION_CLASSNAME.
		return "CIM_InstModification";
	}    
}
