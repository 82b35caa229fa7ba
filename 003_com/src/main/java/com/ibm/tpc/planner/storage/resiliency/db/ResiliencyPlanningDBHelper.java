/*
 * Reads and writes the replication-planning tables: session types, the groups deployed in each
 * replication session by role, candidate groups, and links between groups and profiles. Every
 * method is static and opens its own connection from ServiceUtils, runs its statements, commits,
 * and closes the connection in a finally block, so calls share no connection or state beyond the
 * trace class name. SQL errors are printed and traced, not thrown, so callers get an empty array,
 * null, false, or the rows read before the failure. The two profile-detail readers call the
 * candidate lookup three times per row and refresh each row's status from ReplicationManager,
 * writing it back on the outer connection before its final commit.
 */
package com.ibm.tpc.planner.storage.resiliency.db;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.TGroup2profile;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.ibm.tpc.planner.storage.resiliency.data.SesTypes;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A stateless holder of static methods; besides the SQL constants, its only field is the class
 * name that is passed to every TraceLogger call.
 */
public class ResiliencyPlanningDBHelper {

	
	private static String 				className = ResiliencyPlanningDBHelper.class.getName();
	/**
	 * Unfiltered list of session types, used by both getAllResiliencySessionTypes overloads, which
	 * differ only in which types they skip in Java.
	 */
	public static final String	 		GET_ALL_RESILIENCY_SESSION_TYPES									= "SELECT REPLN_SES_TYPE_ID, REPLN_SES_NAME, REPLN_SES_DESC FROM T_RES_REPLN_SES_TYPES";
	/**
	 * DISTINCT is needed because the join to the attributes table can match several attribute rows
	 * for one type; the four placeholders are the copy technology and three 1/0 flags bound by
	 * getFilteredResiliencySessionTypes.
	 */
	public static final String	 		GET_FILTERED_RESILIENCY_SESSION_TYPES								= "SELECT DISTINCT SS.REPLN_SES_TYPE_ID, SS.REPLN_SES_NAME, SS.REPLN_SES_DESC FROM T_RES_REPLN_SES_TYPES SS, T_RES_REPLN_SES_ATTRIBS SA WHERE SS.REPLN_SES_TYPE_ID = SA.REPLN_SES_TYPE_ID AND COPY_TECHNOLOGY=? AND SAME_REGION=? AND ACROSS_REGION=? AND PRACTICE_VOLUME=?";
	/**
	 * Lists the groups recorded as candidates for the given group with PROFILE_TYPE 1; GROUP BY
	 * collapses repeated candidate rows so each group ID appears once.
	 */
	public static final String	 		GET_CANDIDATE_SRG_FOR_PROVISIONING_PROFILE							= "SELECT G.GROUP_ID, G.NAME FROM T_GROUP G, T_GROUP2PROFILE_CANDIDATES G2G WHERE G2G.PROFILE_TYPE=1 AND G.GROUP_ID = G2G.CANDIDATE_GROUP_ID AND G2G.GROUP_ID=? GROUP BY G.GROUP_ID, G.NAME";
	/**
	 * GROUP BY yields each deployed session name once, so isSessionNameinSRG scans distinct names.
	 */
	public static final String	 		GET_SRG_SESSION_NAMES												= "SELECT RD.SESSION_NAME FROM T_RES_REPLN_DEPLOYMENTS RD GROUP BY RD.SESSION_NAME";
	/**
	 * Starts from the role-10 deployments of one group (T1) and left-joins the role-11 (T2) and
	 * role-12 (T3) deployments that have the same SESSION_ID, so a session without a secondary or
	 * tertiary group still yields a row, with null SEC_ and TER_ columns; the outer aliases are
	 * the column names the detail readers use.
	 */
	public static final String 			GET_RESILIENCY_PROFILE_DETAILS_FOR_SRG								= "SELECT DISTINCT C1 PRM_SRG_ID, C2 PRM_SRG_NAME, C3 REPLN_SES_TYPE_ID, C4 REPLN_SES_NAME, C5 SESSION_ID, C6 SESSION_NAME, C7 SYNC_RATE, C25 STATUS, C8 SEC_SRG_ID, C9 SEC_SRG_NAME, C15 TER_SRG_ID, C16 TER_SRG_NAME FROM ((SELECT DISTINCT G.GROUP_ID C1, G.NAME C2, S.REPLN_SES_TYPE_ID C3, S.REPLN_SES_NAME C4, D.SESSION_ID C5, D.SESSION_NAME C6, D.SYNC_RATE C7, D.STATUS C25 FROM T_GROUP G, T_RES_REPLN_DEPLOYMENTS D, T_RES_REPLN_SES_TYPES S WHERE G.GROUP_ID=D.GROUP_ID AND D.REPLN_SES_TYPE_ID=S.REPLN_SES_TYPE_ID AND D.REPLN_ROLE=10 AND G.GROUP_ID=?) T1 LEFT OUTER JOIN (SELECT DISTINCT G.GROUP_ID C8, G.NAME C9, S.REPLN_SES_TYPE_ID C10, S.REPLN_SES_NAME C11, D.SESSION_ID C12, D.SESSION_NAME C13, D.SYNC_RATE C14 FROM T_GROUP G, T_RES_REPLN_DEPLOYMENTS D, T_RES_REPLN_SES_TYPES S WHERE G.GROUP_ID=D.GROUP_ID AND D.REPLN_SES_TYPE_ID=S.REPLN_SES_TYPE_ID AND D.REPLN_ROLE=11) T2 ON T1.C5=T2.C12) LEFT OUTER JOIN (SELECT DISTINCT G.GROUP_ID C15, G.NAME C16, S.REPLN_SES_TYPE_ID C17, S.REPLN_SES_NAME C18, D.SESSION_ID C19, D.SESSION_NAME C20, D.SYNC_RATE C21 FROM T_GROUP G, T_RES_REPLN_DEPLOYMENTS D, T_RES_REPLN_SES_TYPES S WHERE G.GROUP_ID=D.GROUP_ID AND D.REPLN_SES_TYPE_ID=S.REPLN_SES_TYPE_ID AND D.REPLN_ROLE=12) T3 ON T1.C5=T3.C19";
	/**
	 * Same shape as the per-group query but without the G.GROUP_ID filter, so it returns every
	 * role-10 session across all groups and has no placeholders.
	 */
	public static final String 			GET_ALL_RESILIENCY_PROFILE_DETAILS									= "SELECT DISTINCT C1 PRM_SRG_ID, C2 PRM_SRG_NAME, C3 REPLN_SES_TYPE_ID, C4 REPLN_SES_NAME, C5 SESSION_ID, C6 SESSION_NAME, C7 SYNC_RATE, C25 STATUS, C8 SEC_SRG_ID, C9 SEC_SRG_NAME, C15 TER_SRG_ID, C16 TER_SRG_NAME FROM ((SELECT DISTINCT G.GROUP_ID C1, G.NAME C2, S.REPLN_SES_TYPE_ID C3, S.REPLN_SES_NAME C4, D.SESSION_ID C5, D.SESSION_NAME C6, D.SYNC_RATE C7, D.STATUS C25 FROM T_GROUP G, T_RES_REPLN_DEPLOYMENTS D, T_RES_REPLN_SES_TYPES S WHERE G.GROUP_ID=D.GROUP_ID AND D.REPLN_SES_TYPE_ID=S.REPLN_SES_TYPE_ID AND D.REPLN_ROLE=10 ) T1 LEFT OUTER JOIN (SELECT DISTINCT G.GROUP_ID C8, G.NAME C9, S.REPLN_SES_TYPE_ID C10, S.REPLN_SES_NAME C11, D.SESSION_ID C12, D.SESSION_NAME C13, D.SYNC_RATE C14 FROM T_GROUP G, T_RES_REPLN_DEPLOYMENTS D, T_RES_REPLN_SES_TYPES S WHERE G.GROUP_ID=D.GROUP_ID AND D.REPLN_SES_TYPE_ID=S.REPLN_SES_TYPE_ID AND D.REPLN_ROLE=11 ) T2 ON T1.C5=T2.C12) LEFT OUTER JOIN (SELECT DISTINCT G.GROUP_ID C15, G.NAME C16, S.REPLN_SES_TYPE_ID C17, S.REPLN_SES_NAME C18, D.SESSION_ID C19, D.SESSION_NAME C20, D.SYNC_RATE C21 FROM T_GROUP G, T_RES_REPLN_DEPLOYMENTS D, T_RES_REPLN_SES_TYPES S WHERE G.GROUP_ID=D.GROUP_ID AND D.REPLN_SES_TYPE_ID=S.REPLN_SES_TYPE_ID AND D.REPLN_ROLE=12 ) T3 ON T1.C5=T3.C19";
	/**
	 * Removes every deployment row of the session, whatever its role.
	 */
	public static final String 			DELETE_RESILIENCY_SESSION											= "DELETE FROM T_RES_REPLN_DEPLOYMENTS WHERE SESSION_ID=? ";
	/**
	 * Placeholder 1 is the new status and placeholder 2 the session ID, so all role rows of that
	 * session get the same status.
	 */
	public static final String 			UPDATE_SESSION_STATUS												= "UPDATE T_RES_REPLN_DEPLOYMENTS SET STATUS=? WHERE SESSION_ID=?";
	
