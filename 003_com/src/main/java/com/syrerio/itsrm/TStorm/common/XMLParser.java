/*
 * Turns a UTF-16 text dump of tagged lines into a Computer object graph without building a DOM.
 * readString keeps the lines from the first '<' on. createComputerObject then cuts out each node
 * named by a key of XMLTags.contents with getChildNodeFields. The set*Fields and
 * parseObjectArrayFields methods read "<tag>value</tag>" lines by position and assign public
 * fields by reflection, using Hashtables that map tags to field names. Objects built for repeated
 * nodes, clusters and histories go into one shared Vector; createComputerObject links it into the
 * computer's lists and folds duplicates together through maps keyed by path, device key,
 * controller key, volume group name and cluster key. Serial numbers of the form "1,..." are
 * rewritten with the static compID, which parse sets from the computer ID before reading, so parse
 * must run first and every instance sees the last value set.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * This class <code>XMLParser</code> provides the ability to parse TFG XML files 
 *
 */

public class XMLParser
{
    /**
     * Decimal text of 2^64 - 1, the largest unsigned 64-bit value. Long.parseLong cannot read it,
     * so each long setter swaps an exact match for "-1", which has the same 64-bit pattern in
     * two's complement. Any other value above Long.MAX_VALUE still fails to parse and leaves its
     * field unset, except for the HBAPortWWN tag in setObjectArrayFields.
     */
    public static final String maxULong = "18446744073709551615";

    /**
     * Lower-case hex form of the computer ID last passed to parse, read by getSerialNumber. Being
     * static, it is shared by every XMLParser, so parsing another computer changes the text that
     * later rewrites insert. It starts as null.
     */
    public static String       compID;

    /**
     * This main method is used for testing
     *
     * @param args The argument is the name of an input file to be parsed
     */

    public static void main( String[] args )
    {
        // Test entry point that parses the file named by the first argument as computer ID 0, so
        // compID becomes "0" and "1,..." serial numbers become "0,...". With no argument, args[0]
        // throws before any parsing.
        XMLParser t = new XMLParser();
        t.parse( args[0], 0 );
    }

    /**
     * The parse method is used to parse a TFG XML file and gather computer information into a computer object
     *
     * @param strXMLFileName The argument is the name of the input file to be parsed
     * @param iComputerID    The computer ID
     *
     * @return The computer object containing the parsed data, or null if it could not be created
     */
    public Computer parse( String strXMLFileName, int iComputerID )
    {
        // Reads the file, builds the Computer from the kept lines, then calls pack, printComputer
        // and printOut. Any exception along the way is printed and swallowed. A failure inside
        // readString or createComputerObject leaves the null result, while a failure in pack or
        // printing still returns the Computer already built.
        Computer computer = null;
        // Set before reading so that every serial number rewrite during this parse uses this
        // computer. For example, ID 255 gives "ff" and ID -1 gives "ffffffff".
        compID = Integer.toHexString( iComputerID );
        InputStream in = null;
        try
        {
            in = new FileInputStream( strXMLFileName );
            // The result is an array of text lines, not a DOM; every later method works on these
            // lines by index and by string search.
            String[] array = readString( in );
            computer = createComputerObject( array, iComputerID );
            computer.pack();
            GenericPrint gp = new GenericPrint( 2, "ParsedOutput" );
            computer.printComputer( gp, "ParsedOutput" );
            gp.printOut( "ParsedOutput" );
        }
        catch(Exception ex)
        {
            // Catching Exception here covers number parsing, reflection and printing failures
            // alike; the caller learns of them only through a null or partially filled result.
            ex.printStackTrace();
        }
        finally
        {
            // Closing is attempted on every path that opened the file. A failure to close is
            // ignored and does not affect the returned Computer.
            if ( in != null )
            {
                try
                {
                    in.close();
                }
                catch( IOException ioe )
                {
                }
            }
        }
        return computer;
    }

