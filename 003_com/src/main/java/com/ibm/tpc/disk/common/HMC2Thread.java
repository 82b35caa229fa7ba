/*
 * Probes a storage system's management consoles for extra reachable addresses and stores them in a
 * caller-supplied table, running as its own thread. The thread opens a session to the primary
 * address with the stored credentials and asks it for the network addresses of consoles 1 and 2.
 * It tests each address that differs from the primary with a throw-away NAPI that copies the
 * credentials. The first address that answers goes under SECOND_IP_ADDRESS and a later one under
 * THIRD_IP_ADDRESS. Connection errors are only traced, and the session is always disconnected.
 */
package com.ibm.tpc.disk.common;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.NAPIDSConnection;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;

import java.net.InetAddress;
import java.util.Hashtable;

public class HMC2Thread extends Thread {
    NAPI bnapi;
    LogTraceHelper mLTH;
    /**
     * Caller-owned result table, filled from this thread; Hashtable's methods are synchronized,
     * but the caller must still wait for the thread before reading the final values.
     */
    Hashtable<ColumnInfo, Object> mResult;
    public static final int HMC1 = 1;
    public static final int HMC2 = 2;

    public HMC2Thread(NAPI napi, LogTraceHelper mLTH, Hashtable<ColumnInfo, Object> result) {
        bnapi = napi;
        this.mLTH = mLTH;
        this.mResult = result;
    }

    @Override
    public void run() {
        getHMC2Adress(bnapi, mLTH, mResult);
    }

    private void getHMC2Adress(NAPI bnapi, LogTraceHelper mLTH, Hashtable<ColumnInfo, Object> mResult) {
        new NAPIDSConnection();
        NIServices niServices = null;
        // One timeout, read from configuration with 180000 as the default, bounds both the session
        // and every connection test.
        int timeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.Probe", 180000);
        try {
            niServices = NAPIDSConnection.getDS8KService(bnapi.getNapiIP(), bnapi.getUserId(), bnapi.getPassword(), bnapi.getSecondaryIP(), timeout);
            NIPhysicalConfigurationService nid = niServices.getPhysicalConfigurationService();
            try {
                for (NIHMCNetworkAddressResult HMCaddress :nid.getHMCNetworkAddress())
                {
                    if (HMCaddress.getHMCNumber() == 1 || HMCaddress.getHMCNumber() == 2)
                    {
                        for (InetAddress address : HMCaddress.getIPAddresses())
                        {
                            NAPI tempNapi = new NAPI();
                            tempNapi.setUserId(bnapi.getUserId());
                            tempNapi.setPassword(bnapi.getPassword());
                            tempNapi.setDeviceType(StorageSubsystemType.DS8K);
                            String ip1 = address.getHostAddress();
                            String ip2 = bnapi.getNapiIP();
                            // Both sides are normalized so that two spellings of the same IPv6
                            // address compare equal; equalsIgnoreCase also covers hex digits in
                            // different case.
                            ip1 = IpAddressHelper.getBasicIPv6Address(ip1);
                            ip2 = IpAddressHelper.getBasicIPv6Address(ip2);
                            if (!(ip1.equalsIgnoreCase(ip2)))
                            {
                                tempNapi.setNapiIP(ip1);
                                if (NAPIManager.getNAPIManager().testNAPIConnection(tempNapi, timeout).isSuccess()) {
                                    // Example: console 1 reports A (the primary) and B, console 2
                                    // reports C. A is skipped, B passes and becomes SECOND, then C
                                    // passes, finds SECOND set and becomes THIRD. If the caller
                                    // had already set SECOND, the first passing address goes
                                    // straight to THIRD.
                                    if (mResult.get(RegisteredNapi.getColumnInfo("SECOND_IP_ADDRESS")) != null) {
                                        mResult.put(RegisteredNapi.getColumnInfo("THIRD_IP_ADDRESS"), ip1);
                                        // This break leaves only the loop over this console's
                                        // addresses, so the next console's addresses are still
                                        // tested and may overwrite THIRD.
                                        break;
                                    } else {
                                        mResult.put(RegisteredNapi.getColumnInfo("SECOND_IP_ADDRESS"), ip1);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NIUnavailableServerException e) {
                mLTH.traceError("Connection failed." + bnapi.getNapiIP(), e);
            } catch (NIUnauthorizedServerException e) {
                mLTH.traceError("Connection failed." + bnapi.getNapiIP(), e);
            } catch (NIServerException e) {
                mLTH.traceError("Connection failed." + bnapi.getNapiIP(), e);
            }
        }
        catch (NAPIConnectionException e)
        {
            mLTH.traceError("Connection failed." + bnapi.getNapiIP(), e);
        }
        finally
        {
            // Runs whether or not the probe failed, so the session opened above is released on
            // every path.
            if (niServices != null) {
                niServices.disconnect();
                niServices = null;
            }
        }
    }

}
