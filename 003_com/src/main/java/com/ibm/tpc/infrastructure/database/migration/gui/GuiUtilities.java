/*
 * Loads the GUI resource bundle once, at class load, and offers static lookups that turn its
 * combo-box string arrays into numeric component and vendor codes and back. The vendor lookups put
 * a "select" prompt at index 0 ahead of the configured vendors, so the codes returned by
 * getDBVendorFromString index straight into the arrays built by getDBVendorByComponent and
 * getDatabaseVendor. The file and library helpers (isAvailableOnCD, loadClass, loadLibrary,
 * validateDir) first ask the configuration manager whether the base directory differs from the
 * application directory, which is treated as running from the CD. Failures are traced and turned
 * into null, false, -1, 0 or a blank array rather than thrown.
 */
package com.ibm.tpc.infrastructure.database.migration.gui;

import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.util.ConfigMgr;

import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

public class GuiUtilities 
{
	
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n"
	    + "(C)Copyright Example Vendor 2004.\n"
	    + "All Rights Reserved.\n"
	    + "US Government Users Restricted Rights - Use, duplication \n"
	    + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	// RCS revision string that will be stored in the class file
	private static final String sClassRevision = "$Revision: 1.2, device/com/ibm/tpc/infrastructure/database/migration/logging/MigrationMessageCatalog.java, tpc.database.migration, tpc_r3.1.s1, 8/8/05 16:50:59";
	private final static String RESOURCE_FILE = "com.ibm.tpc.infrastructure.database.migration.nls.GuiResources";
	/**
	 * Stays null if the static block's lookup fails; each getter then hits a NullPointerException
	 * inside its try and returns its fallback value.
	 */
	private static ResourceBundle cat = null;
	private static Locale locToUse = null;
	private static String CLASS_NAME = "GuiUtilities";
	private static Tracer trace =LogMgr.getTracer("migration.trc.general"); 
	public static final String SETUP_UNIX = "setup.sh";
	public static final String SETUP_WIN = "setup.exe";
	/**
	 * Relative to the working directory, so with startAtRoot "lib/x.jar" becomes "../../lib/x.jar"
	 * before it is made canonical.
	 */
	public static final String rootDir = ".." + File.separator + ".." + File.separator;

