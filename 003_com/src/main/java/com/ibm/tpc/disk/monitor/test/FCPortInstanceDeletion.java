package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * This class represents an instance deletion indication of the Fibre Channel Port object
 * i.e. the FC Port object has been deleted.
 */
public class FCPortInstanceDeletion extends FCPortIndication implements IInstanceDeletion 
{
    /**
     * Default constructor.
     */
    public FCPortInstanceDeletion()
    {
        // The sample path names one port by its four key properties; it is passed through
        // unchanged as the source instance.
        this( "IBMTSESS_FCPort.SystemName=\"2107.7573041\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"0313\",CreationClassName=\"IBMTSESS_FCPort\"",
            CORRELATED_COP_SAMPLE );
    }

    /**
     * 
     * @param pCop A string representation of the port that has been deleted.
     * @param pCorrelatedCop A string of existing indications about 
     *      this instance's deletion indication. Set to null if there isn't any.
     */
    public FCPortInstanceDeletion(
        String pCop,
        String pCorrelatedCop )
    {
        // The object path carries only the class name, so the instance has no key bindings of its
        // own.
        CIMObjectPath mCOP = new CIMObjectPath(
            "CIM_InstDeletion" );

        cInstance = new CIMInstance(mCOP);

        // SourceInstance holds the port path as a string and also tags it with an EmbeddedObject
        // qualifier built from that same string.
        cInstance.addProperty( IndicationHelper.getPropertySourceInstance(pCop) );
        cInstance.addProperty( IndicationHelper.getPropertyIndicationIdentifier() );
        cInstance.addProperty( IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop) );

        // The indication time is taken at construction, not when the indication is sent.
        Calendar bDateTime = Calendar.getInstance();

        cInstance.addProperty( IndicationHelper.getPropertyIndicationTime(bDateTime) );
        
        cInstance.addQualifier( IndicationHelper.getQualifierIndicationTrue() );
        cInstance.addQualifier( IndicationHelper.getQualifierVersionDefault() ); 
        //add qualifier InstDeletion
        cInstance.addQualifier( IndicationHelper.getQualifierDescriptionForInstDeletion() );
    }

	@Override
	public String getIndicationClassName() {
		// Must match the class name given to the object path in the constructor and
		// IInstanceDeletion.INDICATION_CLASSNAME.
		return "CIM_InstDeletion";
	}    
}
