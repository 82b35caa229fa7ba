package com.ibm.tpc.infrastructure.database;

import com.ibm.tpc.infrastructure.database.sql.SqlCreationClassName;
import com.ibm.tpc.infrastructure.database.sql.SqlModel;
import com.ibm.tpc.infrastructure.database.sql.SqlSwitchBladeType;
import com.ibm.tpc.infrastructure.database.sql.SqlSystemNames;
import com.ibm.tpc.infrastructure.database.sql.SqlVendor;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Normalizer is a repository for name/id normalization for things such as 
 * vendor name. Names and ids are cached in hashtables; if a value is not
 * found in the cache, it is read from (or, for ids, inserted into) the
 * normalization tables of the database.
 * 
 * This class is thread safe.
 * 
 *
 */
public class Normalizer
{
	/**
	 * Normal max retries count to avoid a deadlock
	 * infinite loop in AutoIdentifier.
	 */
    private static int DEFAULT_MAX_RETRIES = 2000;

	/**
	 * Holds creation class names.
	 */
	private static Hashtable creationClassNames = new Hashtable();

	/**
	 * Holds system names.
	 */
	private static Hashtable systemNames = new Hashtable();

	/**
	 * Holds vendor names.
	 */
	private static Hashtable vendorNames = new Hashtable();

	/**
	 * Holds model names.
	 */
	private static Hashtable modelNames = new Hashtable();

	/**
	 * Holds switchblade types.
	 */
	private static Hashtable switchbladeType = new Hashtable();	
	
	/**
	 * Object for performing logging.
	 */
	private static ILogger myLogger = DBConstants.getLogger();
	
	private static final String className = "Normalizer";
	
	/**
	 * Locates and returns a name associated to a given id.
	 * 
	 * <p>If the target name exist in the hashtable for the given id then the name is returned.
	 * 
	 * <p>If the target name does not exist in the hashtable
	 * for the given id then a query is executed to get it
	 * from the database. the name is returned otherwise null.
	 * 
	 * @param con
	 *         database connection used for the query
	 * 
	 * @param id
	 *         id of the requested name
	 * 
	 * @param functionName
	 *         name of the function making this request
	 * 
	 * @param sql
	 *         SQL to execute when target id is not currently cached
	 * 
	 * @param names
	 *         hashtable containing the names and their id's
	 *         
	 * @return String, target name
	 * 
	 * @throws SQLException
	 *         for any database access errors.
	 */
	private synchronized static String getName(DBConnection con, short id, String functionName, String sql,
			Hashtable names) throws SQLException
	{
		// -32768 is the SQL NULL value of a SMALLINT
		if (id == -32768)
		{
			// -32768 is returned as the "no id" marker, so it is never looked up in the database
			// or stored in the cache.
			if ((DBConstants.useLogging) && myLogger.isLogging() && myLogger.isLoggable(IRecordType.TYPE_WARNING))
			{
				myLogger.text(IRecordType.TYPE_WARNING, className, functionName,
						"Request was made to get a name for an invalid id value: " + id);
			}
			return null;
		}

		String ret;
		// Each cache table holds both directions: Short id to name and name to Short id. The boxed
		// key type keeps the two kinds of key apart.
		Short idObj = new Short(id);

		ret = (String) names.get(idObj);

		// Misses are not cached, so an id the database lacks is queried again on every call.
		if (ret == null)
		{
			DBPreparedStatement st = null;
			try
			{
				// The query runs on the caller's connection, and it must take exactly one SMALLINT
				// parameter.
				st = con.prepareStatement(sql);
				st.setShort(1, id);
				// if the name is not found in the cache, retrieve it from the
				// database
				DBResultSet rs = st.executeQuery();

				if (rs.next())
				{
					ret = rs.getString(1);

					if (ret != null)
					{
						// trim because database returns strings with lots of white space
						// otherwise gets and puts with this string do not perform well
						ret = ret.trim();
						// The trimmed name is cached both ways so later getID calls for the same
						// name need no query.
						names.put(idObj, ret);
						names.put(ret, idObj);
					}
					else
					{
						if ((DBConstants.useLogging) && myLogger.isLogging() && myLogger.isLoggable(IRecordType.TYPE_ERROR))
						{
							myLogger.text(IRecordType.TYPE_ERROR, className, functionName,
									"Request was made to get a name for an id value, " + id + ", that was not found in the database.");
						}
					}
				}
			}
			finally
			{
				// Closing the statement also closes rs; a failure to close is ignored so it cannot
				// hide the original exception.
				if (st != null)
				{
					try
					{
						st.close();
					}
					catch (Exception ig)
					{}
				}
			}
		}

		return ret;
	}

