/*
 * Reads and changes the external-tool rows stored in the database, with one shared instance
 * serving the request handlers. Each public operation takes its own connection from
 * ServiceUtils.getConnection, works through the ExternalTool data object, and closes the
 * connection in a finally block, so no connection or cursor is kept between calls. Rows are
 * matched by their URL_OR_PATH column, and adding or modifying refuses a path that another tool
 * already holds. Results go back as GUIExternalTool objects carrying id, path, display name and
 * description. A null connection becomes a RuntimeException, while removeTool and modifyTool
 * report a failing statement as a count of zero.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ExternalTool;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Helper class used by multiple Request handlers to add, delete
 * and modify external tools in the database.
 */
public class ExternalToolsDBHelper {

    /**
     * Passed to every trace call so that trace entries from these methods are tagged with this
     * class.
     */
    private String className = ExternalToolsDBHelper.class.getName();

    /**
     * The single shared instance, created on first use by getInstance; the private constructor
     * forces callers through that method.
     */
    private static ExternalToolsDBHelper inst = null;
    
    /**
     * Get the list of external tools registered in the database
     * @return a list of tools
     */
    public ArrayList getTools() {
        String method = "getTools";
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(className, method, null);
        
        // A fresh connection is taken for each call and closed in the finally block below, whether
        // the read succeeds or fails.
        DBConnection mConn = ServiceUtils.getConnection();
        if (mConn == null) {
            if ( TraceLogger.enableTrace )
                TraceLogger.traceMessage(
                        1, className, method,
                        "ServiceUtils.getConnection returned null");
            // Without a connection nothing can be read, so the caller gets an unchecked exception
            // instead of an empty list.
            throw new RuntimeException("ServiceUtils.getConnection returned null");
        }
        
        ExternalTool.ExternalToolCursor mCursor = null;
        ArrayList mTools = new ArrayList();
        
        try {
            // The two null arguments are passed as they stand; the cursor returned is then walked
            // row by row.
            mCursor = ExternalTool.getCursor(mConn, null, null);
            if (mCursor == null) {
                // Trace
                if ( TraceLogger.enableTrace )
                    TraceLogger.traceMessage(
                            1, className, method,
                            "ExternalTool.getCursor returned null");
                
                throw new RuntimeException("ExternalTool.getCursor returned null");
            }
            while (mCursor.next()) {
                ExternalTool bExternalTool = mCursor.getObject();
                // Rows whose object comes back null are skipped, so the list can hold fewer
                // entries than the cursor has rows.
                if (bExternalTool != null) {
                    mTools.add(new GUIExternalTool(bExternalTool.getToolId(), bExternalTool.getUrlOrPath(), bExternalTool.getDisplayName(), bExternalTool.getDescription()));
                }
            }
        } catch (SQLException pEx) {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception(className, method, pEx);
            // Only the message text is carried into the RuntimeException; the SQLException itself
            // is not attached as its cause.
            throw new RuntimeException(pEx.getMessage());
        } finally {
            try {
                // The cursor is closed before the connection it was read through, each close in
                // its own try block.
                if (mCursor != null) 
                    mCursor.close();
            } catch (SQLException pEx) {
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception(className, method, pEx);
                throw new RuntimeException(pEx.getMessage());
            }
            try {
                mConn.close();
            } catch (SQLException pEx) {
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception(className, method, pEx);
                throw new RuntimeException(pEx.getMessage());
            }
        }

        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(className, method);

        // When the cursor has no rows the list is empty rather than null.
        return mTools;
    }
    
