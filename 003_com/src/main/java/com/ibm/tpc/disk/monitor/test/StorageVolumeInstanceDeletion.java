/*
 * Builds a sample CIM_InstDeletion indication for a storage volume in the inherited cInstance. It
 * follows the same order of steps as the creation sample, changing only the object path class, the
 * description qualifier and the name from getIndicationClassName.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class StorageVolumeInstanceDeletion extends StorageVolumeIndication implements IInstanceDeletion{
    
	public StorageVolumeInstanceDeletion() {
	    // Uses COP_SAMPLE, not PREVIOUS_COP_SAMPLE, so the deleted volume matches the creation
	    // sample's default path.
	    this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
	}
	
	/*
	 * pCop the cop of the storage volume instance that has been deleted
	 * pCorrelatedCop should be null
	 */
	public StorageVolumeInstanceDeletion(String pCop, String pCorrelatedCop) {
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstDeletion");
        cInstance = new CIMInstance(mCOP);
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstDeletion());
    }

    public String getIndicationClassName() {
        // Kept equal to the object path class name set in the constructor.
        return "CIM_InstDeletion";
    }
	
    
}
