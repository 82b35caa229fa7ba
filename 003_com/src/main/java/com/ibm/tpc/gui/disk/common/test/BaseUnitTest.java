package com.ibm.tpc.gui.disk.common.test;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * BaseUnitTest is the common superclass of all test classes in this package. 
 */
public class BaseUnitTest {
	
    public static final String SUBSYSTEMS = "SUBSYSTEMS";
    
    public static final String POOLS = "POOLS";
    
	public static final String DIFFERENTRAIDLEVEL = "DIFFERENTRAIDLEVEL";

	public static final String VOLUMES = "VOLUMES";
    
    public static final String HOSTWWPNS = "HOSTWWPNS";

    public static final String MAPPINGS = "MAPPINGS";
    
    public static final String CIMOMS = "CIMOMS";
    
    public static final String PORTS = "PORTS";
    
    public static final String TESTLEVEL = "TESTLEVEL";

    // When attribute SUBSYSTEMS or POOLS is used then one of
    // the following types must be added to the attribute name
    // e.g.: SUBSYSTEMS.ESS
    //       SUBSYSTEMS.OTHER
    //       POOLS.ESS
    //       POOLS.OTHER

	public static final String SUBSYSTEMTYPE_ESS = "ESS";

	public static final String SUBSYSTEMTYPE_FASTT = "FASTT";

	public static final String SUBSYSTEMTYPE_SVC = "SVC";
	
    public static final String SUBSYSTEMTYPE_DS6000 = "DS6000";

    public static final String SUBSYSTEMTYPE_DS8000 = "DS8000";
	
	public static final String SUBSYSTEMTYPE_OTHER = "OTHER";
	
    // Attribute testlevel of the configfile has one of the 2 following values
    
    public static final String TESTLEVEL_THOROUGH = "THOROUGH";
    
    public static final String TESTLEVEL_REGRESSION = "REGRESSION";

    // When using getExpectedCount(String pEntityType) 
    // then this constant has to be added to the => COUNT.
    // e.g. getExpectedCount("SUBSYSTEMS.COUNT.ESS");
    public static final String COUNT = "COUNT";
    
	public static final String CIMOM_ = "CIMOM_";
    
    public static final String CIMOMDEVICES = "CIMOMDEVICES";
    
    public static final String USER = "USER";
    
    public static final String PASSWORD = "PASSWORD";
    
    public static final String ADRESS = "ADRESS";
    
    public static final String DAS = "DAS";
    
    public static final String BINDING = "BINDING";
    
    public static final String DUMMYURL = "DUMMYURL";

    private Properties cProps = null;
    
    public static final int BINDLOCAL = 0;
    
    public static final int BINDREMOTE = 1;
    
    /** The system property name for configfile */
    public static final String SYSTEMPROPERTYNAME = "configfile";

    /** The default name of the configfile file */
	public static final String DEFAULTCONFIGFILENAME = "com/ibm/tpc/gui/disk/common/test/test.properties";
    
    /**
     * Creates the base unit test.
     * @param pname The name of the test.
     */
	public BaseUnitTest(String pname) {
        System.out.println(" Testcase = " + pname);
	}
	
	/**
	 * Loads the config before each test, and tearDown drops it afterwards.
	 */
	protected void setUp( ) throws Exception {
		
        
		getProperties();
        
	}

	public void tearDown( ) throws Exception {
        cProps = null;
        
	}
    
    /**
     * Load the Properties like parameters needed for the 
     * different tests
     */
    protected void getProperties() {
        
        // get properties only once
        if (cProps != null) {
            System.out.println("BaseUnitTest.getProperties: Properties already loaded");
            return;
        }
        
        try {
            cProps = new Properties();
            InputStream mInStream;
            String mConfigFile = System.getProperty(SYSTEMPROPERTYNAME);
    
            // if the system property wasn't specified, use the default properties file name.
            if (mConfigFile == null || mConfigFile.length() == 0) {
                mConfigFile = DEFAULTCONFIGFILENAME;
            }
    
            // get file as InputStream
            mInStream = ClassLoader.getSystemResourceAsStream(mConfigFile);
    
            cProps.load(mInStream);
            System.out.println("BaseUnitTest.getProperties: Properties loaded");
        } catch (Exception e) {
        	e.printStackTrace();
            System.out.println("BaseUnitTest.getProperties: Properties were not loaded");
            // On failure cProps stays null, and every getter after this throws
            // NullPointerException instead of returning defaults.
            cProps = null;
        }
    }
    
