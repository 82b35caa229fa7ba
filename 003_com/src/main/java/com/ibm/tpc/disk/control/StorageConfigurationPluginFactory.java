package com.ibm.tpc.disk.control;

import com.ibm.tpc.disk.control.util.ConfigurationParameter;

/**
 * Factory to create the StorageConfigurationPlugin instance.<br/>
 * <br/>
 * The plug-in factory returns the correct interface to the plug-in
 * controlling the functionality of this single provider.
 * 
 */
public abstract class StorageConfigurationPluginFactory
{
    /**
     * getPlugin method.<br/>
     * Method is used to get the corresponding plug-in, chosen by the
     * subsystem type, model and the SMI-S version of the CIM agent.
     * Subsystems without a specific plug-in get the general plug-in.<br/>
     * <br/>
     * The way to add a new CIM-plugin under the condition that no class for the plugin
     * was already created:<br/>
     * 1. create a class that extendes the best fitting class<br/>
     * 2. override only the methods for the agent specific change<br/>
     * 3. add this class in this method in the correct if-case<br/>
     * 
     * @param pParams configuration parameters
     * @return the plug-in for the CIM-agent
     */
    public static IStorageConfigurationPlugin getPlugin(ConfigurationParameter pParams)
    {
        // The checks run in order and the first match wins. Type comparisons ignore case. A null
        // type, model or SMI-S version throws NullPointerException.
        if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("DS6000")
            ||pParams.getStorageSubsystem().getType().equalsIgnoreCase("DS8000"))
        {
            // Any version that does not start with "1.0." is treated as 1.1 or later. For example,
            // "1.0.2" selects the 1.0 plug-in, while "1.1.0" or "2.0" select DS11.
            if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                return new StorageConfigurationPluginDS(pParams);
            else
                return new StorageConfigurationPluginDS11(pParams);
        }
        else
            if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("ESS"))
            {
                // ESS agents at SMI-S 1.1 or later share the DS11 plug-in rather than using an
                // ESS-specific one.
                if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                    return new StorageConfigurationPluginESS(pParams);
                else
                    return new StorageConfigurationPluginDS11(pParams);
            }
            else
            {
                if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("DS4000")
                    ||pParams.getStorageSubsystem().getType().equalsIgnoreCase("DS5000"))
                {
                    if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                        return new StorageConfigurationPluginFAStT(pParams);
                    else
                        return new StorageConfigurationPluginFAStT11(pParams);
                }
                else
                    if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("HDS"))
                    {
                        // For HDS, a VSP model is checked first and returns its plug-in whatever
                        // the SMI-S version is.
                        if (pParams.getStorageSubsystem().getModel().equalsIgnoreCase("VSP"))
                            return new StorageConfigurationPluginHDSVSP(pParams);
                        else
                        {
                            if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                                return new StorageConfigurationPluginHDS(pParams);
                            else
                                return new StorageConfigurationPluginHDS11(pParams);
                        }
                    }
                    else
                        if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("XP"))
                        {
                            // An XP agent at SMI-S 1.0 uses the HP plug-in.
                            if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                                return new StorageConfigurationPluginHP(pParams);
                            else
                                return new StorageConfigurationPluginHDSHPXP11(pParams);
                        }
                        else
                            if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("EMC"))
                            {
                                if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                                    return new StorageConfigurationPluginEMC(pParams);
                                else
                                    return new StorageConfigurationPluginEMC11(pParams);
                            }           
                            else
                                if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("HP"))
                                {
                                    if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                                        return new StorageConfigurationPluginHP(pParams);
                                    else
                                        return new StorageConfigurationPluginHP11(pParams);
                                }
                                else
                                    if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("FUJITSU")
                                        && !pParams.getCapability().getSmisVersion().startsWith("1.0."))
                                    {
                                        // Fujitsu and NetApp have plug-ins only for SMI-S 1.1 or
                                        // later. At 1.0 they fall through to the generic
                                        // StorageConfigurationPlugin.
                                        return new StorageConfigurationPluginFUJ11(pParams);
                                    }
                                    else
                                        if (pParams.getStorageSubsystem().getType().equalsIgnoreCase("NetApp")
                                            && !pParams.getCapability().getSmisVersion().startsWith("1.0."))
                                        {
                                            return new StorageConfigurationPluginNETAPP11(pParams);
                                        }
                                    else
                                        if (pParams.getCapability().getSmisVersion().startsWith("1.0."))
                                        {
                                            //default plug-in
                                            return new StorageConfigurationPlugin(pParams);
                                        }  
                                        else
                                        {
                                            //default plug-in
                                            return new StorageConfigurationPluginSMIS11(pParams);
                                        }  
            }
    }

}