	/**
	 * Locates and returns an id associated to a given name.
	 * 
	 * <p>If the target id exist in the hashtable for the given name then the id is returned.
	 * 
	 * <p>If the target id does not exist in the hashtable
	 * for the given name then a query is executed to get it
	 * from the database. If it is not in the database either, a new id is
	 * generated and inserted. For a null name -32768 is returned.
	 * 
	 * @param notUsedConn
	 *         not used; a pooled connection is taken instead
	 * 
	 * @param name
	 *         the name associated to the requested id
	 * 
	 * @param functionName
	 *         name of the function making the request
	 * 
	 * @param getSql
	 *         SQL to use when the name is not found in the local hashtable
	 * 
	 * @param insertSql
	 *         SQL to insert a newly generated id
	 * 
	 * @param ids
	 *         the Hashtable of names we hold
	 * 
	 * @param autoType
	 *         identifier type passed to AutoIdentifier
	 * 
	 * @return the target id
	 * 
	 * @throws SQLException
	 */
	private synchronized static short getID(DBConnection notUsedConn, String name, String functionName, 
			String getSql, String insertSql, Hashtable ids, int autoType) throws SQLException
	{
		// Null maps to the same -32768 marker that getName rejects, so the two methods agree on
		// "no value".
		if (name == null)
		{
			if ((DBConstants.useLogging) && myLogger.isLogging() && myLogger.isLoggable(IRecordType.TYPE_WARNING))
			{
				myLogger.text(IRecordType.TYPE_WARNING, className, functionName,
						"Request was made to get an id for a null string.");
			}
			return -32768;
		}

		// trim because database returns strings with lots of white space
		// otherwise gets and puts with this string do not perform well
		name = name.trim();

		short id = -32768;

		// A name trimmed here matches the trimmed names that getName stores, so both methods share
		// one cache.
		Short idObj = (Short) ids.get(name);

		if (idObj != null)
		{
			id = idObj.shortValue();
		}
		else
		{
			DBConnection con = null;
			DBPreparedStatement st = null;
			DBPreparedStatement st_1 = null;
			try
			{
				// if the name is not found in the cache, retrieve it from database
				con = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
				// The passed-in connection is ignored; a pooled connection is used so the insert's
				// commit does not commit the caller's work.
				st = con.prepareStatement(getSql);
				st.setString(1, name);
				DBResultSet rs = st.executeQuery();

				if (rs.next())
				{
					// Name exists in the database
					id = rs.getShort(1);
				}
				else
				{
					// Not existing then auto-generate by autoId
					try {
						rs.close();	// assertive close
					}
					catch(Exception ex){
						// ignore. we were not able to close it
					}

					boolean succ = false;
					int maxRetries = DEFAULT_MAX_RETRIES;
					int retryCount = 0;

					// There are two limits: retryCount counts duplicate-key collisions, and
					// reserved ids lower maxRetries instead. Both steps bring the loop closer to
					// its end.
					while (!succ && retryCount < maxRetries) {
					
						id = (short) AutoIdentifier.getIdentifier(autoType, 1);
					
						// 0, -1, 32767 and -32768 are never handed out; -32768 would clash with
						// the null marker. The cast to short keeps only the low 16 bits of the
						// identifier.
						if (id==0||id==-1||id==Short.MAX_VALUE||id==-32768) {
							maxRetries--;							
							continue;
						}
					
						// The insert statement is prepared once and reused on every retry.
						if (st_1 == null) {
							st_1 = con.prepareStatement(insertSql);
						}
						st_1.setString(1, name);
						st_1.setShort(2, id);
						
						try {
							// The commit comes right after the insert so the new row becomes
							// visible to other threads and processes before the id is cached.
							st_1.executeUpdate();
							con.commit();
							succ = true;
						}
						catch (SQLException exins) {
							// catching duplicated keys thrown from DB (SQLCODE -803)
							if (exins.getErrorCode() != -803) {
								// not a duplicate key issue, rethrow
								throw exins;
							}
							
							// this insert failed, probably other thread
							// stepped on same autoId, retrive it
							
							st.setString(1, name);							
							// The lookup statement is reused, which implicitly closes the earlier
							// rs from the first query.
							rs = st.executeQuery();
							
							if (rs.next()) {
								// Another writer added the same name first, so its id is adopted
								// and the new id is dropped.
								id = rs.getShort(1);	// another thread might have inserted it
								succ = true;
								break;
							}
							else {
								// can't find the one that other guy inserted, try the AutoIdentifier again 
								try {
									rs.close();	// assertive close
								}
								catch(Exception ex){
									// ignore. we were not able to close it
								}
								
								// The configured limit is read only on the first collision. It
								// replaces the current limit, including any reductions made for
								// reserved ids, and 0 stops the loop at once.
								if (retryCount == 0) {
									// try to get the max retries value from config data table
									int maxRetriesCfg = getMaxretriesFromConfigData(con);
									if (maxRetriesCfg >= 0) {
										maxRetries = maxRetriesCfg;
									}
								}
								retryCount++;								
								continue;	// try the AutoIdentifier again
							}
						}					
					}	// end of while loop
					
					// When every retry fails, this throws instead of returning the marker, so
					// nothing is cached for the name.
					if (!succ) 
					{
						// ouch, we really exhausted the max retries, we have to throw exception
						if ((DBConstants.useLogging) && myLogger.isLogging() && myLogger.isLoggable(IRecordType.TYPE_ERROR))
						{
							myLogger.text(IRecordType.TYPE_ERROR, className, functionName,
									functionName + " failed to auto-generate a non-duplicating identifier in normalization table for \"" 
									+ name + "\"");
						}					 
						throw new SQLException(functionName + " failed to auto-generate a non-duplicating" +
								" identifier in normalization table for \"" 
								+ name + "\"" + " after " + retryCount + " retries.");
					}
					else
					{
						if (retryCount > 0) {
							// we did step on other threads but we won the identifier, log it for trace
							if ((DBConstants.useLogging) && myLogger.isLogging() && myLogger.isLoggable(IRecordType.TYPE_WARNING))
							{
								myLogger.text(IRecordType.TYPE_WARNING, className, functionName,
										functionName + " succeeded to auto-generate a non-duplicating identifier in normalization table for \"" 
										+ name + "\" only after " + retryCount + " retries.");
							}						
						}
					}
				}

				// Ids found in the database and ids newly inserted are both cached in both
				// directions.
				idObj = new Short(id);
				ids.put(idObj, name);
				ids.put(name, idObj);
			}
			finally
			{
				if (st != null)
				{
					try
					{
						st.close();
					}
					catch (Exception ig)
					{}
				}
				if (st_1 != null)
				{
					try
					{
						st_1.close();
					}
					catch (Exception ig)
					{}
				}
				// The pooled connection is returned in every outcome, including when an exception
				// was thrown.
				if (con != null) {
                    try
                    {
                        con.close();
                    }
                    catch (Exception ig)
                    {}
				}
			}
		}

		return id;
	}
	

