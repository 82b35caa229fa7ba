/*
 * Serializable bean describing a collection of ports by ID, name, caption, operational status and
 * current and maximum path count, all kept as strings. Identity rests on ID and name alone: equals
 * and hashCode both use just these two fields, so two instances that differ only in caption,
 * status or path counts count as the same entry in hash-based collections.
 */
package com.ibm.tpc.disk.api;

import java.io.Serializable;

public class WWPNCollection implements Serializable
{
    static final long serialVersionUID = 9209524297141215959L;

    private String cID;

    private String cName;

    private String cCaption;

    private String cOperationalStatus;

    private String cPathCount;
    
    private String cMaxPathCount;
    
    public String getCaption()
    {
        return cCaption;
    }

    public String getID()
    {
        return cID;
    }

    public String getMaxPathCount()
    {
        return cMaxPathCount;
    }

    public String getName()
    {
        return cName;
    }

    public String getOperationalStatus()
    {
        return cOperationalStatus;
    }

    public String getPathCount()
    {
        return cPathCount;
    }

    public void setCaption(String caption)
    {
        cCaption = caption;
    }

    public void setID(String id)
    {
        cID = id;
    }

    public void setMaxPathCount(String maxPathCount)
    {
        cMaxPathCount = maxPathCount;
    }

    public void setName(String name)
    {
        cName = name;
    }

    public void setOperationalStatus(String operationalStatus)
    {
        cOperationalStatus = operationalStatus;
    }

    public void setPathCount(String pathCount)
    {
        cPathCount = pathCount;
    }
    
    /**
     * Two collections are equal if both ID and name are set and equal
     * 
     * @param pObj the object to compare with
     * @return true if ID and name match
     */
    public boolean equals(Object pObj)
    {
        
        if( pObj instanceof WWPNCollection && pObj != null)
        {
            
            // If this instance's ID or name is null, the result is false even when pObj is this
            // same object.
            if(cID == null || cName == null )
            {
                return false;   
            }
                        
            // The other object's ID or name may be null; String.equals then returns false rather
            // than throwing.
            return (cID.equals(((WWPNCollection)pObj).getID()) && cName.equals(((WWPNCollection)pObj).getName()));
                            
        }
        return false;
        
    }
    
    /**
     * Hash code for this wwpn
     * 
     * @return hash code built from ID and name
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null field contributes 0; with both fields null the result is 31 * (31 * 1 + 0) + 0 =
        // 961.
        result = prime * result + ((cID == null) ? 0 : cID.hashCode());
        result = prime * result + ((cName == null) ? 0 : cName.hashCode());
        return result;
    }

    
    /**
     * @return The collection content as string
     */
    public String toString()
    {
        
        StringBuilder mSB = new StringBuilder();
        
        // Null fields are printed as the text "null" by StringBuilder.append, so output such as
        // "WWPNCollection:null (null)" means nothing was set.
        mSB.append("WWPNCollection:").append(getName()).append(" (").append(getID()).append(") Caption: ").append(getCaption());
        mSB.append(" PathCount: ").append(getPathCount()).append(" (max ").append(getMaxPathCount()).append(") OPStatus: ").append(getOperationalStatus());        
        
        return mSB.toString();            
        
    }
}
