/*
 * Drives volume creation through a disk manager service and checks the volume IDs that come back.
 * setUp loads a properties file, then binds a remote disk manager service and a local job
 * management service. Each test then looks up pool names for each device type and asks the service
 * for a supported size range per pool. It submits createStorageVolumes, waits on the asynchronous
 * result through TestUtilities, and checks the sub-job results. Every checked volume ID is
 * appended to the shared cCreatedVolumes list. setUp must run before any test because both service
 * fields start as null.
 */
package com.ibm.tpc.gui.disk.common.test;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.VolumeID;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
 * getUser, getPassword, getAdress, getTestLevel, getPools, getSubsystems and toArray are called
 * unqualified and are not declared here, so they come from BaseUnitTest or its ancestors.
 */
public class StorageConfigurationCreateVolumesTest extends BaseUnitTest {
   
    /**
     * Passes pName straight to the base constructor; main supplies a descriptive label.
     */
    public StorageConfigurationCreateVolumesTest(String pName) {
        super(pName);
    }  
      
    /**
     * Filled by setUp from the configuration resource; in this class only
     * getPoolsDifferentRAIDLevels reads it, through the POOLS.<type>.DIFFERENTRAIDLEVEL keys.
     */
    private Properties cProps = new Properties();
   
    /**
     * Both service fields stay null until setUp binds them, so a test called without setUp throws
     * a NullPointerException, which its catch reports as a failure.
     */
    protected IDiskManagerService cDMService = null;
    protected IJobMgmtService cJMService = null;
    /**
     * The same service name is used for the remote bind and the local bind in setUp.
     */
    protected String DISK_MANAGER_SERVICE =  "DiskManagerService";
    
    /**
     * Shared by all tests on one instance: each test appends the storage volume ID of each volume
     * it checks, so the list grows in call order and nothing shown here clears it.
     */
    protected Vector cCreatedVolumes = new Vector();
 
    /**
     * Three device types walked by most tests; each one needs pools, and for one test subsystems,
     * available through the inherited lookups.
     */
    String[] cAllDeviceTypes = {"ESS","SVC","FASTT"};
    String[] cDeviceTypeSVC = {"SVC"};
    /**
     * Used only by the two DS tests, which put two volumes into one pool per type.
     */
    String[] cDeviceTypeDS = {"DS6000", "DS8000"};
 
    /**
     * Runs setUp and three tests without a test runner; the first Exception skips the remaining
     * calls and is only printed. tearDown is not called, and the second and third tests do nothing
     * unless the level is THOROUGH.
     */
    public static void main(String[] args) {
        StorageConfigurationCreateVolumesTest test = new StorageConfigurationCreateVolumesTest("Create Volumes ");
        try {
            test.setUp();
            test.testCreateVolumesForEachDevice();
            
            test.testCreateVolumesOnDifferentDevices();
            test.testCreateVolumesOnSeveralPoolsForEachDevice();
        } catch (Exception e) {
            System.out.println(" Error = " + e.toString());
        }
    }
    
    public void setUp() throws Exception {
        super.setUp();
        
       
        // A non-empty configfile system property overrides the default resource path; an empty
        // value counts as unset.
        String mConfigFile = System.getProperty("configfile");
        if( mConfigFile == null || mConfigFile.length() == 0 )
            mConfigFile = "com/ibm/tpc/disk/unittests/test.properties";
        
        // The path is resolved as a resource on the system class path, not as a file system path.
        InputStream mInStream = ClassLoader.getSystemResourceAsStream(mConfigFile);
        // Properties.load reads key=value lines, and the loaded map is then echoed in full to
        // standard output.
        cProps.load(mInStream);
        System.out.println("StorageConfigurationCreateVolumesTest::Loaded test configuration properties: " + cProps);    
        
        // Credentials and the server address come from inherited getters. Only the remote bind
        // gets this security context; the job management service is bound locally without one.
        UserSecurityContext mUSC = new UserSecurityContext(getUser(), getPassword());
        cDMService = (IDiskManagerService) ServiceRegistry.bind(getAdress(), DISK_MANAGER_SERVICE, IDiskManagerService.class, mUSC);     
        cJMService = (IJobMgmtService) ServiceRegistry.bindLocal(DISK_MANAGER_SERVICE, IJobMgmtService.class);;  
    }
    