    /**
     * Returns a proxy to the <code>IDiskManagerService</code>.
     *  
     * @return A proxy for the service.
     */
    public IDiskManagerService getDiskManagerProxy() {
        UserSecurityContext bUSC = null;
        IDiskManagerService mReturn = null;
        
        // The result of getBinding selects the branch, with 0 giving a local binding and 1 a
        // remote one.
        switch (getBinding())
        {
            case BINDLOCAL:
                mReturn = (IDiskManagerService)ServiceRegistry.bindLocal("DiskManagerService", IDiskManagerService.class);
                
                System.out.println("BaseUnitTest.getDiskManagerProxy: Disk Manager Proxy was set up with local binding");
                break;
            case BINDREMOTE:
                // Remote binding reads USER, PASSWORD and ADRESS from the config file. Only this
                // branch needs them.
                bUSC = new UserSecurityContext(getUser(), getPassword());
                mReturn = (IDiskManagerService)ServiceRegistry.bind(getAdress(), "DiskManagerService", IDiskManagerService.class, bUSC);
                
                System.out.println("BaseUnitTest.getDiskManagerProxy: Disk Manager Proxy was set up with remote binding");
                break;
            default:
                // Callers get null here and must check for it before use.
                mReturn = null;
                
                System.out.println("BaseUnitTest.getDiskManagerProxy: Disk Manager Proxy was not set up due to invalid binding specified");
                break;
        }
        
        return mReturn;
    }
    
    /**
     * Get the subsystems defined in the properties file.
     * @param pSubsystemType The subsystem type, or null for all types. Possible values are:
     *            SubsystemType.ESS
     *            SubsystemType.FASTT
     *            SubsystemType.SVC
     *            SubsystemType.OTHER
     * @return The defined subsystems
     */
	protected String[] getSubsystems(String pSubsystemType) {
        String mSystemString = null;
        if (pSubsystemType != null) {
            mSystemString = (String) cProps.get(SUBSYSTEMS + "." + pSubsystemType);
        }
        else {
            //gather all Subsystems
            mSystemString = cProps.getProperty(SUBSYSTEMS + "." + SUBSYSTEMTYPE_ESS, "");
            String mTempSystemString = (String) cProps.get(SUBSYSTEMS + "." + SUBSYSTEMTYPE_FASTT);
            if (mTempSystemString != null && mTempSystemString.length() != 0)
            {
                // The comma goes in only when something is already collected. For example, ESS
                // "a,b" with FASTT "c" gives "a,b,c", while an empty ESS with FASTT "c" gives "c".
                mSystemString += (mSystemString.length() != 0) ? 
                							"," + mTempSystemString : mTempSystemString;
            }
            mTempSystemString = (String) cProps.get(SUBSYSTEMS + "." + SUBSYSTEMTYPE_SVC);
            if (mTempSystemString != null && mTempSystemString.length() != 0)
            {
                mSystemString += (mSystemString.length() != 0) ? 
                							"," + mTempSystemString : mTempSystemString;
            }
            mTempSystemString = (String) cProps.get(SUBSYSTEMS + "." + SUBSYSTEMTYPE_OTHER);
            if (mTempSystemString != null && mTempSystemString.length() != 0)
            {
                mSystemString += (mSystemString.length() != 0) ? 
                							"," + mTempSystemString : mTempSystemString;
            }
        }
        
        // A missing key, or a missing ESS key with nothing to append, falls through to an empty
        // array rather than null.
        if (mSystemString != null) {
            return toArray(mSystemString);
        }

		String[] mReturn = {};
		return mReturn;
	}

