package com.syrerio.itsrm.snmp;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

/***************************************************************
*
* Asn1Value is used to represent SNMP values of various types.
* Each value corresponds to an ASN.1 type, specified by the
* class and tag, and an object representing the content.
*
***************************************************************/
public class
Asn1Value
{
public static final int UNIVERSAL_CLASS   = 0;
public static final int APPLICATION_CLASS = 1;
public static final int CONTEXT_CLASS     = 2;
public static final int PRIVATE_CLASS     = 3;

public static final int INTEGER_ID          = universalId(2);
public static final int OCTET_STRING_ID     = universalId(4);
public static final int NULL_ID             = universalId(5);
public static final int OBJECT_IDENTIFIER_ID = universalId(6);
public static final int SEQUENCE_ID         = universalId(16);
public static final int NUMERIC_STRING_ID	= universalId(18);
public static final int PRINTABLE_STRING_ID	= universalId(19);

public static final int TRAP_ID             = contextId(4);
public static final int IP_ADDRESS_ID	    = applicationId(0);
public static final int COUNTER_ID	        = applicationId(1);
public static final int GAUGE_ID	        = applicationId(2);
public static final int TIME_TICKS_ID	    = applicationId(3);
public static final int OPAQUE_ID	        = applicationId(4);

/***************************************************************
*
* The enterprise OID prefix in a format suitable for
* addition to a int[].
*
***************************************************************/

public static final int[] TRELLISOFT_ENTERPRISE_OID = { 1, 3, 6, 1 ,4, 1, 6076 };

public static final Asn1Value Null            = new Asn1Value( NULL_ID,     null );
public static final Asn1Value EmptySequence   = new Asn1Value( new Asn1Value[] { } );
public static final Asn1Value EmptyString     = new Asn1Value( "" );

/** Creates an identifier from a class and tag */

public static int
identifier( int identifierClass, int identifierTag )
{
    // Packs the class into bits 29 and up and the tag into the low 28 bits; bit 28 is left clear
    // for the constructed flag. A tag above 0x0fffffff is silently truncated by the mask.
    int identifier = ((identifierClass) << classShift) |
        (identifierTag & TAG_MASK);

    return identifier;
}

/** Extracts the class from an identifier */

public static int
identifierClass( int identifier )
{
    // Arithmetic shift, so a class of 3 or less comes back unchanged; identifiers built by
    // identifier() never set bit 31 beyond class 3.
    return identifier >> classShift;
}

/** Extracts the tag from an identifier */

public static int
identifierTag( int identifier )
{
    return identifier & TAG_MASK;
}

/* Indicates whether or not an encoding is constructed from other values. */

public static boolean
identifierConstructed( int identifier )
{
    // Only true if bit 28 was set by hand; identifier() never sets it, and encode() decides
    // constructed from the content type instead.
    return (identifier & CONSTRUCTED_MASK) != 0;
}

/**
 * Creates an identifier for a given tag within the universal class
 * for non-application-specific types.
 */

public static final int
universalId( int tag )
{
    return identifier( UNIVERSAL_CLASS, tag );
}

/**
 * Creates an identifier for a given tag within the application class
 * for application-specific types.
 */

public static final int
applicationId( int tag )
{
    return identifier( APPLICATION_CLASS, tag );
}

/**
 * Creates an identifier for a given tag within the context
 * specific to the construct being used (SEQUENCE, SNMP message, etc.).
 */

public static final int
contextId( int tag )
{
    return identifier( CONTEXT_CLASS, tag );
}

/**
 * Creates an identifier for a given tag within a private context
 * defined outside the domain of this class.
 */

public static final int
privateId( int tag )
{
    return identifier( PRIVATE_CLASS, tag );
}

public static Asn1Value counter( int value )
{
  return new Asn1Value( COUNTER_ID, new Integer(value) );
}

public static Asn1Value gauge( int value )
{
  return new Asn1Value( GAUGE_ID, new Integer(value) );
}

public static Asn1Value timeTicks( long value )
{
  return new Asn1Value( TIME_TICKS_ID, new Long(value) );
}

public static Asn1Value Opaque( String value )
{
  return new Asn1Value( OPAQUE_ID, value );
}

public static Asn1Value ipAddress( InetAddress address )
{
  // Content is the raw address bytes, encoded as an octet string of 4 bytes for IPv4 or 16 for
  // IPv6.
  return new Asn1Value( IP_ADDRESS_ID, address.getAddress() );
}

/**
 * Creates an OID for a product under the enterprise OID.
 * @param ids  arc values for product type.
 */

public static Asn1Value trellisoftOID( int[] ids )
{
	// The result is the enterprise prefix followed by ids, e.g. ids {5, 2} gives
	// 1.3.6.1.4.1.6076.5.2.
	int[] oid = new int[ TRELLISOFT_ENTERPRISE_OID.length + ids.length ];
  
	System.arraycopy( TRELLISOFT_ENTERPRISE_OID, 0, oid, 0, TRELLISOFT_ENTERPRISE_OID.length );
	System.arraycopy( ids, 0, oid, TRELLISOFT_ENTERPRISE_OID.length, ids.length );

	return new Asn1Value( oid );
}

public int identifier;
public Object content = null;
/**
 * Identifier layout: bits 0-27 tag, bit 28 constructed, bits 29-30 class.
 */
static final int TAG_MASK	      = 0x0fffffff;

static final int constructedShift = 28;
static final int classShift       = 29;

static final int CONSTRUCTED_MASK = 1 << constructedShift;
static final int CLASS_MASK		  = 3 << classShift;

/**
 * Gets an Asn1 value with a general identifier and general content.
 */

public
Asn1Value( int identifier, Object content )
{
    this.identifier = identifier;
    this.content    = content;
}

/**
 * Gets an Asn1 value with the INTEGER_ID identifier and an int value.
 */

public
Asn1Value( int value )
{
    this.identifier = INTEGER_ID;
    this.content    = new Integer(value);
}

/**
 * Gets an Asn1 value with the INTEGER_ID type and an long value.
 */

public
Asn1Value( long value )
{
    this.identifier = INTEGER_ID;
    this.content    = new Long(value);
}

/**
 * Gets an Asn1 value with the OCTET_STRING_ID identifier and a String value.
 * @param value		The String to include as the value.
 */

public
Asn1Value( String value )
{
    this.identifier = OCTET_STRING_ID;
    this.content    = value;
}

public
Asn1Value( int[] value )
{
    this.identifier = OBJECT_IDENTIFIER_ID;
    this.content    = value;
}

public
Asn1Value( Vector value )
{
    this.identifier = SEQUENCE_ID;
    this.content    = value;
}

public
Asn1Value( Asn1Value[] value )
{
    this.identifier = SEQUENCE_ID;
    this.content    = value;
}

public Asn1Value explicit( int identifier, Asn1Value value )
{
    // Wraps the value in a one-element sequence under the new identifier, so it encodes as
    // constructed with the inner value's own tag inside.
    Asn1Value[] value2 = { value };
    return new Asn1Value( identifier, value2 );
}

public Asn1Value implicit( int identifier, Asn1Value value )
{
    // Reuses the content with a new identifier; the inner tag is not encoded.
    return new Asn1Value( identifier, value.content );
}

public int getInt()         { return (int) getLong(); }
/**
 * Throws ClassCastException when content is neither Long nor Integer.
 */
public long getLong()       { if (content instanceof Long) return ((Long) content).longValue();
                              return ((Integer) content).intValue(); }
public String getString()   { return (String) content; }
public Vector getVector()   { return (Vector) content; }
public Asn1Value[] getArray() { return (Asn1Value[]) content; }

public void
print( PrintWriter out )
    throws IOException
{
    // The class indexes className, so it must be 0 to 3.
    int ans1class = identifierClass( identifier );
    String[] className = { "[UNIVERSAL ", "[APPLICATION ", "[CONTEXT ", "[PRIVATE " };
    out.print( className[ ans1class ] );
    out.print( identifierTag( identifier ) );
    out.print( "] " );

    if (content == null) out.print( "NULL" );
    else if (content instanceof Integer) out.print( ((Integer) content).intValue() );
    else if (content instanceof Long) out.print( ((Long) content).longValue() );
    else if (content instanceof String) out.print( "\"" + (String) content + "\"" );
    else if (content instanceof byte[]) { out.print( "OCTET STRING:" ); printHex( out, (byte[]) content ); }
    else if (content instanceof int[]) {

    	int[] numbers = (int[])content;

    	StringBuffer b = new StringBuffer();

        if ( numbers.length > 0 ) {

        	b.append( String.valueOf( numbers[0] ) );

        	for (int i = 1; i < numbers.length; i++) {
        	    b.append( "." );
        	    b.append( String.valueOf( numbers[i] ) );
        	}

        } else {
        	// An empty OID prints as a single dot.
        	b.append( "." );
        }
	    	
        out.print( b.toString() );
    }
    else if (content instanceof Vector) { 

        out.print( "{ " ); 
        Enumeration e = ((Vector) content).elements();
        while (e.hasMoreElements()) { ((Asn1Value) e.nextElement()).print( out ); out.print( ", " ); }
        out.print( "}" );

    }
    else if (content instanceof Asn1Value[]) {

        Asn1Value[] e = (Asn1Value[]) content;
        out.print( "{ " );
        for (int i = 0; i < e.length; i++) { e[i].print( out ); out.print( ", " ); }
        out.print( "}" );

    }
    else out.print( "<UNKNOWN>" );
}

private static void
printHex( PrintWriter out, byte[] coded, int max )
{
    String hexDigits = "0123456789ABCDEF";

    for (int i = 0; (i < coded.length) && (i < max); i++) {

        int c = coded[i];
        // Maps a signed byte to 0..255, e.g. -1 becomes 255, giving "FF".
        if (c < 0) c += 256;

        int hex1 = c & 15; int hex2 = c >> 4;

        out.print( hexDigits.substring( hex2, hex2+1 ) );
        out.print( hexDigits.substring( hex1, hex1+1 ) );
       
    }
}

private static void
printHex( PrintWriter out, byte[] coded )
{
    printHex( out, coded, coded.length );
}

private
void printHex( PrintWriter out )
{
    try {
        // Encoding failures are printed rather than thrown, so callers get partial or no output.
        byte[] coded = encode();
        printHex( out, coded );
    }
    catch (LocalizableException e) { e.print(); }
}

private void
printHex( OutputStream stream )
{
    PrintWriter out = new PrintWriter( stream );
    printHex( out );
    out.close();
}

/** Most significant bit of an encoded identifier or length */

static final byte totallyConstructed = (byte) 0x80;

/**
 * Encodes a non-negative integer portion of a tag for a BER encoding.
 */

private static void
encodeTagInteger( OutputStream out, int n )
    throws IOException
{
    byte[] octets = new byte[ 5 ];
    int i = 0;

    // Emits base-128 digits, least significant first; n = 0 leaves i at 0. Negative n never ends,
    // because the shift keeps the sign bit.
    while (n != 0) {
        octets[ i ] = (byte) (n & 0x7F);
        n = n >> 7;
        i ++;
    }

    // Every digit except the last gets the high bit set as a continuation flag, e.g. 6076 gives
    // 0xAF 0x3C. For n = 0, octets[0] is still written as a single 0 byte.
    for (int j = i - 1; j > 0; j --)
        out.write( octets[ j ] | totallyConstructed );
    out.write( octets[ 0 ] );
}

/**
 * Encodes a non-negative length for a BER encoding.
 */

private static void
encodeLength( OutputStream out, int length )
    throws IOException
{
    // Short form for lengths of 0 to 127; longer lengths use 0x80 plus the count of length bytes,
    // then the length big-endian, e.g. 300 gives 0x82 0x01 0x2C.
    if (length < 128)
        out.write( (byte) length );
    else {
        byte[] octets = new byte[ 4 ];
        byte i = 0;

        while (length != 0) {
            octets[ i ] = (byte) (length & 0xFF);
            length = length >> 8;
            i ++;
        }

        out.write( totallyConstructed | i );
        for (int j = i-1; j >= 0; j --)
            out.write( octets[ j ] );
    }
}

private void
encodeIdentifier( OutputStream out, boolean constructed )
    throws IOException
{
    int identifierClass = identifierClass( identifier );
    int identifierTag   = identifierTag( identifier );
    byte cls = (byte) (constructed ? 0x20 : 0);
    // The class goes in the top two bits of the first octet and the constructed flag in bit 5
    // (0x20).
    byte npc = (byte) (((byte) identifierClass) << 6);

    // Tags up to 30 fit in the low five bits; 31 and above use the 0x1F escape followed by
    // base-128 tag digits.
    if (identifierTag <= 30)
        out.write( npc | cls | identifierTag );
    else {
        out.write( npc | cls | 0x1F );
        encodeTagInteger( out, identifierTag );
    }
}

private void
encode( OutputStream out )
    throws IOException
{
	boolean constructed = false;

    // Only sequence content (Vector or array) is encoded as constructed, whatever identifier bits
    // are set.
    if (content instanceof Vector) {
        constructed = true;
    }
    else if (content instanceof Asn1Value[]) {
        constructed = true;
    }

    encodeIdentifier( out, constructed );

    if (content instanceof Integer) encodeContent( out, getInt() );
    else if (content instanceof Long) encodeContent( out, getLong() );
    else if (content instanceof String) encodeContent( out, getString() );
    else if (content instanceof byte[]) encodeContent( out, (byte[]) content );
    else if (content instanceof int[]) encodeContent( out, (int[]) content );
    else if (content instanceof Vector) encodeContent( out, getVector() );
    else if (content instanceof Asn1Value[]) encodeContent( out, getArray() );
    else if (content == null) out.write( 0 );
    else throw new ClassCastException( "invalid content class" );
}

/**
 * <P>
 * This routine will encode an integer consuming the minimum number of bytes.
 * However, it will always write at least one byte.  The length byte comes
 * first, followed by the value bytes with the most significant byte first.
 */

private static void
encodeContent( OutputStream out, long n )
    throws IOException
{
    byte[] octets = new byte[ 8 ];

    // x is the value n shifts toward, 0 or -1, and sign is the top bit expected in the last byte.
    // Bytes are added until the rest is all sign and the top byte's high bit matches, so that the
    // two's-complement value survives: 127 takes 1 byte, 128 takes 2 (00 80), and -129 takes 2 (FF
    // 7F).
    long x = n < 0 ? -1L : 0L;
    long sign = x & 0x80;

    byte i = 0;
    while ((i == 0) || (n != x) || ((octets[ i-1 ] & 0x80) != sign)) {
        octets[ i ] = (byte) (n & 0xFF);
        n = n >> 8;
        i ++;
    }

    // This length byte uses short form only, which is fine because 8 bytes is always less than
    // 128.
    out.write( i );
    for (int j = i-1; j >= 0; j --)
        out.write( octets[ j ] );
}

private static void
encodeContent( OutputStream out, String s )
    throws IOException
{
    // Uses the platform default charset, so the byte length can differ from s.length() for
    // non-ASCII text.
    byte[] bytes = s.getBytes();
    encodeLength( out, bytes.length );
    out.write( bytes );
}

private static void
encodeContent( OutputStream out, byte[] octets )
    throws IOException
{
    encodeLength( out, octets.length );
    out.write( octets );
}

private static void
encodeContent( OutputStream out, int[] oid )
    throws IOException
{
    if (oid.length < 2) throw new IllegalArgumentException( "OID has less than 2 numbers" );

    // The first two arcs share one subidentifier, e.g. 1.3 gives 43.
    int num1 = 40 * oid[0] + oid[1];
    ByteArrayOutputStream numOut = new ByteArrayOutputStream();
    encodeTagInteger( numOut, num1 );

    for (int i = 2; i < oid.length; i ++) {
        encodeTagInteger( numOut, oid[i] );
    }

    byte[] numbersEncoded = numOut.toByteArray();

    encodeLength( out, numbersEncoded.length );
    out.write( numbersEncoded );
}

private static void
encodeContent( OutputStream out, Vector value )
    throws IOException
{
    // Encode the elements first so that the total length is known.

    Vector codes = new Vector();
    // The length must be known before the header is written, so each element is encoded into its
    // own buffer first.
    int length   = 0;
    Enumeration e = value.elements();

    while (e.hasMoreElements()) {
        ByteArrayOutputStream code = new ByteArrayOutputStream();
        ((Asn1Value) e.nextElement()).encode( code );
        codes.addElement( code );
        length += code.size();
    }

    encodeLength( out, length );
    e = codes.elements();

    while (e.hasMoreElements()) {
        ByteArrayOutputStream code = (ByteArrayOutputStream) e.nextElement();
        out.write( code.toByteArray() );
    }
}

private static void
encodeContent( OutputStream out, Asn1Value[] value )
    throws IOException
{
    // Encode the elements first so that the total length is known.

    ByteArrayOutputStream[] codes = new ByteArrayOutputStream[ value.length ];
    int length = 0;

    for (int i = 0; i < value.length; i ++) {
        ByteArrayOutputStream code = new ByteArrayOutputStream();
        value[ i ].encode( code );
        codes[ i ] = code;
        length += code.size();
    }

    encodeLength( out, length );

    for (int i = 0; i < value.length; i ++)
        out.write( codes[ i ].toByteArray() );
}

/**
 * Encodes the value according to the BER scheme.
 */

public byte[]
encode()
    throws LocalizableException
{
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    // A ByteArrayOutputStream does not raise IOException here, so the catch should not be reached.
    try { encode( out ); }
    catch (IOException e) { }

    return out.toByteArray();
}
}
