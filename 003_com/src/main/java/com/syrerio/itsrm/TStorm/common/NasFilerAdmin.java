package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/**
 * This class is used for the communication of administration information about
 * NAS filers between the client and the server. Each filer will have an instance
 * of this class.
 */
public class NasFilerAdmin implements Serializable, Packable {
    /**
     * Only non-transient fields are serialized; nfaNext, nfaIsLicensed and domainNode are left at
     * defaults on the receiving side.
     */
    static final long serialVersionUID = -667309152404152617L;

    /**
     * Next pointer used when collecting various NasFilerAdmin instances.
     */
    public transient NasFilerAdmin nfaNext;

    /**
     * Filer ID.
     */
    public int nfaFilerID;

    /**
     * Domain ID.
     */
    public int nfaDomainID;

    /**
     * Filer name.
     */
    public String nfaFilerName;

    /**
     * Network name.
     */
    public String nfaNetworkName;

    /**
     * Domain name.
     */
    public String nfaDomainName;

    /**
     * Filer user name.
     */
    public String nfaUserName;

    /**
     * Filer password.
     */
    public String nfaPassword;

    /**
     * Is licensed flag.
     */
    public transient boolean nfaIsLicensed;

    /**
     * Used in validation to know which domain node the NAS belongs to.
     */
    public transient NameList domainNode;

    /**
     * Used to return failure or success in admin command.
     */
    public static final byte FAILURE = 0;
    /**
     * Result codes for admin commands; SUCCESS is 1 and FAILURE is 0.
     */
    public static final byte SUCCESS = 1;

    /**
     * Get next filer object in the list.
     */
    public Packable getNext() {
        return nfaNext;
    }

    /**
     * Set next filer object.
     */
    public void setNext(Packable next) {
        // Throws ClassCastException if next is not a NasFilerAdmin.
        nfaNext = (NasFilerAdmin) next;
    }
}