	/**
	 * Method Used to get All Replication Session Types.
	 * @return Type Of Sessions 
	 */
	public static SesTypes[] getAllResiliencySessionTypes() {
		// Each row is loaded into the database object and then copied field by field into the
		// planner SesTypes that is returned.
		String				methodName = "getAllResiliencySessionTypes";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Get All Resiliency Session Types");
		
		ArrayList<SesTypes> typeOfSessions = new ArrayList<SesTypes>();
		// A fresh connection for each call; the finally block closes it even when the query fails.
		DBConnection con = ServiceUtils.getConnection();
		try
  		{
			com.ibm.tpc.infrastructure.database.objects.SesTypes	typeOfSession	= null;
			SesTypes								aSessionType;
			DBPreparedStatement						ps								= con.prepareStatement(GET_ALL_RESILIENCY_SESSION_TYPES);
			DBResultSet								rs								= ps.executeQuery();
			
			while(rs.next()) {
				typeOfSession = new com.ibm.tpc.infrastructure.database.objects.SesTypes();
				typeOfSession.setReplnSesTypeId(rs.getInt("REPLN_SES_TYPE_ID"));
				typeOfSession.setReplnSesName(rs.getString("REPLN_SES_NAME"));
				typeOfSession.setReplnSesDesc(rs.getString("REPLN_SES_DESC"));
				aSessionType = new SesTypes();
				aSessionType.setReplicationSessionTypeID(typeOfSession.getReplnSesTypeId());
				aSessionType.setReplicationSessionName(typeOfSession.getReplnSesName());
				aSessionType.setReplicationSessionDesc(typeOfSession.getReplnSesDesc());
				typeOfSessions.add(aSessionType);
			}
			// Ends the read transaction; when the query throws, this is skipped, and the finally
			// block still closes the connection.
			con.commit();
  		}
  		catch(SQLException sqlErr) {
  			// The error is not rethrown, so the method returns whatever rows were added before the
  			// failure, possibly an empty array.
  			sqlErr.printStackTrace();
  			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  		}
  		finally {
  			try {
				con.close();
			}
  			catch (SQLException sqlErr) {
  				sqlErr.printStackTrace();
  				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
			}
		}
		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue Array Size="+typeOfSessions.size());
		// Sizing the target array exactly lets toArray fill it instead of allocating another.
		return typeOfSessions.toArray(new SesTypes[typeOfSessions.size()]);
	}
	
