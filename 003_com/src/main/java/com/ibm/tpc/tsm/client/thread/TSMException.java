/*
 * An unchecked exception that carries a reason ID, normally one of the TSM_ERR_ constants, and an
 * optional array of extended reason objects. The first Throwable in that array becomes the cause:
 * getCause returns it and getMessage appends it. getDescription and toString render the extended
 * reasons in parentheses after a prefix.
 */
package com.ibm.tpc.tsm.client.thread;

import java.io.Serializable;

/**
 * This is how the system throws TSM Server connectivity or query exceptions.
 * 
 */
public class TSMException extends RuntimeException implements Serializable {

	public static final String TSM_ERR_TIMEOUT = "TSM_ERR_TIMEOUT";
	
	public static final String TSM_ERR_ACCESS_DENIED = "TSM_ERR_ACCESS_DENIED";
	
	public static final String TSM_ERR_NOT_CONNECTED = "TSM_ERR_NOT_CONNECTED";

	public static final String TSM_ERR_INVALID_QUERY = "TSM_ERR_INVALID_QUERY";

	public static final String TSM_ERR_SERVER_NOT_SUPPORTED = "TSM_ERR_SERVER_NOT_SUPPORTED";

	protected static final String[] cTSMErrorNames = new String[] {
		TSM_ERR_TIMEOUT,
		TSM_ERR_ACCESS_DENIED,
		TSM_ERR_NOT_CONNECTED,
		TSM_ERR_INVALID_QUERY,
		TSM_ERR_SERVER_NOT_SUPPORTED
	};
	
	private String cReason = null;

	private String cDescription = null;

	private Object[] cExtendedReason = null;
	
	private Throwable cCause = null;

	/**
	 * The first Throwable wins: with {"x", ioEx, otherEx}, the cause is ioEx.
	 */
	public TSMException(String pReason, Object[] pExtendedReason) {
		super(pReason);
		if (pExtendedReason != null) {
			for (int i = 0; i < pExtendedReason.length; i++) {
				if (pExtendedReason[i] instanceof Throwable) {
					cCause = (Throwable)pExtendedReason[i];
					break;
				}
			}
		}
		cReason = pReason;
		cExtendedReason = pExtendedReason;
	}

	/**
	 * A single argument is wrapped in a one-element array, so a null argument still gives an
	 * array. getDescription then yields "TSM_ERR_TIMEOUT(TSM_ERR_TIMEOUT: null)".
	 */
	public TSMException(String pReason, Object pExtendedReason) {
		this(pReason, new Object[]{pExtendedReason});
	}

	/**
	 * Each element except the last is followed by a comma, and the reason is inserted in front of
	 * the parentheses. For reason "R" with {"a", null, "b"}, the result is "R(R: a,null,b)".
	 */
	public String getDescription() {
		if (cDescription == null) {
			String mReason = cReason;
			if (this.cExtendedReason != null) {
				StringBuffer sb = new StringBuffer();
				sb.append('(');
				sb.append(mReason);
				sb.append(": ");
				for (int i = 0; i < cExtendedReason.length-1; i++) {
					if (cExtendedReason[i] != null) {
						sb.append(cExtendedReason[i].toString());
					} else {
						sb.append("null");
					}
					sb.append(',');
				}
				sb.append(cExtendedReason[cExtendedReason.length-1]);
				sb.append(')');
				sb.insert(0, mReason);
				return sb.toString();
			} else {
				return mReason;
			}
		} else {
			return cDescription;
		}
	}

	/**
	 * Unlike getDescription, the prefix is super.toString() and the reason is not repeated inside
	 * the parentheses. Any element other than the last that is null or a Throwable is printed as
	 * "null".
	 */
	public String toString() {
		String mReason = cReason;
		if (this.cExtendedReason != null) {
			StringBuffer sb = new StringBuffer();
			sb.append('(');
			for (int i = 0; i < cExtendedReason.length-1; i++) {
				Object o = cExtendedReason[i];
				if (o != null && !(o instanceof Throwable)) {
					sb.append(cExtendedReason[i].toString());
				} else {
					sb.append("null");
				}
				sb.append(',');
			}
			sb.append(cExtendedReason[cExtendedReason.length-1]);
			sb.append(')');
			sb.insert(0, super.toString());
			return sb.toString();
		} else {
			return super.toString();
		}
	}

	public String getReasonID() {
		return cReason;
	}
	
	public int hashCode() {
		return super.hashCode()
				+ (cReason != null ? cReason.hashCode() : 0) << 16
				+ (cDescription != null ? cDescription.hashCode() : 0) << 8
				+ (cExtendedReason != null ? cExtendedReason.hashCode() : 0);
	}

	public String getMessage() {
		if (this.cCause == null) {
			return super.getMessage();
		} else {
			// The cause is shown on a new, tab-indented line after the base message.
			return super.getMessage() + "; nested exception is: \n\t" + this.cCause.toString();
		}
	}
	
	public Throwable getCause() {
		// A cause that is this exception itself is reported as null.
		return cCause == this ? null : cCause;
	}
}
