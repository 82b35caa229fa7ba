/*
 * Common contract for data dictionary elements: render as XML text, a label, or a DOM element.
 */
package com.ibm.tpc.datadictionary.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Dictionary Element
 *
 */
public interface DictionaryElementI {
 
 public String toXML();
 public String toString();
 public Element createXMLNode(Document aDDD);
}
