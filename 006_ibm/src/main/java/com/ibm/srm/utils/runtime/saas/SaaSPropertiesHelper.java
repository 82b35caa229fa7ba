package com.ibm.srm.utils.runtime.saas;

import com.ibm.srm.utils.FileFolderMonitor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Helper class to manage properties files used during 'runtime' for a
 * SaaS installation. At loading time, it is assumed that the Si-installer has 
 * already completed. Therefore it makes the following assumptions:
 * <ol>
 * <li> SaaS installation folder has InstallVariable.properties
 * <li> SaaS installation folder may have SIF.properties
 * </ol>
 * The class will provide support to modify properties files from within
 * the runtime. It will also detect changes to the 'InstallVariable.properties'
 * and 'SIF.properties' files and reload their contents in the bean.
 *
 * The properties will be monitored via {@link FileFolderMonitor}.
 */

public class SaaSPropertiesHelper implements Closeable {
	/**
	 * Manages the singleton helper, its property bean and the file monitor thread. The monitor
	 * thread and the instance are static and shared.
	 */
	private static String CLASS_NAME = SaaSPropertiesHelper.class.getCanonicalName();
	
	private String directory = "./config";
	/**
	 * runtime.properties is kept in its own directory, apart from the monitored InstallVariable
	 * and SIF files.
	 */
	private String directoryRuntime = "/opt/IBM/ACScripts/settings";
	public static final String INSTALL_VARIABLE_FILE = "InstallVariable.properties";
	public static final String SIF_PROPERTIES_FILE = "SIF.properties";
	public static final String RUNTIME_PROPERTIES_FILE = "runtime.properties";	

	private static SaaSPropertiesHelper instance = null;
	private static Thread installVariableMonitorThread;
	private static FileFolderMonitor fileFolderMonitor;
	private SaaSPropertiesBean propBean = null;

	public SaaSPropertiesHelper() {				
	}
	
	/**
	 * Private constructor. Uses the specified <code>directory</code> for
	 * setting up the File locator.
	 * @param directory The path for the settings files location.
	 */
	private SaaSPropertiesHelper(String directory) {
		this.directory = directory != null ? directory : this.directory;
	}
	
	SaaSPropertiesHelper(String directory,String directoryRuntime) {
		this(directory);
		this.directoryRuntime = directoryRuntime != null ? directoryRuntime : this.directoryRuntime;
	}
	
	/**
	 * Helper to read a properties file into a Java Properties object. Errors are muted
	 * and messages logged. Failure results to null Properties, no exception thrown.
	 * @param propFile
	 * @return
	 */
	private Properties readPropertiesFiles(File propFile) {
		String methodName = "readPropertiesFiles";
		Properties props = null;
		// A missing file returns null, without any message printed here.
		if( propFile.exists()) {
			props = new Properties();
			try(FileInputStream fIS = new FileInputStream(propFile)){
				props.load(fIS);
			} catch (IOException e) {
				System.err.println("Error reading file: " + propFile.getName()+ " in directory " + propFile.getAbsoluteFile().getParent() + " - "+ CLASS_NAME);
				props = null;
			} 
		}
 		return props;
	}
	
	/**
	 * Singleton's access method. Starts file monitor and loads properties as well.
	 * @param directory The path for the settings files location.
	 * @return
	 */
	public static SaaSPropertiesHelper getInstance(String directory) {
		if ( instance == null ) {
			synchronized(SaaSPropertiesHelper.class) {
				if (instance == null) {
					SaaSPropertiesHelper newInstance = new SaaSPropertiesHelper(directory);
					// Order matters: the bean is loaded before monitoring starts. Runtime
					// properties are loaded last, and the instance is published only once it is
					// fully set up.
					newInstance.refresh();
					newInstance.startFileMonitor();
					newInstance.refreshRuntime();
					instance = newInstance;
				}
			}
		}
		return instance;
	}
	
	/**
	 * Replaces the singleton instance.
	 * @param propHelper
	 */
	public static void setInstance(SaaSPropertiesHelper propHelper) {
		instance = propHelper;
	}
	
	/**
	 * Retrieves (always) the same Java Bean object with properties.
	 * @return
	 */ 
	public SaaSPropertiesBean getSaaSPropertyBean() {
		if(propBean == null) {
			synchronized(this) {
				if(propBean == null) {
					propBean = new SaaSPropertiesBean();
				}
			}
		}
		
		return propBean;
	}
	
	/**
	 * Loads SIF.properties properties and persists them into the file.
	 * @param sifPropsToUpdate properties to update in SIF.properties. If they already exist,
	 * the existing values will be over written for the properties,
	 * @return
	 */
	static boolean updateSIFPropsFile(Properties sifPropsToUpdate) {
		// Writes can happen only after getInstance or setInstance has run. Until then every update
		// reports failure.
		if(instance == null) {
			return false;
		}
		return instance.updatePropsFile(instance.getSifPropertiesFile(), sifPropsToUpdate);
	}
	
