/*
 * Runs the chexport command. getInstances reads every protocol, NFS, CIFS and activation parameter
 * and applies each one that was given to a modify request for the named export. It sends that
 * single request to the disk manager's modifyExports. A counter of applied settings stops a
 * request that would change nothing. The asynchronous result becomes MetaInstance rows, which
 * execute adds to the formatter before generic options are processed and output is printed.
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
 * This handler handles the chexport cli command.
 *
 */
public class ModifyExport extends BasicHandler implements CustomHandler {
	
	/**
	 * These are parameter names from the command metadata; each maps to one option read in
	 * getInstances.
	 */
	private static String META_PARAM_EXPORT = "export";
	private static String META_PARAM_HTTP = "http";
	private static String META_PARAM_HTTP_OFF = "httpoff";
	private static String META_PARAM_FTP = "ftp";
	private static String META_PARAM_FTP_OFF = "ftpoff";
	private static String META_PARAM_SCP = "scp";
	private static String META_PARAM_SCP_OFF = "scpoff";
	private static String META_PARAM_NFS = "nfs";
	private static String META_PARAM_NFS_OFF = "nfsoff";
	private static String META_PARAM_NFS_OPTION = "nfsoptions";
	private static String META_PARAM_NFS_ADD = "nfsadd";
	private static String META_PARAM_NFS_REMOVE = "nfsremove";
	private static String META_PARAM_NFS_CHANGE = "nfschange";
	private static String META_PARAM_NFS_ADD_POSITION = "nfsaddposition";
	private static String META_PARAM_NFS_CHANGE_POSITION = "nfschangeposition";
	private static String META_PARAM_CIFS = "cifs";
	private static String META_PARAM_CIFS_OFF = "cifsoff";
	private static String META_PARAM_CIFS_OPTION = "cifsoptions";
	private static String META_PARAM_ACTIVE = "active";
	private static String META_PARAM_INACTIVE = "inactive";

    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        // getInstances does all validation and the remote call, so any MetaProcessException it
        // throws stops execute before anything is added or printed.
        MetaInstance[] oinst = getInstances(mc,mml,mm,tpcc);

        if (oinst!=null) {
            for (int i=0;i<oinst.length;++i)
                frm.addItem(oinst[i]);
        }

        //output generic options
        processGenericOptions(mm,tpcc);

