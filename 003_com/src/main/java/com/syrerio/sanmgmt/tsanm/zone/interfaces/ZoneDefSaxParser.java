/*
 * Builds a ZoneDefinition from a zoning XML document as SAX callbacks arrive, reading every value
 * from element attributes. Each ZoneSet, Zone, ZoneAlias and ZoneMember element pushes its object
 * onto zStack, and endElement pops it, so a child element attaches to whatever object sits on top.
 * Zone sets marked ACTIVE_COPY, with the zones, aliases and members beneath them, go into a
 * separate ZoneDefinition held in actCopyOfActZS and linked to the main definition. When an end
 * tag finds the stack empty, such as the closing root tag, a lone active-copy set missing from the
 * main definition is copied into it and activated. Errors, warnings and fatal errors all end the
 * parse as a SAXException.
 */
package com.syrerio.sanmgmt.tsanm.zone.interfaces;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Populates the zoneDefinition with information from the XML file.
 */
public class ZoneDefSaxParser extends DefaultHandler {
	/**
	 * Static, so every instance shares the loggers that the latest constructor call took from
	 * ZoneConstants.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;

    static final String className = ZoneDefSaxParser.class.getName();

    private ZoneDefinition zoneDefinition;

    /**
     * Null until the first ACTIVE_COPY ZoneSet element, and replaced by a fresh definition at each
     * later one, so only the last active-copy set is kept here.
     */
    private ZoneDefinition actCopyOfActZS;

    /**
     * Holds the objects of the currently open elements: ZoneSet, Zone, ZoneAlias, ZoneMember, or a
     * plain Object placeholder for a skipped zone.
     */
    private Stack zStack = null;

    /**
     * ZoneConstants.traceLogger must already be set, since it is used below without a null check;
     * the message logger is fetched here and also stored back into ZoneConstants.
     */
    public ZoneDefSaxParser(ZoneDefinition defIn) {
        String methodName = "ZoneDefSaxParser";
        zoneDefinition = defIn;
        ZoneConstants.msgLogger =
                            LogManagerFactory.getMessageLogger(
                                                    "san.SanZoneControlMsgLogger");
        msgLogger = ZoneConstants.msgLogger;
        traceLogger = ZoneConstants.traceLogger;
        zStack = new Stack();
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
    }

