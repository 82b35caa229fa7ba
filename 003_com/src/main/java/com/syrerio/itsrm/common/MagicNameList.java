/*
 * A NameList that, when built, turns a name-list chain into an array through packList, and that
 * rebuilds the chain with unpack.
 */
package com.syrerio.itsrm.common;

public class MagicNameList extends NameList {
	static final long serialVersionUID = 8893512230780726282L;

	private NameList[] packed;

    public MagicNameList(NameList head) {
    	this.packed = packList(head);
    }

    public NameList unpack() {
    	return unpackList(this.packed);
    }

}
