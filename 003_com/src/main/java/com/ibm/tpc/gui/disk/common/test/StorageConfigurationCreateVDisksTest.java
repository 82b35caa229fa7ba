/*
 * Exercises SVC virtual-disk creation through a disk-manager service that setUp binds remotely
 * with the base class's user, password and address, after loading test properties from a classpath
 * file. Each test body runs only when the base class reports test level REGRESSION or THOROUGH. It
 * builds fixed size, group, name and mdisk arrays and makes one createSVCVDisks call. A non-zero
 * return code is only printed, so a test fails only when the call or result handling throws. main
 * can drive setUp and the three tests in sequence without a JUnit runner.
 */
package com.ibm.tpc.gui.disk.common.test;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * JUnit test that calls createSVCVDisks on a disk-manager service bound in setUp; a non-zero
 * return code is only printed, so only an exception fails a test.
 */
public class StorageConfigurationCreateVDisksTest extends BaseUnitTest
{
   /**
    * Hands the test name to the base class, which JUnit uses to pick the test method, and echoes
    * it to the console.
    */
   public StorageConfigurationCreateVDisksTest(String pName) 
   {
      super(pName);    
	   System.out.println("pName =  " + pName);
   }
   
   
	/**
	 * Properties read from a configuration file (name of which is indicated 
	 * by system property 'configfile'), or its default value (test.properties
	 * in this package)
	 */ 
	private Properties cProps = new Properties();
	
	/**
	 * Service against which these tests are run
	 */
	protected IDiskManagerService  cDMService = null;
	/**
	 * Bound in setUp from the local registry under the same service name as cDMService, with no
	 * security context.
	 */
	protected IJobMgmtService      cJMService = null;
	
	/**
	 * Service names within TPC
	 */
	protected String  DISK_MANAGER_SERVICE = "DiskManagerService";
	
	/**
	 * list of volumes created while running test cases in this class
	 */
	protected Vector cCreatedVolumes = null;
	
	/**
	 * Types of devices for which tests are run
	 */
	String[]  cAllDeviceTypes  =  {"ESS", "SVC", "FASTT"};
	String[]  cDeviceTypeSVC   =  {"SVC"};
	String[]  cDeviceTypeDS    =  {"DS6000", "DS8000"};

   /**
    * Runs setUp first, then the three tests in this fixed order, and never calls tearDown. An
    * exception from setUp skips every test. A JUnit failure raised by fail() is an Error, so this
    * catch does not print it.
    */
   public static void main(String[] args)
    {
       StorageConfigurationCreateVDisksTest test = new StorageConfigurationCreateVDisksTest(" VDisk tests ");
       try 
       {
          test.setUp();
          test.testCreateOneStripedVDisk();
          test.testCreateOneSequentialVDisk();
          test.testCreateMultipleStripedVDisks();
       }
       catch(Exception e)
       {
          System.out.println(" Error = " + e.toString());
       }
    }
   
   /**
    * @see junit.framework.TestCase#setUp()
    */
   public void setUp() throws Exception 
   {
      super.setUp();
	  // A system property named configfile overrides the default, and a missing or empty value
	  // falls back to the bundled resource path.
	  String mConfigFile = System.getProperty("configfile");
	  if (mConfigFile == null || mConfigFile.length() == 0)
	     mConfigFile = "com/ibm/tpc/gui/disk/common/test/test.properties";
	  // The system class loader takes a slash-separated classpath name; if nothing is found the
	  // stream is null and Properties.load throws, so setUp fails.
	  InputStream mInStream = ClassLoader.getSystemResourceAsStream(mConfigFile);
	  cProps.load(mInStream);
	  System.out.println("StorageConfigurationCreateVolumesTest::Loaded test configuration properties: " + cProps);
	  UserSecurityContext mUSC = new UserSecurityContext(getUser(),getPassword());
	  // The disk-manager proxy is bound remotely with the caller's credentials, and every test
	  // call goes through it.
	  cDMService = (IDiskManagerService)ServiceRegistry.bind(getAdress(),DISK_MANAGER_SERVICE, IDiskManagerService.class, mUSC);
      cJMService = (IJobMgmtService)ServiceRegistry.bindLocal(DISK_MANAGER_SERVICE, IJobMgmtService.class);
   }
   
