/*
 * Holds a log position as a file sequence number plus an offset, both -1 until set.
 */
package com.ibm.srm.dc.common.sra;

import java.io.Serializable;

public class LogFilePos implements Serializable
{
	static final long serialVersionUID = 6849304633400412629L;

	public LogFilePos() {fileSeqNo = -1; offset = -1;}
	public int fileSeqNo;
	public long offset;
	/**
	 * Copies this position into pos, so pos must not be null.
	 */
	public void copy(LogFilePos pos) {
		pos.fileSeqNo = fileSeqNo;
		pos.offset = offset;
	}
	public LogFilePos(LogFilePos pos) {
		pos.copy(this);
	}
	public boolean equals(LogFilePos pos) {
		if (null == pos)
			return false;
		return ((fileSeqNo == pos.fileSeqNo) &&
				(offset == pos.offset));
	}
}
