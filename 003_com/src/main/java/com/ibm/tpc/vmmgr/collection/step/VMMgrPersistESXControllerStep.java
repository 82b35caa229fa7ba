/*
 * Turns the host bus adapters reported for one hypervisor into property containers, persists them
 * and passes them on to the follow-on steps. process reads the HypervisorContainer from the
 * parameter map and pulls its storage-device adapter array. It builds one ObjectPropertyContainer
 * per adapter, filling the common fields first and then the fields picked by the adapter's
 * concrete vim25 subtype. The resulting map of containers is published back into the shared
 * parameter map before persistDataWithProcessor and processSteps run, so later steps can look
 * adapters up in it. Progress and trace entry are paired with their exits in a finally block.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.log.Level;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfHostHostBusAdapter;
import com.vmware.vim25.HostBlockHba;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiHba;
import com.vmware.vim25.HostParallelScsiHba;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This step collects the host bus adapters of a hypervisor, persists them
 * and hands them on to the following steps.
 */
public class VMMgrPersistESXControllerStep extends VMMgrDiscoverStep
{
    /** this classes name */
    protected String className = VMMgrPersistESXControllerStep.class.getName();

    /**
     * Prefixes put in front of the adapter model to form DRIVER_DESCRIPTION; each ends in a space,
     * so a Fibre Channel adapter with model M is described as "FC M". The unknown-type branch uses
     * the bare model with no prefix.
     */
    protected static final String DRIVER_DESCRIPTION_PARALLEL = "SCSI ";
    protected static final String DRIVER_DESCRIPTION_FC = "FC ";
    protected static final String DRIVER_DESCRIPTION_ISCSI = "iSCSI ";
    protected static final String DRIVER_DESCRIPTION_BLOCK = "BLOCK ";

    /**
     * Both constructors pass null for the first two base-class arguments; only the processor, and
     * optionally a progress logger, come from the caller.
     */
    public VMMgrPersistESXControllerStep(GenericProcessor pProcessor)
    {
        super(null, null, pProcessor);
    }

    public VMMgrPersistESXControllerStep(GenericProcessor pProcessor, IProgressLogger pProgressLogger)
    {
        super(null, null, pProcessor, pProgressLogger);
    }

