/*
 * Holds one mapping: a device type, an agent version and an SMIS version, a list of source IDs, a
 * logical ID and a transformation. A Mapping is built either from values or from a DOM "mapping"
 * node. It is written back out either as indented XML text by toXML, with values escaped by
 * PhysicalModel.escape, or as a DOM element by createXMLNode. Mappings creates one Mapping for
 * each mapping child it reads and joins their toXML output. Both writers emit the same order: the
 * three attributes, then every source ID, then the logical ID, then the transformation.
 */
package com.ibm.tpc.datadictionary.xml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class Mapping implements DictionaryElementI {
    
    private String deviceType = null;
    /**
     * Starts as an empty Vector so the node constructor can append to it; its elements are read
     * back with a String cast, so only Strings belong here.
     */
    private Vector sourceIDs = new Vector();
    private String logicalID = null;
    private String transformation = null;
    private String agentversion = null;
    private String smisversion = null;
    
    /**
     * The caller's Vector is stored as is, not copied, so later changes the caller makes to it
     * show up in this mapping's output.
     */
    public Mapping(String aDeviceType, String aAgentversion, String aSMISVersion , Vector
        aSourceIDs,String aLogicalID,String aTransformation) {
        deviceType = aDeviceType;
        agentversion = aAgentversion;
        smisversion = aSMISVersion;
        sourceIDs = aSourceIDs;
        logicalID = aLogicalID;
        transformation = aTransformation;
    }
    
    /**
     * Acts only when the node is named "mapping", ignoring case; for any other node the strings
     * stay null and sourceIDs stays empty.
     */
    public Mapping(Node aMappingNode) 
    {
      if (aMappingNode.getNodeName().equalsIgnoreCase("mapping"))
      {
        NamedNodeMap attrs = aMappingNode.getAttributes();
        // Attribute names are matched exactly and case-sensitively, unlike the child elements
        // below; an attribute with any other name is ignored, and each value is read from the
        // attribute's first child text node.
        for (int i=0;i<attrs.getLength();i++)
        {
           Node node = attrs.item(i);
           if (node.getNodeName().equals("devtype"))
           {
              deviceType = node.getFirstChild().getNodeValue();
           }
           else if (node.getNodeName().equals("agentversion"))
           {
             agentversion = node.getFirstChild().getNodeValue();             
           }
           else if (node.getNodeName().equals("smisversion"))
           {
             smisversion = node.getFirstChild().getNodeValue();
           }           
        }
        
        NodeList childNodes = aMappingNode.getChildNodes();
        if (childNodes != null)
        {
           // Each sourceid child is appended in document order, so two of them give a list of two;
           // a repeated logicalid or transformation keeps the last one. Whitespace text nodes are
           // named "#text" and match none of the cases.
           for (int i=0;i<childNodes.getLength();i++)
           {
              Node node = childNodes.item(i);
              String nodeName = node.getNodeName();
              if (nodeName.equalsIgnoreCase("sourceid"))
              {
            	 // An empty <sourceid/> is skipped; an empty logicalid or transformation gives an
            	 // empty string.
            	 if (node.getFirstChild() != null)
            	 {
            		 sourceIDs.add(node.getFirstChild().getNodeValue());
            	 }
                 
              }
              if (nodeName.equalsIgnoreCase("logicalid"))
              {
                 logicalID = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : "";
              }
              if (nodeName.equalsIgnoreCase("transformation"))
              {
                 transformation = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : "";
              }
           }         
        }
      }
    }
    public Element createXMLNode(Document aDDD)
    {
      // The element is created in the given Document but not attached to it; the caller must
      // append it where it belongs.
      Element mappingE = aDDD.createElement("mapping");
      mappingE.setAttribute("devtype",deviceType);
      mappingE.setAttribute("agentversion",agentversion);
      mappingE.setAttribute("smisversion",smisversion);
      for (int i=0;i<sourceIDs.size();i++)
      {      
         Element sourceIdE = aDDD.createElement("sourceid");
         Text text = aDDD.createTextNode((String)sourceIDs.get(i));
         sourceIdE.appendChild(text);
         mappingE.appendChild(sourceIdE);
      }
      Element logicalIDE = aDDD.createElement("logicalid");
      // The same Text variable is reused for the transformation once it has been appended under
      // logicalid.
      Text text = aDDD.createTextNode(logicalID);
      logicalIDE.appendChild(text);
      mappingE.appendChild(logicalIDE);
      Element transformationE = aDDD.createElement("transformation");
      text = aDDD.createTextNode(transformation);
      transformationE.appendChild(text);
      mappingE.appendChild(transformationE);
      return mappingE;
    }
    
    /**
     * Builds tab-indented text for inspection, with one line per field; null fields print as
     * "null", and two source IDs give the lines "sourceID(0) = ..." and "sourceID(1) = ...".
     */
    public String dump()
    {
       StringBuffer buffer = new StringBuffer();
       buffer.append("Instance of Mapping.java:\n\t");
       buffer.append("deviceType = "+deviceType+"\n\t");
       buffer.append("agentversion = "+agentversion+"\n\t");
       buffer.append("smisversion = "+smisversion+"\n\t");
       for (int i=0;i<sourceIDs.size();i++)
       {
          buffer.append("sourceID("+i+") = "+(String)sourceIDs.get(i)+"\n\t");   
       } 
       buffer.append("logicalID = "+logicalID+"\n\t");
       buffer.append("transformation = "+transformation+"\n");
       buffer.append("------------------------------------------");
       return buffer.toString();
    }
    
    
  /**
   * Returns only the device type; a null device type yields the text "null", because StringBuffer
   * appends null as that word.
   */
  public String toString()
  {
     StringBuffer buffer = new StringBuffer();
     buffer.append(deviceType);
     return buffer.toString();
  }
    /**
     * Indented twelve spaces so that the output nests inside the mappings block that
     * Mappings.toXML writes.
     */
    public String toXML()
     {
     StringBuffer buffer = new StringBuffer();
     // Values are escaped; null fields are written as the text "null".
     buffer.append("            <mapping devtype=\""+PhysicalModel.escape(deviceType)+"\" agentversion=\""+PhysicalModel.escape(agentversion)+"\" smisversion=\""+PhysicalModel.escape(smisversion)+"\">\n");
     for (int i=0;i<sourceIDs.size();i++)
         {               
           // Each ID is escaped separately, so the source ID a&b is written as
           // <sourceid>a&amp;b</sourceid>.
           buffer.append("               <sourceid>"+PhysicalModel.escape((String)sourceIDs.get(i))+"</sourceid>\n");   
         }
     buffer.append("               <logicalid>"+PhysicalModel.escape(logicalID)+"</logicalid>\n");
     buffer.append("               <transformation>"+PhysicalModel.escape(transformation)+"</transformation>\n");
     buffer.append("            </mapping>\n");
        
     return buffer.toString();         
     }
    
    /**
     * @return Returns the  device type.
     */
    public String getDeviceType() {
        return deviceType;
    }
    /**
     * @return Returns the logicalID.
     */
    public String getLogicalID() {
        return logicalID;
    }
    /**
     * @return Returns the sourceIDs.
     */
    public Vector getSourceIDs() {
        // Returns the live Vector, so adding to it changes what toXML and createXMLNode write.
        return sourceIDs ;
    }
    /**
     * @return Returns the transformation.
     */
    public String getTransformation() {
        return transformation;
    }
    /**     
     * @param aDeviceType The  device type to set.
     */
    public void setDeviceType(String aDeviceType) {
        deviceType = aDeviceType;
    }
    /**     
     * @param aLogicalID The logicalID to set.
     */
    public void setLogicalID(String aLogicalID) {
        logicalID = aLogicalID;
    }
    /**
     * @param aSourceIDs The sourceIDs to set.
     */
    public void setSourceIDs(Vector aSourceIDs) {
        // Replaces the whole list with the caller's Vector, with no copy made.
        sourceIDs = aSourceIDs;
    }
    /**     
     * @param aTransformation the transformation to set.
     */
    public void setTransformation(String aTransformation) {
        transformation = aTransformation;
    }



	public String getAgentversion() {
		return agentversion;
	}



	/**
	 * Written as the agentversion attribute by both toXML and createXMLNode.
	 */
	public void setAgentversion(String agentversion) {
		this.agentversion = agentversion;
	}



	public String getSmisversion() {
		return smisversion;
	}



	/**
	 * Written as the smisversion attribute by both toXML and createXMLNode.
	 */
	public void setSmisversion(String smisversion) {
		this.smisversion = smisversion;
	}
}
