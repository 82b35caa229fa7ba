package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/**
 * This class is used to provide information about each filesystem instance
 * on a Unix or Windows host.
 */
public class NasFilesystem implements Serializable, Packable {
    /**
     * Transient fields such as the next link, the agent name, the agent array and the domain are
     * lost on serialization and must be set again after it.
     */
    static final long serialVersionUID = -667309152804152617L;

    /**
     * Next pointer used when collecting various NasFilesystem instances.
     */
    public transient NasFilesystem nflNext;

    /**
     * Computer ID.
     */
    public int nflComputerID;

    /**
     * Filesystem identifier.
     */
    public int nflFsID;

    /**
     * The computerID of the agent that reported the filesystem.
     */
    public int nflAgentID;

    /**
     * ID of the agent that will be used as a repository for this filer.
     */
    public int nflRepoAgentID;

    /**
     * The OS platform type of the agent.
     */
    public short nflOsType;

    /**
     * If the flag is on, then the filesystem is from a NAS filer.
     */
    public boolean nflNasBox;

    /**
     * Indicates whether or not the filesystem is visible from a Windows server.
     */
    public boolean nflSeenFromWindows;

    /**
     * Indicates whether the filer is to be deleted.
     */
    public boolean nflDeleteFiler;

    /**
     * Manufacturer name.
     */
    public String nflManufacturer;

    /**
     * Server name.
     */
    public String nflServerName;

    /**
     * Domain name.
     */
    public String nflDomainName;

    /**
     * Domain id.
     */
    public int nflDomainID;

    /**
     * Tree name.
     */
    public String nflTreeName;

    /**
     * Filesystem name.
     */
    public String nflFsName;

    /**
     * Agent name.
     */
    public transient String nflAgentName;

    /**
     * Agent entries associated with this filesystem.
     */
    public transient NameList[] nflAgentArray;

    /**
     * Used in validation to know which domain the NAS belongs to.
     */
    public transient Domain nflDomain;

    /**
     * Get next NasFilesystem object in the list.
     */
    public Packable getNext() {
        return nflNext;
    }

    /**
     * Set next NasFilesystem object.
     */
    public void setNext(Packable next) {
        // Throws ClassCastException if next is not a NasFilesystem.
        nflNext = (NasFilesystem) next;
    }
}
