/*
 * Pairs an object name with a value, and encodes the pair as a two-element SEQUENCE for a trap's
 * variable-binding list.
 */
package com.syrerio.itsrm.snmp;

public class
VarBind
{
public Asn1Value name;
public Asn1Value value;

public VarBind( Asn1Value name, Asn1Value value )
{
    set( name, value );
}

private void
set( Asn1Value name, Asn1Value value )
{
    this.name  = name;
    this.value = value;
}

public
VarBind( int[] objectIdentifier, Asn1Value value )
{
    this( new Asn1Value( objectIdentifier ), value );
}

/** Creates an object with a null value. */

public
VarBind( int[] objectIdentifier )
{
    // Delegating to the name-only constructor leaves the value as the shared NULL constant.
    this( new Asn1Value( objectIdentifier ) );
}

public
VarBind( Asn1Value name )
{
    this.name = name;
    // Asn1Value.Null is shared, and it encodes as the NULL tag followed by a zero length.
    this.value = Asn1Value.Null;
}

public Asn1Value[] getArray()
{
    Asn1Value[] array = { name, value };
    return array;
}

public Asn1Value encode()
{
    return new Asn1Value( getArray() );
}

public String toString()
{
    return name.toString() + " = " + value.toString();
}
}
