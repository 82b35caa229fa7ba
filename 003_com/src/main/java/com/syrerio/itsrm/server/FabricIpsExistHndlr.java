/*
 * Answers a device request asking whether any base IPs are known for SNMP discovery. The reply is
 * true only when SnmpDiscover.fetchBaseIPs returns a non-null, non-empty array. A null or empty
 * result gives false, with a level-1 trace message. The answer is wrapped in FabricIpsExistResp
 * and stored in response.responseData, and the method returns response.status unchanged.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.SnmpDiscover;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.FabricIpsExistResp;

public class FabricIpsExistHndlr extends DeviceRequestHndlr
{
    public FabricIpsExistHndlr()
    {
        super();
    }

    @Override
    public int deviceAPI(DeviceRequest request, Response response)
    {
        String methodName = "deviceAPI";

        if(TraceLogger.enableTrace)
            TraceLogger.entry(FabricIpsExistHndlr.class.getName(), methodName, "request, response");

        // Only the array's presence and length matter; its entries are never inspected.
        NameList[] ips = SnmpDiscover.fetchBaseIPs();
        boolean doesIpTableDefinitelyHaveIps = false;

        if(ips != null)
        {
            if(ips.length != 0)
            {
                doesIpTableDefinitelyHaveIps = true;
            }
            else
            {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger
                        .traceMessage(
                            1,
                            this.getClass().getName(),
                            methodName,
                            "SnmpDiscover.fetchBaseIPs() has returned zero IPs.  Program will assume no IPs exist.");
                }
            }
        }
        else
        {
            if(TraceLogger.enableTrace)
            {
                TraceLogger
                    .traceMessage(
                        1,
                        this.getClass().getName(),
                        methodName,
                        "SnmpDiscover.fetchBaseIPs() has returned null.  Program will assume no IPs exist.");
            }
        }
        // false covers both a null and an empty result, so callers cannot tell the two apart.
        FabricIpsExistResp status = new FabricIpsExistResp(doesIpTableDefinitelyHaveIps);
        response.responseData = status;
        if(TraceLogger.enableTrace)
            TraceLogger.exit(FabricIpsExistHndlr.class.getName(), methodName, response.status);

        // This method never changes the status; it returns whatever value the response already
        // held.
        return response.status;
    }

}
