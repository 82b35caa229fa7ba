/*
 * Loads an XML data dictionary file into a DOM and wraps its root element in a TPCDataDictionary,
 * then writes that dictionary back out as XML on request. A Xerces DOMParser is created once in
 * the constructor and reused for every loadFile call. loadFile has to run successfully before
 * saveFile or getDataDictionary is useful, because the dictionary field stays null until then.
 * main only opens DataDictionaryConsole.
 */
package com.ibm.tpc.datadictionary.ui;

import com.ibm.tpc.datadictionary.xml.TPCDataDictionary;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

// UI to provide structured access to the TPCDataDictionary xml file

public class DataDictionaryController
{
    /**
     * getPhysicalModel returns this same Vector instance, so every caller shares it and any
     * changes they make to it.
     */
    private Vector m_physicalModel = new Vector();
    
    private Document document = null;
    private DOMParser parser = null;
    /**
     * Stays null until loadFile gets through parsing, and is replaced by each later successful
     * load.
     */
    private TPCDataDictionary dataDictionary = null;
    
    
    public DataDictionaryController()
    {
        parser = new DOMParser();
        // Do not resolve external entities while parsing
        try
        {
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException e)
        {
            // If a feature cannot be set, the error is only printed, and the constructor still
            // finishes with that parser.
            e.printStackTrace();
        }
    }
    
    public static void main(String[] args)
    {
       DataDictionaryConsole ddc = new DataDictionaryConsole();
       ddc.show();
    }
       
    /**
     * Needs a successful loadFile first, because dataDictionary.toXML() is called with no null
     * check; the target file is created or overwritten.
     */
    public void saveFile(String aFilePath)
    {
        File f = new File(aFilePath);
        try
        {
            FileWriter fw = new FileWriter(f);
            fw.write(dataDictionary.toXML());    
            fw.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Turns I/O failures into unchecked exceptions with the original cause attached, so
            // callers need not declare IOException.
            throw new RuntimeException("Could not save " + aFilePath, e);
        }
    }
    
    public void loadFile(String aFileName)
    {   
        try
        {
            // When parsing fails, the exception is printed and rethrown unchecked, so no
            // dictionary is built from a null document or from the previous parse.
            parser.parse(aFileName);
            document = parser.getDocument();
        }
        catch (SAXException e)
        {
            e.printStackTrace();    
            throw new RuntimeException("Could not parse " + aFileName, e);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new RuntimeException("Could not read " + aFileName, e);
        }
        // The root element of the newly parsed document becomes the source of a new
        // TPCDataDictionary.
        Node rootNode = document.getDocumentElement();
        dataDictionary = new TPCDataDictionary(rootNode);
    }

    public Vector getPhysicalModel()
    {
        return m_physicalModel;
    }
    
    public TPCDataDictionary getDataDictionary()
    {
        return dataDictionary;
    }
}