	/**
	 * Reads the configured max retries count; returns -1 if it is not set or
	 * cannot be read.
	 */
	private static int getMaxretriesFromConfigData(DBConnection conn) {
		
		DBPreparedStatement ps = null;
		int maxRetriesCfg = -1;		
		// Any failure, including a missing row or a value that is not a number, gives -1, which
		// the caller treats as "keep the current limit".
		String cfgQuery = "select VALUE from T_RES_CONFIG_DATA where ATTRIBUTE = 'Catalogue.Autoidentifier.Maxretries'";
		
		try {
			ps = conn.prepareStatement(cfgQuery);
			DBResultSet rs = ps.executeQuery();
			if (rs.next()) {
				maxRetriesCfg = Integer.parseInt(rs.getString(1));
			}
		} catch (Exception exc) {			
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException exs) {
				}
			}	
		}
		
		return maxRetriesCfg;

	}
	
	/**
	 * Locates and returns a vendor name associated to a given vendor id.
	 * 
	 * <p>If the target vendor name exists in the hashtable for the given
	 * vendor id then the vendor name is returned.
	 * 
	 * <p>If the target vendor name does not exists in the hashtable for the given
	 * vendor id then a query is executed to get it from the database. the vendor name is
	 * added to the cache and returned otherwise null is returned.
	 * 
	 * @param vendorId
	 *         vendor id of the pending target vendor
	 * 
	 * @return the target vendor name
	 * 
	 * @throws SQLException
	 */
	public synchronized static String VendorGetName(DBConnection con, short vendorId) throws SQLException
	{
		return Normalizer.getName(con, vendorId, "VendorGetName", SqlVendor.getQueryString(SqlVendor.getName),
				vendorNames);
	}

	/**
	 * Locates and returns the vendor id associated with a given
	 * vendor name
	 * 
	 * <p>If the target vendor id exists in the hashtable for the given
	 * vendor name then the vendor id is returned.
	 * 
	 * <p>If the target vendor id does not exist in the hashtable for the given
	 * vendor name then a query is executed to get it from the database. the vendor id is
	 * added to the cache and returned otherwise an SQLException is thrown. 
	 * 
	 * @param vendorName
	 *         vendor name of the pending target vendor
	 * 
	 * @return the target vendor id
	 * 
	 * @throws SQLException
	 */
	public synchronized static short VendorGetID(DBConnection con, String vendorName) throws SQLException
	{
		// 13 is the identifier type passed to AutoIdentifier for vendor ids; the vendor cache is
		// shared with VendorGetName.
		return Normalizer.getID(con, vendorName, "VendorGetID", SqlVendor.getQueryString(SqlVendor.getID), 
				SqlVendor.getQueryString(SqlVendor.insertNormalization), vendorNames, 13);
	}

	/**
	 * Locates and returns a model name associated to a given model id.
	 * 
	 * <p>If the target model name exists in the hashtable for the given
	 * model id then the model name is returned.
	 * 
	 * <p>If the target model name does not exists in the hashtable for the given
	 * model id then a query is executed to get it from the database. the model name is
	 * added to the cache and returned otherwise null is returned.
	 * 
	 * @param modelId
	 *         model id of the pending target model
	 * 
	 * @return the target model name
	 * 
	 * @throws SQLException
	 */
	public synchronized static String ModelGetName(DBConnection con, short modelId) throws SQLException
	{
		return Normalizer.getName(con, modelId, "ModelGetName", SqlModel.getQueryString(SqlModel.getName),
				modelNames);
	}

	/**
	 * Locates and returns the model id associated with a given
	 * model name
	 * 
	 * <p>If the target model exists in the hashtable for the given
	 * model name then the model id is returned.
	 * 
	 * <p>If the target model id does not exist in the hashtable for the given
	 * model name then a query is executed to get it from the database. the model id is
	 * added to the cache and returned otherwise an SQLException is thrown. 
	 * 
	 * @param modelName
	 *         model name of the pending target model
	 * 
	 * @return the target model id
	 * 
	 * @throws SQLException
	 */
	public synchronized static short ModelGetID(DBConnection con, String modelName) throws SQLException
	{
		// 14 is the identifier type passed to AutoIdentifier for model ids.
		return Normalizer.getID(con, modelName, "ModelGetID", SqlModel.getQueryString(SqlModel.getID),
				SqlModel.getQueryString(SqlModel.insertNormalization), modelNames, 14);
	}

	/**
	 * Locates and returns a creation class name associated to a given creation class name id.
	 * 
	 * <p>If the target creation class name exists in the hashtable for the given
	 * creation class name id then the creation class name is returned.
	 * 
	 * <p>If the target creation class name does not exists in the hashtable for the given
	 * creation class id then a query is executed to get it from the database. The creation class name
	 * is added to the cache and returned otherwise null is returned.
	 * 
	 * @param id
	 *         creation class name id of the pending target creation class name
	 * 
	 * @return the target creation class name name
	 * 
	 * @throws SQLException
	 */
	public synchronized static String CreationClassNameGetName(DBConnection con, short id) throws SQLException
	{
		return Normalizer.getName(con, id, "CreationClassNameGetName",
				SqlCreationClassName.getQueryString(SqlCreationClassName.getName), creationClassNames);
	}

	/**
	 * Locates and returns the creation class name id associated with a given
	 * creation class name
	 * 
	 * <p>If the target creation class name id exists in the hashtable for the given
	 * creation class name then the creation class name id is returned.
	 * 
	 * <p>If the target creation class name id does not exist in the hashtable for the given
	 * creation class name then a query is executed to get it from the database. the creation class name id is
	 * added to the cache and returned otherwise an SQLException is thrown. 
	 * 
	 * @param name
	 *         creation class name of the pending target creation class name
	 * 
	 * @return the target creation class name id
	 * 
	 * @throws SQLException
	 */
	public synchronized static short CreationClassNameGetID(DBConnection con, String name) throws SQLException
	{
		// The creation class, system creation class and class name lookups all share one cache,
		// one set of SQL and type 15.
		return Normalizer.getID(con, name, "CreationClassNameGetID", 
				SqlCreationClassName.getQueryString(SqlCreationClassName.getID), 
				SqlCreationClassName.getQueryString(SqlCreationClassName.insertNormalization), 
                creationClassNames, 15);
	}

	/**
	 * Locates and returns a system creation class name associated to a given system
	 * creation class name id.
	 * 
	 * <p>If the target system creation class name exists in the hashtable for the given
	 * creation class name id then the creation class name is returned.
	 * 
	 * <p>If the target creation class name does not exists in the hashtable for the given
	 * creation class name id then a query is executed to get it from the database. The creation class name
	 * is added to the cache and returned otherwise null is returned.
	 * 
	 * @param id
	 *         system creation class name id of the pending target system creation class name
	 * 
	 * @return the target system creation class name
	 * 
	 * @throws SQLException
	 */
	public synchronized static String SystemCreationClassNameGetName(DBConnection con, short id) throws SQLException
	{
		// Uses the same SQL and cache as CreationClassNameGetName, so it returns the same names.
		return Normalizer.getName(con, id, "SystemCreationClassNameGetName",
				SqlCreationClassName.getQueryString(SqlCreationClassName.getName), creationClassNames);
	}

	/**
	 * Locates and returns the system creation class name id associated with a given
	 * system creation class name
	 * 
	 * <p>If the target system creation class name id exists in the hashtable for the given
	 * creation class name then the system creation class name id is returned.
	 * 
	 * <p>If the target system creation class name id does not exist in the hashtable for the given
	 * system creation class name then a query is executed to get it from the database. the creation class name id is
	 * added to the cache and returned otherwise an SQLException is thrown. 
	 * 
	 * @param name
	 *         system creation class name of the pending target system creation class name
	 * 
	 * @return the target system creation class name id
	 * 
	 * @throws SQLException
	 */
	public synchronized static short SystemCreationClassNameGetID(DBConnection con, String name) throws SQLException
	{
		return Normalizer.getID(con, name, "SystemCreationClassNameGetID", 
				SqlCreationClassName.getQueryString(SqlCreationClassName.getID), 
				SqlCreationClassName.getQueryString(SqlCreationClassName.insertNormalization), 
                creationClassNames, 15);
	}

	/**
	 * Locates and returns a class name associated to a given class name id.
	 * 
	 * <p>If the target class name exists in the hashtable for the given
	 * class name id then the creation class name is returned.
	 * 
	 * <p>If the target class name does not exists in the hashtable for the given
	 * class name id then a query is executed to get it from the database. The creation class name
	 * is added to the cache and returned otherwise null is returned.
	 * 
	 * @param id
	 *         id of the pending target creation class name
	 * 
	 * @return the target creation class name
	 * 
	 * @throws SQLException
	 */
	public synchronized static String ClassNameGetName(DBConnection con, short id) throws SQLException
	{
		return Normalizer.getName(con, id, "ClassNameGetName",
				SqlCreationClassName.getQueryString(SqlCreationClassName.getName), creationClassNames);
	}

	/**
	 * Locates and returns the class name id associated with a given
	 * class name
	 * 
	 * <p>If the target class name id exists in the hashtable for the given
	 * class name then the class name id is returned.
	 * 
	 * <p>If the target class name id does not exist in the hashtable for the given
	 * class name then a query is executed to get it from the database. the class name id is
	 * added to the cache and returned otherwise an SQLException is thrown. 
	 * 
	 * @param name
	 *         class name of the pending target class name
	 * 
	 * @return the target class name id
	 * 
	 * @throws SQLException
	 */
	public synchronized static short ClassNameGetID(DBConnection con, String name) throws SQLException
	{
		return Normalizer.getID(con, name, "ClassNameGetID", 
				SqlCreationClassName.getQueryString(SqlCreationClassName.getID), 
				SqlCreationClassName.getQueryString(SqlCreationClassName.insertNormalization),
                creationClassNames, 15);		
	}

	/**
	 * Locates and returns a system name associated to a given
	 * system names id.
	 * 
	 * <p>If the target system name exists in the hashtable for the given
	 * system names id then the system name is returned.
	 * 
	 * <p>If the target system name does not exists in the hashtable for the given
	 * system name id then a query is executed to get it from the database. The system name
	 * is added to the cache and returned otherwise null is returned.
	 * 
	 * @param id
	 *         system name id of the pending target system name
	 * 
	 * @return the target system name
	 * 
	 * @throws SQLException
	 */
	public synchronized static String SystemNamesGetName(DBConnection con, short id) throws SQLException
	{
		return Normalizer.getName(con, id, "SystemNamesGetName",
				SqlSystemNames.getQueryString(SqlSystemNames.getName), systemNames);
	}

	/**
	 * Locates and returns the system name id associated with a given
	 * system names value
	 * 
	 * <p>If the target system name id exists in the hashtable for the given
	 * system name then the system name id is returned.
	 * 
	 * <p>If the target system name id does not exist in the hashtable for the given
	 * system name then a query is executed to get it from the database. the system name id is
	 * added to the cache and returned otherwise an SQLException is thrown. 
	 * 
	 * @param name
	 *         system name of the pending target system names name
	 * 
	 * @return the target system name id
	 * 
	 * @throws SQLException
	 */
	public synchronized static short SystemNamesGetID(DBConnection con, String name) throws SQLException
	{
		// systemNames has its own cache, but it uses the same type 15 as the creation class names.
		return Normalizer.getID(con, name, "SystemNamesGetID", 
				SqlSystemNames.getQueryString(SqlSystemNames.getID), 
				SqlSystemNames.getQueryString(SqlSystemNames.insertNormalization), 
                systemNames, 15);
	}	

	/**
	 * Locates and returns a switchblade type associated to a given
	 * switch blade type id.
	 * 
	 * <p>If the target switchblade type exists in the hashtable for the given
	 * switchblade type id then the switch blade type name is returned.
	 * 
	 * <p>If the target switch blade type does not exists in the hashtable for the given
	 * switch blade type id then a query is executed to get it from the database. The switchblade type
	 * is added to the cache and returned otherwise null is returned.
	 * 
	 * @param id
	 *         switch blade type name id of the target switch blade 
	 * 
	 * @return the target switch blade type name
	 * 
	 * @throws SQLException
	 */
	public synchronized static String SwitchBladeTypeGetName(DBConnection con, short id) throws SQLException
	{
		return Normalizer.getName(con, id, "SwitchBladeTypeGetName",
				SqlSwitchBladeType.getQueryString(SqlSwitchBladeType.getName), switchbladeType);
	}
	
	
	/**
	 * Locates and returns the switch blade type name id associated with a given
	 * switch blade type name value
	 * 
	 * <p>If the target switch blade  type name id exists in the hashtable for the given
	 * switch balde type name then the switch blade type name id is returned.
	 * 
	 * <p>If the target switch blade type name id does not exist in the hashtable for the given
	 * switch blade type name then a query is executed to get it from the database. the swithblade type name id is
	 * added to the cache and returned otherwise an SQLException is thrown. 
	 * 
	 * @param name
	 *         switch blade type name of the pending target switch blade type
	 * 
	 * @return the target switch blade type name id
	 * 
	 * @throws SQLException
	 */
	public synchronized static short SwitchBladeTypeGetID(DBConnection con, String name) throws SQLException
	{
		// 16 is the identifier type passed to AutoIdentifier for switch blade type ids.
		return Normalizer.getID(con, name, "SwitchBladeTypeGetID", 
				SqlSwitchBladeType.getQueryString(SqlSwitchBladeType.getID), 
				SqlSwitchBladeType.getQueryString(SqlSwitchBladeType.insertNormalization),
                switchbladeType, 16);
	}
}
