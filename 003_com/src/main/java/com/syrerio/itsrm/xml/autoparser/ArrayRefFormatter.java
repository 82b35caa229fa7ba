/*
 * Produces the XML text for a reference to an array field by handing the field, the numeric ID,
 * the "_ID" tag suffix and the field's arrIDHighest to RefFormatter.format; the Serializer
 * argument goes unused.
 */
package com.syrerio.itsrm.xml.autoparser;

class ArrayRefFormatter extends Formatter {

    private FieldDescriptor field;

    private int id;

    ////////////////////////////////////////////////////////////////////////////

    public ArrayRefFormatter(FieldDescriptor pField, int pID){

        field = pField;
        id = pID;

    } // End of ArrayRefFormatter()

    ////////////////////////////////////////////////////////////////////////////

    public String format(Serializer ignored){

        return RefFormatter.format(field, id, "_ID", field.arrIDHighest);

    } // End of format()

    ////////////////////////////////////////////////////////////////////////////

} // End of ArrayRefFormatter class

////////////////////////////////////////////////////////////////////////////////
