/*
 * Keeps one shared registry that binds mapper names, such as CIM class names, to capability
 * handlers. It resolves a request's SMI-S version, device model, instrumentation version and
 * dedicated values to one mapper class, then returns a cached instance of that class. At class
 * load the router registers the classes listed by MapperPackage and skips any that fail. Each
 * registration reads the mapper's static getRegistrationData() through reflection and binds its
 * names to a single handler. findMapper walks a chain of lookup names and then a fallback class,
 * and findVMMgrMapper matches on vendor, product and version; both share one instance cache keyed
 * by mapper class. Run as a program, the class scans the compiled package directory for
 * DBAttributeMapper subclasses and writes the MapperPackage source that lists them.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper.AbstractRegistrationData;
import com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper.CapabilityHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Datui Mapping Router (sometimes called factory).
 */
public class MapperRouter {

    //
    // Constant Declarations
    //

    /** Copyright declaration */
    public static final String COPYRIGHT = "\n"
        + "    Licensed Materials - Property of IBM\n"
        + "    5608-TPC\n"
        + "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
        + "    US Government Users Restricted Rights - Use, duplication or\n"
        + "    disclosure restricted by GSA ADP Schedule Contract with\n"
        + "    IBM Corp.\n";

    /** SMI-S 1.0.2 */
    public static final String SMIS102 = "1.0.2";
    /** SMI-S 1.0.3 */
    public static final String SMIS103 = "1.0.3";
    /** SMI-S 1.1.0 */
    public static final String SMIS11 = "1.1.0";
    /** SMI-S 1.2.0 */
    public static final String SMIS12 = "1.2.0";
    /** SMI-S 1.3.0 */
    public static final String SMIS13 = "1.3.0";

    /** Product 1750 */
    public static final String DEVICE_1750 = "1750";
    /** Product 2105 */
    public static final String DEVICE_2105 = "2105";
    /** Product 2107 */
    public static final String DEVICE_2107 = "2107";
    /** Product 2145 */
    public static final String DEVICE_2145 = "2145";
    /** Product 2076 */
    public static final String DEVICE_2076 = "2076";
    /** Product 3581 */
    public static final String DEVICE_3581 = "3581";
    /** Product 3582 */
    public static final String DEVICE_3582 = "3582";
    /** Product 3583 */
    public static final String DEVICE_3583 = "3583";
    /** Product 3584 */
    public static final String DEVICE_3584 = "3584";
    /** Product 3494 */
    public static final String DEVICE_3494 = "3494";
    /** All other Tape Libraries */
    public static final String DEVICE_GENERIC_TAPE_LIBRARY = "GENERIC_TAPE_LIBRARY";

    /** Product 2109 */
    public static final String DEVICE_2109 = "2109";
    /** Product VSP */
    public static final String DEVICE_VSP = "VSP";

    /** Agent 1.1 */
    public static final String AGENT_11 = "1.1";
    /** Agent 1.1.1 */
    public static final String AGENT_111 = "1.1.1";
    /** Agent 1.2*/
    public static final String AGENT_12 = "1.2";
    /** Agent 2.1*/
    public static final String AGENT_21 = "2.1";
    /** Agent 5.1*/
    public static final String AGENT_51 = "5.1";

    //
    // Class Variable Declarations
    //

    private Map<Class<? extends AbstractDBAttributeMapper>, AbstractDBAttributeMapper> htMapperInstances =
        new Hashtable<Class<? extends AbstractDBAttributeMapper>, AbstractDBAttributeMapper>();
    /**
     * Created during static initialization, before the static block below calls registerMappers on
     * it, so the instance maps already exist when registration starts.
     */
    private static MapperRouter stRouter =
        new MapperRouter();
    private static boolean stIsScanned = false;

    /**
     * Relative path of this package; scanPackage passes it to the system class loader as a
     * resource name to find the directory that holds the compiled classes.
     */
    private static String stPackageFileSep =
        "com" + File.separator +
        "ibm" + File.separator +
        "tpc" + File.separator +
        "infrastructure" + File.separator +
        "mapping";

