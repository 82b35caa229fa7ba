package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;

/**
 * This class contains a piece of data that contributes to a whole.
 * <p>
 * Instances of this class are <code>clone</code>able.
 * <p>
 */

public class PartitionedReport implements Serializable, Cloneable
{
    static final long serialVersionUID = 6215617108981788144L;

    public long prID;
    public short prPartition;
    public boolean prLastPart;

    public Serializable prData;

    /**
     * Transient, so serialization drops the link to the next part.
     */
    transient public PartitionedReport next;

    /**
     * Shallow copy: prData and next are shared with the original.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException();
        }
    }
}
