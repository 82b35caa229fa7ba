/*
 * Serializable, cloneable record for one managed NAS entry: filer, network name, domain, Unix
 * computer, OS type, computer ID and resource ID. Records chain through mnNext via the Packable
 * interface, and clone makes a shallow copy.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

public class RespManNas implements Serializable, Packable, Cloneable
{
    static final long serialVersionUID = -192837163993586L;
    
    /**
     * Transient, so serializing one record never carries the rest of the chain and a deserialized
     * record has a null link.
     */
    public transient RespManNas mnNext;
    public String  mnFiler;
    public String  mnNetName;
    public String  mnDomain;
    public String  mnUnixComp;
    public short   mnOsType;
    public int     mnComputerID;
    public int     mnResourceID;
    
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
    }

    public Packable getNext()
    {
        return mnNext;
    }
    
    /**
     * The argument is cast to RespManNas, so any other Packable type raises ClassCastException.
     */
    public void setNext(Packable next)
    {
        mnNext = (RespManNas)next;
    }
}