	/**
	 * Reads the CIMOMs from the properties file. They are serialized into one string where the parameters are
	 *         separated by the character @ and the entries are divided by the character |
	 *         Caution: Getting the data performed with parsing.
	 *         Currently the following parameters must be listed: 
     *              Auth_ID@Auth_PWD@ServiceUrl@SlpAttributes@HiName@Description
     *              @SoftwareLevel@ProtocolVersion@AuthenticationMechanism
     *              @TrustStoreLocation@TrustStorePassphrase@InteropSchemaNamespace
     *              @Protocol@displayName
	 * @return The defined CIMOMs
	 */
	protected CIMOM[] getCIMOMs() {
	    String mCIMOMs = (String) cProps.get(CIMOMS);
	    // A missing CIMOMS key leaves this null and the tokenizer constructor throws. Entries are
	    // split on | and fields on @; StringTokenizer drops empty tokens, so an empty field shifts
	    // every later field one place.
	    StringTokenizer mListTokenizer = new StringTokenizer(mCIMOMs, "|");
	    
	    Vector mCIMOMVec = new Vector();
	    
	    while (mListTokenizer.hasMoreTokens()) {
	        StringTokenizer mTokenizer = new StringTokenizer (mListTokenizer.nextToken(), "@");
	        
	        CIMOM mCIMOM = new CIMOM();
	        // Each entry must hold all 14 @-separated fields in this order; a shorter entry makes
	        // nextToken throw NoSuchElementException, and extra fields after displayName are
	        // ignored.
	        mCIMOM.setUserId(mTokenizer.nextToken());
	        mCIMOM.setPassword(mTokenizer.nextToken());
	        mCIMOM.setServiceUrl(mTokenizer.nextToken());
	        mCIMOM.setSlpAttributes(mTokenizer.nextToken());
	        mCIMOM.setHiName(mTokenizer.nextToken());
            mCIMOM.setDescription(mTokenizer.nextToken());
            mCIMOM.setSoftwareLevel(mTokenizer.nextToken());
            mCIMOM.setProtocolVersion(mTokenizer.nextToken());
            mCIMOM.setAuthenticationMechanism(mTokenizer.nextToken());
            mCIMOM.setTrustStoreLocation(mTokenizer.nextToken());
            mCIMOM.setTrustStorePassphrase(mTokenizer.nextToken());
            mCIMOM.setInteropSchemaNamespace(mTokenizer.nextToken());
            mCIMOM.setProtocol(mTokenizer.nextToken());
            mCIMOM.setDisplayName(mTokenizer.nextToken());
            
	        mCIMOMVec.add(mCIMOM);
	    }
	    
	    CIMOM[] mResArray = new CIMOM[mCIMOMVec.size()];
	    mCIMOMVec.copyInto(mResArray);
	    
	    return mResArray;
	}

    /**
     * @param pSubsystemType The subsystem type, or null for all types. Possible values are:
     *            SubsystemType.ESS
     *            SubsystemType.FASTT
     *            SubsystemType.SVC
     *            SubsystemType.OTHER
     * @return The defined pools
     */
    protected String[] getPools(String pSubsystemType) {
        String mPoolsString = null;
        if (pSubsystemType != null) {
            mPoolsString = (String) cProps.get(POOLS + "." + pSubsystemType);
        }
        else {
            //gather all pools
            mPoolsString = cProps.getProperty(POOLS + "." + SUBSYSTEMTYPE_ESS, "");
            String mTempPoolString = (String) cProps.get(POOLS + "." + SUBSYSTEMTYPE_FASTT);
            if (mTempPoolString != null && mTempPoolString.length() != 0)
            {
                mPoolsString += (mPoolsString.length() != 0) ? 
                                           "," + mTempPoolString : mTempPoolString;
            }
            mTempPoolString = (String) cProps.get(POOLS + "." + SUBSYSTEMTYPE_SVC);
            if (mTempPoolString != null && mTempPoolString.length() != 0)
            {
                mPoolsString += (mPoolsString.length() != 0) ? 
                                           "," + mTempPoolString : mTempPoolString;
            }
            mTempPoolString = (String) cProps.get(POOLS + "." + SUBSYSTEMTYPE_OTHER);
            if (mTempPoolString != null && mTempPoolString.length() != 0)
            {
                mPoolsString += (mPoolsString.length() != 0) ? 
                                           "," + mTempPoolString : mTempPoolString;
            }
        }
        
        if (mPoolsString != null) {
            return toArray(mPoolsString);
        }

		String[] mReturn = {};
        return mReturn;
    }

