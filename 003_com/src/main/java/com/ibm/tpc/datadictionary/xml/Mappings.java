/*
 * Gathers the Mapping entries found under one "mappings" element and keeps them in the order they
 * are added. The node constructor creates a Mapping from each "mapping" child. toXML wraps the XML
 * text of every Mapping in one mappings block, and Column both builds and writes one of these.
 */
package com.ibm.tpc.datadictionary.xml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A consolidation of the mappings under a column element
 *
 */
public class Mappings implements DictionaryElementI {
    
    /**
     * Holds only Mapping objects, because toXML casts each element to Mapping.
     */
    private Vector mappings = new Vector();
    
    public Mappings() {
    }
    /**
     * If the node is not named "mappings", ignoring case, the list stays empty.
     */
    public Mappings(Node aMappingsNode) 
    {
      if (aMappingsNode.getNodeName().equalsIgnoreCase("mappings"))
      {
        NodeList childNodes = aMappingsNode.getChildNodes();
        if (childNodes != null)
        {
           for (int i=0;i<childNodes.getLength();i++)
           {
              Node node = childNodes.item(i);
              String nodeName = node.getNodeName();
              if (nodeName.equalsIgnoreCase("mapping"))
              {
                 // this is a mapping node
                 addMapping(new Mapping(node));
              }
            
           }         
        }
      }
        
    }
    public void addMapping(Mapping aMapping)
    {
      mappings.add(aMapping);
    }
	public Element createXMLNode(Document aDDD)
	{
	  Element mappingsE = aDDD.createElement("mappings");
	  
	  return mappingsE;   
	}
    
    /**
     * Returns the live Vector rather than a copy.
     */
    public Vector getMappings()         {    return mappings;   }
    public String toXML()
     {
        StringBuffer buffer = new StringBuffer();
        buffer.append("         <mappings>\n\n");
        for (int i=0;i<mappings.size();i++)
        {
         Mapping mapping = (Mapping)mappings.get(i);
         buffer.append(mapping.toXML());
        }
        buffer.append("         </mappings>\n");
     return buffer.toString();
     }
    
}
