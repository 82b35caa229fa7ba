/*
 * Serializable node of a singly linked list of aggregates, chained through naAggrNext.
 */
package com.syrerio.itsrm.TStorm.common.netapp;

import java.io.Serializable;

public class NetAppAggregate implements Serializable
{
    private static final long serialVersionUID = -132855118264131011L;

    public NetAppAggregate naAggrNext;                    // next aggregate in the list
}
