/*
 * Static helpers for the key-file readers: Base64 decode and encode through the JAXB converter,
 * and a close that swallows IOException so finally blocks can release streams without raising a
 * new error.
 */
package com.ibm.srm.dc.common.connect;

import java.io.Closeable;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

/**
 * Utility class with Base64 and stream helpers for reading key files.
 */
class SSHUtil
{
	public static byte[] decodeBase64(String s) throws IOException 
	{
		return DatatypeConverter.parseBase64Binary(s);
	}

	public static String encodeBase64(byte[] bytes) throws IOException
	{
		String encoded = DatatypeConverter.printBase64Binary(bytes);
		// Carriage returns and line feeds are stripped so the encoded text is one unbroken line,
		// as Ssh2Ppk needs for its public key line.
		encoded = encoded.replaceAll("\\r", "");
		encoded = encoded.replaceAll("\\n", "");
		return encoded;
	}

	public static void safeClose(Closeable closeable)
	{
		if (closeable != null)
		{
			try	
			{
				closeable.close();
			} 
			catch (IOException e)
			{
				// ignore
			}
		}
	}
}