	static{
		String setLocale = System.getProperty( "locale" );
		if ( setLocale == null ) {
			locToUse = Locale.getDefault();
		} else {
			// Only the language comes from the "locale" property; the country is left empty and
			// the variant is fixed to "Win".
			locToUse = new Locale (setLocale, "", "Win");
		}
		try{
			cat = ResourceBundle.getBundle(RESOURCE_FILE, locToUse );
		}catch(Exception e){
			trace.traceException(CLASS_NAME, "", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps a component name from the combo box items to its component code.
	 * @param component the displayed component name
	 * @return the component code, or -1 if not matched
	 */
	public static short getComponentFromString(String component){
		
		String METHOD = "getComponentFromString";
		String[] constants = null;
		short s = -1;
				
		try{
			constants = getStringArrayByKey("TPC_COMPONENT_COMBOBOX_ITEMS");
		}
		catch(Exception e)
		{
			constants = new String[] {""};
			trace.traceException(CLASS_NAME, METHOD, e);
		}
		
		// The loop does not stop at a match, so when an entry appears twice the later index
		// decides the result.
		for (int i = 0; i < constants.length; i++) {
			if (constants[i].equals(component)){
				// The index is the code: with items ["Select", "A", "B"], "B" is at i=2 and
				// returns 2. Index 0 (the prompt) and any index above 5 give -1.
				switch (i) {
				case 1:
					s = 1;
					break;
				case 2:
					s = 2;
					break;
				case 3:
					s = 3;
					break;
				case 4:
					s = 4;
					break;
				case 5:
					s = 5;
					break;
				default:
					s= -1;
				}
			}
		}
		return s;
	}			
	
	public static String getComponent(short component)
	{
		String methodName = "getComponent";
		String componentName = null;
		String[] constants=getStringArrayByKey("TPC_COMPONENT_COMBOBOX_ITEMS");

		try{
			// The short is used as a raw index, so a negative or too-large value throws; the
			// exception is traced and null is returned.
			componentName = constants[component];
		}catch (Exception ex) {
			trace.traceException(CLASS_NAME, methodName ,ex);
		}
		
		return componentName;
	}

	/**
	 * Maps a database vendor name to its vendor code.
	 * @param vendor the displayed vendor name
	 * @return the vendor code, or -1 if not matched
	 */
	public static short getDBVendorFromString(String vendor){
		
		String METHOD = "getDBVendorFromString";
		String[] constants = null;
		short s = -1;
				
		try{
			String[] initialList = getStringArrayByKey("DATABASE_VENDOR_COMBOBOX_ITEMS");
			// Index 0 holds the select prompt, so the first configured vendor gets code 1. This
			// matches the layout that getAllDBVendors builds.
			constants = new String[ initialList.length + 1 ];
			constants[0] = GuiUtilities.getStringKey("DATABASE_VENDOR_SELECT_ITEM");
			for ( int i=1; i < initialList.length + 1; i++) {
				constants[i] = initialList[i-1];
			}
		}
		catch(Exception e)
		{
			trace.traceException(CLASS_NAME, METHOD, e);
			constants = new String[] {""};
		}
		
		for (int i = 0; i < constants.length; i++) {
			// A prefix match also counts, so with an entry "DB2" the text "DB2 UDB" maps to that
			// entry's index. A null vendor throws NullPointerException here, outside the try.
			if (constants[i].equals(vendor) || vendor.startsWith(constants[i])){
				switch (i) {
				case 1:					
					s = 1;
				
					break;
				case 2:
					s = 2;
					break;
				case 3:
					s = 3;
					break;
				case 4:
					s = 4;
					break;
				default:
					s = -1;

				}
			}			
		}
		return s;
	}
		
	public static int getIntKey(String key){
		String METHOD = "getIntKey";
		try{
			// The bundle value must be an Integer; a String value causes a ClassCastException,
			// which is traced, and 0 is returned.
			return((Integer)cat.getObject(key)).intValue();
		}catch(Exception e){
			trace.traceException(CLASS_NAME, METHOD, e);
			return 0;
		}
	}
	
	public static String[] getStringArrayByKey(String key){	
		String METHOD = "getStringArrayByKey";
		try{
			return(cat.getStringArray(key));
		}catch(Exception e){
			trace.traceException(CLASS_NAME, METHOD, e);
			// Callers get a one-element array holding an empty string rather than null, so their
			// loops and index arithmetic still run.
			return( new String[] { "" } );
		}	
	}
		
	public static String getStringKey(String key){
		return getString(key,"");
	}	
	
		
	private static String getString(String key, String defaultValue){
		String METHOD = "getString";
		String value = null;		
		try {			
			// Raises MissingResourceException for an unknown key, or NullPointerException if the
			// bundle never loaded; both are traced and yield defaultValue.
			value = cat.getString(key);
		} catch(Exception e) {
			trace.traceException(CLASS_NAME, METHOD, e);
			value = defaultValue;						
		}
		return value;
	}
	

	public static String[] getDBVendorByComponent(short tpcComponent)
	{
		String METHOD = "getDBVendorByComponent";
		String [] dbVendorList = null;
		int arraySize = 1;
		String[] initDBs = getStringArrayByKey("DATABASE_VENDOR_COMBOBOX_ITEMS");
		dbVendorList = new String[ initDBs.length + 1 ];
	
		// Only the default branch exists, so every component gets the same list: the select prompt
		// followed by all configured vendors.
		switch (tpcComponent)
		{

			default:
			{
				arraySize += initDBs.length;
				dbVendorList = new String[arraySize];
				dbVendorList[0] = GuiUtilities.getStringKey("DATABASE_VENDOR_SELECT_ITEM");
				for ( int i=1; i < initDBs.length + 1; i++) {
					dbVendorList[i] = initDBs[i-1];
				}
			}
		}
		return dbVendorList;
	}
	
	public static String getDatabaseVendor(short vendorType)
	{
		String methodName = "getDatabaseVendor";
		String[] vendorList = getAllDBVendors();
		String vendorName = null;
		
		try{
			// Indexes a list that starts with the select prompt, so vendorType 1 names the first
			// configured vendor.
			vendorName = vendorList[vendorType];
		}catch (Exception ex) {
			trace.traceException(CLASS_NAME, methodName ,ex);
		}
		
		return vendorName;
	}
	
	private static String[] getAllDBVendors() 
	{
		String METHOD = "getAllDBVendors";
		String[] dbVendorList = null;
		int i = 0, j = 0;
		String[] initDBs = getStringArrayByKey("DATABASE_VENDOR_COMBOBOX_ITEMS");
		dbVendorList = new String[ initDBs.length + 1];
		dbVendorList[0] = GuiUtilities.getStringKey("DATABASE_VENDOR_SELECT_ITEM");
		for (i = 1; i < initDBs.length + 1; i++){
				dbVendorList[i] = initDBs[i-1];
		}
		return dbVendorList;
	}			
	
	private static boolean runningOnCD(){
		String methodName = "runningOnCD";
		trace.traceEntry(CLASS_NAME, methodName);
		ConfigMgr cm = ConfigMgr.getConfigMgr();
		if (cm != null){
			String appDir = cm.getAppDirectory();
			String baseDir = cm.getBaseDirectory();
			// Any difference between the two directories, ignoring case, counts as running from
			// the CD; a null ConfigMgr means not on the CD.
			if (baseDir.compareToIgnoreCase(appDir) != 0){
				return true;
			}
		}
		trace.traceExit(CLASS_NAME, methodName);
		return false;
	}
	
	public static boolean isAvailableOnCD(String component, boolean startAtRoot, boolean isDirectory){
		String methodName = "isAvailableOnCD";
		boolean foundComponent = false;
		
		if (component!=null && runningOnCD()){
			if (startAtRoot){
				// The same root-relative resolution is repeated by loadClass after this check, so
				// both resolve to the same path.
				component = getCanonicalPath(rootDir+component);
			}
			File cdFile = new File(component);
			// The file must exist, be readable and be of the requested kind (a directory or a
			// plain file); otherwise the method returns false.
			if (cdFile!=null && cdFile.exists() && cdFile.canRead()){
				if (isDirectory){
					foundComponent = cdFile.isDirectory();
				}else{
					foundComponent = cdFile.isFile();
				}
			}
		}
		return foundComponent;	
	}
	
	/** 
	 * Loads a class from a jar on the CD.
	 * @param jar The name of the jar to load the class from.
	 * @param className The fully qualified name of the class that is to be loaded.
	 * @param startAtRoot If true jar relative to install root path otherwise relative to user.dir
	 * @return The loaded Class, otherwise null will be returned if Class could not be found.
	 */
	public static Class loadClass(String jar, String className, boolean startAtRoot){
		String methodName = "loadClass";
		trace.traceEntry(CLASS_NAME, methodName);
		Class clazz = null;
		if (jar != null && className != null && runningOnCD()){
			if (isAvailableOnCD(jar, startAtRoot, false)){			
				if (startAtRoot){
					jar = getCanonicalPath(rootDir+jar);
				}
				try {
					System.out.println("jar = "+jar);
					java.net.URL[] urls = new java.net.URL[] {new java.net.URL("file",null,jar)};
					// Each call creates a new loader whose parent is this class's loader, so
					// lookups go to the parent first and repeated calls for the same class name
					// return distinct Class objects.
					java.net.URLClassLoader loader = new java.net.URLClassLoader(urls,GuiUtilities.class.getClassLoader());
					clazz = loader.loadClass(className);
										
				} catch (java.net.MalformedURLException ex) {
					trace.traceException(CLASS_NAME, methodName,ex);
				} catch (ClassNotFoundException ex) {
					trace.traceException(CLASS_NAME, methodName,ex);
				} catch (Exception ex) {
					trace.traceException(CLASS_NAME, methodName,ex);
				}				
			}
		}
		trace.traceExit(CLASS_NAME, methodName);
		return clazz;
	}
	
	public static boolean loadLibrary(String libName, boolean startAtRoot){
		String methodName = "loadLibrary";
		trace.traceEntry(CLASS_NAME, methodName);
		boolean loaded = false;
		ConfigMgr cm = ConfigMgr.getConfigMgr();
		if (libName != null && cm != null){
			try{
				if (startAtRoot){
					libName = rootDir+libName;
				}
				// System.load needs an absolute path, so the platform prefix and suffix are added
				// to the file name only and the result is then made absolute.
				File libFile = new File(libName);
				// For example "lib/foo" becomes "lib/libfoo.so" on Linux or "lib\foo.dll" on
				// Windows. A name with no directory has a null parent, so the mapped name alone is
				// resolved against the working directory.
				libName = getCanonicalPath(new File(libFile.getParentFile(), System.mapLibraryName(libFile.getName())).getPath());
				System.load(libName);
				loaded = true;
			}catch (SecurityException ex) {
				trace.traceException(CLASS_NAME, methodName ,ex);				
			}catch(UnsatisfiedLinkError ex){
				trace.traceException(CLASS_NAME, methodName ,ex);
			}catch (Exception ex) {
				trace.traceException(CLASS_NAME, methodName ,ex);				
			}
		}
		trace.traceExit(CLASS_NAME, methodName);
		return loaded;
	}
	
	public static int getInt( String jTextField ){
        // -1 is returned for null or non-numeric text (including text with surrounding spaces), so
        // a real input of -1 cannot be told apart from a failure.
        int numEq = -1;

        if ( jTextField != null ) {
            try {
                int parsedInt = Integer.parseInt( jTextField );
                numEq = parsedInt;
            } catch ( NumberFormatException ignore) {	}
        }
        return numEq;
    }
	
	public static boolean validateInput(String param, String defaultValue, boolean skipDefaultCheck){
		String methodName = "validateInput";
		trace.traceEntry(CLASS_NAME, methodName);

		boolean status = false;
		
		// Blank or whitespace-only input is always rejected, whatever the other flags are.
		if (param == null || param.trim().equals("")){
			status = false;
		}else{
			if (skipDefaultCheck){
				status = true;
			}
			// Without skipDefaultCheck the input passes only if it differs from a non-null
			// default, ignoring case: "select" against default "Select" fails.
			if (defaultValue != null && !(param.equalsIgnoreCase(defaultValue))){
				status = true;
			}
		}
		trace.traceExit(CLASS_NAME, methodName);
		return status;
	}
	
	public static boolean validateDir(String dir){
		String methodName = "validateDir";
		trace.traceEntry(CLASS_NAME, methodName);

		boolean status = false;
		ConfigMgr cm = ConfigMgr.getConfigMgr();
		boolean runningOnCD = false;
		boolean isOnRoot = false, isARoot = false, getParent = false;
		String dirPath = null, appDir = null, baseDir = null, rootPath = null, parentDir = null;
		File tmpFile = null, tmpDir=null, tmpRoot=null;
		File[] roots = null;
		
		if (cm!=null && dir!=null){
			appDir = cm.getAppDirectory();
			baseDir = cm.getBaseDirectory();
			if (baseDir.compareToIgnoreCase(appDir) != 0){
				runningOnCD = true;
			}
			try{
				tmpDir = new File(dir);
				dirPath = tmpDir.getCanonicalPath();
				// A path naming an existing plain file skips every check and returns false.
				if (!tmpDir.isFile()){					
					tmpDir = new File(dirPath);

					// When running from the CD, reject a directory that lies
					// inside the application directory.
					int endIndex = appDir.length();
					if (appDir.endsWith(File.separator)){
						endIndex--;
					}
					// This is a substring test, not a prefix test, so the application directory
					// anywhere inside dirPath rejects it.
					if (runningOnCD && dirPath.indexOf(appDir.substring(0,endIndex)) != -1){
						status = false;
					}else{
						// Find the root the directory is on and whether the
						// directory is that root itself.
						roots = File.listRoots();
						// The loop stops at the first existing root that prefixes the path,
						// leaving rootPath set to it for the parent walk below.
						for (int i=0; i<roots.length&&!isOnRoot; i++){
							if (roots[i].exists()){
								rootPath = roots[i].getPath();
								// If not a root, ensure we are on a root
								if (dirPath.startsWith(rootPath)){
									isOnRoot = true;
									if (dirPath.equalsIgnoreCase(rootPath)){
										isARoot = true;
									}
								}
							}
						}

						if (isARoot){
							if (tmpDir.canRead() && tmpDir.canWrite()){
								status = true;
							}													
						}else if (isOnRoot && tmpDir.exists() && tmpDir.isDirectory() && tmpDir.canRead() && tmpDir.canWrite()){
							status = true;
						}

						/* 
						 * If the directory doesn't exist then verify
						 * that we either have the authority to create
						 * a new directory in some parent path or not.
						 */
						if (!status){
							// Climbs toward the root until an existing ancestor is found. For
							// "/data/new/sub" with only "/data" present, the walk stops with
							// parentDir "/data", whose read and write access then decides the
							// result.
							while (!getParent && tmpDir != null)
							{
								parentDir = tmpDir.getParent();
								if (parentDir != null)
								{
									tmpFile = new File(parentDir);
									if (tmpFile.exists()){
										getParent = true;
									}else{
										tmpDir = new File(parentDir);
									}
								}else{
									getParent = true;
								}
							}
							// The walk ran out of parents without finding an existing one, so the
							// root found earlier is tested instead.
							if (parentDir == null){
								tmpRoot = new File(rootPath);
								if (tmpRoot.canRead() && tmpRoot.canWrite()){
									status = true;
								}
							}else{
								tmpFile = new File(parentDir);
								if (tmpFile.canRead() && tmpFile.canWrite()){
									status = true;
								}
							}
						}
					}						
				}				
			}catch (Exception ex){
				trace.traceException(CLASS_NAME, methodName ,ex);				
			}			
		}
		trace.traceExit(CLASS_NAME, methodName);
		return status;
	}
	
	public static String getCanonicalPath(String path){
		String methodName = "getCanonicalPath";
		trace.traceEntry(CLASS_NAME, methodName);
		String oriPath = path; // assume old path will be returned
		if (oriPath != null){
			try{
				File tmpFile = new File(oriPath);
				// Resolves "." and ".." and makes the path absolute; on an IOException the caller
				// gets the input back unchanged.
				String tmpPath = tmpFile.getCanonicalPath();
				if (tmpPath != null){
					// Only set path if absolute path was found
					oriPath = tmpPath;
				}
			}catch (Exception ex) {
				trace.traceException(CLASS_NAME, methodName ,ex);
			}
		}
		trace.traceExit(CLASS_NAME, methodName);
		return oriPath;
	}
	
	public static String crypt(boolean encrypt, String inputString){
		String methodName = "crypt";
		trace.traceEntry(CLASS_NAME, methodName);
		String output = null;
		// A null input, or any failure from the crypto helper, yields null; callers must check for
		// null before using the result.
		if (inputString!=null){	
			try {
				if (encrypt){
					output = com.syrerio.srm.util.SRMCrypto.encrypt(inputString);
				}else{
					output = com.syrerio.srm.util.SRMCrypto.decrypt(inputString);
				}
			}
			catch (Exception ex)
			{
				trace.traceException(CLASS_NAME, methodName ,ex);
			}
		}
		trace.traceExit(CLASS_NAME, methodName);
		return output;					
	}
}
