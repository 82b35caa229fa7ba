package com.ibm.tpc.datadictionary.xml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * PhysicalModel.Columns
 * 
 */
public class Columns implements DictionaryElementI {

	// List of Column objects of type Column.
	private Vector columns = new Vector();
	
	public Columns() {
	}
	
	/**
	 * Add the provided column to the list of columns.
	 */
	public void addColumn(Column aColumn) {
		columns.add(aColumn);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.datadictionary.xml.DictionaryElementI#createXMLNode(org.w3c.dom.Document)
	 */
	public Element createXMLNode(Document aDDD) {
		// Returns an empty columns element; the contained Column objects are not added as
		// children.
		Element mappingsE = aDDD.createElement("columns");
		return mappingsE;
	}

	/**
	 * Constructor for the Columns object.
	 * 
	 * @param aColumnsNode the DOM node for this object.
	 */
	public Columns(Node aColumnsNode) {
		// A node with another name yields an empty list rather than an error; matching is
		// case-insensitive.
		if ( aColumnsNode.getNodeName().equalsIgnoreCase("columns") ) {
			NodeList childNodes = aColumnsNode.getChildNodes();
			if ( childNodes != null ) {
				for(int i=0; i<childNodes.getLength(); i++) 
				{
					Node node = childNodes.item(i);
					String nodeName = node.getNodeName();
					if ( nodeName.equalsIgnoreCase("column") ) {
						addColumn(new Column(node));
					}
				}	
			}
		}
	}
	
	
	/**
	 * @return Returns the columns.
	 */
	public Vector getColumns() {
		// The live internal Vector is returned, so changes by callers alter what toXML writes.
		return columns;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.datadictionary.xml.DictionaryElementI#toXML()
	 */
	public String toXML() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("   <columns>\n");
		for ( int i = 0; i < columns.size(); i++ ) {
			Column column = (Column) (columns.get(i));
			buffer.append(column.toXML());
		}
		buffer.append("   </columns>\n");
		return buffer.toString();
	}
}
