/*
 * Stores report parts as serialized files in the server temp directory and serves them back to
 * clients. savePartition writes each part to a temporary file, renames it to the name built by
 * makeFileName from the report token and part number, then advances the part number. handle either
 * deletes the files of the tokens it is given, or waits for the requested part's file to appear
 * and reads it through getPartition. Saving part zero of a new multi-part report also purges
 * cached files older than the configured keep time.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.BatchReporting.BRReportHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * This class is used to manage partitioned reports (file cache)
 */
public class PartitionHndlr implements RequestHandler, ThreadSafe {
	/**
	 * Final names take the form TEMP_DIR + "REPORT_" + token + "_" + part number, with an optional
	 * 'b', then ".PRT".
	 */
	private static final String FILE_PREFIX = "REPORT_";
	private static final String FILE_SUFFIX = ".PRT";
	/**
	 * Part n is expected to be ready PART_WAIT_TIME * n seconds after the report token's
	 * timestamp; handle uses this to size its wait.
	 */
	private static final int PART_WAIT_TIME = 300; // seconds which each part has to wait
	private static final int SLEEP_TIME = 10;      // retry sleep time in seconds
	private static final int MAX_RETRY_COUNT = 30;

	public PartitionHndlr() {
	}

	/**
	 * A long[] request deletes cached parts and returns a null response; a PartitionedReport
	 * request returns the stored part, or a status-12 response with an error message.
	 */
	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "handle", new String[] { "request", "comm" },
			        new Object[] { request, comm });

		// if request contains an array of part ids, they must be deleted
		if (request.requestData instanceof long[]) {
			deletePartitions((long[]) request.requestData);
			// Deletion sends no reply data, so the null response is returned on purpose.
			Response traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "handle", traceResult);
			return traceResult;
		}

		// if request contains something else than a partition request must indicate error
		Response response = Response.getResponse((short) 12, null);

		// Any other request type gets back the status-12 response, with whatever the type check
		// put into it.
		if (!RequestChecker.isDesiredType(PartitionedReport.class, request, response)) {
			Response traceResult = response;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "handle", traceResult);
			return traceResult;
		}

		// create file name and check if it exists
		PartitionedReport partition = (PartitionedReport) request.requestData;
		// Name of the part the client asked for; the file may not exist yet if the report is still
		// being produced.
		String fileName = makeFileName(partition, false);

		// check status for current part and part 0 of possible batch
		short part_no = partition.prPartition;
		// The part number is set to 0 just long enough to build the batch part-zero name, then put
		// back. Without that restore, the wait and the read would use part 0. Example: token 1000,
		// part 3 gives REPORT_1000_3.PRT and REPORT_1000_0b.PRT.
		partition.prPartition = 0;
		String filePart0BatchName = makeFileName(partition, true);
		partition.prPartition = part_no;

		// get time since report start in seconds
		int timeSinceCreate = (int) ((System.currentTimeMillis() - partition.prID) / 1000);

		// get expected completion time for current part
		int timeToWait = PART_WAIT_TIME * partition.prPartition;
		// compute number of retries before returning
		int retryCount = (timeToWait - timeSinceCreate)/SLEEP_TIME;
		if (retryCount > 30)
			retryCount = 30;

		File file = new File(fileName);
		File filePart0Batch = new File(filePart0BatchName);
		// batch reports use their own retry count
		boolean is_batch = filePart0Batch.exists();
		// When the batch part-zero marker file exists, the configured batch retry count replaces
		// the computed one, including the cap of 30.
		if (is_batch)
			retryCount = AgentSvp.batchPartitionWaitRetryCount;
		int i = 0;

		// wait for file to be created
		while (i < retryCount && !file.exists()) {
			try {
				Thread.sleep(1000L * SLEEP_TIME);
				i++;
			} catch (InterruptedException e) {
				// An interrupted wait returns the response still holding status 12, with a wait
				// error message.
				if (TraceLogger.enableTrace)
					TraceLogger.exception(PartitionHndlr.class.getName(), "handle", e);

				response.errorMessage = MessageLog.getMessage("GEN0159E");
				Response traceResult = response;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(PartitionHndlr.class.getName(), "handle", traceResult);
				return traceResult;
			}
		}

		Response traceResult = getPartition(fileName, partition, response);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "handle", traceResult);
		return traceResult;
	}

	/**
	 * Fills the response passed in. Its status stays as the caller set it (12 in both callers)
	 * unless an object is read; in that case status becomes 0, or 12 again if the stored report
	 * records a failure.
	 */
	private static Response getPartition(String fileName, PartitionedReport partition, Response response) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "getPartition", new String[] { "fileName", "partition",
			        "response" }, new Object[] { fileName, partition, response });

		// get input streams
		InputStream fileStream = null;
		try {
			// A missing file ends the method with only an error message set.
			fileStream = new FileInputStream(fileName);
		} catch (FileNotFoundException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			response.errorMessage = MessageLog.getMessageWithException("GEN0160E", e);
			Response traceResult = response;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "getPartition", traceResult);
			return traceResult;
		}

		ObjectInputStream objectStream = null;
		try {
			// If the stream header cannot be read, objectStream stays null and the raw file stream
			// is closed below.
			objectStream = new ObjectInputStream(fileStream);
		} catch (ObjectStreamException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			response.errorMessage = MessageLog.getMessageWithException("GEN0155E", e, fileName);
		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			response.errorMessage = MessageLog.getMessageWithException("GEN0154E", e, fileName);
		}

		if (objectStream == null) {
			closeInputStream(fileStream);
			Response traceResult = response;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "getPartition", traceResult);
			return traceResult;
		}

		// now get the object
		try {
			// Throws ClassCastException if the stored object is not Serializable; that case is
			// reported as GEN0158E.
			Serializable responseData = (Serializable) objectStream.readObject();
			response.responseData = responseData;
			response.status = 0;
			
			// a PerfReport with status 12 means the report failed
			if (responseData != null && responseData instanceof PartitionedReport) {
				PartitionedReport part = (PartitionedReport) responseData;
				// A stored part whose PerfReport has status 12 marks a failed report. The client
				// gets status 12 plus the report's own message, or a default message if it has
				// none.
				if (part.prData instanceof PerfReport && ((PerfReport) part.prData).status == 12) { 
					response.status = 12;					
					if (((PerfReport) part.prData).message != null)
						response.errorMessage = ((PerfReport) part.prData).message.getMessage();
					else 
						response.errorMessage = MessageLog.getMessage("GEN7022E");
				} 
			}
		} catch (ClassNotFoundException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			Object[] args = new Object[] { e.getMessage(), fileName };
			response.errorMessage = MessageLog.getMessage("GEN0157E", args);
		} catch (ObjectStreamException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			response.errorMessage = MessageLog.getMessageWithException("GEN0155E", e, fileName);
		} catch (EOFException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			response.errorMessage = MessageLog.getMessageWithException("GEN0156E", e, fileName);
		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			response.errorMessage = MessageLog.getMessageWithException("GEN0154E", e, fileName);
		} catch (ClassCastException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "getPartition", e);

			response.errorMessage = MessageLog.getMessageWithException("GEN0158E", e, fileName,
			        "PartitionedReport");
		}

		// Closing the ObjectInputStream also closes the underlying file stream.
		closeInputStream(objectStream);
		Response traceResult = response;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "getPartition", traceResult);
		return traceResult;
	}

	/**
	 * Close errors are only traced, never passed on; the stream must not be null.
	 */
	private static void closeInputStream(InputStream is) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "closeInputStream", "is");

		try {
			is.close();
		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "closeInputStream", e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "closeInputStream");
	}

	/**
	 * Builds the path with no separator added after TEMP_DIR. Example: token 1700, part 0, batch
	 * true gives TEMP_DIR + "REPORT_1700_0b.PRT". The 'b' is added only for part 0.
	 */
	public static String makeFileName(PartitionedReport partition, boolean batch) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "makeFileName", new String[] { "partition" },
			        new Object[] { partition, new Boolean(batch) });

		StringBuffer buffer = new StringBuffer(64);
		buffer.append(Server.TEMP_DIR);
		buffer.append(FILE_PREFIX);
		buffer.append(partition.prID);
		buffer.append('_');
		buffer.append(partition.prPartition);
		
		if (batch && partition.prPartition == 0)
			buffer.append('b');
		
		buffer.append(FILE_SUFFIX);
		
		String traceResult = buffer.toString();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "makeFileName", traceResult);
		return traceResult;
	}

	/**
	 * Read only the first partition
	 */
	public static PartitionedReport getPartitionZero(long partitionToken) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "getPartitionZero",
			        new String[] { "partitionToken" }, new Object[] { new Long(partitionToken) });

		// A new object holding only the token is used as the lookup key. It is read once with the
		// non-batch name and without waiting.
		PartitionedReport partition = new PartitionedReport();
		partition.prID = partitionToken;
		Response response = Response.getResponse((short) 12, null);
		getPartition(makeFileName(partition, false), partition, response);
		// Returns null on any read failure, including a stored report that records a failure.
		PartitionedReport traceResult = response.status == 0 ? (PartitionedReport) response.responseData : null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "getPartitionZero", traceResult);
		return traceResult;
	}

	/**
	 * Save graph report
	 */
	public static void savePartition(PartitionedReport partition, StormReportHndlr grh) throws GeneralException {
		// Callers pass the same partition object for each part. This method sets its token on part
		// zero, writes it, and increments its part number for the next call.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "savePartition", new String[] { "partition",
			        "grh" }, new Object[] { partition, grh });

		// Report part zero must be sent to client
		// Also clean up cache of unfinished reports
		if (partition.prPartition == 0) {
			// Batch handlers always get a fresh token and are sent part zero even when it is also
			// the last part. The file is then still cached.
			if (grh instanceof BRReportHndlr) {
				// Batch reports always create their own token.
				partition.prID = Server.getUniqueTimestamp();
				// transmitReportData is called even if the last part is received.
				grh.transmitReportData(partition);

			} else {
				// Other handlers keep the existing token for a single-part report, send it to the
				// client, and return without caching it.
				if (!partition.prLastPart)
					partition.prID = Server.getUniqueTimestamp();
				 // send data to client
				grh.transmitReportData(partition);

				if (partition.prLastPart) {
					if (TraceLogger.enableTrace)
						TraceLogger.exit(PartitionHndlr.class.getName(), "savePartition");
					return;
				} // one part only
			}

			// The new token is a timestamp, so it serves as "now" when deciding which cached files
			// have expired.
			ageFiles(partition.prID);
		}

		// create temporary file
		File file = null;

		try {
			// Writing goes to a unique temporary name first. The final name that handle polls for
			// only appears after the data is fully written and closed.
			file = File.createTempFile("TMP", FILE_SUFFIX, new File(Server.TEMP_DIR));
		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "savePartition", e);

			MessageLog.logException("GEN0036E", e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "savePartition");
			throw new GeneralException();
		}

		// Short file name, used only in log messages.
		String fileName = file.getName();

		// create output streams
		OutputStream fileStream = null;
		// Set only after writeObject succeeds. A later close failure clears it, so a part that
		// failed to flush is discarded.
		boolean written = false;

		try {
			fileStream = new FileOutputStream(file);
		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "savePartition", e);

			MessageLog.logException("GEN0036E", e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "savePartition");
			throw new GeneralException();
		}

		ObjectOutputStream objectStream = null;

		// now write the object to disk
		try {
			objectStream = new ObjectOutputStream(fileStream);
			objectStream.writeObject(partition);
			written = true;
		} catch (ObjectStreamException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "savePartition", e);

			MessageLog.logException("GEN0153E", e, fileName);
		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PartitionHndlr.class.getName(), "savePartition", e);

			MessageLog.logException("GEN0152E", e, fileName);
		}

		// Closing the ObjectOutputStream also closes the file stream. The file stream is closed on
		// its own only when the object stream could not be created.
		if (objectStream != null) {
			try {
				objectStream.close();
			} catch (IOException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(PartitionHndlr.class.getName(), "savePartition", e);

				if (written) {
					MessageLog.logException("GEN0152E", e, fileName);
					written = false;
				}
			}
		} else {
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					/* Ignore the problem, but print trace info to aid in future
					 * problem determination.
					 */
					if (TraceLogger.enableTrace)
						TraceLogger.exception(PartitionHndlr.class.getName(), "savePartition", e);
				}
			}
		}

		// now rename file to reflect position
		if (written) {
			// The batch 'b' marker depends on the handler being a BatchReportHndlr, and
			// makeFileName adds it only for part 0.
			boolean is_batch = (grh instanceof BatchReportHndlr);
			written = file.renameTo(new File(makeFileName(partition, is_batch)));
			if (grh instanceof BRReportHndlr) {
				BRReportHndlr grh1 = (BRReportHndlr) grh;
				// Batch report handlers also record each final file name they produced.
				grh1.addToFileNameList(makeFileName(partition, is_batch));
			}

			// increment position
			partition.prPartition++;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "savePartition");
			return;

		} else {
			// On failure the temporary file is removed and GeneralException is thrown, so no
			// partial part remains under a final name.
			file.delete();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(PartitionHndlr.class.getName(), "savePartition");
			throw new GeneralException();
		}
	}

	private void deletePartitions(long[] idArray) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "deletePartitions", new String[] { "idArray" },
			        new Object[] { idArray });

		// Deletes every cached file whose name carries one of the given tokens right after the
		// prefix.
		remove(new DeletePartitionFilter(idArray));
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "deletePartitions");
	}

	private static void ageFiles(long timestamp) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "ageFiles", new String[] { "timestamp" },
			        new Object[] { new Long(timestamp) });

		// Cutoff is the timestamp minus keepCachedReport minutes. Example: with 60 minutes, it is
		// 3,600,000 ms before the token.
		remove(new AgeFilesFilter(timestamp - (AgentSvp.keepCachedReport * 60 * 1000)));
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "ageFiles");
	}

	/**
	 * Remove files according to specified filter.
	 */
	private static void remove(FilenameFilter filter) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PartitionHndlr.class.getName(), "remove", new String[] { "filter" },
			        new Object[] { filter });

		// listFiles returns null if the directory cannot be listed, in which case nothing is
		// deleted.
		File[] removeList = new File(Server.TEMP_DIR).listFiles(filter);
		if (removeList != null) {
			for (int i = 0; i < removeList.length; i++) {
				removeList[i].delete();
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PartitionHndlr.class.getName(), "remove");
	}

	/**
	 * Accepts cached report files last modified before the cutoff. The age comes from the file's
	 * modification time, not from the token in its name.
	 */
	private static class AgeFilesFilter implements FilenameFilter {
		String deletePrefix = null;

		AgeFilesFilter(long deleteTime) {
			this.deletePrefix = FILE_PREFIX + deleteTime;
		}

		public boolean accept(File dir, String fileName) {
			if (TraceLogger.enableTrace)
				TraceLogger.entry(AgeFilesFilter.class.getName(), "accept", new String[] { "dir", "fileName" },
				        new Object[] { dir, fileName });

			boolean traceResult = false;
			try {
				// analyze file name
				File file = new File(dir.toString() + File.separator + fileName);
				long lastModifiedLong = file.lastModified();
				// Any name containing 'b' gets 48 hours (172,800,000 ms) added to its modification
				// time, so batch part-zero files outlive the others by two days.
				if (fileName.indexOf('b')>= 0 ){//batch file adjust timestamp
					long twoDays = (48 * 60 * 60 * 1000L); 
					lastModifiedLong = lastModifiedLong + twoDays;
				}
				String lastModifiedString = ((new Long(lastModifiedLong)).toString());
				// The times are compared as prefixed strings. This orders them like numbers only
				// when both values have the same number of digits.
				traceResult = fileName.startsWith(FILE_PREFIX) && fileName.endsWith(FILE_SUFFIX) &&
				        ((FILE_PREFIX + lastModifiedString).compareTo(deletePrefix) < 0);
			} catch (Exception e) {
				// Simply ignore any file which does not conform to expected naming convention
				TraceLogger.exception(AgeFilesFilter.class.getName(), "accept", e);
			}

			if (TraceLogger.enableTrace)
				TraceLogger.exit(AgeFilesFilter.class.getName(), "accept", traceResult);
			return traceResult;
		}
	}

	private static class DeletePartitionFilter implements FilenameFilter {
		String[] partitionIDs;

		DeletePartitionFilter(long[] idArray) {
			if (TraceLogger.enableTrace)
				TraceLogger.entry(DeletePartitionFilter.class.getName(), "DeletePartitionFilter",
				        new String[] { "idArray" }, new Object[] { idArray });

			// Each token is converted to a decimal string once, so accept does no conversion per
			// file.
			partitionIDs = new String[idArray.length];
			for (int i = 0; i < idArray.length; i++) {
				partitionIDs[i] = Long.toString(idArray[i]);
			}

			if (TraceLogger.enableTrace)
				TraceLogger.exit(DeletePartitionFilter.class.getName(), "DeletePartitionFilter");
		}

		public boolean accept(File dir, String fileName) {
			if (TraceLogger.enableTrace)
				TraceLogger.entry(DeletePartitionFilter.class.getName(), "accept", new String[] { "dir",
				        "fileName" }, new Object[] { dir, fileName });

			// Files outside the REPORT_*.PRT naming pattern are never selected.
			if (!fileName.startsWith(FILE_PREFIX) || !fileName.endsWith(FILE_SUFFIX)) {
				boolean traceResult = false;

				if (TraceLogger.enableTrace)
					TraceLogger.exit(DeletePartitionFilter.class.getName(), "accept", traceResult);
				return traceResult;
			}

			for (int i = 0; i < partitionIDs.length; i++) {
				// See whether this matches
				if (fileName.regionMatches(FILE_PREFIX.length(), partitionIDs[i], 0, partitionIDs[i].length())) {
					boolean traceResult = true;

					if (TraceLogger.enableTrace)
						TraceLogger.exit(DeletePartitionFilter.class.getName(), "accept", traceResult);
					return traceResult;
				}
			}

			boolean traceResult = false;

			if (TraceLogger.enableTrace)
				TraceLogger.exit(DeletePartitionFilter.class.getName(), "accept", traceResult);
			return traceResult;
		}
	}
}
