package com.syrerio.sanmgmt.endpoint.deployer;

import com.syrerio.agent.utils.BasicLifecycleActivator;
import com.syrerio.agent.utils.OSGIUtils;
import com.syrerio.sanmgmt.endpoint.deployer.interfaces.IDeployer;

import java.io.File;
import java.io.IOException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Fabric Agent Deployer Bundle
 *
 */
public class DeployerActivator extends BasicLifecycleActivator
{
    /** bundle context for this bundle */
    private static BundleContext context = null;
    
    /** the location of this bundle */
    private String bundleLocation = null;
    
    /** the service registration for the Deployer service */
    private ServiceRegistration sr = null;
    
    /** These are the files that should be installed in the agent's data area */
    public static final String[] INSTALLER_FILES = { Deployer.INSTALL_JAR,
                                                     "non_ibm_license",
                                                     "notices",
                                                     "version.txt" };
    
    
    /**
     * Starts the bundle.  Registers the IDeployer service 
     */
    public void start(BundleContext bc) throws Exception
    {
        // The base class may ask for a restart; in that case the context is not stored and no
        // service is registered, so getBundleContext stays null.
        super.start(bc);
        if(isRestartRequested())
            return;

        // This must be set before the Deployer is registered, because Deployer calls
        // getBundleContext as soon as a request comes in.
        context = bc;
        
        //
        // Register the "IDeployer" service
        //
        OSGIUtils.registerService(bc, IDeployer.class, new Deployer(), null, "TPCFabricDeployer");    
    }
    
    
    /**
     * stops this bundle.  Unregisters the <code>IDeployer</code> service.
     */
    public void stop(BundleContext bc) throws Exception
    {
        if (sr != null)
            sr.unregister();
    }
    
    /**
     * Method is called after this bundle is installed
     * 
     * @param bc -  BundleContex of this bundle
     * @return int - status of the postinstall 0 if success, 2 if failure
     */
    public int postInstall(BundleContext bc) 
    {
        // The failure code 2 is returned unless every file is extracted without an IOException.
        int result = 2;
        
        try
        {
            // An empty name gives the bundle data directory itself, and invokeInstall later looks
            // for setup.jar there.
            File dataDir = bc.getDataFile("");
            ClassLoader classLoader = getClass().getClassLoader();   
            ExtractFromClasspath.extract(classLoader, INSTALLER_FILES, dataDir);
            result = 0;
        }
        catch(IOException e)
        {
            // result stays at failure
        }
        
        return result;
    }
    
    /**
     * package-private method to get the bundle context of this bundle  
     */
    static BundleContext getBundleContext()
    {
        return context;
    }
}