	/**
	 * Method Used to get All Replication Session Types. For virtual storage the session types 6, 10 and 11 are left out, otherwise session type 2 is left out.
	 * @return Type Of Sessions
	 */
	public static SesTypes[] getAllResiliencySessionTypes(boolean virtual) {
		String				methodName = "getAllResiliencySessionTypes";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Get All Resiliency Session Types with predicate of virtual or not");
		
		ArrayList<SesTypes> typeOfSessions = new ArrayList<SesTypes>();
		DBConnection con = ServiceUtils.getConnection();
		try
  		{
			com.ibm.tpc.infrastructure.database.objects.SesTypes	typeOfSession	= null;
			SesTypes								aSessionType;
			DBPreparedStatement						ps								= con.prepareStatement(GET_ALL_RESILIENCY_SESSION_TYPES);
			DBResultSet								rs								= ps.executeQuery();
			
			while(rs.next()) {
				// The ID is read first so the skip test runs before any object is built.
				int sessionType = rs.getInt("REPLN_SES_TYPE_ID");
				// If virtual = true, skip session types 6, 10 and 11
				if(virtual) {
					// Example: rows with IDs 1, 2, 6 and 10 yield types 1 and 2 in this branch,
					// while the non-virtual branch yields 1, 6 and 10.
					if((sessionType == 6) || (sessionType == 10) || (sessionType == 11)) {
						continue;
					} else {
						typeOfSession = new com.ibm.tpc.infrastructure.database.objects.SesTypes();
						typeOfSession.setReplnSesTypeId(rs.getInt("REPLN_SES_TYPE_ID"));
						typeOfSession.setReplnSesName(rs.getString("REPLN_SES_NAME"));
						typeOfSession.setReplnSesDesc(rs.getString("REPLN_SES_DESC"));
						aSessionType = new SesTypes();
						aSessionType.setReplicationSessionTypeID(typeOfSession.getReplnSesTypeId());
						aSessionType.setReplicationSessionName(typeOfSession.getReplnSesName());
						aSessionType.setReplicationSessionDesc(typeOfSession.getReplnSesDesc());
						typeOfSessions.add(aSessionType);
					}
				} else { // Skip session type 2
					if(sessionType == 2) {
						continue;
					} else {
						typeOfSession = new com.ibm.tpc.infrastructure.database.objects.SesTypes();
						typeOfSession.setReplnSesTypeId(rs.getInt("REPLN_SES_TYPE_ID"));
						typeOfSession.setReplnSesName(rs.getString("REPLN_SES_NAME"));
						typeOfSession.setReplnSesDesc(rs.getString("REPLN_SES_DESC"));
						aSessionType = new SesTypes();
						aSessionType.setReplicationSessionTypeID(typeOfSession.getReplnSesTypeId());
						aSessionType.setReplicationSessionName(typeOfSession.getReplnSesName());
						aSessionType.setReplicationSessionDesc(typeOfSession.getReplnSesDesc());
						typeOfSessions.add(aSessionType);
					}
				}
			}
			con.commit();
  		}
  		catch(SQLException sqlErr) {
  			sqlErr.printStackTrace();
  			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  		}
  		finally {
  			try {
				con.close();
			}
  			catch (SQLException sqlErr) {
  				sqlErr.printStackTrace();
  				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
			}
		}
		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue Array Size="+typeOfSessions.size());
		return typeOfSessions.toArray(new SesTypes[typeOfSessions.size()]);
	}
	
