/*
 * Runs a command that assigns storage volumes to host ports through the disk manager service.
 * execute reads the command's parameters, resolves an optional host type name against the types
 * the device reports, and requests the assignment. It then converts the asynchronous result into
 * MetaInstance rows through the job service. Those rows go to the formatter before generic options
 * are applied and output is printed. The shared client is taken from the method's provider on
 * every call, and no state is kept between calls.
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
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.IDiskManagerService;

public class AssignPortsToVolumes extends BasicHandler implements CustomHandler {
    /**
     * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
     */
    @Override
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        // The result is null when the service returns no result; in that case nothing is added,
        // but output still runs.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

        // add to formatter
        if (oinst != null) {
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }

        // Generic options are applied after the rows are in the formatter and before they are
        // printed.
        processGenericOptions(mm, tpcc);

        tpcc.output();
        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
            throws MetaProcessException {
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        mm.getParamByName("QuoteCharacter").getValue();
        // The port, host name and LUN id arrays are passed to the service in parallel with the
        // volume ids.
        String[] hPorts = mm.getParamByName("HostPorts").toArray();
        String[] hNames = mm.getParamByName("HostNames").toArray();
        String[] subSysPorts = mm.getParamByName("SubsystemPorts").toArray();
        String[] devNums = mm.getParamByName("LUNHostIds").toArray();
        // The volume ids come from the command's target names and are passed through
        // validateVolumeIds before use.
        String[] volIds = mm.getTargetNames(true);
        String hostType = mm.getParamByName("HostType").getValue();
        String subSysId = mm.getParamByName("Device").getValue();
        volIds = validateVolumeIds(volIds, mm);
        IDiskManagerService proxy = getDiskProxy(url, userid, password);
        IJobMgmtService jProxy = getJobProxy(url, userid, password);
        TPCAsyncResult result = null;
        try {
            // When no HostType is given, the client type stays -1 and the description stays empty.
            int ihType = -1;
            String hostDesc = new String();
            if (!"".equals(hostType)) {
                boolean bFound = false;
                HostType[] hosttype = proxy.getHostTypes(subSysId);
                if (hosttype != null) {
                    for (int i = 0; i < hosttype.length; i++) {
                        if (hosttype[i] != null) {
                            String typeName = hosttype[i].getElementName();
                            // Names are compared without regard to case, so "aix" matches an
                            // element named "AIX". Only the first match is used, and from it only
                            // the first description and the first client type.
                            if (hostType.compareToIgnoreCase(typeName) == 0) {
                                String[] descs = hosttype[i].getClientDescriptions();
                                if (descs != null)
                                    hostDesc = descs[0];
                                else
                                    hostDesc = null;
                                int[] ctype = hosttype[i].getClientTypes();
                                ihType = ctype[0];
                                bFound = true;
                                break;
                            }
                        }
                    }
                }
                // A name that matches none of the device's host types is reported as a bad
                // argument, together with the option's syntax prefixed by "-".
                if (!bFound)
                    throw new MetaProcessException(mm, "syntax.badargumentformat",
                            new Object[] { hostType, "-" + mm.getParamByName("HostType").getCLISyntax() });
            }
            result = proxy.assignStorageVolumesToWWPNs(volIds, subSysPorts, devNums, hPorts, ihType, hostDesc, hNames,
                    null, true);
        } catch (Exception e) {
            // Any exception raised by the host type lookup or by the assignment is converted
            // through the client.
            throw createMetaProcessException(e, tpcc);
        }
        if (result == null)
            return null;
        // The asynchronous result is turned into rows using the job service proxy.
        return processTpcAscyncResult(mc, mml, result, tpcc, jProxy, false);
    }

    private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
            TpcCliClient tcc)
            throws MetaProcessException {
        // Builds seven rows whose values follow the index: VolumeId_0 through VolumeId_6, WWPN_0
        // through WWPN_6, and Status0 through Status6 (the status values have no underscore). Each
        // value is wrapped with an empty quote string.
        int num = 7;
        boolean qsflag = false;
        MetaInstance[] mis = new MetaInstance[num];
        for (int idx = 0; idx < num; idx++) {
            mis[idx] = new MetaInstance(mc, null, mml);
            mis[idx].addProperty(mc.getPropertyByName("VolumeId"), wrapString("VolumeId_" + idx, ""));
            mis[idx].addProperty(mc.getPropertyByName("WWPN"), wrapString("WWPN_" + idx, ""));
            mis[idx].addProperty(mc.getPropertyByName("Status"), wrapString("Status" + idx, ""));
        }
        return mis;
    }
}
