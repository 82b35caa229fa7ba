/*
 * Serializable holder pairing lunID with storageType; the no-argument constructor leaves lunID
 * null and storageType zero.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class LunIDStorageType implements Serializable
{
    static final long serialVersionUID = 4900122200357788771L;

    public String lunID;
    public short storageType;

    public LunIDStorageType()
    {}

    public LunIDStorageType(String lunID, short storageType)
    {
        this.lunID = lunID;
        this.storageType = storageType;
    }

    public String getLunID()
    {
        return lunID;
    }

    public short getStorageType()
    {
        return storageType;
    }

}