	/**
	 * Delegates the query to the four-argument overload, which uses its own connection, then drops
	 * types by the same rule as getAllResiliencySessionTypes(boolean): 6, 10 and 11 when
	 * virtualization is true, otherwise 2. The overload always returns an array, empty on SQL
	 * errors, so the loops below never see null.
	 */
	public static SesTypes[] getFilteredResiliencySessionTypes(short iCopyType, boolean iSameRegion, boolean iAcrossRegion, boolean iPracticeVolume, boolean virtualization) {
		String				methodName = "getFilteredResiliencySessionTypes";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Get Filtered Resiliency Session Types");
		
		ArrayList<SesTypes> typeOfSessionsFinal = new ArrayList<SesTypes>();
		
		// This method does no database work itself; the delegate opens, commits and closes its own
		// connection.
		SesTypes[] typeOfSessions = getFilteredResiliencySessionTypes(iCopyType, iSameRegion, iAcrossRegion, iPracticeVolume);
				
		// If virtual, remove session types 6, 10 and 11. Else remove session type 2
		if(virtualization) {
			// Example: with delegate results 2, 6 and 12, the virtualization branch keeps 2 and
			// 12, while the other branch keeps 6 and 12.
			for(int idx=0;idx<typeOfSessions.length;idx++) {
				if((typeOfSessions[idx].getReplicationSessionTypeID() != 6) && (typeOfSessions[idx].getReplicationSessionTypeID() != 10) && (typeOfSessions[idx].getReplicationSessionTypeID() != 11)) {
					typeOfSessionsFinal.add(typeOfSessions[idx]);
				}
			}
		} else {
			for(int idx=0;idx<typeOfSessions.length;idx++) {
				if(typeOfSessions[idx].getReplicationSessionTypeID() != 2) {
					typeOfSessionsFinal.add(typeOfSessions[idx]);
				}
			}
		}
		
		
		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue Array Size="+typeOfSessionsFinal.size());
		return typeOfSessionsFinal.toArray(new SesTypes[typeOfSessionsFinal.size()]);
	}
	
	
	/**
	 * Method used to get Filtered Replication Session Types. 
	 * @return Type Of Sessions
	 */
	public static SesTypes[] getFilteredResiliencySessionTypes(short iCopyType, boolean iSameRegion, boolean iAcrossRegion, boolean iPracticeVolume) {
		String				methodName = "getFilteredResiliencySessionTypes";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Get Filtered Resiliency Session Types");
		
		ArrayList<SesTypes> typeOfSessions = new ArrayList<SesTypes>();
		DBConnection con = ServiceUtils.getConnection();
		try
  		{
			com.ibm.tpc.infrastructure.database.objects.SesTypes	typeOfSession		= null;
			SesTypes								aSessionType;
			DBPreparedStatement						ps									= con.prepareStatement(GET_FILTERED_RESILIENCY_SESSION_TYPES);
			// The three booleans are bound as shorts 1 and 0; for example, same region true,
			// across region false and practice volume true bind 1, 0 and 1 to placeholders 2 to 4.
			short									YES									= 1;
			short									NO									= 0;
			
			// Placeholder 1 takes the copy technology value unchanged.
			ps.setShort(1, iCopyType);
			if(iSameRegion) {
				ps.setShort(2, YES);
			}
			else {
				ps.setShort(2, NO);
			}
				
			if(iAcrossRegion) {
				ps.setShort(3, YES);
			}
			else {
				ps.setShort(3, NO);
			}
			if(iPracticeVolume) {
				ps.setShort(4, YES);
			}
			else {
				ps.setShort(4, NO);
			}
				
			DBResultSet								rs				= ps.executeQuery();
			
			while(rs.next()) {
				typeOfSession = new com.ibm.tpc.infrastructure.database.objects.SesTypes();
				typeOfSession.setReplnSesTypeId(rs.getInt("REPLN_SES_TYPE_ID"));
				typeOfSession.setReplnSesName(rs.getString("REPLN_SES_NAME"));
				typeOfSession.setReplnSesDesc(rs.getString("REPLN_SES_DESC"));
				aSessionType = new SesTypes();
				aSessionType.setReplicationSessionTypeID(typeOfSession.getReplnSesTypeId());
				aSessionType.setReplicationSessionName(typeOfSession.getReplnSesName());
				aSessionType.setReplicationSessionDesc(typeOfSession.getReplnSesDesc());
				typeOfSessions.add(aSessionType);
			}
			con.commit();
  		}
  		catch(SQLException sqlErr) {
  			sqlErr.printStackTrace();
  			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  		}
  		finally {
  			try {
				con.close();
			}
  			catch (SQLException sqlErr) {
  				sqlErr.printStackTrace();
  				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
			}
		}
		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue Array Size="+typeOfSessions.size());
		return typeOfSessions.toArray(new SesTypes[typeOfSessions.size()]);
	}

