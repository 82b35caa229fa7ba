/*
 * Writes XML markup straight into a StringWriter, one tag or text line at a time, with an optional
 * namespace prefix on every element name. The open methods write a start tag and push the bare
 * name onto a stack. close, close(String) and closeAll pop that stack to write matching end tags
 * in reverse order, so nested elements must be closed innermost first. element writes a complete
 * start tag, value and end tag in one call and leaves the stack alone.
 */
package com.ibm.tpc.srvmon.util;

import java.io.StringWriter;
import java.util.Objects;
import java.util.Stack;

/**
 * This generator creates a XML document in the given string writer object.
 * It doesn't care about entities in strings. Neither does it check whether
 * it's possible to write any XML document to a UTF8 output stream. 
 * The only validation that's performed ist the matching of open() and
 * close() call. Exceptions thrown by the string writer are not caught by
 * the generator itself. Therefore the generator can only serialize associated
 * tags. 
 * 
 *
 */
public class SimpleXMLBuilder
{
    private String indentation;
    private StringWriter writer;
    /**
     * Holds the unprefixed names of open elements, innermost on top; close(String) compares
     * against these bare names, not the prefixed ones.
     */
    private Stack elementTrace;
    private String nameSpace;
    
    public SimpleXMLBuilder( StringWriter pWriter )
    {
        writer = pWriter;
        indentation = "  ";
        elementTrace = new Stack();
        nameSpace = "";
    }

    public SimpleXMLBuilder( StringWriter pWriter, String pIndentation, String pNamespace )
    {
        writer = pWriter;
        indentation = pIndentation;
        elementTrace = new Stack();
        // The namespace is trimmed and, if non-empty, given a trailing colon, so "ns" yields tags
        // like "<ns:item>"; a null namespace fails at trim.
        nameSpace = pNamespace.trim();
        if( !nameSpace.isEmpty() )
        {
            nameSpace += ":";
        }
    }
    
    public void open( String pName )
    {
        writeOpenBracket(pName);
        writer.write( ">\n" );
        elementTrace.push(pName);
    }
    
    public void open( String pName, String[] pAttrName, String[] pAttrValue ) throws IllegalArgumentException
    {
        // Each name pairs with the value at the same index; for example, names {"id","type"} and
        // values {"1","x"} write ` id="1" type="x"`.
        if( pAttrName.length != pAttrValue.length )
        {
            throw new IllegalArgumentException( "#pAttrName has to be #pAttrValue" );
        }
        writeOpenBracket(pName);
        writeAttributes( pAttrName, pAttrValue );
        writer.write( ">\n" );
        elementTrace.push(pName);
    }
    
    public void element( String pName, String pValue )
    {
        element( pName, pValue, new String[0], new String[0] );
    }

    public void element( String pName, String pValue, String[] pAttrName, String[] pAttrValue ) throws IllegalArgumentException
    {
        if( pAttrName.length != pAttrValue.length )
        {
            throw new IllegalArgumentException( "#pAttrName has to be #pAttrValue" );
        }
        writeOpenBracket(pName);
        writeAttributes( pAttrName, pAttrValue );
        writer.write( ">" + pValue );
        // The end tag follows the value on the same line, giving "<a>v</a>" and then a newline.
        writeClosingTag( pName );
    }
    
    public void close( String pName ) throws IllegalArgumentException
    {
        // On an empty stack, peek throws EmptyStackException instead of the
        // IllegalArgumentException below.
        if( Objects.equals( elementTrace.peek(), pName ) )
        {
            close();
        }
        else
        {
            throw new IllegalArgumentException( elementTrace.peek() + " is the next tag to be closed not " + pName );
        }
    }
    
    public void close()
    {
        // Closing with nothing open writes nothing.
        if( elementTrace.size() > 0 )
        {
            String closeElement = (String)elementTrace.pop();
            writeClosingTag(closeElement);
        }
    }
    
    public void closeAll()
    {
        while( !elementTrace.empty() )
        {
            close();
        }
    }
    
    public void text( String pText )
    {
        // The text is written as given with a trailing newline, and the stack is unchanged, so it
        // lands inside the innermost open element.
        writer.write( pText );
        writer.write( "\n" );
    }
    
    private void writeClosingTag(String pName)
    {
        writer.write( "</" );
        writer.write( nameSpace );
        writer.write( pName );
        writer.write( ">\n" );
    }

    private void writeAttributes(String[] pAttrName, String[] pAttrValue)
    {
        for( int i=0; i<pAttrName.length; i++ )
        {
            writer.write( " " );
            writer.write( pAttrName[i] );
            writer.write( "=\"" );
            writer.write( pAttrValue[i] );
            writer.write( "\"" );
        }
    }
    
    private void writeOpenBracket(String pName)
    {
        writer.write( "<" );
        writer.write( nameSpace );
        writer.write( pName );
    }
    
    private void writeIndentation()
    {
        for( int i=0; i<elementTrace.size(); i++ )
        {
            writer.write( indentation );
        }
    }
}