    public void tearDown() throws Exception {
        super.tearDown();     
    } 
 
    
    /**
     * Returns the pools configured for RAID-level tests, read from properties keyed
     * POOLS.<type>.DIFFERENTRAIDLEVEL.
     */
    protected String[]  getPoolsDifferentRAIDLevels(String pSubsystemType) {
        System.out.println("StorageConfigurationCreateVolumesTest::getPoolsDifferentRAIDLevels:pSubsystemType "+pSubsystemType);
        String mPoolsString = null;
        
        // When a type is given and its key is missing, mPoolsString stays null and an empty array
        // comes back.
        if(pSubsystemType != null)
            mPoolsString = (String)cProps.get("POOLS."+pSubsystemType+"."+"DIFFERENTRAIDLEVEL");
        else {
            // With a null type, four keys are merged in the fixed order ESS, FASTT, SVC, OTHER. A
            // missing or empty part is skipped, and a comma is added only after a non-empty
            // prefix. Example: ESS "", FASTT "x", SVC "y", OTHER missing gives "x,y".
            mPoolsString = (String)cProps.get("POOLS.ESS.DIFFERENTRAIDLEVEL");
            
            String mTempPoolString = (String)cProps.get("POOLS.FASTT.DIFFERENTRAIDLEVEL");
            if( mTempPoolString!= null &&  mTempPoolString.length() != 0) {
                mPoolsString += ((mPoolsString.length() != 0) ? "," :"") +  mTempPoolString;
            }
            mTempPoolString = (String)cProps.get("POOLS.SVC.DIFFERENTRAIDLEVEL");
            if( mTempPoolString!= null &&  mTempPoolString.length() != 0) {
                mPoolsString += ((mPoolsString.length() != 0) ? "," :"") +  mTempPoolString;
            }
            mTempPoolString = (String)cProps.get("POOLS.OTHER.DIFFERENTRAIDLEVEL");
            if( mTempPoolString!= null &&  mTempPoolString.length() != 0) {
                mPoolsString += ((mPoolsString.length() != 0) ? "," :"") +  mTempPoolString;
            }
        }
        // The comma-joined string is handed to the inherited toArray. Returning an empty array
        // rather than null lets callers test length directly.
        if(mPoolsString != null)
            return toArray(mPoolsString);
        else
            return new String[0];
    }
    
    /**
     * Returns null for every type, so the caller's mPools.length check throws a
     * NullPointerException, which its catch-all Exception handler reports as a failure.
     */
    protected String[]  getPoolsFromDifferentSubsystemsOfSameType(String pDeviceType) {
        return null;
    }
    
