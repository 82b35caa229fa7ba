/*
 * Lists the optimization recommendations produced by one job run. execute asks getInstances for
 * the rows, adds each to the client's formatter and then prints. getInstances reads the jobId
 * parameter, parses it to an int and fetches the results from the data manager service. It turns
 * each result into a MetaInstance carrying eight properties. When the service returns no results,
 * a feedback message goes to the client instead and execute prints with nothing added; any
 * exception raised while fetching is rethrown as a MetaProcessException.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.optimization.data.OptimizationResultsData;

import java.util.ArrayList;
import java.util.List;

/**
 * TPC CLI Handler for the SHOW OPTRESULTS command.
 */
public class ShowOptResults
    extends BasicHandler
    implements CustomHandler
{
    /**
     * The first constant names the input parameter. The others are property names looked up on the
     * MetaClass, so each must match a property the class defines.
     */
    private static final String INPUT_JOB_ID = "jobId";
    private static final String OUTPUT_RECOMMENDATION_ID = "RecommendationId";
    private static final String OUTPUT_VOLUME_NAME = "VolumeName";
    private static final String OUTPUT_SOURCE_POOL_NAME = "SourcePoolName";
    private static final String OUTPUT_SOURCE_TIER = "SourceTier";
    private static final String OUTPUT_TARGET_POOL_NAME = "DestinationPoolName";
    private static final String OUTPUT_TARGET_TIER = "DestinationTier";
    private static final String OUTPUT_COPY_SOURCE_POOL_NAME = "VolumeCopyPoolName";
    private static final String OUTPUT_SERVER = "ServerName";

    /**
     * Constructor.
     * 
     */
    public ShowOptResults()
    {
    }

    /**
     * This is the CustomHandler method that will be run first to actually implement the
     * 
     * functionality of the method.
     * 
     * @param mm
     * 
     * @throws MetaProcessException
     */
    public void execute(MetaMethod mm)
        throws MetaProcessException
    {
        // The CLI client comes from the method's provider, and its formatter, listener and output
        // are all used below, so this cast must hold.
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();

        MetaClass mc = (MetaClass) mm.getParent();

        MetaMessageListener mml = tpcc.getListener();

        // The result is null when there are no recommendations, hence the check below.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

        if (oinst != null)
        {
            for (int i = 0; i < oinst.length; i++)
                frm.addItem(oinst[i]);
        }

        tpcc.output();

        // Clears the client's show-success flag once the rows have been printed.
        tpcc.setShowSuccess(false);

    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
        TpcCliClient tpcc)
        throws MetaProcessException
    {
        MetaInstance[] mis = null;

        try
        {
            IDataManagerService dataProxy = getDataProxy(mm);
            List<OptimizationResultsData> recommendationList = new ArrayList<OptimizationResultsData>();

            // jobId stays null when the parameter is missing. Integer.parseInt(null) then throws
            // NumberFormatException, which the catch below converts, so a missing or non-numeric
            // jobId ends as a MetaProcessException.
            String jobId = null;

            if (!mm.getParamByName(INPUT_JOB_ID).isMissing())
            {
                jobId = mm.getParamByName(INPUT_JOB_ID).getValue();
            }

            int jobRunNumber = Integer.parseInt(jobId);

            recommendationList = dataProxy.getOptimizationResults(jobRunNumber);

            // An empty list leaves mis null. The no-recommendations condition goes through
            // handleFeedback rather than being thrown, and execute then prints no rows.
            if (recommendationList.size() > 0)
            {
                mis = new MetaInstance[recommendationList.size()];

                for (int i = 0; i < recommendationList.size(); i++)
                {
                    OptimizationResultsData recommendation = recommendationList.get(i);

                    mis[i] = new MetaInstance(mc, null, mml);

                    // Integer fields are converted with Integer.toString. The string fields are
                    // passed as returned, with no quote wrapping.
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_RECOMMENDATION_ID), Integer.toString(recommendation.getRecommendId()));               
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_VOLUME_NAME), recommendation.getVolume_name());
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_SOURCE_POOL_NAME), recommendation.getSourcePoolName());
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_TARGET_POOL_NAME), recommendation.getTargetPoolName());
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_SOURCE_TIER), Integer.toString(recommendation.getSrc_tier_level()));
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_TARGET_TIER), Integer.toString(recommendation.getTgt_tier_level()));
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_COPY_SOURCE_POOL_NAME), recommendation.getOtherCopySrcPoolName());
                    mis[i].addProperty(mc.getPropertyByName(OUTPUT_SERVER), recommendation.getServerName());
                }
            }
            else
                tpcc.handleFeedback(createMetaProcessException(
                    "showoptresults.noRecommendations", new Object[0], 14, tpcc));
            return mis;
        }
        catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }
    }

}
