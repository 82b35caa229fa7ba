/*
 * Persists a CIM_SystemDevice association by saving two related entities in a fixed order. The
 * single-entity persist always throws, so callers must use the two-entity form. That form saves
 * entity1 first, copies entity1's key references into entity2's values, saves entity2, and then
 * merges both results.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISCIM_SystemDeviceToDBMapper extends DBAttributeMapper {

	/**
	 * Registers one entry keyed only on the CIM class name; the other three fields are null.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String cimClass    = "CIM_SystemDevice";
		String smis        = null;
		String deviceType  = null;
		String agentVersion= null;
		RegistrationData registrationData1 = new RegistrationData(cimClass, smis, deviceType, agentVersion);
		return new RegistrationData[] { registrationData1 };
	}

	public SMISCIM_SystemDeviceToDBMapper() {
		mapperVersion = 2;
	}

	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
		throw new SQLException("The mapper for the SMISCIM_SystemDeviceToDBMapper object is an association mapper and must be used via the multi-entity perist method");
	}

	public MapperResult persist(DBConnection conn, DBAttributeMapper entity1, Hashtable entity1_htValues, DBAttributeMapper entity2, Hashtable entity2_htValues, String scanID)
		throws SQLException {

		if (conn == null)
			throw new SQLException(myClassname + ".persist(...) function was passed a null object for the DBConnection");

		if (conn.isClosed())
			throw new SQLException(myClassname + ".persist(...) function was passed a closed DBConnection object.");

		if (conn.isReadOnly())
			throw new SQLException(myClassname + ".persist(...) function was passed a read-only DBConnection object.");

		// scanID may be null; it is passed unchecked to both entity persists.
		if (entity1 == null || entity1_htValues == null || entity2 == null || entity2_htValues == null)
			throw new SQLException(myClassname + ".persist(...) requires that all parameters, except scanID, be non-null");

		MapperResult finalResult = null;

		// entity1 must be saved first, because its result supplies the key references that are
		// copied into entity2's values before entity2 is saved.
		finalResult = entity1.persist(conn, entity1_htValues, scanID);

		/*
		 * Use the KeyReference information to update the instance
		 * attribute values.
		 */
		entity2_htValues.putAll(finalResult.getKeyReferences());

		MapperResult temp = entity2.persist(conn, entity2_htValues, scanID);

		// The returned result is entity1's result object with entity2's result added to it.
		finalResult.addMapperResult(temp);

		return finalResult;

	}

}  // end class
