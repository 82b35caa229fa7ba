package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps CIM storage capabilities onto the redundancy, delta reservation and RAID columns of a
 * storage pool.
 */
public class SMISCIM_StorageCapabilitiesToDBMapper extends DBAttributeMapper
{
   public static final String CR = "(C) Copyright IBM Corp. 2005.";

   /**
    * Declare the attributes that this mapper class is meant to work with
    */
   public static RegistrationData[] getRegistrationData()
   {
      String mCIMClass = "CIM_StorageCapabilities";
      String mSMIS = null;
      String mDeviceType = null;
      String mAgentVersion = null;
      RegistrationData mR1 = new RegistrationData( mCIMClass, mSMIS, mDeviceType, mAgentVersion );
      // include the IBMTSESS storage capabilities class
      mCIMClass = "IBMTSESS_StorageCapabilities";
      RegistrationData mR2 = new RegistrationData( mCIMClass, mSMIS, mDeviceType, mAgentVersion );
      // include the IBMTSSVC storage capabilities class
      mCIMClass = "IBMTSSVC_StorageCapabilities";
      RegistrationData mR3 = new RegistrationData( mCIMClass, mSMIS, mDeviceType, mAgentVersion );
      RegistrationData[] mRegistrationData = new RegistrationData[] {mR1, mR2, mR3};

      return ( mRegistrationData );
   }

   public SMISCIM_StorageCapabilitiesToDBMapper()
   {
      mapperVersion = 2;

      m_htAttribToMapperInfo.put( "dataredundancydefault",
         new MapperInfo( StoragePool.getColumnInfo( "DATA_REDUNDANCY_DEF" ) ) );
      m_htAttribToMapperInfo.put( "dataredundancymax",
         new MapperInfo( StoragePool.getColumnInfo( "DATA_REDUNDANCY_MAX" ) ) );
      m_htAttribToMapperInfo.put( "dataredundancymin",
         new MapperInfo( StoragePool.getColumnInfo( "DATA_REDUNDANCY_MIN" ) ) );

      m_htAttribToMapperInfo.put( "deltareservationdefault",
         new MapperInfo( StoragePool.getColumnInfo( "DELTA_RES_DEF" ) ) );
      m_htAttribToMapperInfo.put( "deltareservationmax",
         new MapperInfo( StoragePool.getColumnInfo( "DELTA_RES_MAX" ) ) );
      m_htAttribToMapperInfo.put( "deltareservationmin",
         new MapperInfo( StoragePool.getColumnInfo( "DELTA_RES_MIN" ) ) );

      m_htAttribToMapperInfo.put( "packageredundancydefault",
         new MapperInfo( StoragePool.getColumnInfo( "PCK_REDUNDANCY_DEF" ) ) );
      m_htAttribToMapperInfo.put( "packageredundancymax",
         new MapperInfo( StoragePool.getColumnInfo( "PCK_REDUNDANCY_MAX" ) ) );
      m_htAttribToMapperInfo.put( "packageredundancymin",
         new MapperInfo( StoragePool.getColumnInfo( "PCK_REDUNDANCY_MIN" ) ) );

      // Attribute keys are lower case; this key is written as "RAID_LEVEL".toLowerCase() wherever
      // it appears, so it always matches "raid_level".
      m_htAttribToMapperInfo.put( "RAID_LEVEL".toLowerCase(),
         new MapperInfo( StoragePool.getColumnInfo( "RAID_LEVEL" ) ) );

      // INSTANCE_ID, SUBSYSTEM_ID and CLASS_NAME_ID together identify the pool row.
      ColumnInfo instIDColumn = StoragePool.getColumnInfo( "INSTANCE_ID" );
      instIDColumn.setIsPrimaryKey();
      m_htAttribToMapperInfo.put( "ref_instance_id", new MapperInfo( instIDColumn ) );
      ColumnInfo subsystemIDColumn = StoragePool.getColumnInfo( "SUBSYSTEM_ID" );
      subsystemIDColumn.setIsPrimaryKey();
      m_htAttribToMapperInfo.put( "ref_toplevelsystem_id", new MapperInfo( subsystemIDColumn ) );

      ColumnInfo classIDColumn = StoragePool.getColumnInfo( "CLASS_NAME_ID" );
      classIDColumn.setIsPrimaryKey();
      if ( mapperVersion == 1 )
      {
         m_htAttribToMapperInfo.put( "ref_storagepool_class_id", new MapperInfo( classIDColumn ) );
      }
      else
      {
         addSpecializedMapping( StoragePool.getColumnInfo( "DETECTABLE" ), 1 );
         addSpecializedMapping( StoragePool.getColumnInfo( "UPDATE_TIMESTAMP" ), 2 );
         // The class ID is keyed under ref_storagepool_class_id, which persist swaps for a class
         // name before storing.
         addSpecializedMapping( "ref_storagepool_class_id", classIDColumn, 4 );
      }
   }

