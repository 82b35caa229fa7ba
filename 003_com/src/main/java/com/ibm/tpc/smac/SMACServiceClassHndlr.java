package com.ibm.tpc.smac;

import com.ibm.db2.jcc.am.SqlIntegrityConstraintViolationException;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.Recipe;
import com.ibm.tpc.infrastructure.database.objects.Recipe.RecipeCursor;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass.ServiceClassCursor;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass2capacityPool;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass2capacityPool.ServiceClass2capacityPoolCursor;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAdvancedProperties;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAdvancedProperties.ServiceClassAdvancedPropertiesCursor;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAuthorization;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAuthorization.ServiceClassAuthorizationCursor;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassResTags;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassResTags.ServiceClassResTagsCursor;
import com.ibm.tpc.infrastructure.database.sql.SqlRecipe;
import com.ibm.tpc.infrastructure.database.sql.SqlServiceClass2resource;
import com.ibm.tpc.infrastructure.database.tables.TSmacCapacityPoolTable;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit.DUType;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACDUResource.DUResourceType;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;
import com.ibm.tpc.smac.serviceclass.SMACBlockServiceClassBase;
import com.ibm.tpc.smac.serviceclass.SMACFileServiceClassBase;
import com.ibm.tpc.smac.serviceclass.SMACObjectServiceClassBase;
import com.ibm.tpc.smac.serviceclass.SMACServiceClassBase;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.SMACUtil;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class is responsible for communicating with the database to create, modify, delete, etc.
 * service class(es).
 *
 */

public abstract class SMACServiceClassHndlr implements ISMACServiceClassHndlr {

	// SQL statement to clear the SC associated with a DU.
	private static final String UPDATE_SC_ID_QUERY = "UPDATE T_SMAC_DELIVERY_UNIT DU SET DU.SC_ID = null WHERE DU.RESOURCE_ID = ?";

	// SQL statement to set NULL for compliance check information.
	private static final String UPDATE_COMPLIANCE_QUERY = "UPDATE T_SMAC_DELIVERY_UNIT DU SET DU.COMPLIANT = null WHERE DU.SC_ID = ?";

	/**
	 * Recipe rows with this service class id hold the default recipes for each DU type.
	 * getRecipesFromDB falls back to them, and populateAdvancedProperties(ISMACServiceClass)
	 * passes this value when no real id exists yet.
	 */
	private final int SC_ID_FOR_DEF_RECIPE = -1; // Default SC with ID=-1 points to a default recipe
													// per DU type.

	protected final ISMACDeliveryUnit.DUType SC_TYPE;
	protected final String[] DEFAULT_RECIPES;

	protected SMACServiceClassHndlr(DUType pSCType, String[] pDefaultRecipes) {
		this.SC_TYPE = pSCType;
		this.DEFAULT_RECIPES = pDefaultRecipes;
	}

	/**
	 * Filled once in the static block below, so get() only ever returns these three handlers; any
	 * other DU type gets an exception.
	 */
	private static Map<DUType, SMACServiceClassHndlr> stServiceClassHndlrs = null; // Service class
																					// handlers per DU
																					// type

	static {
		stServiceClassHndlrs = new EnumMap<>(ISMACDeliveryUnit.DUType.class);
		stServiceClassHndlrs.put(ISMACDeliveryUnit.DUType.FILE, SMACFileServiceClassHndlr.get());
		stServiceClassHndlrs.put(ISMACDeliveryUnit.DUType.BLOCK, SMACBlockServiceClassHndlr.get());
		stServiceClassHndlrs.put(ISMACDeliveryUnit.DUType.OBJECT, SMACObjectServiceClassHndlr.get());
	}

	/**
	 * Singleton access to service class handler entry point.
	 *
	 * @param pType
	 *            Delivery unit type of service class handler.
	 * @return service class handler instance
	 * @throws InvalidParameterException
	 *             when the value of parameter is invalid.
	 */
	public static SMACServiceClassHndlr get(ISMACDeliveryUnit.DUType pType) throws InvalidParameterException {

		// A null pType makes containsKey throw NullPointerException for an EnumMap, so it never
		// reaches the exception below.
		if (stServiceClassHndlrs.containsKey(pType)) {
			return stServiceClassHndlrs.get(pType);
		}
		else {
			throw new InvalidParameterException(1,
					new TPCMessage("HWNCA0002E", new String[] { pType.toString() }));
		}

	}