    /**
     * This map maintains a mapping of mapper names (e.g. 'CIM_Volume') to
     * capability handler instances responsible for supporting this mapper.
     */
     private Map<String, CapabilityHandler> cMapperMap1 =
        new HashMap<String, CapabilityHandler>();

    static {
        // Runs when the class is first loaded, so every caller of getMapperRouter, main included,
        // sees mappers already registered from the current MapperPackage list.
        stRouter.registerMappers();
    }

    /**
     * Returns the single shared router; the constructor is private, so no other instance can be
     * built.
     */
    public static MapperRouter getMapperRouter() {
        return stRouter;
    }

    //
    // Class Constructor
    //

    private MapperRouter() {
    }

    /**
     * Drops every name-to-handler binding, after which findMapper and findVMMgrMapper return null
     * until mappers are registered again; instances already cached in htMapperInstances are kept.
     */
    public void clear() {
        synchronized(cMapperMap1) {
            cMapperMap1.clear();
        }
    }

    //
    // Public Methods
    //

    /**
     * This function is the main interface for the Mapper classes to the
     * parser and the synchronizer. It resolves to the given device and
     * instance version the best mapper version to handle the device.
     *
     * @param pCIMClassName    CIM Class Name
     * @param pSMISVersion     SMI-S Version
     * @param pDeviceModel     Device Model
     * @param pInstrumentationVersion Instrumentation Engine version
     * @param pDedicated      Dedicated
     * @param pOriginalCIMClass Indicate the CIM class of the instance if the CIM class
     * has a lookup table like "CIM_ComputerSystem".
     *
     * @returns A matching Mapper for the requests or null.
     */
    public DBAttributeMapper findMapper(String pCIMClassName, String pSMISVersion,
        String pDeviceModel, String pInstrumentationVersion, String pDedicated,
        String pOriginalCIMClass) {

        String DEDICATED_Storage = "3";
        String DEDICATED_Switch = "5";
        String DEDICATED_Block_Server = "15";
        String DEDICATED_Storage_Virtualizer = "21";
        String DEDICATED_Media_Library = "22";

        // Stays null when no dedicated value is given, which makes the Vector form of
        // retrieveMapper do a single lookup with a null DEDICATED criterion.
        Vector mDedicated = null;
        if (pDedicated != null)
            mDedicated = DBAttributeMapper.processArrayvalues(pDedicated);
        //Service requests.
        Class<? extends AbstractDBAttributeMapper> mMapper = null;

        int counter = 0;
        // Tries at most five class names: the given one, then each name that
        // DBTableMapper.getLookup derives from the previous one. The loop stops at the first match
        // or when the lookup yields null. For example, if X has no mapper and getLookup turns X
        // into Y, the second pass tries Y.
        while (mMapper == null && pCIMClassName != null && counter < 5) {
            counter++;
            mMapper = retrieveMapper(pCIMClassName, pSMISVersion, pDeviceModel,
                pInstrumentationVersion, mDedicated);
            pCIMClassName = DBTableMapper.getLookup(pCIMClassName, pDedicated);
        }
        // Falls back to the caller's original CIM class once the lookup chain has found nothing.
        // With dedicated values the search still goes through them in order; without them the
        // String form is called with a null dedicated value.
        if (mMapper == null && pDedicated != null && pOriginalCIMClass != null) {
            if (mDedicated.contains(DEDICATED_Storage_Virtualizer) || mDedicated.contains("0")) {
                mMapper = retrieveMapper(pOriginalCIMClass, pSMISVersion,
                        pDeviceModel, pInstrumentationVersion, mDedicated);
            }
            else if (mDedicated.contains(DEDICATED_Media_Library) && pOriginalCIMClass.equals("CIM_ComputerSystem"))
                mMapper = retrieveMapper("CIM_ComputerSystem", pSMISVersion,
                    pDeviceModel, pInstrumentationVersion, mDedicated);
            else
                mMapper = retrieveMapper(pOriginalCIMClass, pSMISVersion,
                    pDeviceModel, pInstrumentationVersion, mDedicated);
        }
        else if (mMapper == null && pDedicated == null && pOriginalCIMClass != null)
            mMapper = retrieveMapper(pOriginalCIMClass, pSMISVersion, pDeviceModel,
                pInstrumentationVersion, pDedicated);
        // Only one instance is kept per mapper class, and that same object is handed to every
        // caller that resolves to the class, findVMMgrMapper callers included.
        if (mMapper != null) {
            try {
                //fetch cached mapper instance
                DBAttributeMapper dbMapper = (DBAttributeMapper) htMapperInstances
                    .get(mMapper);
                // Created on first request through the no-argument constructor; if that throws
                // InstantiationException or IllegalAccessException, the method falls through to
                // the null return.
                if (dbMapper == null) {
                    //instantiate a mapper if none cached
                    dbMapper = (DBAttributeMapper) mMapper.newInstance();
                    //cache mapper instance for performance
                    htMapperInstances.put(mMapper, dbMapper);
                }

                return dbMapper;
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return null;
    }

    /**
     * This function is the main interface for the Mapper classes to the
     * parser and the synchronizer. It resolves to the given device and
     * instance version the best mapper version to handle the device.
     *
     * @param pCIMClassName    CIM Class Name
     * @param pSMISVersion     SMI-S Version
     * @param pDeviceModel     Device Model
     * @param pInstrumentationVersion Instrumentation Engine version
     *
     * @returns A matching Mapper for the requests or null.
     */
    public DBAttributeMapper findMapper(String pCIMClassName, String pSMISVersion,
        String pDeviceModel, String pInstrumentationVersion) {
       // Same as the full form with no dedicated values and no original class, so only the lookup
       // chain is searched.
       return findMapper(pCIMClassName, pSMISVersion, pDeviceModel,
            pInstrumentationVersion, null, null);
    }

    public DBAttributeMapper findMapper(String pCIMClassName, String pSMISVersion,
        String pDeviceModel, String pInstrumentationVersion, String pDedicated) {
       // Same as the full form without an original class, so nothing is tried after the lookup
       // chain.
       return findMapper(pCIMClassName, pSMISVersion, pDeviceModel,
            pInstrumentationVersion, pDedicated, null);
    }

    public TSMDBAttributeMapper findTsmMapper(String pName, String pVersion,
        String pRelease, String pLevel, String pSubLevel, String pPlatform, String pType) {


       return null;
    }

    public TSMDBAttributeMapper findTsmMapper(String pName) {
       return findTsmMapper(pName, null, null, null, null, null, null);
    }

    /**
     * Resolves a mapper registered under pName by vendor, product and version instead of the
     * criteria that findMapper uses. There is no lookup chain or fallback, and the instance comes
     * from the same cache. Returns null when pName has no handler, the handler finds no match or
     * instantiation fails.
     */
    public VMMgrDBAttributeMapper findVMMgrMapper(String pName, String pVendor,
        String pProduct, String pVersion) {

        //Service requests.
        Class<? extends AbstractDBAttributeMapper> mMapper = null;
        HashMap paramMap = new HashMap();

        // Null arguments are stored as null values, which HashMap allows, and reach findBestMatch
        // that way.
        paramMap.put("PARAM_VENDOR", pVendor);
        paramMap.put("PARAM_PRODUCT", pProduct);
        paramMap.put("PARAM_VERSION", pVersion);

        CapabilityHandler mHandler = cMapperMap1.get(pName);
        if (mHandler != null)
           mMapper = mHandler.findBestMatch(pName, paramMap);

        if (mMapper != null) {
            try {
                //fetch cached mapper instance
                VMMgrDBAttributeMapper dbMapper = (VMMgrDBAttributeMapper) htMapperInstances.get(mMapper);
                if (dbMapper == null) {
                    //instantiate a mapper if none cached
                    dbMapper = (VMMgrDBAttributeMapper) mMapper.newInstance();
                    //cache mapper instance for performance
                    htMapperInstances.put(mMapper, dbMapper);
                }

                return dbMapper;
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return null;
    }

    //
    // Private Methods
    //

    /**
     * Finds the best mapper container identified by the given search criteria.
     *
     * @param pCIMClassName    CIM Class Name
     * @param pSMISVersion     SMI-S Version
     * @param pDeviceModel     Device Model
     * @param pInstrumentationVersion Instrumentation Engine version
     * @param pDedicated      Dedicated
     * @returns the matching mapper object or null
     */
    private Class<? extends AbstractDBAttributeMapper> retrieveMapper(String pCIMClassName,
        String pSMISVersion, String pDeviceModel, String pInstrumentationVersion,
        String pDedicated) {

        //Service requests.
        Class<? extends AbstractDBAttributeMapper> mMapper = null;
        // The four criteria go under fixed keys to the handler registered for the class name; a
        // class name with no handler gives null without any matching.
        HashMap paramMap = new HashMap();

        paramMap.put("SMISVERSION", pSMISVersion);
        paramMap.put("DEVICETYPE", pDeviceModel);
        paramMap.put("INSTRUMENTATIONVERSION", pInstrumentationVersion);
        paramMap.put("DEDICATED", pDedicated);

        CapabilityHandler mHandler = cMapperMap1.get(pCIMClassName);
        if (mHandler != null)
            mMapper = mHandler.findBestMatch(pCIMClassName, paramMap);

        return mMapper;
    }

    /**
     * Tries each dedicated value in the vector's order and returns the first match, so with values
     * "21" then "3" a mapper that matches 21 wins over one that matches 3. An empty vector gives
     * null without trying a null criterion, unlike a null vector.
     */
    private Class<? extends AbstractDBAttributeMapper> retrieveMapper(String pCIMClassName,
        String pSMISVersion, String pDeviceModel, String pInstrumentationVersion,
        Vector pDedicated) {

        Class<? extends AbstractDBAttributeMapper> mMapper = null;
        if (pDedicated == null)
            return retrieveMapper(pCIMClassName, pSMISVersion, pDeviceModel,
                pInstrumentationVersion, (String)null);

        for (int i = 0; i < pDedicated.size(); i++) {
            mMapper = retrieveMapper(pCIMClassName, pSMISVersion, pDeviceModel,
                pInstrumentationVersion, (String)pDedicated.get(i));
            if (mMapper != null)
                break;
        }
        return mMapper;
    }


    private ArrayList recurseRequests(Map pMap, UStack pParameterStack) {

        //Allocate return list.
        ArrayList mResult = new ArrayList();

        //Walk the given map.
        synchronized(pMap) {
            //Iterate though the map elements
            Iterator mIter = pMap.entrySet().iterator();
            while (mIter.hasNext()) {
                Map.Entry mEntry = (Map.Entry)mIter.next();
                pParameterStack.push(mEntry.getKey() /* ID */);
    
                if (mEntry.getValue() instanceof Map) {
                    //Go one level deeper in the hierarchy.
                    mResult.addAll(recurseRequests((Map)mEntry.getValue(), pParameterStack));
                }
                else {
                    //Data retrieved, create lookup argument list.
                    UStack bStack = new UStack(pParameterStack);
                    String bCIMClassName = (String)bStack.pop();
                    String bSMISVersion = (String)bStack.pop();
                    String bDeviceModel = (String)bStack.pop();
                    String bIVersion = (String)bStack.pop();
                    String bDedicated = (String)bStack.pop();
    
                    //Create argument record.
                    DBAttributeMapper.RegistrationData bData =
                        new DBAttributeMapper.RegistrationData(bCIMClassName,
                        bSMISVersion, bDeviceModel, bIVersion, bDedicated);
                    mResult.add(bData);
                }
    
                //Remove last entry from stack list.
                pParameterStack.pop();
            }
        }
        return mResult;
    }

    /**
     * Binds every name in the class's registration data to one handler, then registers the class
     * with that handler. Failure to find or call a public static no-argument getRegistrationData,
     * or a result of another type, becomes InvalidClassException. An empty registration array
     * fails at index 0 with ArrayIndexOutOfBoundsException.
     */
    public boolean registerMapperWithParameters(Class<? extends AbstractDBAttributeMapper>
        pMapperClass) throws InvalidClassException {
        //Variable Declarations.
        AbstractRegistrationData[] mRegistration;

        //Load the parameter map from the mapper class.
        try {
            Method mGetRegistrationData = pMapperClass.getMethod("getRegistrationData",
                null);
            mRegistration = (AbstractRegistrationData[])mGetRegistrationData
                .invoke(null /* static method */, null);
        } catch (Exception e) {
            throw new InvalidClassException(pMapperClass.getName(),
                "Class doesn't implement getRegistrationData() properly.");
        }

        // Only the first entry's handler is used, and every name of the class is bound to it.
        CapabilityHandler mHandler =
            mRegistration[0].getCapabilityHandler();

        //
		// Register mapper name in capabilty handler for easy instance fetch
        //
        for (int bRegData = 0; bRegData < mRegistration.length; bRegData++) {
            String mMapperName = mRegistration[bRegData].getName();
            // A name already bound to the same handler object is left as is, so several mapper
            // classes can share a name within one capability. A different handler throws
            // IllegalArgumentException; names bound earlier in this loop stay in place, and
            // registerMapper is not called for this class.
            synchronized(cMapperMap1) {
                //Check if mapper is already registered.
                if (cMapperMap1.containsKey(mMapperName)) {
                    CapabilityHandler mExistingHandler = cMapperMap1.get(mMapperName);
                    if (mHandler != mExistingHandler)
				       throw new IllegalArgumentException("Mapper name already registered for different capability.");
                }
                else
                    cMapperMap1.put(mMapperName, mHandler);
            }
        }
        //
		// Register the mapper with the handler.
		//
        mHandler.registerMapper(pMapperClass);

        //Report success.
        return true;
    }

    /**
     * Registers classes in the order MapperPackage lists them. A class that throws any exception,
     * including a name clash with an earlier class, is skipped, so the earlier binding stays.
     */
    private void registerMappers() {
        List<Class<? extends AbstractDBAttributeMapper>> mMapperClasses =
            MapperPackage.getPackage().getMapperClasses();
        for (int i = 0; i < mMapperClasses.size(); i++) {
            try {
                registerMapperWithParameters(mMapperClasses.get(i));
            } catch(Exception e) {
                // skip mappers that cannot be registered
                continue;
            }
        }
    }

    /**
     * Loading the class has already registered the mappers from the existing MapperPackage before
     * the new source is written.
     */
    public static void main(String[] args) {
        MapperRouter router = getMapperRouter();
        router.generateMapperPackage();
    }

    /**
     * Writes MapperPackage.java under the package's relative path, resolved against the working
     * directory. The generated constructor adds one class literal per scanned mapper to a static
     * list that getMapperClasses returns.
     */
    private void generateMapperPackage() {
        ArrayList mMappers = scanPackage();
        String stPackageFileSep =
        "com" + File.separator +
        "ibm" + File.separator +
        "tpc" + File.separator +
        "infrastructure" + File.separator +
        "mapping";

        PrintWriter writer = null;
        try {
            // If that directory does not exist under the working directory, the
            // FileNotFoundException is caught and no file is written.
            FileOutputStream fos = new FileOutputStream(new File(stPackageFileSep + File.separator + "MapperPackage.java"));
            writer = new PrintWriter(fos);
            writer.println("/** \n" +
                           " * IBM Confidential \n" +
                           " * (C) Copyright IBM Corp. 2005. \n" +
                           " * 5608-VC0 \n" +
                           " * All Rights Reserved \n" +
                           " * Licensed Material - Property of IBM \n" +
                           " * The source code for this program is not published or otherwise \n" +
                           " * divested of its trade secrets, irrespective of what has \n" +
                           " * been deposited with the U. S. Copyright Office. \n" +
                           " */ \n" +
                           " \n" +
                           " /*\n" +
                           " Change Log:\n" +
                           " Date           Track     Author          Description\n" +
                           "-------------------------------------------------------------------------------------------------\n"+
                           " <date>         <track>   jdoe            Auto generated container for mappers \n" +
                           " */\n");

               writer.println("");
               writer.println("package com.ibm.tpc.infrastructure.mapping;");
               writer.println("");
               writer.println("import java.util.ArrayList;");
               writer.println("");
               writer.println("public class MapperPackage {");
               writer.println("");
               writer.println("   private static ArrayList cMappers = new ArrayList();");
               writer.println("");
               writer.println("   private static MapperPackage stMapperPackage = new MapperPackage();");
               writer.println("");
               writer.println("   public static MapperPackage getPackage() {");
               writer.println("      return stMapperPackage;");
               writer.println("   } ");
               writer.println("");
               writer.println("   private MapperPackage() {");
               // Each name from scanPackage is a simple class name, which resolves because the
               // generated class sits in the same package; for names A and B the constructor body
               // becomes cMappers.add(A.class); cMappers.add(B.class);.
               for (int i = 0; i < mMappers.size(); i++) {
                   writer.println("      cMappers.add(" + mMappers.get(i) + ".class);");
               }
               writer.println("   }");
               writer.println("");
               writer.println("   public ArrayList getMapperClasses() {");
               writer.println("      return cMappers;");
               writer.println("   }");
               writer.println("");
               writer.println("}");
            writer.flush();
        } catch (FileNotFoundException e1) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                       //bury
                }
            }
        }
    }

    /**
     * Lists the directory that the system class loader resolves for the package path. Returns the
     * simple names of top-level classes there that extend DBAttributeMapper, directly or through
     * intermediate classes. Classes that fail to load are skipped.
     */
    private ArrayList scanPackage() {
        ArrayList mMappers = new ArrayList();
        //Retrieve package's directory.
        String mAbsolutPath =
        ClassLoader.getSystemResource(stPackageFileSep).getPath();

        File mPathName = new File(mAbsolutPath);
        String[] fileNames = mPathName.list();
        String mDBAttributeMapperClassName = this.getClass().getPackage().getName() + ".DBAttributeMapper";

        for (int i = 0; i < fileNames.length; i++) {
            // Splits at the first dot, so "Foo.class" gives name Foo and extension class; files
            // with any other extension are passed over.
            String bFile = fileNames[i].substring(0, fileNames[i].indexOf("."));
            String mExt = fileNames[i].substring(fileNames[i].indexOf(".") + 1);
            if (mExt.equals("class")) {
                // we have a class file; skip inner classes
                if (bFile.indexOf('$') != -1)
                    continue;
                boolean bRegistered = false;
                try {
                    Class bClass = Class.forName(this.getClass().getPackage().getName() + "." + bFile);
                    bClass.getName();
                    // Starts from the class itself but tests only its ancestors, so
                    // DBAttributeMapper itself is never listed; for C extends B extends
                    // DBAttributeMapper the walk checks B, then DBAttributeMapper, and adds C.
                    Class bSuperClass = bClass;
                    while (bSuperClass.getName() != "java.lang.Object" &&
                        !bRegistered) {
                        bSuperClass = bSuperClass.getSuperclass();
                        String bSuperClassName = bSuperClass.getName();
                        if (bSuperClassName.equals(mDBAttributeMapperClassName)) {
                            mMappers.add(bFile);
                            bRegistered = true;
                        }
                    }
                } catch (Exception e1) {
                    continue;
                }
            }
        }
        return mMappers;
     }
}
