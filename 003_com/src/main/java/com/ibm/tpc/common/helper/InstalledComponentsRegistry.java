package com.ibm.tpc.common.helper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Singleton class that loads the Registry File and provides information
 *   whether the individual TPC Consolidated Installer Components were installed
 *   on a system or not.
 *   
 */
public class InstalledComponentsRegistry {
    
    /**
     * Every flag reads false until loadRegistry succeeds. The setters store whatever Boolean they
     * are given.
     */
    protected Boolean isTipInstalled = Boolean.valueOf(false);
    protected Boolean isDbInstalled = Boolean.valueOf(false);
    protected Boolean isDataServerInstalled = Boolean.valueOf(false);
    protected Boolean isEwasInstalled = Boolean.valueOf(false);
    protected Boolean isCEPInstalled = Boolean.valueOf(false);
    protected Boolean isDeviceServerInstalled = Boolean.valueOf(false);
    protected Boolean isReplicationInstalled = Boolean.valueOf(false);
    protected Boolean isSraInstalled = Boolean.valueOf(false);
    protected Boolean isJavaGuiInstalled = Boolean.valueOf(false);
    protected Boolean isWebGuiInstalled = Boolean.valueOf(false);
    protected Boolean isCliInstalled = Boolean.valueOf(false);
    protected Boolean isTcrInstalled = Boolean.valueOf(false);
    
    // the following String array keeps all registry properties. Use the
    // same order as the setRegistryVariable() method implementation  
    protected String[] registryProperties = 
        {"tip", "db", "data", "ewas", "dev", "rep", "sra",
            "javagui", "gui", "cli", "tcr", "cep"};    
        
    /**
     * Created eagerly at class load. Each call to loadRegistry overwrites the flags of this one
     * shared instance.
     */
    private static InstalledComponentsRegistry instance = new InstalledComponentsRegistry();
    
    
    /**
     * Private, so getInstance is the only way to obtain the registry.
     */
    private InstalledComponentsRegistry() {
    }
    
    
    public static InstalledComponentsRegistry getInstance() {
        return instance;
    }    

    /**
     * Set a Boolean registry variable to the value passed in.
     *
     * @param index The index of the registry variable
     * @param value The boolean value to be set into the registry variable, this
     * value signifies the install status of the component associated with the variable
     *
     */
    protected void setRegistryVariable(int index, Boolean value)
    {
        // Each case index must match the position of its key in registryProperties. For example, 4
        // is "dev" for the device server and 11 is "cep", even though the fields are declared in a
        // different order. An index outside 0..11 is ignored.
        switch (index)
        {
            case 0:  setIsTipInstalled(value);
                break;
            case 1:  setIsDbInstalled(value);
                break;
            case 2:  setIsDataServerInstalled(value);
                break;
            case 3:  setIsEwasInstalled(value);
                break;
            case 4:  setIsDeviceServerInstalled(value);
                break;
            case 5:  setIsReplicationInstalled(value);
                break;
            case 6:  setIsSraInstalled(value);
                break;
            case 7:  setIsJavaGuiInstalled(value);
                break;
            case 8:  setIsWebGuiInstalled(value);
                break;
            case 9:  setIsCliInstalled(value);
                break;
            case 10: setIsTcrInstalled(value);
                break;
            case 11: setIsCEPInstalled(value);
                break;
        }
    }        
    
    /**
     * Load the tpcreg registry file into a property object.  Parse out the items
     * necessary to identify whether or not various TPC components are part of this installation
     * and store this information in protected variables for access
     *
     */
    public synchronized boolean loadRegistry(String registryFile)
	{
        // Any exception, such as a missing file or unreadable content, makes the method return
        // false. A failure while opening or loading the file happens before the loop, so the flags
        // keep their earlier values.
        try
        {
            String propValue = null;

            // open the specified Registry File            
            try (FileInputStream registryFileStream = 
                new FileInputStream(registryFile))
            {
                // load the registry file into a Properties object
                Properties installedComponentsProperties = new Properties();
                // Uses the standard java.util.Properties key=value format.
                installedComponentsProperties.load(registryFileStream);        
                
                // Every key is visited, so each load sets all flags. A component missing from a
                // newer file is reset to false.
                for (int j = 0; j < registryProperties.length; j++)
                {
                    // get the property from the Properties object
                    propValue = installedComponentsProperties.getProperty(registryProperties[j]);

                    // Any non-empty value counts as installed. "tip=no" sets the flag to true,
                    // while a missing key or "tip=" sets it to false.
                    if (propValue != null && propValue.length() > 0)
                    {
                        setRegistryVariable(j, Boolean.valueOf(true));
                    }
                    else
                    {
                        setRegistryVariable(j, Boolean.valueOf(false));
                    }
                }
            }
            
            // registry file successfully loaded into memory
            return true;
        }
        catch(Exception e)
        {
            // unable to load or interpret the registry
            return false;
        }
	}