   @Override
   public MapperResult persist( DBConnection pConn, Hashtable pParams, String pScanID )
                                       throws SQLException
   {
      // If the parameter set contained a RAID_LEVEL value, it is already valid, but
      //   also if the ELEMENT_NAME starts with the word RAID, then we'll assume
      //   these are RAID parameters, and go ahead and validate the RAID_LEVEL field.
      if( pParams.get( "RAID_LEVEL".toLowerCase() ) == null )
      {
          // now check if the elementname starts with the word RAID
    	  String mElementName = (String) pParams.get( "elementname" );
		    if ( mElementName != null )
    	  {
    	  	 mElementName = mElementName.toLowerCase();
    	     if ( mElementName.startsWith( "raid" ) )
    	     { pParams.put( "RAID_LEVEL".toLowerCase(), mElementName ); }
    	  }
      }
      // If the parameter set contained a RAID_LEVEL value, it is already valid, but
      //   also if the CAPTION starts with the word RAID, then we'll assume
      //   these are RAID parameters, and go ahead and validate the RAID_LEVEL field.
      if( pParams.get( "RAID_LEVEL".toLowerCase() ) == null )
      {
          // now check if the caption starts with the word RAID
    	  String mElementName = (String) pParams.get( "caption" );
		    if ( mElementName != null )
    	  {
    	  	 mElementName = mElementName.toLowerCase();
    	     if ( mElementName.startsWith( "raid" ) )
    	     { pParams.put( "RAID_LEVEL".toLowerCase(), mElementName ); }
    	  }
      }
      // If the parameter set contained a RAID_LEVEL value, it is already valid, but
      //   also if the SUPPORTEDRAIDVALUES starts with the word RAID, then we'll assume
      //   these are RAID parameters, and go ahead and validate the RAID_LEVEL field.
      if( pParams.get( "RAID_LEVEL".toLowerCase() ) == null )
      {
          // now check if the supportedraidvalues starts with the word RAID
    	  String mElementName = (String) pParams.get( "supportedraidvalues" );
		    if ( mElementName != null )
    	  {
    	  	 mElementName = mElementName.toLowerCase();
    	     if ( mElementName.startsWith( "raid" ) )
    	     { pParams.put( "RAID_LEVEL".toLowerCase(), mElementName ); }
    	  }
      }
      // If the parameter set contained a RAID_LEVEL value, it is already valid, but
      //   also if the DESCRIPTION starts with the word RAID, then we'll assume
      //   these are RAID parameters, and go ahead and validate the RAID_LEVEL field.
      if( pParams.get( "RAID_LEVEL".toLowerCase() ) == null )
      {
          // now check if the description starts with the word RAID
    	  String mElementName = (String) pParams.get( "description" );
		    if ( mElementName != null )
    	  {
    	  	 mElementName = mElementName.toLowerCase();
    	     if ( mElementName.startsWith( "raid" ) )
    	     { pParams.put( "RAID_LEVEL".toLowerCase(), mElementName ); }
    	  }
      }
      // At this point the value may be an original RAID_LEVEL in any case, or a lower-cased
      // fallback, so it is lower-cased before the contains checks below.
      String mElementName = (String) pParams.get( "RAID_LEVEL".toLowerCase() );

	  // Collect every known RAID level found in the value; longer names are checked first
	  Vector<String> raidlevels = new Vector<String>(Arrays.asList("raid10", "raid01",
					"raid0", "raid1", "raid2", "raid3", "raid4",
					"raid5", "raid6"));

	  if (mElementName != null) 
	  {
		String tmpElementName = mElementName.toLowerCase();
		StringBuffer tmpRaidLevel = new StringBuffer();
		for (String level : raidlevels) {
			if (!tmpElementName.contains(level)) {
				continue;
			}
			tmpRaidLevel.append(level).append(" ");
			// Each match is removed from the text so shorter names cannot match it again; for
			// example "raid10 raid5" gives "raid10 raid5".
			tmpElementName = tmpElementName.replace(level, "").trim();
			// Stops once nothing is left, so a value such as "raid5" ends the loop right after its
			// match.
			if (tmpElementName.isEmpty()) break;
		}

		String mRaidLevel = tmpRaidLevel.toString().trim();
		if (!mRaidLevel.isEmpty()) {
			pParams.put("RAID_LEVEL".toLowerCase(), mRaidLevel);
		}
		else
		{
			// A value that contains no known level, such as "raidx", is dropped so that nothing
			// unrecognised is stored.
			pParams.remove("RAID_LEVEL".toLowerCase());
		}
	  }
      // Resolve the class ID to its class name before persisting; without it nothing is stored.
      String classID = (String)pParams.get( "ref_storagepool_class_id" );
      MapperResult mReturnResult = new MapperResult();
      // With no class ID nothing is persisted, and the empty result from above is returned.
      if( classID != null )
      {
        // Short.parseShort throws NumberFormatException if the class ID is not a short integer,
        // and that exception escapes persist.
        classID = Normalizer.ClassNameGetName( pConn, Short.parseShort(classID));
        pParams.put( "ref_storagepool_class_id", classID );
		mReturnResult = super.persist( pConn, pParams, pScanID );
      }
      return mReturnResult;
   }

