/*
 * Supplies an IndicationFactory whose create methods all return null, both the no-argument forms
 * and those taking source and correlated object paths. Any caller that uses a result, for example
 * by reading its indication instance, must check it for null first.
 */
package com.ibm.tpc.tape.monitor.test;

/**
 * IndicationFactory for use in process-based testcases; every factory method returns null,
 * so subclasses override only the ones they need.
 */
public class ProcessIndicationFactory extends IndicationFactory
{
   public ProcessIndicationFactory()
   {
   }
   
   ///////////////////////////////// FACTORY METHODS (all return null) /////////////////////////////////
   
   public MediaAccessDeviceIndication createMediaAccessDeviceIndication()
   {
       return null;
   }
   
   public PhysicalMediaIndication createPhysicalMediaIndication()
   {
       return null;
   }
   
   public MediaAccessDeviceIndication createMediaAccessDeviceIndication(
      String pSourceCOP,
      String pCorrelatedCOP)
   {
       return null;
   }
   
   public PhysicalMediaIndication createPhysicalMediaIndication(
      String pSourceCOP,
      String pCorrelatedCOP)
   {
       return null;
   }
   
   public ChangerDeviceIndication createChangerDeviceIndication()
   {
       return null;
   }
   
   /**
    * Two-argument changer creation exists both under this name and as
    * createChangerDeviceIndication below. Both return null, so either name gives the same result.
    */
   public ChangerDeviceIndication createChangerDevicendication(
      String pSourceCOP,
      String pCorrelatedCOP)
   {
       return null;
   }
   
   public CIMComputerSystemIndication createComputerSystemIndication()
   {
       return null;
   }
   
   public CIMComputerSystemIndication createComputerSystemIndication(
      String pSourceCOP,
      String pCorrelatedCOP)
   {
       return null;
   }

   public ChangerDeviceIndication createChangerDeviceIndication(String pSourceCOP, String pCorrelatedCOP) {
       return null;
   }
}
