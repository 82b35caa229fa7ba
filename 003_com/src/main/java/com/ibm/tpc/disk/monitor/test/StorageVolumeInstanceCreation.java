/*
 * Builds a sample CIM_InstCreation indication for a storage volume in the inherited cInstance,
 * read back through getIndicationInstance. The constructor adds source instance, identifier,
 * correlated indication and timestamp properties from IndicationHelper. It then adds the
 * indication, version and creation-description qualifiers.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class StorageVolumeInstanceCreation extends StorageVolumeIndication implements IInstanceCreation{
	
	public StorageVolumeInstanceCreation() {
	    // Defaults to the volume sample path with a null correlated path.
	    this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
	}
	
	/*
	 * pCop the cop of the storage volume instance that has been created
	 * pCorrelatedCop should be null
	 */
	public StorageVolumeInstanceCreation(String pCop, String pCorrelatedCop) {
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstCreation");
        cInstance = new CIMInstance(mCOP);
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
        // The timestamp is taken when the object is constructed, so each new instance gets its own
        // time.
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstCreation());
    }

    public String getIndicationClassName() {
        return "CIM_InstCreation";
    }
}
