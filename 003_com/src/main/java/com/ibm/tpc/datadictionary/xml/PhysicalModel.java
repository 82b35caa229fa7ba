package com.ibm.tpc.datadictionary.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Physical Model object descibes the model of one physical object in the data dictionary.
 *
 */
public class PhysicalModel implements DictionaryElementI {
    
    private String id = null;
    private String name = null;
    private String description = null;
    private Columns columns = null;
    
    
    /**
     * @param id
     * @param name
     * @param description
     * @param columns
     */
    public PhysicalModel( String id, String name,String description,Columns columns) {

        this.id = id;
        this.name = name;
        this.description = description;
        this.columns = columns;
    }
    public PhysicalModel(Node aPhysicalModel) 
    {
      // The tag must be PhysModel, compared case-insensitively. With any other node every field
      // stays null.
      if (aPhysicalModel.getNodeName().equalsIgnoreCase("PhysModel"))
      {
        // this is the physical model node
        NamedNodeMap attrs = aPhysicalModel.getAttributes();
        // Takes the first attribute, whatever its name, as the id, so id must come first on
        // PhysModel.
        Node idN = attrs.item(0);
        // Throws NullPointerException when the id attribute value is empty.
        id = idN.getFirstChild().getNodeValue();
        NodeList childNodes = aPhysicalModel.getChildNodes();
        if (childNodes != null)
        {
           for (int i=0;i<childNodes.getLength();i++)
           {
              Node node = childNodes.item(i);
              String nodeName = node.getNodeName();
              if (nodeName.equalsIgnoreCase("name"))
              {
                 name = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : "";
              }
              if (nodeName.equalsIgnoreCase("description"))
              {
            	  // An empty <description/> gives an empty string here, as does an empty
            	  // name.
            	  description = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : "";
              }              
              if (nodeName.equalsIgnoreCase("columns"))
              {
                 // Columns stays null when no columns child is present; toXML checks for this.
                 columns = new Columns(node);
              }
           }         
        }
          
      }
    }
    public String toString()
    {
       // Returns null if no name element was parsed.
       return name;
    }
    /**
     * @return Returns the columns.
     */
    public Columns getColumns() {
        return columns;
    }
    
    /**
     * @return Returns the description.
     */
    public String getDescription() 
    {  
       return description; 
    }
    /**
     * @return Returns the id.
     */
    public String getId()
    {
       return id;
    }

   /**
    * @return the physical model's name
    */
   public String getName() {
      return name;
   }

   public String toXML()
   {
      StringBuffer buffer = new StringBuffer();
      // Values are escaped, and null fields print as "null".
      buffer.append("<PhysModel id=\""+escape(id)+"\">\n");   	 
      buffer.append("   <name>"+escape(name)+"</name>\n");
      buffer.append("   <description>"+escape(description)+"</description>\n");
      // Unlike Column.toXML, a missing child collection is allowed here and its section is simply
      // left out.
      if (columns != null)
        buffer.append(columns.toXML());
      buffer.append("</PhysModel>\n");
      return buffer.toString();
   }
   public Element createXMLNode(Document aDDD)
   {
     return null;
   }
   static String escape(String s)
   {
     if (s == null)
       return null;
     return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }
   /**     
    * @param columns The columns to set.
    */
    public void setColumns(Columns columns) {
        this.columns = columns;
    }
    
    /**     
     * @param description The description to set.
     */
     public void setDescription(String description) {
    	 this.description = description;
     }
    
   /**
    * @param id
    */
   public void setId(String id) {
      this.id = id;
   }
   /**
    * @param name
    */
   public void setName(String name) {
      this.name = name;
   }
    
}
