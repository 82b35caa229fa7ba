/*
 * Lists storage exports as CLI rows. getInstances takes export keys from the first non-empty
 * selector (export ids, filesystems, cluster, then server), fetches their attributes when needed
 * and builds one MetaInstance per export; execute adds those rows to the client's formatter and
 * prints them. Attributes are fetched when the long flag is set or export ids were given;
 * otherwise each row holds only its key and dashes. The disk service proxy handles the filesystem,
 * cluster and attribute queries, and the data service proxy handles only the server lookup.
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
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;

public class ListExports extends BasicHandler implements CustomHandler {
	/**
	 * Apart from DETECTABLE, which is only a filter key in the query map, each key names both an
	 * entry in the attribute maps and the MetaClass property that receives its value.
	 */
	private final static String ID = "ID";
	private final static String NAME = "NAME";
	private final static String PATH = "PATH";
	private final static String ACTIVE = "ACTIVE"; 
	private final static String PROTOCOL = "PROTOCOL";
	private final static String OPTIONS = "OPTIONS";
	private final static String DETECTABLE = "DETECTABLE";
		
	/**
	 * Codes of the ACTIVE attribute: a missing value counts as STATE_INACTIVE, and any other code
	 * prints the unknown message.
	 */
	private final static short STATE_INACTIVE = 0;
	private final static short STATE_ACTIVE   = 1;

	/**
	 * Codes of the PROTOCOL attribute: a missing value counts as NFS, and codes outside 0 to 4
	 * print the unknown message.
	 */
	private final static short PROTOCOL_NFS   = 0;
	private final static short PROTOCOL_CIFS  = 1;
	private final static short PROTOCOL_SCP   = 2;
	private final static short PROTOCOL_HTTP  = 3;
	private final static short PROTOCOL_FTP   = 4;
	
	
	public void execute(MetaMethod mm) throws MetaProcessException {		
		TpcCliClient tpcc=(TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();		
		MetaMessageListener mml = tpcc.getListener();
		
		// A null result adds no rows, but generic options and output still run.
		MetaInstance[] oinst=getInstances(mc,mml,mm,tpcc);

		if(oinst != null)
			for(int i = 0; i < oinst.length; i++)
				frm.addItem(oinst[i]);

		//process generic_options
		processGenericOptions(mm,tpcc);
		
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	
	private MetaInstance[] getInstances(MetaClass mc,MetaMessageListener mml,MetaMethod mm,TpcCliClient tpcc)throws MetaProcessException {
		boolean longFlag = false;
		boolean exportFlag = false;
		
		String password	 = mm.getParamByName("pwd").getValue();
		String userid	 = mm.getParamByName("user").getValue();
		String url		 = mm.getParamByName("url").getValue();
		String qsch      = mm.getParamByName("QuoteCharacter").getValue();
		String cluster	 = mm.getParamByName("Cluster").getValue();
		String server	 = mm.getParamByName("Server").getValue();
		String[] fsArray = mm.getParamByName("Filesystem").toArray();
		String[] exportArray  = mm.getParamByName("Export").toArray();
		
		// If validation returns null, exportFlag stays false and exportArray becomes null, so the
		// filesystem, cluster or server selector is used instead.
		if(exportArray != null && exportArray.length > 0) {
			exportArray = validateExportIds(exportArray, mm);
			if(exportArray != null)
				exportFlag = true;
		}
		
		// Without the long flag the handler switches to short mode, and attributes are fetched
		// only if export ids were given.
		if(mm.getParamByName("long").getValue().equals("true")) {
			longFlag  = true;
		}
		else {
			setShortMode(mm,tpcc);
		}
		
		String[] exports = null;
		HashMap[] attMap = null;
		// The DETECTABLE=1 entry goes with the filesystem, cluster and server queries but not with
		// explicit ids.
		HashMap exportProps = new HashMap();
		Short detectable = new Short((short)1);
		exportProps.put(DETECTABLE, detectable);

		IDiskManagerService proxy = getDiskProxy(url,userid,password);
		IDataManagerService dataProxy = getDataProxy(mm);

		
		try {			
			// Only the first non-empty selector is used, so a call that gives both a cluster and a
			// server lists only the cluster's exports.
			if (exportArray != null && exportArray.length > 0) 
				exports = exportArray;			
			else if (fsArray != null && fsArray.length > 0) {
				// Each filesystem is queried on its own and the results are flattened in input
				// order: two filesystems returning 2 and 3 keys give 5 exports, and a key returned
				// for both appears twice.
				String[][] arrFsSet = new String[fsArray.length][];
				for (int i = 0; i < fsArray.length; i++) {							
					arrFsSet[i] = proxy.getExportsForFilesystem(fsArray[i],exportProps);	
				}
				ArrayList fsList = new ArrayList();
				for(int i = 0; i < arrFsSet.length; i++)
					for(int j = 0; j < arrFsSet[i].length; j++)
						fsList.add(arrFsSet[i][j]);
				exports = new String[fsList.size()];
				exports = (String[])fsList.toArray(exports);
			}
			else if (cluster != null && cluster.length() > 0) {															
				exports = proxy.getExportsForCluster(cluster,exportProps);
			}
			else if (server != null && server.length() > 0) {
				exports = dataProxy.getExportsForServer(server,exportProps);
			}	
			else 
				throw createMetaProcessException("generic.no_args",14,tpcc);

			// This early return guarantees that exports[0] below is read only when at least one
			// key exists.
			if(exports == null || exports.length == 0)
				return null;
			
			if(longFlag || exportFlag)
				attMap = proxy.getExportAttributes(exports);
		}
		catch(Exception e) {
			throw createMetaProcessException(e,tpcc);
		}
		
		// In detail mode a null attribute array yields no rows at all, not rows of dashes.
		if((longFlag || exportFlag) && (attMap == null))
			return null;
		
		int length = exports.length;		
		// In detail mode the row count follows the attribute array, not the key list.
		boolean listDetails = longFlag || exportFlag;
		if(listDetails)
			length = attMap.length;
		
		
		// The system name comes from the first export key only and is reused in every row's ID.
		String sysName = splitKey(exports[0], 2)[1];
		ArrayList mises =new ArrayList(length);
		MetaInstance mis;
		for(int i=0; i < length; i++) {		
			mis=new MetaInstance(mc,null,mml);	
			// A null attribute map for a row falls back to the plain key and dashes, even in
			// detail mode.
			if(listDetails && attMap[i] != null) {
				 //append sysname to disambiguate export name
	             String name = ((String) attMap[i].get(NAME)).trim();			             
	             // For example, export name "data" and system name "sys1" give the ID "data+sys1".
	             mis.addProperty(mc.getPropertyByName(ID),wrapString((name + "+" + sysName),qsch));
	             mis.addProperty(mc.getPropertyByName(NAME), wrapString(name,qsch));
	             String path = ((String) attMap[i].get(PATH)).trim();
	             mis.addProperty(mc.getPropertyByName(PATH), wrapString(path,qsch));
	             
	             Short typeInt = (Short) attMap[i].get(ACTIVE);
				 // For example, ACTIVE 1 gives the sonas.true message, 0 or a missing value gives
				 // sonas.false, and 7 gives sonas.unknown.
				 short type = (typeInt != null ? typeInt.shortValue() : STATE_INACTIVE);
				 StringBuffer stateString = new StringBuffer();
				 if (type == STATE_ACTIVE) {
					stateString.append(tpcc.getMessage("sonas.true"));
				} else if (type == STATE_INACTIVE) {
					stateString.append(tpcc.getMessage("sonas.false"));
				} else {
					stateString.append(tpcc.getMessage("sonas.unknown"));
				}
	            mis.addProperty(mc.getPropertyByName(ACTIVE), wrapString(stateString.toString(),qsch));
	            
	            Short protocolInt = (Short) attMap[i].get(PROTOCOL);
				 short protocol = (protocolInt != null ? protocolInt.shortValue() : PROTOCOL_NFS);
				 StringBuffer protocolString = new StringBuffer();
				 if(protocol == PROTOCOL_FTP) {
					 protocolString.append("FTP");
				 }
				 else if(protocol == PROTOCOL_HTTP) {
					 protocolString.append("HTTP");
				 }
				 else if (protocol == PROTOCOL_NFS) {
					protocolString.append("NFS");
				} else if (protocol == PROTOCOL_SCP) {
					protocolString.append("SCP");
				} else if (protocol == PROTOCOL_CIFS) {
					protocolString.append("CIFS");
				} else {
					protocolString.append(tpcc.getMessage("sonas.unknown"));
				}
	            mis.addProperty(mc.getPropertyByName(PROTOCOL), wrapString(protocolString.toString(),qsch));
	            
	            String options = (String) attMap[i].get(OPTIONS);
	            // OPTIONS is stored as is, with no trimming and no wrapString quoting, unlike the
	            // other columns.
	            mis.addProperty(mc.getPropertyByName(OPTIONS), options);
			}
			else {
				// Without details the ID is the raw export key rather than the name+system form.
				mis.addProperty(mc.getPropertyByName(ID), wrapString(exports[i],qsch));
				mis.addProperty(mc.getPropertyByName(NAME), "-");
				mis.addProperty(mc.getPropertyByName(PATH), "-");
				mis.addProperty(mc.getPropertyByName(ACTIVE), "-");
				mis.addProperty(mc.getPropertyByName(PROTOCOL), "-");
				mis.addProperty(mc.getPropertyByName(OPTIONS), "-");
			}
			
			mises.add(mis);
		}		
		
		MetaInstance[] iopsar=new MetaInstance[mises.size()];
		iopsar=(MetaInstance[])mises.toArray(iopsar);
		return iopsar;
	}
	
	/**
	 * Delegates to the inherited validateTargets; its result replaces the caller's export list.
	 */
	private String[] validateExportIds(String[] targets, MetaMethod mm) throws MetaProcessException {
		return validateTargets(targets, mm);
	}
}
