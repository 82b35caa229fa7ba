package com.ibm.srm.reportdata.api.rest;

import com.ibm.srm.reportdata.api.ReportDataException;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.reporting.DownloadReport;

/**
 * Client of the web server's report service: asks it to process (create and send) a report
 * whose type the web server handles, logged in as the given user.
 */
public class ReportDataClient {

	private final DownloadReport connection;

	private ReportDataClient(String host, int port, String user, String password) {
		connection = new DownloadReport(host, port, user, password);
	}

	public static ReportDataClient getInstance(String host, int port, String user, String password) {
		return new ReportDataClient(host, port, user, password);
	}

	/**
	 * Has the web server process the report; fails when the server cannot be reached or answers
	 * with its login page (the credentials were refused).
	 */
	public void processReport(String reportId) throws ReportDataException {
		String answer;
		try {
			answer = connection.download("/TPC/report/" + reportId + "/process");
		} catch (TPCException e) {
			// The server's message id is kept, so the caller can show the same message.
			throw new ReportDataException(e.getMessage(), e.getTPCMessage().getMsgId(), e);
		}
		// A refused login still answers with content, the login form; its j_password field marks
		// it, as does no answer at all.
		if (answer == null || answer.contains("name=\"j_password\"")) {
			throw new ReportDataException("The web server refused the login.", "GEN7113E", null);
		}
	}
}