    /**
     * Creates one volume on the first pool of each device type, at REGRESSION or THOROUGH level;
     * at any other level the method returns without calling the service.
     */
    public void testCreateVolumesForEachDevice(){
        String mTestLevel = getTestLevel();
        // getTestLevel must not return null, because equals is called on its result.
        if( mTestLevel.equals("REGRESSION") || mTestLevel.equals("THOROUGH")) {
            System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice ");
            String mMethodName = "testCreateVolumesForEachDevice";
            String[] mDeviceType = cAllDeviceTypes;
            try {
                System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice mDeviceTypes =  "+mDeviceType.length);
                for(int i=0; i<mDeviceType.length; i++) {
                    System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice:mDeviceType =  "+mDeviceType[i]);
                    // Only the first pool is used, so getPools must return at least one entry per
                    // type; otherwise the indexing throws and the catch fails the test.
                    String mPool = getPools(mDeviceType[i])[0];
                    System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice:mPool =  "+mPool);
                    // The first element of the returned range becomes the requested size, so the
                    // range array must have at least one element.
                    long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPool);
                    System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice:bSupportedSize =  "+bSupportedSize);
    
                    // The arrays are parallel, so sizes[k] goes with pools[k]. No names are
                    // passed, and the last argument is null.
                    TPCAsyncResult mResult = cDMService.createStorageVolumes(new long[]{bSupportedSize[0]}, new String[] {mPool}, null, null);
                    System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice:results 1 = "+mResult.toString());
                    

                    // The helper's returned result replaces mResult, and the sub-job checks below
                    // read from that result rather than from the first handle.
                    mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, mDeviceType[i]);
                    System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForEachDevice:results 2 = "+mResult.toString());
    
                    // The last argument 1 is the sub-job count given to the helper; only
                    // bSubResults[0] is read below.
                    TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, mDeviceType[i], 1);
                    // Each sub-result holds an array of VolumeID; a different result type throws
                    // ClassCastException, which the catch turns into a failure.
                    VolumeID[] bVolumeIds = (VolumeID[])bSubResults[0].getResults();
                    assertEquals("Several VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 1);
                    // The ID is recorded before the pool check, so the volume is in
                    // cCreatedVolumes even when the pool assertion then fails.
                    cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                    assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPool );
                }
            }  
            catch(Exception e) {
                // Any exception fails the test, here and in the tests below.
                fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }  
        }
    }
    
    /**
     * Same flow as testCreateVolumesForEachDevice, but at THOROUGH level only and with a name from
     * TestUtilities.randomString for each volume.
     */
    public void testCreateVolumesWithNamesForEachDevice(){
        System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesWithNamesForEachDevice ");   
        String mTestLevel = getTestLevel();
        if( mTestLevel.equals("THOROUGH")) {
            String mMethodName = "testCreateVolumesForEachDevice";
            String[] mDeviceType = cAllDeviceTypes;
            
            try {
                for(int i=0; i<mDeviceType.length; i++) { 
                    String mPool = getPools(mDeviceType[i])[0];
                    long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPool);
                    
                    String mVolumeName = TestUtilities.randomString();
                    // The one-element names array lines up with the single size and pool.
                    TPCAsyncResult mResult = cDMService.createStorageVolumes(new long[]{bSupportedSize[0]}, new String[] {mPool}, new String[]{mVolumeName}, null);       
                    mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, mDeviceType[i]);
                    System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesWithNamesForEachDevice:results = "+mResult.toString());
    
                    TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, mDeviceType[i], 1);
                    VolumeID[] bVolumeIds = (VolumeID[])bSubResults[0].getResults();
                    assertEquals("Several VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 1);
                    cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                    assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPool );
                    // Passes only when the storage volume ID returned equals the requested name.
                    assertEquals("Unexpected Name returned", bVolumeIds[0].getStorageVolumeID(), mVolumeName);
                }  
            }  
            catch(TPCServerException e) {
                // Service errors get their own message prefix; every other Exception falls through
                // to the next handler.
                fail("TPCServerException in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
            catch (Exception e) {
                fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
        }
    }
    
    /**
     * For each device type, creates one volume on each pool listed for RAID-level tests, with a
     * separate request and job per pool.
     */
    public void testCreateVolumesForDifferentRaidLevels(){      
        System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForDifferentRaidLevels ");
        String mTestLevel = getTestLevel();
        if( mTestLevel.equals("REGRESSION") || mTestLevel.equals("THOROUGH")) {
            
            String mMethodName = "testCreateVolumesForDifferentRaidLevels";
            String[] mDeviceType = cAllDeviceTypes;
            
            try {
                for(int i=0; i<mDeviceType.length; i++) { 
                    String[] mPools = getPoolsDifferentRAIDLevels(mDeviceType[i]);
                    // Needs at least two pools per type in the properties; a missing key yields
                    // length 0 and fails here.
                    assertTrue("This test requires at least two different RAID levels", mPools.length > 1);
                    for(int j=0; j<mPools.length; j++) {
                        long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPools[j]);
                        // Each request carries a single size and pool, so each job is expected to
                        // yield a single sub-job.
                        TPCAsyncResult mResult = cDMService.createStorageVolumes(new long[]{bSupportedSize[0]}, new String[] {mPools[j]}, null, null);
                        mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, mDeviceType[i]);
                       
                        TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, mDeviceType[i], 1);
                        VolumeID[] bVolumeIds = (VolumeID[])bSubResults[0].getResults();
                        assertEquals("Several VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 1);
                        cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                        assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPools[j]);  
                    } 
                }            
            } 
            catch(TPCServerException e) {
                fail("TPCServerException in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }  
            catch (Exception e) {
                fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
        }
    }
    
    /**
     * Sends one request per device type that covers all of that type's pools, and expects one
     * sub-job per pool.
     */
    public void testCreateVolumesOnSeveralPoolsForEachDevice(){      
        System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesOnSeveralPoolsForEachDevice ");
        String mTestLevel = getTestLevel();
        if( mTestLevel.equals("THOROUGH")) {
            String mMethodName = "testCreateVolumesOnSeveralPoolsForEachDevice";
            String[] mDeviceType = cAllDeviceTypes;
            
            try {
                for(int i=0; i<mDeviceType.length; i++) {
                    // Every pool of the type is used here, not just the first.
                    String[] mPools = getPools(mDeviceType[i]);
                    assertTrue("This test requires at least two pools per device", mPools.length > 1);

                    // Sizes are gathered first so that one request covers every pool of the type,
                    // with bNewVolumeSizes[j] paired to mPools[j]. Example: pools p1 and p2 whose
                    // ranges start at 100 and 200 give sizes {100,200}.
                    long[] bNewVolumeSizes = new long[mPools.length];
                    for(int j=0; j<mPools.length; j++) {
                        long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPools[j]);
                        bNewVolumeSizes[j] = bSupportedSize[0];
                    }
                    // One call carries all the pools; the sub-job check below is given
                    // mPools.length as its count.
                    TPCAsyncResult mResult = cDMService.createStorageVolumes(bNewVolumeSizes, mPools, null, null);
                    mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, mDeviceType[i]);
                      
                    
                    TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, mDeviceType[i], mPools.length);
                    // Sub-result j is compared with mPools[j], so the sub-jobs must come back in
                    // pool order.
                    for(int j=0; j<bSubResults.length; j++) {
                        VolumeID[] bVolumeIds = (VolumeID[])bSubResults[j].getResults();
                        assertEquals("Several VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 1);
                        cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                        assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPools[j]);  
                    }  
                }  
            }
            catch(TPCServerException e) {
                fail("TPCServerException in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }  
            catch (Exception e) {
                fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
        }
  }
    /**
     * Same shape as the several-pools test, but it draws its pools from
     * getPoolsFromDifferentSubsystemsOfSameType.
     */
    public void testCreateVolumesOnSeveralDevicesForEachDeviceType(){      
      System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesOnSeveralDevicesForEachDeviceType ");
      String mTestLevel = getTestLevel();
      if( mTestLevel.equals("THOROUGH")) {
          String mMethodName = "testCreateVolumesOnSeveralDevicesForEachDeviceType";
          String[] mDeviceType = cAllDeviceTypes; 
          
          try {
              for(int i=0; i<mDeviceType.length; i++) {
                  String[] mPools = getPoolsFromDifferentSubsystemsOfSameType(mDeviceType[i]);
                  assertTrue("This test requires at least two pools from two devices of the same type", mPools.length > 1);

                  // As in the several-pools test, bNewVolumeSizes[j] is the first range value for
                  // mPools[j].
                  long[] bNewVolumeSizes = new long[mPools.length];
                  for(int j=0; j<mPools.length; j++) {
                      long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPools[j]);
                      bNewVolumeSizes[j] = bSupportedSize[0];
                  }
                  TPCAsyncResult mResult = cDMService.createStorageVolumes(bNewVolumeSizes, mPools, null, null);
                  mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, mDeviceType[i]);
                    
                  
                  // One sub-job is expected per pool, as each pool is on its own device; the loop
                  // below matches sub-job j to mPools[j], so the order of the sub-results
                  // must follow the order of the pools.
                  TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, mDeviceType[i], mPools.length);
                  for(int j=0; j<bSubResults.length; j++) {
                      VolumeID[] bVolumeIds = (VolumeID[])bSubResults[j].getResults();
                      assertEquals("Several VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 1);
                      cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                      assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPools[j]);  
                  }  
              }  
          }
          catch(TPCServerException e) {
              fail("TPCServerException in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
          }  
          catch (Exception e) {
              fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
          }
      }
  }
    
    /**
     * Builds a single request holding one volume per device type, each on the first pool of its
     * type, so that one job spans mixed devices.
     */
    public void testCreateVolumesOnDifferentDevices(){      
        System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesOnDifferentDevices ");
        String mTestLevel = getTestLevel();
        if( mTestLevel.equals("THOROUGH")) {
            String mMethodName = "testCreateVolumesOnDifferentDevices";
            String[] mDeviceType = cAllDeviceTypes;
            ArrayList mSubsystems = new ArrayList();
            
            try {
                for(int i=0; i<mDeviceType.length; i++) {                  
                    // Only the first subsystem of each type is taken; an empty result throws and
                    // fails the test.
                    String mSubsystem = getSubsystems(mDeviceType[i])[0];
                    mSubsystems.add(mSubsystem); 
                }
                // mSubsystems gains one entry per loop pass, so its size equals the type count
                // whenever that loop finishes.
                assertEquals("This test requires at device of each type",mSubsystems.size(),mDeviceType.length);

                String[] mPools = new String[mSubsystems.size()];
                for(int j=0; j<mSubsystems.size(); j++) {
                    // Each slot takes the first pool of the device type at the same index, so the
                    // entries name pools on different devices.
                    mPools[j] = getPools(mDeviceType[j])[0];
                }
            
                // Example: three device types give three pools and three sizes, all submitted
                // together in one call.
                long[] bNewVolumeSizes = new long[mPools.length];
                for(int j=0; j<mPools.length; j++) {
                    long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPools[j]);
                    bNewVolumeSizes[j] = bSupportedSize[0];
                }
                TPCAsyncResult mResult = cDMService.createStorageVolumes(bNewVolumeSizes, mPools, null, null);
                // The string "mixed devices" takes the place of a device type in the helper's
                // arguments, because the request spans every type.
                mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, "mixed devices");
                  
                
                // One sub-job is expected for each pool across mixed devices.
                TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, "mixed devices", mPools.length);
                // Sub-result j is matched to mPools[j], which is the first pool of mDeviceType[j].
                for(int j=0; j<bSubResults.length; j++) {
                    VolumeID[] bVolumeIds = (VolumeID[])bSubResults[j].getResults();
                    assertEquals("Several VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 1);
                    cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                    assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPools[j]);  
                }   
            }  
            catch(TPCServerException e) {
                fail("TPCServerException in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }  
            catch (Exception e) {
                fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
        }
    }

    /**
     * Creates two volumes in the same first pool of each DS type with one request, at REGRESSION
     * or THOROUGH level.
     */
    public void testCreateVolumesForDS(){
        System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesForDS ");
        String mTestLevel = getTestLevel();
        if( mTestLevel.equals("REGRESSION") || mTestLevel.equals("THOROUGH")) {
            String mMethodName = "testCreateVolumesForDS";
            String[] mDeviceType = cDeviceTypeDS;
            try {
                for(int i=0; i<mDeviceType.length; i++) { 
                    String mPool = getPools(mDeviceType[i])[0];
            
                    long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPool);
       
                    // Both slots repeat the pool and its first range value, so the request asks
                    // for two equal-size volumes in one pool.
                    TPCAsyncResult mResult = cDMService.createStorageVolumes(new long[]{bSupportedSize[0],bSupportedSize[0]}, new String[] {mPool,mPool}, null, null);
                    mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, mDeviceType[i]);
                    // One sub-job runs per subsystem, so the one sub-result carries both VolumeIDs.
                    TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, mDeviceType[i], 1);
                   
                    for(int j=0; j<bSubResults.length; j++) {
                        VolumeID[] bVolumeIds = (VolumeID[])bSubResults[j].getResults();
                        // Exactly two IDs are expected; the pool check below reads the first one.
                        assertEquals("Unexpected number of VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 2);
                        cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                        assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPool );
                    }
                }  
            }   
            catch(TPCServerException e) {
                fail("TPCServerException in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
            catch (Exception e) {
                fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
        }
    }
    
    /**
     * Named variant of testCreateVolumesForDS at THOROUGH level only; the two names come from
     * TestUtilities.randomString.
     */
    public void testCreateVolumesWithNamesForDS(){
        System.out.println("StorageConfigurationCreateVolumesTest::testCreateVolumesWithNamesForDS ");
        String mTestLevel = getTestLevel();
        if( mTestLevel.equals("THOROUGH")) {
            String mMethodName = "testCreateVolumesWithNamesForDS";
            String[] mDeviceType = cDeviceTypeDS;
            try {
                for(int i=0; i<mDeviceType.length; i++) { 
                    String mPool = getPools(mDeviceType[i])[0];
            
                    long[] bSupportedSize = cDMService.getDefaultSupportedVolumeSizeRange(mPool);
       
                    // mVolumeNames[k] pairs with size slot k and pool slot k in the request.
                    String[] mVolumeNames = new String[]{TestUtilities.randomString(), TestUtilities.randomString()};
                    TPCAsyncResult mResult = cDMService.createStorageVolumes(new long[]{bSupportedSize[0],bSupportedSize[0]}, new String[] {mPool,mPool}, 
                            mVolumeNames, null);
                    mResult = TestUtilities.checkAsyncMethodForSuccessfulCompletion(mResult, mMethodName, mDeviceType[i]);
                    // As in testCreateVolumesForDS, one sub-result is expected to carry both
                    // volumes.
                    TPCAsyncResult[] bSubResults = TestUtilities.checkSubJobResultsForSuccess(mResult, mMethodName, mDeviceType[i], 1);
                   
                    for(int j=0; j<bSubResults.length; j++) {
                        VolumeID[] bVolumeIds = (VolumeID[])bSubResults[j].getResults();
                        assertEquals("Unexpected number of VolumeIds in SubJob:"+mMethodName+", Device "+mDeviceType+":", bVolumeIds.length, 2);
                        cCreatedVolumes.add(bVolumeIds[0].getStorageVolumeID());
                        assertEquals("Unexpected Pool returned in ",bVolumeIds[0].getStoragePoolID(), mPool );
                        // Only the first name is compared, against the first returned ID, so the
                        // check relies on IDs coming back in request order.
                        assertEquals("Unexpected Name returned", bVolumeIds[0].getStorageVolumeID(), mVolumeNames[0]);
                        
                    }
                }  
            }   
            catch(TPCServerException e) {
                fail("TPCServerException in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
            catch (Exception e) {
                fail("Exception in "+mMethodName+", Device "+mDeviceType+":"+e.toString());
            }
        }
    }


}