   /**
    * @see junit.framework.TestCase#tearDown()
    */
   public void tearDown() throws Exception 
   {
        super.tearDown();
   }   
               
   
   /*//////////////////////////////////////////////////////////////////
   //                                                              //
   //      MISC.  routines                                         //
   //                                                              //
   //                                                              */
/**
	    * @param pSubsystemType null if no subsystem-type specifically
	    *                        to be used, else one of the allowed
	    *                        device types
	    * @return array of pool names of different RAID levels, or an
	    *         empty array if none are configured
	    */
	   protected String[] getPoolsDifferentRAIDLevels(String pSubsystemType)
	   {
	      // Keys have the form POOLS.<type>.DIFFERENTRAIDLEVEL. With a type given, only that one
	      // key is read.
	      System.out.println("StorageConfigurationCreateVolumesTest::getPoolsDifferentRAIDLevels:pSubsystemType " + pSubsystemType);
	  	  String  mPoolsString = null;
	      if (pSubsystemType != null)
	         mPoolsString = (String)cProps.get("POOLS." + pSubsystemType + "." + "DIFFERENTRAIDLEVEL");
	      else
	      {
	    	 // compose string of pools of different RAID levels from all 
	    	 // available subsystems ...
		     mPoolsString = (String)cProps.get("POOLS." + "ESS" + "." + "DIFFERENTRAIDLEVEL"); 
	    	 // With no type, the ESS, FASTT, SVC and OTHER values are merged in that order. Empty
	    	 // or absent values are skipped, and a comma goes in only when text is already
	    	 // present.
	    	 String  mTempPoolString = (String)cProps.get("POOLS." + "FASTT" + "." + "DIFFERENTRAIDLEVEL");
	    	 if (mTempPoolString != null && mTempPoolString.length() != 0)
	    		 mPoolsString = (mPoolsString == null ? "" : mPoolsString + (mPoolsString.length() != 0 ? "," : "")) + mTempPoolString;
	    	 mTempPoolString = (String)cProps.get("POOLS." + "SVC" + "." + "DIFFERENTRAIDLEVEL");
	    	 if (mTempPoolString != null && mTempPoolString.length() != 0)
		    	 mPoolsString = (mPoolsString == null ? "" : mPoolsString + (mPoolsString.length() != 0 ? "," : "")) + mTempPoolString;
	    	 mTempPoolString = (String)cProps.get("POOLS." + "OTHER" + "." + "DIFFERENTRAIDLEVEL");
	    	 if (mTempPoolString != null && mTempPoolString.length() != 0)
		    	 mPoolsString = (mPoolsString == null ? "" : mPoolsString + (mPoolsString.length() != 0 ? "," : "")) + mTempPoolString;
	      }
	      // Returns an empty array only when every key read was absent. Present values, even empty
	      // ones, go to toArray.
	      if (mPoolsString!= null)
	         return toArray(mPoolsString);
	      else 
	         return new String[0];
	   }
	   
	   /**
	    * @param pDeviceType 
	    * @return always null
	    */
	   protected String[] getPoolsFromDifferentSubsystemsOfSameType(String pDeviceType)
	   {
	         return null;
	   }
	   
	   
	   /*              END: MISC. routines                              *
	   *                                                              *
	   * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ */	   
   
	   
	   

	   /*//////////////////////////////////////////////////////////////////
	   //                                                              //
	   //  TEST Cases: create SVC VDisks                               //
	   //                                                              //
	   //                                                              */
	   public void testCreateOneStripedVDisk()
	   {
		   // getTestLevel must not return null, or equals throws before the try block. At any
		   // other level the test does nothing and passes.
		   String mTestLevel = getTestLevel();
		   if (mTestLevel.equals("REGRESSION") || mTestLevel.equals("THOROUGH")) { 
			   System.out.println("StorageConfigurationCreateVDisksTest::testCreateStripedVDisks ");
			   String  mMethodName = "testCreateStripedVDisks";
			   String[] mDeviceType = cAllDeviceTypes;  
			   // One 10000 size and one name go with a single group ID and three mdisk IDs.
			   // vDiskType is 0 here and in the multiple test, against 1 in
			   // testCreateOneSequentialVDisk.
			   long[] sizes = new long[1];
			   sizes[0] = 10000;
			   String[] mdiskGroupIDs = {"101"};
			   String[] svcVDiskNames = {"testVDisk"};
			   boolean format = true;
			   int vDiskType = 0; 
			   int ioGroupID = 231; 
			   String[] mdiskIDs = new String[3];
			   mdiskIDs[0] = "1011";
			   mdiskIDs[1] = "1012";
			   mdiskIDs[2] = "1013";
			   try {
				   // A null cDMService makes toString throw a NullPointerException, which the
				   // generic catch turns into a failure.
				   System.out.println("cDMService = " + cDMService.toString());
				   TPCResult tpcResult = cDMService.createSVCVDisks(sizes, mdiskGroupIDs, svcVDiskNames, format, vDiskType, ioGroupID, mdiskIDs);
				   System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice:results 1 = " + tpcResult.toString());
				   // 0 is the normal return code
				   if (tpcResult.getRc() != 0) {
					   System.out.println(" Failed ... Return Code  = " + tpcResult.getRc());
				   }
			   } catch (TPCServerException e) {
				   // mDeviceType is a String[], so concatenation prints the array's default
				   // identity string, not the device names.
				   fail("TPCServerException in " + mMethodName + ", Device " +  mDeviceType + ":" + e.toString());
			   } catch (Exception e) {
				   fail("Exception in " + mMethodName + ", Device " +  mDeviceType + ":" + e.toString());
			   }
		   }
	   }
	   
