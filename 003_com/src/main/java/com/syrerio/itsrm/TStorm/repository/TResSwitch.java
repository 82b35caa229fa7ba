package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.sql.SqlAttributeSwitch;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * The Switch table<br>
 * <br>
 * TResSwitch
 * <dl>
 * <dt> Purpose:
 * <dd> The TResSwitch class is used to build and execute query and updates specifically against
 * the T_Res_Switch Database.
 *
 */

public class TResSwitch
implements NameListQueryable
{

    /**
     * The two placeholders are bound in order, attribute ID first and then attribute type.
     * Resource type 121 limits the join to switches and matches the nlInfo value set on each
     * returned item.
     */
    public static String SwitchByScheduleID =

      " SELECT DISTINCT sw.switch_id, attr.exclude, sw.switch_wwn " +
      " FROM \tt_res_attribute  attr, t_res_switch sw " +
      " WHERE  attr.attribute_id= ? " +
      " AND attr.attribute_type = ? " +
      " and  attr.resource_id = sw.switch_id and  " +
      " attr.resource_type = 121";

    /**
     * TResSwitch
     *
     * Constructor - Default
     * <dl>
     * <dt> Purpose:
     * <dd> All this constructor does is to satisfy a JAVA requirement.
     * <dt> Input: Nothing
     * <dt> Output: New object instance
     * <dt> Usage: (Nothing special)
     * </dd>
     * </dl>
     */

    public TResSwitch()
    {
    }

    /**
     * getConnection
     * <dl>
     * <dt> Purpose:
     * <dd> Get a pooled SQL connection for this object.
     * <dt> Input: None
     * <dt> Output:
     * <dd>
     * DBConnection -- A pooled SQL connection, or null if the pool was not available.
     * </dd>
     * <dt> Usage:   Normally called first from within every other DB method.
     * </dl>
     * @throws GeneralException
     */
    private DBConnection getConnection() throws GeneralException
    {

        // Initialize method variables
        DBConnection dbConn = null;

        // Trace the method entry
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( TResSwitch.class.getName(),
                               "getConnection",
                               "" );

        /*
         * Get a database connection from the pool.
         */
        try
        {
            // A NullPointerException from the pool is logged and not rethrown, so this method can
            // return null. Callers pass that null straight into their query calls.
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            dbConn = (DBConnection)(ds.getPooledConnection());
        }
        catch ( SQLException sqlEx )
        {
            // Log the exception
            MessageLog.logException( "STS0920E", sqlEx );

            // Trace the method exit
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( TResSwitch.class.getName(),
                                  "getConnection",
                                  sqlEx );

            // Only the message of the SQLException is carried into the GeneralException, so the
            // SQL state and cause chain are not passed on.
            throw new GeneralException( sqlEx.getMessage() );
        }
        catch ( NullPointerException nullEx )
        {
            // Log the exception; a null connection is returned
            MessageLog.logException( "STS0920E", nullEx );

            // Trace the method exit
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( TResSwitch.class.getName(),
                                  "getConnection",
                                  nullEx );
        }

        // Trace the method exit
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( TResSwitch.class.getName(),
                              "getConnection" );

        // Return to the caller
        return ( dbConn );
    }

    /**
     * Get NPV switch that is tied to the given schedule
     * @param int - scheduleID
     * @return NameList
     * @throws GeneralException
     */
    public NameList getNPVSwitchTiedTo(int scheduleID)
                    throws GeneralException
    {
         // 16 is the schedule attribute type
         return getNPVSwitchTiedTo(scheduleID, (short)16 );
    }
    
    /**
     * Get NPV switch that is tied to the given schedule
     * @param int - scheduleID
     * @param short - scheduleType
     * @return NameList
     * @throws GeneralException
     */
    public NameList getNPVSwitchTiedTo(int scheduleID, short scheduleType)
                    throws GeneralException
    {
        // Trace the method entry
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( TResSwitch.class.getName(),
                               "getNPVSwitchTiedTo",
                               "");


        DBConnection connection = null;
        DBResultSet rs = null;
        NameList head = null;

        try
        {
            connection = getConnection();

            Vector<ColumnInfo> mHashKeys = new Vector<ColumnInfo>(3);
            mHashKeys.add(TResAttributeTable.getColumnInfo("ATTRIBUTE_ID"));
            mHashKeys.add(TResAttributeTable.getColumnInfo("ATTRIBUTE_TYPE"));

            Vector<Object> mHashValues = new Vector<Object>(3);
            mHashValues.add(Integer.valueOf(scheduleID));
            mHashValues.add(Short.valueOf(scheduleType));
            // The ordered map keeps the key order of mHashKeys, which must follow the placeholder
            // order in SwitchByScheduleID. Swapping the two add calls would bind the schedule ID
            // to attribute_type.
            Map<ColumnInfo, Object> params = ComplexQuery.generateOrderedMap(mHashKeys, mHashValues);

            rs =   ComplexQuery.sqlQuery(connection, SwitchByScheduleID, params);


            NameList item = null;

            // Both exclusion flags and duplicates are handled in SQL and code: DISTINCT removes
            // repeated switch rows, and the flag is checked per row below.
            while ( rs.next() )
            {
                int switchID = rs.getInt(1);
                boolean excluded = rs.getBoolean(2);
                String wwnName = rs.getString(3);

                // Rows flagged as excluded are dropped rather than returned with a state, unlike
                // queryDependents, which keeps them and marks nlState.
                if (!excluded)
                {
                	item = new NameList();
                    item.nlID = switchID;
                    item.nlName = wwnName;
                    item.nlInfo = 121; // switch resource type
                    // No secondary ID applies to a switch entry, so it is always set to zero.
                    item.nlID2 = 0;

                    // Each new item is pushed onto the front of the list, so the result comes back
                    // in the reverse of the row order, and no included rows gives a null list.
                    item.nlNext = head;
                    head = item;
                }

            }
        }
        catch (SQLException eDB)
        {
            // Log the exception
            MessageLog.logException( "STS0923E", eDB);

            // Trace the method exit
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( TResSwitch.class.getName(),
                                  "getNPVSwitchTiedTo",
                                  eDB );

            // Create and throw a new GeneralException
            throw new GeneralException( eDB.toString());
        }
        finally
        {
            // An SQLException thrown while closing replaces any GeneralException already on its
            // way out of the try block, so the original query error is lost.
            try
            {
                // Close the ResultSet
                if ( rs != null )
                    rs.getStatement().close();
                // Close the Connection
                if ( connection != null )
                {
                	// The connection is committed before it goes back to the pool, even though
                	// this method only reads.
                	connection.commit();
                	connection.close();
                }
            }
            catch ( SQLException e )
            {
                throw new GeneralException( e.toString() );
            }
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( TResSwitch.class.getName(),
                              "getNPVSwitchTiedTo",
                              "" );
        return head;
    }

    /**
     *  selectNames -- not used yet
     * @param req
     * @return always null
     * @throws GeneralException
     */

    @Override
    public NameList selectNames(GuiListReq req) throws GeneralException 
    {

        // Trace the method entry
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( TResSwitch.class.getName(),
                               "selectNames",
                               "req" );

        // Trace the method exit
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( TResSwitch.class.getName(),
                              "selectNames",
                              null );

        // This always returns null whatever the request holds, so callers of the NameListQueryable
        // interface get an empty list from this class.
        return null;
    }

    /**
     * Used to return a list of all switches associated with an attribute.
     *
     * @param attributeID  - Attribute ID
     *
     * @return            - Pointer to switch name list
     *
     * @throws GeneralException
     */

    public NameList queryDependents(int attributeID)
                    throws GeneralException
    {

        // Trace the method entry
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( TResSwitch.class.getName(),
                               "queryDependents",
                               "attributeID" );

        // Initialize method variables
        DBConnection connection = null;
        // The list stays null until the first row arrives.
        NameList list = null;
        DBResultSet dbr = null;
        NameList item = null;
        Hashtable parms = new Hashtable();

        // The attribute ID is passed as its decimal string, for example 42 becomes "42", not as an
        // Integer.
        parms.put(Attribute.getColumnInfo( "ATTRIBUTE_ID"), java.lang.Integer.toString( attributeID ));

        /*
         * Query the database.
         */
        try
        {
            // The returned connection may be null when the pool could not be reached. The query is
            // still attempted with it.
            connection = getConnection();
            dbr =
            SqlAttributeSwitch.sqlQuery( connection,SqlAttributeSwitch.allSwitchDependentsQueryIndex,
                                                  parms );
            // While rows
            while ( dbr.next() )
            {
                item = new NameList();
                item.nlID = dbr.getInt( 1 ); // Switch ID
                item.nlName = dbr.getString( 2 ); // Switch name
                // nlState is assigned only for excluded switches. Included switches keep whatever
                // value a new NameList starts with.
                if (dbr.getBoolean(3) == true)
                    item.nlState = 1; // Switch is excluded
                item.nlInfo = 121; // switch resource type
                // Items are prepended, so the list is in reverse row order, and null is returned
                // when the attribute has no switches.
                item.nlNext = list;
                list = item;

            } // while rows
        } // try
        catch ( SQLException eDB )
        {
            // Log the exception
        	MessageLog.logException( "STS0925E", eDB);

            // Trace the method exit
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( TResSwitch.class.getName(),
                                  "queryDependents" );

            // Create and throw a new GeneralException
            throw ( new GeneralException( eDB.getMessage() ) );
        } // catch
        finally
        {
            /*
             * Free up any resources.
             */
            try
            {
                // Closing the statement that produced the result set releases the result set as
                // well.
                if ( dbr != null )
                    dbr.getStatement().close();

                if ( connection != null )
                    connection.close();
            }
            catch ( SQLException sqlEx )
            {
                // Log the exception
            	MessageLog.logException( "STS0921E", sqlEx );

                if ( TraceLogger.enableTrace )
                    TraceLogger.exit( TResSwitch.class.getName(),
                                      "queryDependants",
                                      sqlEx );

                // Create and throw a new GeneralException
                throw ( new GeneralException( sqlEx.getMessage() ) );
            }
        } // finally

        // Trace the method exit
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( TResSwitch.class.getName(),
                              "queryDependents",
                              list );

        // Return to the caller
        return ( list );
    }

}