    /**
     * Return the installation status of the TIP component.
     * 
     * @return whether or not the TIP component is installed
     */
    public Boolean isTipInstalled() {
        return isTipInstalled;
    }


    /**
     * Return the installation status of the Database component.
     * 
     * @return whether or not the Database component is installed
     */
    public Boolean isDbInstalled() {
        return isDbInstalled;
    }


    /**
     * Return the installation status of the Data Server component.
     * 
     * @return whether or not the Data Server component is installed
     */
    public Boolean isDataServerInstalled() {
        return isDataServerInstalled;
    }


    /**
     * Return the installation status of the EWAS component.
     * 
     * @return whether or not the EWAS component is installed
     */
    public Boolean isEwasInstalled() {
        return isEwasInstalled;
    }


    /**
     * Return the installation status of the CEP component.
     * 
     * @return whether or not the CEP component is installed
     */
    public Boolean isCEPInstalled() {
        return isCEPInstalled;
    }


    /**
     * Return the installation status of the Device Server component.
     * 
     * @return whether or not the Device Server component is installed
     */
    public Boolean isDeviceServerInstalled() {
        return isDeviceServerInstalled;
    }


    /**
     * Return the installation status of the Replication component.
     * 
     * @return whether or not the Replication component is installed
     */
    public Boolean isReplicationInstalled() {
        return isReplicationInstalled;
    }


    /**
     * Return the installation status of the SRA component.
     * 
     * @return whether or not the SRA component is installed
     */
    public Boolean isSraInstalled() {
        return isSraInstalled;
    }


    /**
     * Return the installation status of the Java GUI component.
     * 
     * @return whether or not the Java GUI component is installed
     */
    public Boolean isJavaGuiInstalled() {
        return isJavaGuiInstalled;
    }


    /**
     * Return the installation status of the Web GUI component.
     * 
     * @return whether or not the Web GUI component is installed
     */
    public Boolean isWebGuiInstalled() {
        return isWebGuiInstalled;
    }


    /**
     * Return the installation status of the CLI component.
     * 
     * @return whether or not the CLI component is installed
     */
    public Boolean isCliInstalled() {
        return isCliInstalled;
    }


    /**
     * Return the installation status of the TCR component.
     * 
     * @return whether or not the TCR component is installed
     */
    public Boolean isTcrInstalled() {
        return isTcrInstalled;
    }

    
    /**
     * Set the installation status of the TIP component.
     * 
     * @param isTipInstalled is the TIP component a part of this installation
     */
    protected void setIsTipInstalled(Boolean isTipInstalled) {
        this.isTipInstalled = isTipInstalled;
    }


    /**
     * Set the installation status of the Database component.
     * 
     * @param isDbInstalled is the Database component a part of this installation
     */
    protected void setIsDbInstalled(Boolean isDbInstalled) {
        this.isDbInstalled = isDbInstalled;
    }


    /**
     * Set the installation status of the Data Server component.
     * 
     * @param isDataServerInstalled is the Data Server component a part of this installation
     */
    protected void setIsDataServerInstalled(Boolean isDataServerInstalled) {
        this.isDataServerInstalled = isDataServerInstalled;
    }


    /**
     * Set the installation status of the EWAS component.
     * 
     * @param isEwasInstalled is the EWAS component a part of this installation
     */
    protected void setIsEwasInstalled(Boolean isEwasInstalled) {
        this.isEwasInstalled = isEwasInstalled;
    }


    /**
     * Set the installation status of the CEP component.
     * 
     * @param isCEPInstalled is the CEP component a part of this installation
     */
    protected void setIsCEPInstalled(Boolean isCEPInstalled) {
        this.isCEPInstalled = isCEPInstalled;
    }


