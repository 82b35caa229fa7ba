/*
 * A value object naming a capacity-pool resource by a non-negative id and a CPResourceType, with
 * an optional tag set and subsystem id. CPResourceType maps each constant to an int type id and
 * back through a map filled when the enum loads, and isSupportedType tests whether an int is one
 * of those ids. Equality and hash code use only the id and the type, so tags and subsystem id do
 * not tell two resources apart. toString and hashCode store their results in fields after the
 * first call.
 */
package com.ibm.tpc.smac.api;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SMACCPResource implements Serializable
{
    private static final long serialVersionUID = 1387735657945277795L;

    /**
     * The int beside each label is the type id used as the lookup key; for any other int, getType
     * returns null and isSupportedType returns false.
     */
    public enum CPResourceType
    {
        STORAGE_SYSTEM  ("Storage System",  189),
        STORAGE_POOL    ("Storage Pool",    190),
        FILE_SYSTEM     ("File System" ,    3),
        NETWORK_SHARED_DISK ("NSD" ,        252);
       
        private static final Map<Integer, CPResourceType> lookup
            = new HashMap<Integer, CPResourceType>();

        static
        {
            for (CPResourceType element : EnumSet.allOf(CPResourceType.class))
            {
                lookup.put(element.getTypeId(), element);
            }
        }

        private final int cTypeId;
        private final String cLabel;
        
        private CPResourceType(String pLabel, int pTypeId)
        {
            this.cLabel = pLabel;
            this.cTypeId = pTypeId;
        }

        @Override
        public String toString()
        {
            return cLabel;
        }

        public int getTypeId()
        {
            return cTypeId;
        }

        public static CPResourceType getType(int pTypeId)
        {
            return (lookup.get(pTypeId));
        }
        
        public static boolean isSupportedType(int pTypeId)
        {
            return (lookup.containsKey(pTypeId));
        }
    }
    
    /** Whether a pool resource is a parent pool (holds child pools) or not. */
    public enum CPResourceSubType { NONE, PARENT_POOL }

    private int                         cResId             = -1;
    private CPResourceType              cResType;
    private Set<String>                 cResourceTags;
    /**
     * Stays -1 unless the four-argument constructor sets it, and that constructor stores pSsId
     * without checking its sign.
     */
    private int                         cSsId               =  -1;        // optional
    /**
     * Caches the string built by the first call to toString, which is then returned unchanged.
     */
    private String                      cToString           = null;
    /**
     * A value of 0 means the hash is not yet computed, so a hash that happens to be 0 is
     * recomputed on each call.
     */
    private int                         cHashCode           = 0;

    public SMACCPResource(int pId, CPResourceType pType)
    {
        if (pId < 0)
            throw new IllegalArgumentException("Invalid resource id (" + pId + ").");
        
        if (pType == null)
            throw new IllegalArgumentException(
                "Resource type may not be null.");

        this.cResId    = pId;
        this.cResType  = pType;
        // With no tags given, an empty unmodifiable set is stored, so getResourceTags does not
        // return null from any constructor.
        this.cResourceTags = Collections.unmodifiableSet(new HashSet<String>());
    }
    
    public SMACCPResource(int pId, CPResourceType pType, Set<String> pResourceTags)
    {
        if (pId < 0)
            throw new IllegalArgumentException("Invalid resource id (" + pId + ").");
        
        if (pType == null)
            throw new IllegalArgumentException(
                "Resource type may not be null.");

        this.cResId   = pId;
        this.cResType = pType;
        // A null tag set becomes an empty one. A given set is wrapped in a read-only view rather
        // than copied, so later changes to the caller's set show through getResourceTags.
        this.cResourceTags = (pResourceTags != null)?
                Collections.unmodifiableSet(pResourceTags): Collections.unmodifiableSet(new HashSet<String>());
    }
    
    public SMACCPResource(int pId, CPResourceType pType, Set<String> pResourceTags, int pSsId)
    {
        // The three-argument constructor first checks the id and type and stores the tags, and
        // only then is the subsystem id set.
        this(pId, pType, pResourceTags);
        
        this.cSsId = pSsId;
    }
    
    public int getResourceId()
    {
        return (cResId);
    }
    
    public int getSubsystemId()
    {
        return(cSsId);
    }

    public CPResourceType getResourceType()
    {
        return (cResType);
    }
    
    public Set<String> getResourceTags()
    {
        return (cResourceTags);
    }
    
    @Override
    public String toString()
    {
        if (cToString == null)
        {
            StringBuffer sb = new StringBuffer();
            
            sb.append("SMAC Capacity Pool Resource: ").append("\n");
            sb.append("Resource Id: ").append(cResId).append("\n");
            sb.append("Resource Type: ").append(cResType).append("\n");
            
            if(cResourceTags != null)
            {
                for(String userDefinedTag : cResourceTags)
                {
                    // Null and empty tags are skipped, so the text lists only non-empty tags, one
                    // per line.
                    if (userDefinedTag != null && !userDefinedTag.isEmpty())
                    {
                        sb.append("Resource Tag: ").append(userDefinedTag).append("\n");
                    }
                }
            }
            
            cToString = sb.toString();
        }
        
        return (cToString);
    }

    @Override
    public int hashCode()
    {
        if (cHashCode == 0)
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + cResId;
            // Combines the id and the type id with the usual multiplier of 31. For id 5 and
            // STORAGE_POOL (type id 190), the first step gives 31*1+5 = 36, then 31*36+190 = 1306.
            cHashCode = prime * result + cResType.getTypeId();
        }
        
        return (cHashCode);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        // Because the classes must match exactly, a subclass instance never equals a
        // SMACCPResource.
        if (getClass() != obj.getClass())
            return false;

        SMACCPResource other = (SMACCPResource)obj;

        if (cResId != other.cResId)
            return false;

        // Enum constants are compared by identity. Tags and subsystem id are not compared, which
        // keeps equals in line with the fields hashCode uses.
        if (cResType != other.cResType)
            return false;
        
        return true;
    }
}