	/**
	 * Method used to get the Candidate SRG for a provided SRG.
	 * @param iGroup
	 * @return Group
	 */
	public static Group getCandidateSRGForProvisioningProfile(Group iGroup) {
		// Only the ID of iGroup is used; iGroup must be non-null, because its field is read
		// outside any null check and only SQLException is caught.
		String 				methodName = "getCandidateSRGForProvisioningProfile";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Get Candidate SRG For ProvisioningProfile");
		
		Group 				result	= null;
		DBConnection 		con 	= ServiceUtils.getConnection();
		
		try
		{
			DBPreparedStatement		ps	= con.prepareStatement(GET_CANDIDATE_SRG_FOR_PROVISIONING_PROFILE);
			
			ps.setInt(1, iGroup.grpGroupID);
			
			DBResultSet rs	= ps.executeQuery();
			
			// Each row overwrites result, so with several candidates only the last row returned is
			// kept; with none, result stays null.
			while(rs.next()) {
				result 		= new Group();
				result.grpGroupID 		= rs.getInt("GROUP_ID");
				result.setGrpName(rs.getString("NAME"));
			}
			con.commit();
		}
		catch (SQLException sqlErr) {
			sqlErr.printStackTrace();
			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
		}
		finally {
			try {
				con.close();
			}
			catch (SQLException sqlErr) {
				sqlErr.printStackTrace();
				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
			}
		}
		// The exit trace includes the ID only when a candidate was found.
		if(TraceLogger.enableTrace) {
			if (result != null)
			{
				TraceLogger.exit(className, methodName, "ReturnValue SRG ID="+result.grpGroupID);
			}
			else
			{
				TraceLogger.exit(className, methodName);
			}
		}
		return result;
	}
	

	/**
	 * Method used to check whether session name is already there in an SRG
	 * @param sessionName
	 * @return boolean
	 */
	public static boolean isSessionNameinSRG(String sessionName) {
		String 				methodName = "isSessionNameinSRG";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Check if session name exists in an SRG");
		
		// Stays false when no row matches, when the table is empty, or when the query fails.
		boolean 			inSRG	= false;
		DBConnection 		con 	= ServiceUtils.getConnection();
		
		try
		{
			DBPreparedStatement		ps	= con.prepareStatement(GET_SRG_SESSION_NAMES);
			
			DBResultSet rs	= ps.executeQuery();
			
			// Reads every distinct deployed session name and compares it in Java with
			// String.equals, so the match is exact and case-sensitive; the loop stops at the first
			// match.
			while(rs.next()) {
				String rs_sessionName = rs.getString("SESSION_NAME"); 
				// sessionName must be non-null whenever the table has rows, since equals is called
				// on it.
				if(sessionName.equals(rs_sessionName)) {
						inSRG = true;
						break;
				}
			}	
			con.commit();
		}
		catch (SQLException sqlErr) {
			sqlErr.printStackTrace();
			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
		}
		finally {
			try {
				con.close();
			}
			catch (SQLException sqlErr) {
				sqlErr.printStackTrace();
				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
			}
		}
		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue inSRG="+inSRG);
		return inSRG;
	}

