/*
 * Builds test CIM indications through IndicationFactory and posts them to the event monitor
 * service. execute picks a factory by indication-type index and builds a physical media or media
 * access device indication. It wraps that indication in a CIMEvent with the CIMOM id and the local
 * host address, binds the service through ServiceRegistry and posts the event. executeAll walks
 * the three indication types and creates a default indication of each entity kind without posting
 * any of them. The service interface Class is loaded once and cached in a static field.
 */
package com.ibm.tpc.tape.monitor.test;

import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.client.indications.CIMEvent;

/**
 *  Common selftest class for monitoring.  Enabled through the DiskMonitor.DoSelfTest config value.
 */


public class TapeMonitorSelftest
{
	public static void executeAll()
	{
		String[] mAllIndicationTypes = {"CIM_InstCreation","CIM_InstDeletion","CIM_InstModification"};
		InetAddress ina = null;
        try
        {
           ina = InetAddress.getLocalHost();
        }
        catch (UnknownHostException e)
        {
           e.printStackTrace();
        }
        
        IndicationFactory mFactory = null;
        CIMEvent ce = null;
        CIMInstance indication = null;
        PhysicalMediaIndication mPMI = null;
        MediaAccessDeviceIndication mMDI = null;
        ChangerDeviceIndication mCDI = null;
        	
        for (int bI = 0; bI < mAllIndicationTypes.length; bI++)
           	{
        		// Each pass gets the factory for one type name; for example, bI 1 gives the
        		// CIM_InstDeletion factory.
        		mFactory = IndicationFactory.getFactory(mAllIndicationTypes[bI]); //bI is indication type
        		mPMI = mFactory.createPhysicalMediaIndication();
        		mMDI = mFactory.createMediaAccessDeviceIndication();
        		mCDI = mFactory.createChangerDeviceIndication();
        		
        		//TODO - finish this --> post
           	}
		
	}
	
    /**
     * Builds a test indication and posts it to the event monitor service.
     * 
     * @param pIndicationType index into the indication type array
     * @param pEntityType 0 = PhysicalMediaIndication, 1 = MediaAccessDeviceIndication
     * @param pCIMOMID  id of the CIMOM the event is reported for
     */
    public static void execute(
       int pIndicationType,
       int pEntityType,
       String pCIMOMID,
       String pSourceCOP,
       String pCorrelatedCOP)
    {
       String[] mAllIndicationTypes = {"CIM_InstCreation","CIM_InstDeletion","CIM_InstModification"};
       String[] mAllEntityTypes = {
       		"PhysicalMediaIndication"
       		,"MediaAccessDeviceIndication"
       	};

       InetAddress ina = null;
       try
       {
          // If the local host cannot be resolved, the stack trace is printed and ina stays null,
          // and that null is then passed to the CIMEvent as its address.
          ina = InetAddress.getLocalHost();
       }
       catch (UnknownHostException e)
       {
          e.printStackTrace();
       }
      
       IndicationFactory mFactory = null;
       CIMEvent ce = null;
       // pIndicationType must be 0 to 2; for example, 2 selects CIM_InstModification, and any
       // value outside that range throws ArrayIndexOutOfBoundsException.
       mFactory = IndicationFactory.getFactory(mAllIndicationTypes[pIndicationType]);
       	
       // Only entity types 0 and 1 are handled; any other value leaves ce null.
       switch (pEntityType)
       {
          case 0: //PhysicalMediaIndication
             PhysicalMediaIndication mPMI = null;
             // A null source path selects the factory's no-argument create method; otherwise the
             // given source and correlated paths are used.
             if (pSourceCOP != null)
             {
            	 mPMI = mFactory.createPhysicalMediaIndication(pSourceCOP, pCorrelatedCOP);
             }
             else
             {
             	mPMI = mFactory.createPhysicalMediaIndication();
             }
             ce = new CIMEvent(mPMI.getIndicationInstance(), pCIMOMID, ina);
             break;

          case 1: //MediaAccessDeviceIndication
             MediaAccessDeviceIndication mMDI = null;
             if (pSourceCOP != null)
             {
            	 mMDI = mFactory.createMediaAccessDeviceIndication(pSourceCOP, pCorrelatedCOP);
             }
             else
             {
            	 mMDI = mFactory.createMediaAccessDeviceIndication();
             }
             ce = new CIMEvent(mMDI.getIndicationInstance(), pCIMOMID, ina);
             break;
       }
      
       // The interface Class is loaded on the first call and reused from iEventMonitorServiceClass
       // afterwards.
       IEventMonitorService iecf = (IEventMonitorService)ServiceRegistry.bindLocal("SANEventCorrelatorFactory", iEventMonitorServiceClass == null ? (iEventMonitorServiceClass = loadClass("com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService")) : iEventMonitorServiceClass);
      
       // Post the event to the monitor
       iecf.postIndicationEvent(ce);  
    }
   
    /**
     * @return whether the selftest is enabled in the config
     */   
    public static boolean isSelftestEnabled(boolean mSelftestEnabled)
    {
       // Reads DiskMonitor.DoSelfTest from the disk manager configuration with false as the
       // default; the parameter does not affect the result.
       return DiskManagerConfigSvc.getBooleanConfigValue("DiskMonitor.DoSelfTest", false);
    }
    
   /**
    * Null until the first execute call fills it through loadClass.
    */
   static Class iEventMonitorServiceClass;

   static Class loadClass(String className) {
     try {
         // A missing class surfaces as NoClassDefFoundError, which is an Error, so callers of
         // execute need not declare a checked exception.
         return Class.forName(className);
     } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
     }
   }
   
}
