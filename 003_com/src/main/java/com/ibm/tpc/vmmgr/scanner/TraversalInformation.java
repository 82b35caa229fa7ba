/*
 * Holds one traversal step as an object type and a property path, plus a set of child steps added
 * through addTraversalChildren, so steps can be linked into a tree. The name is derived once in
 * the constructor and is not updated afterward.
 */
package com.ibm.tpc.vmmgr.scanner;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a traversal path and the traversal childs
 */
public class TraversalInformation
{
    protected String cTraversalName  = null;
    protected String cObjType        = null;
    protected String cPath           = null;
    protected Set    cTraversalChilds;
    
    
    public TraversalInformation(String pObjType, String pPath)
    {
        cTraversalChilds = new HashSet();
        this.cObjType = pObjType;
        this.cPath = pPath;
        // For example, type "Folder" and path "childEntity" give the name "Folder.childEntity".
        cTraversalName = new StringBuffer(cObjType).append(".").append(cPath).toString();
    }
    
    
    public void addTraversalChildren(TraversalInformation pChild)
    {
        if (pChild != null)
            cTraversalChilds.add(pChild);
    }
    
    
    public String getObjectType()
    {
        return cObjType;
    }
    
    
    public String getPath()
    {
        return cPath;
    }
    
    
    public Set getTraversalChilds()
    {
        return cTraversalChilds;
    }
    
    
    public String getName()
    {
        return cTraversalName;
    }
}
