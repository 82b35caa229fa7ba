/*
 * Builds a CIM_InstModification indication for a physical package in its constructor and stores it
 * in the inherited cInstance. Its properties are the source instance, an identifier, a previous
 * instance, the correlated indication and the current time. These are followed by the indication,
 * version and modification-description qualifiers, all produced by IndicationHelper.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class PhysicalPackageForESSInstanceModification extends PhysicalPackageForESSIndication implements IInstanceModification {


    public PhysicalPackageForESSInstanceModification() {
        // Defaults to the sample package path and a null correlated path.
        this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
    }
    
    public PhysicalPackageForESSInstanceModification(String pCop, String pCorrelatedCop) {
        super();
        // The path names only the indication class and carries no keys.
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstModification");
        cInstance = new CIMInstance(mCOP);
        
        // Instance Properties
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());

        // CIM_InstModification Specific Properties        
        cInstance.addProperty(IndicationHelper.getPropertyPreviousInstance(pCop));
        
        // The previous-instance property added just above is built from pCop, the same string used
        // for the source instance.
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
        
        // The time stamp is taken from the clock in the default time zone when the object is
        // constructed.
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
        
        // Instance Qualifiers
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstModification());
    }

    public String getIndicationClassName() {
        // Must match the class name given to the object path in the constructor.
        return "CIM_InstModification";
    }

}
