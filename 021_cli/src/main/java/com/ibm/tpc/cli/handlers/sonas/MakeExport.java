/*
 * Creates one export from the mkexport parameters. getInstances builds an ExportData from name,
 * cluster and path, then switches on each protocol and applies each option the user gave. It sends
 * that export to the disk manager service's createExports as a one-element list. The returned
 * async result is turned into MetaInstances, which execute hands to the formatter before printing
 * and then suppresses the success message.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

/**
 * Implementation class for the make export command.
 * it starts with the command: 
 * <TT>
 * <BR>mkexport
 * </TT>
 */
public class MakeExport extends BasicHandler implements CustomHandler
{
    /**
     * Add constants for all meta method parameters
     */
    public static String META_PARAM_NAME = "name";
    /**
     * Parameter names looked up on the MetaMethod; getInstances reads every one of them
     * unconditionally.
     */
    private static String META_PARAM_CLUSTER = "cluster";
    private static String META_PARAM_PATH = "path";
    private static String META_PARAM_HTTP = "http";
    private static String META_PARAM_FTP = "ftp";
    private static String META_PARAM_SCP = "scp";
    private static String META_PARAM_NFS = "nfs";
    private static String META_PARAM_NFS_OPTION = "nfsoptions";
    private static String META_PARAM_CIFS = "cifs";
    private static String META_PARAM_CIFS_OPTION = "cifsoptions";
    private static String META_PARAM_INACTIVE = "inactive";
    private static String META_PARAM_OWNER = "owner";
    private static String META_PARAM_REFERENCE = "reference";
    
    /**
     * Null from getInstances adds no items, but generic options and output still run.
     */
    public void execute (MetaMethod mm) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
                .getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        MetaInstance[] oinst = getInstances( mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }
        processGenericOptions(mm, tpcc);
        tpcc.output();
        // suppress output from the handler
        tpcc.setShowSuccess(false);
    }
    
    /**
     * The actual implementation of the command.
     * <BR>Create an export.
     */
    private MetaInstance[] getInstances( MetaClass mc,
            MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
    throws MetaProcessException {
        String name = mm.getParamByName( META_PARAM_NAME).getValue();
        String cluster = mm.getParamByName( META_PARAM_CLUSTER).getValue();
        String path = mm.getParamByName( META_PARAM_PATH).getValue();
        String http = mm.getParamByName( META_PARAM_HTTP).getValue();
        String ftp = mm.getParamByName( META_PARAM_FTP).getValue();
        String scp = mm.getParamByName( META_PARAM_SCP).getValue();
        String nfs = mm.getParamByName( META_PARAM_NFS).getValue();
        String nfsoption = mm.getParamByName( META_PARAM_NFS_OPTION).getValue();
        String cifs = mm.getParamByName( META_PARAM_CIFS).getValue();
        String cifsoption = mm.getParamByName( META_PARAM_CIFS_OPTION).getValue();
        String inactive = mm.getParamByName( META_PARAM_INACTIVE).getValue();
        String owner = mm.getParamByName( META_PARAM_OWNER).getValue();
        String reference = mm.getParamByName( META_PARAM_REFERENCE).getValue();
        
        TPCAsyncResult result = null;
        IDiskManagerService proxy = getDiskProxy(mm);
        ExportData makeData = null;
        try {
            // The factory and the setters may throw InvalidDataException; any of them is reported
            // as the generic invalid-command error for mkexport with code 14, not the specific
            // cause.
            makeData = ExportData.newMakeExportData(name, cluster, path);
            // A protocol is switched on only for the exact string "true"; otherwise it stays as
            // the factory left it.
            if (http.equals("true"))
                makeData.setHTTP(ExportData.ProtocolState.ON);
            if (ftp.equals("true"))
                makeData.setFTP(ExportData.ProtocolState.ON);
            if (scp.equals("true"))
                makeData.setSCP(ExportData.ProtocolState.ON);
            if (nfs.equals("true"))
                makeData.setNFS(ExportData.ProtocolState.ON);
            // NFS and CIFS options are applied only when non-empty; an empty string means the
            // option was not given.
            if (nfsoption.equals("") == false)
                makeData.setNFSClientOption(nfsoption);
            if (cifs.equals("true"))
                makeData.setCIFS(ExportData.ProtocolState.ON);
            if (cifsoption.equals("") == false)
                makeData.setCIFSOption(cifsoption);
            // Only "true" marks the export inactive; otherwise the factory's active state stands.
            if (inactive.equals("true"))
                makeData.setActive(ExportData.ActiveState.INACTIVE);
            // Owner and reference treat null and empty alike as absent.
            if (owner != null && owner.length() > 0 )
                makeData.setOwner(owner);
            if (reference != null && reference.length() > 0 )
                makeData.setReference(reference);
        } catch (InvalidDataException ide) {
            throw createMetaProcessException ("sonas.invalid_cmd",
                    new Object[] { "mkexport" }, 14, tpcc);
        }

        // createExports takes a list, so the single export is wrapped in one.
        ArrayList<ExportData> pOpData = new ArrayList<ExportData>();
        pOpData.add(makeData);
        
        try {
            result = proxy.createExports(pOpData);
        } catch (Exception e) {
            // Any service failure becomes a MetaProcessException carrying the original exception.
            throw createMetaProcessException(e, tpcc);
        }
        // A null async result yields no rows; execute still runs generic options and output.
        if (result == null) {
            return null;
        }

        // Converts the async result into rows, tagged with the EXPORT operation type.
        return processTpcAscyncResultForSONASOperation(mc, mml, result,
                tpcc, proxy, SONASOperationType.EXPORT);

    }
    
}