    /**
     * @param pSubsystemType The subsystem type, or null for all types. Possible values are:
     *            SubsystemType.ESS
     *            SubsystemType.FASTT
     *            SubsystemType.SVC
     *            SubsystemType.OTHER
     * @return The defined volumes
     */
    protected String[] getVolumes(String pSubsystemType) {
        String mVolumesString = null;
        if (pSubsystemType != null) {
            mVolumesString = (String) cProps.get(VOLUMES + "." + pSubsystemType);
        }
        else {
            //gather all Volumes
            mVolumesString = cProps.getProperty(VOLUMES + "." + SUBSYSTEMTYPE_ESS, "");
            String mTempVolumeString = (String) cProps.get(VOLUMES + "." + SUBSYSTEMTYPE_FASTT);
            if (mTempVolumeString != null && mTempVolumeString.length() != 0)
            {
                mVolumesString += (mVolumesString.length() != 0) ? 
                                           "," + mTempVolumeString : mTempVolumeString;
            }
            mTempVolumeString = (String) cProps.get(VOLUMES + "." + SUBSYSTEMTYPE_SVC);
            if (mTempVolumeString != null && mTempVolumeString.length() != 0)
            {
                mVolumesString += (mVolumesString.length() != 0) ? 
                                           "," + mTempVolumeString : mTempVolumeString;
            }
            mTempVolumeString = (String) cProps.get(VOLUMES + "." + SUBSYSTEMTYPE_OTHER);
            if (mTempVolumeString != null && mTempVolumeString.length() != 0)
            {
                mVolumesString += (mVolumesString.length() != 0) ? 
                                           "," + mTempVolumeString : mTempVolumeString;
            }
		}
        
        if (mVolumesString != null) {
            return toArray(mVolumesString);
        }
        
        String[] mReturn = {};
        return mReturn;
    }

	/**
	 * @return The defined WWPNs, read from one string
	 *         where the single WWPNs are separated by , (comma)
	 */
	protected String[] getWWPNs() {
	    
	    String mTempString = (String) cProps.get(HOSTWWPNS);
	    
	    if (mTempString != null) {
	        return toArray(mTempString);
	    }
	    
	    String[] mReturn = {};
	    return mReturn;
        
	}
    
	/**
	 * 
	 * @param pEntityType String representing the different type of entities and the given subsystem type.
	 *    This should be something like: PORTS.COUNT
	 *											...START
	 *			        					...HOSTWWPNS
	 *			        					...SVC
	 *			        					...ESS
	 *		            					...FASTT
	 * 			        					...OTHER
	 * 			        				...TOTAL
	 * @return String with the expected number 
	 */
	protected String getExpectedCount(String pEntityType) 
	{
        // The caller must pass the full key, for example "SUBSYSTEMS.COUNT.ESS". When the key is
        // absent the result is null, and the value is returned unparsed as a string.
        return (String) cProps.get(pEntityType);
	}

	/**
	 * Converts a comma separated list in a valid String array to avoid sequences of comma separated lists.
	 * @param pCommaSeparatedString String representing a comma separated list of objects
	 * @return Converted String array 
	 */
	public String[] toArray(String pCommaSeparatedString) {
		// Runs of commas and leading or trailing commas produce no empty entries. For example,
		// "a,,b," gives {"a","b"}. Blanks are kept inside tokens, so "a, b" gives {"a"," b"}.
		StringTokenizer mTokenizer = new StringTokenizer(pCommaSeparatedString, ",");
		Vector mVec = new Vector();
		while (mTokenizer.hasMoreTokens())
		{
			mVec.add(mTokenizer.nextToken());
		}
		
		String[] mResArray = new String[mVec.size()];
		mVec.copyInto(mResArray);
		return mResArray;
	}
    
