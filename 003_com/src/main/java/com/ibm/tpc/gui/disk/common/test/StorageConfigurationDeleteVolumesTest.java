/*
 * Runs a deletion of two storage volumes against a live disk manager service, taking the volumes
 * from a subsystem found through the base test class. setUp loads the test properties and binds a
 * remote disk manager service and a local job management service. testDeleteVolumes needs both
 * bindings, so setUp must run first, as main does when the class runs outside a test runner. The
 * deletion result is printed, not waited on or checked.
 */
package com.ibm.tpc.gui.disk.common.test;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class StorageConfigurationDeleteVolumesTest extends BaseUnitTest
{
  public StorageConfigurationDeleteVolumesTest(String pName)
  {
    super(pName);
  }
  
  // Class Data Definitions
  private Properties cProps = new Properties();
  protected IDiskManagerService  cDMService = null;
  protected IJobMgmtService      cJMService = null;
  /**
   * Service name used both for the remote bind with credentials and for the local job management
   * bind.
   */
  protected String               DISK_MANAGER_SERVICE = "DiskManagerService";
  protected Vector               cCreatedVolumes = null;
  String                         cAllDeviceTypes[] = {"ESS", "SVC", "FASTT"};
  String                         cDeviceTypeSVC[] = {"SVC"};
  String                         cDeviceTypeDS[] = {"DS6000", "DS8000"};
  
  public static void main(String args[]) 
  {
    StorageConfigurationDeleteVolumesTest test = new StorageConfigurationDeleteVolumesTest(" Delete Volume tests ");
    try
    {
      test.setUp();      
      test.testDeleteVolumes();
    }
    catch (Exception e)
    {
      System.out.println(" Error = " + e.toString());
    }
  }

  
  public void setUp() throws Exception
  {
    super.setUp();
    
    // Get configuration properties
    String mConfigFile = System.getProperty("configfile");    
    // An unset or empty configfile property falls back to the bundled test.properties path.
    if ((mConfigFile == null) || (mConfigFile.length() == 0))
    {
      mConfigFile = "com/ibm/tpc/gui/disk/common/test/test.properties";
    }     
    
    // Read configuration parameters
    InputStream mInStream = ClassLoader.getSystemResourceAsStream(mConfigFile);
    // The resource is looked up on the system class path. If it is absent, the stream is null and
    // Properties.load throws, so setUp stops before any service is bound.
    cProps.load(mInStream);
    System.out.println("StorageConfigurationDeleteVolumesTest::Loaded test configuration properties: " + cProps);
    
    // Bind the services
    UserSecurityContext mUSC = new UserSecurityContext(getUser(),getPassword());
    cDMService = (IDiskManagerService)ServiceRegistry.bind(getAdress(), DISK_MANAGER_SERVICE, 
                                                           IDiskManagerService.class, mUSC);
    cJMService = (IJobMgmtService)ServiceRegistry.bindLocal(DISK_MANAGER_SERVICE,IJobMgmtService.class);     
  }
   
  public void tearDown() throws Exception
  {
    super.tearDown();
  }
  
  public void testDeleteVolumes()
  {
    String mTestLevel = getTestLevel();
    // At any other test level the method does nothing and so passes.
    if ((mTestLevel.equals("REGRESSION")) || 
        (mTestLevel.equals("THOROUGH")))
    {
      System.out.println("StorageConfigurationDeleteVolumesTest::testDeleteVolumes ");
      String mMethodName = "testCreateVolumesForEachDevice";
      String[] mDeviceType = cAllDeviceTypes;
      ArrayList mSubsystems = new ArrayList();
      try
      {
        for (int i = 0; i < mDeviceType.length; i++)
        {
          // Takes the first subsystem returned for each device type, so each of ESS, SVC and FASTT
          // must yield at least one. Otherwise the index throws and the generic Exception handler
          // reports it.
          String mSubsystem = getSubsystems(mDeviceType[i])[0];
          mSubsystems.add(mSubsystem);
        }
        HashMap param = new HashMap();

        // Obtain an array of volumes to be deleted
        String[] volumes = cDMService.getStorageVolumesForSubsystem(mSubsystems.get(0).toString(), param);
        // The subsystem must report at least two volumes; with fewer, reading volumes[1] throws
        // and the test reports an Exception failure.
        String[] deleteVolumes = new String[2];
        deleteVolumes[0] = volumes[0];
        deleteVolumes[1] = volumes[1];

        // Delete the Volumes
        TPCAsyncResult mResult = cDMService.deleteStorageVolumes(deleteVolumes);
        System.out.println("StorageConfigurationDeleteVolumesTest::testDeleteVolumes:results 1 = " + mResult.toString());
      }
      catch (TPCServerException e)
      {
        fail("TPCServerException in " + mMethodName + ", Device " + mDeviceType + ":" + e.toString());
      }
      catch (Exception e)
      {
        fail("Exception in " + mMethodName + ", Device " + mDeviceType + ":" + e.toString());
      }
    }
  }
}
