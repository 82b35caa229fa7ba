package com.ibm.tpc.groups.util;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.ModifyAppGroupOperation;
import com.ibm.tpc.data.api.ModifyDeptGroupOperation;
import com.ibm.tpc.data.api.ModifyGroupOperation;
import com.ibm.tpc.data.api.TagKeyAndValue;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupManagerUtil {


	private static final String className = com.ibm.tpc.groups.util.GroupManagerUtil.class.getName();
	private static ILogger traceLogger;
	private static boolean TRACE;


	public static String ssNameColumn;
	public static String serverNameColumn;
	public static String shareNameColumn;
	public static final String SELECT_SHARE_RES_ATTRIBUTES;
	public static String SELECT_COMPUTER_RES_ATTRIBUTES;
	private static String SELECT_APP_GROUPID;
	private static String SELECT_DEPT_GROUPID;


	/**
	 * Get volume ids of volumes belonging to the storage pool.
	 * 
	 * @param poolID
	 *            id of the storage pool to look for.
	 * @return Arraylist of volume ids.  
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static ArrayList<String> getVolumeIDsFromPool(String poolID)
			throws TPCServerException, MissingParameterException,
			InvalidParameterException, TPCRemoteException {


		final String methodName="getVolumeIDsFromPool";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<String> volumeIDsList = new ArrayList<String>();
		// Results come back as one map per row, keyed by the requested column name; a null result
		// gives an empty list.
		HashMap[] resMap = getResourceAttributes(new String[]{poolID},
				null, "Volumes From Pool", new String[] {"VOL.SVID"}, " SELECT VOL.SVID " +
						" FROM T_RES_STORAGE_VOLUME VOL " +
						" LEFT OUTER JOIN T_RES_STORAGE_POOL POOL ON VOL.POOL_ID = POOL.POOL_ID ",
						new String[] {"POOL.POOL_ID"});

		if (resMap != null) {
			for (int i = 0; i < resMap.length; i++) {
				// String.valueOf turns a missing column value into the text "null" rather than
				// skipping it.
				String volID = String.valueOf(resMap[i].get("VOL.SVID"));
				volumeIDsList.add(volID);
			}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return volumeIDsList;
	}

	/**
	 * Get volume ids of volumes belonging to the storage subsystem.
	 * 
	 * @param storageSubsystemID
	 *            id of the storage subsystem to look for.
	 * @return Arraylist of volume ids.  
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static ArrayList<String> getVolumeIDsFromSS(String storageSubsystemID)
			throws TPCServerException, MissingParameterException,
			InvalidParameterException, TPCRemoteException {


		final String methodName="getVolumeIDsFromSS";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<String> volumeIDsList = new ArrayList<String>();
		HashMap[] resMap = getResourceAttributes(new String[]{storageSubsystemID},
				null, "Volumes From SS", new String[] {"SV.SVID"}, " SELECT SV.SVID " +
						" FROM T_RES_STORAGE_VOLUME SV ",
						new String[] {"SV.SUBSYSTEM_ID"});

		if (resMap != null) {
			for (int i = 0; i < resMap.length; i++) {
				String volID = String.valueOf(resMap[i].get("SV.SVID"));
				volumeIDsList.add(volID);
			}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return volumeIDsList;
	}

	/**
	 * Get share ids of exports belonging to the filer.
	 * 
	 * @param filerID
	 *            id of the storage subsystem to look for.
	 * @return Arraylist of share ids.  
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static ArrayList<String> getShareIDsFromSS(String filerID)
			throws TPCServerException, MissingParameterException,
			InvalidParameterException, TPCRemoteException {


		final String methodName="getShareIDsFromSS";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<String> shareIDsList = new ArrayList<String>();
		HashMap[] resMap = getResourceAttributes(new String[]{filerID},
				null, "Shares from Filer SS", new String[] {"E.EXPORT_ID"}, " SELECT " + 
						" E.EXPORT_ID " +
						" FROM  T_RES_EXPORT E" +
						" LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DP ON DP.COMPUTER_ID = E.COMPUTER_ID " +
						" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID " +
						" LEFT OUTER JOIN T_RES_HOST FILER ON FILER.COMPUTER_ID = E.COMPUTER_ID " +
						" LEFT OUTER JOIN (T_FOUND_FILESYSTEM FF " +
						" JOIN T_RES_SHARE SHARE ON SHARE.RESOURCE_ID = FF.FILESYSTEM_ID " +
						" AND SHARE.RESOURCE_TYPE = 68 AND YEAR(SHARE.REMOVED_TIME) <= 1970 " +
						" JOIN T_RES_SHARE SH ON SH.RESOURCE_ID = FF.COMPUTER_ID " +
						" AND YEAR(SH.REMOVED_TIME) <= 1970 AND (SH.RESOURCE_TYPE = 1 OR SH.RESOURCE_TYPE = 103) " +
						" AND SH.COMPUTER_ID = SHARE.COMPUTER_ID ) ON FF.COMPUTER_ID = E.COMPUTER_ID AND FF.MOUNT_POINT = E.PATH " +
						" LEFT OUTER JOIN T_RES_VMWARE_VOLUME VMWARE_VOLUME ON VMWARE_VOLUME.NAS_REMOTE_PATH = E.PATH " +
						" LEFT OUTER JOIN T_RES_HOST H ON (H.COMPUTER_ID = SHARE.COMPUTER_ID OR H.COMPUTER_ID = VMWARE_VOLUME.HYPERVISOR_ID) " +
						" LEFT OUTER JOIN T_STAT_COMPUTER SC ON SC.COMPUTER_ID = H.COMPUTER_ID " +
						" WHERE (E.DETECTABLE IS NULL OR E.DETECTABLE = 1) ",
						new String[] {"SS.SUBSYSTEM_ID"});

		if (resMap != null) {
			for (int i = 0; i < resMap.length; i++) {
				String volID = String.valueOf(resMap[i].get("E.EXPORT_ID"));
				shareIDsList.add(volID);
			}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return shareIDsList;
	}

	/**
	 * Updates the application group membership of all volumes and shares belonging to the storage subsystem.
	 * 
	 * @param storageSystemID
	 *            id of the storage subsystem to look for.
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static void updateSSElementsInGroups(
			String storageSystemID) throws TPCServerException,
			MissingParameterException, InvalidParameterException,
			TPCRemoteException {


		final String methodName="updateSSElementsInGroups";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);


		// get all volumes from the storage subsystem (resource mask type 266).
		ArrayList<String> volumeIDs = getVolumeIDsFromSS(storageSystemID);
		// Volumes are updated before shares; both are re-evaluated against application group
		// membership using their resource mask type.
		for (String volID : volumeIDs) {
			addRemoveToApplicationGroups(volID, (short) 266);
		}

		// get all shares from the filer (resource mask type 267).
		ArrayList<String> shareIDs = getShareIDsFromSS(storageSystemID);
		for (String shareID : shareIDs) {
			addRemoveToApplicationGroups(shareID, (short) 267);
		}


		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}


	/**
	 * gets the given attribute values for 'ShareName', 'FilerName' and 'SSName'. 
	 * @param exportID   Share ID  
	 * @return HashMap<String, String> resourceAttributeMap which contains the attribute name and the attribute value.  
	 * @throws TPCServerException 
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 * @throws TPCRemoteException 
	 */
	public static HashMap<String, String> getShareResourceAttributes(String exportID) throws TPCServerException, MissingParameterException, InvalidParameterException, TPCRemoteException 
	{

		final String methodName="getShareResourceAttributes";
		if (TRACE) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// pass the share name, storage subsystem name and the filer name as arguments.
		HashMap[] shareAttributes = getResourceAttributes(new String[]{exportID},
				null, "Share", new String[] {shareNameColumn, ssNameColumn, serverNameColumn}, SELECT_SHARE_RES_ATTRIBUTES,
				new String[] {"E.EXPORT_ID"});
		// Only the first row supplies the share and subsystem names; this assumes the query
		// returned at least one row, otherwise indexing row 0 fails. The same map is returned with
		// its server name replaced.
		HashMap<String, String> attributeValues = shareAttributes[0];
		// get the hostnames all comma separated.
		String hosts = (String) shareAttributes[0].get(serverNameColumn);
		// Every row after the first contributes one more server name; e.g. rows for hosts a, b and
		// c give "a,b,c".
		for (int i=1; i < shareAttributes.length; i++) {
			hosts = hosts + "," + shareAttributes[i].get(serverNameColumn);
		}
		// set the hostnames as the h/w value for filer name attribute.
		attributeValues.put(serverNameColumn, hosts);
		if (TRACE) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
		return attributeValues;

	}

	/**
	 * gets the given attribute values for 'h/w name of the Computer'. 
	 * @param computerID   Computer ID  
	 * @return HashMap<String, String> resourceAttributeMap which contains the attribute name and the attribute value.  
	 * @throws TPCServerException 
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 * @throws TPCRemoteException 
	 */
	public static HashMap<String, String> getComputerResourceAttributes(String computerID) throws TPCServerException, MissingParameterException, InvalidParameterException, TPCRemoteException 
	{

		final String methodName="getComputerResourceAttributes";
		if (TRACE) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		HashMap[] computerAttributes = getResourceAttributes(new String[]{computerID},
				null, "Computer Host", new String[] {serverNameColumn}, SELECT_COMPUTER_RES_ATTRIBUTES,
				new String[] {"h.COMPUTER_ID"});
		// Assumes the lookup returned at least one row; only the first row is used.
		HashMap<String, String> attributeValues = computerAttributes[0];

		if (TRACE) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
		return attributeValues;

	}

	/**
	 * Whitespace-only names count as empty.
	 */
	private static boolean isNullOrEmpty(String name)
	{
		if(name == null || name.trim().isEmpty() )
			return true;
		return false;
	}

	/**
	 * Rejects an empty or null array as missing, and reports the index of the first bad element;
	 * any element that is not a ModifyAppGroupOperation is treated as a department group
	 * operation.
	 */
	public static void validateInput(ModifyGroupOperation[] elements) throws MissingParameterException, InvalidParameterException {
		if(null == elements || elements.length == 0)
		{
			MissingParameterException mpe = new MissingParameterException(1, new TPCMessage("HWNDA0039E",null));
			throw mpe;
		}
		for (int i = 0; i < elements.length; i++)
		{
			if(null == elements[i])
			{
				throw new InvalidParameterException(i, new TPCMessage("HWNDA0040E", null));	
			}
			ModifyGroupOperation.GroupOperation gOper = elements[i].getOperation();
			if(null == gOper)
			{
				throw new InvalidParameterException(i, new TPCMessage("HWNDA0042E", null));
			}
			if(elements[i] instanceof ModifyAppGroupOperation)
			{
				ModifyAppGroupOperation appGroupElement = (ModifyAppGroupOperation) elements[i];
				// A group ID of -1 marks an unset group and is rejected.
				if(appGroupElement.getGroupID() == -1)
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0041E", null));
				}

				DBConstants.AppGroupResourceType resourceType = appGroupElement.getResourceType();
				if(null == resourceType )
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0043E", null));
				}

				TagKeyAndValue[] tagKeysAndValues = appGroupElement.getTags();
				if( null != tagKeysAndValues)
				{
					for(TagKeyAndValue tagKeyAndValue : tagKeysAndValues)
					{
						// Only the tag keys udp1, udp2 and udp3 are accepted, because the tag
						// queries map exactly these keys to USER_ATTRIB1 to USER_ATTRIB3.
						if (false == ((tagKeyAndValue.getTagKey()).equals("udp1")||(tagKeyAndValue.getTagKey()).equals("udp2") ||(tagKeyAndValue.getTagKey()).equals("udp3"))) {
							throw new InvalidParameterException(i, new TPCMessage("HWNDA0059E", new String[]{tagKeyAndValue.getTagKey()}));
						}
					}
				}
			}
			else
			{
				ModifyDeptGroupOperation deptGroupElement = (ModifyDeptGroupOperation) elements[i];
				if(deptGroupElement.getGroupID() == -1)
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0041E", null));
				}

				DBConstants.DeptGroupResourceType resourceType = deptGroupElement.getResourceType();
				if(null == resourceType )
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0043E", null));
				}

				TagKeyAndValue[] tagKeysAndValues = deptGroupElement.getTags();
				if( null != tagKeysAndValues)
				{
					for(TagKeyAndValue tagKeyAndValue : tagKeysAndValues)
					{
						if (false == ((tagKeyAndValue.getTagKey()).equals("udp1")||(tagKeyAndValue.getTagKey()).equals("udp2") ||(tagKeyAndValue.getTagKey()).equals("udp3"))) {
							throw new InvalidParameterException(i, new TPCMessage("HWNDA0059E", new String[]{tagKeyAndValue.getTagKey()}));
						}
					}
				}
			}
		}

	}

	public static class EntityNameAndID 
	{
		private String entityName;
		private int entityID;

		public EntityNameAndID(String entityName, int entityID)
		{
			this.entityName = entityName;
			this.entityID = entityID;
		}
		public String getEntityName() {
			return entityName;
		}
		public void setEntityName(String entityName) {
			this.entityName = entityName;
		}
		public int getEntityID() {
			return entityID;
		}
		public void setEntityID(int entityID) {
			this.entityID = entityID;
		}
	}


	private static Integer[] getIDsForEntitesByTag(DBConnection dbCon, DBConstants.AppGroupResourceType resourceType,
			TagKeyAndValue[] tags) throws SQLException, InvalidParameterException
			{

		DBPreparedStatement ps=null;
		DBResultSet rs=null;
		String sql=null;
		Integer id=0;
		ArrayList<Integer> ids=new ArrayList<Integer>();
		try {
			switch (resourceType) {
			case SERVER:
				sql="select computer_id from t_res_host where ";
				break;
			case STORAGE_VOLUME:
				sql="select svid from t_res_storage_volume where ";
				break;
			case SRG:
				// For SRG the query starts with a flags placeholder, but only tag values are bound
				// below, so the placeholder count and bound values differ by one for this type.
				sql="select group_id from t_group where flags = ?  and ";
				break;
			case FILE_SYSTEM:
				sql="select filesystem_id from t_res_filesystem where ";
				break;
			default:
				break;
			}

			boolean tagfound = false;

			// Each tag adds one "USER_ATTRIB<n> = ?" clause, joined with AND after the first; e.g.
			// tags udp1 and udp3 give "... where USER_ATTRIB1 = ? AND USER_ATTRIB3 = ?".
			for(TagKeyAndValue tag:tags){
				String tagKey = tag.getTagKey();

				if (tagfound == true) {
					sql += " AND ";
				}
				if ("udp1".equals(tagKey)) {
					sql += "USER_ATTRIB1" + " = ?";
				} else if ("udp2".equals(tagKey)) {
					sql += "USER_ATTRIB2" + " = ?";
				} else if ("udp3".equals(tagKey)) {
					sql += "USER_ATTRIB3" + " = ?";
				}

				tagfound=true;
			}

			ps=dbCon.prepareStatement(sql);
			int i=1;
			// Tag values are bound in the same order the clauses were appended, so index i matches
			// the i-th tag; a tag key other than udp1, udp2 or udp3 adds no placeholder yet still
			// consumes an index, which is why validateInput restricts keys to those three.
			for(TagKeyAndValue tag:tags){
				ps.setString(i++, tag.getTagValue());
			}
			rs=ps.executeQuery();
			while(rs.next()){
				id=rs.getInt(1);
				ids.add(id);
			}
			return (Integer[])ids.toArray(new Integer[]{});
		}
		finally{
			// Result set and statement are closed in that order, and close failures are ignored so
			// they do not hide the original exception or the returned result.
			if(rs!=null){
				try{rs.close();}catch(Exception ignore){}
			}
			if(ps!=null){
				try{ps.close();}catch(Exception ignore){}
			}
		}
			}

	private static Integer[] getIDsForEntitesByTag(DBConnection dbCon, DBConstants.DeptGroupResourceType resourceType,
			TagKeyAndValue[] tags) throws SQLException, InvalidParameterException
			{

		DBPreparedStatement ps=null;
		DBResultSet rs=null;
		// The first placeholder is the flags value, bound from resourceType before any tag value;
		// tag values therefore start at index 2, and a resource type other than DEPT_GROUP or
		// APP_GROUP leaves the flags placeholder unbound.
		String sql="select group_id from t_group where flags = ?  and ";
		Integer id=0;
		ArrayList<Integer> ids=new ArrayList<Integer>();
		try {
			boolean tagfound = false;
			for(TagKeyAndValue tag:tags){
				String tagKey = tag.getTagKey();

				if (tagfound == true) {
					sql += " AND ";
				}
				if ("udp1".equals(tagKey)) {
					sql += "USER_ATTRIB1" + " = ?";
				} else if ("udp2".equals(tagKey)) {
					sql += "USER_ATTRIB2" + " = ?";
				} else if ("udp3".equals(tagKey)) {
					sql += "USER_ATTRIB3" + " = ?";
				}
				tagfound=true;
			}
			ps=dbCon.prepareStatement(sql);
			int i=1;
			switch (resourceType) {
			case DEPT_GROUP:
				ps.setInt(i++, DBConstants.SRG_TYPE.DEPARTMENT.getTypeId());
				break;
			case APP_GROUP:
				ps.setInt(i++, DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
				break;
			default:
				break;
			}
			for(TagKeyAndValue tag:tags){
				ps.setString(i++, tag.getTagValue());
			}
			rs=ps.executeQuery();
			while(rs.next()){
				id=rs.getInt(1);
				ids.add(id);
			}
			return (Integer[])ids.toArray(new Integer[]{});
		}
		finally{
			if(rs!=null){
				try{rs.close();}catch(Exception ignore){}
			}
			if(ps!=null){
				try{ps.close();}catch(Exception ignore){}
			}
		}
			}

	private static ArrayList<EntityNameAndID> getIDsForEntites(ModifyAppGroupOperation inputEntity, DBConnection connection) throws SQLException {

		ArrayList<EntityNameAndID> idArray = new ArrayList<EntityNameAndID>();
		DBConstants.AppGroupResourceType resType = inputEntity.getResourceType();
		Integer[] memberids = inputEntity.getMemberIDs();
		int num = memberids.length;
		try {
			for (int i = 0; i < num; i++) {
				int id=memberids[i];
				String name=null;
				name = getResourceName(connection, (short) resType.getTypeId(), String.valueOf(id));
				// A member whose name lookup returns null or empty is kept in the result but
				// flagged with ID -1 so callers can tell it was not found.
				if (name == null || name.isEmpty()) {
					id=-1;
				}
				idArray.add(new EntityNameAndID(name,id));
			}
		} catch (Throwable e) {
			throw e;
		}
		return idArray;
	}

	/**
	 * Used for getting the group name and IDs for a group, get method
	 * @param inputEntity - Department or UserDefined group
	 * @param connection - DB Connection
	 * @param invokedFromCLI - Used to check whether the get call was from CLI or from SOAP call so if this boolean is true the output is generated in the path format.
	 * @return list of group names and IDs; groups without a name get the ID -1
	 * @throws SQLException
	 */
	private static ArrayList<EntityNameAndID> getIDsForEntites(ModifyDeptGroupOperation inputEntity, DBConnection connection,boolean invokedFromCLI) throws SQLException {
		ArrayList<EntityNameAndID> idArray = new ArrayList<GroupManagerUtil.EntityNameAndID>();
		DBConstants.DeptGroupResourceType resType = inputEntity.getResourceType();
		String SQL = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		Integer[] memberids = inputEntity.getMemberIDs();
		int num = memberids.length;
		//replacing the $VAR1 with the "?, ?, ?" depending on the number of elements present in memberIDs.
		String valuesParams = sqlValuesClauseExpansion(num);
		try {
			switch (resType) {
			case DEPT_GROUP:
				SQL = SELECT_DEPT_GROUPID;
				break;
			case APP_GROUP:
				SQL = SELECT_APP_GROUPID;
				break;
			default:
				break;
			}
			
			// The $VAR1 marker in the group query becomes one placeholder per member ID; e.g.
			// three IDs give "?, ?, ?". An empty member array yields an empty list, and an
			// unmatched resource type leaves SQL null here.
			SQL = SQL.replaceAll("\\$VAR1",valuesParams);
			ps = connection.prepareStatement(SQL);
			int k=1;
			for (int i = 0; i < num; i++) {
				ps.setInt(k++, memberids[i]);
			}
			rs = ps.executeQuery();
			String name;
			while(rs.next()) {
				int i = 1;
				name=rs.getString(i++);
				int grpID = rs.getInt(i++);
				int id = grpID;
				// A group with no stored name is reported with ID -1 and its numeric ID as the
				// name, or as "/<group type>/<id>" when the call came from the CLI.
				if (name == null) {
					id=-1;
					name = new Integer(grpID).toString();
					//if invoked from CLI the name should be in the format of /<group type>/grpID 
					if(invokedFromCLI){
						switch (resType) {
						case DEPT_GROUP:
							name = "/"+DBConstants.SRG_TYPE.DEPARTMENT+"/"+grpID;
							break;
						case APP_GROUP:
							name = "/"+DBConstants.SRG_TYPE.USER_DEFINED_GROUP+"/"+grpID;
							break;
						default:
							break;
						}

					}

				}
				idArray.add(new EntityNameAndID(name,id));
			}

		} finally {
			if(rs!=null){
				try{rs.close();}catch(Exception ignore){}
			}
			if(ps!=null){
				try{ps.close();}catch(Exception ignore){}
			}
		}
		return idArray;

	}
	/**
	 * Constructs a String for passing in the given number of params
	 * @param length number of params
	 * @return - Returns the string of "?, ?, ?"
	 */
	private static String sqlValuesClauseExpansion(int length) {
		// Produces comma-separated placeholders, e.g. 3 gives "?, ?, ?"; zero or a negative length
		// gives an empty string.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < length; i++) {
			builder.append("?");
			if (i < length - 1) {
				builder.append(", ");
			}
		}
		return builder.toString();
	}


}
