/*
 * Serializable node of a singly linked list of disks, chained through naDiskNext.
 */
package com.syrerio.itsrm.TStorm.common.netapp;

import java.io.Serializable;

public class NetAppDisk implements Serializable 
{
    private static final long serialVersionUID = -6180795997543042744L;

    public NetAppDisk    naDiskNext;             // next disk in the list
}
