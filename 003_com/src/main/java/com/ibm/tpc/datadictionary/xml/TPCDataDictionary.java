package com.ibm.tpc.datadictionary.xml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The data dictionary file: its root element and the physical models (tables) under it, each with
 * its columns and their mappings.
 */
public class TPCDataDictionary implements DictionaryElementI {

    private String rootName;
    /**
     * The Vector is raw, and toXML casts each element to PhysicalModel. Anything else added
     * through getDictionary fails there with a ClassCastException.
     */
    private Vector dictionary = new Vector();

    /** Reads the physical models under the root element of the file. */
    public TPCDataDictionary(Node aRootNode)
    {
        rootName = aRootNode.getNodeName();
        NodeList childNodes = aRootNode.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++)
        {
            Node node = childNodes.item(i);
            // The name is matched without regard to case. Every other child, including the
            // whitespace text between elements, is skipped.
            if (node.getNodeName().equalsIgnoreCase("PhysModel"))
            {
                dictionary.add(new PhysicalModel(node));
            }
        }
    }

    public void addPhysicalModel(PhysicalModel aPhysicalModel)
    {
        dictionary.add(aPhysicalModel);
    }

    /** The physical models, the live Vector. */
    public Vector getDictionary()
    {
        return dictionary;
    }

    /** The file's markup: the root element with each physical model in turn. */
    public String toXML()
    {
        StringBuffer buffer = new StringBuffer();
        // Only the root's name is written. Its attributes, and any children other than physical
        // models, do not come back out.
        buffer.append("<" + rootName + ">\n");
        for (int i = 0; i < dictionary.size(); i++)
        {
            buffer.append(((PhysicalModel) dictionary.get(i)).toXML());
        }
        buffer.append("</" + rootName + ">\n");
        return buffer.toString();
    }

    public String toString()
    {
        return rootName;
    }

    public Element createXMLNode(Document aDDD)
    {
        // No DOM node is built here; the file's markup comes only from toXML.
        return null;
    }
}
