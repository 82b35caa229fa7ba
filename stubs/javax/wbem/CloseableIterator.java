/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem), which no public registry serves.
 */
package javax.wbem;

import java.util.Iterator;

/** The results of a WBEM enumeration, to be closed when no more are wanted. */
public interface CloseableIterator<E> extends Iterator<E> {

	void close();

	/** The failure that ended the enumeration early, or null. */
	WBEMException getWBEMException();
}
