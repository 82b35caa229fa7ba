/*
 * Maps rows of the T_VIEW_VSWITCH table to objects and back, and lets callers work with model and
 * vendor as names while the table stores numeric ids. On each write or filter path, the names are
 * turned into ids through Normalizer before DBQueryAssistant runs the SQL. The names come either
 * from m_ModelId_str and m_VendorId_str, or from the values under the MODEL_ID and VENDOR_ID
 * column keys of a caller's Hashtable. setFields goes the other way, turning a row's ids back into
 * names. Instance methods reuse the inherited htColsAndValues and htWhereClause tables, so they
 * clear them first; the static methods and the nested cursor change the caller's Hashtables in
 * place.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TViewVswitchTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vswitch extends TViewVswitchTable
	{
	/**
	 * Model name, set by a caller or filled from a row by setFields. When non-null, insert,
	 * update, delete and retrieve overwrite m_ModelId with the id Normalizer.ModelGetID returns
	 * for it.
	 */
	private String m_ModelId_str;
	/**
	 * Vendor name, handled like the model name but resolved through Normalizer.VendorGetID into
	 * m_VendorId.
	 */
	private String m_VendorId_str;

	public void setModel(String el)
	    { m_ModelId_str = el; }
	public String getModel()
		{ return( m_ModelId_str );}

	public void setVendor(String el)
		{ m_VendorId_str = el; }
	public String getVendor()
		{ return( m_VendorId_str );}

	/*********************************************************
	 *  class for implementing cursor operations
	 *********************************************************/
    public static class VswitchCursor extends DBCursor
		{
		/**
		 * A single object that getAttributes refills for each row. An object returned by an
		 * earlier call therefore changes when the cursor moves on; getObject hands out a fresh
		 * object instead.
		 */
		private Vswitch element;
		/**
		 * Kept for setFields, which needs the connection to look up the model and vendor names for
		 * each row.
		 */
		private DBConnection con;
		// Replaces model and vendor names in the where clause by their ids
		private static Hashtable normalize( DBConnection con, Hashtable htWhereClause ) throws SQLException
		{		
			// A null filter is passed to DBCursor as null. Otherwise the caller's table is edited
			// in place and the same table is returned.
			if (htWhereClause == null)
				return null;
			else
			{			
				// The value under the column key is cast to String, so a non-String value raises
				// ClassCastException. For example, a name that ModelGetID maps to 7 is replaced by
				// the string "7".
				if( htWhereClause.get( TViewVswitchTable.getColumnInfo("MODEL_ID"))!= null )
				{
						htWhereClause.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
							String.valueOf( Normalizer.ModelGetID( con, (String) htWhereClause.get(
											TViewVswitchTable.getColumnInfo("MODEL_ID")))));					
				}
				// Vendor is checked independently of model, so either key, both or neither may be
				// present.
				if( htWhereClause.get( TViewVswitchTable.getColumnInfo("VENDOR_ID"))!= null )
				{
						htWhereClause.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
							String.valueOf( Normalizer.VendorGetID( con, (String) htWhereClause.get(
											TViewVswitchTable.getColumnInfo("VENDOR_ID")))));					
				}				
			}
			return htWhereClause;
		}
		public VswitchCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
			{
			// normalize is called inside the super(...) argument, before the object exists. That
			// is why it is static and takes the connection as a parameter.
			super("T_VIEW_VSWITCH",con,normalize(con,htWhereClause),columns);
			element = new Vswitch();
			this.con = con;
			}

		public Vswitch getObject() throws SQLException
			{
			Vswitch el = null;
			// DBrs is the result set inherited from DBCursor. When it is null, no row is read and
			// null is returned.
			if (DBrs!=null)
				{
				// A new object per call, so results stay independent of each other as the cursor
				// advances.
				el = new Vswitch();
				el.setFields(con, DBrs);
				}
			return el;
			}

		/**
		 * Avoids a new object per row by overwriting and returning the shared element. Callers
		 * must copy or finish with it before reading the next row.
		 */
		public Vswitch getAttributes() throws SQLException 
			{
			if (DBrs!=null)
				{
				element.setFields(con, DBrs);
				return element;
				}
			else 
				{
				return null;
				}
			}
        }

	/**
	 * Thin factory over the VswitchCursor constructor. Model and vendor names in the given where
	 * clause are rewritten to id strings in place.
	 */
	public static VswitchCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
		VswitchCursor cursor = new VswitchCursor(con, htWhereClause, columns);
		return cursor;
		}



    public Vswitch()
        {
        // invoke TViewVswitchTable's constructor
        super();
        // clear() runs after the superclass constructor, so each new object starts from the values
        // clear sets.
        clear();
        }

    public Vswitch( String PrefixId, int SwitchId, String DisplayName, String LogicalName, String SwitchWwn, String SerialNumber, String Description, String IpAddress, String Domain, String Version, short ModelId, short VendorId, String ParentSwitchWwn, String MgmtUrlAddr, short Detectable, int OperationalStatus, short ConsolidatedStatus, short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3 )
        {
        // invoke TViewVswitchTable's constructor
        super();
        // Fields not assigned below keep their cleared values. The model and vendor name fields
        // are not touched and start null, so insert writes the ModelId and VendorId passed here
        // unless setModel or setVendor is called later.
        clear();
	// set values for all fields
        m_PrefixId = PrefixId;
        m_SwitchId = SwitchId;
        m_DisplayName = DisplayName;
        m_LogicalName = LogicalName;
        m_SwitchWwn = SwitchWwn;
        m_SerialNumber = SerialNumber;
        m_Description = Description;
        m_IpAddress = IpAddress;
        m_Domain = Domain;
        m_Version = Version;
        m_ModelId = ModelId;
        m_VendorId = VendorId;
        m_ParentSwitchWwn = ParentSwitchWwn;
        m_MgmtUrlAddr = MgmtUrlAddr;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_PropagatedStatus = PropagatedStatus;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        }

    /**
     * Each field goes into the map only when it differs from its unset marker: Integer.MIN_VALUE
     * or Short.MIN_VALUE for numbers, and DBConstants.INVALID_STRING_VALUE for strings. Strings
     * are compared with !=, so one is skipped only when it is that same object. Numbers are stored
     * as text; for example, m_SwitchId 42 becomes "42".
     */
    private void setNonKeyValues( Hashtable htColsAndValues )
        {
        // update the fields that need to be changed
        if ( m_PrefixId != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "PREFIX_ID" ), m_PrefixId );
        if ( m_SwitchId != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo( "SWITCH_ID" ), String.valueOf ( m_SwitchId ) );
        if ( m_DisplayName != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "DISPLAY_NAME" ), m_DisplayName );
        if ( m_LogicalName != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "LOGICAL_NAME" ), m_LogicalName );
        if ( m_SwitchWwn != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "SWITCH_WWN" ), m_SwitchWwn );
        if ( m_SerialNumber != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "SERIAL_NUMBER" ), m_SerialNumber );
        if ( m_Description != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "DESCRIPTION" ), m_Description );
        if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "IP_ADDRESS" ), m_IpAddress );
        if ( m_Domain != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "DOMAIN" ), m_Domain );
        if ( m_Version != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "VERSION" ), m_Version );
        // MODEL_ID and VENDOR_ID are written as ids, so any names must be resolved before this
        // runs, as insert and update do.
        if ( m_ModelId != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo( "MODEL_ID" ), String.valueOf ( m_ModelId ) );
        if ( m_VendorId != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo( "VENDOR_ID" ), String.valueOf ( m_VendorId ) );
        if ( m_ParentSwitchWwn != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "PARENT_SWITCH_WWN" ), m_ParentSwitchWwn );
        if ( m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "MGMT_URL_ADDR" ), m_MgmtUrlAddr );
        if ( m_Detectable != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo( "DETECTABLE" ), String.valueOf ( m_Detectable ) );
        if ( m_OperationalStatus != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo( "OPERATIONAL_STATUS" ), String.valueOf ( m_OperationalStatus ) );
        if ( m_ConsolidatedStatus != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo( "CONSOLIDATED_STATUS" ), String.valueOf ( m_ConsolidatedStatus ) );
        if ( m_PropagatedStatus != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo( "PROPAGATED_STATUS" ), String.valueOf ( m_PropagatedStatus ) );
        if ( m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "USER_ATTRIB1" ), m_UserAttrib1 );
        if ( m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "USER_ATTRIB2" ), m_UserAttrib2 );
        if ( m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo( "USER_ATTRIB3" ), m_UserAttrib3 );
        }

    @Override
    public boolean insert( DBConnection con ) throws SQLException
        {
        // clear the hashtables for reuse
        htColsAndValues.clear();

        // A non-null name takes priority over any id already set. It is looked up and overwrites
        // m_ModelId before setNonKeyValues reads that field.
        if( m_ModelId_str != null )
        	m_ModelId =  Normalizer.ModelGetID( con, m_ModelId_str );

        if( m_VendorId_str != null )
            m_VendorId =  Normalizer.VendorGetID( con, m_VendorId_str );

        // fill the non-key-values into the hashtable
        setNonKeyValues ( htColsAndValues );

        // insert this row into database
        return ( DBQueryAssistant.performInsert( "T_VIEW_VSWITCH", con, htColsAndValues ) );
        }

    /**
     * Unlike insert(con), this takes the column values from the caller's Hashtable and ignores
     * this object's fields.
     */
    @Override
    public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
        {
        if((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );

        // Replaces the model name in the caller's map with its id string in place, so the map no
        // longer holds the name after the call.
        if( htinput.get( TViewVswitchTable.getColumnInfo("MODEL_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
        			String.valueOf( Normalizer.ModelGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("MODEL_ID")))));

        if( htinput.get( TViewVswitchTable.getColumnInfo("VENDOR_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
        			String.valueOf( Normalizer.VendorGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("VENDOR_ID")))));


        // insert this row into database
        return ( DBQueryAssistant.performInsert( "T_VIEW_VSWITCH", con, htinput ) );
        }

    /**
     * Builds the SET list from this object's fields. htWhereClause is emptied at the start and no
     * key is added before the size check, so that check raises SQLException. To change rows, use
     * the static update, which takes its own where clause.
     */
    @Override
    public int update( DBConnection con ) throws SQLException
        {
        // clear the hashtables for reuse
        htColsAndValues.clear();
        htWhereClause.clear();

        // Names are resolved before setNonKeyValues, so the SET list carries ids.
        if( m_ModelId_str != null )
        	m_ModelId =  Normalizer.ModelGetID( con, m_ModelId_str );

        if( m_VendorId_str != null )
            m_VendorId =  Normalizer.VendorGetID( con, m_VendorId_str );

        // fill the non-key-values into the hashtable
        setNonKeyValues ( htColsAndValues );

        // if no keys are specified this table does not have any keys then perform an SQL exception
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // update that row in the database
        return ( DBQueryAssistant.performUpdate( "T_VIEW_VSWITCH", con, htColsAndValues, htWhereClause) );
        }

    /**
     * Model and vendor names in htinput are turned into ids in place before the key check. That
     * check then throws, because htWhereClause is cleared and not refilled here, so htinput comes
     * back changed even though nothing is updated.
     */
    @Override
    public int update( DBConnection con, Hashtable htinput ) throws SQLException
        {
        if((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );

        htWhereClause.clear();

        if( htinput.get( TViewVswitchTable.getColumnInfo("MODEL_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
        			String.valueOf( Normalizer.ModelGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("MODEL_ID")))));

        if( htinput.get( TViewVswitchTable.getColumnInfo("VENDOR_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
        			String.valueOf( Normalizer.VendorGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("VENDOR_ID")))));

        // if no keys are specified this table does not have any keys then perform an SQL exception
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // update that row in the database
        return ( DBQueryAssistant.performUpdate( "T_VIEW_VSWITCH", con, htinput, htWhereClause) );
        }

    /**
     * The names on this object are resolved first, so m_ModelId and m_VendorId change even when
     * the method then throws. It throws because htWhereClause, cleared above, holds no keys at the
     * size check.
     */
    @Override
    public int delete( DBConnection con ) throws SQLException
        {
        // clear the hashtable for reuse
        htWhereClause.clear();

        if( m_ModelId_str != null )
        	m_ModelId =  Normalizer.ModelGetID( con, m_ModelId_str );

        if( m_VendorId_str != null )
            m_VendorId =  Normalizer.VendorGetID( con, m_VendorId_str );

        // if no keys are specified this table does not have any keys then perform an SQL exception
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // delete entries from database
        return ( DBQueryAssistant.performDelete( "T_VIEW_VSWITCH", con, htWhereClause) );
        }

    /**
     * Names in htinput are replaced by ids in place. The delete itself would filter on the
     * inherited htWhereClause, which is cleared and left empty, so the size check throws before
     * performDelete.
     */
    @Override
    public int delete( DBConnection con, Hashtable htinput ) throws SQLException
        {
        if((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );

        htWhereClause.clear();

        if( htinput.get( TViewVswitchTable.getColumnInfo("MODEL_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
        			String.valueOf( Normalizer.ModelGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("MODEL_ID")))));

        if( htinput.get( TViewVswitchTable.getColumnInfo("VENDOR_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
        			String.valueOf( Normalizer.VendorGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("VENDOR_ID")))));

        // if no keys are specified this table does not have any keys then perform an SQL exception
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // delete entries from database
        return ( DBQueryAssistant.performDelete( "T_VIEW_VSWITCH", con, htWhereClause) );
        }

    /**
     * Returns true and fills this object from the first matching row, or false when none matches.
     * The key check runs first, against an htWhereClause that was just cleared.
     */
    @Override
    public boolean retrieve( DBConnection con ) throws SQLException
        {
        // clear the hashtable for reuse
        htWhereClause.clear();
        boolean res = false;
        DBResultSet DBrs = null;

        if( m_ModelId_str != null )
        	m_ModelId =  Normalizer.ModelGetID( con, m_ModelId_str );

        if( m_VendorId_str != null )
            m_VendorId =  Normalizer.VendorGetID( con, m_VendorId_str );

        // if no keys are specified this table does not have any keys then perform an SQL exception
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        try
            {
            // retrieve the row corresponding to the keys provided
            DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_VSWITCH", con, htWhereClause, null );
            // Only the first row is read; any further matching rows are ignored.
            if (DBrs.next())
                {
                setFields( con, DBrs );
                res = true;
                }
            }
        finally
            {
            // Closing the statement in finally releases it whether setFields succeeds or throws.
            // The null test covers performRetrieve failing before DBrs is assigned.
            if ( DBrs != null ) DBrs.getStatement().close();
            }
        return res;
        }

    /**
     * Returns a new Vswitch for the first matching row, or null when none matches. The local
     * htWhereClause starts empty and is not filled from htinput, so the size check throws
     * SQLException after htinput's names have already been replaced by ids.
     */
    public static Vswitch retrieve( DBConnection con, Hashtable htinput ) throws SQLException
        {
        if((con == null) || (htinput == null))
            throw new SQLException( "ERROR invalid input" );

        Hashtable htWhereClause = new Hashtable();
        DBResultSet DBrs = null;
        Vswitch el = null;

        if( htinput.get( TViewVswitchTable.getColumnInfo("MODEL_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
        			String.valueOf( Normalizer.ModelGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("MODEL_ID")))));

        if( htinput.get( TViewVswitchTable.getColumnInfo("VENDOR_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
        			String.valueOf( Normalizer.VendorGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("VENDOR_ID")))));

        // if no keys are specified this table does not have any keys then perform an SQL exception
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        try
            {
            // retrieve the row corresponding to the keys provided
            DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_VSWITCH", con, htWhereClause, null );
            if (DBrs.next())
                {
                el = new Vswitch();
                el.setFields( con, DBrs );
                }
            }
        finally
            {
            if ( DBrs != null ) DBrs.getStatement().close();
            }
        return el;
        }

    /**
     * The one update path with no key check. htinput supplies the SET values and htWhereClause the
     * filter, both given by the caller with model and vendor as names. Both maps are rewritten in
     * place, so passing the same map for both would make the second pass look up "7" as a name.
     */
    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
        {
	if((con == null) || (htinput == null) || (htWhereClause == null))
	    throw new SQLException( "ERROR invalid input" );

        if( htinput.get( TViewVswitchTable.getColumnInfo("MODEL_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
        			String.valueOf( Normalizer.ModelGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("MODEL_ID")))));

        if( htinput.get( TViewVswitchTable.getColumnInfo("VENDOR_ID")) != null )
        	htinput.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
        			String.valueOf( Normalizer.VendorGetID( con, (String)htinput.get(
        					TViewVswitchTable.getColumnInfo("VENDOR_ID")))));
		
        if( htWhereClause.get( TViewVswitchTable.getColumnInfo("MODEL_ID")) != null )
        	htWhereClause.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
        			String.valueOf( Normalizer.ModelGetID( con, (String)htWhereClause.get(
        					TViewVswitchTable.getColumnInfo("MODEL_ID")))));

        if( htWhereClause.get( TViewVswitchTable.getColumnInfo("VENDOR_ID")) != null )
        	htWhereClause.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
        			String.valueOf( Normalizer.VendorGetID( con, (String)htWhereClause.get(
        					TViewVswitchTable.getColumnInfo("VENDOR_ID")))));

		return ( DBQueryAssistant.performUpdate( "T_VIEW_VSWITCH", con, htinput, htWhereClause) );
		}

    /**
     * Deletes the rows matching the caller's filter after resolving names to ids in place. There
     * is no size check, so an empty filter goes straight to performDelete, and what happens with
     * no conditions is decided there.
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
        {
	if((con == null) || (htWhereClause == null))
	    throw new SQLException( "ERROR invalid input" );

        if( htWhereClause.get( TViewVswitchTable.getColumnInfo("MODEL_ID")) != null )
        	htWhereClause.put( TViewVswitchTable.getColumnInfo("MODEL_ID"),
        			String.valueOf( Normalizer.ModelGetID( con, (String)htWhereClause.get(
        					TViewVswitchTable.getColumnInfo("MODEL_ID")))));

        if( htWhereClause.get( TViewVswitchTable.getColumnInfo("VENDOR_ID")) != null )
        	htWhereClause.put( TViewVswitchTable.getColumnInfo("VENDOR_ID"),
        			String.valueOf( Normalizer.VendorGetID( con, (String)htWhereClause.get(
        					TViewVswitchTable.getColumnInfo("VENDOR_ID")))));

	return ( DBQueryAssistant.performDelete( "T_VIEW_VSWITCH", con, htWhereClause) );
	}

	
	
    /**
     * Copies one row into this object by column name. Each model or vendor id is read first and
     * then turned back into a name, so an object read here and later saved resolves that name
     * through Normalizer again.
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
        {
        setPrefixId( DBrs.getString( "PREFIX_ID" ) );
        setSwitchId( DBrs.getInt( "SWITCH_ID" ) );
        setDisplayName( DBrs.getString( "DISPLAY_NAME" ) );
        setLogicalName( DBrs.getString( "LOGICAL_NAME" ) );
        setSwitchWwn( DBrs.getString( "SWITCH_WWN" ) );
        setSerialNumber( DBrs.getString( "SERIAL_NUMBER" ) );
        setDescription( DBrs.getString( "DESCRIPTION" ) );
        setIpAddress( DBrs.getString( "IP_ADDRESS" ) );
        setDomain( DBrs.getString( "DOMAIN" ) );
        setVersion( DBrs.getString( "VERSION" ) );
        setModelId( DBrs.getShort( "MODEL_ID" ) );
        // ModelGetName reads m_ModelId, so this line must stay after setModelId.
        setModel ( Normalizer.ModelGetName( con, m_ModelId ) );
        setVendorId( DBrs.getShort( "VENDOR_ID" ) );
        // Likewise, VendorGetName reads m_VendorId, so it must follow setVendorId.
        setVendor ( Normalizer.VendorGetName( con, m_VendorId ) );
        setParentSwitchWwn( DBrs.getString( "PARENT_SWITCH_WWN" ) );
        setMgmtUrlAddr( DBrs.getString( "MGMT_URL_ADDR" ) );
        setDetectable( DBrs.getShort( "DETECTABLE" ) );
        setOperationalStatus( DBrs.getInt( "OPERATIONAL_STATUS" ) );
        setConsolidatedStatus( DBrs.getShort( "CONSOLIDATED_STATUS" ) );
        setPropagatedStatus( DBrs.getShort( "PROPAGATED_STATUS" ) );
        setUserAttrib1( DBrs.getString( "USER_ATTRIB1" ) );
        setUserAttrib2( DBrs.getString( "USER_ATTRIB2" ) );
        setUserAttrib3( DBrs.getString( "USER_ATTRIB3" ) );
        }
    }