    public void startElement( String nameSpaceURI, String localName, String qualifiedName, Attributes attribs) throws SAXException {
        String methodName = "startElement";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // The root element is only traced and never pushed, which is why its end tag later finds
        // the stack empty.
        if (qualifiedName.equalsIgnoreCase("ZoningConfigurations")) {
            if (traceLogger.isLogging()) {
                String msg = "qualifiedName = " + qualifiedName;
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            }
        } else if (qualifiedName.equalsIgnoreCase("ZoneSet")) {
            String name = attribs.getValue("name");
            boolean isactive = false;
            boolean isactivecopy = false;
            // The active attribute must be present, since its value is compared without a null
            // check. The comparison ignores case; any value other than FALSE, TRUE or ACTIVE_COPY
            // leaves both flags false, so the set is treated as a plain inactive one.
            if(attribs.getValue("active").equalsIgnoreCase("FALSE")) {
                isactive = false;
            }else if(attribs.getValue("active").equalsIgnoreCase("TRUE")) {
                isactive = true;
            }else if(attribs.getValue("active").equalsIgnoreCase("ACTIVE_COPY")) {
                isactivecopy = true;
                isactive = false;
            }
            ZoneSet zSet = new ZoneSet(name);
            // TRUE adds and activates the set, FALSE adds it only, and ACTIVE_COPY puts it,
            // flagged, into a new separate definition that the main definition then points to.
            if(isactive) {
                zoneDefinition.addZoneSet(zSet);
                zoneDefinition.activateZoneSet(zSet);
            }else if(!isactive && !isactivecopy) {
                zoneDefinition.addZoneSet(zSet);
            }else if(isactivecopy) {
                actCopyOfActZS = new ZoneDefinition();
                zSet.setPartOfActiveCopyOfActiveZS(true);
                actCopyOfActZS.addZoneSet(zSet);
                zoneDefinition.setActCopyOfActZS(actCopyOfActZS);
            }
            // Pushed in every case so that nested Zone elements see this set as their parent.
            zStack.push(zSet);
            if (traceLogger.isLogging()) {
                String msg = "qualifiedName = " + qualifiedName + " name = " + name + " isActive = " + isactive + " isActiveCopyOfActiveZS = " + isactivecopy;
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            }
        } else if (qualifiedName.equalsIgnoreCase("Zone")) {
            String name = attribs.getValue("name");
            String vendorType = attribs.getValue("vendorType");
            // A missing vendorType defaults to 1; the value is parsed as a decimal short, so the
            // attribute text "12336" is the 0x3030 that the next check filters.
            short vtype;
            if (vendorType == null) {
                vtype = 1;
            } else {
                vtype = Short.parseShort(vendorType);
            }

            // Zones of vendor type 0x3030 are erroneously listed as being in
            // the Active Copy of the Active Zoneset.
            // Filtered them out.
            if (vtype != 0x3030)
            {
            	Zone zone = null;
	            // A zone under an active-copy set is looked up by name in actCopyOfActZS and
	            // created there if absent, then linked to the set. Under an ordinary set the same
	            // is done in the main definition. With no ZoneSet on top, a new standalone zone is
	            // added to the main definition.
	            if (!zStack.empty()) {
                Object parent = zStack.peek();
                if (parent instanceof ZoneSet) {
                    if (((ZoneSet)parent).isPartOfActiveCopyOfActiveZS()) {
                        zone = actCopyOfActZS.getZone(name);
                        if (zone == null) {
                            zone = new Zone(name,vtype);
                            zone.setPartOfActiveCopyOfActiveZS(true);
                            actCopyOfActZS.addZone(zone);
                        }
                        zone.setPartOfActiveCopyOfActiveZS(true);
                        actCopyOfActZS.addZone(((ZoneSet)parent),zone);
                        zoneDefinition.setActCopyOfActZS(actCopyOfActZS);
                    } else {
                        zone = zoneDefinition.getZone(name);
                        if (zone == null) {
                            zone = new Zone(name,vtype);
                            zoneDefinition.addZone(zone);
                        }
                        zoneDefinition.addZone(((ZoneSet)parent),zone);
                    }
                } else {
                    zone = new Zone(name,vtype);
                    zoneDefinition.addZone(zone);
                }
            } else {
                zone = new Zone(name,vtype);
                zoneDefinition.addZone(zone);
            }
            // Pushed so that aliases and members nested in this zone attach to it.
            if (zone != null) {
                zStack.push(zone);
            }
            if (traceLogger.isLogging()) {
                String msg = "qualifiedName = " + qualifiedName + " name = " + name + " vendorType = " + vendorType;
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            }
        	}
            else if (traceLogger.isLogging())
            {
                String msg =    "Found but ignored erroneous zone: " +
                				"qualifiedName = " + qualifiedName +
                				" name = " + name +
                				" vendorType = " + vendorType;
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, msg);
            }
            // The placeholder is neither a Zone nor a ZoneAlias, so aliases inside a skipped zone
            // are added as standalone aliases, and its members are pushed but attached to nothing.
            if (vtype == 0x3030) {
                // A placeholder keeps the stack aligned with the ignored zone's end tag.
                zStack.push(new Object());
            }
        } else if (qualifiedName.equalsIgnoreCase("ZoneAlias")) {
            // Follows the zone pattern: under a flagged zone the alias goes into actCopyOfActZS,
            // reused by name; under an ordinary zone it goes into the main definition, reused by
            // name; otherwise a new standalone alias is added.
            String name = attribs.getValue("name");
            ZoneAlias alias = null;
            if (!zStack.empty()) {
                Object parent = zStack.peek();
                if (parent instanceof Zone) {
                    if (((Zone)parent).isPartOfActiveCopyOfActiveZS()) {
                        alias = actCopyOfActZS.getZoneAlias(name);
                        if (alias == null) {
                            alias = new ZoneAlias(name);
                            actCopyOfActZS.addAlias(alias);
                        }
                        alias.setPartOfActiveCopyOfActiveZS(true);
                        actCopyOfActZS.addAlias(((Zone)parent),alias);
                        zoneDefinition.setActCopyOfActZS(actCopyOfActZS);
                    } else {
                        alias = zoneDefinition.getZoneAlias(name);
                        if (alias == null) {
                            alias = new ZoneAlias(name);
                            zoneDefinition.addAlias(alias);
                        }
                        zoneDefinition.addAlias(((Zone)parent),alias);
                    }
                } else {
                    alias = new ZoneAlias(name);
                    zoneDefinition.addAlias(alias);
                }
            } else {
                alias = new ZoneAlias(name);
                zoneDefinition.addAlias(alias);
            }
            if (alias != null) {
                zStack.push(alias);
            }
            if (traceLogger.isLogging()) {
                String msg = "qualifiedName = " + qualifiedName + " name = " + name;
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            }
        } else if (qualifiedName.equalsIgnoreCase("ZoneMember")) {
            String name = attribs.getValue("name");
            // The type attribute must be present and numeric, because new Integer throws
            // NumberFormatException otherwise. Narrowing to short wraps values above 32767, for
            // example 40000 becomes -25536.
            short type = new Integer(attribs.getValue("type")).shortValue();
            ZoneMember member = new ZoneMember(type,name);
            // Needs a non-empty stack. A parent that is neither a Zone nor a ZoneAlias leaves the
            // member stored nowhere, though it is still pushed.
            Object parent = zStack.peek();
            if (parent instanceof Zone) {
                if (((Zone)parent).isPartOfActiveCopyOfActiveZS()) {
                    actCopyOfActZS.addMember((Zone)parent,member);
                } else {
                    zoneDefinition.addMember((Zone)parent,member);
                }
            } else if (parent instanceof ZoneAlias) {
                if (((ZoneAlias)parent).isPartOfActiveCopyOfActiveZS()) {
                    actCopyOfActZS.addMember((ZoneAlias)parent,member);
                } else {
                    zoneDefinition.addMember((ZoneAlias)parent,member);
                }
            }
            // Always true here; the push pairs the member with its own end tag.
            if (member != null) {
                zStack.push(member);
            }
            if (traceLogger.isLogging()) {
                String msg = "qualifiedName = " + qualifiedName + " name = " + name + " type = " + type;
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            }
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

    /**
     * Character data is ignored because every value is read from attributes.
     */
    public void characters( char[] ch, int start, int length) throws SAXException {
    }

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException
    {
        String methodName = "endElement";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            String msg = "qName = " + qName;
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
        }
        // Removes the object of the element being closed, so the next sibling sees the right
        // parent.
        if (!zStack.empty()) {
            zStack.pop();
        } else {
            ZoneDefinition actCopyOfActiveZS = zoneDefinition.getActCopyOfActZS();
            if (actCopyOfActiveZS != null) {
                ZoneSet[] actZoneSets = actCopyOfActiveZS.getZoneSets();
                // Copies only when the active copy holds exactly one set and the main definition
                // has no set of that name.
                if (actZoneSets.length == 1) {
                    ZoneSet inactiveCopyOfActiveZS = zoneDefinition.getZoneSet(actZoneSets[0].getName());
                    if (inactiveCopyOfActiveZS == null) {
                        populateInactiveCopyOfActiveZoneSet(actZoneSets[0]);
                    }
                }
            }
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Warnings abort the parse just like errors, because every severity is rethrown.
     */
    public void error(SAXParseException e) throws SAXException
    {
        throw (new SAXException(GetErrorString(e)));
    }
    public void warning(SAXParseException e) throws SAXException
    {
        throw (new SAXException(GetErrorString(e)));
    }
    public void fatalError(SAXParseException e) throws SAXException
    {
        throw (new SAXException(GetErrorString(e)));
    }


    /**
     * Produces text such as "Line: 12" followed by a newline and "Message: " with the parser's
     * message.
     */
    private String GetErrorString(SAXParseException exception)
    {
        StringBuffer errString = new StringBuffer("Line: ");
        errString.append(exception.getLineNumber());
        errString.append("\nMessage: ");
        errString.append(exception.getMessage());
        return(errString.toString());
    }

    /**
     * Moves the active-copy set, its zones, their aliases and the members of both into the main
     * definition. Flags are cleared first on the objects read from actCopyOfActZS, and zones are
     * linked to the set, aliases to zones, and members to their owners.
     */
    private void populateInactiveCopyOfActiveZoneSet(ZoneSet zSet)
    {
        String methodName = "populateActiveCopyOfActiveZoneSet";
        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String[] attList = { "DESCRIPTION", "ZSET_NAME" };
        try
        {
            // The flag is cleared before adding, so later lookups treat these objects as ordinary
            // entries of the main definition.
            zSet.setPartOfActiveCopyOfActiveZS(false);
            zoneDefinition.addZoneSet(zSet);
            Zone[] zones = actCopyOfActZS.getZones();
            for (int count = 0; count < zones.length; count++) {
                zones[count].setPartOfActiveCopyOfActiveZS(false);
                zoneDefinition.addZone(zSet,zones[count]);
                ZoneAlias[] aliases = actCopyOfActZS.getAliases(zones[count]);
                for (int count1 = 0; count1 < aliases.length; count1++) {
                    aliases[count1].setPartOfActiveCopyOfActiveZS(false);
                    zoneDefinition.addAlias(zones[count],aliases[count1]);
                    ZoneMember[] aliasMembers = actCopyOfActZS.getMembers(aliases[count1]);
                    for (int count2 = 0; count2 < aliasMembers.length; count2++) {
                        zoneDefinition.addMember(aliases[count1],aliasMembers[count2]);
                    }
                }
                ZoneMember[] zoneMembers = actCopyOfActZS.getMembers(zones[count]);
                for (int count3 = 0; count3 < zoneMembers.length; count3++) {
                    zoneDefinition.addMember(zones[count],zoneMembers[count3]);
                }
                // Runs inside the zone loop, so a set with no zones is added but never activated.
                zoneDefinition.activateZoneSet(zSet);
            }
        } catch (Exception ex) {
            if (traceLogger!=null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,    methodName, ex);
            }
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
}
