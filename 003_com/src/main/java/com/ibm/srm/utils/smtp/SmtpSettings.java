package com.ibm.srm.utils.smtp;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * The mail server settings of the product (the SMTP columns of T_CONFIG_SETTINGS, which the Data
 * server's alert settings maintain): server, port, reply-to and return address, default domain.
 */
public class SmtpSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private String server;
	private int port;
	private String replyTo;
	private String returnAddress;
	private String dfltDomain;

	/** The settings as stored in the repository; null if they cannot be read. */
	public SmtpSettings getSMTPSettings() throws SQLException {
		DBConnection dbc = ServiceUtils.getConnectionOrException();
		try (DBPreparedStatement ps = dbc.prepareStatement(
				"select smtp_server, smtp_port, smtp_reply_to, smtp_return, smtp_dflt_domain from t_config_settings");
				DBResultSet rs = ps.executeQuery()) {
			// Only the first row is read; with no row, the result is null.
			if (!rs.next()) {
				return null;
			}
			// A new object is filled and returned; this instance is left unchanged.
			SmtpSettings settings = new SmtpSettings();
			settings.server = rs.getString(1);
			settings.port = rs.getInt(2);
			settings.replyTo = rs.getString(3);
			settings.returnAddress = rs.getString(4);
			settings.dfltDomain = rs.getString(5);
			return settings;
		} finally {
			// The statement and result set close first, and then the connection, also when an
			// SQLException is thrown.
			dbc.close();
		}
	}

	public String getServer() {
		return server;
	}

	public int getPort() {
		return port;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public String getReturnAddress() {
		return returnAddress;
	}

	public String getDfltDomain() {
		return dfltDomain;
	}
}