   /** Returns a string representation of a RAID level determined by third-party data in the passed Hashtable,
    *  or null if none can be derived.
    **************************************************************************/
   public static String getRaidFromSMIS( Hashtable pParams )
   {
      // Any parse failure or missing map is swallowed by the catch below and produces null.
      String mRaid_Level = null;
      try
      {
         // -1 marks an absent attribute, so rules that need that attribute to be 0, 1 or 2 cannot
         // match.
         int mDataRedundancy       = -1;
         int mPackageRedundancy    = -1;
         int mExtentStripeLength   = -1;
         String mDataRedundancyString        = (String)pParams.get( "dataredundancydefault" );
         if (mDataRedundancyString != null)
         {
         	mDataRedundancy = Integer.parseInt( mDataRedundancyString );
      	}
      	String mPackageRedundancyString     = (String)pParams.get( "packageredundancydefault" );
      	if ( mPackageRedundancyString != null )
      	{
         	mPackageRedundancy = Integer.parseInt( mPackageRedundancyString );
      	}
      	String mExtentStripeLengthString    = (String)pParams.get( "extentstripelengthdefault" );
      	if ( mExtentStripeLengthString != null )
      	{
         	mExtentStripeLength = Integer.parseInt( mExtentStripeLengthString );
      	}
      	// For example, data redundancy 1 with package redundancy 1 gives 5, so the result is
      	// "raid5".
      	int raid = getRaidLevel( mDataRedundancy, mPackageRedundancy, mExtentStripeLength );
      	if ( raid > -1 )
      	{
			mRaid_Level = "raid" + Integer.toString( raid );
      	}
      }
      catch ( Throwable e )
      {
        // Do nothing
      }
      return( mRaid_Level );
   }

   /** Returns the RAID level based on third-party data, or -1 if unknown.
    **************************************************************************/
   public static int getRaidLevel( int pDataRedundancy,
                            			         int pPackageRedundancy,
                            			         int pExtentStripeLength
                            		     )
   {
      // Derive RAID level based on characteristics of the pool
      int raidLevel = -1;
      // Set the RAID level based on the characteristics of the pool
      if ( pPackageRedundancy == 0 && pDataRedundancy == 1 ) { raidLevel = 0; }
      else if ( pPackageRedundancy == 1 && pDataRedundancy > 1 && pExtentStripeLength == 1 ) { raidLevel = 1; }
      else if ( pPackageRedundancy == 1 && pDataRedundancy > 1 && pExtentStripeLength > 1 ) { raidLevel = 10; }
      else if ( pPackageRedundancy == 1 && pDataRedundancy == 1 ) { raidLevel = 5; }
      else if ( pPackageRedundancy == 2 && pDataRedundancy == 1 ) { raidLevel = 6; }
      else if ( pPackageRedundancy == 2 && pDataRedundancy == 2 ) { raidLevel = 15; }
      // The rules are tested in order and the first match wins; a pattern that matches none of
      // them, such as package redundancy 0 with data redundancy 2, returns -1.
      return ( raidLevel );
   }
}
