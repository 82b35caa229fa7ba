package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.common.Like;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class TGroup2Mask extends RepositoryAccessor
{
    String COPYRIGHT =
    "Licensed Materials - Property of Acme Software\n" +
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
    "(C)Copyright Acme Software 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

    private static final String INSERT =
            "insert into t_group2mask " +
            "( group_id, masktype, mask ) " +
            "values (?, ?, ?)";

    private static final String DELETE =
            "delete from t_group2mask " +
            "where group_id = ? and mask = ?";

    private static final String DELETE_BY_GID =
            "delete from t_group2mask " +
            "where group_id = ? and  mask = ?";

    private static final String SELECT_MASKS_BY_GID =
            "select group_id, masktype, mask " +
            "from t_group2mask " +
            "where group_id = ? ";

    private static final String DELETE_MASKS_BY_GID =
            "delete from t_group2mask " +
            "where group_id = ? ";

    private static final String SELECT_MASKS_BY_GROUP_TYPE =
            "select g2m.group_id, masktype, mask " +
            "from t_group2mask g2m, t_group g " +
            "where g2m.group_id = g.group_id and g.group_type = ?";

    public static final String SELECT_MASKS_BY_GROUP_TYPE_AND_MASK_TYPE =
        "select g2m.group_id, masktype, mask " +
        "from t_group2mask g2m, t_group g " +
        "where g2m.group_id = g.group_id and g.group_type = ? and g.flags=? " +
        "and g2m.masktype = ? ";

    public static String SELECT_GROUPS_BY_MASK_VALUES =
      " select distinct group_id " +
      "from t_group2mask " +
      "where group_id in (?) " +
      "and mask like '?' ";


    // retrieving the existing objects from the groups

    private static final String COMPUTERSELECT =
            " select res.HOST_NAME, res.COMPUTER_ID " +
            "from t_res_host res, t_stat_computer stat " +
            "where res.computer_id = stat.computer_id and HOST_NAME like ? ";
    private static final String FSSELECT =
            "select MOUNT_POINT, FILESYSTEM_ID, COMPUTER_ID " +
            "from t_res_filesystem " +
            "where MOUNT_POINT like ?";
    private static final String TBSPSELECT =
            "select db.name, t.NAME, t.TABLESPACE_ID, db.dbms_type, rdbms.computer_id " +
            "from t_res_tablespace t, t_res_database db, t_res_rdbms rdbms " +
            "where t.name like ? and t.database_id=db.database_id and db.rdbms_id = rdbms.rdbms_id";

    private static final String STORAGE_SUBSYSTEMSELECT =
    		 "select\t" +
             " case when res.user_provided_name is not null " +
             " and res.user_provided_name not in '' " +
             " then res.user_provided_name " +
             "else res.display_name end name, " +
             "res.subsystem_id as ID " +

             " from t_res_storage_subsystem res" +

             " where DISPLAY_NAME like ? ";



    /**
     * Constructor.
     *
     * @param dbc database Connection
     */
    public TGroup2Mask( Connection dbc)
    {
        super( dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TGroup2Mask.class.getName(),
                "TGroup2Mask", "dbc");

        tableName = "t_group2mask";

        if (TraceLogger.enableTrace)
            TraceLogger.exit( TGroup2Mask.class.getName(),
                "TGroup2Mask");
    }

    /**
     * handleInsertDelete - handles deletes and inserts
     * into the group2mask table.
     *
     * @param gID
     * @param toAddLst
     * @param toRemoveLst
     * @param updateDB
     * @throws GeneralException
     */
    public void handleInsertDelete(
            int gID,
            NameList toAddLst,
            NameList toRemoveLst,
            boolean updateDB)
        throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TGroup2Mask.class.getName(),
                "handleInsertDelete",
            "groupID, toAddList, toRemoveList, commit");

        // The remove list is applied before the add list, so a mask that appears in both lists is
        // deleted and then inserted again, leaving it present.
        NameList tempLstPtr;
        try
        {
            if (toRemoveLst != null)
            {
                deleteStmt = prepareStmt(DELETE);
                setPhase();
                tempLstPtr = toRemoveLst;

                // This is a do-while loop, so a non-null list always runs at least once. Each node
                // costs one round trip, deleting by group id and mask name; nlInfo plays no part
                // in the delete.
                do
                {
                    // The column index is reset for every row because setInt and setString advance
                    // it as they bind; without the reset, the second row would bind past the last
                    // placeholder.
                    colIndex = 1;
                    setInt(deleteStmt, gID);
                    setString(deleteStmt, tempLstPtr.nlName);
                    executeUpdate(deleteStmt);
                    // The parameters are cleared so that no value bound for one node carries over
                    // into the next node's execution.
                    deleteStmt.clearParameters();
                    tempLstPtr = tempLstPtr.nlNext;
                } while (tempLstPtr != null);
            }

            if (toAddLst != null)
            {
                insertStmt = prepareStmt(INSERT);
                setPhase();
                tempLstPtr = toAddLst;
                // Each inserted row takes nlInfo as its masktype and nlName as its mask, in the
                // column order of INSERT: group_id, masktype, mask.
                do
                {
                    colIndex = 1;
                    setInt(insertStmt, gID);
                    setShort(insertStmt, tempLstPtr.nlInfo);
                    setString(insertStmt, tempLstPtr.nlName);
                    executeUpdate(insertStmt);
                    insertStmt.clearParameters();
                    tempLstPtr = tempLstPtr.nlNext;
                } while (tempLstPtr != null);
            }

            // Nothing is committed unless updateDB is true, so the caller can batch this call with
            // other work in a single transaction.
            if (updateDB) // Committing
            {
                commit();
            }

        }
        catch (SQLException sqlExcept)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "handleInsertDelete",
                    sqlExcept);

            sqlError(sqlExcept);

        }
        catch (GeneralException ge)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "handleInsertDelete",
                    ge);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    TGroup2Mask.class.getName(),
                    "handleInsertDelete");
            throw(ge);

        } catch (Exception e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "handleInsertDelete",
                    e);

            e.printStackTrace();
        } finally
        {
            /* close all Statements */
            try {
                // Both statement fields are closed here even when only one of them was prepared in
                // this call. A field that was not prepared may still hold a statement from an
                // earlier call on this object.
                if (deleteStmt != null)
                    deleteStmt.close();
                if (insertStmt != null)
                    insertStmt.close();
            }
            catch (SQLException e2)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(
                        TGroup2Mask.class.getName(),
                        "handleInsertDelete",
                        e2);

                sqlError(e2);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit( TGroup2Mask.class.getName(),
            "handleInsertDelete");

    }


    /**
     * Deletes all masks from t_group2mask for a given group.
     *
     * @param gID
     * @param updateDB
     * @throws GeneralException
     */
    public void deleteMasksByGID(
            int        gID,
            boolean updateDB
        )
        throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TGroup2Mask.class.getName(),
                "deleteMasksByGID", "groupID, commit");

        // The statement is prepared outside the try block, so a GeneralException thrown by
        // prepareStmt reaches the caller without the finally block running.
        deleteStmt = prepareStmt( DELETE_MASKS_BY_GID);

        try
        {
            // Phase 0 marks the parameter-binding stage; sqlError presumably uses stmtPhase to
            // describe where a failure happened.
            stmtPhase = 0;

            /* delete the records */
            colIndex = 1;
            setInt(deleteStmt, gID);
            executeUpdate( deleteStmt);

            if ( updateDB ) // Committing
                commit();
        }
        catch( SQLException e )
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "deleteMasksByGID",
                    e);

            sqlError( e );
        } finally
        {
            /* close the delete statement */
            try {
                if (deleteStmt!=null)
                    deleteStmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(
                        TGroup2Mask.class.getName(),
                        "deleteMasksByGID",
                        e);

                sqlError( e );
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit( TGroup2Mask.class.getName(),
                "deleteMasksByGID");
    }

    /**
     * Gets all masks from the database for a given Group.
     *
     * @return list of masks that belong to the group
     * @param gID
     * @throws GeneralException
     */
    public NameList retrieveMasksByGID(int gID) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TGroup2Mask.class.getName(),
                "retrieveMasksByGID",
                "groupID");

        String query = SELECT_MASKS_BY_GID;

        // The group id is passed as a one-element array and bound as a string by the String[]
        // overload of retrieveMasks.
        NameList traceResult = retrieveMasks(query, new int[] { gID });

        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TGroup2Mask.class.getName(),
                "retrieveMasksByGID",
                traceResult);

        return traceResult;
    }

    /**
     * Gets all masks that belong to the given group type and also match given
     * resource name or wild card.
     *
     * @return list of masks that belong to the group
     * @param grpType
     * @param resourceName
     * @throws GeneralException
     */
    public NameList retrieveMasksByGroupType(int grpType,
        String resourceName) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TGroup2Mask.class.getName(),
                "retrieveMasksByGroupType",
                "grpType, resourceName");

        NameList matchingList = null;

        // The matcher treats '*' as any run of characters and '?' as a single character. The mask
        // stored in the row is the pattern, and the resource name is the text tested against it.
        Like like =        new Like( '*', '?', true);

        String query = SELECT_MASKS_BY_GROUP_TYPE;

        // get all the masks from the database
        NameList maskList = retrieveMasks(query, new int[] { grpType });

        // loop through the mask list and check to see which match the passed resource name
        while (maskList != null)
        {
            if (like.isLike(resourceName, maskList.nlName))
            {
                // A new node is built for each match, carrying only the id and the name; nlInfo
                // (the masktype) is not copied. Prepending reverses the database order.
                NameList element = new NameList();
                element.nlID = maskList.nlID;
                element.nlName = maskList.nlName;
                element.nlNext = matchingList;
                matchingList = element;
            }

            maskList = maskList.nlNext;
        }

        NameList traceResult = matchingList;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TGroup2Mask.class.getName(),
                "retrieveMasksByGroupType",
                traceResult);

        return traceResult;
    }

    /**
     * Gets all masks that meet the query conditions.
     *
     * @return list of masks
     * @param query
     * @param queryParameters
     * @throws GeneralException
     */
    public NameList retrieveMasks(String query, int[] queryParameters) throws GeneralException
    {
        String strQuery = String.valueOf(query);
        // Each int becomes its decimal string, for example 42 becomes "42". The database then
        // converts it back when it is compared with the integer column.
        String[] strQueryParameters = new String[queryParameters.length];
        for (int i = 0; i < queryParameters.length; i++) {
          strQueryParameters[i] = String.valueOf(queryParameters[i]);
        }

        return retrieveMasks(strQuery, strQueryParameters);
    }

    /**
     * Gets all masks that meet the query conditions.
     *
     * @return list of masks
     * @param query
     * @param queryParameters
     * @throws GeneralException
     */
    public NameList retrieveMasks(String query, String[] queryParameters) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TGroup2Mask.class.getName(),
                "retrieveMasks",
                "query=" + query + ", queryParameters=" + queryParameters.toString());

        NameList hdlr = null;
        NameList element;

        /* prepare the select statement */
        selectStmt = prepareStmt( query);
        try
        {
            stmtPhase = 0;

            /* set the query column */
            for(int i = 0; i < queryParameters.length; i++) {
                // Placeholders are 1-based, so parameter i binds to column i + 1.
                colIndex = i + 1;
                setString(selectStmt, queryParameters[i]);
            }

            // The phase moves to 3 while the query runs and to 1 while results are read; these
            // values mark the stage for error reporting.
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            // The columns are read in select order: group id, masktype, mask. Any query passed in
            // must return these three columns in this order. Each row is prepended, so the list
            // comes back in reverse row order.
            while ( nextResult() ) {
                /* add result to name list group */
                colIndex = 1;
                element = new NameList();
                element.nlID = getInt(resultSet);         // gid
                element.nlInfo = getShort(resultSet);           // masktype
                element.nlName = getString(resultSet);           // mask
                element.nlNext = hdlr;
                hdlr = element;
            }

        } catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "retrieveMasks",
                    e);

            // The statement is cleaned up before sqlError, and a GeneralException is then thrown
            // explicitly, so a failure never returns a partial list.
            stmtType = 0;
            cleanup();
            sqlError(e);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(TGroup2Mask.class.getName(),
                    "retrieveMasks");

            throw new GeneralException (e.getMessage ());

        }

        /* close the select statement */
        closeSelect();

        NameList traceResult = hdlr;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TGroup2Mask.class.getName(),
                "retrieveMasks",
                traceResult);

        /* An empty mask list does exist and should be returned, not throw. */
        return(hdlr);

    }

    /**
     * GetResourcesForList - gets resources from various tables depending
     * on the objects argument. Returns them in a NameList used later
     * when constructing dynamic groups. Handles the construction
     * of the sql needed to retrieve objects of various types.
     *
     * @param maskList
     * @return list of resources
     * @throws GeneralException
     */
    public NameList getResourcesForList(
            NameList maskList)
        throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TGroup2Mask.class.getName(),
                "getResourcesForList", "maskList");

        NameList retList = null,
                resultList = null,
                tempList = null,
                localList = null;

        try {
            while (maskList != null)
            {

                // Calls the helper function that creates the sql and
                // retrieves the results. Info is remaining the same
                // so it can be used later.

                resultList = getMatchingResources(maskList.nlInfo,
                    maskList.nlName);

                // taking the things that were returned by the above
                // and putting them on a final named list to return

                localList = null;
                tempList = resultList;
                // Each match is copied onto the front of retList, so results from later masks come
                // before those from earlier ones.
                while (tempList != null)
                {
                    localList = new NameList();
                    localList.nlInfo = tempList.nlInfo;
                    localList.nlName = tempList.nlName;
                    localList.nlID = tempList.nlID;
                    localList.nlNext = retList;
                    retList = localList;
                    tempList = tempList.nlNext;
                }
                maskList = maskList.nlNext;
            }

        } catch (GeneralException ge)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "getResourcesForList",
                    ge);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(TGroup2Mask.class.getName(),
                    "getResourcesForList");
            throw(ge);
        }

        NameList traceResult = retList;

        if (TraceLogger.enableTrace)
            TraceLogger.exit( TGroup2Mask.class.getName(),
                "getResourcesForList",
                traceResult);

        return retList;
    }


    /** getMatchingResources - takes the type of resource we are dealing
     * with, picks the corresponding sql statement and returns the
     * resources whose names match the given mask.
     *
     * @param nlInfo
     * @param nlName
     * @return list of matching resources
     * @throws GeneralException
     */
    public NameList getMatchingResources(
            short nlInfo,
            String nlName)
        throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TGroup2Mask.class.getName(),
                "getMatchingResources",
                "nlInfo, nlName");

        NameList hdlr, element;

        try{

            // Only these four nlInfo values choose a query. Any other value leaves selectStmt as
            // it was, which may be a statement from an earlier call or null.
            if ( nlInfo == 95 )
            {
                selectStmt =
                    prepareStmt( COMPUTERSELECT);
            }
            else if ( nlInfo == 169 ) {
                selectStmt =
                    prepareStmt( STORAGE_SUBSYSTEMSELECT);
            }
            else if ( nlInfo == 96 )
            {
                selectStmt =
                    prepareStmt( FSSELECT);
            }
            else if ( nlInfo == 97 )
            {
                selectStmt =
                    prepareStmt( TBSPSELECT);
            }
        } catch (GeneralException ge)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "getMatchingResources",
                    ge);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    TGroup2Mask.class.getName(),
                    "getMatchingResources");
                throw(ge);
        }

        // changes the * to % and ? to _ so the sql statement will work
        nlName = replaceString(nlName, "*", "%");
        nlName = replaceString(nlName, "?", "_");

        hdlr = null;

        /* set the query column */
        try {

            stmtPhase = 0;
            colIndex = 1;
            setString(selectStmt, nlName);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            while ( nextResult() ) {
                element = new NameList();

                /* add result to name list group */
                colIndex = 1;
                // Which columns are read depends on the type. Type 97 reads the database name and
                // the tablespace name and joins them with a dot, such as "db1.ts1", then reads the
                // tablespace id, the dbms type and the computer id.
                element.nlName = getString(resultSet);          // name

                if ( nlInfo == 97 ) {
                    String tempStr = getString(resultSet);
                    element.nlName =
                        element.nlName + "." + tempStr;
                }
                element.nlID = getInt(resultSet);              // id
                // For type 96, nlID2 is the computer id. For type 97, nlID2 is the dbms_type and
                // nlID3 is the computer id.
                if ( nlInfo == 96
                    || nlInfo == 97 ) {
                    element.nlID2 =
                        getInt(resultSet);
                }

                if ( nlInfo == 97 ) {
                    element.nlID3 = getInt(resultSet);
                }

                element.nlInfo = nlInfo;                    // info

                element.nlNext = hdlr;

                hdlr = element;

            }
        } catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TGroup2Mask.class.getName(),
                    "getMatchingResources",
                    e);

            // On failure, the statement is not closed here before the exception is thrown.
            stmtType = 0;
            sqlError(e);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TGroup2Mask.class.getName(),
                    "getMatchingResources");
            throw new GeneralException(e.getMessage());
        }

        /* close the select statement */
        closeSelect();

        NameList traceResult = hdlr;

        if (TraceLogger.enableTrace)
        TraceLogger.exit(TGroup2Mask.class.getName(),
            "getMatchingResources",
            traceResult);

        return hdlr;

    }

    /**
     * replaceString - replaces all occurrences of one string with
     * another; used to change unix style wildcards to their
     * SQL standard wildcards.
     *
     * @param origString
     * @param from
     * @param to
     * @return string with wild cards replaced
     */
    private static String replaceString(
        String origString,
        String from,
        String to)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry( TGroup2Mask.class.getName(),
                "replaceString", "origString, from, to");

        int mark;
        String str;

        // Leave the string unchanged if the search string contains the replacement.
        if ((mark = from.indexOf(to)) != -1) {
            String traceResult = origString;
            if (TraceLogger.enableTrace)
                TraceLogger.exit( TGroup2Mask.class.getName(),
                    "replaceString", traceResult);
            return traceResult;
        }

        // Search for the string to replace.
        if ((mark = origString.indexOf(from)) == -1) {
            String traceResult = origString;
            if (TraceLogger.enableTrace)
                TraceLogger.exit( TGroup2Mask.class.getName(),
                    "replaceString", traceResult);
            return traceResult;
        }

        // Set up temporary cache and search positions.
        str = new String();
        String tmp = new String();
        int start = 0;

        // Check all occurrences of from all the way through.
        do {
            // The text between the previous match and this one is copied, and the replacement is
            // appended after it.
            tmp = origString.substring(start, mark);
            tmp = tmp + to;
            str = str + tmp;

            // Reset the search marks.
            start = mark + from.length();

            // Test whether the end of the original string has been hit.
            if (start >= origString.length()) {
                // A match at the very end leaves no tail, so tmp is set to null to skip the final
                // append.
                mark = -1;

                // We have picked up the end, and as long as we don't hit
                // any more old (unchanged) values we are done.
                tmp = null;
            } else {
                // Otherwise, if no further match exists, tmp keeps the remainder. When another
                // match exists, the loop continues and overwrites tmp.
                if ((mark = origString.indexOf(from, start)) == -1) {

                    // We have picked up the tail.
                    tmp = origString.substring(start);
                }
            }

        } while (mark != -1);

        // Concatenate the tail.
        if (tmp != null) {
            str = str + tmp;
        }

        String traceResult = str;
        if (TraceLogger.enableTrace)
            TraceLogger.exit( TGroup2Mask.class.getName(),
                "replaceString", traceResult);

        return traceResult;
    }

}