	   /**
	    * Three equal sizes and three names are paired with one group ID and the same three mdisk
	    * IDs. The call's handling of the array lengths decides how the group applies.
	    */
	   public void testCreateMultipleStripedVDisks()
	   {
		   String mTestLevel = getTestLevel();
		   if (mTestLevel.equals("REGRESSION") || mTestLevel.equals("THOROUGH")) { 
			   System.out.println("StorageConfigurationCreateVDisksTest::testCreateMultipleStripedVDisks ");
			   // Every test in this class uses this same label, so failure messages alone do not
			   // tell which test failed.
			   String  mMethodName = "testCreateStripedVDisks";
			   String[] mDeviceType = cAllDeviceTypes;  
			   long[] sizes = new long[3];
			   sizes[0] = 10000;
			   sizes[1] = 10000;  
			   sizes[2] = 10000;  
			   String[] mdiskGroupIDs = {"101"};
			   String[] svcVDiskNames = new String[3];
			   svcVDiskNames[0] = "testVDisk1";
			   svcVDiskNames[1] = "testVDisk2";
			   svcVDiskNames[2] = "testVDisk3";
			   boolean format = true;
			   int vDiskType = 0; 
			   int ioGroupID = 231; 
			   String[] mdiskIDs = new String[3];
			   mdiskIDs[0] = "1011";
			   mdiskIDs[1] = "1012";
			   mdiskIDs[2] = "1013";
			   try {
				   System.out.println("cDMService = " + cDMService.toString());
				   TPCResult tpcResult = cDMService.createSVCVDisks(sizes, mdiskGroupIDs, svcVDiskNames, format, vDiskType, ioGroupID, mdiskIDs);
				   System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice:results 1 = " + tpcResult.toString());
				   // 0 is the normal return code
				   if (tpcResult.getRc() != 0) {
					   System.out.println(" Failed ... Return Code  = " + tpcResult.getRc());
				   }
			   } catch (TPCServerException e) {
				   fail("TPCServerException in " + mMethodName + ", Device " +  mDeviceType + ":" + e.toString());
			   } catch (Exception e) {
				   fail("Exception in " + mMethodName + ", Device " +  mDeviceType + ":" + e.toString());
			   }
		   }
	   }
	   
	   public void testCreateOneSequentialVDisk()
	   {
		   String mTestLevel = getTestLevel();
		   if (mTestLevel.equals("REGRESSION") || mTestLevel.equals("THOROUGH")) { 
			   System.out.println("StorageConfigurationCreateVDisksTest::testCreateStripedVDisks ");
			   String  mMethodName = "testCreateStripedVDisks";
			   String[] mDeviceType = cAllDeviceTypes;  
			   // One 16000 size is paired with a single mdisk ID, 1021. That ID differs from the
			   // 1011 to 1013 set the other tests pass.
			   long[] sizes = new long[1];
			   sizes[0] = 16000;
			   String[] mdiskGroupIDs = {"101"};
			   String[] svcVDiskNames = {"testSeqVDisk"};
			   boolean format = true;
			   int vDiskType = 1; 
			   int ioGroupID = 231; 
			   String[] mdiskIDs = new String[1];
			   mdiskIDs[0] = "1021";
			   try {
				   System.out.println("cDMService = " + cDMService.toString());
				   TPCResult tpcResult = cDMService.createSVCVDisks(sizes, mdiskGroupIDs, svcVDiskNames, format, vDiskType, ioGroupID, mdiskIDs);
				   // Concatenating tpcResult prints "null" rather than throwing. A null result
				   // then fails at getRc, and the single Exception catch turns that into a
				   // failure.
				   System.out.println("StorageConfigurationCreateVDisksTest::testCreateStripedVDisks tpcResult = " + tpcResult);
				   // 0 is the normal return code
				   if (tpcResult.getRc() != 0) {
					   System.out.println(" Failed ... Return Code  = " + tpcResult.getRc());
				   }
			   } catch (Exception e) {
				   fail("Exception in " + mMethodName + ", Device " +  mDeviceType + ":" + e.toString());
			   }
		   }
	   }
   
   
}
