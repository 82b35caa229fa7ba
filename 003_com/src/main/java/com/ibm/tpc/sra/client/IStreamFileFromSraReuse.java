package com.ibm.tpc.sra.client;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Lets the caller choose where a file fetched from the agent is written, so it can be streamed
 * rather than held whole.
 */
public interface IStreamFileFromSraReuse {
	
	/**
	 * Designer should create and return a streamable OutputStream to store the SRA file.
	 * @param clientfilepath the path of the file on the client side
	 * @return the stream the file content is written to
	 * @throws IOException
	 */
	public OutputStream getOutputStream(String clientfilepath) throws IOException;
}
