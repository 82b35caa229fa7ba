package com.syrerio.itsrm.server;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * An interface defining objects capable of writing statistics data.
 * 
 */

public interface StatDataWriter {

	/**
	 * Returns the number of datasets in this object.
	 * 
	 */

	int getNDatasets();

	/**
	 * Writes the data contained within one dataset. The dataset number must be between 0 (inclusive) and <i>n</i>, exclusive, where <i>n</i> is the value returned from getNDatasets().
	 * 
	 * @param setNo
	 *            the index of one of the datasets in the group of such objects.
	 * @param output
	 *            the writer to receive the formatted data written by this method.
	 * @param header
	 *            a switch indicating whether a header should be written.
	 */

	void writeDataset(int setNo, BufferedWriter output, boolean header)
			throws IOException;

}
