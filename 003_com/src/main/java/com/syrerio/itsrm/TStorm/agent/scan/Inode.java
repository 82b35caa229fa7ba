package com.syrerio.itsrm.TStorm.agent.scan;

 /**
 * Class Inode is inserted in an inode table.
 */
class Inode {
    /**
     * inode number.
     */
    public long inodeNumber;

    /**
     * Creates an inode.
     *
     * @param pInodeNumber the inode number of a file.
     */
    public Inode(long pInodeNumber) {
        inodeNumber = pInodeNumber;
    }

    /**
     * Checks if the inode number of the parameter is equal to the inode
     * number of this inode.
     *
     * @param pObject an object of this class.
     *
     * @return <code>true</code> if they are equal.
     */
    @Override
    public boolean equals(Object pObject) {
        // Only Inode objects are expected here; any other type throws ClassCastException.
        Inode mInode = (Inode)pObject;

        return (inodeNumber == mInode.inodeNumber);
    }

    /**
     * Returns the hashcode.
     */
    @Override
    public int hashCode() {
        // Truncates to the low 32 bits; inodes differing only in high bits collide but stay
        // distinct through equals.
        return (int)inodeNumber;
    }
}
