/*
 * Turns an IntegratedPlannerInvoker into an in-memory byte array with Java object serialization
 * and offers it through a read-only java.sql.Blob view. The constructor fills both the buffer and
 * one shared input stream. readObject and getBinaryStream both read from that same stream, so
 * whichever consumes it first leaves the other at its end. If serialization fails, the buffer and
 * the stream both stay null.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class PlannerInputBLOB implements Blob {

	private byte[] buffer;

	ByteArrayInputStream bais = null;

	public PlannerInputBLOB(IntegratedPlannerInvoker plannerInvoke) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);

			oos.writeObject(plannerInvoke);

			oos.flush();
			oos.close();
			buffer = baos.toByteArray();
			bais = new ByteArrayInputStream(buffer);
		} catch (IOException ioe) {
			
		}
	}

	public Object readObject() {
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			return ois.readObject();
		} catch (Exception ex) {
			// Any failure gives null, including a stream that was already read or a null stream.
			return null;
		}
	}

	public InputStream getBinaryStream() throws SQLException {
		return (InputStream) bais;
	}

	public long length() throws SQLException {
		// Length is the size of the serialized data. With no buffer, because serialization failed,
		// an SQLException is thrown instead of returning zero.
		if(buffer!=null)
		return buffer.length;
		else throw new SQLException("No BLOB(NULL DATA) No Length");
	}

	public byte[] getBytes(long pos, int length) throws SQLException {
		byte bytes[] = null; 

		if( buffer!=null) {
			// The position is one-based, as in JDBC, and the range must lie within the buffer;
			// otherwise null is returned, not an exception. For example, pos 1 with length equal
			// to the buffer size gives all bytes.
			if( pos >= 1 &&
					(pos - 1 +length) <= buffer.length &&
					length > 0) {
				bytes = new byte[length];
				for(int i=0; i<length; i++) {
					bytes[i] = buffer[(int)pos - 1 + i];	
				}
			}
		} else throw new SQLException("No BLOB(NULL DATA) No Length");
		return bytes;
	}

	/**
	 * These methods return 0 whatever the pattern. The writer methods below return null or -1, or
	 * do nothing, so the content never changes after construction.
	 */
	public long position(Blob pattern, long start) throws SQLException {
		return 0;
	}

	public long position(byte[] pattern, long start) throws SQLException {
		return 0;
	}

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