    /**
     * Set the installation status of the Device Server component.
     * 
     * @param isDeviceServerInstalled is the Device Server component a part of this installation
     */
    protected void setIsDeviceServerInstalled(Boolean isDeviceServerInstalled) {
        this.isDeviceServerInstalled = isDeviceServerInstalled;
    }


    /**
     * Set the installation status of the Replication component.
     * 
     * @param isReplicationInstalled is the Replication component a part of this installation
     */
    protected void setIsReplicationInstalled(Boolean isReplicationInstalled) {
        this.isReplicationInstalled = isReplicationInstalled;
    }


    /**
     * Set the installation status of the SRA component.
     * 
     * @param isSraInstalled is the SRA component a part of this installation
     */
    protected void setIsSraInstalled(Boolean isSraInstalled) {
        this.isSraInstalled = isSraInstalled;
    }


    /**
     * Set the installation status of the Java GUI component.
     * 
     * @param isJavaGuiInstalled is the Java GUI component a part of this installation
     */
    protected void setIsJavaGuiInstalled(Boolean isJavaGuiInstalled) {
        this.isJavaGuiInstalled = isJavaGuiInstalled;
    }


    /**
     * Set the installation status of the Web GUI component.
     * 
     * @param isWebGuiInstalled is the Web GUI component a part of this installation
     */
    protected void setIsWebGuiInstalled(Boolean isWebGuiInstalled) {
        this.isWebGuiInstalled = isWebGuiInstalled;
    }


    /**
     * Set the installation status of the CLI component.
     * 
     * @param isCliInstalled is the CLI component a part of this installation
     */
    protected void setIsCliInstalled(Boolean isCliInstalled) {
        this.isCliInstalled = isCliInstalled;
    }


    /**
     * Set the installation status of the TCR component.
     * 
     * @param isTcrInstalled is the TCR component a part of this installation
     */
    protected void setIsTcrInstalled(Boolean isTcrInstalled) {
        this.isTcrInstalled = isTcrInstalled;
    }     
    
    
    /**
     * Returns a string containing attribute names and values for all the
     * attributes of this object.
     *
     * @return String with a return between each attribute and its value
     */
    @Override
    public String toString()
    {
    	// Lists one "name: value" pair per line and ends with a separator line.
    	StringBuffer result = new StringBuffer();
        // TIP Installed?
        result.append("isTipInstalled: ");
        result.append(isTipInstalled()).append('\n');
        // DB Installed?
        result.append("isDbInstalled: ");
        result.append(isDbInstalled()).append('\n');
        // Data Server Installed?
        result.append("isDataServerInstalled: ");
        result.append(isDataServerInstalled()).append('\n');
        // EWAS Installed?
        result.append("isEwasInstalled: ");
        result.append(isEwasInstalled()).append('\n');
        // CEP Installed?
        result.append("isCEPInstalled: ");
        result.append(isCEPInstalled()).append('\n');
        // Device Server Installed?
        result.append("isDeviceServerInstalled: ");
        result.append(isDeviceServerInstalled()).append('\n');
        // Replication Installed?
        result.append("isReplicationInstalled: ");
        result.append(isReplicationInstalled()).append('\n');
        // SRA Installed?
        result.append("isSraInstalled: ");
        result.append(isSraInstalled()).append('\n');
        // Java GUI Installed?
        result.append("isJavaGuiInstalled: ");
        result.append(isJavaGuiInstalled()).append('\n');
        // Web GUI Installed?
        result.append("isWebGuiInstalled: ");
        result.append(isWebGuiInstalled()).append('\n');
        // CLI Installed?
        result.append("isCliInstalled: ");
        result.append(isCliInstalled()).append('\n');
        // TCR Installed?
        result.append("isTcrInstalled: ");
        result.append(isTcrInstalled()).append('\n');
        result.append("########################################################").append('\n');
    	
        return result.toString();
    }    

    /**
     * Main method used for testing.
     * 
     * @param args
     */
    public static void main(String[] args) {
    	// Manual test entry point with a fixed Windows path. The boolean from loadRegistry is
    	// ignored, so a missing file prints the defaults.
    	String registryFile =  "c:"
        + File.separator + "ibm"
        + File.separator + "tpc" 
        + File.separator + "_uninst" 
        + File.separator + ".tpcreg";
    	
        InstalledComponentsRegistry installedComponentsRegistry = InstalledComponentsRegistry.getInstance();
        installedComponentsRegistry.loadRegistry(registryFile);
System.out.println(installedComponentsRegistry.toString());		
	}       
}
