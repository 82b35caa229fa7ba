package com.ibm.tpc.sso.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SOAP client settings of an application server profile (its soap.client.props, with the
 * login user id and the encoded password of its SOAP connector), read from the profile's
 * properties folder; and the settings written for it but not yet in force
 * (soap.client.props.pending beside it), which a connection tries when the current ones fail.
 */
public class SoapClientProps
{
	private static final String FILE_NAME = "soap.client.props";

	private final Properties props;
	private final Properties pendingProps;

	public SoapClientProps(String propertiesDir) throws IOException
	{
		// The main file must exist; if it is missing, the constructor throws
		// FileNotFoundException.
		props = load(new File(propertiesDir, FILE_NAME));
		File pending = new File(propertiesDir, FILE_NAME + ".pending");
		// The pending file is optional. It is read only when it is a plain file, otherwise the
		// result is null.
		pendingProps = pending.isFile() ? load(pending) : null;
	}

	private static Properties load(File file) throws IOException
	{
		Properties p = new Properties();
		// Properties.load reads the stream as ISO 8859-1. The stream is closed even when load
		// fails.
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		return p;
	}

	public Properties getSoapClientProps()
	{
		return props;
	}

	/**
	 * @return the pending settings, or null if there are none
	 */
	public Properties getPendingProps()
	{
		return pendingProps;
	}
}
