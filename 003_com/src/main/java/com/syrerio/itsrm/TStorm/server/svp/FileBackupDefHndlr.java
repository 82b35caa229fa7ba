/*
 * Answers a backup-definition request for one computer and schedule by reading the files to back
 * up, grouping their names by filesystem, looking up each filesystem record and attaching both to
 * the schedule's backup action. handle checks the request type, takes a pooled connection into the
 * dbc field and hands the result back in the response field. getBackupDefinition reads both
 * fields, so it must run only after handle has set them. A null definition becomes an error
 * response, and the connection is returned in a finally block.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.repository.TBackupAction;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TStatFile;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;
import java.util.ArrayList;

public class FileBackupDefHndlr implements RequestHandler, ThrowAway {

    public static final String COPYRIGHT=
	  "Licensed Materials - Property of Example Vendor\n"
			   +"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
			   +"(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n"
			   +"US Government Users Restricted Rights - Use, duplication \n"
			   +"or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private Connection dbc;
    private Response response;

    @Override
	public Response handle(Request request, Transceiver transceiver) {
	if (TraceLogger.enableTrace) {
	    TraceLogger.entry(FileBackupDefHndlr.class.getName(), "handle", new String[] { "request", "transceiver" }, new Object[] { request, transceiver });
	}

	// The response exists before any check so that the type check and later errors can write their
	// status into it.
	response = Response.getResponse((short) 0, null);

	if (!RequestChecker.isDesiredType(ScanDefReq.class, request, response)) {
	    Response traceResult = response;
	    if (TraceLogger.enableTrace) {
	        TraceLogger.exit(FileBackupDefHndlr.class.getName(), "handle", traceResult);
	    }
	    return traceResult;
	}

	// Stored in a field because getBackupDefinition and its accessors use this connection.
	dbc = Server.getConnection();
	if (dbc==null) {
	    Server.setResponseError(response, "GEN0050E");
	    Response traceResult = response;
	    if (TraceLogger.enableTrace) {
	        TraceLogger.exit(FileBackupDefHndlr.class.getName(), "handle", traceResult);
	    }
	    return traceResult;
	}

	ScanDefReq requestData = (ScanDefReq) request.requestData;
	int scheduleID = requestData.scheduleID;
	int computerID = requestData.computerID.computerID;

	try {
	    response.responseData = getBackupDefinition(computerID, scheduleID);
	    // A null result means no file rows, no filesystem record for any of them, or no backup
	    // action for the schedule, and is reported with the schedule ID.
	    if (response.responseData==null)
		Server.setResponseError(response, "STS0200E", new Object[] { String.valueOf(scheduleID) });
	} catch (GeneralException e) {
	    if (TraceLogger.enableTrace) {
	        TraceLogger.exception(FileBackupDefHndlr.class.getName(), "handle", e);
	    }
	    Server.setResponseError(response, e);
	} finally {
	    // Runs whether the lookup succeeded or threw, so the pooled connection goes back in both
	    // cases.
	    Server.returnConnection(dbc);
	}

	Response traceResult = response;
	if (TraceLogger.enableTrace) {
		TraceLogger.exit(FileBackupDefHndlr.class.getName(), "handle", traceResult);
	}
	return traceResult;
    }

    private BackupAction getBackupDefinition(int computerID, int scheduleID) throws GeneralException {
	if (TraceLogger.enableTrace) {
		TraceLogger.entry(FileBackupDefHndlr.class.getName(), "getBackupDefinition", new String[] { "computerID", "scheduleID" }, new Object[] { new Integer(computerID), new Integer(scheduleID) });
	}
    // retrieve all satisfactory objects

	BackupAction backupDef = null;

	// collects the file names of the filesystem currently being read
	ArrayList fileList = new ArrayList();

	// one String[] of file names per filesystem, in read order
	ArrayList filesByFs = new ArrayList();

	// IDs of the filesystems, in read order
	ArrayList fsIDList = new ArrayList();

	// retrieve the backup objects and place them in a list of strings for each fs
	TStatFile fileAccessor = new TStatFile(dbc);
	fileAccessor.prepGetFilesForBackup(computerID, scheduleID);

	// one SFile is reused for every row
	SFile file = new SFile();
	// With -1 as the starting value, the first row always opens a new group, as long as no
	// filesystem has ID -1.
	int lastFsID = -1;

	// Grouping assumes that all rows for one filesystem arrive together. Rows split across a
	// different filesystem would add the same ID twice.
	while (fileAccessor.getFilesForBackup(file)) {
		// check to see if at new filesystem so need to flush previous one
		if(file.sfFilesystemID != lastFsID) {
			lastFsID = file.sfFilesystemID;
			MutableInteger fsID = new MutableInteger(lastFsID);
			fsIDList.add(fsID);
			// The previous group is flushed before the new row's name is added. On the first row
			// the list is empty, so nothing is added, and filesByFs index i stays matched to
			// fsIDList index i. For rows (7,a),(7,b),(9,c) this gives fsIDList [7,9] and, after
			// the final flush, filesByFs [[a,b],[c]].
			addToFilesByFs(fileList, filesByFs);
		}
   		fileList.add(file.faName);
	}

	// Flushes the last group, which no later ID change would trigger.
	addToFilesByFs(fileList, filesByFs);

    fileAccessor.closeSelect();

    // mark these for GC
	fileAccessor = null;	
	fileList = null;

    // retrieve filesystems from the filesystems table

	if (!fsIDList.isEmpty()) {

		ArrayList fsList = new ArrayList();
		Filesystem fsHead = null;
    	TResFS fsAccessor = new TResFS(dbc);
    	fsAccessor.prepSelectByID();

		int arraySize = fsIDList.size();
		int fsCount = 0;
		for (int i = 0; i < arraySize; ++i) {
			MutableInteger fsID = (MutableInteger) fsIDList.get(i);
			Filesystem fs = fsAccessor.getByID(fsID.value);
			// Null lookups are kept in fsList so its indexes still match filesByFs. Only found
			// filesystems are prepended to the fsNext chain, which ends up in reverse read order.
			fsList.add(fs);
			if (fs!=null) {
				fs.fsNext = fsHead;
				fsHead = fs;
				++fsCount;
			}
		}
		fsAccessor.closeSelect();

		fsIDList = null;

		// Receives the chain head, which is null if nothing was found, and the shared response.
		fsAccessor.getNasFilers(computerID,fsHead,response);
		fsAccessor = null;

		// The backup action is read only when at least one filesystem exists. Otherwise backupDef
		// stays null and handle reports an error.
		if(fsCount > 0) {
			// read in the backup action
			TBackupAction bkupAccessor = new TBackupAction(dbc);
			backupDef = bkupAccessor.getBackupAction(scheduleID);
		}

		if(backupDef!=null) {
			backupDef.baFile = new String[fsCount][];
			backupDef.baFilesystem = new Filesystem[fsCount];

			int j = 0;
			arraySize = fsList.size();
			// Compacts out missing filesystems, and j advances only on a hit. For fsList
			// [A,null,B], baFilesystem is [A,B] and baFile holds the name arrays at indexes 0 and
			// 2.
			for (int i = 0; i<arraySize; ++i) {
				Filesystem fs = (Filesystem) fsList.get(i);
				if (fs!=null) {
					backupDef.baFilesystem[j] = fs;
					backupDef.baFile[j] = (String[]) filesByFs.get(i);
					++j;
				}
			}
		}
	}

	BackupAction traceResult = backupDef;
	if (TraceLogger.enableTrace) {
		TraceLogger.exit(FileBackupDefHndlr.class.getName(), "getBackupDefinition", traceResult);
	}
	return traceResult;
    }

    // copy ArrayList to a String [] and put in filesByFs. Clear source ArrayList for next read.
    private void addToFilesByFs(ArrayList fileList, ArrayList filesByFs) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(FileBackupDefHndlr.class.getName(), "addToFilesByFs", new String[] { "fileList", "filesByFs" }, new Object[] { fileList, filesByFs });
		}
		if (!fileList.isEmpty()) {
			String[] fileArray = new String[fileList.size()];
			filesByFs.add(fileList.toArray(fileArray));
			fileList.clear();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(FileBackupDefHndlr.class.getName(), "addToFilesByFs");
		}
	}
}