	/**
	 * Method used to get the Resiliency Profile details for a SRG
	 * @param iGroup
	 * @return ResiliencySessionDetails
	 */
	public static ResiliencySessionDetails[] getResiliencyProfileDetailsForSRG(Group iGroup) {
		// Builds one detail for each row of the role-joined query for the given group; iGroup must
		// be non-null because its ID is bound directly.
		String 							methodName = "getResiliencyProfileDetailsForSRG";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Get Resiliency Profile Details For SRG");
		
		ArrayList<ResiliencySessionDetails> rSesDetails = new ArrayList<ResiliencySessionDetails>();
		DBConnection con = ServiceUtils.getConnection();
		try
  		{
			ResiliencySessionDetails							aRSesDetail						= null;
			Group												primarySRG						= null;
			Group												primaryCandidate				= null;
			Group												secondarySRG					= null;
			Group												secondaryCandidate				= null;
			Group												tertiarySRG						= null;
			Group												tertiaryCandidate				= null;
			DBPreparedStatement									ps								= con.prepareStatement(GET_RESILIENCY_PROFILE_DETAILS_FOR_SRG);
			
			ps.setInt(1, iGroup.grpGroupID);
			
			DBResultSet								        	rs								= ps.executeQuery();
			
			int													primarySRGID					= 0;
			int													secondarySRGID					= 0;
			int													tertiarySRGID					= 0;
			
			while(rs.next()) {
				aRSesDetail = new ResiliencySessionDetails();
				
				// The ID is kept in a local so it can be placed in a fresh Group for the candidate
				// lookup below.
				primarySRGID					= rs.getInt("PRM_SRG_ID");
				
				aRSesDetail.setPrimarySRGID(new Integer(primarySRGID));
				aRSesDetail.setPrimarySRGName(rs.getString("PRM_SRG_NAME"));
				
				primarySRG						= new Group();
				primarySRG.grpGroupID 			= primarySRGID;
				// Each lookup opens its own connection while this connection and its result set
				// stay open, so every row costs three extra connections.
				primaryCandidate 				= getCandidateSRGForProvisioningProfile(primarySRG);
				
				// Without a candidate, the candidate ID and name stay unset on the detail.
				if(primaryCandidate != null) {
					aRSesDetail.setPrimaryCandidateSRGID(new Integer(primaryCandidate.grpGroupID));
					aRSesDetail.setPrimaryCandidateSRGName(primaryCandidate.getName());
				}
				aRSesDetail.setReplicationSessionType(new Integer(rs.getInt("REPLN_SES_TYPE_ID")));
				aRSesDetail.setReplicationSessionTypeName(rs.getString("REPLN_SES_NAME"));
				aRSesDetail.setSessionID(new Integer(rs.getInt("SESSION_ID")));
				aRSesDetail.setSessionName(rs.getString("SESSION_NAME"));
				aRSesDetail.setSyncRate(new Short(rs.getShort("SYNC_RATE")));
				
				// The left join gives SQL NULL in this column when the session has no role-11
				// group; whatever getInt returns for it is stored and also passed to the candidate
				// lookup.
				secondarySRGID							= rs.getInt("SEC_SRG_ID");
				
				aRSesDetail.setSecondarySRGID(new Integer(secondarySRGID));
				aRSesDetail.setSecondarySRGName(rs.getString("SEC_SRG_NAME"));
				
				secondarySRG					= new Group();
				secondarySRG.grpGroupID 		= secondarySRGID;
				secondaryCandidate 				= getCandidateSRGForProvisioningProfile(secondarySRG);
				
				if(secondaryCandidate != null) {
					aRSesDetail.setSecondaryCandidateSRGID(new Integer(secondaryCandidate.grpGroupID));
					aRSesDetail.setSecondaryCandidateSRGName(secondaryCandidate.getName());
				}
				
				// The same rule holds for sessions without a role-12 group: the value read here is
				// stored as is and used for the tertiary candidate lookup.
				tertiarySRGID							= rs.getInt("TER_SRG_ID");

				aRSesDetail.setTertiarySRGID(new Integer(tertiarySRGID));
				aRSesDetail.setTertiarySRGName(rs.getString("TER_SRG_NAME"));
				
				tertiarySRG						= new Group();
				tertiarySRG.grpGroupID 			= tertiarySRGID;
				tertiaryCandidate 				= getCandidateSRGForProvisioningProfile(tertiarySRG);
				
				if(tertiaryCandidate != null) {
					aRSesDetail.setTertiaryCandidateSRGID(new Integer(tertiaryCandidate.grpGroupID));
					aRSesDetail.setTertiaryCandidateSRGName(tertiaryCandidate.getName());
				}	
				// Status from the Database, replaced by the current status from Replication Manager when that can be read.
				aRSesDetail.setStatus(rs.getInt("STATUS"));
				// If getSessionStatus throws, the detail keeps the database status; if the update
				// throws, the detail already holds the live status but the table does not. In both
				// cases the exception is only traced, and the loop goes on to the next row.
				try {
					int sessionStatus = ReplicationManager.getSessionStatus(rs.getString("SESSION_NAME"));
							aRSesDetail.setStatus(sessionStatus);
					// Store the current status in the Database too.
					DBPreparedStatement updStatement = con.prepareStatement(UPDATE_SESSION_STATUS);
					// The update runs on the outer connection, so it takes effect only through the
					// commit after the loop; a new statement is prepared for each row.
					updStatement.setInt(1, sessionStatus);
					// Keyed by SESSION_ID, so all role rows of the session receive the refreshed
					// status.
					updStatement.setInt(2, rs.getInt("SESSION_ID"));
					updStatement.executeUpdate();
				}
				catch(Exception ex) {
					if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex);
				}
				
				rSesDetails.add(aRSesDetail);
			}
			// Commits the reads and all status updates together; when an SQLException escapes the
			// loop, the commit is skipped and the details built so far are still returned.
			con.commit();
  		}
  		catch(SQLException sqlErr) {
  			sqlErr.printStackTrace();
  			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  		}
  		finally {
  			try {
  				con.close();
  			}
  			catch (SQLException sqlErr) {
  				sqlErr.printStackTrace();
  				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  			}
  		}
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue Size="+rSesDetails.size());
  		return rSesDetails.toArray(new ResiliencySessionDetails[rSesDetails.size()]);
	}
	
	/**
	 * Method used to get the Resiliency Profile details for All SRG
	 * @return ResiliencySessionDetails
	 */
	public static ResiliencySessionDetails[] getAllResiliencyProfileDetails() {
		// Runs the same steps for each row as getResiliencyProfileDetailsForSRG, but over every
		// role-10 session, so the three candidate lookups and the status refresh repeat for each
		// session in the table.
		String 							methodName = "getAllResiliencyProfileDetails";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Get All Resiliency Profile Details");
		
		ArrayList<ResiliencySessionDetails> rSesDetails = new ArrayList<ResiliencySessionDetails>();
		DBConnection con = ServiceUtils.getConnection();
		try
  		{
			ResiliencySessionDetails							aRSesDetail						= null;
			Group												primarySRG						= null;
			Group												primaryCandidate				= null;
			Group												secondarySRG					= null;
			Group												secondaryCandidate				= null;
			Group												tertiarySRG						= null;
			Group												tertiaryCandidate				= null;
			DBPreparedStatement									ps								= con.prepareStatement(GET_ALL_RESILIENCY_PROFILE_DETAILS);
			
			// No parameter is bound because the all-groups query has no placeholders.
			DBResultSet								        	rs								= ps.executeQuery();
			
			int													primarySRGID					= 0;
			int													secondarySRGID					= 0;
			int													tertiarySRGID					= 0;
			
			while(rs.next()) {
				aRSesDetail = new ResiliencySessionDetails();
				
				primarySRGID					= rs.getInt("PRM_SRG_ID");
				
				aRSesDetail.setPrimarySRGID(new Integer(primarySRGID));
				aRSesDetail.setPrimarySRGName(rs.getString("PRM_SRG_NAME"));
				
				primarySRG						= new Group();
				primarySRG.grpGroupID 			= primarySRGID;
				primaryCandidate 				= getCandidateSRGForProvisioningProfile(primarySRG);
				
				if(primaryCandidate != null) {
					aRSesDetail.setPrimaryCandidateSRGID(new Integer(primaryCandidate.grpGroupID));
					aRSesDetail.setPrimaryCandidateSRGName(primaryCandidate.getName());
				}
				aRSesDetail.setReplicationSessionType(new Integer(rs.getInt("REPLN_SES_TYPE_ID")));
				aRSesDetail.setReplicationSessionTypeName(rs.getString("REPLN_SES_NAME"));
				aRSesDetail.setSessionID(new Integer(rs.getInt("SESSION_ID")));
				aRSesDetail.setSessionName(rs.getString("SESSION_NAME"));
				aRSesDetail.setSyncRate(new Short(rs.getShort("SYNC_RATE")));
				
				secondarySRGID							= rs.getInt("SEC_SRG_ID");
				aRSesDetail.setSecondarySRGID(new Integer(secondarySRGID));
				aRSesDetail.setSecondarySRGName(rs.getString("SEC_SRG_NAME"));
				
				secondarySRG					= new Group();
				secondarySRG.grpGroupID 		= secondarySRGID;
				secondaryCandidate 				= getCandidateSRGForProvisioningProfile(secondarySRG);
				
				if(secondaryCandidate != null) {
					aRSesDetail.setSecondaryCandidateSRGID(new Integer(secondaryCandidate.grpGroupID));
					aRSesDetail.setSecondaryCandidateSRGName(secondaryCandidate.getName());
				}
				
				tertiarySRGID							= rs.getInt("TER_SRG_ID");

				aRSesDetail.setTertiarySRGID(new Integer(tertiarySRGID));
				aRSesDetail.setTertiarySRGName(rs.getString("TER_SRG_NAME"));
				
				tertiarySRG						= new Group();
				tertiarySRG.grpGroupID 			= tertiarySRGID;
				tertiaryCandidate 				= getCandidateSRGForProvisioningProfile(tertiarySRG);
				
				if(tertiaryCandidate != null) {
					aRSesDetail.setTertiaryCandidateSRGID(new Integer(tertiaryCandidate.grpGroupID));
					aRSesDetail.setTertiaryCandidateSRGName(tertiaryCandidate.getName());
				}	
				// Status from the Database, replaced by the current status from Replication Manager when that can be read.
				aRSesDetail.setStatus(rs.getInt("STATUS"));
				try {
					// The status is looked up by the session name of the current row; a failure
					// here, or in the update below, is caught locally so the remaining sessions
					// are still read.
					int sessionStatus = ReplicationManager.getSessionStatus(rs.getString("SESSION_NAME"));
							aRSesDetail.setStatus(sessionStatus);
					// Store the current status in the Database too.
					DBPreparedStatement updStatement = con.prepareStatement(UPDATE_SESSION_STATUS);
					// Status writes from this loop are committed together with the reads after the
					// last row.
					updStatement.setInt(1, sessionStatus);
					updStatement.setInt(2, rs.getInt("SESSION_ID"));
					updStatement.executeUpdate();
				}
				catch(Exception ex) {
					if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex);
				}
				
				rSesDetails.add(aRSesDetail);
			}
			con.commit();
  		}
  		catch(SQLException sqlErr) {
  			sqlErr.printStackTrace();
  			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  		}
  		finally {
  			try {
  				con.close();
  			}
  			catch (SQLException sqlErr) {
  				sqlErr.printStackTrace();
  				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  			}
  		}
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue Size="+rSesDetails.size());
  		return rSesDetails.toArray(new ResiliencySessionDetails[rSesDetails.size()]);
	}
	
	/**
	 * Method used to delete an existing Resiliency session
	 * @param  sessionId
	 */
	public static void deleteResiliencySession(int sessionId) {
		// Deletes by session ID only and returns nothing, so a caller cannot tell a missing
		// session from a deleted one, and an SQL error is only traced.
		String 							methodName = "deleteResiliencySession";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Delete Resiliency session");
		
		DBConnection con = ServiceUtils.getConnection();
		try
  		{
			DBPreparedStatement									ps								= con.prepareStatement(DELETE_RESILIENCY_SESSION);
			
			ps.setInt(1, sessionId);
			
			ps.executeUpdate();
			
			con.commit();
  		}
  		catch(SQLException sqlErr) {
  			sqlErr.printStackTrace();
  			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  		}
  		finally {
  			try {
  				con.close();
  			}
  			catch (SQLException sqlErr) {
  				sqlErr.printStackTrace();
  				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
  			}
  		}
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
	}
	
	/**
	 * Method used for replication profile association with SRG
	 * @param iSesTypesObj
	 * @param iGroupSource
	 * @param iGroupTargetSecondary
	 * @param iGroupTargetTertiary
	 * @return boolean
	 */
	public static boolean associateResiliencyProfileWithSRG(SesTypes 	iSesTypesObj, 
															Group 		iGroupSource, 
															Group 		iGroupTargetSecondary,
															Group 		iGroupTargetTertiary)
	{
		// Links the primary, secondary and tertiary groups, in that order, in roles 10, 11 and 12,
		// the same roles that the profile-detail queries read.
		boolean result = false;
		
		// A null source returns false without touching the database.
		if (iGroupSource != null)
		{
			//Associate Primary SRG with Replication Profile
			result = associateResiliencyProfileWithSRG(iSesTypesObj, iGroupSource, (short) 10);
			// Each step runs only if the previous one succeeded and its group is non-null; each
			// insert commits on its own connection, so a failed secondary insert leaves the
			// primary link in place and returns false. Example: source and tertiary set, secondary
			// null gives one insert, the tertiary is skipped, and the result is true.
			if (result && (iGroupTargetSecondary != null))
			{
				//Associate Secondary SRG with Replication Profile
				result = associateResiliencyProfileWithSRG(iSesTypesObj, iGroupTargetSecondary, (short) 11);
				
				if (result && (iGroupTargetTertiary != null))
				{
					//Associate Tertiary SRG with Replication Profile
					result = associateResiliencyProfileWithSRG(iSesTypesObj, iGroupTargetTertiary, (short) 12);
				}
			}
			
		}
		
		return result;
	}
	
	/**
	 * Method used for replication profile association with SRG
	 * @param iSesTypesObj
	 * @param iGroup
	 * @param iProfileRole
	 * @return boolean
	 */
	public static boolean associateResiliencyProfileWithSRG(SesTypes 	iSesTypesObj, 
															Group 		iGroup, 
															short		iProfileRole)
	{
		// Builds one TGroup2profile row from the group ID, the given role and the session type ID
		// as profile ID, inserts it and commits; iGroup and iSesTypesObj must both be non-null.
		String 							methodName = "associateResiliencyProfileWithSRG";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "Resiliency Profile Association with SRG");
		
		boolean 		associationResult	= false;
		DBConnection 	con 				= ServiceUtils.getConnection();
		
		try
		{
			TGroup2profile group2Profile = new TGroup2profile(); 
			
			group2Profile.setGroupId(iGroup.grpGroupID);
			group2Profile.setProfileRole(iProfileRole);
			group2Profile.setProfileId(iSesTypesObj.getReplicationSessionTypeID());
			
			// The profile type is fixed at 10 for every association this class makes.
			group2Profile.setProfileType((short) 10);
			group2Profile.insert(con);
			
			con.commit();
			// Set only after the commit, so true means the row was inserted and committed; any
			// SQLException leaves it false.
			associationResult = true;
		}
		catch(SQLException sqlErr) {
			sqlErr.printStackTrace();
			if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
		}
		finally 
		{
			try {
				con.close();
			}
			catch (SQLException sqlErr) {
				sqlErr.printStackTrace();
				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, sqlErr);
			}
		}
		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "ReturnValue="+associationResult);
		
		return associationResult;
	}


}
