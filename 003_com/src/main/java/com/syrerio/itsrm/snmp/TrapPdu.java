/*
 * Builds an SNMPv1 trap PDU from an enterprise OID (the given product arcs appended to Asn1Value's
 * enterprise prefix), the local host address, generic and specific trap codes, a time stamp and
 * variable bindings. Bindings accumulate in a private Vector through the add methods. encode()
 * turns everything into a context-tagged Asn1Value, which SnmpTransmitter wraps into a message.
 */
package com.syrerio.itsrm.snmp;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.NestableException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

public class
TrapPdu
{
public static final int COLD_START              = 0;
public static final int WARM_START              = 1;
public static final int LINK_DOWN               = 2;
public static final int LINK_UP                 = 3;
public static final int AUTHENTICATION_FAILURE  = 4;
public static final int EGP_NEIGHBOR_LOSS	= 5;
public static final int ENTERPRISE_SPECIFIC     = 6;

private int[] productOID;
private InetAddress networkAddress;
private int genericTrap;
private int specificTrap;
private long timeTicks;
private Vector varBinds;

public
TrapPdu(
	int[] productId,
	int genericTrap,
	int specificTrap,
	long timeTicks,
	Vector varBinds
)
    throws LocalizableException
{
    // The agent address is resolved once, here, and the same address is reused by every later
    // encode.
    try { networkAddress = InetAddress.getLocalHost(); }
    catch (UnknownHostException e) { throw new NestableException( "GEN0106E", null, e ); }

    this.productOID = productId;
    this.genericTrap  = genericTrap;
    this.specificTrap = specificTrap;
    // SNMP TimeTicks count hundredths of a second, and the stored value is one tenth of the
    // argument; integer division truncates, so 12345 becomes 1234.
    this.timeTicks    = timeTicks / 10;
    // A fresh Vector is used so that later additions never touch the caller's collection; a null
    // varBinds argument just leaves this one empty.
    this.varBinds     = new Vector();

    addVarBinds( varBinds );
}

public
TrapPdu(
        int[] productId,
	int specificTrap,
	long timeTicks,
	Vector varBinds
)
    throws LocalizableException
{
    this( productId, ENTERPRISE_SPECIFIC, specificTrap, timeTicks, varBinds );
}

public
TrapPdu( int[] productId, int specificTrap, long timeTicks )
    throws LocalizableException
{
    // The null reaches addVarBinds(Vector), which ignores it, so the trap starts with no bindings.
    this( productId, specificTrap, timeTicks, null );
}

public void addVarBind( VarBind v )
{
    // Null bindings are skipped silently rather than stored.
    if (v != null) varBinds.addElement( v );
}

/** Assumes that object array are actually of type VarBind. */

public void addVarBinds( Object[] v )
{
    // Each element must be a VarBind; any other type fails the cast with ClassCastException.
    if (v != null)
        for (int i = 0; i < v.length; i ++)
            addVarBind( (VarBind) v[ i ] );
}

public void addVarBinds( Vector v )
{
    if (v != null) {
        Enumeration e = v.elements();
        while (e.hasMoreElements()) addVarBind( (VarBind) e.nextElement() );
    }
}

public Asn1Value encode()
{
    // Bindings are encoded at call time in insertion order, so bindings added after one encode
    // show up in the next.
    Asn1Value[] vb = new Asn1Value[ varBinds.size() ];

    for (int i = 0; i < vb.length; i ++)
        vb[ i ] = ((VarBind) varBinds.elementAt( i )).encode();

    Asn1Value[] content = {
        Asn1Value.trellisoftOID( productOID ),
        Asn1Value.ipAddress( networkAddress ),
        new Asn1Value( genericTrap ),
        new Asn1Value( specificTrap ),
        Asn1Value.timeTicks( timeTicks ),
        new Asn1Value( vb )
    };

    // Context tag 4 marks the SNMPv1 Trap PDU; because the content is an array, it is encoded as a
    // constructed value.
    return new Asn1Value( Asn1Value.TRAP_ID, content );
}
}
