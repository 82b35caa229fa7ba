/*
 * Runs the control subsystem as a managed service: startup obtains the ControlEngine singleton and
 * registers with the config service, and shutdown stops the engine, waits for the control thread
 * pools to drain and deregisters. propCallback reinitializes each control pool whose configuration
 * qualifier prefixes a changed property name. The status field records the run state through
 * startup and shutdown. The constructor must run before any traced method, because it fills the
 * static loggers, and the config proxy is bound once, on first use, and shared by all instances.
 */
package com.ibm.tpc.control;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.util.pool.IPool;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

public class ControlService implements IService, ICallback
{
    /**
     * Both loggers start null and are filled only by the constructor, so tracing before any
     * instance exists would fail on the null reference.
     */
    static ILogger msgLogger = null;
    static ILogger traceLogger = null;
    static final String className = ControlService.class.getName();
    
    // Instance variable
    private Status status       = null;
    public static final String SERVICE_NAME = "ControlService";
    
    private static ISANDBParmsServiceR2 configServiceProxy = null;

    /**
     * Non-null only after a successful startup; shutdown clears it, so a repeated shutdown skips
     * the pool wait.
     */
    private ControlEngine ce = null;
    
    public ControlService()
    {
        // The loggers are copied before the isLogging check below, which would otherwise call a
        // method on null.
        msgLogger   = ControlConstants.msgLogger;
        traceLogger = ControlConstants.traceLogger;
        String methodName = "ControlService";
        if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        
        status = new Status(5, 3);
        
        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    /**
     * Starting up the service
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean startup()
    {
        String methodName = "startup";
        
        if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        
        boolean result = false;

        status.setRunStatus(9);
        
        try
        {
            // Catching Throwable turns any failure to build the engine into a false result from
            // startup instead of an escaping error.
            ce = ControlEngine.instance();
        }
        catch (Throwable e)
        {
            ce = null;
            traceLogger.exception(IRecordType.TYPE_FATAL, className, methodName, e, "Failed to create the ControlEngine at Service startup.");
        }
        
        if ( ce != null )
        {
            // Register with the config service for property change callbacks.
            try
            {
                ISANDBParmsServiceR2 confSvc = getConfigServiceProxy();
                // Registering with the config data context is what routes property changes to
                // propCallback.
                confSvc.register("",TPCThreadPoolManager.getConfigDataContext(),null,SERVICE_NAME);  
            }
            catch (Throwable e)
            {
                traceLogger.exception(IRecordType.TYPE_FATAL, className, methodName, e, "ConfigService registration failed.");
                // On a failed registration, shutdown sets ce to null, so the second check below
                // reports the startup as failed.
                shutdown();
            }
        }
        
        if ( ce != null )
        {
            result = true;
            status.setRunStatus(8);
        }
        else
        {
            if(traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Failed to start the ControlService.  Zone and storage subsystem control services are not available.");
            }
            
            status.setRunStatus(2);
        }

        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return result;
    }

    /**
     * Shutting down the service.
     */ 
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean shutdown()
    {
        String methodName = "shutdown";
        if(traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        
        boolean result = false;

        status.setRunStatus(11);
         
        if ( ce != null )
        {
            // The ControlThreadPool instances are gathered before the engine is shut down, so the
            // wait below covers each control pool known at that moment.
            ArrayList alPools = new ArrayList();
            Iterator iter = TPCThreadPoolManager.getInstance().getPools().iterator();
            while ( iter.hasNext() )
            {
                IPool pool = (IPool) iter.next();
                if ( pool instanceof ControlThreadPool )
                    alPools.add(pool);
            }         
            ce.shutdown();
            
            // One 600000 ms budget, ten minutes, is shared by all pools rather than given to each:
            // if the first pool's postCloseWait takes 4000 ms, the next one gets 596000.
            long lMaxWait = 600000;
            long lPrevTime = 0;       
            while ( alPools.size() > 0 && lMaxWait > 0)
            {
                // Walking the list backward lets remove(i) drop a pool without shifting the
                // indices still to be visited.
                for ( int i=alPools.size()-1; i>=0; i--)
                {
                    ControlThreadPool tmp = (ControlThreadPool) alPools.get(i);
                    lPrevTime = System.currentTimeMillis();
                    // An interrupt sets the budget to zero, which ends both the inner and the
                    // outer loop.
                    if (Thread.currentThread().isInterrupted()) lMaxWait = 0;
                    if ( lMaxWait <= 0 ) break;
                    // A pool leaves the list only when postCloseWait returns 0; otherwise it is
                    // waited on again in the next pass while budget remains.
                    if ( tmp.postCloseWait( lMaxWait ) == 0 )
                        alPools.remove(i);
                    lMaxWait -= Math.max(0,(System.currentTimeMillis() - lPrevTime));
                }
            }
        }
        
        // Deregister from the config service.
        try
        {
            // Deregistration is attempted even when ce is null, as when startup calls shutdown
            // after a failed registration; a failure here is only logged, and the method still
            // returns true.
            ISANDBParmsServiceR2 confSvc = getConfigServiceProxy();
            confSvc.deRegister("",TPCThreadPoolManager.getConfigDataContext(), null, SERVICE_NAME);
        }
        catch (Throwable e)
        {
            traceLogger.exception(IRecordType.TYPE_FATAL, className, methodName, e, "ConfigService deregistration failed.");
        }
        
        status.setRunStatus(10);
        ce = null;
        result = true;
                
        if(traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return result;
    }
    
    /**
     * A property callback method.  Just calls initialize() to keep
     * the configured settings up-to-date.
     * 
     * @param propName The property name, in canonical form.
     * @param propContext The property context.
     * @param newValue The property value.
     */
    public void propCallback(String propName, String propContext, String newValue)
    {
        // Only process the callback if the property belongs to the configdata group.
        if ( propName != null && 
             propContext != null && 
             propContext.equalsIgnoreCase(TPCThreadPoolManager.getConfigDataContext()) )
        {
            // Go up the line and reinitialize everyone that's based on the changed parameter.
            Iterator iter = TPCThreadPoolManager.getInstance().getPools().iterator();
            // A case-insensitive prefix test matches pools to the property, so pool "Zone
            // Controller", with qualifier "ZoneController", is reinitialized for any property name
            // that starts with "zonecontroller".
            while ( iter.hasNext() )
            {
                // The cast comes before the instanceof test, so every pool the manager holds must
                // be a TPCThreadPool, or a ClassCastException is thrown.
                TPCThreadPool ttp = (TPCThreadPool) iter.next();
                String qual = ttp.getConfigDataQualifier();
                // regionMatches is false when propName is shorter than the qualifier, so a partial
                // name reinitializes nothing.
                if ( ttp instanceof ControlThreadPool &&
                     propName.regionMatches(true, 0, qual, 0, qual.length()) )
                    ttp.initialize();
            }
        }
    }

    
    /**
     * Restores the specified state
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean restore()
    {
        // Nothing is restored; the call only reports success.
        return true;
    }

    
    /**
     * Removes the specified state.
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean remove()
    {
        // Nothing is removed; the call only reports success.
        return true;
    }
    
    /**
     * Saves the current server state
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean saveState()
    {
        // No state is written; the call only reports success.
        return true;
    }

    /**
     * Returns a blank String because this method is not applicable to this service
     */
    public String getStats() 
    {
        // The result is a single space, not an empty string.
        return " ";
    }

    /**
     * Returns the name of the Service
     */
    public String getName() 
    {
        return SERVICE_NAME;
    }

    public String getLocalizedName(Locale locale) 
    {
        // The bundle is looked up for each call; a missing key makes getString throw
        // MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);

        return rb.getString("ControlService_Name");
    }
    
    public String getLocalizedDescription(Locale locale) 
    {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);

        // Uses the same bundle as getLocalizedName, under a different key.
        return rb.getString("ControlService_Description");
    }          
    /**
     * Returns the current health status in the highest diagnostic mode
     * 
     * @return service status     
     */     
    public Status getStatus() 
    {
        // A new Status is built on each call rather than returning the status field that startup
        // and shutdown update.
        return new Status(5, 8);
    }

    /**
     * Returns the version based on the specification.
     * 
     * @return a String object containing the version string.
     */
    public String getVersion()
    {
        // The version is a fixed literal returned by each call.
        return "5.2.4.1";
    }
    
    /**
     * Returns a brief description of what the ControlService provides.
     * @return a String object containing the description
     */
    public String getDescription()
    {
        String methodName = "getDescription";
        if(traceLogger.isLogging())
        {
            // The trace records identify this instance, where the other methods pass className.
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getDescription");
        }
        String defaultDescription = "Provides access to control functions such as zone control, and storage configuration.";
         if(traceLogger.isLogging())
        {
             traceLogger.exit(IRecordType.TYPE_EXIT, this, "getDescription");
        }
         return defaultDescription;
    }

    /**
     * Returns the local config service proxy, binding it on first use.
     * 
     * @return the config service proxy
     */
    private synchronized static ISANDBParmsServiceR2 getConfigServiceProxy()
    {
        // Being static and synchronized, the method binds the proxy once even when called from
        // several threads; a null result from bindLocal is retried on the next call.
        if ( configServiceProxy == null )
        {
            configServiceProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        } 
        return configServiceProxy; 
    }
}
