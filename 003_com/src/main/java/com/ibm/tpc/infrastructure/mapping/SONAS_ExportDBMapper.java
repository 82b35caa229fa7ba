/*
 * Stores one discovered file-sharing export as rows in three tables: the export itself, its
 * protocol, and one or more protocol option rows. persist fills the shared pParams Hashtable with
 * the cluster id, name, state and the filesystem whose mount point contains the export path, then
 * writes the export row. It reads the generated export id from that result and passes it to
 * ExportProtocolDBMapper. It then reads the generated protocol id and passes it to
 * ProtocolOptionsDBMapper, which runs once per map that parseOptions builds from the raw option
 * string. The same pParams is changed and reused by all three mappers, so this order must hold.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.ExportProtocol;
import com.ibm.tpc.infrastructure.database.objects.ProtocolOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class SONAS_ExportDBMapper extends DBAttributeMapper {

	// Section name of this mapper's registration
	public static final String section_name = "export protocol";

	/**
	 * Used by persist so that a mount point only matches a path at a directory boundary.
	 */
	public static final String FILE_SEPARATOR = "/";

	// Values for state
	public static final short STATE_NONE = -1;
	/**
	 * STATE_ACTIVE and STATE_INACTIVE are the values persist writes to the export state column,
	 * chosen from the "active" parameter.
	 */
	public static final short STATE_INACTIVE = 0;
	public static final short STATE_ACTIVE = 1;

	// Values for protocol type
	public static final short PROTOCOL_NONE = -1;
	/**
	 * The codes written to the protocol type column come from stringToShortProtocolType, not from
	 * these constants, and parseOptions compares against those map codes.
	 */
	public static final short PROTOCOL_HTTP = 0;
	public static final short PROTOCOL_FTP = 1;
	public static final short PROTOCOL_SCP = 2;
	public static final short PROTOCOL_NFS = 3;
	public static final short PROTOCOL_CIFS = 4;
	
	// Values for protocol options: NFS
	public static final int NFS_R0 = 0x00000001;		// read only (mutually exclusive)
	public static final int NFS_ROOT_SQUASH = 0x00000002;
	public static final int NFS_ALL_SQUASH = 0x00000004;
	public static final int NFS_SUBTREE_CHECK = 0x00000008;
	public static final int NFS_ASYNC = 0x00000010;	// async (mutually exclusive)
	public static final int NFS_WDELAY = 0x00000020;
	public static final int NFS_SECURE = 0x00000040;
	public static final int NFS_HIDE = 0x00000080;
	public static final int NFS_SECURE_LOCKS = 0x00000100;
	public static final int NFS_CROSSMNT = 0x00000200;
	public static final int NFS_ACL = 0x00000400;
	
	// Values for protocol options: CIFS
	public static final int CIFS_BROWSEABLE = 0x00000001;
	public static final int CIFS_LEASES = 0x00000002;
	public static final int CIFS_SHAREMODES = 0x00000004;
	public static final int CIFS_SYNCIO = 0x00000008;
	public static final int CIFS_HIDEUNREADABLE = 0x00000010;
	public static final int CIFS_CIFSACL = 0x00000020;
	public static final int CIFS_OPLOCKS = 0x00000040;
	public static final int CIFS_LOCKING = 0x00000080;
	public static final int CIFS_READ_ONLY = 0x00000100;
	public static final int CIFS_SYNCONCLOSE = 0x00000200;
	
	// Known NFS export options
	public static final String nfs_rw = "rw";
	public static final String nfs_no_root_squash = "no_root_squash";
	public static final String nfs_all_squash = "all_squash";
	public static final String nfs_subtree_check = "subtree_check";
	public static final String nfs_async = "async";
	public static final String nfs_no_wdelay = "no_wdelay";
	public static final String nfs_insecure = "insecure";
	public static final String nfs_nohide = "nohide";
	public static final String nfs_insecure_locks = "insecure_locks";
	public static final String nfs_crossmnt = "crossmnt";
	public static final String nfs_no_acl = "no_acl";
	public static final String nfs_anonuid = "anonuid=";
	public static final String nfs_anongid = "anongid=";
	
	// Known CIFS export options
	public static final String cifs_browseable_yes = "browseable=yes";
	public static final String cifs_browseable_no = "browseable=no";
	public static final String cifs_comment = "comment=";
	public static final String cifs_leases_no = "leases=no";
	public static final String cifs_sharemodes_no = "sharemodes=no";
	public static final String cifs_syncio = "syncio";
	public static final String cifs_hideunreadable = "hideunreadable";
	public static final String cifs_hideunreadable_yes = "hideunreadable=yes";
	public static final String cifs_hideunreadable_no = "hideunreadable=no";
	public static final String cifs_redirect = "redirect=";
	public static final String cifs_cifsacl_no = "cifsacl=no";
	public static final String cifs_oplocks_no = "oplocks=no";
	public static final String cifs_locking_no = "locking=no";
	public static final String cifs_read_only = "read only";
	public static final String cifs_read_only_yes = "read only=yes";
	public static final String cifs_read_only_no = "read only=no";
	public static final String cifs_synconclose_no = "synconclose=no";
	public static final String cifs_access_control = "access control=";
	
	public static final String wss_mode_rw = "mode=RW";
	
	// Attribute Map
	public static HashMap<String, String> stringToShortAC = new HashMap<String, String>();
	/**
	 * Protocol name as reported, mapped to the code stored in the protocol type column. A name not
	 * in the map is stored as 6 by persist and by ExportProtocolDBMapper.
	 */
	public static HashMap<String, Short> stringToShortProtocolType = new HashMap<String, Short>();
	/**
	 * Filled in the static block by inverting stringToShortProtocolType. This gives a one-to-one
	 * map because every code in it is distinct.
	 */
	public static HashMap<Short, String> shortToStringProtocolType = new HashMap<Short, String>();

	/**
	 * Separates NFS clients in the raw option string, while optionSeparator splits the options
	 * inside one client's parentheses. The CIFS branch picks its own separator with
	 * getExportOptionSeparator.
	 */
	public static final String clientSeparator = ";";
	public static final String optionSeparator = ",";
	
	static {
		// Export protocols
		stringToShortProtocolType.put("HTTP", (short)3);
		stringToShortProtocolType.put("FTP", (short)4);
		stringToShortProtocolType.put("SCP", (short)5);
		stringToShortProtocolType.put("NFS", (short)0);
		stringToShortProtocolType.put("CIFS", (short)1);
		stringToShortProtocolType.put("WSS", (short)7);

		// Reverse map: protocol type to string
		for (String key: stringToShortProtocolType.keySet()) {
			shortToStringProtocolType.put(stringToShortProtocolType.get(key), key);
		}
		
		// Keys contain only letters, so replaceAll treats them as literal text even though it
		// takes a regular expression.
		stringToShortAC.put("ALLOWED", "0");
		stringToShortAC.put("DENIED", "1");
		stringToShortAC.put("FULL", "0");
		stringToShortAC.put("READ", "1");
		stringToShortAC.put("CHANGE", "2");
	}
	
	// Values for access control
	public static final String AC_ALLOWED = "ALLOWED";
	public static final String AC_DENIED = "DENIED";
	public static final String AC_FULL = "FULL";
	public static final String AC_READ = "READ";
	public static final String AC_WRITE = "CHANGE";

	/**
	 * Returns one registration that ties section_name to "NAPI_SONAS"; the meaning of the two null
	 * arguments is defined by RegistrationData.
	 */
	public static RegistrationData [] getRegistrationData()
	{
		RegistrationData [] rd = new RegistrationData [1];
		
		RegistrationData r = new RegistrationData(
				section_name,
				null,
				"NAPI_SONAS",
				null);
		
		rd[0] = r;
			
		return rd;
	}

	/*
	 * Constructor
	 */
	public SONAS_ExportDBMapper() {
		// Primary key columns EXPORT_NAME and COMPUTER_ID make an export unique by name within a
		// cluster. The map keys are lowercase column names, which is why persist stores its values
		// under lowercase keys.
		mapperVersion = 2;
		ColumnInfo ci;
		MapperInfo mi;

		// The generated export id is later read back from the MapperResult by getExportAutoId.
		ci = Export.getColumnInfo(Export.EXPORT_ID);
		ci.setAutoGenerated();
		addSpecializedMapping(ci, COL_COPYTYPE_AUTO_INCREMENT);
		
		ci = Export.getColumnInfo(Export.EXPORT_NAME);
		ci.setIsPrimaryKey();
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put(Export.EXPORT_NAME.toLowerCase(), mi);

		ci = Export.getColumnInfo(Export.COMPUTER_ID);
		ci.setIsPrimaryKey();
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put(Export.COMPUTER_ID.toLowerCase(), mi);
		
		ci = Export.getColumnInfo(Export.PATH);
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put(Export.PATH.toLowerCase(), mi);
		
		ci = Export.getColumnInfo(Export.STATE);
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put(Export.STATE.toLowerCase(), mi);
		
		ci = Export.getColumnInfo(Export.FILESYSTEM_ID);
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put(Export.FILESYSTEM_ID.toLowerCase(), mi);
		
		// Discovered time, detectable flag and update timestamp are filled by the base mapper's
		// specialized copy types, not taken from pParams.
		ci = Export.getColumnInfo(Export.DISCOVERED_TIME);
		addSpecializedMapping(ci, COL_COPYTYPE_DISCOVERED_TIME);
		ci = Export.getColumnInfo(Export.DETECTABLE);
		addSpecializedMapping(ci, COL_COPYTYPE_DETECTABLE);
		ci = Export.getColumnInfo(Export.UPDATE_TIMESTAMP);
		addSpecializedMapping(ci, COL_COPYTYPE_UPDATE_TIME);
		
	}
	
	/**
	 * The order of steps matters: each child mapper needs the id generated by the write before it.
	 * All results are merged into one MapperResult, which is how the later id lookups find the
	 * child rows. Errors while parsing or writing options are caught and logged, not thrown.
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException {
		logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
				new Object[]{pConn, pParams, pScanID});
		
		// The cluster id comes from the per-thread cache under "ref_cluster_id". It must be
		// numeric text, because it is parsed with Integer.parseInt for the filesystem and
		// subsystem lookups; otherwise a NumberFormatException is thrown.
		String clusterId = MapperUtilities.checkKey((String)getThreadLocalCache().get("ref_cluster_id"), "ref_cluster_id");
		pParams.put(Export.COMPUTER_ID.toLowerCase(), clusterId);
		pParams.put(Export.EXPORT_NAME.toLowerCase(), pParams.get("name"));
		// "active" must be present, or equalsIgnoreCase throws a NullPointerException. Any value
		// other than "true", in any case, gives STATE_INACTIVE.
		String paramState = (String)pParams.get("active");
		if (paramState.equalsIgnoreCase("true")) {
			pParams.put(Export.STATE.toLowerCase(), STATE_ACTIVE);
		} else {
			pParams.put(Export.STATE.toLowerCase(), STATE_INACTIVE);
		}

		// we need to find the filesystem_id that matches the export path so that we can map the export to the right mount
		ArrayList<Hashtable<String, String>> fsList = SONASDBHelper.getFilesystemsForCluster(pConn, Integer.parseInt(clusterId));
		String path = (String) pParams.get("path");
		// Stays -1 and is stored as the filesystem id when no mount point contains the path.
		int filesystemID = -1;
		// A path matches when it starts with the mount point and either has the same trimmed
		// length or continues with '/'. With mount "/ibm/gpfs0", "/ibm/gpfs0/share" matches but
		// "/ibm/gpfs01" does not, because the remainder "1" does not begin with '/'. The first
		// match in list order wins.
		for (Hashtable<String, String> fs : fsList) {
			String mount_point = fs.get("MOUNT_POINT".toLowerCase());
			if (path.startsWith(mount_point)) {
			    if (path.trim().length() == mount_point.trim().length() || path.substring(mount_point.trim().length()).startsWith(FILE_SEPARATOR)) {
                    filesystemID = Integer.parseInt(fs.get("FILESYSTEM_ID".toLowerCase()));
                    break;	
			    }
			}
		}
		pParams.put(Export.FILESYSTEM_ID.toLowerCase(), filesystemID);


		// Writes the export row; the generated EXPORT_ID appears in the result's modified rows.
		MapperResult mr = super.persist(pConn, pParams, pScanID);

		// Throws IllegalStateException when the write changed no row, so nothing after this runs
		// in that case.
		String autoExportID = getExportAutoId(mr);
		// The subsystem id is copied into both the protocol row and every option row.
		int ssID = SONASDBHelper.getSubsystemID(pConn, Integer.parseInt(clusterId));
		ExportProtocolDBMapper protocolMapper = new ExportProtocolDBMapper(autoExportID, ssID);
		// Merging the protocol result into mr is what lets getProtocolAutoId find the
		// ExportProtocol row on the next line.
		mr.addMapperResult(protocolMapper.persist(pConn, pParams, pScanID));

		String autoProtocolID = getProtocolAutoId(mr);
		String options = (String)pParams.get("options");
	
		// persist the protocol options
		String paramProtocol = (String)pParams.get("protocol");
		// A protocol missing from the map is stored as 6. parseOptions returns no maps for 6, nor
		// for 3, 4 or 5, so those exports get no option rows.
		Short protocolType = stringToShortProtocolType.get(paramProtocol);
		if (protocolType == null) {
			// we don't do a full mapping on these export types
			protocolType = 6;
		}
		
		// The URI has each "%3A" turned back into ':' before it is stored. Any exception from
		// parsing or from an option write stops the remaining option rows but keeps the export and
		// protocol rows already written.
		try {
			List<HashMap<String,String>> optionList = parseOptions(
					options, 
					(pParams.get("uri") == null ? "" : ((String)pParams.get("uri")).replaceAll("%3A", ":")), 
					protocolType);
			ProtocolOptionsDBMapper optionsMapper = new ProtocolOptionsDBMapper(autoProtocolID, ssID);
			// pParams is reused for every option row. ACCESS_CONTROL and POSITION are overwritten
			// only when the map holds them; otherwise the value already in pParams stays. NFS maps
			// never hold ACCESS_CONTROL, and CIFS and WSS maps never hold POSITION.
			for (HashMap<String,String> option : optionList) {
				pParams.put(ProtocolOptions.CLIENT_NAME.toLowerCase(), option.get(ProtocolOptions.CLIENT_NAME.toLowerCase()));
				pParams.put(ProtocolOptions.ANON_GID.toLowerCase(), option.get(ProtocolOptions.ANON_GID.toLowerCase()));
				pParams.put(ProtocolOptions.ANON_UID.toLowerCase(), option.get(ProtocolOptions.ANON_UID.toLowerCase()));
				pParams.put(ProtocolOptions.PROTOCOL_OPTIONS.toLowerCase(), option.get(ProtocolOptions.PROTOCOL_OPTIONS.toLowerCase()));
				if (option.get(ProtocolOptions.ACCESS_CONTROL.toLowerCase()) != null) {
					pParams.put(ProtocolOptions.ACCESS_CONTROL.toLowerCase(), option.get(ProtocolOptions.ACCESS_CONTROL.toLowerCase()));
				}
				pParams.put(ProtocolOptions.COMMENT.toLowerCase(), option.get(ProtocolOptions.COMMENT.toLowerCase()));
				pParams.put(ProtocolOptions.REDIRECT.toLowerCase(), option.get(ProtocolOptions.REDIRECT.toLowerCase()));
				pParams.put(ProtocolOptions.URI.toLowerCase(), option.get(ProtocolOptions.URI.toLowerCase()));
				if (option.get(ProtocolOptions.POSITION.toLowerCase()) != null) {
					pParams.put(ProtocolOptions.POSITION.toLowerCase(), option.get(ProtocolOptions.POSITION.toLowerCase()));
				}
				mr.addMapperResult(optionsMapper.persist(pConn, pParams, pScanID));
			}
		} catch (Exception e) {
			// The error is only traced and logged when the caller put a LogTraceHelper under
			// "job_logger". Otherwise the exception is dropped without a trace.
			Object jobLogger = pParams.get("job_logger");
			if (jobLogger != null && jobLogger instanceof LogTraceHelper) {
				LogTraceHelper logTraceHelper = (LogTraceHelper)jobLogger;
				logTraceHelper.traceError("Encountered error parsing options for export " +
						pParams.get("name")+": "+e.getMessage(), e);
				logTraceHelper.logMsg("HWNEP0248W", new Object [] {pParams.get("name")});
			}
		}

		logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
		return mr;
	}
	
	/**
	 * The modified rows are keyed by table name, and each value is a Hashtable keyed by
	 * ColumnInfo. This reads the EXPORT_ID column value of the Export table entry as a String.
	 */
	private String getExportAutoId(MapperResult mr) {
	    Hashtable modifiedRows = mr.getModifiedRows();
        String exportId = null;
        if (!modifiedRows.isEmpty()) { // something was added or updated. 
            Hashtable modifiedRow = (Hashtable) modifiedRows.get(Export.getTablename());
            ColumnInfo ci = Export.getColumnInfo(Export.EXPORT_ID);
            exportId = (String) modifiedRow.get(ci);
            return exportId;
        } else {
            throw new IllegalStateException("Export Id cannot be queried since there is no modified row.");
        }
    }

	/**
	 * Must be called only after the protocol mapper's result has been merged into mr, because it
	 * looks for the ExportProtocol table entry in mr's modified rows.
	 */
	private String getProtocolAutoId(MapperResult mr) {
        Hashtable modifiedRows = mr.getModifiedRows();
        String protocolId = null;
        if (!modifiedRows.isEmpty()) { // something was added or updated. 
            Hashtable modifiedRow = (Hashtable) modifiedRows.get(ExportProtocol.getTablename());
            ColumnInfo ci = ExportProtocol.getColumnInfo(ExportProtocol.EXPORT_PROTOCOL_ID);
            protocolId = (String) modifiedRow.get(ci);
            return protocolId;
        } else {
            throw new IllegalStateException("Protocol Id cannot be queried since there is no modified row.");
        }	    
	}
	
	/**
	 * Returns one map per option row, keyed by lowercase ProtocolOptions column names. CIFS (1)
	 * gives exactly one map. NFS (0) gives one map per client token, numbered by POSITION. WSS (7)
	 * gives one map of defaults when options is non-empty. Every other code, and an empty NFS
	 * option string, gives an empty list.
	 */
	private ArrayList<HashMap<String,String>> parseOptions(String stringOptions, String uri, short protocolType) {
		String clientName = "";
		String anonGid = "";
		String anonUid = "";
		int intOption = 0;
		String accessControl = null;
		String comment = "";
		String redirect = "";
		ArrayList<HashMap<String,String>> retList = new ArrayList<HashMap<String,String>>();
		
		if (protocolType == 1) { // CIFS
			// default options
			intOption = (CIFS_BROWSEABLE | CIFS_LEASES | CIFS_SHAREMODES | CIFS_CIFSACL | CIFS_OPLOCKS | CIFS_LOCKING | CIFS_SYNCONCLOSE);
			// The default is stored with "%3A" in place of ':', in the same form as an access
			// control= value read from the options, so both go through the same decoding below.
			accessControl = "Everyone%3AALLOWED%3AFULL";
			if (stringOptions != null && !stringOptions.isEmpty()) {
				String[] optionList = new String[]{stringOptions};
				// An empty separator leaves the whole string as one option. For example, "syncio"
				// alone gives the mask 743 | 8 = 751.
				String optionSeparator = getExportOptionSeparator(stringOptions);
				if(!optionSeparator.isEmpty()){
					optionList = stringOptions.split(optionSeparator);
				}
				if (optionList.length > 0) {
					for (String option : optionList) {
						if (option.equals(cifs_browseable_no)) {
							// We already have the bit turned on for yes, so if we see no, remove it
							intOption = intOption & (~CIFS_BROWSEABLE);
						} else if (option.startsWith(cifs_comment)) {
							// Everything after the first '=' is kept, so "comment=a=b" stores
							// "a=b".
							comment = option.substring(option.indexOf('=') + 1);
						} else if (option.equals(cifs_leases_no)) {
							intOption = intOption & (~CIFS_LEASES);
						} else if (option.equals(cifs_sharemodes_no)) {
							intOption = intOption & (~CIFS_SHAREMODES);
						} else if (option.equals(cifs_syncio)) {
							intOption = intOption | CIFS_SYNCIO;
						} else if (option.equals(cifs_hideunreadable)) {
							intOption = intOption | CIFS_HIDEUNREADABLE;
						} else if (option.startsWith(cifs_redirect)) {
							redirect = option.substring(option.indexOf('=') + 1);
						} else if (option.equals(cifs_cifsacl_no)) {
							intOption = intOption & (~CIFS_CIFSACL);
						} else if (option.equals(cifs_oplocks_no)) {
							intOption = intOption & (~CIFS_OPLOCKS);
						} else if (option.equals(cifs_locking_no)) {
							intOption = intOption & (~CIFS_LOCKING);
						} else if (option.equals(cifs_read_only)) {
							intOption = intOption | CIFS_READ_ONLY;
						} else if (option.equals(cifs_synconclose_no)) {
							intOption = intOption & (~CIFS_SYNCONCLOSE);
						} else if (option.startsWith(cifs_access_control)) {
							accessControl = option.substring(option.indexOf('=') + 1);
						}
					}
				}
			}
			
			// correct the access control notation
			accessControl = accessControl.replaceAll("%3A", ":");
			// For example, "Everyone%3AALLOWED%3AFULL" becomes "Everyone:ALLOWED:FULL" and then
			// "Everyone:0:0". The replacement acts on the whole string, including the name part.
			for (String key : stringToShortAC.keySet()) {
				accessControl = accessControl.replaceAll(key, stringToShortAC.get(key));
			}
			
			// CIFS yields a single row with an empty client name, empty anonymous ids and no
			// POSITION.
			HashMap<String,String> hash = new HashMap<String,String>();
			hash.put(ProtocolOptions.CLIENT_NAME.toLowerCase(), clientName);
			hash.put(ProtocolOptions.ANON_GID.toLowerCase(), anonGid);
			hash.put(ProtocolOptions.ANON_UID.toLowerCase(), anonUid);
			hash.put(ProtocolOptions.PROTOCOL_OPTIONS.toLowerCase(), String.valueOf(intOption));
			if (accessControl != null) {
				hash.put(ProtocolOptions.ACCESS_CONTROL.toLowerCase(), accessControl);
			}
			hash.put(ProtocolOptions.COMMENT.toLowerCase(), comment);
			hash.put(ProtocolOptions.REDIRECT.toLowerCase(), redirect);
			hash.put(ProtocolOptions.URI.toLowerCase(), uri);
			retList.add(hash);
		} else if (protocolType == 0) { // NFS
			// clients are separated by ';', each optionally followed by its options in parentheses
			if (stringOptions != null && !stringOptions.isEmpty()) {
			
				// A ';' inside a client's parentheses also splits the string, and the loop below
				// rejoins such pieces.
				String[] clients = stringOptions.split(clientSeparator);
				if (clients.length > 0) {
					// POSITION counts emitted rows, not raw split pieces, so rejoined fragments do
					// not skip numbers.
					int position = 0; 
					for (int i = 0; i < clients.length; i++) {
						String client = clients[i];
						
						// rejoin a client whose option list was split at a ';'
						while(client.indexOf("(") >= 0  && client.indexOf(")") < 0) {
							// For example, "h1(rw,x=a;b);h2" splits into "h1(rw,x=a", "b)" and
							// "h2". The first two are rejoined and i skips past "b)", so h2 gets
							// position 1. If no piece ever has a ')', the index runs past the
							// array and the exception is caught in persist.
							client = client + ";" + clients[++i];
						}
	
						// The default mask is 1+2+32+64+128+256+1024 = 1507, reset for each
						// client. For example, "(rw,no_root_squash)" gives 1507 & ~1 & ~2 = 1504.
						intOption = (NFS_R0 | NFS_ROOT_SQUASH | NFS_WDELAY | NFS_SECURE | NFS_HIDE | NFS_SECURE_LOCKS | NFS_ACL);
						clientName = "";
						anonGid = "";
						anonUid = "";
						accessControl = null;
						comment = "";
						redirect = "";
						
						// A token without '(' keeps an empty client name and the default mask. Two
						// such tokens therefore share the same CLIENT_NAME primary key in the
						// options table.
						if (client.contains("(")) {
							// The client name is the text before the first '('. The options are
							// the text between the first '(' and the first ')', and anything after
							// the ')' is ignored.
							clientName = client.substring(0, client.indexOf('('));					
							String rest = client.substring(client.indexOf('(')+1, client.indexOf(')'));
							String optionList[] = rest.split(optionSeparator);
							if (optionList.length > 0) {
								for (String option : optionList) {
									if (option.equals(nfs_rw)) {
										intOption = intOption & (~NFS_R0); // remove the bit
									} else if (option.equals(nfs_no_root_squash)) {
										intOption = intOption & (~NFS_ROOT_SQUASH);
									} else if (option.equals(nfs_all_squash)) {
										intOption = intOption | NFS_ALL_SQUASH;
									} else if (option.equals(nfs_subtree_check)) {
										intOption = intOption | NFS_SUBTREE_CHECK;
									} else if (option.equals(nfs_async)) {
										intOption = intOption | NFS_ASYNC;
									} else if (option.equals(nfs_no_wdelay)) {
										intOption = intOption & (~NFS_WDELAY);
									} else if (option.equals(nfs_insecure)) {
										intOption = intOption & (~NFS_SECURE);
									} else if (option.equals(nfs_nohide)) {
										intOption = intOption & (~NFS_HIDE);
									} else if (option.equals(nfs_insecure_locks)) {
										intOption = intOption & (~NFS_SECURE_LOCKS);
									} else if (option.equals(nfs_crossmnt)) {
										intOption = intOption | NFS_CROSSMNT;
									} else if (option.equals(nfs_no_acl)) {
										intOption = intOption & (~NFS_ACL);
									} else if (option.startsWith(nfs_anonuid)) {
										anonUid = option.substring(option.indexOf('=') + 1);
									} else if (option.startsWith(nfs_anongid)) {
										anonGid = option.substring(option.indexOf('=') + 1);
									} 
								}
							}

						}
						HashMap<String,String> hash = new HashMap<String,String>();
						hash.put(ProtocolOptions.CLIENT_NAME.toLowerCase(), clientName);
						hash.put(ProtocolOptions.ANON_GID.toLowerCase(), anonGid);
						hash.put(ProtocolOptions.ANON_UID.toLowerCase(), anonUid);
						hash.put(ProtocolOptions.PROTOCOL_OPTIONS.toLowerCase(), String.valueOf(intOption));
						hash.put(ProtocolOptions.COMMENT.toLowerCase(), comment);
						hash.put(ProtocolOptions.REDIRECT.toLowerCase(), redirect);
						hash.put(ProtocolOptions.URI.toLowerCase(), uri);
						hash.put(ProtocolOptions.POSITION.toLowerCase(), String.valueOf(position));
						retList.add(hash);
						position++;
					}
				}
			}
		} else if (protocolType == 7) { // WSS
		    // The WSS option text is not parsed: the row holds intOption 0, empty strings and the
		    // URI.
		    if (stringOptions != null && !stringOptions.isEmpty()) {
		        HashMap<String,String> hash = new HashMap<String,String>();
		        hash.put(ProtocolOptions.CLIENT_NAME.toLowerCase(), clientName);
		        hash.put(ProtocolOptions.ANON_GID.toLowerCase(), anonGid);
		        hash.put(ProtocolOptions.ANON_UID.toLowerCase(), anonUid);
		        hash.put(ProtocolOptions.PROTOCOL_OPTIONS.toLowerCase(), String.valueOf(intOption));
		        hash.put(ProtocolOptions.COMMENT.toLowerCase(), comment);
		        hash.put(ProtocolOptions.REDIRECT.toLowerCase(), redirect);
		        hash.put(ProtocolOptions.URI.toLowerCase(), uri);
		        retList.add(hash);
		    }		    
		}
			
		return retList;
	}
	
	/**
	 * Determines the separator used between the CIFS export options, which may be ',' or ';' depending on content.
	 * @param options the raw export options
	 * @return the separator, or an empty string if none was found
	 */
	private String getExportOptionSeparator(String options) {

		// The CIFS option string may use ',' or ';', and values such as comments may contain the
		// other character. The separator is therefore chosen by what sits next to a known option,
		// not by simply searching for either character.
		String separator = "";
		String commaSep = ",";
		String semicolonSep = ";";
		
		//Content with these options
		List<String> acFullMatch = new ArrayList<String>();
		acFullMatch.add(cifs_browseable_no);
		acFullMatch.add(cifs_leases_no);
		acFullMatch.add(cifs_sharemodes_no);
		acFullMatch.add(cifs_cifsacl_no);
		acFullMatch.add(cifs_oplocks_no);
		acFullMatch.add(cifs_locking_no);
		acFullMatch.add(cifs_synconclose_no);
		
		// Exact-value options are tried in list order, and only the first occurrence of each is
		// checked. For "browseable=no;comment=x" the match is at index 0, so there is no character
		// before it; the character after it, at 0+13, is ';'.
		for(String option : acFullMatch){
			int idx = options.indexOf(option);
			if(idx != -1 ){ // we found a match
				int sepIdxPre = -1;
				int sepIdxPost = -1;
				
				// Check for a following config otherwise look to the end
				if(options.substring(idx).length() > option.length()){
					sepIdxPost = idx + option.length();
				}
				if(idx != 0){
					sepIdxPre = idx - 1;
				}
				
				// pre
				if(sepIdxPre != -1 && options.charAt(sepIdxPre) == ',')
					return commaSep;
				if(sepIdxPre != -1 && options.charAt(sepIdxPre) == ';')
					return semicolonSep;
				
				// post
				if(sepIdxPost != -1 && options.charAt(sepIdxPost) == ',')
					return commaSep;
				if(sepIdxPost != -1 && options.charAt(sepIdxPost) == ';')
					return semicolonSep;
			}
		}
		
		//Content with these options - only non full matches are needed
		List<String> acPartialMatch = new ArrayList<String>();		
		acPartialMatch.add(cifs_comment);
		acPartialMatch.add(cifs_redirect);
		acPartialMatch.add(cifs_access_control);
		acPartialMatch.add(cifs_syncio);
		acPartialMatch.add(cifs_hideunreadable);
		acPartialMatch.add(cifs_read_only);
		
		// Only the character before a prefix option is checked, since its value length is unknown.
		// A match at index 0 is skipped. For "comment=a,b;syncio" the comment at 0 is skipped, and
		// syncio at 12 has ';' at 11, so ';' is returned even though the comment contains a comma.
		for(String option : acPartialMatch){
			int idx = options.indexOf(option);
			if(idx != -1 && idx != 0){ // we just need to check if we found it and that previous char is not array begin can't check the pos because we might have multiple options
				idx -= 1;
				if(options.charAt(idx)==',')
					return commaSep;
				if(options.charAt(idx)==';')
					return semicolonSep;
			}
		}	
		
		// Empty when no known option sits next to ',' or ';', for example a single option.
		return separator;
	}
		
	/**
	 * Writes the ExportProtocol row for the export id captured at construction. EXPORT_ID and
	 * PROTOCOL_TYPE form its primary key. The generated EXPORT_PROTOCOL_ID is read back by
	 * getProtocolAutoId.
	 */
	protected class ExportProtocolDBMapper extends DBAttributeMapper {
		private String exportID;
		private int ssID;
		
		public ExportProtocolDBMapper(String exportID, int ssID) {
			mapperVersion = 2;
			this.exportID = exportID; 
			this.ssID = ssID;

			ColumnInfo ci = ExportProtocol.getColumnInfo(ExportProtocol.EXPORT_ID);
			ci.setIsPrimaryKey();
			MapperInfo mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ExportProtocol.EXPORT_ID.toLowerCase(), mi);
			
			ci = ExportProtocol.getColumnInfo(ExportProtocol.PROTOCOL_TYPE);
			ci.setIsPrimaryKey();
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ExportProtocol.PROTOCOL_TYPE.toLowerCase(), mi);
			
			ci = ExportProtocol.getColumnInfo(ExportProtocol.SUBSYSTEM_ID);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ExportProtocol.SUBSYSTEM_ID.toLowerCase(), mi);

			ci = ExportProtocol.getColumnInfo(ExportProtocol.EXPORT_PROTOCOL_ID);
			addSpecializedMapping(ci, COL_COPYTYPE_AUTO_INCREMENT);

			ci = ExportProtocol.getColumnInfo(ExportProtocol.DETECTABLE);
			addSpecializedMapping(ci, COL_COPYTYPE_DETECTABLE);

			ci = ExportProtocol.getColumnInfo(ExportProtocol.UPDATE_TIMESTAMP);
			addSpecializedMapping(ci, COL_COPYTYPE_UPDATE_TIME);
		}
		
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException  {
			logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
					new Object [] {pConn, pParams, pScanID});
			
			// These values are written into the shared pParams, so they stay visible to the option
			// writes that follow.
			pParams.put(ExportProtocol.EXPORT_ID.toLowerCase(), exportID);
			String paramProtocol = (String)pParams.get("protocol");
			Short protocolType = stringToShortProtocolType.get(paramProtocol);
			if (protocolType == null) {
				protocolType = (short)6;
			}
			pParams.put(ExportProtocol.PROTOCOL_TYPE, protocolType);
			pParams.put(ExportProtocol.SUBSYSTEM_ID.toLowerCase(), ssID);
			
			MapperResult mapperResult = super.persist(pConn, pParams, pScanID);

			logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)"
					, new Object [] {mapperResult});
			return mapperResult;
		}

	}
	
	/**
	 * Writes option rows linked to the protocol id captured at construction. Each row's key is
	 * EXPORT_PROTOCOL_ID plus CLIENT_NAME, so a CIFS export has one row with an empty client name
	 * and an NFS export has one row per client.
	 */
	protected class ProtocolOptionsDBMapper extends DBAttributeMapper {
		private String protocolID;
		private int ssID; 
		
		public ProtocolOptionsDBMapper(String protocolID, int ssID) {
			mapperVersion = 2;
			this.protocolID = protocolID;
			this.ssID = ssID;
		
			ColumnInfo ci = ProtocolOptions.getColumnInfo(ProtocolOptions.EXPORT_PROTOCOL_ID);
			ci.setIsPrimaryKey();
			MapperInfo mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.EXPORT_PROTOCOL_ID.toLowerCase(), mi);
			
			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.CLIENT_NAME);
			ci.setIsPrimaryKey();
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.CLIENT_NAME.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.ANON_GID);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.ANON_GID.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.ANON_UID);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.ANON_UID.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.PROTOCOL_OPTIONS);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.PROTOCOL_OPTIONS.toLowerCase(), mi);
			
			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.SUBSYSTEM_ID);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.SUBSYSTEM_ID.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.ACCESS_CONTROL);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.ACCESS_CONTROL.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.COMMENT);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.COMMENT.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.REDIRECT);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.REDIRECT.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.URI);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.URI.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.POSITION);
			mi = new MapperInfo(ci);
			m_htAttribToMapperInfo.put(ProtocolOptions.POSITION.toLowerCase(), mi);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.PROTOCOL_OPTIONS_ID);
			addSpecializedMapping(ci, COL_COPYTYPE_AUTO_INCREMENT);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.DETECTABLE);
			addSpecializedMapping(ci, COL_COPYTYPE_DETECTABLE);

			ci = ProtocolOptions.getColumnInfo(ProtocolOptions.UPDATE_TIMESTAMP);
			addSpecializedMapping(ci, COL_COPYTYPE_UPDATE_TIME);
		}
		
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException  {
			logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
					new Object [] {pConn, pParams, pScanID});
		
			// The protocol id and subsystem id are set again on every call, because persist in the
			// outer class rewrites the other option keys before each call.
			pParams.put(ProtocolOptions.EXPORT_PROTOCOL_ID.toLowerCase(), protocolID);
			pParams.put(ProtocolOptions.SUBSYSTEM_ID.toLowerCase(), ssID);
			MapperResult mapperResult = super.persist(pConn, pParams, pScanID);

			logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)"
					, new Object [] {mapperResult});
			return mapperResult;
		}

	}
}