    /**
     * The parseXmlFile method parses an input file containing a computer's XML data using the Java DOM API
     *
     * @param filename    The name of the input XML file
     * @param validating  Boolean set to true for validation, false for no validation
     *
     * @return If this method is successful, a Document object is the return value, otherwise null
     */
    private Document parseXmlFile( String filename, boolean validating )
    {
        // DOM-based reading of the same kind of file. It returns the parsed Document, or null when
        // the factory cannot be configured, the file cannot be read, or the content is not
        // well-formed; the caller cannot tell these cases apart.
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating( validating );
            // Element-content whitespace can only be recognised when a DTD gives the content
            // model, so this setting matters only together with validation.
            factory.setIgnoringElementContentWhitespace( true );
            // Both external entity features are turned off so that entity references in the file
            // do not cause outside resources to be read while parsing.
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse( new File( filename ) );
            return doc;
        }
        catch(SAXException e)
        {
        }
        catch(ParserConfigurationException e)
        {
        }
        catch(IOException e)
        {
        }
        // Reached after any of the three caught failures.
        return null;
    }

    /**
     * The parseElementNode method walks through a list of DOM nodes created by parsing a TFG XML file and stores
     * the XML elements found in a String array
     *
     * @param nodes The DOM nodes to walk through
     *
     * @return A String array containing the XML elements found as "tag = value" entries
     */
    private String[] parseElementNode( NodeList nodes )
    {

        // Flattens a node list into "tag = value" strings. A leaf element with exactly one child
        // yields one entry, so <Name>host1</Name> gives "Name = host1". For other elements, each
        // child that has content is examined, and a child with several nodes is flattened
        // recursively with its own name prefixed. <Outer> holding
        // <Disk><Size>10</Size><Used>4</Used></Disk> gives "Disk = Size = 10" and "Disk = Used =
        // 4"; the outer element's own name does not appear.
        Vector dataVector = new Vector();
        String tag = "";
        NodeList childNodes = null;

        int x = nodes.getLength();
        for ( int i = 0; i < x; i = i + 1 )
        {
            Node node = nodes.item( i );
            // Only element nodes are examined; text, comment and other nodes at this level are
            // skipped.
            if ( node.getNodeType() == Node.ELEMENT_NODE )
            {
                Element element = (Element)nodes.item( i );
                tag = element.getTagName();
                childNodes = element.getChildNodes();
                int numChildren = childNodes.getLength();
                // The single child must be a Text node; a lone child element would make the cast
                // throw, and nothing here catches it.
                if ( numChildren == 1 )
                {
                    Text text = (Text)childNodes.item( 0 );
                    String value = text.getNodeValue();
                    dataVector.add( tag + " = " + value );
                }
                else
                {
                    for ( int j = 0; j < numChildren; j++ )
                    {
                        Node cNode = childNodes.item( j );
                        NodeList list = cNode.getChildNodes();
                        int y = list.getLength();
                        boolean hasChild = false;
                        if ( y > 1 )
                        {
                            hasChild = true;
                        }

                        // Children without content of their own, such as whitespace text nodes,
                        // have no first child and contribute nothing.
                        Node firstChild = cNode.getFirstChild();
                        if ( firstChild != null )
                        {
                            // The parent of the first child is cNode itself, so tag becomes the
                            // child's own name.
                            Node parent = firstChild.getParentNode();
                            tag = parent.getNodeName();
                            // A child with at most one node of its own contributes a direct entry
                            // only when that node is text.
                            if ( !hasChild )
                            {
                                if ( firstChild.getNodeType() == Node.TEXT_NODE )
                                {
                                    dataVector.add( tag + " = " + firstChild.getNodeValue() );
                                }
                            }

                            // A child with more than one node is flattened recursively, and each
                            // of its entries is prefixed with the child's name.
                            if ( hasChild )
                            {
                                String[] sArray = parseElementNode( list );
                                for ( int k = 0; k < sArray.length; k++ )
                                {
                                    dataVector.add( tag + " = " + sArray[k] );
                                }
                            }
                        }
                    }
                }
            }
        }

        String[] result = new String[dataVector.size()];
        dataVector.toArray( result );
        return result;
    }

    /**
     * The readString method reads the input XML file and strips out any unwanted XML data
     *
     * @param in The input stream representing the file containing the XML data
     *
     * @return A String array containing the kept lines of the input file
     */
    private String[] readString( InputStream in )
    {
        // Returns the kept lines in file order, without line terminators. A line that starts with
        // junk before the first '<' is kept from that '<' on, so "garbage <HostInfo>" becomes
        // "<HostInfo>". Later lines are kept unchanged, leading whitespace included, which is why
        // later methods search lines with indexOf rather than comparing them whole.
        int buffSize = 1024;
        byte[] ch = new byte[buffSize];
        Vector dataVector = new Vector();
        boolean done = false;
        int pos = 0;
        String errorOutput = "TOS error";
        String xmlStart = "<";
        int xmlCharRead = 0;
        String data;
        
        try {
            // With the "UTF-16" charset, a byte-order mark selects the byte order, and big-endian
            // is assumed without one. The reader is not closed here; parse closes the underlying
            // stream.
            InputStreamReader isr = new InputStreamReader(in, "UTF-16");
            BufferedReader bufReader = new BufferedReader(isr); 
            // skip everything before the first '<', error lines and INDEX lines
          while ((data = bufReader.readLine()) != null) {
              // The error check comes first, so an error line is dropped even before the first '<'
              // has been seen.
              pos = data.indexOf( errorOutput );
              if ( pos == -1 )
              {
                  // xmlCharRead stays 0 until the first line with '<'. Because of the continue,
                  // that first kept line is never checked for "INDEX".
                  if ( xmlCharRead == 0 )
                  {
                      pos = data.indexOf( xmlStart );
                      if ( pos != -1 )
                      {
                          xmlCharRead = 1;
                          // Text before the '<' on the same line is cut off.
                          dataVector.add( data.substring( pos ) );
                      }
                      continue;
                  }
                  else
                  {
                      if (data.indexOf("INDEX") == -1) {
                          dataVector.add( data );
                      }
                  }
              }
          }
                    
        } catch (IOException e) {
            // A read failure ends the loop, and the lines kept so far are still returned.
            e.printStackTrace();
        }
        
        String[] result = new String[dataVector.size()];
        dataVector.toArray( result );
        return result;
    }

    /**
     * The mapTagToField method is used for mapping an XML tag to an object's field name 
     *
     * @param tag The XML tag name
     * @param ht  A Hashtable containing the mapping of XML tags to object field names
     *
     * @return If this method is successful then the field name is returned from the Hashtable
     */
    private String mapTagToField( String tag, Hashtable ht )
    {
        // Returns null for a tag with no mapping. Callers then pass null to getField, which
        // throws, so their catch skips that line. A null tag makes Hashtable.get itself throw.
        String result = null;
        result = (String)ht.get( tag );
        return result;
    }

    /**
     * The setObjectFields method sets the values for the fields on the input object 
     *
     * @param object        The object to be initialized
     * @param fieldArray    The tags and their values from which the object's fields are to be initialized  
     * @param ht            A Hashtable containing the mapping of XML tags to object field names
     *
     */
    private void setObjectFields( Object object, String[] fieldArray, Hashtable ht )
    {
        // Fills the flat fields of one object from the lines of a single node. The first and last
        // lines, the node's own opening and closing tags as cut out by getChildNodeFields, are
        // skipped. Each other line containing "</" is read as "<tag>value</tag>", so "
        // <Name>host1</Name>" gives tag "Name" and value "host1". Lines without "</" are ignored,
        // but lines inside a nested element still contain "</" and are applied to this object as
        // if they were its own.
        int beginValueIndex = 0;
        int endValueIndex = 0;
        int beginTagIndex = 0;

        // With fewer than three lines there is nothing between the opening and closing tag, and
        // the loop does not run.
        for ( int i = 1; i < fieldArray.length - 1; i++ )
        {
            beginValueIndex = fieldArray[i].indexOf( ">" );
            endValueIndex = fieldArray[i].indexOf( "</" );
            beginTagIndex = fieldArray[i].indexOf( "<" );

            if ( endValueIndex != -1 )
            {
                // The tag runs up to the first '>', so an opening tag with attributes, such as
                // <Name a="1">, yields the tag 'Name a="1"', which is looked up as it stands.
                String tag = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                String value = fieldArray[i].substring( beginValueIndex + 1, endValueIndex );
                String field = mapTagToField( tag, ht );
                // Each failure on this line, such as an unmapped tag, a missing or non-public
                // field or a value that does not parse, is caught below, and only this line is
                // skipped.
                try
                {
                    // getField finds only public fields, inherited ones included, so only those
                    // can be set.
                    Field f = object.getClass().getField( field );
                    String c = f.getType().getName();
                    // The branch is chosen by the field's declared type name; a type not listed
                    // here is left unset without error.
                    if ( c.equals( "int" ) )
                    {
                        f.setInt( object, Integer.parseInt( value ) );
                    }
                    else if ( c.equals( "long" ) )
                    {
                    	if ( value.equals(maxULong) )
                    	{
                    	    value = "-1";
                    	}
                        f.setLong( object, Long.parseLong( value ) );
                    }
                    else if ( c.equals( "short" ) )
                    {
                        f.setShort( object, Short.parseShort( value ) );
                    }
                    else if ( c.equals( "boolean" ) )
                    {
                        boolean b;
                        // Only "Y" sets true; "N", an empty value or anything else gives false.
                        if ( value.equals( "Y" ) )
                        {
                            b = true;
                        }
                        else
                        {
                            b = false;
                        }
                        f.setBoolean( object, b );
                    }
                    else if ( c.equals( "java.lang.Boolean" ) )
                    {
                        // Unlike the primitive case, the wrapper keeps three states: "Y" gives
                        // true, "N" gives false, and any other value sets the field to null.
                        Boolean b = null;
                        if ( value.equals( "Y" ) )
                        {
                            b = new Boolean( true );
                        }
                        else if ( value.equals( "N" ) )
                        {
                            b = new Boolean( false );
                        }
                        f.set( object, b );
                    }
                    else if ( c.equals( "byte" ) )
                    {
                        f.setByte( object, Byte.parseByte( value ) );
                    }
                    else if ( c.equals( "double" ) )
                    {
                        f.setDouble( object, Double.parseDouble( value ) );
                    }
                    else if ( c.equals( "float" ) )
                    {
                        f.setFloat( object, Float.parseFloat( value ) );
                    }
                    else if ( c.equals( "java.lang.String" ) )
                    {
                        f.set( object, value );
                    }
                    else if ( c.equals( "com.syrerio.itsrm.TStorm.common.LogicalDisk" ) )
                    {
                        // Only ldPath is filled in. Where createComputerObject resolves logical
                        // disk references, it looks disks up by this path.
                        LogicalDisk ld = new LogicalDisk();
                        ld.ldPath = value;
                        f.set( object, ld );
                    }
                    else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Device" ) )
                    {
                        Device dev = new Device();
                        if ( value != null )
                        {
                            // The value is split at underscores into manufacturer and serial
                            // number, so "MFR_1,42" gives manufacturer "MFR" and serial
                            // getSerialNumber("1,42"). A single token is taken as the serial with
                            // an empty manufacturer, and any other token count leaves the field
                            // unset. StringTokenizer skips empty tokens, so "MFR__1,42" also
                            // counts as two.
                            StringTokenizer st = new StringTokenizer( value, "_" );
                            if ( st.countTokens() == 2 )
                            {
                                String manf = st.nextToken();
                                String serialNum = st.nextToken();
                                dev.devManufacturer = manf;
                                dev.devSerialNumber = getSerialNumber(serialNum);
                                f.set( object, dev );
                            }
                            else if ( st.countTokens() == 1 )
                            {
                                String serialNum = st.nextToken();
                                dev.devManufacturer = "";
                                dev.devSerialNumber = getSerialNumber(serialNum);
                                f.set( object, dev );
                            }
                        }
                    }
                    else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Disk" ) )
                    {
                        // Same split rule as the Device case, applied to a Disk.
                        Disk dev = new Disk();
                        if ( value != null )
                        {
                            StringTokenizer st = new StringTokenizer( value, "_" );
                            if ( st.countTokens() == 2 )
                            {
                                String manf = st.nextToken();
                                String serialNum = st.nextToken();
                                dev.devManufacturer = manf;
                                dev.devSerialNumber = getSerialNumber(serialNum);
                                f.set( object, dev );
                            }
                            else if ( st.countTokens() == 1 )
                            {
                                String serialNum = st.nextToken();
                                dev.devManufacturer = "";
                                dev.devSerialNumber = getSerialNumber(serialNum);
                                f.set( object, dev );
                            }
                        }
                    }
                    else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Domain" ) )
                    {
                        // Only the domain name is filled in, and only when a value is present.
                        Domain dom = new Domain();
                        if ( value != null )
                        {
                            dom.domName = value;
                            f.set( object, dom );
                        }
                    }
                }
                catch(Exception ex)
                {
                }
            }
        }
    }

    /**
     * The setObjectArrayFields method sets the values for the fields on the input object array
     *
     * @param obj        The object passed on to the nested calls
     * @param clsArray   The class, or array class, of the objects to be created
     * @param fieldArray The tags and their values from which the object's fields are to be initialized
     * @param objVector  A Vector to which the created objects are added
     * @param ht         A Hashtable containing the mapping of XML tags to object field names
     * @param iComputerID  The current computer ID's integer value
     *
     */
    private void setObjectArrayFields( Object obj, Class clsArray, String[] fieldArray, Vector objVector, Hashtable ht, int iComputerID )
    {
        // Builds one object per top-level occurrence of a repeated node and appends each to
        // objVector in document order. The node name comes from the class, so
        // "[Lcom.syrerio.itsrm.TStorm.common.Device;" gives "Device". Leaf lines are set as fields
        // through ht. Nested elements are cut out with getChildNodeFields and handed to a branch
        // chosen by the field's type, and that branch may call this method again. obj is used only
        // to pass on to those recursive calls.
        int beginValueIndex = 0;
        int endValueIndex = 0;
        int beginTagIndex = 0;
        Class cls = clsArray;
        Object object = null;
        String tag = null;
        String value = null;

        int numObjs = 0;
        String nodeTagName = null;
        boolean isEndNodeTag = false;
        boolean isArray = false;

        String clsArrayName = clsArray.getName();
        int clsLength = clsArrayName.length();
        String clsName;
        // An array class name has the form "[L<name>;", so characters 2 to length-1 give the
        // element class name.
        if (clsArrayName.indexOf("[L") == 0) {
            isArray = true;
            clsName = clsArrayName.substring(2, clsLength-1);
        }
        else {
            clsName = clsArrayName;
        }

        try {
            // If the name cannot be loaded, cls stays the class that was passed in.
            cls = Class.forName(clsName);
        }
        catch(Exception ex) {
         }

        // For an array, the final ';' is cut off as well, leaving the simple name of the element
        // class.
        int pos = clsArrayName.lastIndexOf( "." );
        if ( isArray )
            nodeTagName = clsArrayName.substring( pos + 1, clsLength - 1 );
        else
            nodeTagName = clsArrayName.substring( pos + 1, clsLength );

        String beginNodeTag = "<" + nodeTagName;
        String endNodeTag = "</" + nodeTagName + ">";

        boolean isDevice = nodeTagName.equals("Device");
        Hashtable isDev = new Hashtable();
        
        boolean foundEnd = true;
        int begTags = 0;
        int endTags = 0;

        // Counts the top-level objects, ignoring the last line, which is the closing tag of the
        // last object. A new object is counted only when an opening tag arrives while every
        // earlier opening has been closed, so a nested element of the same name is not counted
        // separately. With openings at entries 0 and 5 and closings at 4 and 9, entry 5 sees
        // begTags 2 and endTags 1, giving two objects.
        for ( int k = 0; k < fieldArray.length - 1; k++ )
        {
            // The closing tag is checked before the opening tag on each line, so a line holding
            // both, such as "<Device>x</Device>", is seen as already closed and does not start an
            // object.
            if (fieldArray[k].indexOf(endNodeTag) != -1) {
                endTags++;
            }
            if (fieldArray[k].indexOf(beginNodeTag) != -1) {
                begTags++;
                if (begTags == endTags+1) {
                    numObjs++;
                }
            }
            // For devices, each <Type> value is parsed as a short, and Device.isFixedDisk's result
            // is stored under the index of the latest counted object (numObjs-1). A later <Type>
            // line within the same object overwrites the earlier entry.
            if (isDevice && fieldArray[k].indexOf("<Type>") != -1) {
                String val = fieldArray[k].substring( fieldArray[k].indexOf(">")+1, fieldArray[k].indexOf("</") );
                short type = Short.parseShort(val);
                boolean isFixedDisk = Device.isFixedDisk(type);
                if (isFixedDisk)
                    isDev.put(new Integer(numObjs-1), Boolean.TRUE);
                else
                    isDev.put(new Integer(numObjs-1), Boolean.FALSE);
            }
        }

        // count is the entry where the next object's first field line is expected. It starts at 1
        // to step over the first object's opening tag.
        int i = 0;
        int count = 1;
        try {
            for (int j = 0; j < numObjs; j++)  {
                // An object whose <Type> was recorded as a fixed disk becomes a Disk, and one
                // recorded otherwise becomes a Device. Without a recorded type, the object uses
                // cls, which still holds whichever class the last typed object chose.
                if (isDevice) {                  
                    Boolean bool = (Boolean)isDev.get(new Integer(j));
                    if (bool != null) {
                        if (bool.booleanValue()) { 
                            Class diskClass = Class.forName("com.syrerio.itsrm.TStorm.common.Disk");
                            cls = diskClass;
                            object = diskClass.newInstance();
                        }
                        else {
                            Class deviceClass = Class.forName("com.syrerio.itsrm.TStorm.common.Device");
                            cls = deviceClass;
                            object = deviceClass.newInstance();
                        }
                    }
                    else {
                        object = cls.newInstance();
                    }
                }
                else {
                    object = cls.newInstance();
                }
                // Reads lines until this node's closing tag or the end of the array.
                isEndNodeTag = false;
                int len = fieldArray.length;
                for (i = count; (!isEndNodeTag && i < len); i++) {
                    // The marker stays in place for lines that open a nested element, which lets
                    // the String branch below recognise them.
                    value = "dummy value";
                    String[] childArray = null;
                    beginValueIndex = fieldArray[i].indexOf( ">" );
                    endValueIndex = fieldArray[i].indexOf( "</" );
                    beginTagIndex = fieldArray[i].indexOf( "<" );
                    // The node's closing tag ends the object; a value written on that same line is
                    // not read.
                    isEndNodeTag = (fieldArray[i].indexOf( endNodeTag ) != -1);
                    // Only a leaf line sets tag and value; on the closing line both keep their
                    // previous contents, but they are not used there.
                    if ( endValueIndex != -1 ) {
                        if ( !isEndNodeTag ) {
                            tag = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                            value = fieldArray[i].substring( beginValueIndex + 1, endValueIndex );
                        }
                    } 
                    else {
                        // A line without "</" opens a nested element. Its first
                        // whitespace-separated token is the tag, so attributes are dropped and
                        // <Filesystem id="3"> gives "Filesystem".
                        String tagName = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                        StringTokenizer st = new StringTokenizer( tagName );
                        tag = st.nextToken();
                        childArray = getChildNodeFields( tag, fieldArray, i );
                        // Skips the nested block, so after the loop's i++ reading resumes on the
                        // line after the block. For a block of 4 lines starting at i = 7, i
                        // becomes 10 and the next line read is 11.
                        i = i + childArray.length - 1;
                        count = i;
                    }
                    if (isEndNodeTag) {
                        // The next object's opening tag is expected directly after this closing
                        // tag, so its first field is two entries on; a closing tag at entry 12
                        // sets count to 14.
                        count = i+2;
                    }
                    else {
                        // An unmapped tag yields a null field name, and getField then throws into
                        // the catch below, which skips the line.
                        String field = mapTagToField( tag, ht );

                        try {
                            // Fields are found on cls, which for devices is the Disk or Device
                            // class just chosen.
                            Field f = cls.getField( field );
                            String c = f.getType().getName();

                            if ( c.equals( "int" ) ) {
                                f.setInt( object, Integer.parseInt( value ) );
                            }
                            else if ( c.equals( "long" ) ) {
                            	if ( value.equals(maxULong) )
                            	{
                            	    value = "-1";
                            	}
                            	// HBAPortWWN values can exceed Long.MAX_VALUE.
                            	// BigInteger.longValue keeps the low 64 bits, so
                            	// "9223372036854775808" is stored as Long.MIN_VALUE.
                            	if (tag.equals("HBAPortWWN")) {
                                	f.setLong(object, (new BigInteger(value)).longValue());
                                }
                                else {
                                	f.setLong( object, Long.parseLong( value ) );
                                }
                            }
                            else if ( c.equals( "short" ) ) {
                                f.setShort( object, Short.parseShort( value ) );
                            }
                            else if ( c.equals( "boolean" ) ) {
                                boolean b;
                                if ( value.equals( "Y" ) ) {
                                    b = true;
                                }
                                else {
                                    b = false;
                                }
                                f.setBoolean( object, b );
                            }
                            else if ( c.equals( "java.lang.Boolean" ) ) {
                                Boolean b = null;
                                if ( value.equals( "Y" ) ) {
                                    b = new Boolean( true );
                                }
                                else if ( value.equals( "N" ) ) {
                                    b = new Boolean( false );
                                }
                                f.set( object, b );
                            }
                            else if ( c.equals( "byte" ) ) {
                                f.setByte( object, Byte.parseByte( value ) );
                            }
                            else if ( c.equals( "double" ) ) {
                                f.setDouble( object, Double.parseDouble( value ) );
                            }
                            else if ( c.equals( "float" ) ) {
                                f.setFloat( object, Float.parseFloat( value ) );
                            }
                            else if ( c.equals( "java.lang.String" ) ) {
                                // The marker survives only when this line opened a nested element.
                                // In that case the rest of that first line is stored, so '<Desc
                                // lang="en">first part' stores "first part".
                                if (value.equals( "dummy value" ) && childArray != null) {
                                    // nested element: take the text after its opening tag
                                    f.set(object, childArray[0].substring(childArray[0].indexOf(">")+1, childArray[0].length()));
                                }
                                else {
                                    f.set( object, value );
                                }                                
                            }
                            else if ( c.equals( "java.util.Vector" ) ) {
                                // A Vector field is filled only when the object is a NasFiler,
                                // where the nested block is read as name and address pairs. For
                                // any other class, the field is left alone.
                                if (object != null) {
                                    Class objClass = object.getClass();
                                    String name = objClass.getName();
                                    if (name.equals("com.syrerio.itsrm.Nas.common.NasFiler")) {
                                        setNetworkNameVectorFields( object, tag, childArray, ht );
                                    }
                                }
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.VolGroup" ) ) {
                                // Only the name and computer ID are set. Where
                                // createComputerObject resolves ldVgroup references, it looks
                                // volume groups up by this name.
                                VolGroup vg = new VolGroup();
                                vg.vgName = value;
                                vg.vgComputerID = iComputerID;
                                f.set( object, vg );
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.LogicalDisk" ) ) {
                                // Inside a LogicalDisk, the nested block lists LogicalDisk
                                // elements. Each one is built recursively and prepended through
                                // ldNextMirror, so children A then B leave the field pointing at
                                // B, with B.ldNextMirror set to A.
                                if (object instanceof LogicalDisk) {
                                    Vector objVec = new Vector();
                                    Class clss = Class.forName(c);
                                    setObjectArrayFields( obj, clss, childArray, objVec, ht, iComputerID );
                                    for (int x=0; x < objVec.size(); x++) {
                                        LogicalDisk ld1 = (LogicalDisk)f.get(object);
                                        LogicalDisk ldNew = (LogicalDisk)objVec.elementAt(x);
                                        if (ld1 == null)
                                            f.set(object, ldNew);
                                        else  {
                                            ldNew.ldNextMirror = ld1;
                                            f.set(object, ldNew);
                                        }
                                    }
                                }
                                else {
                                    // Outside a LogicalDisk, only a path-only LogicalDisk is
                                    // stored.
                                    LogicalDisk ld = new LogicalDisk();
                                    ld.ldPath = value;
                                    f.set( object, ld );
                                }
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Device" ) ) {
                                Device dev = new Device();
                                if ( value != null )
                                {
                                    StringTokenizer st = new StringTokenizer( value, "_" );
                                    if ( st.countTokens() == 2 ) {
                                        String manf = st.nextToken();
                                        String serialNum = st.nextToken();
                                        dev.devManufacturer = manf;
                                        dev.devSerialNumber = getSerialNumber(serialNum);
                                        f.set( object, dev );
                                    }
                                    else if ( st.countTokens() == 1 ) {
                                        String serialNum = st.nextToken();
                                        dev.devManufacturer = "";
                                        dev.devSerialNumber = getSerialNumber(serialNum);
                                        f.set( object, dev );
                                    }
                                }
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Disk" ) ) {
                                Disk dev = new Disk();
                                if ( value != null ) {
                                    StringTokenizer st = new StringTokenizer( value, "_" );
                                    if ( st.countTokens() == 2 ) {
                                        String manf = st.nextToken();
                                        String serialNum = st.nextToken();
                                        dev.devManufacturer = manf;
                                        dev.devSerialNumber = getSerialNumber(serialNum);
                                        f.set( object, dev );
                                    }
                                    else if ( st.countTokens() == 1 )
                                    {
                                        String serialNum = st.nextToken();
                                        dev.devManufacturer = "";
                                        dev.devSerialNumber = getSerialNumber(serialNum);
                                        f.set( object, dev );
                                    }
                                }
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Controller" ) ) {
                                // ctlrComputerID is set whenever a value is present. Driver,
                                // instance and bus are filled only from exactly three
                                // underscore-separated tokens, so "drv_0_2" gives driver "drv",
                                // instance 0 and bus 2. A non-numeric instance or bus throws
                                // before the field is set, and the line is skipped.
                                Controller ctlr = new Controller();
                                if ( value != null )
                                {
                                	ctlr.ctlrComputerID = iComputerID;
                                    StringTokenizer st = new StringTokenizer( value, "_" );
                                    if ( st.countTokens() == 3 )
                                    {
                                        String drvName = st.nextToken();
                                        String inst = st.nextToken();
                                        String busNum = st.nextToken();
                                        ctlr.ctlrDriverName = drvName;
                                        ctlr.ctlrInstance = Short.parseShort(inst);
                                        ctlr.ctlrBusNumber = Short.parseShort(busNum);
                                    }
                                    f.set( object, ctlr );
                                }   
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Filesystem" ) ) {
                                // The nested block is passed whole, with its opening and closing
                                // lines, which matches setObjectFields skipping the first and last
                                // line.
                                Filesystem fs =  new Filesystem();
                                setObjectFields( fs, childArray, ht );
                                f.set( object, fs );
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.DevAccess" ) ) {
                                // Uses the same recursive build-and-prepend as for mirrors,
                                // chained through daNextDevice, so the last DevAccess built ends
                                // up first in the field.
                                Vector objVec = new Vector();
                                Class clss = Class.forName(c);
                                setObjectArrayFields( obj, clss, childArray, objVec, ht, iComputerID );
                                for (int x=0; x < objVec.size(); x++)  {
                                    DevAccess da1 = (DevAccess)f.get(object);
                                    DevAccess prev = da1;
                                    DevAccess daNew = (DevAccess)objVec.elementAt(x);
                                    if (da1 == null) 
                                        f.set(object, daNew);
                                    else  {
                                        daNew.daNextDevice = da1;
                                        prev = da1;
                                        da1 = prev;
                                        f.set(object, daNew);
                                    }
                                }
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.ChunkCollection" ) ) {
                                // Chunk collections are chained the same way through ccNext, with
                                // the last one built first.
                                Vector objVec = new Vector();
                                Class clss = Class.forName(c);
                                setObjectArrayFields( obj, clss, childArray, objVec, ht, iComputerID );
                                for (int x=0; x < objVec.size(); x++) {
                                    ChunkCollection cc1 = (ChunkCollection)f.get(object);
                                    ChunkCollection prev = cc1;
                                    ChunkCollection ccNew = (ChunkCollection)objVec.elementAt(x);
                                    if (cc1 == null)
                                        f.set(object, ccNew);
                                    else  {
                                        ccNew.ccNext = cc1;
                                        prev = cc1;
                                        cc1 = prev;
                                        f.set(object, ccNew);
                                    }
                                }
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Chunk" ) ) {
                                // Chunks are chained through chkNextInCollection, with the last
                                // one built first.
                                Vector objVec = new Vector();
                                Class clss = Class.forName(c);
                                setObjectArrayFields( obj, clss, childArray, objVec, ht, iComputerID );
                                for (int x=0; x < objVec.size(); x++) {
                                    Chunk chk1 = (Chunk)f.get(object);
                                    Chunk prev = chk1;
                                    Chunk chkNew = (Chunk)objVec.elementAt(x);
                                    if (chk1 == null) 
                                        f.set(object, chkNew);
                                    else  {
                                        chkNew.chkNextInCollection = chk1;
                                        prev = chk1;
                                        chk1 = prev;
                                        f.set(object, chkNew);
                                    }
                                }
                            }
                            else if (c.equals("[Lcom.syrerio.itsrm.TStorm.common.Device;")) {
                                // A Device array is built by parseObjectArrayFields with Disk as
                                // the class, so every element is a Disk with only manufacturer and
                                // serial number set.
                                Vector objVec = new Vector();
                                int clsLen = c.length();
                                clsName = c.substring(2, clsLen-1);
                                Class clss = Class.forName("com.syrerio.itsrm.TStorm.common.Disk");
                                parseObjectArrayFields( clss, childArray, objVec );
                                if (objVec != null) {
                                    Device[] vgDevs = new Device[objVec.size()];
                                    objVec.toArray(vgDevs);
                                    f.set(object, vgDevs);
                                }
                            } 
                            else if (c.equals("com.syrerio.itsrm.TStorm.common.Computer")) {
                                // A nested Computer is built by a full recursive
                                // createComputerObject over the nested lines with ID 0. compID is
                                // not changed, so its serial numbers are rewritten with the outer
                                // computer's ID.
                                Computer cmp = createComputerObject( childArray, 0);
                                f.set(object, cmp);
                            }
                            else if (c.equals("com.syrerio.itsrm.TStorm.common.Cluster")) {
                                // A Cluster field receives an empty Cluster; none of the nested
                                // lines are read into it.
                                Cluster clus = new Cluster();
                                f.set(object, clus);
                            }
                            else if ( c.equals( "com.syrerio.itsrm.TStorm.common.Domain" ) ) {
                                Domain dom = new Domain();
                                if ( value != null )
                                {
                                    dom.domName = value;
                                    f.set( object, dom );
                                }
                            }
                            else if ( c.equals("com.syrerio.itsrm.TStorm.common.DiskHistory") ) {
                                // The nested block is read flat into a new DiskHistory, with its
                                // first and last lines skipped.
                                DiskHistory dh = new DiskHistory();
                                setObjectFields(dh, childArray, ht);
                                f.set( object, dh );
                            }
                        }
                        catch( Exception ex ) {
                            // A failed line is skipped without advancing count. This has no effect
                            // because the closing tag resets count.
                            continue;
                        }
                        count++;
                    }
                }
                // Objects are added in document order; createComputerObject relies on this order
                // to rebuild each list.
                if (object != null)
                    objVector.add( object );
            }
        } catch(Exception ex) {
            // A failure outside the per-field catch, such as a class that cannot be instantiated,
            // stops the remaining objects. Those already added stay in objVector.
            ex.printStackTrace();
        }
    }

    /**
     * The parseObjectArrayFields method creates the object array elements after parsing the input XML data; of the
     * object fields only the manufacturer and serial number of devices are set from the input XML
     *
     * @param cls        The class of which the object is an instance of
     * @param fieldArray The tags and their values from which the object's fields are to be initialized
     * @param objVector  A Vector to which the created objects are added
     *
     */
    private void parseObjectArrayFields( Class cls, String[] fieldArray, Vector objVector )
    {
        // Builds one object of cls for each opening tag of its simple name and sets only
        // manufacturer and serial number from the node's leaf values. Every line containing the
        // opening tag is counted, nested ones included. In this file the only caller passes Disk,
        // so isDevice is false and every object is a new Disk.
        int beginValueIndex = 0;
        int endValueIndex = 0;
        int beginTagIndex = 0;

        Object object = null;
        String tag = null;
        String value = null;

        int numObjs = 0;
        String nodeTagName = null;
        boolean isEndNodeTag = false;

        String clsName = cls.getName();
        int pos = clsName.lastIndexOf( "." );
        int clsLength = clsName.length();
        // The node name is the simple class name, for example "Disk".
        nodeTagName = clsName.substring( pos + 1, clsLength );

        String beginNodeTag = "<" + nodeTagName;
        String endNodeTag = "</" + nodeTagName + ">";

        boolean isDevice = nodeTagName.equals("Device");
        Hashtable isDev = new Hashtable();
        
        for ( int k = 0; k < fieldArray.length - 1; k++ )
        {
            if ( fieldArray[k].indexOf( beginNodeTag ) != -1 )
            {
                numObjs++;
            }
            if (isDevice && fieldArray[k].indexOf("<Type>") != -1) {
                String val = fieldArray[k].substring( fieldArray[k].indexOf(">")+1, fieldArray[k].indexOf("</") );
                short type = Short.parseShort(val);
                boolean isFixedDisk = Device.isFixedDisk(type);
                if (isFixedDisk)
                    isDev.put(new Integer(numObjs-1), Boolean.TRUE);
                else
                    isDev.put(new Integer(numObjs-1), Boolean.FALSE);
            }
        }

        int i = 0;
        int count = 1;
        // create the objects and set the device values
        try {
            for (int j = 0; j < numObjs; j++) {
                if (isDevice) {                  
                    Boolean bool = (Boolean)isDev.get(new Integer(j));
                    if (bool != null) {
                        if (bool.booleanValue()) { 
                            Class diskClass = Class.forName("com.syrerio.itsrm.TStorm.common.Disk");
                            cls = diskClass;
                            object = diskClass.newInstance();
                        }
                    }
                    else
                        object = cls.newInstance();
                }
                else
                    object = cls.newInstance();

                isEndNodeTag = false;
                // Each object must end with its closing tag. Without one, reading runs past the
                // array, and the outer catch stops all remaining objects.
                for ( i = count; !isEndNodeTag; i++ )
                {
                    String[] childArray = null;
                    beginValueIndex = fieldArray[i].indexOf( ">" );
                    endValueIndex = fieldArray[i].indexOf( "</" );
                    beginTagIndex = fieldArray[i].indexOf( "<" );
                    isEndNodeTag = (fieldArray[i].indexOf( endNodeTag ) != -1);
                    if ( endValueIndex != -1 )
                    {
                        if ( !isEndNodeTag )
                        {
                            tag = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                            value = fieldArray[i].substring( beginValueIndex + 1, endValueIndex );
                        }
                    }
                    else
                    {
                        String tagName = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                        StringTokenizer st = new StringTokenizer( tagName );
                        tag = st.nextToken();
                        childArray = getChildNodeFields( tag, fieldArray, i );
                        i = i + childArray.length - 1;
                        count = i;
                    }
                    if ( isEndNodeTag )
                    {
                        count = i+2;
                    } else {
                        // get the manufacturer and serial number of the device
                        if (clsName.equals("com.syrerio.itsrm.TStorm.common.Device") || clsName.equals("com.syrerio.itsrm.TStorm.common.Disk")) {
                            // value is not cleared between lines, so each leaf line overwrites
                            // manufacturer and serial, and the last leaf value before the closing
                            // tag wins. For example, "<Id>MFR_1,7</Id>" gives manufacturer "MFR"
                            // and serial compID followed by ",7".
                            if ( value != null ) {
                                StringTokenizer st = new StringTokenizer( value, "_" );
                                if ( st.countTokens() == 2 )
                                {
                                    String manf = st.nextToken();
                                    String serialNum = st.nextToken();
                                    ((Device)object).devManufacturer = manf;
                                    ((Device)object).devSerialNumber = getSerialNumber(serialNum);
                                }
                                else if ( st.countTokens() == 1 )
                                {
                                    String serialNum = st.nextToken();
                                    ((Device)object).devManufacturer = "";
                                    ((Device)object).devSerialNumber = getSerialNumber(serialNum);
                                }
                            }
                        }    
                        count++;
                    }    
                }
                if (object != null)
                    objVector.add( object );
            }
        } catch( Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * The setStringVectorArrayFields method sets a String array or Vector field of the input object from the values
     * of the repeated XML nodes
     *
     * @param obj         The object to be initialized
     * @param nodeTag     The XML tag representing the node type
     * @param fieldArray  The tags and their values from which the object's fields are to be initialized
     * @param ht          A Hashtable containing the mapping of XML tags to object field names
     * @param stringArray A boolean value of true indicates fieldname is a string array, false indicates a Vector object 
     *
     */
    private void setStringVectorArrayFields( Object obj, String nodeTag, String[] fieldArray, Hashtable ht, boolean stringArray )
    {
        // Collects one value per repeated node and stores the values in the object's field as a
        // String[] or a Vector. A node is counted only when its opening tag is followed by a
        // space, that is, when it carries attributes, as in <MACAddress idx="1">; a bare
        // <MACAddress> is not counted. For each counted node, the last leaf value inside it is
        // kept, and the target field is mapped from the last tag seen.
        int beginValueIndex = 0;
        int endValueIndex = 0;
        int beginTagIndex = 0;

        String tag = null;
        String value = null;

        int numObjs = 0;
        boolean isEndNodeTag = false;
        Vector strFields = new Vector();
        String field = null;
        String beginNodeTag = "<" + nodeTag + " ";
        String endNodeTag = "</" + nodeTag + ">";

        // determine the number of string elements
        for ( int k = 0; k < fieldArray.length - 1; k++ )
        {
            if ( fieldArray[k].indexOf( beginNodeTag ) != -1 )
            {
                numObjs++;
            }
        }

        int i = 0;
        int count = 1;
        // get the values
        try {
            for (int j = 0; j < numObjs; j++)  {
                isEndNodeTag = false;
                // As in setObjectArrayFields, each node is read from count up to its closing tag,
                // and the next node's first field line is expected two entries after that closing
                // tag.
                for ( i = count; !isEndNodeTag; i++ )
                {
                    beginValueIndex = fieldArray[i].indexOf( ">" );
                    endValueIndex = fieldArray[i].indexOf( "</" );
                    beginTagIndex = fieldArray[i].indexOf( "<" );
                    isEndNodeTag = (fieldArray[i].indexOf( endNodeTag ) != -1);
                    if ( endValueIndex != -1 )
                    {
                        if ( !isEndNodeTag )
                        {
                            tag = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                            value = fieldArray[i].substring( beginValueIndex + 1, endValueIndex );
                        }
                    }
                    if ( isEndNodeTag )
                    {
                        count = i+2;
                    } else {
                        field = mapTagToField( tag, ht );
                        count++;
                    }
                }
                // value is not reset between nodes, so a node with no leaf line of its own repeats
                // the previous node's value.
                if (value != null)
                    strFields.add( value );
            }
            Field f = null;
            // If no node was counted, field stays null and the String[] branch sets nothing.
            if (field != null)
                f = obj.getClass().getField( field );

            if (stringArray) {
                String[] result = new String[strFields.size()];
                strFields.toArray( result );
                if (f != null)
                    f.set( obj, result );
            }
            else {
                if (obj != null)
                    f.set( obj, strFields );
            }
        } catch( Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
     * The getChildNodeFields method retrieves the XML data associated with a nested XML tag
     *
     * @param node     The name of the XML tag
     * @param sData    The XML data from which the nested XML node to be retrieved
     * @param startAt  The index to the sData from which the search begins for the XML data 
     *
     * @return If successful a string array containing the XML data corresponding to the tag passed is returned
     */
    private String[] getChildNodeFields(String node, String[] sData, int startAt)
    {
        // Returns the lines of the first run of consecutive elements named node, starting from
        // startAt. The run begins at the first opening line and ends at the closing line that
        // balances it. Further elements of the same name are included as long as each opening
        // directly follows the previous balanced closing. For "<Device a>", "<Type>3</Type>",
        // "</Device>", "<Device b>", "</Device>", "<Export x>", the result is the five Device
        // lines. Lines before the first opening are skipped, and an empty array means no element
        // was found.
        String[] result = null;
        Vector vec = new Vector();
        // The opening must start the line after optional whitespace and be followed by a space or
        // '>'. So <Device> and <Device id="1"> match, but <DeviceKey> does not. The whole line
        // must match, and the node name is used inside the regular expression as it stands.
        String beginTag = "\\s*<" + node + "[ >].*";
        String endTag   = "</" + node + ">";
        int beginIndex = 0;
        int endIndex = 0;
        boolean found = false;
        for (int i = startAt; i < sData.length; i++) {
            // A line that matches the opening is handled only here, so a closing tag on that same
            // line is not counted.
            if (sData[i].matches(beginTag)) {
                vec.add( sData[i] );
                beginIndex++;
                found = true;
            }
            else {
                if (found) {
                    vec.add( sData[i] );
                    if (sData[i].indexOf( endTag ) != -1) {
                        endIndex++;
                        // Nested elements of the same name raise beginIndex and endIndex alike, so
                        // the run ends only at the closing of the outermost element.
                        if ((beginIndex == endIndex)) {
                            // A balanced closing on the last line ends the loop without the break.
                            if (i+1 < sData.length) {
                                if (!sData[i+1].matches(beginTag))
                                    break;
                            }
                        }
                    }                      
                }
            }
        }
        result = new String[vec.size()];
        vec.toArray( result );
        return result;
    }

    /**
     * The createComputerObject method initializes all the elements of a computer object from the input XML data
     *
     * @param array        The XML data to be used to initialize the computer object
     * @param iComputerID  The current computer ID's integer value
     *
     * @return If successful a computer object is returned for which all its data elements are initialized according to 
     *         the passed XML data
     */
    private Computer createComputerObject( String[] array, int iComputerID )
    {
        // Builds the whole Computer in three passes. First, each node named by a key of
        // XMLTags.contents is cut out and parsed: repeated nodes go into objVector, and single
        // sections go straight into fields. Next, objVector is linked into the computer's lists,
        // keeping one canonical object per key in the maps. Last, references between objects, such
        // as a chunk's disk or a filesystem's logical disk, are replaced by those canonical
        // objects.
        Computer computer = new Computer();
        computer.cmpID = iComputerID;
        Object obj = null;
        String tag = null;
        Vector objVector = new Vector();

        // These maps hold one object per key from the linking pass. The resolution pass swaps
        // matching stub objects for the entries found here.
        Map deviceMap = new HashMap();
        Map ldMap = new HashMap();
        Map ctlrMap = new HashMap();
        Map vgMap = new HashMap();
        Map clusMap = new HashMap();

        // Hashtable keys come back in no defined order. Because objVector is shared by all nodes,
        // that order decides the sequence in which objects of different types are linked; each
        // type's own list still keeps document order.
        Enumeration e = XMLTags.contents.keys();
        while (e.hasMoreElements()) {
            String nodeName = (String)e.nextElement();
            String[] subArray = getChildNodeFields( nodeName, array, 0 );
            obj = null;
            tag = null;
            // A node name with no branch below keeps obj null, this empty table and the Computer
            // class, so setObjectFields sets nothing for it.
            Hashtable ht = new Hashtable();
            Class c = computer.getClass();
            // Single sections such as these go onto the computer itself through setObjectFields,
            // each with its own tag table.
            if ( nodeName.equals( "HostInfo" ) ) {
                obj = computer;
                tag = "HostInfo";
                ht = XMLTags.hostInfoTags;
            }
            else if ( nodeName.equals( "ComponentID" ) ) {
                obj = computer;
                tag = "ComponentID";
                ht = XMLTags.compIDTags;
            }
            else if ( nodeName.equals( "Processor" ) ) {
                obj = computer;
                tag = "Processor";
                ht = XMLTags.procTags;
            }
            else if ( nodeName.equals( "OperatingSystem" ) ) {
                obj = computer;
                tag = "OperatingSystem";
                ht = XMLTags.osTags;
            }
            else if ( nodeName.equals( "PhysicalProcessor" ) ) {
                obj = computer;
                tag = "PhysicalProcessor";
                ht = XMLTags.phyProcTags;
            }
            else if ( nodeName.equals( "Device" ) ) {
         	    // For repeated nodes, c becomes the declared type of the matching Computer field,
         	    // and the dispatch below depends on whether that type is an array. obj holds the
         	    // field's current value but is only passed through.
         	    obj = computer.cmpPackedDevices;
         	    try {
         	       c = Computer.class.getField( "cmpPackedDevices" ).getType();
               } 
         	    catch( Exception ex ) {
            }
         	    tag = "Device";
         	    //used below in c.isArray option
         	    ht = XMLTags.deviceTags;
            } 
            else if ( nodeName.equals( "LogicalDisk" ) ) {
                obj = computer.cmpPackedLogicalDisks;
                try {
                    c = Computer.class.getField( "cmpPackedLogicalDisks" ).getType();
                } 
                catch( Exception ex )  {
                }
                tag = "LogicalDisk";
                //used below in c.isArray option
                ht = XMLTags.lDiskTags;
            }
            else if ( nodeName.equals( "Controller" ) ) {
                obj = computer.cmpPackedControllers;
                try {
                    c = Computer.class.getField( "cmpPackedControllers" ).getType();
                }
                catch( Exception ex ) {
                }
                tag = "Controller";
                //used below in c.isArray option
                ht = XMLTags.ctlrTags;
            }
            else if ( nodeName.equals( "VolGroup" ) ) {
                obj = computer.cmpPackedVolGroups;
                try {
                    c = Computer.class.getField( "cmpPackedVolGroups" ).getType();
                }
                catch( Exception ex )  {
                }
                tag = "VolGroup";
                //used below in c.isArray option
                ht = XMLTags.vGroupTags;
            }
            else if ( nodeName.equals( "Export" ) ) {
                obj = computer.cmpPackedExports;
                try {
                    c = Computer.class.getField( "cmpPackedExports" ).getType();
                }
                catch( Exception ex ) {
                }
                tag = "Export";
                //used below in c.isArray option
                ht = XMLTags.exportTags;
            }
            else if ( nodeName.equals( "EntityWWPN" ) ) {
                obj = computer.cmpPackedEntityWWPNs;
                try {
                    c = Computer.class.getField( "cmpPackedEntityWWPNs" ).getType();
                } 
                catch( Exception ex ) {
                }
                // EntityWWPN gets no tag table of its own, so it keeps the empty Hashtable and
                // none of its tags map to a field.
                tag = "EntityWWPN";
            }
            else if ( nodeName.equals( "Cluster" ) ) {
                // Cluster is not an array type, so it goes to setClusterFields, which creates a
                // new Cluster and adds it to objVector.
                obj = computer.cmpCluster;
                try {
                    c = Computer.class.getField( "cmpCluster" ).getType();
                }
                catch( Exception ex )  {
                }
                tag = "Cluster";
                ht = XMLTags.clusterTags;
            }
            else if ( nodeName.equals( "MACAddress" ) ) {
                // MACAddress and Application keep obj as the computer. When the field is declared
                // String[], the values are stored straight into the computer's field named by the
                // tag table.
                obj = computer;
                try {
                    c = Computer.class.getField( "macAddresses" ).getType();
                }
                catch( Exception ex ) {
                }
                tag = "MACAddress";
                //used below in c.isArray option
                ht = XMLTags.macAddrTags;
            }
            else if ( nodeName.equals( "Application" ) ) {
                obj = computer;
                try {
                    c = Computer.class.getField( "applications" ).getType();
                }
                catch( Exception ex )  {
                }
                tag = "Application";
                //used below in c.isArray option
                ht = XMLTags.appTags;
            }
            else if ( nodeName.equals( "NasFiler" ) ) {
                obj = computer.cmpPackedNasFilers;
                try {
                    c = Computer.class.getField( "cmpPackedNasFilers" ).getType();
                }
                catch( Exception ex ) {
                }
                tag = "NasFiler";
                //used below in c.isArray option
                ht = XMLTags.NasFilerTags;
            }
            else if ( nodeName.equals( "CompHist" ) ) {
                // Handled below: when lines are present, a new CompHist is filled flat and queued
                // in objVector for linking.
                obj = computer.cmpHistory;
                try {
                    c = Computer.class.getField( "cmpHistory" ).getType();
                } 
                catch( Exception ex ) {
                }
                tag = "CompHist";
                ht = XMLTags.compHistTags;
            }

            // Dispatches by the resolved type. String[] fields collect one value per repeated
            // node, and other arrays build one object per node. Non-array types are filled flat,
            // except Cluster and CompHist, which become new objects queued for linking.
            if ( c.isArray() ) {
                if ( c.getName().equals("[Ljava.lang.String;") ) {
                    setStringVectorArrayFields( obj, tag, subArray, ht, true );
                }
                else {
                    setObjectArrayFields( obj, c, subArray, objVector, ht, iComputerID);
                }
            }
            else {
                if ( c.getName().equals("com.syrerio.itsrm.TStorm.common.Cluster") ) {
                    setClusterFields( obj, subArray, objVector, ht );
                }
                else if ( c.getName().equals("com.syrerio.itsrm.TStorm.common.CompHist") ) {
                    if (subArray.length > 0) {
                        CompHist ch = new CompHist();
                        setObjectFields( ch, subArray, ht );
                        objVector.add(ch);
                    }
                }
                else
                    setObjectFields( obj, subArray, ht );
            }
        }

        // j counts linked objects of every type together. Only the very first object takes the
        // direct-assignment branch, and every later object, whatever its type, is prepended to the
        // list its type's field already holds.
        int i = 0;
        int j = 0;
        // Walking from the end and prepending leaves each list in objVector order. Devices D1, D2,
        // D3 are visited as D3, D2, D1 and end as D1, D2, D3.
        int size = objVector.size();
        // Walk the collected objects backwards, prepending each to its list on the computer
        for (i = size-1; i >= 0; i--)  {
            obj = objVector.get(i);
            if (obj instanceof LogicalDisk)  {
                LogicalDisk lDisk = (LogicalDisk)obj;
                String key = lDisk.ldPath;
                // Because the walk runs backwards, a later duplicate is seen first. Of two disks
                // with the same path, the one nearer the end of the file is kept in the map, while
                // both are still linked into the list.
                LogicalDisk ldObj = (LogicalDisk)ldMap.get(key);
                if (ldObj == null)  {
                    ldMap.put(key, lDisk);
                }
                LogicalDisk prev = computer.cmpLogicalDisk;
                if ( j == 0 )  {
                    computer.cmpLogicalDisk = lDisk;
                }
                else  {
                    lDisk.ldNext = computer.cmpLogicalDisk;
                    prev = lDisk;
                    computer.cmpLogicalDisk = prev;
                }
                j++;
            }
            else if (obj instanceof Device)  {
                Device dev = (Device)obj;
                	// A devSCSIType of vdasd, vopta or vtape, in any letter case, sets cmpIsVM on
                	// the computer.
                	if (dev.devSCSIType != null && (dev.devSCSIType.equalsIgnoreCase("vdasd") || dev.devSCSIType.equalsIgnoreCase("vopta") || dev.devSCSIType.equalsIgnoreCase("vtape"))) {
                		computer.cmpIsVM = true;
                	}
                	// Serials set directly from a leaf line were not rewritten during parsing, so
                	// they are rewritten here. An already rewritten value is left alone: with
                	// compID "ff", "1,42" becomes "ff,42" and stays that way. With compID "1" the
                	// value is unchanged.
                	if (dev.devSerialNumber != null) {
                		dev.devSerialNumber = getSerialNumber(dev.devSerialNumber);
                	}
                String key = dev.makeDeviceKey();
                Device devObj = (Device)deviceMap.get(key);
                if (devObj == null)  {
                    deviceMap.put(key, dev);
                }
                Device prev = computer.cmpDevice;
                if ( j == 0 )  {
                    computer.cmpDevice = dev;
                }
                else  {
                    dev.devNext = computer.cmpDevice;
                    prev = dev;
                    computer.cmpDevice = prev;
                }
                j++;
            }
            else if (obj instanceof Controller)  {
                Controller ctlr = (Controller)obj;
                String key = ctlr.makeControllerKey();
                Controller ctlrObj = (Controller)ctlrMap.get(key);
                if (ctlrObj == null)  {
                    ctlrMap.put(key, ctlr);
                }
                // Every controller gets this computer's ID, replacing any value set while parsing.
                ctlr.ctlrComputerID = iComputerID;
                Controller prev = computer.cmpController;
                if ( j == 0 )  {
                    computer.cmpController = ctlr;
                }
                else  {
                    ctlr.ctlrNext = computer.cmpController;
                    prev = ctlr;
                    computer.cmpController = prev;
                }
                j++;
            }
            else if (obj instanceof VolGroup)  {
                VolGroup vg = (VolGroup)obj;
                vg.vgComputerID = iComputerID;
                // vgDisks is derived from the device array length, or 0 without one; vgVolumes is
                // counted later while logical disks are resolved.
                if (vg.vgDevices != null)
                    vg.vgDisks = vg.vgDevices.length;
                else
                    vg.vgDisks = 0;
                // Volume groups are keyed by name alone.
                String key = vg.vgName;
                VolGroup vgObj = (VolGroup)vgMap.get(key);
                if (vgObj == null)  {
                    vgMap.put(key, vg);
                }
                VolGroup prev = computer.cmpVolGroup;
                if ( j == 0 )  {
                    computer.cmpVolGroup= vg;
                }
                else  {
                    vg.vgNext = computer.cmpVolGroup;
                    prev = vg;
                    computer.cmpVolGroup= prev;
                }
                j++;
            }
            else if (obj instanceof Export)  {
                Export export = (Export)obj;
                export.xpComputerID = iComputerID;
                Export prev = computer.cmpExport;
                if ( j == 0 )  {
                    computer.cmpExport = export;
                }
                else  {
                    export.xpNext = computer.cmpExport;
                    prev = export;
                    computer.cmpExport = prev;
                }
                j++;
            }
            else if (obj instanceof NasFiler)  {
                NasFiler filer = (NasFiler)obj;
                NasFiler prev = computer.cmpNasFiler;
          	    // A NasFiler without nfComputer has no controllers to update here.
          	    Controller temp = (filer.nfComputer != null) ? filer.nfComputer.cmpController : null;
          	    // Controllers of a filer's own computer take the filer's nfComputerID rather than
          	    // this computer's ID.
          	    while (temp != null)
          	    {
           	       temp.ctlrComputerID = filer.nfComputerID;
           	       temp = temp.ctlrNext;
          	    }

                if ( j == 0 )  {
                    computer.cmpNasFiler = filer;
                }
                else  {
                    filer.nfNext = computer.cmpNasFiler;
                    prev = filer;
                    computer.cmpNasFiler = prev;
                }
                j++;
            }
            else if (obj instanceof Cluster)  {
                Cluster cluster = (Cluster)obj;
                // Clusters are deduplicated by makeClusterKey. The same key later finds the
                // canonical cluster for each filer's computer.
                Cluster clusObj = (Cluster)clusMap.get(cluster.makeClusterKey());
                if (clusObj == null)  {
                    clusMap.put(cluster.makeClusterKey(), cluster);
                }
                Cluster prev = computer.cmpCluster;
                if ( j == 0 )  {
                    computer.cmpCluster = cluster;
                }
                else  {
                    cluster.clusNext = computer.cmpCluster;
                    prev = cluster;
                    computer.cmpCluster = prev;
                }
                j++;
            }
            else if (obj instanceof CompHist)  {
                CompHist ch = (CompHist)obj;
                CompHist prev = computer.cmpHistory;
                if ( j == 0 )  {
                    computer.cmpHistory = ch;
                }
                else  {
                    ch.chNext = computer.cmpHistory;
                    prev = ch;
                    computer.cmpHistory = prev;
                }
                j++;
            }
        }

        // The nested objects have to be handled now
        Controller ctlr = computer.cmpController;
        // Each DevAccess of each controller gets its device and controller swapped for the
        // canonical objects from the maps. The device's devControllers is pointed at the access,
        // so for a device reached through several accesses, the last one visited wins.
        while (ctlr != null) {
            DevAccess access = ctlr.ctlrDevices;
            while (access != null)  {
                Device device = access.daDevice;
                if (device != null)  {
                    String key = device.makeDeviceKey();
                    Device devObj = (Device)deviceMap.get(key);
                    if (devObj != null)  {//replace with previously deserialized device
                        access.daDevice = devObj;
                        devObj.devControllers = access;
                    }
                }
                Controller cont = access.daController;
                if (cont != null)  {
                    String key = cont.makeControllerKey();
                    Controller contObj = (Controller)ctlrMap.get(key);
                    if (contObj != null)  {//replace with previously deserialized controller
                        access.daController = contObj;
                    }
                }
                access = access.daNextDevice;
            }
            ctlr = ctlr.ctlrNext;
        }

        // Each logical disk's filesystem disk, volume group and chunk collections are resolved
        // against the maps built above.
        LogicalDisk ldisk = computer.cmpLogicalDisk;
        while (ldisk != null) {
            Filesystem fs = ldisk.ldFilesystem;
            if (fs != null) {
                LogicalDisk fsld = fs.fsLogicalDisk;
                if (fsld != null) {
                    LogicalDisk ld = (LogicalDisk)ldMap.get(fsld.ldPath);
                    if (ld != null)  {
                    	fs.fsLogicalDisk = ld;
                    }
                }
            }
            // Each logical disk whose group name is in vgMap adds one to that group's vgVolumes. A
            // stub whose name is not in the map is left as it is.
            if (ldisk.ldVgroup != null) {
                VolGroup vg = (VolGroup)vgMap.get(ldisk.ldVgroup.vgName);
                if (vg != null) {
                    ldisk.ldVgroup = vg;
                    vg.vgVolumes = vg.vgVolumes + 1;
                }
            }

            ChunkCollection cc = ldisk.ldCollectionList;
            while (cc != null)  {
                LogicalDisk ccld = cc.ccLogicalDisk;
                if (ccld != null) {
                    LogicalDisk ld = (LogicalDisk)ldMap.get(ccld.ldPath);
                    if (ld != null)  {
                        cc.ccLogicalDisk = ld;
                    }
                }

                // Each chunk's disk is replaced by the canonical Disk with the same device key.
                // The chunk is then prepended to that disk's dskChunk list through chkNextOnDisk,
                // so a disk lists its chunks in reverse order of visiting.
                Chunk chk = cc.ccChunkList;
                while (chk != null)  {
                    Disk chkDisk = chk.chkDisk;
                    if (chkDisk != null)  {
                        String key = chkDisk.makeDeviceKey();
                        Disk dsk = (Disk)deviceMap.get(key);
                        if (dsk != null)  {
                            chk.chkDisk = dsk;
                            if (dsk.dskChunk == null)
                                dsk.dskChunk = chk;
                            else  {
                                Chunk tmpChk = dsk.dskChunk;
                                chk.chkNextOnDisk = tmpChk;
                                dsk.dskChunk = chk;
                            }
                        }
                    }
                    chk = chk.chkNextInCollection;
                }
                cc = cc.ccNext;
            }
            // resolve the chunk collections of the mirrors
            LogicalDisk mirror = ldisk.ldNextMirror;
            while (mirror != null)  {
                cc = mirror.ldCollectionList;
                while (cc != null)  {
                    LogicalDisk ccld = cc.ccLogicalDisk;
                    // A collection whose logical disk carries the mirror's path is pointed at the
                    // mirror object itself; ldMap is not consulted here.
                    if (ccld != null && ccld.ldPath != null && ccld.ldPath.equals(mirror.ldPath)) {
                        cc.ccLogicalDisk = mirror;
                    }
                    Chunk chk = cc.ccChunkList;
                    while (chk != null)  {
                        Disk chkDisk = chk.chkDisk;
                        if (chkDisk != null)  {
                            String key = chkDisk.makeDeviceKey();
                            Disk dsk = (Disk)deviceMap.get(key);
                            if (dsk != null)  {
                                chk.chkDisk = dsk;
                                if (dsk.dskChunk == null)
                                    dsk.dskChunk = chk;
                                else  {
                                    Chunk tmpChk = dsk.dskChunk;
                                    chk.chkNextOnDisk = tmpChk;
                                    dsk.dskChunk = chk;
                                }
                            }
                        }
                        // Chunks reached through mirrors also get chkCollection set to their
                        // collection.
                        chk.chkCollection = cc;
                        chk = chk.chkNextInCollection;
                    }
                    cc = cc.ccNext;
                }
                mirror = mirror.ldNextMirror;
            }
         ldisk = ldisk.ldNext;
        }

        // Point each filer's computer at the shared Cluster object
        NasFiler filer = computer.cmpNasFiler;
        // Only filers with a nested computer are touched, and only when this computer has a
        // cluster whose key is in clusMap.
        while (filer != null) {
            if (filer.nfComputer != null)  {
                Cluster cluster = computer.cmpCluster;
                if (cluster != null)  {
                    Cluster clusObj = (Cluster)clusMap.get(cluster.makeClusterKey());
                    if (clusObj != null)  {
                        filer.nfComputer.cmpCluster = clusObj;
                    }
                }
            }
         filer = filer.nfNext;
        }
        return computer;
    }

    /**
     * The setClusterFields method creates a Cluster object and sets its fields from the input XML data
     *
     * @param obj        Not used; a new Cluster object is created when there is XML data
     * @param fieldArray The tags and their values from which the object's fields are to be initialized
     * @param objVector  A Vector created objects are added to
     * @param ht         A Hashtable containing the mapping of XML tags to object field names
     *
     */
    private void setClusterFields( Object obj, String[] fieldArray, Vector objVector, Hashtable ht )
    {
        // obj is ignored, and any non-empty array creates a new Cluster, which is appended to
        // objVector for createComputerObject to link. Leaf lines between the first and last line
        // are set as fields, as in setObjectFields. Each nested element is cut out and stored
        // through setStringVectorArrayFields as a Vector holding one value per repeated child.
        int beginValueIndex = 0;
        int endValueIndex = 0;
        int beginTagIndex = 0;
        String tag = null;
        String value = null;
        Object object = null;

        if (fieldArray.length > 0)
            object = new Cluster();

        for ( int i = 1; i < fieldArray.length - 1; i++ )
        {
            beginValueIndex = fieldArray[i].indexOf( ">" );
            endValueIndex = fieldArray[i].indexOf( "</" );
            beginTagIndex = fieldArray[i].indexOf( "<" );
            if ( endValueIndex != -1 )
            {
                tag = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                value = fieldArray[i].substring( beginValueIndex + 1, endValueIndex );
                String field = mapTagToField( tag, ht );
                try
                {
                    Field f = object.getClass().getField( field );
                    String c = f.getType().getName();
                    if ( c.equals( "int" ) )
                    {
                        f.setInt( object, Integer.parseInt( value ) );
                    }
                    else if ( c.equals( "long" ) )
                    {
                        if ( value.equals(maxULong) )
                        {
                            value = "-1";
                        }
                        f.setLong( object, Long.parseLong( value ) );
                    }
                    else if ( c.equals( "short" ) )
                    {
                        f.setShort( object, Short.parseShort( value ) );
                    }
                    else if ( c.equals( "boolean" ) )
                    {
                        boolean b;
                        if ( value.equals( "Y" ) )
                        {
                            b = true;
                        }
                        else
                        {
                            b = false;
                        }
                        f.setBoolean( object, b );
                    }
                    else if ( c.equals( "byte" ) )
                    {
                        f.setByte( object, Byte.parseByte( value ) );
                    }
                    else if ( c.equals( "double" ) )
                    {
                        f.setDouble( object, Double.parseDouble( value ) );
                    }
                    else if ( c.equals( "float" ) )
                    {
                        f.setFloat( object, Float.parseFloat( value ) );
                    }
                    else if ( c.equals( "java.lang.String" ) )
                    {
                        f.set( object, value );
                    }
                }
                catch(Exception ex)
                {
                }
            }
            else
            {
                String tagName = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                StringTokenizer st = new StringTokenizer( tagName );
                tag = st.nextToken();
                String[] childArray = getChildNodeFields( tag, fieldArray, i );
                // Skips past the nested block, so the loop's i++ resumes on the line after it.
                i = i + childArray.length - 1;
                setStringVectorArrayFields(object, tag, childArray, ht, false);
            }
        }
        if (object != null)
            objVector.add( object );
    }

    /**
     * The setNetworkNameVectorFields method sets a Vector of NetworkName objects, built from pairs of name and IP
     * values of the repeated XML nodes, on the input object
     *
     * @param obj        The object to be initialized
     * @param nodeTag    The XML tag representing the node type
     * @param fieldArray The tags and their values from which the object's fields are to be initialized
     * @param ht         A Hashtable containing the mapping of XML tags to object field names
     *
     */
    private void setNetworkNameVectorFields( Object obj, String nodeTag, String[] fieldArray, Hashtable ht )
    {
        // Collects every leaf value inside the repeated nodes, in order, and pairs them up: the
        // first of each pair becomes nwName and the second becomes depIP. Values n1, a1, n2, a2
        // give two NetworkName objects, and an odd count leaves the last one without depIP. As in
        // setStringVectorArrayFields, only openings followed by a space are counted, and the
        // Vector is stored in the field mapped from the last tag seen.
        int beginValueIndex = 0;
        int endValueIndex = 0;
        int beginTagIndex = 0;

        String tag = null;
        String value = null;

        int numObjs = 0;
        boolean isEndNodeTag = false;
        Vector strFields = new Vector();
        String field = null;
        String beginNodeTag = "<" + nodeTag + " ";
        String endNodeTag = "</" + nodeTag + ">";

        // determine the number of string elements
        for ( int k = 0; k < fieldArray.length - 1; k++ )
        {
            if ( fieldArray[k].indexOf( beginNodeTag ) != -1 )
            {
                numObjs++;
            }
        }

        int i = 0;
        int count = 1;
        // get the values
        try {
            for (int j = 0; j < numObjs; j++)  {
                isEndNodeTag = false;
                for ( i = count; !isEndNodeTag; i++ )
                {
                    beginValueIndex = fieldArray[i].indexOf( ">" );
                    endValueIndex = fieldArray[i].indexOf( "</" );
                    beginTagIndex = fieldArray[i].indexOf( "<" );
                    isEndNodeTag = (fieldArray[i].indexOf( endNodeTag ) != -1);
                    if ( endValueIndex != -1 )
                    {
                        if ( !isEndNodeTag )
                        {
                            tag = fieldArray[i].substring( beginTagIndex + 1, beginValueIndex );
                            value = fieldArray[i].substring( beginValueIndex + 1, endValueIndex );
                        }
                    }
                    if ( isEndNodeTag )
                    {
                        count = i+2;
                    } else {
                        field = mapTagToField( tag, ht );
                        count++;
                        // Unlike setStringVectorArrayFields, a value is added for every
                        // non-closing line. A line without a value of its own, such as a nested
                        // opening, adds the previous value again.
                        if (value != null)
                            strFields.add( value );
                    }
                }
            }
            Field f = null;
            if (field != null)
                f = obj.getClass().getField( field );

            if (obj != null) {
                Vector nwVec = new Vector();
                Iterator itr = strFields.iterator();
                while (itr.hasNext()) {
                    NetworkName nw = new NetworkName();
                    nw.nwName = (String)itr.next();
                    if (itr.hasNext())
                        nw.depIP = (String)itr.next();
                    nwVec.add( nw ); 
                }
                f.set( obj, nwVec );
            }
        } catch( Exception ex ){
            ex.printStackTrace();
        }
    }
	
	 /**
     * The getSerialNumber method used to modify serial number "1,xxxxx" to "CompID,xxxxx"
     * @param serialNum
     * @return String modified serial number
     */
    String getSerialNumber(String serialNum) {
    	// Rewrites a serial number only when it starts with "1,": the leading 1 becomes compID.
    	// With compID "ff", "1,4242" gives "ff,4242", while "12,4242" and "2,4242" come back
    	// unchanged. replaceFirst treats "1" as a pattern, and the first match is the leading
    	// character because the prefix was checked first. A null serialNum throws.
    	String result;
    	if (serialNum.startsWith("1,")) {
    		result = serialNum.replaceFirst("1", compID);
        } else {
        	result = serialNum;
        }
    	return result;
    }
}