	/**
	 * Loads runtime.properties properties and persists them into the file.
	 * @param runtimePropsToUpdate properties to update in runtime.properties. If they already exist,
	 * the existing values will be over written for the properties,
	 * @return
	 */
	static boolean updateRuntimePropsFile(Properties runtimePropsToUpdate) {
		if(instance == null) {
			return false;
		}
		return instance.updatePropsFile(instance.getRuntimePropertiesFile(), runtimePropsToUpdate);
	}	
	
	/**
	 * Common logic to update a properties file managed by the SaaSPropertiesHelper.
	 * @param propsFile the File object to update.
	 * @param propsToUpdate the properties to  add/update.
	 * @return <code>true</code> if successful. <code>false</code> otherwise.
	 */
	public boolean updatePropsFile(File propsFile, Properties propsToUpdate) {
		if(propsToUpdate != null && !propsToUpdate.isEmpty()) {
			boolean ret = false;
			Properties properties = null;
			properties = readPropertiesFiles(propsFile);
			// The file is never created here, so only an existing file can be updated.
			if(properties == null) {
				System.err.println("Missing properties file: " + propsFile.getName()+ " - "+ CLASS_NAME);
				return ret;
			}
			
			// Merges into the existing content, so keys not being updated are kept. store rewrites
			// the whole file, so comments and key order are lost.
			properties.putAll(propsToUpdate);
			
			try(FileOutputStream fOS = new FileOutputStream(propsFile)){
				properties.store(fOS,null);
				ret = true;
			} catch (IOException e) {
				e.printStackTrace();
				System.err.println("Error saving properties file: " + propsFile.getName()+ " - "+ CLASS_NAME);
			}
			return ret;
		}
		// Nothing to write counts as success.
		return true;
	}
	
	/**
	 * Loads/reloads the current values of 'InstallVariable.properties' and 'SIF.properties'
	 * properties into the bean.
	 */
	public void refresh() {
		String methodName = "refresh";
		
		Properties installProperties = readPropertiesFiles(getInstallVariableFile());
		if(installProperties == null) {
			System.err.println("Missing file: InstallVariable.properties - "+ CLASS_NAME);
		} else {
			getSaaSPropertyBean().loadInstallProperties(installProperties);
		}
		
		Properties siTrialProperties = readPropertiesFiles(getSifPropertiesFile());
		if(siTrialProperties == null) {
			// isHarmony() here reads values just loaded from InstallVariable.properties, or the
			// defaults if that file was missing.
			if(getSaaSPropertyBean().isHarmony()) {
				System.err.println("Missing file: SIF.properties - "+ CLASS_NAME);
			}else {				
				System.out.println("Missing optional file: SIF.properties - "+ CLASS_NAME);
			}
		} else {
			getSaaSPropertyBean().loadSIFProperties(siTrialProperties);
		}
	}
	
	public void refreshRuntime() {
		Properties runtimesProperties = readPropertiesFiles(getRuntimePropertiesFile());
		if(runtimesProperties == null) {
			System.err.println("Missing file: " +  RUNTIME_PROPERTIES_FILE +" - "+ CLASS_NAME);
		} else {
			getSaaSPropertyBean().loadRuntimeProperties(runtimesProperties);
		}
	}
	
	private File getRuntimePropertiesFile() {
		return new File(directoryRuntime, RUNTIME_PROPERTIES_FILE);
	}

	private File getSifPropertiesFile() {
		return new File(directory, SIF_PROPERTIES_FILE);
	}
	
	private File getInstallVariableFile() {
		return new File(directory, INSTALL_VARIABLE_FILE);
	}
	
	/**
	 * Creates and starts a runnable {@link FileFolderMonitor} for detecting changes
	 * to the 'InstallVariable.properties' and 'SIF.properties' files. The file monitor, when a
	 * modification is detected, invokes the refresh() method of the current {@link SaaSPropertiesHelper}.
	 */
	private synchronized void startFileMonitor() {
		String methodName = "startFileMonitor";
		System.out.println("SaaS installation detected, starting FileMonitor.");
		try {
			fileFolderMonitor = new FileFolderMonitor(
				Paths.get(directory),
				true,
				new String[] { INSTALL_VARIABLE_FILE,SIF_PROPERTIES_FILE },
			    new FileFolderMonitor.EventActions() {
					@Override
					public void doModifyAction() {
						System.out.println("Reloading install variable file. - "+ CLASS_NAME);
						// Refreshes through the static instance, not this object. If close has set
						// the instance to null, this call throws.
						instance.refresh();
					}
				});
			installVariableMonitorThread = new Thread(fileFolderMonitor);
			installVariableMonitorThread.setName("FileFolderMonitorForSaas");
			installVariableMonitorThread.start();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Cleans up the helper in cases of any lifecycle changes (closing application etc).
	 * It will stop any monitoring threads and remove itself from the singleton pattern.
	 */
	@Override
	public void close() {
		if(fileFolderMonitor != null) {
			try {
				fileFolderMonitor.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			fileFolderMonitor = null;
		}
		// Interrupts the thread only after the monitor is closed, so the loop is not left blocking
		// on a live watcher.
		if(installVariableMonitorThread != null ) {
			installVariableMonitorThread.interrupt();
			installVariableMonitorThread = null;
		}
		instance = null;
	}
}
