package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.planner.data.PlannerData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * This class is used to receive the Planner Output and will be stored into the
 * Data Base as a byte stream
 */
public class PlannerBLOB implements Blob {

	/**
	 * Holds the serialized PlannerData. It stays null if serialization failed, and length and
	 * getBytes then throw.
	 */
	private byte[] buffer;

	/**
	 * A single shared stream: getBinaryStream and readObject both consume it, so after one full
	 * read the other sees no data.
	 */
	ByteArrayInputStream bais = null;

	public PlannerBLOB(PlannerData plannerData) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);

			oos.writeObject(plannerData);

			oos.flush();
			oos.close();
			buffer = baos.toByteArray();
			bais = new ByteArrayInputStream(buffer);
		} catch (IOException ioe) {
		}
	}

	/**
	 * This method will read from the byte stream and convert the byte stream to
	 * a PlannerData Object
	 * 
	 * @return Object
	 */
	public Object readObject() {
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			return ois.readObject();
		} catch (Exception ex) {
			// Deserialization failures, including a null stream, come back as null rather than as
			// an error.
			return null;
		}
	}

	/**
	 * Getter Method to return the Binary stream of the data which has to be
	 * written to the data base
	 * 
	 * @return The binary Data stream of the Planner Data
	 * @throws SQLException
	 */
	public InputStream getBinaryStream() throws SQLException {
		return (InputStream) bais;
	}

	/**
	 * Returns the number of bytes of data stored in the BLOB
	 * 
	 * @return the number corresponding to the number of bytes
	 * @throws SQLException
	 */
	public long length() throws SQLException {
		if (buffer != null)
			return buffer.length;
		else
			throw new SQLException("No BLOB(NULL DATA) No Length");
	}

	/**
	 * Returns the byte array to be stored into the database
	 * 
	 * @param offSet
	 *            the long variable that helps in determining the position of
	 *            the offset
	 * @param length
	 *            The length of the array
	 * @return the byte[] that has the planner Data in the form of byte stream
	 * @throws SQLException
	 */
	public byte[] getBytes(long offSet, int length) throws SQLException {
		byte[] bytes = null;

		if (buffer != null) {
			// The offset is one-based, as in JDBC, and the range may reach the last byte. For
			// example, with length 10, offset 6 and count 5, the last five bytes are returned.
			if ((offSet >= 1) && ((offSet - 1 + length) <= buffer.length)
					&& (length > 0)) {
				bytes = new byte[length];
				for (int i = 0; i < length; i++) {
					bytes[i] = buffer[(int) offSet - 1 + i];
				}
			}
		} else
			throw new SQLException("No BLOB(NULL DATA) No Length");
		return bytes;
	}

	/**
	 * This method is actually supposed to return the position of the byte array
	 * that is passed; it always returns 0.
	 * 
	 * @param blobArr
	 *            the Blob Data whose position has to be determined
	 * @param position
	 *            the starting position of the array
	 * @return 0
	 * @throws SQLException
	 */
	public long position(Blob blobArr, long position) throws SQLException {
		return 0;
	}

	/**
	 * This method is actually supposed to return the position of the byte array
	 * that is passed; it always returns 0.
	 * 
	 * @param byteArr
	 *            the byte data whose position has to be determined
	 * @param position
	 *            the starting position of the array
	 * @return 0
	 * @throws SQLException
	 */
	public long position(byte[] byteArr, long position) throws SQLException {
		return 0;
	}

	/**
	 * Write operations and ranged reads do nothing. This Blob is read-only in practice.
	 */
	public OutputStream setBinaryStream(long pos) throws SQLException {
		return null;
	}

	public void truncate(long len) throws SQLException {
	}

	public int setBytes(long pos, byte[] bytes) throws SQLException {
		return -1;
	}

	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
		return -1;
	}

	public void free() throws SQLException {
	}

	public InputStream getBinaryStream(long pos, long length)
			throws SQLException {
		return null;
	}

}
