package com.syrerio.itsrm.common;

/**
 * Product Uninstaller provides the interface that must be implemented by each
 * product.
 * 
 */
public abstract class ProductUninstaller {
    
    /**
     * Returns whether the uninstall succeeded; the meaning of the parameters is up to each
     * implementation.
     */
    public abstract boolean uninstall(int uninstallParm, byte filler);
}
