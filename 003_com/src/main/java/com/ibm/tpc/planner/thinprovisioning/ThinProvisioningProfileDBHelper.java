/*
 * Stores and loads thin-provisioning profiles across several tables: one row per profile, one
 * mapping row per subsystem type the profile covers, and one args row per type in a type-specific
 * table, with SVC, Storwize and Storwize V7000U sharing the SVC args table. The public static
 * methods list, get, add, edit and delete profiles, and add and edit both go through
 * modifyThinProvisioningProfile, which writes the profile row and then a mapping row and an args
 * row for each entry of the profile's subsystem map. Each operation takes a pooled connection with
 * auto-commit turned off, so its statements form one transaction that is committed at the end or
 * rolled back when an exception is caught. All reads go through _getThinProvisioningProfile, which
 * is also called from inside add, edit and delete and opens a separate connection each time. The
 * ILogger argument may be null; every trace call is guarded by a null and isLogging check.
 */
package com.ibm.tpc.planner.thinprovisioning;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ThinProvisioningProfileDBHelper {
	/**
	 * Source name for entry, exit and text trace records; exception records pass the Class object
	 * instead.
	 */
	private static final String className = ThinProvisioningProfileDBHelper.class.getName();

	// table names
	private static final String TP_PROFILE_TABLE = "T_RES_THIN_PROVISIONING_PROFILE";
	/**
	 * Mapping table with one row per profile id and subsystem type string; its rows decide which
	 * args tables a read will query.
	 */
	private static final String TP_PROFILE2SUBSYSTEM_TABLE = "T_RES_THIN_PROVISIONING_PROFILE2SUBSYSTEM";
	/**
	 * Holds RSIZE, GRAINSIZE, AUTOEXPAND and WARNING per profile id for the SVC, Storwize and
	 * Storwize V7000U types alike.
	 */
	private static final String TP_SVC_ARGS_TABLE = "T_RES_THIN_PROVISIONING_SVC_ARGS";
	private static final String TP_XIV_ARGS_TABLE = "T_RES_THIN_PROVISIONING_XIV_ARGS";
	private static final String TP_DS8K_ARGS_TABLE = "T_RES_THIN_PROVISIONING_DS8K_ARGS";
	/**
	 * Alias of the SVC args table, so Storwize args are written to and read from the same rows as
	 * SVC args.
	 */
	private static final String TP_STORWIZE_ARGS_TABLE = TP_SVC_ARGS_TABLE;
	
	// insert into SQL
	private static final String INSERT_PROFILE_TABLE = "INSERT INTO " + TP_PROFILE_TABLE + " (PROFILE_ID, NAME, DESC, OVER_ALLOCATION_BOUND) VALUES (?,?,?,?)";
	/**
	 * Column order fixes the bind indexes used in modifyProfile2SubsystemTable: index 1 is the
	 * profile id, index 2 the subsystem type.
	 */
	private static final String INSERT_PROFILE2SUBSYSTEM_TABLE = "INSERT INTO " + TP_PROFILE2SUBSYSTEM_TABLE + " (PROFILE_ID, SUBSYSTEM_TYPE) VALUES (?,?)";
	/**
	 * AUTOEXPAND is stored as an integer: add2SVCTable writes 1 for true and 0 for false, and the
	 * reader treats only 1 as true.
	 */
	private static final String INSERT_TP_SVC_ARGS = "INSERT INTO " + TP_SVC_ARGS_TABLE + " (PROFILE_ID, RSIZE, GRAINSIZE, AUTOEXPAND, WARNING) VALUES (?,?,?,?,?)";
	private static final String INSERT_TP_XIV_ARGS = "INSERT INTO " + TP_XIV_ARGS_TABLE + " (PROFILE_ID, LOCKING_BEHAVIOR) VALUES (?,?)";
	private static final String INSERT_TP_DS8K_ARGS = "INSERT INTO " + TP_DS8K_ARGS_TABLE + " (PROFILE_ID, SPACE_EFFICIENCY_TYPE) VALUES (?,?)";
	
	// update SQL
	private static final String UPDATE_PROFILE_TABLE = "UPDATE " + TP_PROFILE_TABLE + " SET (PROFILE_ID, NAME, DESC, OVER_ALLOCATION_BOUND) = (?,?,?,?) WHERE PROFILE_ID = ?";

	// delete SQL
	private static final String DELETE_SUBSYSTEM_PROFILE2SUBSYSTEM_TABLE = "DELETE FROM " + TP_PROFILE2SUBSYSTEM_TABLE + " WHERE PROFILE_ID = ? AND SUBSYSTEM_TYPE = ?";
	/**
	 * Removes the profile row itself; deleteThinProvisioningProfile runs it last, after the args
	 * and mapping rows for the same id.
	 */
	private static final String DELETE_PROFILE_TABLE = "DELETE FROM " + TP_PROFILE_TABLE + " WHERE PROFILE_ID = ?";
	/**
	 * Removes every mapping row for one id, whereas DELETE_SUBSYSTEM_PROFILE2SUBSYSTEM_TABLE also
	 * matches one subsystem type and removes a single row.
	 */
	private static final String DELETE_PROFILE2SUBSYSTEM_TABLE = "DELETE FROM " + TP_PROFILE2SUBSYSTEM_TABLE + " WHERE PROFILE_ID = ?";
	/**
	 * These args deletes key only on PROFILE_ID, so each clears every row of its table for the
	 * profile, whatever subsystem type the row was written under.
	 */
	private static final String DELETE_TP_SVC_ARGS = "DELETE FROM " + TP_SVC_ARGS_TABLE + " WHERE PROFILE_ID = ?";
	private static final String DELETE_TP_XIV_ARGS = "DELETE FROM " + TP_XIV_ARGS_TABLE + " WHERE PROFILE_ID = ?";
	private static final String DELETE_TP_DS8K_ARGS = "DELETE FROM " + TP_DS8K_ARGS_TABLE + " WHERE PROFILE_ID = ?";
	
	// commonly used SQL
	private static final String GET_MAX_PROFILE_ID = "SELECT MAX(PROFILE_ID) MAX_PROFILE_ID FROM " + TP_PROFILE_TABLE;
	/**
	 * Only PROFILE_ID is read from this query; each profile is then reloaded in full by id.
	 */
	private static final String GET_ALL_PROFILES = "SELECT PROFILE_ID, NAME FROM " + TP_PROFILE_TABLE;
	
	// select SQL
	private static final String SELECT_PROFILE_TABLE = "SELECT * FROM " + TP_PROFILE_TABLE + " WHERE NAME = ?";
	/**
	 * An args table is queried only when a mapping row returned by this query names a matching
	 * subsystem type.
	 */
	private static final String SELECT_PROFILE2SUBSYSTEM_TABLE = "SELECT * FROM " + TP_PROFILE2SUBSYSTEM_TABLE + " WHERE PROFILE_ID = ?";
	private static final String SELECT_SVC_TABLE = "SELECT * FROM " + TP_SVC_ARGS_TABLE + " WHERE PROFILE_ID = ?";
	private static final String SELECT_XIV_TABLE = "SELECT * FROM " + TP_XIV_ARGS_TABLE + " WHERE PROFILE_ID = ?";
	private static final String SELECT_DS8K_TABLE = "SELECT * FROM " + TP_DS8K_ARGS_TABLE + " WHERE PROFILE_ID = ?";
	/**
	 * Used by the id lookup that getAllThinProvisioningProfiles and editThinProvisioningProfile
	 * rely on; name lookups use SELECT_PROFILE_TABLE.
	 */
	private static final String SELECT_PROFILE_TABLE_BY_ID = "SELECT * FROM " + TP_PROFILE_TABLE + " WHERE PROFILE_ID = ?";
	/**
	 * Same query text as SELECT_SVC_TABLE, so a Storwize lookup reads the shared SVC args rows.
	 */
	private static final String SELECT_STORWIZE_TABLE = SELECT_SVC_TABLE;
	
// Public methods..
	public static ArrayList<ThinProvisioningProfile> getAllThinProvisioningProfiles(ILogger traceLogger) throws Exception{
		// Lists every stored profile in two passes: all ids are read first, then each profile is
		// loaded in full through the id lookup.
		String methodName = "getAllThinProvisioningProfiles";
		ArrayList<ThinProvisioningProfile> tpProfiles = new ArrayList<ThinProvisioningProfile>();
		
		// connection variables
		DBConnection conn = null;
		DBPreparedStatement stmt = null;
		DBResultSet dbrRuns = null;
		try {
			// get connection
			conn = ThinProvisioningProfileDBHelper.getDBConnection(traceLogger);
			
			// execute query to get all profile ids
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(GET_ALL_PROFILES, conn, traceLogger);
			dbrRuns = stmt.executeQuery();
			// All ids are gathered before any profile is loaded; each load opens another
			// connection while this statement's result set stays open until finally.
			ArrayList<Integer> profiles = new ArrayList<Integer>();
			while(dbrRuns.next()){
				profiles.add(new Integer(dbrRuns.getInt("PROFILE_ID")));
			}
			
			for(int i=0;i<profiles.size();i++){
				int profileId = profiles.get(i).intValue();
				// A profile removed between the two passes makes the id lookup return null, and
				// that null is added to the list unchanged.
				tpProfiles.add(ThinProvisioningProfileDBHelper._getThinProvisioningProfile(traceLogger, null, profileId, /*getByName=*/false));
			}
			
			// release the connection
			ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
		} catch(SQLException e) {
			// On failure the connection is rolled back and released, then the original exception
			// is rethrown; if the rollback itself fails, the original exception is still the one
			// thrown.
			e.printStackTrace();
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try{
				conn.rollback();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
			} catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} catch(Exception e){
			e.printStackTrace();
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try{
				conn.rollback();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
			} catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} finally {
			// Runs on every path, after the connection has already been released in the try or
			// catch block.
			try{
				// close the result set to return it to the connection pool. 
				if(dbrRuns!=null)
					dbrRuns.closeAll();
				
				// close the prepared statement. 
				if(stmt!=null)
					stmt.close();
				
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch(SQLException e) {
				e.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
				}
				throw e;
			}
		}
	
		return tpProfiles;
	}
	
	/**
	 * Looks up one profile by exact name and returns null when no row matches; a null, empty or
	 * whitespace-only name throws InvalidParameterException before any query runs.
	 */
	public static ThinProvisioningProfile getThinProvisioningProfile(ILogger traceLogger, String profileName) throws Exception{
		String methodName = "getThinProvisioningProfile";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		return ThinProvisioningProfileDBHelper._getThinProvisioningProfile(traceLogger, profileName, /*profileId=*/-1, /*getByName=*/true);
	}
	
	/**
	 * Deletes one profile and all of its mapping and args rows in a single transaction, refusing
	 * any name in the default-profile list.
	 */
	public static boolean deleteThinProvisioningProfile(ILogger traceLogger, String profileName) throws Exception{
		String methodName = "deleteThinProvisioningProfile";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// find if the profile is system-defined or not 
		for(int i=0;i<Constants.THIN_PROVISIONING_DEFAULT_PROFILE_NAMES.length;i++){
			// The comparison is exact and case-sensitive; a null profileName throws
			// NullPointerException here, before any connection is taken.
			if(profileName.equals(Constants.THIN_PROVISIONING_DEFAULT_PROFILE_NAMES[i])){
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Cannot delete system-defined thin-provisioning profile");
				}
				throw new InvalidParameterException(2, "Cannot delete system-defined thin-provisioning profile");
			}
		}
		
		// The connection is obtained before the try, so a failure to get it propagates without the
		// rollback handling below.
		DBConnection conn = ThinProvisioningProfileDBHelper.getDBConnection(traceLogger);
		DBPreparedStatement stmt = null;
		DBResultSet dbrRuns = null;
		try {
			// The lookup supplies the id and shows which args tables hold rows; it opens and
			// releases its own connection, separate from conn.
			ThinProvisioningProfile toDeleteProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger, profileName);
			
			// if no such profile exist
			if(toDeleteProfile == null){
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "No thin-provisioning profile exists with name: "+profileName);
				}
				throw new InvalidParameterException(2, "No thin-provisioning profile exists with name: "+profileName);
			}
			
			// Every delete below matches on this id, not on the name.
			int profileId = toDeleteProfile.getId();
			// =========Delete the arg for different subsystem types=========//
			if(toDeleteProfile.getThinProvisioningArgs4Subsystem("SVC")!=null || toDeleteProfile.getThinProvisioningArgs4Subsystem("Storwize V7000U")!=null 
					|| toDeleteProfile.getThinProvisioningArgs4Subsystem("Storwize")!=null){
				// for SVC type, delete tp_svc_args table
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_TP_SVC_ARGS, conn, traceLogger);
				stmt.setInt(1, profileId);
				ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
			}
			if(toDeleteProfile.getThinProvisioningArgs4Subsystem("XIV")!=null){
				// for XIV type, delete tp_xiv_args table
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_TP_XIV_ARGS, conn, traceLogger);
				stmt.setInt(1, profileId);
				ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
			}
			if(toDeleteProfile.getThinProvisioningArgs4Subsystem("DS8000")!=null){
				// for DS8K type, delete tp_ds8k_args table
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_TP_DS8K_ARGS, conn, traceLogger);
				stmt.setInt(1, profileId);
				ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
			}
			// delete corresponding profile2subsystem which is needed by both svc/xiv/ds8k
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_PROFILE2SUBSYSTEM_TABLE, conn, traceLogger);
			// Mapping rows for all types go in one statement, leaving the profile row as the last
			// to be removed.
			stmt.setInt(1, profileId);
			ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
			
			// delete profile table
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_PROFILE_TABLE, conn, traceLogger);
			stmt.setInt(1, profileId);
			// Nothing is durable until the commit below; a failure in any of these steps reaches
			// the catch blocks, which roll back every earlier delete on conn.
			ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
			
			// commit after delete
			conn.commit();
			ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
		} catch(SQLException e) {
			e.printStackTrace();
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try{
				conn.rollback();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
			} catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} catch(Exception e){
			e.printStackTrace();
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try{
				conn.rollback();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
			} catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} finally {
			try{
				// close the result set to return it to the connection pool. 
				if(dbrRuns!=null)
					dbrRuns.closeAll();
				
				// close the prepared statement. 
				if(stmt!=null)
					stmt.close();
				
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch(SQLException e) {
				e.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
				}
				throw e;
			}
		}
	
		// Reports success as true; every failure, including an unknown name, is reported by
		// exception instead.
		return true;
	}
	
	/**
	 * Replaces the name, description, bound and full subsystem args of the stored profile whose id
	 * equals newProfile.getId().
	 */
	public static boolean editThinProvisioningProfile(ILogger traceLogger, ThinProvisioningProfile newProfile) throws Exception{
		String methodName = "editThinProvisioningProfile";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		if(newProfile==null){
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Profile was null");
			}
			throw new InvalidParameterException(2, "Profile was null");
		}

		// The id lookup refuses a negative id with InvalidParameterException; an id with no row
		// gives null and the error below.
		ThinProvisioningProfile oldProfile = ThinProvisioningProfileDBHelper._getThinProvisioningProfile(traceLogger, null, newProfile.getId(), /*getByName=*/false);
		if(oldProfile==null){
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Cannot locate the original profile which is to be edited.");
			}
			throw new InvalidParameterException(2, "Cannot locate the original profile which is to be edited.");
		}
		
		// if the original profile is a system pre-defined profile, check whether the name is changed or not. 
		// system pre-defined profiles cannot be renamed.
		String oldName = oldProfile.getName();
		// newProfile.getName() must not be null or this throws NullPointerException; only renaming
		// is barred for default profiles, so their description, bound and args may still change.
		if(!newProfile.getName().equals(oldName)){
			for(int i=0;i<Constants.THIN_PROVISIONING_DEFAULT_PROFILE_NAMES.length;i++){
				if(oldName.equals(Constants.THIN_PROVISIONING_DEFAULT_PROFILE_NAMES[i])){
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Cannot edit system-defined thin-provisioning profile name");
					}
					throw new InvalidParameterException(2, "Cannot edit system-defined thin-provisioning profile name");
				}
			}
		}
		
		// The modify result is discarded: this method returns false whenever it returns normally,
		// and failures arrive only as exceptions.
		ThinProvisioningProfileDBHelper.modifyThinProvisioningProfile(traceLogger, newProfile, /*addNew=*/false, /*oldProfile=*/oldProfile);
		return false;
	}
	
	/**
	 * Any id already set on tpProfile is replaced by a generated one, which is written back into
	 * the object before the insert.
	 */
	public static boolean addThinProvisioningProfile(ILogger traceLogger, ThinProvisioningProfile tpProfile) throws Exception{
		String methodName = "addThinProvisioningProfile";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		return ThinProvisioningProfileDBHelper.modifyThinProvisioningProfile(traceLogger, tpProfile, /*addNew=*/true, /*oldProfile=*/null);
	}
	
	// handles both the add and the edit operation 
	private static boolean modifyThinProvisioningProfile(ILogger traceLogger, ThinProvisioningProfile tpProfile, 
			boolean ifNew, ThinProvisioningProfile oldProfile) throws Exception{
		// With ifNew true the profile is inserted under a fresh id; otherwise oldProfile's mapping
		// and args rows are deleted and the new set inserted in their place, all on one connection
		// with a single commit.
		String methodName = "modifyThinProvisioningProfile";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		
		String name = tpProfile.getName();
		String desc = tpProfile.getDesc();
		int overallocationBound = tpProfile.getOverAllocationBound();
		HashMap<String, ThinProvisioningArgs> subsystemTypeArgs = tpProfile.getSubsystemTypeArgs();
		// Auto-commit is off on this connection, so the deletes of the edit branch and the inserts
		// below stay pending until one of the two commit calls.
		DBConnection conn = ThinProvisioningProfileDBHelper.getDBConnection(traceLogger);
		int profileId = tpProfile.getId();
		
		if(ifNew){
			// The id is read by generateUniqueProfileID on its own connection; storing it on
			// tpProfile lets the caller see the id that was written.
			profileId = generateUniqueProfileID(traceLogger);
			tpProfile.setId(profileId);
		} else {
			// remove the old profile's subsystem mappings and args
			Iterator it = (oldProfile.getSubsystemTypeArgs()).keySet().iterator();
			while(it.hasNext()){
				
				String subsystemType = (String)it.next();
				// Removes only this type's mapping row, matched by id and type string.
				modifyProfile2SubsystemTable(conn, traceLogger, profileId, subsystemType, /*ifInsert=*/false);
				DBPreparedStatement stmt = null;
				
				// Type names match case-insensitively; for any SVC-family type the shared SVC args
				// table is cleared by id, so a profile holding both SVC and Storwize runs the same
				// delete twice, the second removing nothing.
				if(subsystemType.equalsIgnoreCase("SVC") || subsystemType.equalsIgnoreCase("Storwize V7000U")
						|| subsystemType.equalsIgnoreCase("Storwize")){
					// for SVC type, delete tp_svc_args table
					stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_TP_SVC_ARGS, conn, traceLogger);
					stmt.setInt(1, profileId);
					ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
				}
				
				if(subsystemType.equalsIgnoreCase("XIV")){
					// for XIV type, delete tp_xiv_args table
					stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_TP_XIV_ARGS, conn, traceLogger);
					stmt.setInt(1, profileId);
					ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
				}
				
				if(subsystemType.equalsIgnoreCase("DS8000")){
					// for DS8K type, delete tp_ds8k_args table
					stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_TP_DS8K_ARGS, conn, traceLogger);
					stmt.setInt(1, profileId);
					ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
				}
			}
		}
		
		// do all the inserts now
		try {
			// profile table
			ThinProvisioningProfileDBHelper.modifyProfileTable(conn, traceLogger, profileId, name, desc, overallocationBound, ifNew);

			// profile2subsystem and args tables
			if(subsystemTypeArgs == null){
				conn.commit();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
				return true;
			}
			
			Iterator it = subsystemTypeArgs.keySet().iterator();
			while(it.hasNext()){
				String subsystemType = (String)it.next();
				// Each key gets a mapping row even when its args value is null; the add2 helpers
				// then write no args row.
				ThinProvisioningProfileDBHelper.modifyProfile2SubsystemTable(conn, traceLogger, profileId, subsystemType, /*ifInsert=*/true);
				
				// for each subsystem, insert tp parameters corresponding to that type
				if(subsystemType.equalsIgnoreCase("SVC") || subsystemType.equalsIgnoreCase("Storwize V7000U")
						|| subsystemType.equalsIgnoreCase("Storwize")){
					// The cast expects the value under an SVC-family key to be an
					// SVCThinProvisioningArgs; a value of another class throws ClassCastException,
					// which the catch below turns into a rollback of the whole change.
					SVCThinProvisioningArgs svcArgs = (SVCThinProvisioningArgs)subsystemTypeArgs.get(subsystemType);
					ThinProvisioningProfileDBHelper.add2SVCTable(conn, traceLogger, profileId, svcArgs);
				}
				
				if(subsystemType.equalsIgnoreCase("XIV")){
					XIVThinProvisioningArgs xivArgs = (XIVThinProvisioningArgs)subsystemTypeArgs.get(subsystemType);
					ThinProvisioningProfileDBHelper.add2XIVTable(conn, traceLogger, profileId, xivArgs);
				}
				
				if(subsystemType.equalsIgnoreCase("DS8000")){
					DS8KThinProvisioningArgs ds8kArgs = (DS8KThinProvisioningArgs)subsystemTypeArgs.get(subsystemType);
					ThinProvisioningProfileDBHelper.add2DS8KTable(conn, traceLogger, profileId, ds8kArgs);
				}
			}
			
			// One commit covers the profile row and every mapping and args row written above.
			conn.commit();
			ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
		} catch(Exception e) {
			// The rollback also discards the edit branch's deletes of old rows, since none were
			// committed; if the rollback fails, its SQLException is thrown in place of the
			// original one.
			try{
				conn.rollback();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
			} catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw se;
			}
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			throw e;
		}
		
		return true;
	}
	
	// convenient method to get the new profileId
	private static int generateUniqueProfileID(ILogger traceLogger) throws Exception{
		String methodName = "generateUniqueProfileID";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		DBConnection conn = ThinProvisioningProfileDBHelper.getDBConnection(traceLogger);
		int profileId = 0;
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}


		DBPreparedStatement getMaxProfileId = null;
		DBResultSet dbrRuns = null;
		try {
			// Prepared directly on the connection rather than through prepareDBStatement, so a
			// prepare failure is handled by the catch blocks below.
			getMaxProfileId = conn.prepareStatement(ThinProvisioningProfileDBHelper.GET_MAX_PROFILE_ID);
			
			dbrRuns = getMaxProfileId.executeQuery();
			while(dbrRuns.next()){
				// The aggregate yields a single row, so this body runs once and reads the value
				// through the MAX_PROFILE_ID alias.
				profileId = 1 + dbrRuns.getInt("MAX_PROFILE_ID");
			}
			
			// The return value is fixed here, but finally still closes the result set and
			// statement and releases the connection before the caller receives it.
			return profileId;
		} catch (SQLException e) { 
			e.printStackTrace();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try {
				// The rollback does not release the connection; the finally block does that on
				// every path.
				conn.rollback();
			}catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try {
				conn.rollback();
			}catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} finally {
			try{
				// close the result set to return it to the connection pool. 
				if(dbrRuns!=null)
					dbrRuns.closeAll();
				
				// close the prepared statement. 
				if(getMaxProfileId!=null)
					getMaxProfileId.close();
				
				// Unlike the other methods, this one releases its connection only in finally.
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
				
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			}catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw se;
			}
		}
	}
	
	/**
	 * Writes the profile row, as an INSERT for a new profile or as an UPDATE keyed by id for an
	 * edit.
	 */
	private static void modifyProfileTable(DBConnection conn, ILogger traceLogger, int profileId, 
			String name, String desc, int overallocationBound, boolean ifNew) throws Exception{
		String methodName = "modifyProfileTable";
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// handle null-name case
		if(name==null || name.length()==0 || name.matches("\\s+")){
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Name of the profile must be a positive length non-whitespace string");
			}
			throw new InvalidParameterException(2, "Name of the profile must be a positive length non-whitespace string");
		}
		
		// a new profile must not have the name of an existing one
		if(ifNew){
			// The clash check goes through the name lookup, which opens its own connection
			// separate from conn.
			ThinProvisioningProfile testProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger, name);
			if(testProfile!=null){
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Profile "+name+" already exists");
				}
				throw new InvalidParameterException(2, "Profile "+name+" already exists");
			}
		}

		DBPreparedStatement stmt;
		if(ifNew){
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.INSERT_PROFILE_TABLE, conn, traceLogger);
		} else {
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.UPDATE_PROFILE_TABLE, conn, traceLogger);
		}
		// Indexes 1 to 4 bind the same values in both statements because the UPDATE lists the same
		// columns in the same order; index 5 exists only in the UPDATE's WHERE clause.
		stmt.setInt(1, profileId);
		stmt.setString(2, name);
		stmt.setString(3, desc);
		stmt.setInt(4, overallocationBound);
		if(!ifNew){
			stmt.setInt(5, profileId);
		}
		ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
	}
	
	/**
	 * With ifInsert true the mapping row for this id and type is added; with false exactly that
	 * row is deleted.
	 */
	private static void modifyProfile2SubsystemTable(DBConnection conn, ILogger traceLogger, int profileId, 
			String subsystemType, boolean ifInsert) throws Exception{
		String methodName = "modifyProfile2SubsystemTable";
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		DBPreparedStatement stmt;
		if(ifInsert){
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.INSERT_PROFILE2SUBSYSTEM_TABLE, conn, traceLogger);
		} else {
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.DELETE_SUBSYSTEM_PROFILE2SUBSYSTEM_TABLE, conn, traceLogger);
		}
		stmt.setInt(1, profileId);
		// The type string is stored exactly as given by the map key; later reads compare it
		// case-insensitively.
		stmt.setString(2, subsystemType);
		ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
	}
	
	private static void add2SVCTable(DBConnection conn, ILogger traceLogger, int profileId, 
			SVCThinProvisioningArgs svcArgs) throws Exception{
		String methodName = "add2SVCTable";
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// Null args are skipped without an error, leaving a mapping row that has no args row.
		if(svcArgs==null){
			// ignore the table
			return;
		}
		
		// validate returns null when the values are acceptable; any other string is its error
		// text, placed in both the trace and the exception message.
		String validationErrors = svcArgs.validate();
		if(validationErrors!=null){
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Incorrect arguments for SVC: "+validationErrors);
			}
			throw new InvalidParameterException(2, "Incorrect arguments for SVC: "+validationErrors);
		}
		
		DBPreparedStatement stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.INSERT_TP_SVC_ARGS, conn, traceLogger);
		stmt.setInt(1, profileId);
		stmt.setInt(2, svcArgs.getRSizePercent());
		stmt.setInt(3, svcArgs.getGrainsize());
		// Stored as 1 or 0; _getThinProvisioningProfile reads 1 as true and any other value as
		// false.
		stmt.setInt(4, svcArgs.getAutoexpand()?1:0);
		stmt.setInt(5, svcArgs.getWarningPercent());
		ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
	}
	
	private static void add2XIVTable(DBConnection conn, ILogger traceLogger, int profileId, 
			XIVThinProvisioningArgs xivArgs) throws Exception{
		String methodName = "add2XIVTable";
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		if(xivArgs==null){
			// ignore the table
			return;
		}
		
		String validationErrors = xivArgs.validate();
		if(validationErrors!=null){
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Incorrect arguments for XIV: "+validationErrors);
			}
			throw new InvalidParameterException(2, "Incorrect arguments for XIV: "+validationErrors);
		}
		
		DBPreparedStatement stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.INSERT_TP_XIV_ARGS, conn, traceLogger);
		stmt.setInt(1, profileId);
		// The locking behavior is stored as the string from getLockingBehavior and passed back to
		// the XIVThinProvisioningArgs constructor on read.
		stmt.setString(2, xivArgs.getLockingBehavior());
		ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
	}
	
	private static void add2DS8KTable(DBConnection conn, ILogger traceLogger, int profileId, 
			DS8KThinProvisioningArgs ds8kArgs) throws Exception{
		String methodName = "add2DS8KTable";
		if(traceLogger!=null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		if(ds8kArgs==null){
			// ignore the table
			return;
		}
		
		String validationErrors = ds8kArgs.validate();
		if(validationErrors!=null){
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Incorrect arguments for DS8K: "+validationErrors);
			}
			throw new InvalidParameterException(2, "Incorrect arguments for DS8K: "+validationErrors);
		}
		
		DBPreparedStatement stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.INSERT_TP_DS8K_ARGS, conn, traceLogger);
		stmt.setInt(1, profileId);
		// The space-efficiency type is stored as the int from getSEType; the reader passes it
		// straight back to the DS8KThinProvisioningArgs constructor.
		stmt.setInt(2, ds8kArgs.getSEType());
		ThinProvisioningProfileDBHelper.executeUpdateDBStatement(stmt, conn, traceLogger, false);
	}
	
	/*
	 * Looks the profile up by name if getByName is true, otherwise by profileId. 
	 */
	private static ThinProvisioningProfile _getThinProvisioningProfile(ILogger traceLogger, 
			String profileName, int profileId, boolean getByName) throws Exception{
		// Performs the read for every lookup: the profile row first, then its mapping rows, then
		// each args table for the types found.
		String methodName = "_getThinProvisioningProfile";
		ThinProvisioningProfile tpProfile=null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// handle null-name case
		if(getByName){
			// Only the argument used by the chosen mode is checked; the other is ignored, so
			// getAll and edit can pass null for the name.
			if(profileName==null || profileName.length()==0 || profileName.matches("\\s+")){
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Name of the profile must be a positive length non-whitespace string");
				}
				throw new InvalidParameterException(2, "Name of the profile must be a positive length non-whitespace string");
			}
		} else {
			// Zero is accepted; only negative ids are refused in id mode, such as the -1 that the
			// name lookup passes and never uses.
			if(profileId<0){
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Profile ID has to be non-negative");
				}
				throw new InvalidParameterException(2, "Profile ID has to be non-negative");
			}
		}
		
		// Validation runs before a connection is taken, so bad arguments never reach the pool.
		DBConnection conn = ThinProvisioningProfileDBHelper.getDBConnection(traceLogger);
		DBPreparedStatement stmt = null;
		DBResultSet dbrRuns = null;
		try {
			// SELECT * FROM tp_profile WHERE name = ? (or profile_id = ?)
			int pid=-1;
			if(getByName) {
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.SELECT_PROFILE_TABLE, conn, traceLogger);
				stmt.setString(1, profileName);
			} else {
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.SELECT_PROFILE_TABLE_BY_ID, conn, traceLogger);
				stmt.setInt(1, profileId);
			}
			dbrRuns = stmt.executeQuery();
			// If more than one row matches, each pass builds a new profile, so the last row read
			// is the one returned.
			while(dbrRuns.next()){
				pid = dbrRuns.getInt("PROFILE_ID");
				String name = dbrRuns.getString("NAME");
				String desc = dbrRuns.getString("DESC");
				int overallocationBound = dbrRuns.getInt("OVER_ALLOCATION_BOUND");
				tpProfile = new ThinProvisioningProfile();
				tpProfile.setId(pid);
				tpProfile.setName(name);
				tpProfile.setDesc(desc);
				tpProfile.setOverAllocationBound(overallocationBound);
			}
			
			// if does not exist any, return null
			if(pid==-1){
				// pid keeps its starting value of -1 only when the query returned no rows, which
				// is how a missing profile is detected.
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
				return null;
			}
			
			// SELECT * FROM tp_profile2subsystem WHERE profile_id = ?
			stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.SELECT_PROFILE2SUBSYSTEM_TABLE, conn, traceLogger);
			stmt.setInt(1, pid);
			dbrRuns = stmt.executeQuery();
			// One flag per known type; matching is case-insensitive and mapping rows with any
			// other type string are ignored.
			boolean svc=false, xiv=false, ds8k=false, storwize=false, storwizeU=false;
			while(dbrRuns.next()){
				String subsystemType = dbrRuns.getString("SUBSYSTEM_TYPE");
				
				if(subsystemType.equalsIgnoreCase("SVC")){
					svc = true;
				}
				
				if(subsystemType.equalsIgnoreCase("XIV")){
					xiv = true;
				}
				
				if(subsystemType.equalsIgnoreCase("DS8000")){
					ds8k = true;
				}
				if(subsystemType.equalsIgnoreCase("Storwize")){
					storwize = true;
				}
				if(subsystemType.equalsIgnoreCase("Storwize V7000U")){
					storwizeU = true;
				}
			}
			
			// SELECT * FROM tp_svc_args WHERE profile_id = ?
			if(svc){
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.SELECT_SVC_TABLE, conn, traceLogger);
				stmt.setInt(1, pid);
				dbrRuns = stmt.executeQuery();
				while(dbrRuns.next()){
					int rsize = dbrRuns.getInt("RSIZE");
					int grainsize = dbrRuns.getInt("GRAINSIZE");
					boolean autoexpand = dbrRuns.getInt("AUTOEXPAND")==1;
					int warning = dbrRuns.getInt("WARNING");
					SVCThinProvisioningArgs svcArgs = new SVCThinProvisioningArgs(rsize, grainsize, autoexpand, warning);
					// Args are stored under the fixed key SVC, whatever case the mapping row used.
					tpProfile.setThinProvisioningArgs4Subsystem("SVC", svcArgs);
				}
			}
			
			// SELECT * FROM tp_xiv_args WHERE profile_id = ?
			if(xiv){
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.SELECT_XIV_TABLE, conn, traceLogger);
				stmt.setInt(1, pid);
				dbrRuns = stmt.executeQuery();
				while(dbrRuns.next()){
					String lockingBehavior = dbrRuns.getString("LOCKING_BEHAVIOR");
					XIVThinProvisioningArgs xivArgs = new XIVThinProvisioningArgs(lockingBehavior);
					tpProfile.setThinProvisioningArgs4Subsystem("XIV", xivArgs);
				}
			}
			
			// SELECT * FROM tp_ds8k_args WHERE profile_id = ?
			if(ds8k){
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.SELECT_DS8K_TABLE, conn, traceLogger);
				stmt.setInt(1, pid);
				dbrRuns = stmt.executeQuery();
				while(dbrRuns.next()){
					int setype = dbrRuns.getInt("SPACE_EFFICIENCY_TYPE");
					DS8KThinProvisioningArgs ds8kArgs = new DS8KThinProvisioningArgs(setype);
					tpProfile.setThinProvisioningArgs4Subsystem("DS8000", ds8kArgs);
				}
			}
			// Storwize args share the tp_svc_args table: SELECT * FROM tp_svc_args WHERE profile_id = ?
			if((storwize||storwizeU)){
				// Both Storwize flags read the same SVC args rows; when both are set the args are
				// stored only under Storwize, since that branch is tested first, and a profile
				// also mapped to SVC gets those rows under both keys.
				stmt = ThinProvisioningProfileDBHelper.prepareDBStatement(ThinProvisioningProfileDBHelper.SELECT_STORWIZE_TABLE, conn, traceLogger);
				stmt.setInt(1, pid);
				dbrRuns = stmt.executeQuery();
				while(dbrRuns.next()){
					int rsize = dbrRuns.getInt("RSIZE");
					int grainsize = dbrRuns.getInt("GRAINSIZE");
					boolean autoexpand = dbrRuns.getInt("AUTOEXPAND")==1;
					int warning = dbrRuns.getInt("WARNING");
					// Built from the same four columns as the SVC args, but as a
					// StorwizeThinProvisioningArgs object.
					StorwizeThinProvisioningArgs easystorageArgs = new StorwizeThinProvisioningArgs(rsize, grainsize, autoexpand, warning);
					if(storwize)
						tpProfile.setThinProvisioningArgs4Subsystem("Storwize", easystorageArgs);
					else 
						tpProfile.setThinProvisioningArgs4Subsystem("Storwize V7000U", easystorageArgs);
				}
			}
				
			// Reached only when the profile exists; the connection is released here, while the
			// last statement and result set are closed in finally.
			ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
		} catch(SQLException e) {
			e.printStackTrace();
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try{
				conn.rollback();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
			} catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} catch(Exception e){
			e.printStackTrace();
			if(traceLogger!=null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try{
				conn.rollback();
				ThinProvisioningProfileDBHelper.releaseDBConnection(conn, traceLogger);
			} catch(SQLException se){
				se.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} finally {
			try{
				// close the result set to return it to the connection pool. 
				if(dbrRuns!=null)
					dbrRuns.closeAll();
				
				// close the prepared statement. 
				if(stmt!=null)
					stmt.close();
				
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch(SQLException e) {
				e.printStackTrace();
				if(traceLogger!=null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
				}
				throw e;
			}
		}
	
		return tpProfile;
	}

// Private helper methods: 
	private static DBConnection getDBConnection(ILogger traceLogger) throws SQLException{
		// Takes a connection from the shared pool and turns auto-commit off, so each caller must
		// commit or roll back its own work.
		String methodName = "getDBConnection";
		DBConnection conn=null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
		}
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			conn = (DBConnection)ds.getPooledConnection();
			conn.setAutoCommit(false);
			return conn;
		} catch (SQLException e) {
			e.printStackTrace();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try {
				// conn is still null if getPooledConnection threw, so the rollback is attempted
				// only when a later step such as setAutoCommit failed.
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException se) {
				se.printStackTrace();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
	}
	
	private static void releaseDBConnection(DBConnection conn, ILogger traceLogger) throws SQLException{
		// Closes the connection to return it to the pool; because a successful close sets the
		// local conn to null, the finally block closes again only when the first close threw.
		String methodName = "releaseDBConnection";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
		}
		try {
			conn.close();
			conn=null;
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try {
				conn.rollback();
			} catch (SQLException se) {
				se.printStackTrace();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch(SQLException e) {
				e.printStackTrace();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
				}
				throw e;
			}
		}
	}
	
	private static DBPreparedStatement prepareDBStatement(String stmt, DBConnection conn, ILogger traceLogger) throws SQLException{
		// Prepares SQL on the given connection; on failure it rolls the connection back before
		// rethrowing, discarding any uncommitted work already done on it.
		String methodName = "prepareDBStatement";
		DBPreparedStatement dbStmt=null;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
		}
		try {
			dbStmt = conn.prepareStatement(stmt);
		} 
		catch (SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try {
				conn.rollback();
			} catch (SQLException se) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} 
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
			}
			
		}
		return dbStmt;
	}
	
	private static void executeUpdateDBStatement(DBPreparedStatement dbStmt, DBConnection conn, ILogger traceLogger, boolean batch) throws SQLException{
		// Runs one prepared statement, or its batch when batch is true, though every caller here
		// passes false; an SQLException rolls back the connection's whole pending transaction
		// before being rethrown, so the caller's earlier writes are lost as well.
		String methodName = "executeUpdateDBStatement";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
		}
		try {
			if(batch)
				dbStmt.executeBatch();
			else 
				dbStmt.executeUpdate();
		} 
		catch (SQLException e) {
			e.printStackTrace();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, e);
			}
			try {
				conn.rollback();
			} catch (SQLException se) {
				se.printStackTrace();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR, ThinProvisioningProfileDBHelper.class, methodName, se);
				}
				throw e;
			}
			throw e;
		} 
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
			}
			
		}
	}
}