	/**
	 * Asserts the base service class attributes for validity.
	 *
	 * @param pServiceClass
	 *            Service class attribute object
	 * @throws InvalidParameterException
	 *             Attributes fail validation.
	 */
	public static void assertServiceClassBaseAttributes(ISMACServiceClass pServiceClass) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassHndlr.class,
				"assertServiceClassBaseAttributes", new Object[] { pServiceClass });

		final int MAX_NAME_LENGTH = 64;
		final int MAX_DESC_LENGTH = 256;
		final int MAX_PATH_NUMBER = 8;

		try {
			ParameterChecker.assertMandatoryParameter(1, "pServiceClass",
					pServiceClass, mLTH);

			String scName = pServiceClass.getName();
			ParameterChecker.assertMandatoryParameterString(1, "shortTitle",
					scName, mLTH);
			// Name length must be 1..64 and the description 0..256; the description may be null
			// because the check is optional.
			ParameterChecker.assertMandatoryStringParameterLengthInRange(1,
					"shortTitle:" + scName, scName, 1, MAX_NAME_LENGTH, mLTH);

			String scDesc = pServiceClass.getDescription();
			ParameterChecker.assertOptionalStringParameterLengthInRange(1,
					"description:" + scDesc, scDesc, 0, MAX_DESC_LENGTH, mLTH);

			ISMACDeliveryUnit.DUType scType = pServiceClass.getType();
			ParameterChecker.assertMandatoryParameter(1, "type", scType, mLTH);

			// The path count is checked only when block advanced properties are present; 0..8
			// paths are accepted.
			if (pServiceClass.getBlockTypeAdvancedProperties() != null) {

				int numberOfPaths = pServiceClass.getBlockTypeAdvancedProperties()
						.getNumberOfPaths();
				ParameterChecker.assertMandatoryDoubleParameterInRange(1,
						"Max Number of paths:" + MAX_PATH_NUMBER + " for multipathing exceeded ",
						numberOfPaths, 0, MAX_PATH_NUMBER, mLTH);
			}
		}
		finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Deletes the specific service class information from the database.
	 *
	 * @param pServiceClassId
	 *            Service class identifier.
	 */
	public static void deleteServiceClass(int pServiceClassId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassHndlr.class,
				"deleteServiceClass", new Object[] { pServiceClassId });
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> whereParams = new Hashtable<ColumnInfo, Object>();
			whereParams.put(ServiceClass.getColumnInfo("SC_ID"), pServiceClassId);
			// Passes 0 as the new value, matched on SC_ID, so recipes and resource links move to
			// id 0 instead of being deleted. This must run before the service class row itself is
			// removed.
			SqlRecipe.sqlUpdate(mDBCon, 0, whereParams); // Update recipes of this service class.
			SqlServiceClass2resource.sqlUpdate(mDBCon, 0, whereParams); // Update service class to
																		// resource entries.

			ServiceClassAdvancedProperties.deletes(mDBCon, whereParams); // Remove associated
																			// advanced attributes
																			// from database.
			ServiceClass2capacityPool.deletes(mDBCon, whereParams); // Remove associated restricted
																		// capacity pools from
																		// database.
			ServiceClassResTags.deletes(mDBCon, whereParams); // Remove associated required resource
																	// tags from database.
			ServiceClassAuthorization.deletes(mDBCon, whereParams); // Remove associated authorized
																			// users from database.

			mStmt = mDBCon.prepareStatement(UPDATE_COMPLIANCE_QUERY);
			// DUs keep their SC_ID here and lose only their compliance result, since compliance
			// against a removed class no longer applies.
			mStmt.setInt(1, pServiceClassId);
			mStmt.executeUpdate(); // Clear compliance information of the DUs of this service
									// class.

			int deletedRowsNumber = ServiceClass.deletes(mDBCon, whereParams); // Remove service
																				// class from
																				// database.
			mDBCon.commit(); // Commit the updates into database.
			// Closed and set to null before the missing-row check, so the exception below does not
			// roll back the commit that has already been made.
			mDBCon.close(); // Close the opened connection with database
			mDBCon = null;

			// Zero rows means the id did not exist. The dependent updates above were already
			// committed, and they affected no rows for an unknown id.
			if (deletedRowsNumber == 0) { // No service class with this identifier was deleted.
				throw DiskMessageHelper.getTPCServerException("HWN021504E", pServiceClassId,
						null, mLTH);
			}
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to delete the service class.", e);
			try {
				if (mDBCon != null) {
					mDBCon.rollback(); // Make sure we don't have our tables in some intermediate
										// state if we end up here due to some problems.
				}
			}
			catch (SQLException ex) {
				mLTH.traceWarning("Unable to rollback connection properly: " + ex.getMessage());
			}

			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
			}
			mLTH.exit(null);
		}
	}

	/**
	 * Create a service class.
	 *
	 * @pre. pServiceClass and and all its mandatory members are populated with non-null values.
	 * @param pServiceClass
	 *            the service class which contains all mandatory attributes specific to this service
	 *            class type and optionally attributes related to restricted capacity pools,
	 *            resource tags or group authorization.
	 * @return the created service class.
	 */
	@Override
	public ISMACServiceClass createServiceClass(ISMACServiceClass pServiceClass) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createServiceClass",
				new Object[] { pServiceClass });
		ISMACServiceClass mServiceClass = null;
		DBConnection mDBCon = null;

		try {
			assertServiceClassAttributes(pServiceClass);
			assertAdvancedServiceClassProperties(pServiceClass); // Assert advanced service class
																	// attributes for
																	// validity.

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			// 1. Create service class attributes object for the DB.

			ServiceClass newSC = new ServiceClass();
			newSC.setName(pServiceClass.getName());
			newSC.setDescription(pServiceClass.getDescription());
			// A new class has no message key, so the description text is shown as entered.
			newSC.setDescMsgKey("");
			newSC.setIsDefault("1");
			newSC.setType(pServiceClass.getType().getId());
			newSC.setApprovalRequired(pServiceClass.getApprovalRequired());

			newSC = populateServiceClassAttributes(pServiceClass, newSC); // Extend the DB object
																			// with the hook-provided
																			// attributes.

			// 2. Insert service class into the DB.

			newSC.insert(mDBCon);
			// Re-reads the row after the insert so the generated scId is set before any child rows
			// use it.
			newSC.retrieve(mDBCon); // Fill the scId as attribute of the model object.

			// 3. Instantiate and insert default recipes associated with this service class into the
			// DB.

			List<Recipe> recipeListFromDB = getRecipesFromDB(SC_ID_FOR_DEF_RECIPE);

			// Default recipes are copied to the new class only when the local set differs from
			// what the database holds under id -1. When they match, the class gets no recipe rows
			// of its own and later lookups fall back to the defaults.
			Set<String> recipesFromDBHashSet = new HashSet<String>(recipeListFromDB.size());
			for (Recipe recipe : recipeListFromDB) {
				recipesFromDBHashSet.add(recipe.getFullyQualifiedClassName());
			}

			Set<String> recipesLocalHashSet = new HashSet<String>(
					Arrays.asList(DEFAULT_RECIPES));
			boolean identical = recipesLocalHashSet.equals(recipesFromDBHashSet);
			if (!identical) {
				// Inserts from the array, not the set, so a name listed twice in DEFAULT_RECIPES
				// is inserted twice.
				for (String aRecipe : DEFAULT_RECIPES) {
					Recipe newRecipe = new Recipe();
					newRecipe.setScId(newSC.getScId());
					newRecipe.setFullyQualifiedClassName(aRecipe);
					newRecipe.setType(SC_TYPE.getId());
					newRecipe.insert(mDBCon);
				}
			}

			// 4. Create advanced service class attributes objects for the DB insertion from the
			// details
			// in pServiceClass.

			List<ServiceClassAdvancedProperties> newSCAdvAttrList = populateAdvancedProperties(
					pServiceClass);

			for (ServiceClassAdvancedProperties newAdvSC : newSCAdvAttrList) {
				// Advanced properties were built with id -1 because the real id was unknown at
				// that point; each one is given the new id here before it is inserted.
				newAdvSC.setScId(newSC.getScId());
				newAdvSC.insert(mDBCon);
			}

			if (pServiceClass.isRestrictedToCapacityPools()) { // Store capacity pool restrictions.
				List<Integer> cpIds = pServiceClass.getRestrictedCapacityPoolIdList();
				for (Integer cpId : cpIds) {
					ServiceClass2capacityPool restriction = new ServiceClass2capacityPool();
					restriction.setScId(newSC.getScId());
					restriction.setCpId(cpId);
					restriction.insert(mDBCon);
				}
			}

			if (pServiceClass.isRequiringResourceTags()) { // Store required resource tags.
				// Copies the tags into a set so duplicates are dropped before insertion. Blank
				// tags are skipped and the rest are stored trimmed, but tags that differ only by
				// surrounding spaces are not merged and can still collide after trimming.
				Set<String> resTags = new HashSet<>(pServiceClass.getRequiredResourceTagList());
				for (String resTag : resTags) {
					if (!resTag.trim().isEmpty()) {
						ServiceClassResTags restag = new ServiceClassResTags();
						restag.setScId(newSC.getScId());
						restag.setResTag(resTag.trim());
						restag.insert(mDBCon);
					}
				}
			}

			if (pServiceClass.hasAuthorizedUsers()) { // Store authorized users.
				List<String> authorizedUsers = pServiceClass.getAuthorizedUsersList();
				for (String authUser : authorizedUsers) {
					// Users are not de-duplicated here, unlike tags; only blank entries are
					// skipped.
					if (!authUser.trim().isEmpty()) {
						ServiceClassAuthorization sca = new ServiceClassAuthorization();
						sca.setScId(newSC.getScId());
						sca.setAuthorizedPrincipal(authUser.trim());
						sca.insert(mDBCon);
					}
				}
			}

			mDBCon.commit(); // Commit the updates into database.
			mDBCon.close(); // Close the opened connection with database
			mDBCon = null;

			// Built after commit and close, from a fresh connection, so the returned object
			// reflects what was stored in the database.
			return mServiceClass = getServiceClassAttributes(newSC.getScId()); // Build
																				// output
																				// service
																				// class
																				// details
																				// object
																				// before
																				// returning
																				// it to the
																				// caller.
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to insert new service class.", e);
			try {
				if (mDBCon != null) {
					mDBCon.rollback(); // Make sure we don't have our tables in some intermediate
										// state if we end up here due to some problems.
				}
			}
			catch (SQLException ex) {
				mLTH.traceWarning("Unable to rollback connection properly: " + ex.getMessage());
			}
			// Checked after the rollback, so the work of this call is never left uncommitted on
			// the connection.
			if (checkForCapacityPoolDeletion(pServiceClass, mLTH, mDBCon, e)) {
				throw DiskMessageHelper.getTPCServerException("HWNCA0034E", e.getMessage(), e,
						mLTH); // One or more requested capacity pools no longer exist.
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
			}
			mLTH.exit(mServiceClass);
		}
	}

	/**
	 * Returns true when an integrity violation coincides with requested capacity pools that are
	 * missing from the pool table. It counts the matching pool ids and compares that with the
	 * number requested. Example: ids 4,7,9 requested with only 4 and 9 present gives a count of 2
	 * against 3, so it returns true.
	 */
	private boolean checkForCapacityPoolDeletion(ISMACServiceClass pServiceClass, LogTraceHelper mLTH, DBConnection mDBCon, SQLException e) {
		if (e instanceof SqlIntegrityConstraintViolationException && pServiceClass.isRestrictedToCapacityPools()) { // An integrity violation may mean that a restricted capacity pool no longer exists
			List<Integer> cpIdList = pServiceClass.getRestrictedCapacityPoolIdList();
			int expNumOfCPs = cpIdList.size();

			String strCpIds = "";
			for (Integer cpId : cpIdList) {
				strCpIds += cpId + ",";
			}
			// Removes the trailing comma. An empty pool list leaves an empty string, and
			// substring(0,-1) then throws StringIndexOutOfBoundsException.
			strCpIds = strCpIds.substring(0, strCpIds.length() - 1);

			DBPreparedStatement mStmt = null;
			DBResultSet mRes = null;
			// Stays -1 when the count query fails, which never equals a list size, so a failed
			// check reports the pools as missing.
			int actualNumOfCPs = -1;

			String sql = "select count(cp.GROUP_ID) " +
						"from "+ TSmacCapacityPoolTable.getTablename() +" cp " +
						"where cp.GROUP_ID in ("+ strCpIds+")";
			try {
				mStmt = mDBCon.prepareStatement(sql);
				mRes = mStmt.executeQuery();
				while (mRes.next()) {
					actualNumOfCPs = mRes.getInt(1);
				}
			}
			catch (SQLException exc) {
				mLTH.traceWarning("Unable to query actual number of Capacity Pools: " + exc.getMessage());
			}

			// Duplicate ids in the request make the expected count larger than the distinct count,
			// which also returns true.
			if (actualNumOfCPs != expNumOfCPs) return true;
		}
		return false;
	}

	/**
	 * Modify a service class.
	 *
	 * @pre. pServiceClass and all its mandatory members are populated with non-null values.
	 * @param pServiceClassId
	 *            the identifier of the service class to modify.
	 * @return the modified service class.
	 */
	@Override
	public ISMACServiceClass modifyServiceClass(int pServiceClassId,
			ISMACServiceClass pServiceClass) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyServiceClass",
				new Object[] { pServiceClassId, pServiceClass });
		ISMACServiceClass mServiceClass = null;
		DBConnection mDBCon = null;
		ServiceClassCursor scc = null;

		try {
			ServiceClass modSC = null;

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(ServiceClass.getColumnInfo("SC_ID"), pServiceClassId);

			scc = ServiceClass.getCursor(mDBCon, where, null);
			// The service class is read first so the type change and description changes can be
			// checked against the stored values.
			if (scc.next()) { // If service class attributes exist, get them from DB.
				modSC = scc.getObject();
			}
			scc.close();
			scc = null;

			if (modSC == null) { // If attributes do not exist, throw exception.
				throw new InvalidParameterException(1,
						new TPCMessage("HWN020003E", new String[] { "serviceClassId:" + pServiceClassId }));
			}

			if (modSC.getType() != pServiceClass.getType().getId()) { // If user attempts to change
																		// type of service class,
																		// throw exception.
				throw new InvalidParameterException(1,
						new TPCMessage("HWN020003E", new String[] { "type:" + pServiceClass.getType() }));
			}

			// Editing the description drops its message key, so the stored text is shown instead
			// of a translated one. A null stored description keeps its key.
			if (modSC.getDescription() != null && !modSC.getDescription().equals(pServiceClass.getDescription())) { // If
																													// user attempts
																													// to change
																													// desc,
																													// invalidate its
																													// message key
				modSC.setDescMsgKey("");
			}
			modSC.setDescription(pServiceClass.getDescription());

			modSC.setIsDefault("1");
			modSC.setType(pServiceClass.getType().getId());
			// The row is updated with this sentinel id, so update() presumably keys on other
			// columns; the real id is not written back into modSC.
			modSC.setScId(Integer.MIN_VALUE);

			modSC = populateServiceClassAttributes(pServiceClass, modSC); // Extend the DB object
																			// with the
																			// pServiceClass-related
																			// populate
																			// hook-provided
																			// attributes for
																			// update.
			modSC.setApprovalRequired(pServiceClass.getApprovalRequired());

			modSC.update(mDBCon); // Update service class attributes.

			// Compares against the name just used by update(), so a rename is applied as a
			// separate update keyed on SC_ID.
			if (!modSC.getName().equals(pServiceClass.getName())) { // If user attempts to change
																	// name, update it
				Hashtable<ColumnInfo, Object> values = new Hashtable<ColumnInfo, Object>();
				values.put(ServiceClass.getColumnInfo("NAME"), pServiceClass.getName());
				ServiceClass.update(mDBCon, values, where);
			}

			List<ServiceClassAdvancedProperties> modSCAttrList = populateAdvancedProperties(
					pServiceClassId, pServiceClass); // Create service class advanced attributes
														// objects for the DB updates from the
														// details in pServiceClass.
			for (ServiceClassAdvancedProperties advSCAttr : modSCAttrList) {
				// Upsert: an update that touches no row means the property is new and is inserted.
				if (advSCAttr.update(mDBCon) == 0) { // Attempt to update each advanced service class
														// attribute in the DB. If an update
														// reports no rows affected, it means that
														// we need to insert this information in
														// the DB.
					advSCAttr.insert(mDBCon);
				}
			}

			where = new Hashtable<>();
			where.put(ServiceClass2capacityPool.getColumnInfo("SC_ID"), pServiceClassId);
			// Restrictions, tags and authorized users are replaced wholesale: delete everything,
			// then insert the request's values. Omitting them in a request clears them.
			ServiceClass2capacityPool.deletes(mDBCon, where); // Clear existing restricted capacity
																// pools from DB.
			if (pServiceClass.isRestrictedToCapacityPools()) { // If we still need to be
																// restricted, re-add capacity pools
																// in the request.
				List<Integer> cpIds = pServiceClass.getRestrictedCapacityPoolIdList();
				for (Integer cpId : cpIds) {
					ServiceClass2capacityPool restriction = new ServiceClass2capacityPool();
					restriction.setScId(pServiceClassId);
					restriction.setCpId(cpId);
					restriction.insert(mDBCon);
				}
			}

			where = new Hashtable<>();
			where.put(ServiceClassResTags.getColumnInfo("SC_ID"), pServiceClassId);
			ServiceClassResTags.deletes(mDBCon, where); // Clear existing required resource tags from
														// DB.
			if (pServiceClass.isRequiringResourceTags()) { // If we still need to require resource
															// tags, re-add them from the request.
				Set<String> resTags = new HashSet<>(pServiceClass.getRequiredResourceTagList());
				for (String resTag : resTags) {
					if (!resTag.trim().isEmpty()) {
						ServiceClassResTags restag = new ServiceClassResTags();
						restag.setScId(pServiceClassId);
						restag.setResTag(resTag.trim());
						restag.insert(mDBCon);
					}
				}
			}

			where = new Hashtable<>();
			where.put(ServiceClassAuthorization.getColumnInfo("SC_ID"), pServiceClassId);
			ServiceClassAuthorization.deletes(mDBCon, where); // Clear existing authorized users from
																// DB.
			if (pServiceClass.hasAuthorizedUsers()) { // If we still need to authorize access to
														// other groups, re-add them from the
														// request.
				List<String> authorizedUsers = pServiceClass.getAuthorizedUsersList();
				for (String authUser : authorizedUsers) {
					if (!authUser.trim().isEmpty()) {
						ServiceClassAuthorization sca = new ServiceClassAuthorization();
						sca.setScId(pServiceClassId);
						sca.setAuthorizedPrincipal(authUser.trim());
						sca.insert(mDBCon);
					}
				}
			}

			mDBCon.commit(); // Commit the updates into database.
			mDBCon.close(); // Close the opened connection with database
			mDBCon = null;

			return mServiceClass = getServiceClassAttributes(pServiceClassId); // Build output
																				// service class
																				// details object
																				// before returning it
																				// to the caller.
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to modify the service class.", e);
			try {
				if (mDBCon != null) {
					mDBCon.rollback(); // Make sure we don't have our tables in some intermediate
										// state if we end up here due to some problems.
				}
			}
			catch (SQLException ex) {
				mLTH.traceWarning("Unable to rollback connection properly: " + ex.getMessage());
			}
			// Same as create: a missing capacity pool is checked after the rollback.
			if (checkForCapacityPoolDeletion(pServiceClass, mLTH, mDBCon, e)) { // One or more requested capacity pools no longer exist
				throw DiskMessageHelper.getTPCServerException("HWNCA0034E", e.getMessage(), e, mLTH);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (scc != null) {
					scc.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
			}
			mLTH.exit(mServiceClass);
		}
	}

	/**
	 * Retrieve all pre-defined service classes.
	 *
	 * @return A list of service classes.
	 */
	@Override
	public <E extends SMACServiceClassBase> List<E> fetchServiceClasses() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchServiceClasses", new Object[0]);
		List<E> bSCs = new ArrayList<>();

		try {

			// Runs first, so any exception it throws stops the whole fetch before the database is
			// read.
			SMACUtil.getInstance().verifyIfAnyVirtualizersAreManaged();

			List<ServiceClass> serviceClasses = getServiceClassesFromDB(); // Get all DB service
																			// classes.

			for (ServiceClass serviceClass : serviceClasses) { // For each SC, get its recipe list
																// from the DB (or the default
																// recipes if it has none).
				List<ISMACServiceClassRecipe> serviceClassRecipes = new ArrayList<ISMACServiceClassRecipe>();

				List<Recipe> recipeList = getRecipesFromDB(serviceClass.getScId());
				Set<Integer> capacityPoolRestrictions = getCapacityPoolRestrictionsFromDB(serviceClass.getScId());
				List<ServiceClassAdvancedProperties> advProperties = getAdvancedPropertiesFromDB(serviceClass.getScId());
				Properties serviceClassAdvancedProperties = getServiceClassAdvancedProperties(advProperties);
				Set<String> serviceClassTags = getServiceClassTags(serviceClass.getScId());

				for (Recipe recipe : recipeList) { // For each recipe, get its parameter string, load
													// it to an instance of the recipe we can invoke
													// and validate that it is the appropriate
													// recipe for the service class type.
					try {
						// Recipes are loaded by class name from the database, so a renamed or
						// removed class only logs an error and is skipped.
						ISMACServiceClassRecipe serviceClassRecipe = (ISMACServiceClassRecipe) Class
								.forName(recipe.getFullyQualifiedClassName()).newInstance();

						// A recipe built for another DU type is skipped, so a class can end up
						// with fewer recipes than stored.
						if (serviceClassRecipe.getSupportedDUType().equals(SC_TYPE)) {

							serviceClassRecipe.initializeRecipe(recipe.getParameterString(),
									getServiceClassAttributes(serviceClass),
									serviceClassAdvancedProperties);
							serviceClassRecipes.add(serviceClassRecipe);

						}
						else {
							mLTH.traceWarning("Ignoring incompatible recipe " + recipe.getFullyQualifiedClassName() + " for service class " + serviceClass.getName() + ".");
						}
					}
					catch (ClassNotFoundException e) {
						mLTH.traceError("Unable to load recipe " + recipe.getFullyQualifiedClassName() + " for service class " + serviceClass.getName() + ".", e);
					}
					catch (IllegalAccessException e) {
						mLTH.traceError("Unable to access recipe " + recipe.getFullyQualifiedClassName() + " for service class " + serviceClass.getName() + ".", e);
					}
					catch (InstantiationException e) {
						mLTH.traceError("Unable to instantiate recipe " + recipe.getFullyQualifiedClassName() + " for service class " + serviceClass.getName() + ".", e);
					}
					catch (SMACValidationException e) {
						mLTH.traceError("Recipe " + recipe.getFullyQualifiedClassName() + " reported validation problems for attributes of service class " + serviceClass.getName() + ".", e);
					}

				}
				// A service class whose recipes all failed is left out of the returned list
				// altogether.
				if (!serviceClassRecipes.isEmpty()) { // If no recipes could be successfully
														// initialized we can't control this SC, so
														// we don't add it to global SC list.
					switch (SC_TYPE) {
						case FILE:
							bSCs.add((E) new SMACFileServiceClassBase(serviceClass, serviceClassRecipes,
										capacityPoolRestrictions, serviceClassTags, serviceClassAdvancedProperties)); // Add
																														// this
																														// service
																														// class
																														// to
																														// global
																														// base
																														// service
																														// class
																														// list.
							break;
						case BLOCK:
							bSCs.add((E) new SMACBlockServiceClassBase(serviceClass, serviceClassRecipes,
										capacityPoolRestrictions, serviceClassTags, serviceClassAdvancedProperties));
							break;
						// OBJECT is the last case, so it needs no break. A type outside these
						// three cases is dropped silently.
						case OBJECT:
							bSCs.add((E) new SMACObjectServiceClassBase(serviceClass, serviceClassRecipes, capacityPoolRestrictions, serviceClassTags, serviceClassAdvancedProperties));
					}
				}
			}
		}
		finally {
			mLTH.exit(bSCs);
		}

		return bSCs;
	}

	/**
	 * Return the restricted capacity pools for a particular service class.
	 *
	 * @param serviceClassId
	 *            The id of the service class.
	 *
	 * @return a set of capacity pools restricted for this service class, or null if there are none.
	 * */
	private Set<Integer> getCapacityPoolRestrictionsFromDB(int serviceClassId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassManager.class,
				"getCapacityPoolRestrictionsFromDB", new Object[] { serviceClassId });
		DBConnection mDBCon = null;
		ServiceClass2capacityPoolCursor restrictionCursor = null;
		Set<Integer> cpRestrictionList = new HashSet<>();
		boolean isRestricted = false;

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<>();
			where.put(ServiceClass2capacityPool.getColumnInfo("SC_ID"), serviceClassId);

			restrictionCursor = ServiceClass2capacityPool.getCursor(mDBCon, where, null);

			while (restrictionCursor.next()) {
				ServiceClass2capacityPool aRes = restrictionCursor.getObject();
				cpRestrictionList.add(aRes.getCpId());
				isRestricted = true;
			}

			// Returns null rather than an empty set when no restriction rows exist; callers must
			// tell the two apart.
			return isRestricted ? cpRestrictionList : null;
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to get capacity pool restrictions for service class with id=" + serviceClassId, e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (restrictionCursor != null) {
					restrictionCursor.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close DB connection properly: " + e.getMessage());
			}
			mLTH.exit(null);
		}

	}

	/**
	 * Return a list of service classes from the database.
	 *
	 * @return a List of service classes from the database.
	 * */
	private List<ServiceClass> getServiceClassesFromDB() {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassManager.class,
				"getServiceClassesFromDB", new Object[0]);
		DBConnection mDBCon = null;
		ServiceClassCursor serviceClassCursor = null;
		List<ServiceClass> serviceClasses = new ArrayList<>();
		List<ServiceClass> serviceClassesToUpdate = new ArrayList<>();
		// Reads the allowed tier range once before the cursor opens, so every service class in
		// this fetch is checked against the same bounds.
		StorageTierRange allowedStorageTierRange = getMaximumStorageTierRangeFromDB();

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(DeliveryUnit.getColumnInfo("TYPE"), SC_TYPE.getId());

			serviceClassCursor = ServiceClass.getCursor(mDBCon, where, null);

			while (serviceClassCursor.next()) {
				ServiceClass serviceClass = serviceClassCursor.getObject();
				// Clamping changes the in-memory object before it is added to the list, so callers
				// see the adjusted range even before the database update below has run.
				boolean isSCToBeUpdated = adjustStorageTierRange(allowedStorageTierRange, serviceClass);
				serviceClasses.add(serviceClass);
				if (isSCToBeUpdated) {
					serviceClassesToUpdate.add(serviceClass);
				}
			}
			// Closes the cursor before issuing updates, so no update runs against the same table
			// while the cursor is still open on this connection.
			serviceClassCursor.close();
			serviceClassCursor = null;
			for (ServiceClass sc : serviceClassesToUpdate) {
				Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
				// The update matches on id, name and type together, so a row renamed after it was
				// read is not updated.
				htWhereClause.put(ServiceClass.getColumnInfo("SC_ID"), sc.getScId());
				htWhereClause.put(ServiceClass.getColumnInfo("NAME"), sc.getName());
				htWhereClause.put(ServiceClass.getColumnInfo("TYPE"), sc.getType());

				Hashtable<ColumnInfo, Object> htinput = new Hashtable<ColumnInfo, Object>();
				htinput.put(ServiceClass.getColumnInfo("STORAGE_TIER_RANGE_MIN"),
						sc.getStorageTierRangeMin());
				htinput.put(ServiceClass.getColumnInfo("STORAGE_TIER_RANGE_MAX"),
						sc.getStorageTierRangeMax());
				ServiceClass.update(mDBCon, htinput, htWhereClause);
			}
			// Closed without calling commit, so the range updates are kept only if this
			// connection's close or pool does the committing.
			mDBCon.close();
			mDBCon = null;
			return serviceClasses;
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to get a list of service classes.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (serviceClassCursor != null) {
					serviceClassCursor.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close DB connection properly: " + e.getMessage());
			}
			mLTH.exit(null);
		}
	}

	/**
	 * Clamps a block service class's stored tier range into the currently allowed range, and
	 * returns true when the caller must write the change back. Example: allowed 3-7 and stored 1-5
	 * becomes 3-5; stored 4-9 becomes 4-7; stored 1-9 lies outside on both sides and becomes
	 * -1/-1, meaning unspecified.
	 */
	private boolean adjustStorageTierRange(StorageTierRange range, ServiceClass sc) {
		if (sc.getType() != DUType.BLOCK.getId())
		// No need to adjust the range since it applies only to block
		{
			return false;
		}
		// Negative values on both bounds mark the range as unspecified, so it is left as is. With
		// only one bound negative, the min check below still fires and rewrites it.
		if (sc.getStorageTierRangeMin() < 0 && sc.getStorageTierRangeMax() < 0)
		// No need to adjust the range since it is completely unspecified
		{
			return false;
		}
		boolean isSCToBeUpdated = false;

		if (sc.getStorageTierRangeMin() < range.getMinValue()
				|| sc.getStorageTierRangeMax() > range.getMaxValue()) // SC's current storage tier
																		// range is out of the
																		// allowed range
		{
			if (sc.getStorageTierRangeMin() < range.getMinValue()
					&& sc.getStorageTierRangeMax() <= range.getMaxValue()) {
				sc.setStorageTierRangeMin(range.getMinValue());
				isSCToBeUpdated = true;
			}
			else if (sc.getStorageTierRangeMin() >= range.getMinValue()
					&& sc.getStorageTierRangeMax() > range.getMaxValue()) {
				sc.setStorageTierRangeMax(range.getMaxValue());
				isSCToBeUpdated = true;
			}
			else {
				// Out of range on both ends, so the range is cleared to the unspecified marker
				// rather than narrowed.
				sc.setStorageTierRangeMin(-1);
				sc.setStorageTierRangeMax(-1);
				isSCToBeUpdated = true;
			}
		}
		return isSCToBeUpdated;
	}

	/**
	 * Return a list of recipes for a particular service class from the database.
	 *
	 * @param serviceClassId
	 *            The id of the service class.
	 *
	 * @return a List of recipes for this service class from the database.
	 * */
	private List<Recipe> getRecipesFromDB(int serviceClassId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassManager.class, "getRecipesFromDB",
				new Object[] { serviceClassId });
		DBConnection mDBCon = null;
		RecipeCursor recipeCursor = null;
		List<Recipe> recipes = new ArrayList<Recipe>();

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(DeliveryUnit.getColumnInfo("TYPE"), SC_TYPE.getId());
			int scId = serviceClassId;

			// Loops at most twice. A real service class with no recipe rows falls back to the
			// recipes stored under the default id -1 for this DU type. The -1 id itself is never
			// retried, so an empty default list is returned empty.
			while (true) { // For regular service classes, the total number of fetched recipes
							// should be > 0.
							// If this is not so, try again, this time using the default SC for
							// this DU type.

				where.put(DeliveryUnit.getColumnInfo("SC_ID"), scId);

				recipeCursor = Recipe.getCursor(mDBCon, where, null);

				while (recipeCursor.next()) {
					recipes.add(recipeCursor.getObject());
				}
				recipeCursor.close();
				recipeCursor = null;

				// The list is not cleared before the retry, but it is empty whenever the retry
				// happens, so no rows are duplicated.
				if (scId != SC_ID_FOR_DEF_RECIPE && recipes.size() <= 0) { // If this is a specific
																			// SC, and it has no
																			// recipes, use the
																			// default SC.
					scId = SC_ID_FOR_DEF_RECIPE;
					continue;
				}
				break;
			}

			mDBCon.close();
			mDBCon = null;
			return recipes;
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to get a list of recipes.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (recipeCursor != null) {
					recipeCursor.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close DB connection properly: " + e.getMessage());
			}
			mLTH.exit(null);
		}
	}

	/**
	 * Return the list of advanced properties for a particular service class from the database.
	 *
	 * @param serviceClassId
	 *            The id of the service class.
	 *
	 * @return a List of advanced properties for this service class from the database.
	 * */
	private List<ServiceClassAdvancedProperties> getAdvancedPropertiesFromDB(int serviceClassId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassManager.class,
				"getAdvancedPropertiesFromDB", new Object[] { serviceClassId });
		DBConnection mDBCon = null;
		ServiceClassAdvancedPropertiesCursor apCursor = null;
		List<ServiceClassAdvancedProperties> advProps = new ArrayList<ServiceClassAdvancedProperties>();

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(ServiceClassAdvancedProperties.getColumnInfo("SC_ID"), serviceClassId);

			apCursor = ServiceClassAdvancedProperties.getCursor(mDBCon, where, null);
			while (apCursor.next()) {
				advProps.add(apCursor.getObject());
			}
			apCursor.close();
			apCursor = null;

			mDBCon.close();
			mDBCon = null;
			return advProps;
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to get a list of service class advanced properties.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (apCursor != null) {
					apCursor.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close DB connection properly: " + e.getMessage());
			}
			mLTH.exit(null);
		}
	}

	/**
	 * Convert a list of ServiceClassAdvancedProperties to java.util.Properties.
	 *
	 * @param pAdvancedProperties
	 *            The list of ServiceClassAdvancedProperties to be converted to a property set
	 *            object.
	 *
	 * @return the converted property set object.
	 * */
	protected Properties getServiceClassAdvancedProperties(List<ServiceClassAdvancedProperties> pAdvancedProperties) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassAdvancedProperties",
				new Object[] { pAdvancedProperties });
		Properties mAdvProps = new Properties();

		try {
			for (ServiceClassAdvancedProperties ap : pAdvancedProperties) {
				String apName = ap.getPropertyName();
				String apValue = ap.getPropertyValue();
				mAdvProps.setProperty(apName, apValue);
			}
			return mAdvProps;
		}
		finally {
			mLTH.exit(mAdvProps);
		}
	}

	/**
	 * Get the attributes of a specific ServiceClass
	 *
	 * @param pServiceClassId
	 *            the identifier of the service class.
	 * @pre. The pServiceClassId argument is populated with an existing service class id.
	 * @return the attributes of the service class.
	 */
	public ISMACServiceClass getServiceClassAttributes(int pServiceClassId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassAttributes",
				new Object[] { pServiceClassId });
		SMACServiceClass mServiceClass = null;
		DBConnection mDBCon = null;
		ServiceClassCursor scc = null;
		ServiceClassAdvancedPropertiesCursor apc = null;
		ServiceClass2capacityPoolCursor restrictionCursor = null;
		ServiceClassResTagsCursor resourceTagCursor = null;
		ServiceClassAuthorizationCursor authorizedUsersCursor = null;

		try {
			ServiceClass aSC = null;
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(ServiceClass.getColumnInfo("SC_ID"), pServiceClassId);
			scc = ServiceClass.getCursor(mDBCon, where, null);
			if (scc.next()) {
				aSC = scc.getObject();
			}
			scc.close();
			scc = null;

			// No SC exists with this identifier.
			if (aSC == null) {
				throw new InvalidParameterException(1,
						new TPCMessage("HWN020003E", new String[] { "serviceClassId:" + pServiceClassId }));
			}

			// 1. Create a service class object for proper type of SC (File, Block, Object), and
			// populate it with base service class attributes.

			mServiceClass = new SMACServiceClass(DUType.getType(aSC.getType()));
			mServiceClass.setId(aSC.getScId());
			mServiceClass.setName(aSC.getName());
			mServiceClass.setDescription(aSC.getDescription());
			mServiceClass.setApprovalRequired(aSC.getApprovalRequired());

			mServiceClass = populateServiceClassAttributes(aSC, mServiceClass); // Extend the object
																				// with the
																				// model-specific
																				// service class
																				// attributes added
																				// by the hook.

			List<ServiceClassAdvancedProperties> advprops = new ArrayList<ServiceClassAdvancedProperties>(); // For
																												// each
																												// advanced
																												// SC
																												// attr
																												// found
																												// in
																												// DB,
																												// add
																												// it
																												// to
																												// SC
			where = new Hashtable<ColumnInfo, Object>();
			where.put(ServiceClassAdvancedProperties.getColumnInfo("SC_ID"), pServiceClassId);
			apc = ServiceClassAdvancedProperties.getCursor(mDBCon, where, null);

			while (apc.next()) { // Get all advanced service class attrs for this SC
				advprops.add(apc.getObject());
			}
			apc.close();
			apc = null;

			mServiceClass = retrieveAdvancedProperties(advprops, mServiceClass); // Add all advanced
																					// service class
																					// attributes to
																					// the service
																					// class object.

			List<Integer> listOfRestrictedCapacityPools = new ArrayList<Integer>();
			where = new Hashtable<>();
			where.put(ServiceClass2capacityPool.getColumnInfo("SC_ID"), pServiceClassId);

			restrictionCursor = ServiceClass2capacityPool.getCursor(mDBCon, where, null);

			while (restrictionCursor.next()) {
				ServiceClass2capacityPool aRestriction = restrictionCursor.getObject();
				listOfRestrictedCapacityPools.add(aRestriction.getCpId());
			}

			// Lists are set only when non-empty, so for a class with none the getters return
			// whatever default SMACServiceClass holds.
			if (listOfRestrictedCapacityPools.size() > 0) {
				mServiceClass.setRestrictedCapacityPoolIdList(listOfRestrictedCapacityPools);
			}

			List<String> listOfRequiredResourceTags = new ArrayList<String>();
			where = new Hashtable<>();
			where.put(ServiceClassResTags.getColumnInfo("SC_ID"), pServiceClassId);

			resourceTagCursor = ServiceClassResTags.getCursor(mDBCon, where, null);

			while (resourceTagCursor.next()) {
				ServiceClassResTags aResourceTag = resourceTagCursor.getObject();
				listOfRequiredResourceTags.add(aResourceTag.getResTag());
			}

			if (listOfRequiredResourceTags.size() > 0) {
				mServiceClass.setRequiredResourceTagList(listOfRequiredResourceTags);
			}

			List<String> listOfAuthorizedUsers = new ArrayList<String>();
			where = new Hashtable<>();
			where.put(ServiceClassAuthorization.getColumnInfo("SC_ID"), pServiceClassId);

			authorizedUsersCursor = ServiceClassAuthorization.getCursor(mDBCon, where, null);

			while (authorizedUsersCursor.next()) {
				ServiceClassAuthorization aAuthUser = authorizedUsersCursor.getObject();
				listOfAuthorizedUsers.add(aAuthUser.getAuthorizedPrincipal());
			}

			if (listOfAuthorizedUsers.size() > 0) {
				mServiceClass.setAuthorizedUsersList(listOfAuthorizedUsers);
			}

			return mServiceClass;
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to query service class properties.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (scc != null) {
					scc.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (apc != null) {
					apc.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (restrictionCursor != null) {
					restrictionCursor.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (resourceTagCursor != null) {
					resourceTagCursor.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (authorizedUsersCursor != null) {
					authorizedUsersCursor.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
			}
			mLTH.exit(mServiceClass);
		}
	}

	/**
	 * Inclusive bounds of the storage tier values a block service class may request.
	 */
	private static class StorageTierRange {
		private int minValue;
		private int maxValue;

		/**
		 * Defaults to the full tier range 1-10, which callers use when no tier settings narrow it.
		 */
		public StorageTierRange(){
			minValue=1;
			maxValue=10;
		}

		/**
		 * @return the minValue
		 */
		public int getMinValue() {
			return minValue;
		}

		/**
		 * @param minValue
		 *            the minValue to set
		 */
		public void setMinValue(int minValue) {
			this.minValue = minValue;
		}

		/**
		 * @return the maxValue
		 */
		public int getMaxValue() {
			return maxValue;
		}

		/**
		 * @param maxValue
		 *            the maxValue to set
		 */
		public void setMaxValue(int maxValue) {
			this.maxValue = maxValue;
		}

	}

	/**
	 * Calculate the maximum storage tier range
	 *
	 * @return the maximum storage tier range
	 */
	private static StorageTierRange calculateMaximumStorageTierRange(
			Boolean[] tiers) {
		StorageTierRange result = new StorageTierRange();

		// With no tier rows the default range 1-10 from the constructor is returned.
		if (tiers == null || tiers.length == 0) {
			return result;
		}

		int storageTierMin = -1, storageTierMax = -1;
		boolean foundTierMin = false, foundTierMax = false;

		// Scans tiers 1..10 for the first enabled tier (the floor), then extends the ceiling
		// through consecutive enabled tiers and stops at the first disabled one. Example: tiers
		// 3,4,5 enabled, 6 disabled, 8 enabled gives range 3-5; tier 8 is ignored because the run
		// already ended. Indexes 1..10 must exist in the array, so a shorter array from the
		// database throws ArrayIndexOutOfBoundsException, and an index that was never set holds
		// null, which throws NullPointerException on unboxing.
		for (int currTier = 1; currTier < 11; currTier++) {
			if (!foundTierMin && currTier > storageTierMin && tiers[currTier])
			// If the maximum range floor has not been determined yet,
			// let's keep on looking for it.
			{
				storageTierMin = currTier;
				foundTierMin = true;
			}

			if (!foundTierMax && foundTierMin)
			// If the maximum range floor has been determined, the ensuing disabled tier will signify the tier range ceiling
			{
				if (tiers[currTier]) {
					storageTierMax = currTier;
				}
				else {
					foundTierMax = true;
				}
			}
			if (foundTierMin && foundTierMax) {
				break;
			}
		}

		// Return storage tier range specified by currently enabled storage tiers.
		// If no tier range is specified return the fully unlimited storage tier range: 1-10.
		storageTierMin = (storageTierMin < 0) ? 1 : storageTierMin;
		storageTierMax = (storageTierMax < 0) ? 10 : storageTierMax;
		result.setMinValue(storageTierMin);
		result.setMaxValue(storageTierMax);

		return result;
	}

	/**
	 * Get the maximum storage tier range that is allowed at this moment
	 *
	 * @return the maximum storage tier range that is allowed at this moment
	 */
	private StorageTierRange getMaximumStorageTierRangeFromDB() {

		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getMaximumStorageTierRangeFromDB", new Object[0]);

		String mSQLStmt = "select tier_value, enabled from t_res_tier order by tier_value desc";
		DBConnection mDBCon = null;
		DBPreparedStatement mDBStm = null;
		DBResultSet mRes = null;
		Boolean[] storageTiers = null;

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();
			mDBStm = mDBCon.prepareStatement(mSQLStmt);
			mRes = mDBStm.executeQuery();

			while (mRes.next()) {
				int tierVal = mRes.getInt(1);
				// A tier counts as enabled only when the column equals 1; any other value means
				// disabled.
				boolean tierEnabled = (mRes.getInt(2) == 1);

				// Store the active status of this particular
				// storage tier.
				if (storageTiers == null) {
					// The query orders tier_value descending, so the first row carries the largest
					// tier value and sizes the array once for every later row. Example: a top tier
					// of 10 allocates 12 slots, indexes 0..11.
					storageTiers = new Boolean[tierVal + 2];
				}
				storageTiers[tierVal] = tierEnabled;
			}

			return calculateMaximumStorageTierRange(storageTiers);
		} catch (SQLException e) {
			mLTH.traceError("Unable to query storage tier settings.", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);
		} finally {
			try {
				if (mRes != null) {
					mRes.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close result set properly: "
						+ e.getMessage());
			}
			try {
				if (mDBStm != null) {
					mDBStm.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close statement properly: "
						+ e.getMessage());
			}
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "
						+ e.getMessage());
			}
			mLTH.exit(storageTiers);
		}
	}

	/**
	 * Get the required resource tags of a specific ServiceClass
	 *
	 * @param pServiceClassId
	 *            the identifier of the service class.
	 * @pre. The pServiceClassId argument is populated with an existing service class id.
	 * @return the required resource tags of the service class.
	 */
	private Set<String> getServiceClassTags(int pServiceClassId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassTags",
				new Object[] { pServiceClassId });
		DBConnection mDBCon = null;
		ServiceClassResTagsCursor resourceTagCursor = null;
		Set<String> listOfRequiredResourceTags = new HashSet<String>();

		try {

			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();

			where = new Hashtable<ColumnInfo, Object>();
			where.put(ServiceClassResTags.getColumnInfo("SC_ID"), pServiceClassId);

			resourceTagCursor = ServiceClassResTags.getCursor(mDBCon, where, null);
			
			while (resourceTagCursor.next()) {
				ServiceClassResTags aResourceTag = resourceTagCursor.getObject();
				listOfRequiredResourceTags.add(aResourceTag.getResTag());
			}
		} catch (SQLException e) {
			mLTH.traceError("Unable to query service class properties.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E",
					e.getMessage(), e, mLTH);
		} finally {
			try {
				if (resourceTagCursor != null) {
					resourceTagCursor.close();
				}
				if (mDBCon != null) {
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "
						+ e.getMessage());
			}
			mLTH.exit(listOfRequiredResourceTags);
		}

		return listOfRequiredResourceTags;
	}

	/**
	 * Retrieves model-specific advanced properties from the hook and adds them to the supplied
	 * service class object.
	 *
	 * @param pAdvProperties
	 *            The list of advanced properties fetched from DB.
	 * @param pServiceClass
	 *            The service class object, which already retains the base information and needs to
	 *            be extended with model-specific advanced information.
	 *
	 * @pre. The service class object is populated with base service class attributes.
	 * @return the SMAC service class, with all model-specific advanced attributes added to it.
	 */
	protected abstract SMACServiceClass retrieveAdvancedProperties(
			List<ServiceClassAdvancedProperties> pAdvProperties, SMACServiceClass pServiceClass);

	/**
	 * Builds the model-specific advanced property DB objects for a new service class.
	 *
	 * @param pServiceClass
	 *            The pServiceClass with all temporary/flash service related attributes or
	 *            attributes pertaining to file systems.
	 *
	 * @pre. The pServiceClass is populated with base service class attributes.
	 * @return the DB Advanced model service class attributes.
	 */
	private List<ServiceClassAdvancedProperties> populateAdvancedProperties(
			ISMACServiceClass pServiceClass) {
		// Uses -1 as the id for a class not yet inserted; createServiceClass replaces it before
		// inserting.
		return populateAdvancedProperties(SC_ID_FOR_DEF_RECIPE, pServiceClass);
	}

	/**
	 * Builds the model-specific advanced property DB objects of a service class.
	 *
	 * @param scId
	 *            The identifier of the service class.
	 * @param pServiceClass
	 *            The pServiceClass with all temporary/flash service related attributes or
	 *            attributes pertaining to file systems.
	 *
	 * @pre. The pServiceClass is populated with base service class attributes.
	 * @return the DB Advanced model service class attributes.
	 */
	protected abstract List<ServiceClassAdvancedProperties> populateAdvancedProperties(int scId,
			ISMACServiceClass pServiceClass);

	/**
	 * Get the attributes of a specific DB ServiceClass
	 *
	 * @param pSC
	 *            the DB model object of the service class.
	 * @pre. The pSC argument is populated with an existing DB model object of the service class
	 *       being queried.
	 * @return the attributes of a specific DB ServiceClass as java.util.Properties.
	 */
	protected abstract Properties getServiceClassAttributes(ServiceClass pSC);

	/**
	 * Assert the basic properties of the {@link #createServiceClass} object model
	 *
	 * @param pServiceClass The ServiceClass object model
	 *
	 * @pre. pServiceClass is not null
	 */
	protected abstract void assertServiceClassAttributes(ISMACServiceClass pServiceClass);

	/**
	 * Assert the advanced properties of the {@link #createServiceClass} object model
	 *
	 * @param pServiceClass The ServiceClass object model
	 *
	 * @pre. pServiceClass is not null
	 */
	protected abstract void assertAdvancedServiceClassProperties(ISMACServiceClass pServiceClass);

	/**
	 * Extends a service class DB object with model-specific attributes.
	 *
	 * @param pServiceClass
	 *            The pServiceClass with all temporary/flash service related attributes or
	 *            attributes pertaining to file systems.
	 * @param newSC
	 *            the service class record that needs to be extended/updated for DB update/create
	 *            operations.
	 *
	 * @pre. The pServiceClass is populated with base service class attributes and newSC is
	 *       populated with base DB model object of this service class.
	 * @return the DB model service class attributes extended with model-specific information.
	 */
	protected abstract ServiceClass populateServiceClassAttributes(ISMACServiceClass pServiceClass,
			ServiceClass newSC);

	/**
	 * Extends a service class object with model-specific attributes from its DB object.
	 *
	 * @param pServiceClass
	 *            The DB model object of the service class.
	 * @param mServiceClass
	 *            The service class object, which already retains the base information and needs to
	 *            be extended with model-specific information.
	 *
	 * @pre. The mServiceClass is populated with base service class attributes and pServiceClass
	 *       is the DB model object of this service class.
	 * @return the SMAC model service class attributes extended with model-specific information.
	 */
	protected abstract SMACServiceClass populateServiceClassAttributes(ServiceClass pServiceClass,
			SMACServiceClass mServiceClass);

	/**
	 * Binds each DU to the service class, updating an existing row with the same resource id and
	 * type or inserting a new one. Each DU is committed as soon as it is written, so a failure
	 * partway through keeps the earlier DUs.
	 */
	public static void associateServiceClass(int pServiceClassId, List<ISMACDeliveryUnit> pDUList) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassHndlr.class,
				"associatedServiceClass", new Object[] { pServiceClassId, pDUList });
		DBConnection mDBCon = null;
		DeliveryUnit mDU = null;
		int mDUId = -1;
		Hashtable<ColumnInfo, Object> values = new Hashtable<ColumnInfo, Object>();
		Hashtable<ColumnInfo, Object> whereClause = new Hashtable<ColumnInfo, Object>();

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			//============================================================
			// Add new Delivery Unit into Database
			//============================================================
			String siInstanceSuffix = SQLUtil.getTimestamp().toString();
			for (ISMACDeliveryUnit iDU : pDUList) {
				SMACDeliveryUnitHndlr.get(iDU.getDUType()).assertTypeSpecificParams(iDU);

				// Start each delivery unit with empty column sets.
				values.clear();
				whereClause.clear();

				// Initial delivery unit objects.
				values.put(DeliveryUnit.getColumnInfo("NAME"), iDU.getDUName());
				// "_TPC_internal_<timestamp>" instance name
				values.put(DeliveryUnit.getColumnInfo("SI_NAME"), "_TPC_internal_" + siInstanceSuffix);
				values.put(DeliveryUnit.getColumnInfo("SCHEDULE_ID"), 0);
				values.put(DeliveryUnit.getColumnInfo("RESOURCE_ID"), iDU.getcDUResourceID());
				values.put(
						DeliveryUnit.getColumnInfo("RESOURCE_TYPE"),
						iDU.getDUType().equals(ISMACDeliveryUnit.DUType.BLOCK) ? (short) DUResourceType.STORAGE_VOLUME
								.getTypeId() : (short) DUResourceType.FILESET.getTypeId());

				if (iDU.getDUDescription() != null) {
					values.put(DeliveryUnit.getColumnInfo("DESCRIPTION"),
							iDU.getDUDescription());
				}

				values.put(DeliveryUnit.getColumnInfo("CAPACITY"), iDU.getDUTotalCapacity());
				// Capacity pool ids of 0 or less are left out, leaving that column as it was on an
				// update.
				if(iDU.getDUCapacityPoolId() > 0){
					values.put(DeliveryUnit.getColumnInfo("CP_ID"), iDU.getDUCapacityPoolId());
				}
				values.put(DeliveryUnit.getColumnInfo("SC_ID"), pServiceClassId);
				values.put(DeliveryUnit.getColumnInfo("TYPE"), iDU.getDUType().getId());
				values.put(DeliveryUnit.getColumnInfo("PERCENTAGE_COMPLETE"),
						iDU.getPercentageComplete());
				values.put(DeliveryUnit.getColumnInfo("COMPLETION_STATUS"),
						ISMACDeliveryUnit.DUCompletionStatus.COMPLETE.getId());
				if (iDU.getErrorMessage() != null) {
					values.put(DeliveryUnit.getColumnInfo("ERROR_MESSAGE"),
							iDU.getErrorMessage());
				}
				if (iDU.getUserTicket() != null) {
					values.put(DeliveryUnit.getColumnInfo("USER_TICKET"), iDU.getUserTicket());
				}

				// Internal owner name.
				if (iDU.getOwner() != null) {
					values.put(DeliveryUnit.getColumnInfo("OWNER"), iDU.getOwner());
				}

				whereClause.put(DeliveryUnit.getColumnInfo("RESOURCE_ID"),
						iDU.getcDUResourceID());
				// The match on resource type is added only for BLOCK and FILE. Other types match
				// on resource id alone, while RESOURCE_TYPE was still set to fileset above.
				if (iDU.getDUType().equals(ISMACDeliveryUnit.DUType.BLOCK)) {
					whereClause.put(DeliveryUnit.getColumnInfo("RESOURCE_TYPE"),
							(short) DUResourceType.STORAGE_VOLUME.getTypeId());
				}
				else if (iDU.getDUType().equals(ISMACDeliveryUnit.DUType.FILE)) {
					whereClause.put(DeliveryUnit.getColumnInfo("RESOURCE_TYPE"),
							(short) DUResourceType.FILESET.getTypeId());
				}

				// Update previously discovered entities
				if (DeliveryUnit.update(mDBCon, values, whereClause) == 0) {
					//============================================================
					// Insert the new Delivery Unit
					//============================================================
					mDU = new DeliveryUnit();
					// The DU id is allocated only on the insert path; updated rows keep their
					// existing id.
					mDUId = AutoIdentifier.getIdentifier(1, 1);
					values.put(DeliveryUnit.getColumnInfo("DU_ID"), mDUId);
					mDU.insert(mDBCon, values);
				}
				mDBCon.commit();
			}
		}
		catch (SqlIntegrityConstraintViolationException e) {
			mLTH.traceError("Unable to insert/update delivery unit.", e);
			throw new InvalidParameterException(1,
					new TPCMessage("HWNCA0023E", new String[] {("SQL error")}));
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to insert/update delivery unit.", e);
			try {
				if (mDBCon != null) {
					mDBCon.rollback(); // Make sure we don't have our tables in some intermediate
										// state if we end up here due to some problems.
				}
			}
			catch (SQLException ex) {
				mLTH.traceWarning("Unable to rollback connection properly: " + ex.getMessage());
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
			}
			mLTH.exit(null);
		}
	}

	/**
	 * DUs tied to a capacity pool only lose their service class link and stay in the table; DUs
	 * without one are deleted entirely. Everything is committed once at the end.
	 */
	public static void dissociateServiceClass(List<Integer> pEntitiesIdList) {
		LogTraceHelper mLTH = LogTraceHelper.entry(SMACServiceClassHndlr.class,
				"dissociatedServiceClass", new Object[] { pEntitiesIdList });
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;

		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			//============================================================
			// Delete the Delivery Unit from the Database
			//============================================================	

			for (Integer integer : pEntitiesIdList) {
				int id = integer;
				// This lookup is made outside mDBCon, and a resource id with no DU row would break
				// the getCpId call.
				DeliveryUnit mDU = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyResourceId(id);
				if (mDU.getCpId() > 0) {
					// A new statement is prepared on every pass, and only the last one is closed
					// below.
					mStmt = mDBCon.prepareStatement(UPDATE_SC_ID_QUERY);
					mStmt.setInt(1, id);
					mStmt.executeUpdate(); // Clear SC_ID of this delivery unit.
				}
				else {

					Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
					bWhere.put(DeliveryUnit.getColumnInfo("RESOURCE_ID"), id);

					DeliveryUnit.deletes(mDBCon, bWhere);
				}
			}
			if (mStmt != null) {
				mStmt.close();
			}
			mDBCon.commit(); // Commit the updates into database.
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to delete delivery unit.", e);
			try {
				if (mDBCon != null) {
					mDBCon.rollback(); // Make sure we don't have our tables in some intermediate
										// state if we end up here due to some problems.
				}
			}
			catch (SQLException ex) {
				mLTH.traceWarning("Unable to rollback connection properly: " + ex.getMessage());
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		}
		finally {
			try {
				if (mDBCon != null) {
					mDBCon.close();
				}
			}
			catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
			}
			mLTH.exit(null);
		}
	}

}