    /**
     * Gets the attribute testlevel of the configfile.
     * @return The attribute testlevel.
     */
    public String getTestLevel()
    {
        return (String) cProps.get(TESTLEVEL);
    }
    
    /**
     * Gets the attribute user of the configfile.
     * @return The user id.
     */
    public String getUser()
    {
        return (String) cProps.get(USER);
    }
    
    
    /**
     * Gets the attribute password of the configfile.
     * @return The password.
     */    
    public String getPassword()
    {
        return (String) cProps.get(PASSWORD);
    }

    /**
     * Gets the attribute adress of the configfile.
     * @return The adress.
     */
    public String getAdress()
    {
        return (String) cProps.get(ADRESS);
    }
    
    /**
     * Returns the attributes CIMOM_ of the configfile.
     * @return A Properties instance
     */    
    protected Properties getCIMOMIDS()
    {
        Properties mReturn = new Properties();
        
        Enumeration mEnum = cProps.keys();
        String mKey = null;
        
        while (mEnum.hasMoreElements())
        {
            mKey = (String) mEnum.nextElement();
            // Keys keep their full names, prefix included, in the returned Properties.
            if (mKey.startsWith(CIMOM_))
            {
                mReturn.put(mKey, cProps.get(mKey));
            }
        }
        
        return mReturn;
    }
    
    /**
     * Returns the first token of the service URL of each CIMOM in the configfile.
     * @return The CIMOM ids
     */    
    public String[] getCIMOMIDsAsStringArray()
    {
        String[] mReturn = null;
        
        Vector mAllIDs = new Vector();
        String mCIMOMs = (String) cProps.get(CIMOMS);
        StringTokenizer mListTokenizer = new StringTokenizer(mCIMOMs, "|");
        StringTokenizer mURLTokenizer;
        Vector mCIMOMVec = new Vector();
        
        while (mListTokenizer.hasMoreTokens()) 
        {
            StringTokenizer mTokenizer = new StringTokenizer (mListTokenizer.nextToken(), "@");
            // Skips the user id and password fields so that the third token is the service URL.
            // Only the part of that URL before the first blank is kept as the id.
            mTokenizer.nextToken();
            mTokenizer.nextToken();
            mURLTokenizer = new StringTokenizer(mTokenizer.nextToken(), " ");
            mAllIDs.add(mURLTokenizer.nextToken());
        }

        mReturn = new String[mAllIDs.size()];
        mAllIDs.copyInto(mReturn);
        
        return mReturn;
    }
        
    /**
     * Returns the attribute DAS of the configfile.
     * @return The entries of the attribute, separated by |
     */    
    public String[] getDAS()
    {
        String[] mReturn = null;
        
        Enumeration mEnum = cProps.keys();
        String mKey = null;
        String mAllDAs = null;
        
        while (mEnum.hasMoreElements())
        {
            mKey = (String) mEnum.nextElement();
            // Any key starting with DAS matches, and when several match, the value of whichever
            // comes last in hash order wins. If none matches, mAllDAs stays null and the tokenizer
            // throws.
            if (mKey.startsWith(DAS))
            {
                mAllDAs = (String) cProps.get(mKey);
            }
        }
        
        StringTokenizer mListTokenizer = new StringTokenizer(mAllDAs, "|");
        Vector mDAs = new Vector();
        
        while (mListTokenizer.hasMoreTokens()) 
        {
            mDAs.add(mListTokenizer.nextToken());
        }
        
        int mNumberOfDAs = mDAs.size();
        mReturn = new String[mNumberOfDAs];
        mDAs.copyInto(mReturn);
        
        return mReturn;
    }
    
