package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.PlugStoreTopologyPlugin;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfHostPlugStoreTopologyPlugin;
import com.vmware.vim25.HostPlugStoreTopologyPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class VMMgrPersistESXHostPlugStoreTopologyPluginStep is the discovery step that stores the found host plugstore topology plugin for an 
 * ESX hypervisor into the database.
 */
public class VMMgrPersistESXHostPlugStoreTopologyPluginStep extends VMMgrDiscoverStep
{
    protected String className = VMMgrPersistESXHostPlugStoreTopologyPluginStep.class.getName();
 
    public VMMgrPersistESXHostPlugStoreTopologyPluginStep(
            GenericProcessor pProcessor)
    {
        super(null, null, pProcessor);
    }

    public VMMgrPersistESXHostPlugStoreTopologyPluginStep(GenericProcessor pProcessor,
            IProgressLogger pProgressLogger)
    {
        super(null, null, pProcessor, pProgressLogger);
        
    }
        
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public boolean process(String discoverRequest, Map pParameters)
            throws Exception
    {
        final String methodName = "process";
        if (traceLogger.isLogging())
        traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass()
                .getName(), methodName,
                new Object[]{ discoverRequest, pParameters });
        boolean mResult = false;

        //Start progress logger
        progressLogger.entry();
        try{
            
            // The result is discarded; the call only fails early if the request id is unknown to
            // the router.
            Router.getRouter().getRequest(discoverRequest).getScannerId();
            
            //Extract the hypervisor container to get the host plugstore topology plugin
            HypervisorContainer mHypervisor = (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");

            // Plugins are read only for version 4 hypervisors; every other version returns true
            // with nothing stored.
            boolean is4Version = VersionHelper.is4HypervisorVersion(mHypervisor);
            if (is4Version)
            {
                
            ArrayOfHostPlugStoreTopologyPlugin arrayPlugins = 
                    (ArrayOfHostPlugStoreTopologyPlugin)mHypervisor.getAllProperties()
                .get(HostSystem.CONFIG_STORAGEDEVICE_HOSTPLUGSTORETOPOLOGY_PLUGIN.name());
            
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO,
                        className, methodName, "Preparing the found host plugstore topology plugin for hypervisor {0}. ", new Object[]{mHypervisor.getName()});
        
            
            //Build map for the found host plugstore topology plugins
            Map mPluginMap = new HashMap();        
            
            if (arrayPlugins != null) {
                List <HostPlugStoreTopologyPlugin> listPlugins = 
                    arrayPlugins.getHostPlugStoreTopologyPlugin();
                
                if (listPlugins != null && !listPlugins.isEmpty())
                {
                    HostPlugStoreTopologyPlugin mPlugins[] = 
                        listPlugins.toArray(new HostPlugStoreTopologyPlugin[0]);
                    for (int x = 0; x < mPlugins.length; x++)
                    {               
                        
                        //Create an object property container instance that will be stored later on.
                        //ob_type is fix "HostPlugStoreTopologyPlugin"
                        ObjectPropertyContainer mContainer =new ObjectPropertyContainer("HostPlugStoreTopologyPlugin", mPlugins[x].getKey()); 
                            
                            //Add the container to the map
                        mPluginMap.put(mContainer.getObjValue(), mContainer);
                        
                        //Add the properties if there are any
                        mContainer.addProperty(PlugStoreTopologyPlugin.NAME.name(), mPlugins[x].getName());
                                                
                    }
                }
            }
    
               
            // An empty map is not a failure: the step returns true and puts no plugin map into the
            // parameters.
            if (mPluginMap == null || mPluginMap.isEmpty())
            {
                //No plugins are found for the host.
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "No host plugstore topology plugin found for hypervisor {0}. ", new Object[]{mHypervisor.getName()});
                
           
                
                mResult = true;
            }
            else
            {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "Adding host plugstore topology plugin for hypervisor {0}. ", new Object[]{mHypervisor.getName()});
                
                //Add the found host plugstore topology plugin map to the parameters
                pParameters.put("PARAM_HOSTPLUGSTORETOPOLOGYPLUGIN_MAP", mPluginMap);
                
                //Now persist the found data into the database.
                //Create a simple list containing all found plugins for persisting
                List mPluginList = new ArrayList(mPluginMap.values());   
            
                
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, 
                            methodName, "Persist host plugstore topology plugins of hypervisor {0}: {1}. ",
                            new Object[]{mHypervisor.getName(), mPluginList});
                persistDataWithProcessor(mPluginList, discoverRequest, pParameters);

                //Run the follow-up steps for all host plugstore topology plugins
                processSteps(discoverRequest, pParameters, mPluginList);

                mResult = true;
            }
        }  else 
        {
            // host plugstore topology plugins are only collected for version 4 hypervisors
        	mResult=true;
        }
        return mResult;
        
        }
        catch (DiscoveryException bEx)
        {
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Discovery step failed. "+ bEx );
            // Unlike the filesystem step, a DiscoveryException here is rethrown rather than turned
            // into false.
            throw bEx;
        }
        catch (ClassCastException bEx)
        {
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Discovery step failed. "+ TraceHelper.getStackTraceMsg( bEx ));
            throw bEx;
        }
        finally
        {
            //Finish the progress of this step
            progressLogger.exit();
            
            //Trace the exit of method with return value
            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass()
                    .getName(), methodName, mResult);
        }

    }

}
