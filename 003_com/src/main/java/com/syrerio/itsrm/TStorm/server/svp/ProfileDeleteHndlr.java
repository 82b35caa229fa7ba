/*
 * Deletes a statistics profile named in a NameList request, and refuses when quota definitions
 * still depend on it. handle locks the profile row and lists the dependent quotas. If any exist,
 * it throws a GeneralException whose text is built by dependentQuotasExist, and the catch turns
 * that into a response error. Otherwise it takes the global delete lock, removes the profile's
 * t_res_attribute rows and the profile itself, commits, and releases the locks and the connection
 * in finally. When the resulting status is 4 or less, the handler starts itself on a TSThread, and
 * run removes the profile's statistics rows in the background using the profileID field that
 * handle set.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;

public class ProfileDeleteHndlr implements RequestHandler, ThrowAway, Runnable {

	/**
	 * Message IDs for the two quota-target labels; dependentQuotasExist picks index 1 when nlID3
	 * is 0 and index 0 otherwise.
	 */
	private static final String[] ugLabelIDs  =  { "STS0089I", "STS0090I" };

	/**
	 * Message IDs for the three level labels, indexed as dependentQuotasExist maps nlID2: 13 to 0,
	 * 1 to 1 and 3 to 2.
	 */
	private static final String[] levelLabelIDs  =  { "STS0111L", "STS0112L", "STS0113L" };

	/**
	 * Looks up message labelIDs[i] only the first time and caches it in labels[i]. The caches are
	 * arrays the caller allocates, so a lookup is reused only within one dependentQuotasExist
	 * call. i must be a valid index of both arrays.
	 */
	private static String label(int i, String[] labels, String[] labelIDs) {	
		if (TraceLogger.enableTrace)		
			TraceLogger.entry(ProfileDeleteHndlr.class.getName(), "label", "index, labels, labelIDs");
	
		if (labels[i] == null) labels[i] = MessageLog.getMessageNoID(labelIDs[i]);
	
		if (TraceLogger.enableTrace)		
			TraceLogger.exit(ProfileDeleteHndlr.class.getName(), "label", labels[i]);
		return labels[i];
	}

	/**
	 * Appends one indented line per quota in the linked list, giving the name followed by two
	 * labels in parentheses; a null list appends nothing. For example, a quota Q1 with nlID3 0 and
	 * nlID2 3 adds Q1, then "(", the STS0090I label, ", ", the STS0113L label and ")". An unmapped
	 * nlID2, say 7, prints "? 7" in place of a level label.
	 */
	public static void dependentQuotasExist(NameList quotas, StringBuffer strbuf) { 
		
		if (TraceLogger.enableTrace)		
			TraceLogger.entry(ProfileDeleteHndlr.class.getName(), "dependentQuotasExist", "quotas, buf");
	
		String[] ugLabels    =  new String[2];
		String[] levelLabels =  new String[3];

		while (quotas != null) {
			strbuf.append('\n');
			strbuf.append("                                     "); strbuf.append("  ");
			strbuf.append(quotas.nlName);
			strbuf.append(" (");
		    int i;
		    if (quotas.nlID3 == 0) i = 1; else i = 0;
			strbuf.append(label(i, ugLabels, ugLabelIDs));
			strbuf.append(", ");
			                      
			switch (quotas.nlID2) {
			case 1 : i = 1; break;
			case 3 : i = 2; break;
			case 13: i = 0; break;
			default: i = -1;
			}
					                              		
			if (i >= 0) strbuf.append(label(i, levelLabels, levelLabelIDs));
			else {strbuf.append("? "); strbuf.append(Integer.toString(quotas.nlID2));}
					                              		
			strbuf.append(')');					                              		
			quotas = quotas.nlNext;
		}

		if (TraceLogger.enableTrace)		
			TraceLogger.exit(ProfileDeleteHndlr.class.getName(), "dependentQuotasExist");
		return;
	}

	/**
	 * Set by handle from the request and read by run on the background thread, which receives this
	 * same handler instance.
	 */
	public int profileID;


	/*
	 * Delete all statistics associated with this definition.  This method is called from within a
	 * separate thread.
	 */
	public void run() {
		 
		if (TraceLogger.enableTrace)		
			TraceLogger.entry(ProfileDeleteHndlr.class.getName(), "run", "");
	
		String where = " WHERE statistic_id = " + Integer.toString(this.profileID);
        Connection conn1 = Server.getConnection();

        RepositoryAccess accessor = new RepositoryAccess(conn1);


        try {
			// Clears rows matching the profile ID from the first 13 tables in
			// TResFS.dependentTables, then from the spoor table. A GeneralException ends the
			// sequence at the failing table: later tables are not cleared, and the message goes to
			// the thread's log.
			for (int i = 0; i < 13; i++) {
				accessor.delete(TResFS.dependentTables[i], where);
			}
			
			// Delete the scheduling spoor
			accessor.delete("t_stat_scan_spoor", where);
        }
        catch (GeneralException e) {
    		if (TraceLogger.enableTrace)		
    			TraceLogger.exception(ProfileDeleteHndlr.class.getName(), "run", e);
            PrintWriter printer = MessageLog.getThreadLog();
            printer.println(e.getMessage());
        }
        finally {
            Server.returnConnection(conn1);
        }

		if (TraceLogger.enableTrace)		
			TraceLogger.exit(ProfileDeleteHndlr.class.getName(), "run");
		return;
	}

    public Response handle(Request request, Transceiver transceiver) {

		if (TraceLogger.enableTrace)		
			TraceLogger.entry(ProfileDeleteHndlr.class.getName(), "handle", "request, transceiver");

        // Verify the type of request data is as expected.  If activated, log
        // the appropriate audit message.                             
        Response response = Response.getResponse((short) 0, null);
        if (!RequestChecker.isDesiredType(NameList.class, request, response)) {            	
    		if (TraceLogger.enableTrace)		
                TraceLogger.exit(ProfileDeleteHndlr.class.getName(), "handle", response);
            return response;
        }
        if (TraceLogger.enableAudit)
            TraceLogger.entry(ProfileDeleteHndlr.class.getName(), "handle", request.userName);
        NameList nameList = (NameList)request.requestData;

		this.profileID = nameList.nlID;

		// Get the quotas that depend on the profile
		GuiListReq req = new GuiListReq();
		req.groupID = this.profileID;
		req.qualifier = -1;
		NameList quotas = null;
		boolean lockedGlobal = false;
		String profileRowName = Integer.toString(this.profileID);
		// Taken before the connection is opened and before the try, so finally always unlocks it;
		// the key is the profile ID as text.
		LockManager.lock((short) 0, "PROFILE", profileRowName, (byte) 1, true);
        Connection conn1 = Server.getConnection();
        TQuotaDefinition accessor1 = new TQuotaDefinition(conn1);
		
        try {
			// A null result means no quota uses this profile, which lets the delete go on.
			quotas = accessor1.selectNames(req);
			accessor1 = null;

			// Throw exception if any of quotas exist
			if (quotas != null) {
				StringBuffer strbuf = new StringBuffer(200);
				Object[] args = new Object[1];
				args[0] = nameList.nlName;
				strbuf.append(MessageLog.getMessage("STS0110E", args));
				ProfileDeleteHndlr.dependentQuotasExist(quotas, strbuf);
	    		if (TraceLogger.enableTrace)		
				TraceLogger.exit(ProfileDeleteHndlr.class.getName(), "handle");
				// Caught by the catch below, which puts this message into the response;
				// lockedGlobal is still false here, so finally releases only the profile lock.
				throw new GeneralException(strbuf.toString());
			}

        	// Take the global delete lock
			LockManager.lock((short) 0, "GLOBAL", "DELETE", 
	                (byte) 2, true);
			// Set only after the global lock is held, so finally never unlocks a lock that was not
			// taken.
			lockedGlobal = true;

			// Delete profile attribute relationships for this profile
			RepositoryAccess additionalAccess = new RepositoryAccess(conn1);
			String where = " WHERE resource_id = " + Integer.toString(this.profileID);
			additionalAccess.delete ("t_res_attribute", where, false);
			additionalAccess = null;

			// Delete the profile
			TStatDef accessor2 = new TStatDef(conn1);
        	accessor2.deleteByID(this.profileID, false);
           	// The attribute delete and the profile delete share conn1 and are both followed by
           	// this commit.
           	accessor2.commit();
        } 
        catch (GeneralException e) {
    		if (TraceLogger.enableTrace)		
                TraceLogger.exception(ProfileDeleteHndlr.class.getName(), "handle", e);
            // The recorded error sets the response status, and that status decides below whether
            // the background statistics deletion starts.
            Server.setResponseError(response, e);
        }
        finally {
            Server.returnConnection(conn1);
			LockManager.unLock((short) 0, "PROFILE", 
	                profileRowName);
			if (lockedGlobal)
				LockManager.unLock((short) 0, "GLOBAL",
	                "DELETE");
        }

        // Delete the statistics associated with this definition in a separate thread.
        if (response.status <= 4)
           new TSThread(Thread.currentThread().getThreadGroup(), this).start();

		// The statistics thread may still be running when this response is returned.
		if (TraceLogger.enableTrace)		
			TraceLogger.exit(ProfileDeleteHndlr.class.getName(), "handle", response);
		return response;
	}
}
