package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/*
 * Association mapper for CIM_ContainedDomain entities.
 */

public class SMISCIM_ContainedDomainToDBMapper
        extends DBAttributeMapper {
	// Get registration data
	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "CIM_ContainedDomain";
		String mSMIS = null;
		String mDrivedType = null;
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDrivedType, mAgentVersion);
		
		mCIMClass = "Brocade_FabricInSAN";
		RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDrivedType, mAgentVersion);
		
		return new RegistrationData[] { mR1, mR2 };
	}

    public SMISCIM_ContainedDomainToDBMapper() {
        super();
        // Set the mapper version, indicating specialized mappings exist
        // Note that setting any mapping to the version that is <= to current version
        // causes specialized mappings processing to be performed
        mapperVersion = 2;

    } // default constructor

    /**
     * This method is acting as an association mapper and therefore needs to be overridden to process the information
     * discovered from the association between the two entities. 
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
        // Single-entity persist always fails; the information this mapper needs comes from two
        // related entities.
        throw new SQLException("The mapper for the CIM_ContainedDomain object is an association mapper and must be used via the multi-entity perist method");
    } // persist

    /**
     *  This will process the discovered information and persist the resulting values into the database.
     *  
     */
    public MapperResult persist(DBConnection conn, DBAttributeMapper entity1, Hashtable entity1_htValues, DBAttributeMapper entity2, Hashtable entity2_htValues, String scanID) throws SQLException {
        String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        logEntry(this.myClassname,
                methodName,
                new Object[] { conn, entity1, entity1_htValues, entity2, entity2_htValues, scanID });

        // default the name format of both entities to WWN when it is missing
        String mParam = "NameFormat";
        Object format = null;
        
        // Every argument except scanID must be non-null; otherwise an SQLException is thrown
        // below.
        if ( (conn != null) && (entity1 != null) && (entity1_htValues != null) && (entity2 != null) && (entity2_htValues != null) ) {
            format = entity1_htValues.get(mParam);
            if ( format == null ) {
                // A missing NameFormat defaults to "WWN" on both entities; an existing value is
                // left unchanged.
                entity1_htValues.put(mParam, "WWN");
            }
            format = entity2_htValues.get(mParam);
            if ( format == null ) {
                entity2_htValues.put(mParam, "WWN");
            }
            // Extract the parent WWN from the first entity and pass it on to the second entity
            // as the "parentwwn" parameter.
            Object parentWWN = entity1_htValues.get("Name");
            if (parentWWN == null) {
                throw new SQLException("SMISCIM_ContainedDomainToDBMapper: Could not located \"Name\" attribute among discovered information in first entity passed to multi-entity persist method");
            }
            entity2_htValues.put("parentwwn", parentWWN);
            // Delegates only after both value tables have been changed in place, so callers'
            // hashtables keep the added NameFormat and parentwwn keys.
            MapperResult mr = super.persist(conn, entity1, entity1_htValues, entity2, entity2_htValues, scanID);
            logExit(myClassname, methodName, mr);
            return mr;
        }
        else {
            throw new SQLException("SMISCIM_ContainedDomainToDBMapper requires that all parameters passed to multi-entity persist (except scanID) be non-null.");
        }        
    } // persist
} // class
