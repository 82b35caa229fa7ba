/*
 * Builds a CIM_InstModification indication for physical media in the inherited cInstance field. It
 * carries source instance, identifier, previous instance, correlated indication and time
 * properties, plus the indication, version and description qualifiers. The no-argument constructor
 * passes a sample tape library path and CORRELATED_COP_SAMPLE.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * Test indication of CIM_InstModification for physical media.
 */
public class PhysicalMediaInstanceModification extends PhysicalMediaIndication implements IInstanceModification
{
   public PhysicalMediaInstanceModification()
   {
      this("IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",Tag=\"???\"", CORRELATED_COP_SAMPLE);
   }
   
   public PhysicalMediaInstanceModification(
      String pCop,
      String pCorrelatedCop)
   {
      CIMObjectPath mCOP = new CIMObjectPath("CIM_InstModification");
      cInstance = new CIMInstance(mCOP);
      
      cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
      cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
      // The previous instance is built from the same path as the source instance, so both
      // properties name the same object.
      cInstance.addProperty(IndicationHelper.getPropertyPreviousInstance(pCop));
      cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
      Calendar bDateTime = Calendar.getInstance();
      cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
      
      cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
      cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
      cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstModification());
   }
   
   /**
    * Matches the class name given to the object path in the constructor.
    */
   public String getIndicationClassName()
   {
      return "CIM_InstModification";
   }
}
