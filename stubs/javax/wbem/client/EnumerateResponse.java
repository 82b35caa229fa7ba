/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.client), which no public registry serves.
 */
package javax.wbem.client;

import javax.wbem.CloseableIterator;

/**
 * One batch of a pulled enumeration, with the context for the next and whether it was the last.
 * The stand-in client answers each pulled enumeration whole in one; nothing here reads them.
 */
public class EnumerateResponse<T> {

	private final String iContext;
	private final CloseableIterator<T> iResponses;
	private final boolean iEnd;

	/**
	 * Unlike JSR-48, no getContext(), getResponses() or isEnd() reads these.
	 */
	public EnumerateResponse(String pContext, CloseableIterator<T> pResponses, boolean pEnd) {
		iContext = pContext;
		iResponses = pResponses;
		iEnd = pEnd;
	}
}
