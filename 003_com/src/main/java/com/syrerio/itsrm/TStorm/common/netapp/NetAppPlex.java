package com.syrerio.itsrm.TStorm.common.netapp;

import java.io.Serializable;

public class NetAppPlex implements Serializable 
{
    private static final long serialVersionUID = 472101104291338122L;

    /**
     * Null ends the list; serializing a plex also writes every plex reachable through this link.
     */
    public NetAppPlex    naPlexNext;             // next plex in the list
}
