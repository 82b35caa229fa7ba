/*
 * Serializable node of a singly linked list of LUNs, chained through naLUNNext.
 */
package com.syrerio.itsrm.TStorm.common.netapp;

import java.io.Serializable;

public class NetAppLUN implements Serializable
{
    private static final long serialVersionUID = -8927676195968573472L;

    public NetAppLUN naLUNNext;
}
