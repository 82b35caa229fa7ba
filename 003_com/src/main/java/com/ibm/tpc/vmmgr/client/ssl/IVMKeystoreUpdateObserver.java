package com.ibm.tpc.vmmgr.client.ssl;

import java.security.KeyStore;

/**
 ** This interface is used by classes which require dynamic updates of certificate information
 */
public interface IVMKeystoreUpdateObserver
{
    /**
     ** Update the trust store
     */
    public void updateKeystore(KeyStore pKeyStore);
}
