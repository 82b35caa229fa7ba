/*
 * Sends SNMPv1 messages as UDP datagrams to the one host and port fixed at construction. A trap
 * PDU is wrapped in a message sequence of version, community string and PDU, BER-encoded by
 * Asn1Value, and stored as the pending packet. The no-argument transmit() sends whatever packet
 * was last set, so a setPacket call must come before it. Each instance owns one socket until
 * close().
 */
package com.syrerio.itsrm.snmp;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class
SnmpTransmitter
{
public static final String PUBLIC_COMMUNITY = "public";
public static final int STANDARD_PORT = 162;
/**
 * The SNMP message version field holds 0 for SNMPv1.
 */
public static final Asn1Value SNMP_VERSION_1 = new Asn1Value( 0 );

private DatagramSocket socket;
private DatagramPacket packet = null;
private String community   = PUBLIC_COMMUNITY;
private InetAddress address = null;
private int port = STANDARD_PORT;

public SnmpTransmitter( String snmpServer, int port, String community )
    throws LocalizableException
{
    this.community = community;
    this.port  = port;

    try {
        address = InetAddress.getByName( snmpServer );
        // An unbound DatagramSocket takes any free local port; the destination comes from each
        // packet instead.
        socket  = new DatagramSocket();
    }
    catch (UnknownHostException e)
        { Object[] args = { snmpServer }; throw new NestableException( "GEN0115E", args, e ); }
    catch (SocketException e)
        { throw new NestableException( "GEN0107E", null, e ); }
}

public void setPacket( TrapPdu pdu )
    throws LocalizableException
{
    // The element order (version, then community, then PDU) is the SNMPv1 message layout, so it
    // must not be rearranged.
    Asn1Value[] msgContent = { SNMP_VERSION_1, new Asn1Value( community ), pdu.encode() };
    setPacket( new Asn1Value( msgContent ) );
}

public void setPacket( Asn1Value value )
    throws LocalizableException
{
    setPacket( value.encode() );
}

private void setPacket( byte[] data )
{
    // The packet is aimed at the address and port resolved in the constructor, and it replaces any
    // earlier pending packet.
    packet = new DatagramPacket( data, data.length, address, port );
}

public void
transmit()
    throws LocalizableException
{
    try {
        // packet stays null until a setPacket call has run, so this call needs one first.
        socket.send( packet );
    }
    catch (IOException e) { throw new NestableException( "GEN0108E", null, e ); }
}

public void
transmit( TrapPdu pdu )
    throws LocalizableException
{
    setPacket( pdu );
    transmit();
}

public void
transmit( Asn1Value value )
    throws LocalizableException
{
    setPacket( value );
    transmit();
}

public void
close()
{
    // After closing, later transmit calls fail and surface as NestableException.
    socket.close();
}
}
