/*
 * Gives pool modification data its own SVC type with no added fields; each constructor only hands
 * its argument to the matching parent constructor.
 */
package com.ibm.tpc.disk.api;

public class SVCPoolModificationData extends PoolModificationData {


	private static final long serialVersionUID = -1935645370607907681L;

	public SVCPoolModificationData() {
        super();
    }

    public SVCPoolModificationData(String pStoragePoolID) {
        super(pStoragePoolID);
    }

    public SVCPoolModificationData(PoolModificationData pCloneData) {
        super(pCloneData);
    }

}
