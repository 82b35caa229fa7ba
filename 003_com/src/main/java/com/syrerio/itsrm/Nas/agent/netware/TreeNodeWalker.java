/*
 * Native walk below a named node, begun with start and advanced with next, whose int results use
 * the codes declared here.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.xmsg.LocalizableException;

public class TreeNodeWalker {

	public final static int CONN_BROKEN = -1;
	public final static int DONE        =  0;
	public final static int IGNORE      =  1;
	public final static int WARNING     =  2;
	public final static int SERVER      =  3;
	public final static int CONTAINER   =  4;

	static {
		initIDs();
	}

	public native boolean start(NDSContext pNDSContext, String pNodeName) throws LocalizableException;

	public native int next() throws LocalizableException;

	private long structure;

	private static native void initIDs();

	public String child;
}
