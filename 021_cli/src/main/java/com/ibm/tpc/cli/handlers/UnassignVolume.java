/*
 * Removes volume assignments from host ports. Unless the force parameter is exactly "true",
 * execute first asks for confirmation, and a declined prompt stops before any remote call.
 * getInstances reads the connection parameters, the HostPorts list and the validated target volume
 * names, then asks the disk manager service to unassign those volumes from those ports. The
 * asynchronous result is converted into rows by processTpcAscyncResultForUnassignVol. execute adds
 * the rows to the formatter, applies the generic options and prints.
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
import com.ibm.tpc.disk.api.IDiskManagerService;

/**
 * TPC CLI Handler for the UNASSIGN VOLUME command.
 */
public class UnassignVolume
    extends BasicHandler
    implements CustomHandler
{

    /**
     * Constructor.
     * 
     */
    public UnassignVolume()
    {
    }

    /**
     * This is the CustomHandler method that will be run first to actually implement the
     * functionality of the method.
     * 
     * @param mm
     * 
     * @throws MetaProcessException
     */
    public void execute(MetaMethod mm)
        throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();

        Formatter frm = tpcc.getFormatterObject();

        MetaClass mc = (MetaClass) mm.getParent();

        MetaMessageListener mml = tpcc.getListener();

        //check to see if they want us to prompt for confim. If the force flag is defaulted to true
        //dont prompt at all. only prompt if its set to false

        boolean promptFlag = true;

        // equals is called on the value itself, so force must carry a value. Any value other than
        // exactly "true", including "TRUE", triggers the prompt.
        if (!mm.getParamByName("force").getValue().equals("true"))
            promptFlag = tpcc.confirm(mm.getConfirmPrompt());

        // A declined prompt returns with no output and without contacting the server.
        if (!promptFlag)
        {
            tpcc.setShowSuccess(false);
            return;
        }

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

        if (oinst != null)
        {
            for (int i = 0; i < oinst.length; i++)
                frm.addItem(oinst[i]);
        }

        // Generic options are applied after the rows are added and before output is printed.
        processGenericOptions(mm, tpcc);

        tpcc.output();

        tpcc.setShowSuccess(false);

    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
        TpcCliClient tpcc)
        throws MetaProcessException
    {

        String password = mm.getParamByName("pwd").getValue();

        String userid = mm.getParamByName("user").getValue();

        String url = mm.getParamByName("url").getValue();

        mm.getParamByName("QuoteCharacter").getValue();

        mm.getParamByName("Device").getValue();

        String[] hPorts = mm.getParamByName("HostPorts").toArray();

        // The targets are the volume names given on the command line. validateVolumeIds may
        // replace the array, and the returned array is what gets sent.
        String[] volumes = mm.getTargetNames(true);

        volumes = validateVolumeIds(volumes, mm);

        // Both proxies are built from the same url and credentials. They are created outside the
        // try, so only the unassign call below is routed through createMetaProcessException.
        IDiskManagerService proxy = getDiskProxy(url, userid, password);

        IJobMgmtService jProxy = getJobProxy(url, userid, password);

        TPCAsyncResult result = null;

        try
        {

            // The third argument is always true here.
            result = proxy.unassignStorageVolumesFromWWPNs(volumes, hPorts, true);

        }
        catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }

        // A null result yields no rows, which execute accepts through its null check.
        if (result == null)
            return null;

        // The job proxy and a false flag travel with the result into the shared converter, which
        // builds the rows.
        return processTpcAscyncResultForUnassignVol(mc, mml, result, tpcc, jProxy, false);

    }

    private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml,
        MetaMethod mm)
        throws MetaProcessException
    {

        int num = 7;

        boolean qsflag = false;

        MetaInstance[] mis = new MetaInstance[num];

        for (int idx = 0; idx < num; idx++)
        {
            mis[idx] = new MetaInstance(mc, null, mml);
            mis[idx].addProperty(mc.getPropertyByName("VolumeId"), wrapString(
                "VolumeId_" + idx, ""));
            mis[idx].addProperty(mc.getPropertyByName("WWPN"), wrapString("WWPN_" + idx, ""));
            mis[idx].addProperty(mc.getPropertyByName("Status"), wrapString("Status" + idx, ""));
        }

        return mis;
    }

}