        tpcc.output();
        tpcc.setShowSuccess(false);
    }

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		// Every value is used with equals directly, so each parameter must come back non-null.
		// Flags come back as the text "true" when set, and string options as the empty string when
		// not given.
		String exportKey = mm.getParamByName(META_PARAM_EXPORT).getValue();
		String http = mm.getParamByName(META_PARAM_HTTP).getValue();
		String httpoff = mm.getParamByName(META_PARAM_HTTP_OFF).getValue();
		String ftp = mm.getParamByName(META_PARAM_FTP).getValue();
		String ftpoff = mm.getParamByName(META_PARAM_FTP_OFF).getValue();
		String scp = mm.getParamByName(META_PARAM_SCP).getValue();
		String scpoff = mm.getParamByName(META_PARAM_SCP_OFF).getValue();
		String nfs = mm.getParamByName(META_PARAM_NFS).getValue();
		String nfsoff = mm.getParamByName(META_PARAM_NFS_OFF).getValue();
		String nfsoption = mm.getParamByName(META_PARAM_NFS_OPTION).getValue();
		String nfsadd = mm.getParamByName(META_PARAM_NFS_ADD).getValue();
		String nfsremove = mm.getParamByName(META_PARAM_NFS_REMOVE).getValue();
		String nfschange = mm.getParamByName(META_PARAM_NFS_CHANGE).getValue();
		String nfsaddposition = mm.getParamByName(META_PARAM_NFS_ADD_POSITION).getValue();
		String nfschangeposition = mm.getParamByName(META_PARAM_NFS_CHANGE_POSITION).getValue();
		String cifs = mm.getParamByName(META_PARAM_CIFS).getValue();
		String cifsoff = mm.getParamByName(META_PARAM_CIFS_OFF).getValue();
		String cifsoption = mm.getParamByName(META_PARAM_CIFS_OPTION).getValue();
		String active = mm.getParamByName(META_PARAM_ACTIVE).getValue();
		String inactive = mm.getParamByName(META_PARAM_INACTIVE).getValue();
		IDiskManagerService proxy = getDiskProxy(mm);

		TPCAsyncResult result = null;
		int numOptions = 0;
		ExportData modifyData = null;
		
		try{
			// Any InvalidDataException from the factory or a setter is reported as
			// sonas.invalid_cmd with code 14.
			modifyData = ExportData.newModifyExportData(exportKey);
			// Each protocol has an on flag and an off flag. The off check comes second, so if both
			// are given the OFF setter is called last, and numOptions counts both.
			if(http.equals("true")) {
				modifyData.setHTTP(ExportData.ProtocolState.ON);
				numOptions ++;
			}
			if(httpoff.equals("true")) {
				modifyData.setHTTP(ExportData.ProtocolState.OFF);
				numOptions ++;
			}
			if(ftp.equals("true")) {
				modifyData.setFTP(ExportData.ProtocolState.ON);
				numOptions ++;
			}
			if(ftpoff.equals("true")) {
				modifyData.setFTP(ExportData.ProtocolState.OFF);
				numOptions ++;
			}
			if(scp.equals("true")) {
				modifyData.setSCP(ExportData.ProtocolState.ON);
				numOptions ++;
			}
			if(scpoff.equals("true")) {
				modifyData.setSCP(ExportData.ProtocolState.OFF);
				numOptions ++;
			}
			if(nfs.equals("true")) {
				modifyData.setNFS(ExportData.ProtocolState.ON);
				numOptions ++;
			}
			if(nfsoff.equals("true")) {
				modifyData.setNFS(ExportData.ProtocolState.OFF);
				numOptions ++;
			}
			// String options are applied only when non-empty, and each one counts toward
			// numOptions on its own. The add and change positions are passed on as the raw text
			// given.
			if(!nfsoption.equals("")) {
				modifyData.setNFSClientOption(nfsoption);
				numOptions ++;
			}
			if(!nfsadd.equals("")) {
				modifyData.setNFSAdd(nfsadd);
				numOptions ++;
			}
			if(!nfsaddposition.equals("")) {
				modifyData.setNFSAddPosition(nfsaddposition);
				numOptions ++;
			}
			if(!nfsremove.equals("")) {
				modifyData.setNFSRemove(nfsremove);
				numOptions ++;
			}
			if(!nfschange.equals("")) {
				modifyData.setNFSChange(nfschange);
				numOptions ++;
			}
			if(!nfschangeposition.equals("")) {
				modifyData.setNFSChangePosition(nfschangeposition);
				numOptions ++;
			}
			if(cifs.equals("true")) {
				modifyData.setCIFS(ExportData.ProtocolState.ON);
				numOptions ++;
			}
			if(cifsoff.equals("true")) {
				modifyData.setCIFS(ExportData.ProtocolState.OFF);
				numOptions ++;
			}
			if(!cifsoption.equals("")) {
				modifyData.setCIFSOption(cifsoption);
				numOptions ++;
			}
			// inactive is checked before active, so giving both calls setActive with ACTIVE last.
			if(inactive.equals("true")) {
				modifyData.setActive(ExportData.ActiveState.INACTIVE);
				numOptions ++;
			}
			if(active.equals("true")) {
				modifyData.setActive(ExportData.ActiveState.ACTIVE);
				numOptions ++;
			}
		} catch(InvalidDataException ide) {
	        throw createMetaProcessException("sonas.invalid_cmd",new Object[] {"chexport"},14,tpcc);
		}
		
		// If nothing was applied, for example when only the export name is given, numOptions stays
		// 0. The command then fails with sonas.missing_option and code 2 before the disk manager
		// is contacted.
		if(numOptions == 0)
			throw createMetaProcessException("sonas.missing_option",2,tpcc);
			
		ArrayList<ExportData> pOpData = new ArrayList<ExportData>();
		pOpData.add(modifyData);
		
        try{
			// Any failure from the remote call, checked or not, is wrapped in a
			// MetaProcessException.
			result = proxy.modifyExports(pOpData);
        } catch(Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
		
		// A null result yields no rows, so execute prints only what the generic options add.
		if(result==null) return null;
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.EXPORT);
	}
}