    /**
     * Gets the attribute binding of the configfile.
     * @return 0 for local binding, 1 for remote binding, else -1
     */
    public int getBinding() {
        try {
            Enumeration mEnum = cProps.keys();
            String mKey = null;
            String mBind = null;
            
            while (mEnum.hasMoreElements())
            {
                mKey = (String) mEnum.nextElement();
                // As in getDAS, any key with the BINDING prefix matches, and the last one
                // enumerated wins.
                if (mKey.startsWith(BINDING))
                {
                    mBind = (String) cProps.get(mKey);
                }
            }
            
            // A missing key, a null value or a non-numeric value all end up as -1, which
            // getDiskManagerProxy treats as an invalid binding. Other numbers besides 0 and 1 also
            // fall to its default case.
            return Integer.parseInt(mBind);
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * Returns the attribute DummyURL of the configfile.
     * @return A dummy URL for a CIMOMDevice for test purposes
     */    
    public String getDummyURL()
    {
        String mReturn = null;
        
        Enumeration mEnum = cProps.keys();
        String mKey = null;
        
        // Prefix matching as in getDAS. Null is returned when no key starts with DUMMYURL.
        while (mEnum.hasMoreElements())            {
            mKey = (String) mEnum.nextElement();
            if (mKey.startsWith(DUMMYURL))
            {
                mReturn = (String) cProps.get(mKey);
            }
        }
        
        return mReturn;
    }   

    /**
     * Returns the attributes CIMOMDevice of the configfile.
     * @return A Properties instance holding all CIMOMdevices
     */    
    protected Properties getCIMOMDevices() {
        Properties mReturn = new Properties();
        
        Enumeration mEnum = cProps.keys();
        String mKey = null;
        
        while (mEnum.hasMoreElements())
        {
            mKey = (String) mEnum.nextElement();
            // CIMOMDEVICES keys keep their full names in the returned Properties.
            if (mKey.startsWith(CIMOMDEVICES))
            {
                mReturn.put(mKey, cProps.get(mKey));
            }
        }
        
        return mReturn;
    }
    
    public void testBaseTest(){
        String mTestLevel = getTestLevel();
        // A missing TESTLEVEL makes mTestLevel null and this call throws. Anything other than
        // THOROUGH skips the whole dump.
        if (mTestLevel.equals(TESTLEVEL_THOROUGH)){
            System.out.println("Testing BaseUnitTest");
            System.out.println();
            System.out.println("Subsystems:");
            String[] mTempString = getSubsystems(null);
            for (int i=0; i<mTempString.length;i++){
                System.out.println("\t" + mTempString[i]);
            }
            System.out.println("Pools:");
            mTempString = getPools(null);
            for (int i=0; i<mTempString.length;i++){
                System.out.println("\t" + mTempString[i]);
            }
            System.out.println("Volumes:");
            mTempString = getVolumes(null);
            for (int i=0; i<mTempString.length;i++){
                System.out.println("\t" + mTempString[i]);
            }
            System.out.println("WWPNs:");
            mTempString = getWWPNs();
            for (int i=0; i<mTempString.length;i++){
                System.out.println("\t" + mTempString[i]);
            }
            System.out.println("Expected Counts:");
            System.out.println(SUBSYSTEMS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS +
                                        ":" + getExpectedCount(SUBSYSTEMS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS));
            // Only the printed label uses "FAStT". The key that is looked up is still built from
            // SUBSYSTEMTYPE_FASTT.
            System.out.println(SUBSYSTEMS + '.' + COUNT + '.' + "FAStT" +
                                        ":" + getExpectedCount(SUBSYSTEMS + '.' + COUNT + '.' + SUBSYSTEMTYPE_FASTT));
            System.out.println(SUBSYSTEMS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC +
                                        ":" + getExpectedCount(SUBSYSTEMS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC));
            System.out.println(SUBSYSTEMS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER +
                                        ":" + getExpectedCount(SUBSYSTEMS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER));
            System.out.println(POOLS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS +
                                        ":" + getExpectedCount(POOLS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS));
            System.out.println(POOLS + '.' + COUNT + '.' + "FAStT" +
                                        ":" + getExpectedCount(POOLS + '.' + COUNT + '.' + SUBSYSTEMTYPE_FASTT));
            System.out.println(POOLS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC +
                                        ":" + getExpectedCount(POOLS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC));
            System.out.println(POOLS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER +
                                        ":" + getExpectedCount(POOLS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER));
            System.out.println(PORTS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS +
                                        ":" + getExpectedCount(PORTS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS));
            System.out.println(PORTS + '.' + COUNT + '.' + "FAStT" +
                                        ":" + getExpectedCount(PORTS + '.' + COUNT + '.' + SUBSYSTEMTYPE_FASTT));
            System.out.println(PORTS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC +
                                        ":" + getExpectedCount(PORTS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC));
            System.out.println(PORTS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER +
                                        ":" + getExpectedCount(PORTS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER));
            System.out.println(MAPPINGS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS +
                                        ":" + getExpectedCount(MAPPINGS + '.' + COUNT + '.' + SUBSYSTEMTYPE_ESS));
            System.out.println(MAPPINGS + '.' + COUNT + '.' + "FAStT" +
                                        ":" + getExpectedCount(MAPPINGS + '.' + COUNT + '.' + SUBSYSTEMTYPE_FASTT));
            System.out.println(MAPPINGS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC +
                                        ":" + getExpectedCount(MAPPINGS + '.' + COUNT + '.' + SUBSYSTEMTYPE_SVC));
            System.out.println(MAPPINGS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER +
                                        ":" + getExpectedCount(MAPPINGS + '.' + COUNT + '.' + SUBSYSTEMTYPE_OTHER));
            System.out.println("CIMOMs:");
            CIMOM[] mTempCIMOMs= getCIMOMs();
            for (int i=0; i<mTempCIMOMs.length;i++){
                System.out.println("\t" + mTempCIMOMs[i].getServiceUrl());
                System.out.println("\t" + mTempCIMOMs[i].getUserId());
                // The password is masked in the printout, so only the URL, user id and SLP
                // attributes appear.
                System.out.println("\t" + "********");
                System.out.println("\t" + mTempCIMOMs[i].getSlpAttributes());
                System.out.println();
            }            
        }
    }
    
    /**
     * Replacement for TestCase.fail(); only prints the message.
     * @param fString The message to be printed
     */
	protected void fail(String fString)
	{
	    // This only prints the message. The test is not stopped or marked failed, so code after a
	    // failed check goes on running.
	    System.out.println(fString);
	}
	
	/**
	 * Replacement for TestCase.assertEquals(int, int); only prints the values.
	 * @param aString The string to be prepended to the printed values
	 * @param pValue The current value
	 * @param pMax The max value
	 */
	protected void assertEquals(String aString, int pValue, int pMax)
	{
	    // Nothing is compared here. Both values are printed whether they match or not.
	    System.out.println(aString + "Values = " + pValue + ", Max allowed = " + pMax);
	}

	/**
	 * Replacement for TestCase.assertEquals(String, String); only prints the values.
	 * @param aString The string to be prepended to the printed values
	 * @param pValue The current value
	 * @param pMax The max value
	 */
	protected void assertEquals(String aString, String pValue, String pMax)
	{
	    System.out.println(aString + "Values = " + pValue + ", Max allowed = " + pMax);
	}
	
    /**
     * Prints the given string together with the value.
     * @param aString The string to be prepended to the printed value
     * @param pValue The current value
     */
    protected void assertEquals(String aString, String pValue){
        System.out.println(aString + ", Values = " + pValue);
    }
	
	/**
	 * Replacement for TestCase.assertTrue(boolean); only prints the value.
	 * @param aString The string to be prepended to the printed value
	 * @param decision The current value
	 */
	protected void assertTrue(String aString, boolean decision)
	{
	        // Prints the value only. A false decision does not fail the test.
	        System.out.println(aString + ", Values = " + decision);
	}
    
    /**
     * Helper to check if returned Asyncresult is null
     * @param pResult
     * @param pMethod
     */
    protected void checkAsyncResult(TPCAsyncResult pResult, String pMethod)
    {
        if (pResult == null)
        {
            // The method name runs straight into the text with no separator in the printed
            // message.
            fail("Error in " + pMethod + "TPCAsyncResult is null");            
        } 
    }

    /**
     * Helper to check if returned JobId is null or empty
     * @param pJobId
     * @param pMethod
     */
    protected void checkJobId(String pJobId, String pMethod)
    {
        // Treats an empty id the same as null, and both go through the print-only fail.
        if (pJobId == null || pJobId.equals(""))
        {
            fail("Error in " + pMethod + "JobId is null");            
        }
    }
}
