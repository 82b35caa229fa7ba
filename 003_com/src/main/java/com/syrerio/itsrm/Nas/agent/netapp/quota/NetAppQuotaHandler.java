package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.Nas.common.NetAppQuotaResults;
import com.syrerio.itsrm.Nas.common.QuotaRetrievalReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.ShutdownRequestHandler;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.net.Socket;

/**
 * Answers at once and then does the quota work after the connection is closed, reporting the
 * results as a new request.
 */
public class NetAppQuotaHandler implements ShutdownRequestHandler {
    /* Instance data. */

    private static Class requestDataClass;


    /*
     * requestDataClass is set to the class of QuotaRetrievalReq[] by taking the class of a
     * zero-length instance of that array type.
     */
    static {
        QuotaRetrievalReq[] array = {};

        requestDataClass = array.getClass();
    }                             //......................static initializer block


    public void handle(Request request, Response response, Socket connection) {}


    /**
     * Acknowledges the request, closes the connection, retrieves the quotas of each requested filer
     * and sends the collected results as a new request.
     *
     * @param     request
     * @param     response
     * @param     reporter
     * @param     connection
     *
     * @return    false if the request data has the wrong type, true otherwise.
     */
    public boolean handleShutdown(Request request, Response response, Transceiver reporter, Socket connection) {
        if (!RequestChecker.isDesiredType(requestDataClass, request, response)) {
            return false;
        }

        response.status = 0;
        // The requester is acknowledged and released before the long retrieval starts.
        reporter.transmitResponse(request, response);
        reporter.close();

        final QuotaRetrievalReq[] defArray = (com.syrerio.itsrm.Nas.common.QuotaRetrievalReq[])request.requestData;
        final NetAppQuotaResults[] results = new NetAppQuotaResults[defArray.length];

        for (int i = 0; i < defArray.length; i += 1) {
            QuotaRetrievalReq def = defArray[i];
            QuotaRetriever fetcher = new QuotaRetriever();
            NetAppQuotaResults filerResults;

            // A return code of 4 or less still yields usable results; anything higher produces an
            // empty entry without packed volumes.
            if (fetcher.retrieveQuotas(def.qrFiler, def.qrPeerComputerID) <= 4) {
                filerResults = fetcher.finalResults;
                filerResults.pack();
            }
            else {
                filerResults = new NetAppQuotaResults();
                filerResults.nqrPackedVolumes = null;
            }

            // Identifying fields are always copied, so the receiver can match every entry, failed
            // or not, to its schedule and run.
            filerResults.nqrComputerID = def.qrFiler.nfComputerID;
            filerResults.nqrFilerName = def.qrFiler.nfName;
            filerResults.nqrScheduleID = def.qrScheduleID;
            filerResults.nqrRunNumber = def.qrRunNumber;
            results[i] = filerResults;
        }

        CheckedRequest proposedRequest = Agent.makeCheckedRequest();
        proposedRequest.productCode = 4;
        proposedRequest.flags = Request.TWO_PHASE;
        proposedRequest.typeCode = RequestCode.STORM_AGENT;
        proposedRequest.serviceName = com.syrerio.itsrm.request.RequestCode.serviceNames[proposedRequest.typeCode];
        proposedRequest.subType = 12;
        proposedRequest.machineName = Agent.localName;
        // There is one result per requested filer, in request order.
        proposedRequest.requestData = results;

        Agent.reporter.sendRequest(proposedRequest);

        return true;
    }                             //....................handleShutdown method
}                                 //...................NetAppQuotaHandler class