    /**
     * Add a tool to the database
     * @param urlOrCmd
     * @param label
     * @param desc
     * @return true if successful, false otherwise
     */
    public boolean addTool(String urlOrCmd, String label, String desc) {
        String method = "addTool";
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(className, method, urlOrCmd + " " + label + " " + desc);
        
        // A null or empty path is rejected before any connection is taken, so the call returns
        // false without touching the database.
        if (urlOrCmd == null || urlOrCmd.length() == 0) {
            if ( TraceLogger.enableTrace ) {
                TraceLogger.traceMessage(
                        1, className, method,
                        "Error: empty or null urlOrCmd");
                TraceLogger.exit(className, method, false);
            }
            return false;
        }
        
        DBConnection mConn = ServiceUtils.getConnection();
        boolean success = false;
        if (mConn == null) {
            if ( TraceLogger.enableTrace )
                TraceLogger.traceMessage(
                        1, className, method,
                        "ServiceUtils.getConnection returned null");
            throw new RuntimeException("ServiceUtils.getConnection returned null");
        }
        try {
            Hashtable ht = new Hashtable();
            // The duplicate lookup keys on the URL_OR_PATH column only, so the path is what must
            // be unique; labels and descriptions may repeat.
            ht.put(ExternalTool.getColumnInfo("URL_OR_PATH"), urlOrCmd);
            ExternalTool dup = ExternalTool.retrieve(mConn, ht);
            
            // A new row is inserted only when no row has this path yet; for a duplicate, success
            // stays false and the method returns false without throwing.
            if (dup == null) {
                // The new tool's id comes from AutoIdentifier rather than from the caller.
                int toolId = AutoIdentifier.getIdentifier(1, 1);
                ExternalTool tool = new ExternalTool(toolId, urlOrCmd, label, desc);
                // The outcome of insert becomes the method's return value.
                success = tool.insert(mConn);
            } else {
                TraceLogger.traceMessage(
                        1, className, method,
                        "Tool with same urlOrCmd already exists in DB");
            }
            
        } catch (SQLException pEx) {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception(className, method, pEx);
            throw new RuntimeException(pEx.getMessage());
        } finally {
            try {
                mConn.close();
            } catch (SQLException pEx) {
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception(className, method, pEx);
                throw new RuntimeException(pEx.getMessage());
            }
        }

        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(className, method, success);
        
        return success;
    }
    
    /**
     * Add a tool to the database
     * The id will be automatically generated.
     * @param pTool the tool to add
     * @return true if successful, false otherwise
     */
    public boolean addTool(GUIExternalTool pTool) {
        // A null tool returns false; otherwise the tool's own id is not used, and the string
        // overload generates a new one.
        if (pTool == null)
            return false;
        return addTool(pTool.getUrlOrPath(), pTool.getDisplayName(), pTool.getDescription());
    }
    
    /**
     * Get a tool with a unique urlOrCmd
     * @param urlOrCmd
     * @return null if tool doesn't exist or urlOrCmd is empty.
     */
    public GUIExternalTool getTool(String urlOrCmd) {
        String method = "getTool";
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(className, method, urlOrCmd);
        
        // Same empty-path check as addTool, but here the rejected call returns null.
        if (urlOrCmd == null || urlOrCmd.length() == 0) {
            if ( TraceLogger.enableTrace ) {
                TraceLogger.traceMessage(
                        1, className, method,
                        "Error: empty or null urlOrCmd");
                TraceLogger.exit(className, method, false);
            }
            return null;
        }
        
        DBConnection mConn = ServiceUtils.getConnection();
        boolean success = false;
        if (mConn == null) {
            if ( TraceLogger.enableTrace )
                TraceLogger.traceMessage(
                        1, className, method,
                        "ServiceUtils.getConnection returned null");
            throw new RuntimeException("ServiceUtils.getConnection returned null");
        }
        ExternalTool tool = null;
        try {
            Hashtable ht = new Hashtable();
            ht.put(ExternalTool.getColumnInfo("URL_OR_PATH"), urlOrCmd);
            // A null result from retrieve means no row has this path, and it becomes the null
            // return value below.
            tool = ExternalTool.retrieve(mConn, ht);
            
        } catch (SQLException pEx) {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception(className, method, pEx);
            throw new RuntimeException(pEx.getMessage());
        } finally {
            try {
                mConn.close();
            } catch (SQLException pEx) {
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception(className, method, pEx);
                throw new RuntimeException(pEx.getMessage());
            }
        }
        
        GUIExternalTool retTool = null;
        // The database object is copied into a GUIExternalTool after the connection has already
        // been closed; only id, path, display name and description are carried over.
        if (tool != null)
            retTool = new GUIExternalTool(tool.getToolId(), tool.getUrlOrPath(), tool.getDisplayName(), tool.getDescription());
        
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(className, method, retTool);

        return retTool;
    }
    
