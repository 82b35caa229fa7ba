/*
 * Persists, without changing it, one ObjectPropertyContainer that an earlier step left in the
 * shared parameter map under the key given at construction. The process method looks the container
 * up, passes it to the processor-backed persist call and returns true. When nothing is stored
 * under the key, it only writes an error trace and returns false. DiscoveryException and
 * ClassCastException are traced and rethrown, and the progress logger's entry and exit calls
 * bracket the work.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

/**
 * Class VMMgrPersistStep
 * 
 * This StepClass searchs for a ObjectPropertyContainer with the name cExistingInstanceName in the parameters map. If this ObjectPropertyContainer is not null, the container is passed
 * to the persist method with no further processing.
 */
public class VMMgrPersistStep
                              extends VMMgrDiscoverStep
{
    protected String className = VMMgrPersistStep.class.getName();
    /**
     * Parameter-map key of the container to persist; set only by the constructors.
     */
    protected String cExistingInstanceName = null;

    public VMMgrPersistStep (String pExistingInstanceName, GenericProcessor pProcessor)
    {
        super(null, null, pProcessor);
        cExistingInstanceName = pExistingInstanceName;
    }

    /**
     * Accepts a plain Processor, whereas the other constructor takes a GenericProcessor.
     */
    public VMMgrPersistStep (String pExistingInstanceName, Processor pProcessor, IProgressLogger pProgressLogger)
    {
        super(null, null, pProcessor, pProgressLogger);
        cExistingInstanceName = pExistingInstanceName;
    }

    @Override
    public boolean process (String discoverRequest, Map parameters) throws Exception
    {
        String methodName = "process";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { discoverRequest, parameters });
        }
        boolean mResult = false;

        progressLogger.entry();

        try
        {
            Router.getRouter().getRequest(discoverRequest).getScannerId();

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Looking for ObjectPropertyContainer using " + cExistingInstanceName);
            }
            // A value of another type under the key raises ClassCastException here, which is
            // traced and rethrown below.
            ObjectPropertyContainer mCont = (ObjectPropertyContainer) parameters.get(cExistingInstanceName);
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found ObjectPropertyContainer using {0}: {1}", new Object[] { cExistingInstanceName, mCont });
            }
            // A missing container does not raise an exception for the caller; the result simply
            // stays false.
            if (mCont != null)
            {
                Router.getRouter().getRequest(discoverRequest);
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Persisting Container using {0}: {1}", new Object[] { cExistingInstanceName, mCont });
                }

                persistDataWithProcessor(mCont, discoverRequest, parameters);
                mResult = true;
            }
            else
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Found no ObjectPropertyContainer using {0}.", new Object[] { cExistingInstanceName });
                }
            }

        } catch (DiscoveryException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            throw bEx;
        } catch (ClassCastException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            throw bEx;
        } finally
        {
            // Runs on every path after the entry call, including the rethrows, so progress entry
            // and exit stay paired.
            progressLogger.exit();
            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
            }
        }

        return mResult;
    }
}
