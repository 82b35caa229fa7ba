/*
 * Turns a SAX event stream into flat attribute tables and hands each one to a Processor.
 * startElement tracks nesting depth and the current top-level section, characters gathers text,
 * and endElement decides from depth and tag name what that text means. NameXml/ValueXml pairs
 * collect in entityTable and are sent as one entity by processEntityData. Other tags at depth
 * three become relationships from the section's unique ID through processRelationshipData. Both
 * paths share entityTable and clear it after handing it on, so a pending entity is always flushed
 * before a relationship is written. Parse warnings, errors and fatal errors are logged and
 * rethrown, which stops the parse.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class DESaxParser extends DefaultHandler implements ErrorHandler {
    // Members

    static ILogger msgLogger = TSANMLegacyParser.msgLogger;
    static ILogger traceLogger = TSANMLegacyParser.traceLogger;
    static final String className = DESaxParser.class.getName();

    /**
     * Text gathered by characters since the last reset. It is not reset when an element starts,
     * only in endElement branches, so whitespace between tags stays in it until one of those
     * branches sets it to null.
     */
    private String charDataBuffer;
    /**
     * Nesting depth from 0 to 4. Each start tag raises it until it reaches 4; deeper tags leave it
     * at 4, and endElement lowers it again.
     */
    private short currentLevel = 0;
    /**
     * Last UniqueIdXml or DeltaXml text seen at depth 3. Later relationships in the same section
     * use it as their "from" side.
     */
    private String sectionUniqueID;
    /**
     * Name of the element opened at depth 0 or 1. After the root element opens, this is the
     * current top-level section.
     */
    private String currentSection = null;
    private Processor processor = null;
    /**
     * Attributes of the entity being built, used as String keys to String values. Both flush
     * methods read it and clear it.
     */
    private Hashtable entityTable = new Hashtable();
    /**
     * Text of the last NameXml element, which becomes the key for the value of the next ValueXml.
     */
    private String paramName = null;
    /**
     * Set while a ConnectivityGroupXml element opened at depth 2 or 3 is open, so its children are
     * written as relationships.
     */
    private boolean isConnectivityXml = false;
    private JobInfo job = null;
    private ILogger jobLogger = null;
    private Request request = null;
    /**
     * Fabric name for which the first-probe lookup last ran, so the lookup is skipped for that
     * same name.
     */
    private String saveWWN = "";
    /**
     * DESaxParser constructor comment. Instantiates a DESaxParser object.
     */
    public DESaxParser(Processor processor, JobInfo job) {
        this.processor = processor;
        this.job = job;
        // The request can be null, leaving jobLogger null; the error handlers below check
        // jobLogger before they read request.
        request = Router.getRouter().getRequest(job.getDiscoverRequest());
        if (request != null)
            jobLogger = request.getJobLogger();
    }

    /**
     * Receive notification of the start of an element.
     *
     * @param nameSpaceURI namespace
     * @param localName    local name
     * @param qualifiedName    qualified name
     * @param attribs      attributes
     * @throws SAXException if there are ANY problems
     */
    public void startElement(String nameSpaceURI, String localName, String qualifiedName, Attributes attribs) throws SAXException {

        String methodName = "startElement()";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Trace for root, section, ParameterXml, NameXml: the depth goes 0→1, 1→2 (currentSection
        // is the section name), 2→3, then 3→4.
        if ((this.currentLevel == 0) || (this.currentLevel == 1)) {
            this.currentLevel++;
            currentSection = qualifiedName;
        } else if ((this.currentLevel == 2) || (this.currentLevel == 3)) {
            // Only depths 2 and 3 can turn the flag on; a ConnectivityGroupXml nested at depth 4
            // or deeper is not noticed.
            if (qualifiedName.equalsIgnoreCase("ConnectivityGroupXml"))
                isConnectivityXml = true;
            this.currentLevel++;
        }

        if (traceLogger.isLogging()) {
            String msg = "qualifiedName = " + qualifiedName + "\tcurrentLevel = " + currentLevel;
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Receive notification of character data inside an element.
     *
     * @param ch     the characters
     * @param start  start position in the array
     * @param length number of characters to read
     * @throws SAXException if there are ANY problems
     */
    public void characters(char ch[], int start, int length) throws SAXException {

        String methodName = "characters()";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // A parser may split one text node across several calls, so each piece is appended to what
        // is already buffered.
        if (this.charDataBuffer == null) {
            this.charDataBuffer = new String(ch, start, length);
        } else {
            this.charDataBuffer = new String(this.charDataBuffer + new String(ch, start, length));
        }

        if (traceLogger.isLogging()) {
            String msg = "charDataBuffer = " + (this.charDataBuffer == null ? null : this.charDataBuffer);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Receive notification of the end of an element.
     * If an interrupt occurs then a SAXException will be thrown
     * to end parsing.
     *
     * @param namespaceURI namespace
     * @param localName    local name
     * @param qName        qualified name
     * @throws SAXException if there are ANY problems
     */
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

        String methodName = "endElement()";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Stop parsing when the current thread has been interrupted.
        if (Thread.currentThread().isInterrupted()) {
            // Throwing from the handler ends the whole parse; tables still pending in entityTable
            // are not flushed.
            throw new SAXException("Discover Engine shutdown detected.");
        }

        // A section named SolarisStorageAutomationHost is completely ignored.
        if (currentSection.equalsIgnoreCase("SolarisStorageAutomationHost")) {
            --this.currentLevel;
            if (traceLogger.isLogging()) {
                String msg = "Skipping tag, SolarisStorageAutomationHost";
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return;
        }

        // Depth 4 covers NameXml/ValueXml pairs inside a ParameterXml and the children of a
        // ConnectivityGroupXml.
        if (this.currentLevel == 4) {
            if (qName.equalsIgnoreCase("NameXml")) {
                this.paramName = this.charDataBuffer;
                this.charDataBuffer = null;

                if (traceLogger.isLogging()) {
                    String msg = "currentLevel = " + this.currentLevel + "\t" + qName + " = " + this.paramName;
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                }
            } else if (qName.equalsIgnoreCase("ValueXml")) {
                if (traceLogger.isLogging()) {
                    String msg = "currentLevel = " + this.currentLevel + "\t" + qName + " = " + this.charDataBuffer;
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                }
                if (this.charDataBuffer != null) {
                    if (this.paramName.equals("Management Unknown Address")) {
                        if (this.charDataBuffer.startsWith("elnet")) {
                            this.paramName = "Management Telnet Address";
                            this.charDataBuffer = "t" + this.charDataBuffer;
                        } else if (this.charDataBuffer.startsWith("nmp")) {
                            this.paramName = "Management Snmp Address";
                            this.charDataBuffer = "s" + this.charDataBuffer;
                        } else if (this.charDataBuffer.startsWith("ttp")) {
                            this.paramName = "Management URL Address";
                            this.charDataBuffer = "h" + this.charDataBuffer;
                        }
                    }

                    // A repeated parameter name overwrites the value stored earlier for the same
                    // entity.
                    entityTable.put(this.paramName, this.charDataBuffer);
                }
                // Both are reset even when the value was empty, so a name is never paired with a
                // later ValueXml.
                this.charDataBuffer = null;
                this.paramName = null;
            } else if (isConnectivityXml && (!qName.equalsIgnoreCase("ParameterXml"))) {
                if (traceLogger.isLogging()) {
                    String msg = "currentLevel = " + this.currentLevel + "\t Processing ConnectivityGroupXml";
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                    msg = "sectionUniqueID = " + sectionUniqueID + "\t" + "ConnectivityGroupXml" + qName + "\tvalue = " + charDataBuffer;
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                }
                // Any pending entity is flushed first, because processRelationshipData clears
                // entityTable before using it.
                if (!entityTable.isEmpty())
                    processEntityData();
                // The relationship name is the tag prefixed with "ConnectivityGroupXml", so a
                // child tag X is written as "ConnectivityGroupXmlX".
                processRelationshipData(sectionUniqueID, "ConnectivityGroupXml" + qName, this.charDataBuffer);
                this.charDataBuffer = null;
            }
            --this.currentLevel;
        } else if (this.currentLevel == 3) {
            // The end of ParameterXml only lowers the depth; its name/value pair has already been
            // stored at depth 4.
            if (qName.equalsIgnoreCase("ParameterXml")) {
                --this.currentLevel;
            } else if (qName.equalsIgnoreCase("UniqueIdXml") || qName.equalsIgnoreCase("DeltaXml")) {
                if (traceLogger.isLogging()) {
                    String msg = "currentLevel = " + this.currentLevel + "\t" + qName + " = " + (this.charDataBuffer == null ? null : this.charDataBuffer);
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                }
                // A section with no unique ID cannot anchor later relationships, so parsing is
                // aborted with a SAXException.
                if (this.charDataBuffer == null) {
                    String errStr = "null uniqueID in section " + currentSection;
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errStr);
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                    }
                    throw new SAXException(errStr);
                }
                this.sectionUniqueID = this.charDataBuffer;
                // The value is stored under the tag name ("UniqueIdXml" or "DeltaXml") as part of
                // the entity, and also kept as sectionUniqueID.
                entityTable.put(qName, new String(this.charDataBuffer));
                this.charDataBuffer = null;
                --this.currentLevel;
            } else if (qName.equalsIgnoreCase("ConnectivityGroupXml")) {
                if (traceLogger.isLogging()) {
                    String msg = "Processing " + qName;
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                }
                if (!entityTable.isEmpty())
                    processEntityData();
                // The flag is cleared after the final flush, so later depth-4 tags in the section
                // go back to name/value handling.
                isConnectivityXml = false;
                --this.currentLevel;
            } else {
                // Any other tag at depth 3 is treated as a reference. Its text is the target's
                // unique ID, and the tag name is the relationship name.
                if (!entityTable.isEmpty())
                    processEntityData();

                if (this.charDataBuffer == null)
                {
                    String errStr = "null uniqueID for tag " + qName + " in section " + currentSection;
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errStr);
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                    }
                    throw new SAXException(errStr);
                }
                processRelationshipData(sectionUniqueID, qName, this.charDataBuffer);
                this.charDataBuffer = null;
                --this.currentLevel;
            }
        } else if (this.currentLevel == 2) {
            if (traceLogger.isLogging()) {
                String msg = "currentLevel = " + this.currentLevel + "\t qName = " + qName;
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
            }
            // For a section named DeltaXml, its closing text is stored under the element's own
            // name and not flushed here. For any other section, closing the section flushes the
            // entity built from its parameters.
            if (currentSection.equalsIgnoreCase("DeltaXml")) {
                if (this.charDataBuffer != null)
                    entityTable.put(qName, this.charDataBuffer);
                this.charDataBuffer = null;
            } else if (!entityTable.isEmpty()) {
                processEntityData();
            }
            --this.currentLevel;
        } else if (this.currentLevel == 1) {
        }
        if (traceLogger.isLogging()) {
            String msg = "currentLevel = " + currentLevel;
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Process entity data.
     * <p>
     */
    private void processEntityData() {

        String methodName = "processEntityData()";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Callers check emptiness too; this guard also keeps an empty table from reaching the
        // processor.
        if (entityTable.isEmpty()) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "entityTable is empty");
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return;
        }

        // HeaderXml entries are neither sent nor cleared here. They stay in entityTable until the
        // next flush or relationship clears it.
        if (!currentSection.equalsIgnoreCase("HeaderXml")) {
            // dump out entityTable
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Content of entityTable:");

                Enumeration keys = entityTable.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    String value = (String) entityTable.get(key);
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, key + " = " + value);
                }
            }

            try {
                // record whether this is the first probe of the fabric
                String workWWN = "";
                // Only the SanXml section supplies a fabric name, taken from its "Name" attribute;
                // for other sections workWWN stays "" and the lookup is skipped.
                if (currentSection == "SanXml") {
                    workWWN = (String) entityTable.get("Name");
                }

                // The first-probe check runs only when the name differs from saveWWN, so
                // consecutive SanXml flushes for the same fabric do one database lookup.
                if ((workWWN != null) && (workWWN != "") && (saveWWN != workWWN)) {
                    boolean isFirstProbe = FabricDbAccess.isFirstProbeFabricOOB((String) entityTable.get("Name"), this.job.getRequestId());
                    saveWWN = workWWN;
                    // The result goes into a thread-local cache, where mapping code running later
                    // on this thread can read it under "ref_subsystem_migrated".
                    DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", isFirstProbe);
                }
                // The section name is the entity type, so the processor receives, for example,
                // ("SanXml", table) for a SanXml section.
                this.processor.handleEntity(job, currentSection, entityTable);
            } catch (Exception e) {
                if (this.jobLogger != null) {
                    this.jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "DESaxParserParserJob_PersistError", new String[]{request.getDeviceServerRunNumber(), String.valueOf(request.getId()), e.getMessage()});
                }
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                // A failed entity marks the whole job unsuccessful but does not stop the parse;
                // later sections are still processed.
                job.setSuccessful(false);
            }
            // The table is cleared even after a failure, so a bad entity's attributes do not carry
            // into the next one.
            entityTable.clear();
        }
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Process relationship data.
     * <p>
     */
    private void processRelationshipData(String fromUniqueID, String relationShipName, String toUniqueID) {

        String methodName = "processRelationshipData()";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Clearing first throws away any attributes that have not been flushed, which is why
        // endElement calls processEntityData before this method.
        if (entityTable != null)
            entityTable.clear();
        entityTable.put("FromUniqueIdXml", fromUniqueID);
        entityTable.put("ToUniqueIdXml", toUniqueID);

        // dump out entityTable
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Content of the entityTable:");

            Enumeration keys = entityTable.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String value = (String) entityTable.get(key);
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, key + " = " + value);
            }
        }

        try {
            // The entity type joins section and relationship with "2". For example, section
            // "SanXml" with tag "FabricXml" gives "SanXml2FabricXml".
            this.processor.handleEntity(job, currentSection + "2" + relationShipName, entityTable);
        } catch (Exception e) {
            if (this.jobLogger != null) {
                this.jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "DESaxParserParserJob_PersistError", new String[]{request.getDeviceServerRunNumber(), String.valueOf(request.getId()), e.getMessage()});
            }
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            // Unlike processEntityData, a failed relationship is only logged and the job is not
            // marked unsuccessful.
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        entityTable.clear();
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Warnings are rethrown like errors, so any parser warning also ends the parse.
     */
    public void warning(SAXParseException exception) throws SAXException {
        String methodName = "warning";
        if (this.jobLogger != null) {
            this.jobLogger.message(IRecordType.TYPE_WARNING, className, methodName, "DESaxParserParserJob_Warning", new String[]{request.getDeviceServerRunNumber(), String.valueOf(request.getId()), GetErrorString(exception)});
        }
        if (traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);

        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
        throw new SAXException(GetErrorString(exception));
    }

    public void error(SAXParseException exception) throws SAXException {
        String methodName = "error";
        if (this.jobLogger != null) {
            this.jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "DESaxParserParserJob_Error", new String[]{request.getDeviceServerRunNumber(), String.valueOf(request.getId()), GetErrorString(exception)});
        }
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
        if (traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);

        throw new SAXException(GetErrorString(exception));
    }

    public void fatalError(SAXParseException exception) throws SAXException {
        String methodName = "fatalError";
        if (this.jobLogger != null) {
            this.jobLogger.message(IRecordType.TYPE_FATAL, className, methodName, "DESaxParserParserJob_FatalError", new String[]{request.getDeviceServerRunNumber(), String.valueOf(request.getId()), GetErrorString(exception)});
        }
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
        if (traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);

        throw new SAXException(GetErrorString(exception));
    }

    /**
     * Builds the text sent to the job log and to the rethrown exception, for example "Line:
     * 12\nMessage: " followed by the parser's message.
     */
    private String GetErrorString(SAXParseException exception) {
        StringBuffer errString = new StringBuffer("Line: ");

        errString.append(exception.getLineNumber());
        errString.append("\nMessage: ");
        errString.append(exception.getMessage());

        return errString.toString();
    }
}