    /**
     * Delete a tool from the database
     * @param tool
     * @return the number of records deleted from database
     */
    public int removeTool(GUIExternalTool tool) {
        String methodName = "removeTool";
        int numDel = 0;
        
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(className, methodName, "tool: " + tool.getUrlOrPath());

        // Get the connection
        DBConnection mConn = ServiceUtils.getConnection();
        // If cannot get the connection
        if (mConn == null) {
            // Trace
            if ( TraceLogger.enableTrace )
                TraceLogger.traceMessage(
                        1, className, methodName,
                        "ServiceUtils.getConnection returned null");
            throw new RuntimeException("ServiceUtils.getConnection returned null");
        }
        try {
            ExternalTool dbTool = new ExternalTool();
            Hashtable ht = new Hashtable();
            // Rows are matched on the tool's path rather than its id, and the count returned is
            // whatever delete reports for that match.
            ht.put(ExternalTool.getColumnInfo("URL_OR_PATH"), tool.getUrlOrPath());
            // A null tool fails before this point, because its path is already read for the entry
            // trace.
            numDel = dbTool.delete(mConn, ht);
            
        } catch (SQLException pEx) {
            // a database failure is reported as zero records deleted
        } finally {
            try {
                mConn.close();
            }
            catch (SQLException pEx) {
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception(className, methodName, pEx);
                
                throw new RuntimeException(pEx.getMessage());
            }
        }
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(className, methodName, "numDel: " + numDel);
        
        // Zero means either that no row matched or that the delete failed; the remove handler
        // treats both as a failure.
        return numDel;
    }
    
    /**
     * Modify a tool in the database.
     * If another tool with the same urlOrCmd already exists, nothing is modified.
     * @param tool
     * @return the number of rows modified
     */
    public int modifyTool(GUIExternalTool tool) {
        String methodName = "modifyTool";
        int numMod = 0;
        
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(className, methodName, "tool: " + tool.getUrlOrPath());

        // Get the connection
        DBConnection mConn = ServiceUtils.getConnection();
        // If cannot get the connection
        if (mConn == null) {
            // Trace
            if ( TraceLogger.enableTrace )
                TraceLogger.traceMessage(
                        1, className, methodName,
                        "ServiceUtils.getConnection returned null");
            throw new RuntimeException("ServiceUtils.getConnection returned null");
        }
        try {
            Hashtable ht = new Hashtable();
            ht.put(ExternalTool.getColumnInfo("URL_OR_PATH"), tool.getUrlOrPath());
            // The lookup uses the tool's new path; a row found with that path counts as a
            // duplicate only when it belongs to a different tool id.
            ExternalTool dup = ExternalTool.retrieve(mConn, ht);
            
            // Example: changing tool 7 to a path already held by tool 9 finds a row with id 9, so
            // nothing is updated and 0 is returned; keeping tool 7's own path finds id 7, and the
            // update runs.
            if (dup == null || dup.getToolId() == tool.getToolId()) {
                ExternalTool dbTool = new ExternalTool();
                Hashtable ht1 = new Hashtable();
                // All three editable columns are written every time, and the row is chosen by the
                // id given to updateTool, so the id itself never changes.
                ht1.put(ExternalTool.getColumnInfo("URL_OR_PATH"), tool.getUrlOrPath());
                ht1.put(ExternalTool.getColumnInfo("DISPLAY_NAME"), tool.getDisplayName());
                ht1.put(ExternalTool.getColumnInfo("DESCRIPTION"), tool.getDescription());
                numMod = dbTool.updateTool(mConn, ht1, tool.getToolId());
            } else {
                // This message is written without checking TraceLogger.enableTrace, unlike the
                // other trace calls.
                TraceLogger.traceMessage(
                        1, className, methodName,
                        "Tool with same urlOrCmd already exists in DB");
            }
            
        } catch (SQLException pEx) {
            // a database failure is reported as zero rows modified
        } finally {
            try {
                mConn.close();
            }
            catch (SQLException pEx) {
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception(className, methodName, pEx);
                
                throw new RuntimeException(pEx.getMessage());
            }
        }
        // Trace
        if ( TraceLogger.enableTrace )
            TraceLogger.exit(className, methodName, "numMod: " + numMod);
        
        // Zero covers a path held by another tool, no row with that id, or a failed statement.
        return numMod;
    }

    /**
     * singleton getInstance
     * @return the singleton instance
     */
    public static ExternalToolsDBHelper getInstance() {
        // The instance is created on the first call, and the same object is returned on every
        // later call.
        if (inst == null)
            inst = new ExternalToolsDBHelper();
        return inst;
    }
    
    /**
     * Private constructor for singleton pattern
     */
    private ExternalToolsDBHelper() {
    }
}
