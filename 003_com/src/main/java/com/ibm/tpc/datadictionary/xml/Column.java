package com.ibm.tpc.datadictionary.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Defines the column and the mapping to attributed in model
 *
 */

public class Column implements DictionaryElementI {
    
    private String columnid = null;
    private String datatype = null;
    private String description = null;
    private Mappings mappings = null;
    private String name = null;

    public Column(String aName, String aColumnid,String aDatatype, String aDescription, Mappings aMappings) {
        name = aName;
        columnid = aColumnid;
        datatype = aDatatype;
        description = aDescription;
        mappings = aMappings;
    }
    
    
    
    public Column(Node aColumnNode) 
    {
       // A node with any other name leaves every field null without raising an error.
       if (aColumnNode.getNodeName().equalsIgnoreCase("column"))
       {
          // this is the column node
          NamedNodeMap attrs = aColumnNode.getAttributes();
          // Only the first attribute is read, whatever its name, so the column id must be the
          // column element's first (or only) attribute.
          Node ciN = attrs.item(0);
          // Throws NullPointerException if the id attribute has no text child, for example
          // columnid="".
          columnid = ciN.getFirstChild().getNodeValue();
          NodeList childNodes = aColumnNode.getChildNodes();
          if (childNodes != null)
          {
             // Children that match no tag, such as whitespace text nodes, are skipped; a repeated
             // tag overwrites the earlier value.
             for (int i=0;i<childNodes.getLength();i++)
             {
                Node node = childNodes.item(i);
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("name"))
                {
                   // An empty element like <name/> gives an empty string; the same holds for
                   // datatype and description.
                   name = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : "";
                }
                if (nodeName.equalsIgnoreCase("datatype"))
                {
                   datatype = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : "";
                }
                if (nodeName.equalsIgnoreCase("description"))
                {
                   description = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : "";
                }
                if (nodeName.equalsIgnoreCase("mappings"))
                {
                      mappings = new Mappings(node);    
                }
             }         
          }
       }
    }
   /**    
    * @return Returns the columnid.
    */
   public String getColumnid() {
      return columnid;
   }
    /**
     * @return Returns the data type.
     */
   public String getDatatype() {
      return datatype;
   }
    /**
     * @return Returns the description.
     */
   public String getDescription() {
      return description;
   }
    /**
     * @return Returns the mappings.
     */
   public Mappings getMappings() {
      return mappings;
   }
    /**
     * @return Returns the name.
     */
   public String toString()
  {
     // Returns null when no name element was present.
     return getName();
  }
   public String toXML()
   {
      StringBuffer buffer = new StringBuffer();
      // Values are escaped, so a name containing '<' or '&' reads back as it was.
      buffer.append("      <column columnid=\""+PhysicalModel.escape(columnid)+"\">\n");
      buffer.append("         <name>"+PhysicalModel.escape(name)+"</name>\n");
      buffer.append("         <datatype>"+PhysicalModel.escape(datatype)+"</datatype>\n");
      buffer.append("         <description>"+PhysicalModel.escape(description)+"</description>\n");
      // Throws NullPointerException when no mappings element was parsed or set.
      buffer.append(mappings.toXML());
      buffer.append("      </column>\n");
      return buffer.toString();
   }
   public Element createXMLNode(Document aDDD)
   {
      return null;
   }
   public void setColumnid(String columnid) {
      this.columnid = columnid;
   }
   /**     
    * @param datatype The data type to set.
    */
    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }
    /**     
     * @param description The description to set.
     */
     public void setDescription(String description) {
         this.description = description;
     }
 /**     
  * @param mappings The mappings to set.
  */
  public void setMappings(Mappings mappings) {
      this.mappings = mappings;
  }
  /**
   * @return Returns the name.
   */
  public String getName() {
     return name;
  }
   /**
    * @param name The name to set.
    */
   public void setName(String name) {
      this.name = name;
   }
   
}