    /**
     * Builds, publishes and persists the adapter containers for the hypervisor in pParameters,
     * then runs the follow-on steps with that list, and returns true when all of it completes.
     * pParameters must hold a HypervisorContainer whose properties include the HostSystem
     * CONFIG_STORAGEDEVICE_HOSTBUSADAPTER entry, or a NullPointerException or ClassCastException
     * escapes. DiscoveryException and ClassCastException are traced and rethrown unchanged.
     */
    @SuppressWarnings("unchecked")
    public boolean process(String discoverRequest, Map pParameters) throws Exception
    {
        final String methodName = "process";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[] {discoverRequest, pParameters});
        }
        // Stays false until every step has succeeded, so the exit trace in finally reports false
        // when an exception is thrown.
        boolean mResult = false;

        // Paired with progressLogger.exit() in finally, which runs on both success and failure.
        progressLogger.entry();

        try
        {
            Router.getRouter().getRequest(discoverRequest).getScannerId();

            final ILogger mJobLogger = Router.getRouter().getRequest(discoverRequest).getJobLogger();
            HypervisorContainer mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER");
            // The adapter array is stored under the enum constant's name; the cast fails with
            // ClassCastException if another type was stored there.
            ArrayOfHostHostBusAdapter arrayHostHostBusAdapters = 
               (ArrayOfHostHostBusAdapter) mHypervisor.getAllProperties()
                .get(HostSystem.CONFIG_STORAGEDEVICE_HOSTBUSADAPTER.name());
            List<HostHostBusAdapter> listHostHostBusAdapters = arrayHostHostBusAdapters.getHostHostBusAdapter();
            // Copied into an array so the loop can index it; an empty list gives a zero-length
            // array, a job message with count 0 and an empty list to persist.
            HostHostBusAdapter[] mHostHostBusAdapters = 
                listHostHostBusAdapters.toArray(new HostHostBusAdapter[0]);
            ObjectPropertyContainer mContainer;

            mJobLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM2258I", 
               new Object[] {mHypervisor.getName(), mHostHostBusAdapters.length});

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Preparing the found HostHostBusAdapters for hypervisor {0}. ", new Object[] {mHypervisor});
            }

            // Keyed by each container's getObjValue(); if two containers return equal object
            // values, the later replaces the earlier, and only the map values are persisted below.
            Map mHostHostBusAdapterMap = new HashMap();

            for (int i = 0; i < mHostHostBusAdapters.length; i++)
            {
                String Model;
                mContainer = 
                   new ObjectPropertyContainer("HostHostBusAdapter", mHostHostBusAdapters[i].getKey());
                // The container goes into the map before it is filled; the map holds the same
                // reference, so the properties added below still show up through it.
                mHostHostBusAdapterMap.put(mContainer.getObjValue(), mContainer);

                // Bus is an int and is stored as its decimal string, e.g. bus 2 becomes "2".
                mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.BUS.name(), new Integer(mHostHostBusAdapters[i].getBus()).toString());
                mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.DEVICE.name(), mHostHostBusAdapters[i].getDevice());
                mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.DRIVER.name(), mHostHostBusAdapters[i].getDriver());
                mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.KEY.name(), mHostHostBusAdapters[i].getKey());
                // Every adapter gets "-1" as its port world wide name so the property is always
                // present; the Fibre Channel branch overwrites it with the real value.
                mContainer.getAllProperties().put(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.PORTWORLDWIDENAME.name(), "-1");
                // Read once here so each branch can build DRIVER_DESCRIPTION from it.
                Model = mHostHostBusAdapters[i].getModel();

                /* The container is filled .... now we determine the type of Element to add the remaining information */
                if (mHostHostBusAdapters[i] instanceof HostFibreChannelHba)
                {
                   if (traceLogger.isLogging())
                   {
                       traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found HostFibreChannelHba for hypervisor {0}. ", new Object[] {mHypervisor.getName()});
                   }

                   HostFibreChannelHba bHBA = (HostFibreChannelHba) mHostHostBusAdapters[i];
                   // World wide names and speed are longs stored as decimal strings, e.g. a port
                   // WWN of 4096 is stored as "4096" and replaces the "-1" set above.
                   mContainer.getAllProperties().put(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.PORTWORLDWIDENAME.name(), new Long(bHBA.getPortWorldWideName()).toString());
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.CONTROLLER_TYPE.name(), "HostFibreChannelHba");
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.DRIVER_DESCRIPTION.name(), DRIVER_DESCRIPTION_FC + Model );
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.MODEL.name(), bHBA.getModel());
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.NODEWORLDWIDENAME.name(), new Long(bHBA.getNodeWorldWideName()).toString());
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.SPEED.name(), new Long(bHBA.getSpeed()).toString());
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.STATUS.name(), bHBA.getStatus());

                }
                else if (mHostHostBusAdapters[i] instanceof HostParallelScsiHba)
                {
                   if (traceLogger.isLogging())
                   {
                       traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found HostParallelScsiHba for hypervisor {0}. ", new Object[] {mHypervisor.getName()});
                   }

                   /* just some other information */
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.CONTROLLER_TYPE.name(), "HostParallelScsiHba");
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.DRIVER_DESCRIPTION.name(), DRIVER_DESCRIPTION_PARALLEL + Model);
                }
                else if (mHostHostBusAdapters[i] instanceof HostInternetScsiHba)
                {
                   if (traceLogger.isLogging())
                   {
                       traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found HostInternetScsiHba for hypervisor {0}. ", new Object[] {mHypervisor.getName()});
                   }

                   /* just some other information */
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.CONTROLLER_TYPE.name(), "HostInternetScsiHba");
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.DRIVER_DESCRIPTION.name(), DRIVER_DESCRIPTION_ISCSI + Model);
                }
                else if (mHostHostBusAdapters[i] instanceof HostBlockHba)
                {
                   if (traceLogger.isLogging())
                   {
                       traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found HostBlockHba for hypervisor {0}. ", new Object[] {mHypervisor.getName()});
                   }

                   /* just some other information */
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.CONTROLLER_TYPE.name(), "HostBlockHba");
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.DRIVER_DESCRIPTION.name(), DRIVER_DESCRIPTION_BLOCK + Model);
                }
                else /* no mapping available ... if eg. more types are implemented in future */
                {
                   // An adapter that is none of the four handled subtypes is traced at error level
                   // and stored with CONTROLLER_TYPE "UNKNOWN" and its bare model as description.
                   if (traceLogger.isLogging())
                   {
                       traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Found Unknown type HBA for hypervisor {0}. ", new Object[] {mHypervisor.getName()});
                   }

                   /* just some other information */
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.CONTROLLER_TYPE.name(), "UNKNOWN");
                   mContainer.addProperty(com.ibm.tpc.vmmgr.collection.object.HostHostBusAdapter.DRIVER_DESCRIPTION.name(), Model);
                }

                if (traceLogger.isLogging())
                {
                   traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Adding HostBusAdapter for hypervisor {1}: {0}. ", new Object[] {mContainer, mHypervisor.getName()});
                }
            }

            // Published into the shared parameter map before persisting, so the steps run by
            // processSteps can resolve adapters from it.
            pParameters.put("PARAM_HOSTHOSTBUSADAPTER_CONTAINER_MAP", mHostHostBusAdapterMap);

            // The list copies the map values, so its order follows HashMap iteration, not the
            // order in which the hypervisor reported the adapters.
            List mHostHostBusAdapterList = new ArrayList(mHostHostBusAdapterMap.values());

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Persist HostHostBusAdapters of hypervisor {0}: {1}. ", 
                                 new Object[] {mHypervisor.getName(), mHostHostBusAdapterList});
            }

            // Persisting runs before processSteps, so the follow-on steps start only after the
            // adapters have been handed to the processor.
            persistDataWithProcessor(mHostHostBusAdapterList, discoverRequest, pParameters);

            processSteps(discoverRequest, pParameters, mHostHostBusAdapterList);

            mResult = true; // OK

            return true;
        }
        catch (DiscoveryException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + bEx );
            }
            // Rethrown as is, so the caller sees the original discovery failure after it has been
            // traced.
            throw bEx;
        }
        catch (ClassCastException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            throw bEx;
        }
        finally
        {
            progressLogger.exit();
            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mResult);
            }
        }
    }

}
