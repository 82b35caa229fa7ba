/*
 * Builds a graph of Java objects from an XML stream by acting as its own SAX handler: parse
 * configures a SAX parser and feeds it the wrapped input, and the element callbacks keep a stack
 * of ObjectDescriptor entries, one for each open element being built. Each child element names a
 * field of the object on top of the stack, attributes set simple fields or an ID, and a class
 * attribute may narrow the declared type. Elements whose names end in _ID or _REF plus a number
 * name whole arrays or point at objects by ID. These pointers are queued as Reference nodes and
 * resolved against the ID map in endDocument, so a reference may come before its target. Tolerance
 * settings decide whether unknown names, unusable class attributes and unfilled fields throw, log
 * a warning and set rc to 4, or pass silently.
 */
package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse state is kept in instance fields and parse does not reset it. The input is also cancelled
 * once the top element closes, so a second parse on the same instance reads end of stream at once.
 */
public class AutoParser extends DefaultHandler {
    // How will the parser react to unrecogized elements or unknown classes?

    public static final int TOLERANCE_NONE = 0;
    /**
     * WARN logs a message and sets rc to 4 before carrying on; NONE throws instead, and LAX
     * ignores the problem silently. The code tests tolerance < TOLERANCE_LAX to cover both
     * stricter levels, so the numeric order of these values matters.
     */
    public static final int TOLERANCE_WARN = 1;
    public static final int TOLERANCE_LAX = 2;

    // Other constants

    static final String CLASS = "class";
    /**
     * ID is also the prefix of numbered ID attributes matched through finalNumber. NULL is the ref
     * value that stores null at once instead of queuing a reference.
     */
    static final String ID = "iD";
    static final String REF = "ref";
    static final String NULL = "null";

    /**
     * Followed by a number, these turn a field's element into an array ID holder or a reference
     * element; see realStartElement.
     */
    static final String ID_SUFFIX = "_ID";
    static final String REF_SUFFIX = "_REF";

    /**
     * Records which suffix, if any, the current start element carried; it picks the branch taken
     * in realStartElement and overrideClass.
     */
    private static final int NO_SUFFIX_TYPE = 0;
    private static final int ID_SUFFIX_TYPE = 1;
    private static final int REF_SUFFIX_TYPE = 2;

    /**
     * Standard SAX feature name, set on the reader only when validationRequired is true.
     */
    private static final String VALIDATING_FEATURE = "http://xml.org/sax/features/validation";

    /**
     * Starts at 0 and becomes 4 whenever a warning is logged; nothing in this class sets it back
     * during a parse.
     */
    public int rc;

    // Variables initialized by constructor

    private CancellableInputStream input; // XML input stream

    /**
     * Holds the caller's object to fill, or null. overrideClass clears it when the top element
     * names a more specific class, and realEndElement replaces it with the finished top-level
     * value.
     */
    private Object root; // top level object
    /**
     * Starts with the built-in simple-type descriptors; saveClassDescriptor adds descriptors for
     * other classes the first time they are met.
     */
    private Map classes; // class descriptors keyed by class
    /**
     * Filled by makeID as elements and arrays with IDs finish, and read only in endDocument.
     */
    private Map idMap; // maps IDs to objects
    /**
     * Head of a singly linked, last-in-first-out list of pending references. makeFieldReference
     * and realEndElement push onto it, and endDocument drains it.
     */
    private Reference unresolved; // references to be resolved at end of document
    /**
     * Top of the stack of open elements, linked through parent; it is null before the top element
     * starts and again after that element ends.
     */
    private ObjectDescriptor stack; // objects currently being built

    /**
     * Element class chosen by overrideClass for an array field. It is reset at the start of every
     * element and read only when that element turns out to be an array entry.
     */
    private Class componentClass;

    // Other variables

    private int tolerance; // unknown class/attribute toleration levels
    /**
     * Governs class attributes that name a supertype of the declared class, and objects left with
     * unfilled fields; it starts equal to tolerance.
     */
    private int incompleteTolerance; // incomplete class toleration levels

    private boolean validationRequired; // should we validate the input?

    /**
     * Defaults to true only when no root object is given. When false, characters drops leading
     * whitespace and realEndElement drops trailing whitespace.
     */
    private boolean whitespaceSignificant; // is whitespace significant?

    /**
     * Depth of nested elements being skipped, where 0 means normal processing. A skipped element
     * sets it to 1, nested start and end tags raise and lower it, and its own end tag brings it
     * back to 0.
     */
    private int ignoreLevel; // are we ignoring unrecognized input?

    // Inner classes

    private static class CancellableInputStream extends InputStream {
        /**
         * Stream handed to the SAX parser. After cancel, read returns -1 and skip and available
         * return 0 without touching this stream, so the parser sees end of input right after the
         * top element closes; mark and reset still delegate.
         */
        private InputStream real;

        private boolean atEOF;

        public CancellableInputStream(InputStream pReal) {
            real = pReal;
            atEOF = false;

        }

        public int read() throws IOException {
            int result;

            if (atEOF) {
                result = -1;
            } else {
                result = real.read();
            }

            return result;

        }

        public int read(byte[] buf, int offset, int length) throws IOException {
            int result;

            if (atEOF) {
                result = -1;
            } else {
                result = real.read(buf, offset, length);
            }

            return result;

        }

        public long skip(long n) throws IOException {
            long result;

            if (atEOF) {
                result = 0L;
            } else {
                result = real.skip(n);
            }

            return result;

        }

        public int available() throws IOException {
            int result;

            if (atEOF) {
                result = 0;
            } else {
                result = real.available();
            }

            return result;

        }

        /**
         * Left empty so that the parser closing its input does not close the caller's stream,
         * which stays with the caller.
         */
        public void close() throws IOException {
        }

        public synchronized void mark(int readLimit) {
            real.mark(readLimit);
        }

        public synchronized void reset() throws IOException {
            real.reset();
        }

        public boolean markSupported() {
            return real.markSupported();
        }

        /**
         * Called from realEndElement when the top element ends. There is no way to undo it.
         */
        public void cancel() {
            atEOF = true;

        }

    }

    // Internal methods

    static Map makeClassDescriptorMap() {
        // Builds a fresh map of the eleven built-in descriptors, keyed by each descriptor's
        // described class. Each constructor makes its own map, so complex descriptors saved during
        // one parser's run do not reach another parser.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(),
                              "makeClassDescriptorMap", "");
        Map result;
        ClassDescriptor descriptor;

        result = new HashMap();

        descriptor = new BooleanClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new ByteArrayClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new ByteClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new CharArrayClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new CharClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new DoubleClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new FloatClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new IntClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new LongClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new ShortClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        descriptor = new StringClassDescriptor();
        result.put(descriptor.getDescribedClass(), descriptor);

        Map traceResult = result;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(),
                             "makeClassDescriptorMap", traceResult);
        return traceResult;
    }

    /**
     * True for Object, Serializable and Cloneable, the non-array types that any Java array value
     * can be assigned to.
     */
    static boolean fieldAllowsArray(Class clazz) {
        return clazz == Object.class || clazz == Serializable.class
            || clazz == Cloneable.class;

    }

    // Constructors

    public AutoParser(InputStream pInput, Object pRoot, int pTolerance) {
        // incompleteTolerance starts equal to pTolerance. With a null root, whitespace is kept,
        // and the top element must carry a loadable class attribute, because nothing else supplies
        // its class.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "AutoParser",
                              "pInput, pRoot, pTolerance");

        rc = 0;
        input = new CancellableInputStream(pInput);
        root = pRoot;

        tolerance = pTolerance;
        incompleteTolerance = tolerance;

        validationRequired = false;
        whitespaceSignificant = root == null;

        // Set up system tables

        idMap = new HashMap();
        classes = makeClassDescriptorMap();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "AutoParser");

    }

    /**
     * Uses TOLERANCE_WARN for both tolerance settings.
     */
    public AutoParser(InputStream pInput, Object pRoot) {
        // assume TOLERANCE_WARN

        this(pInput, pRoot, TOLERANCE_WARN);

    }

    /**
     * Changes only the tolerance for unknown elements, attributes and text; incompleteTolerance
     * keeps its current value. Like the other setters, it must be called before parse to have any
     * effect.
     */
    public void setTolerance(int pTolerance) {
        tolerance = pTolerance;

    }

    /**
     * Read in realEndElement for unfilled fields and in overrideClass for supertype class
     * attributes; for the latter, only TOLERANCE_LAX lets the element through.
     */
    public void setIncompleteTolerance(int pTolerance) {
        incompleteTolerance = pTolerance;

    }

    /**
     * When true, parse switches on the SAX validation feature and fails if the parser does not
     * offer it.
     */
    public void setValidationRequired(boolean pValidationRequired) {
        validationRequired = pValidationRequired;

    }

    /**
     * Overrides the default that the constructor derived from the root; read by characters and
     * realEndElement.
     */
    public void setWhitespaceSignificant(boolean pWhitespaceSignificant) {
        whitespaceSignificant = pWhitespaceSignificant;

    }

    // API

    public Object parse() throws LocalizableException {
        // Runs the whole parse and returns the finished top-level object. Every failure reaches
        // the caller as a LocalizableException: setup errors are mapped to message IDs, and
        // SAXExceptions that only wrap a LocalizableException from the callbacks are unwrapped, so
        // the original message survives.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "parse", "");
        SAXParserFactory factory;
        SAXParser parser;
        String msgID;
        Exception exception;
        Object traceResult;

        // Rejects an unusable root class before any input is read.
        if (root != null)
            checkValidRootClass(root.getClass());

        factory = SAXParserFactory.newInstance();
        parser = null;
        msgID = null;
        exception = null;
        try {
            parser = factory.newSAXParser();
        } catch (ParserConfigurationException e1) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(), "parse", e1);
            exception = e1;
            msgID = "GEN0520E";

        } catch (SAXException e2) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(), "parse", e2);
            // The factory may wrap a LocalizableException. If so, it is rethrown unchanged;
            // otherwise the SAXException itself supplies the message.
            exception = e2.getException();

            if (exception instanceof LocalizableException) {
                LocalizableException unwrapped = (LocalizableException) exception;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(), "parse");
                throw unwrapped;
            }

            exception = e2;
            msgID = "GEN0521E";

        }

        // msgID is set only when parser creation failed, so parser is non-null past this check.
        if (msgID != null) {
            Object[] parms = { exception.getMessage() };
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "parse");
            throw new LocalizableException(msgID, parms);
        }

        if (validationRequired) {
            XMLReader xmlReader;
            try {
                xmlReader = parser.getXMLReader();
            } catch (SAXException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(AutoParser.class.getName(), "parse",
                                          e);
                Object[] parms = { e.getMessage() };
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(), "parse");
                throw new LocalizableException("GEN0531E", parms);
            }
            try {
                // Each kind of refusal maps to its own message ID, with the feature name as the
                // parameter.
                xmlReader.setFeature(VALIDATING_FEATURE, true);
            } catch (SAXNotRecognizedException e1) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(AutoParser.class.getName(), "parse",
                                          e1);
                msgID = "GEN0550E";
            } catch (SAXNotSupportedException e2) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(AutoParser.class.getName(), "parse",
                                          e2);
                msgID = "GEN0551E";

            }

            if (msgID != null) {
                Object[] parms = { VALIDATING_FEATURE };
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(), "parse");
                throw new LocalizableException(msgID, parms);
            }
        }

        try {
            // Drives the callbacks below synchronously. By the time it returns normally,
            // endDocument has resolved all queued references.
            parser.parse(input, this);
        } catch (LocalizableException handsOff) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(), "parse",
                                      handsOff);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "parse");
            throw handsOff;
        } catch (IOException repackage1) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(), "parse",
                                      repackage1);
            Object[] parms = { repackage1.getMessage() };
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "parse");
            throw new LocalizableException("GEN0526E", parms);
        } catch (SAXException repackage2) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(), "parse",
                                      repackage2);
            // startElement, characters, endElement and endDocument wrap LocalizableException in
            // SAXException. It is unwrapped here so the caller sees the callback's own message
            // instead of a generic GEN0527E.
            exception = repackage2.getException();

            if (exception instanceof LocalizableException) {
                LocalizableException cast = (LocalizableException) exception;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(), "parse");
                throw cast;
            }

            Object[] parms = { repackage2.getMessage() };
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "parse");
            throw new LocalizableException("GEN0527E", parms);
        }

        // When the top-level result is a Placeholder, the caller gets its reference field instead
        // of the Placeholder itself.
        if (root instanceof Placeholder) {
            Placeholder placeholder = (Placeholder) root;

            root = placeholder.reference;
        }

        traceResult = root;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "parse", traceResult);
        return traceResult;
    }

    /**
     * SAX callbacks can throw only SAXException, so the LocalizableException is wrapped here and
     * unwrapped again in parse.
     */
    public void startElement(String uri, String localName, String qualifiedName,
                             Attributes attrList) throws SAXException {
        try {
            realStartElement(qualifiedName, attrList);
            return;
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(),
                                      "startElement", e);
            throw new SAXException(e);
        }
    }

    /**
     * Works out the class of a newly opened element and pushes an ObjectDescriptor for it, or
     * handles the element without a push. Skipped elements, _ID array holders and _REF references
     * set ignoreLevel to 1, so their content and end tag go through the skip logic. The class
     * comes from the root, from the field the tag names in the object on top of the stack, or from
     * an array's element type, and a class attribute may then replace it.
     */
    private void realStartElement(String tag, Attributes attrList)
    throws LocalizableException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "realStartElement",
                              "tag, attrList");
        Class clazz;
        int nAttrs;

        // Inside a skipped subtree, only the depth is tracked.
        if (ignoreLevel > 0) {
            ignoreLevel++;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "realStartElement");
            return;
        }

        // '$' is not allowed in XML names, so a '$' in a field name is written as '-' in the tag
        // and restored here before lookup.
        tag = tag.replace('-', '$');
        String elementRef = null;
        componentClass = null;
        int suffixType = NO_SUFFIX_TYPE;
        FieldDescriptor field = null;

        clazz = null;

        // The top element has no field. Its class is the root's class, or, when there is no root,
        // comes only from a class attribute.
        if (stack == null) {
            if (root != null) {
                clazz = root.getClass();
            }
        } else {
            ClassDescriptor desc = stack.classDescriptor;

            field = desc.getField(tag);

            // Example: for tag items_ID2 with no field of that name, pos is the last underscore
            // and finalNumber yields 2 for _ID. The field items is then used if its arrIDHighest
            // lies between -1 and 2.
            if (field == null) {

                // The element was not found as-is, check whether it ends in
                // _ID or
                // _REF and a number

                int pos;
                Integer suffixNumber = null;
                pos = tag.lastIndexOf('_');
                if (pos >= 0) {
                    suffixNumber = ComplexClassDescriptor.finalNumber(ID_SUFFIX,
                                                                      tag, pos);

                    if (suffixNumber != null) {
                        suffixType = ID_SUFFIX_TYPE;
                        // An _ID element with a ref attribute takes the whole array from a
                        // referenced ID; without one, its id attribute is attached to the field's
                        // child array.
                        elementRef = attrList.getValue(REF);
                    } else {
                        suffixNumber = ComplexClassDescriptor.finalNumber(REF_SUFFIX,
                                                                          tag,
                                                                          pos);

                        // A _REF tag without a ref attribute is not treated as a reference.
                        // Clearing suffixNumber lets it fall through to the unknown-element
                        // handling.
                        if (suffixNumber != null) {
                            elementRef = attrList.getValue(REF);
                            if (elementRef != null) {
                                suffixType = REF_SUFFIX_TYPE;
                            } else {
                                suffixNumber = null;
                            }
                        }
                    }

                    if (suffixNumber != null) {
                        String fieldName;
                        fieldName = tag.substring(0, pos);
                        field = desc.getField(fieldName);

                        if (field != null) {
                            int highest;

                            // Some further sanity checking

                            if (suffixType == ID_SUFFIX_TYPE) {
                                highest = field.arrIDHighest;
                            } else {
                                highest = field.refHighest;
                            }

                            // A suffix number below the field's recorded highest value, or a
                            // highest value below -1, means the field does not accept this suffix,
                            // so the tag counts as unknown.
                            if (highest < -1
                                || suffixNumber.intValue() < highest) {
                                field = null;

                            }
                        }
                    }
                }
            }
            // For an unknown tag, NONE throws, WARN logs and sets rc, and LAX stays silent. Under
            // WARN and LAX, the whole element and its content are skipped.
            if (field == null) {
                if (tolerance < TOLERANCE_LAX) {
                    Object[] parms;
                    parms = new Object[] { tag, desc.getDescribedClass().getName() };
                    if (tolerance == TOLERANCE_NONE) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(AutoParser.class.getName(),
                                             "realStartElement");
                        throw new LocalizableException("GEN0529E", parms);
                    }
                    MessageLog.logMessage("GEN0528W", parms);
                    rc = 4;
                }
                // Setting the depth to 1 makes the matching end tag return ignoreLevel to 0
                // without touching the stack.
                ignoreLevel = 1;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(),
                                     "realStartElement");
                return;
            }
            // A child of a Placeholder that is itself an array entry takes the array's element
            // class, not the field's declared class.
            if (stack.theObject instanceof Placeholder
                && stack.parentArray != null) {
                clazz = stack.parentArray.elementClass;
            } else {
                clazz = field.clazz;
            }

            // A field that is already used may be a repeated array element. If getChildArrayClass
            // finds a child array for it, that array's class is used so the element joins the same
            // array; otherwise checkAndClaim later reports the reuse.
            if (stack.usedFields[field.sequenceNumber]) {
                Class alreadyThere = stack.getChildArrayClass(field);

                if (alreadyThere != null)
                    clazz = alreadyThere;
            }
        }

        // Get requested class (null if no attribute)

        String specifiedClassName = attrList.getValue(CLASS);
        // When no root was supplied, a class attribute that cannot be loaded is fatal for any
        // element. With a root, it is handled like any invalid attribute, and the class found so
        // far stays.
        if (specifiedClassName != null) {
            Class specifiedClass = null;

            try {
                specifiedClass = Class.forName(specifiedClassName);
            } catch (ClassNotFoundException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(AutoParser.class.getName(),
                                          "realStartElement", e);
                if (root == null) {
                    Object[] parms = { tag, specifiedClassName };
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(AutoParser.class.getName(),
                                         "realStartElement");
                    throw new LocalizableException("GEN0530E", parms);
                }
                handleInvalidAttribute(tag, CLASS);
            }
            // Below the top element, the attribute is reconciled with the declared class in
            // overrideClass. At the top without a root, it becomes the class once
            // checkValidRootClass accepts it.
            if (specifiedClass != null) {
                if (clazz != null) {
                    clazz = overrideClass(tag, clazz, specifiedClass, suffixType);
                } else {
                    checkValidRootClass(specifiedClass);
                    clazz = specifiedClass;
                }
            }
        }

        // Reached only by a top element that has no root and no loadable class attribute.
        if (clazz == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(),
                                 "realStartElement");
            throw new LocalizableException("GEN0537E", null);

        }

        ArrayManipulator arrayThingy = null;

        // Built-in simple types and classes already saved have a descriptor. An array without one
        // goes through the branch below.
        ClassDescriptor classDesc = getClassDescriptor(clazz);

        if (classDesc == null) {

            // This could be an array

            if (clazz.isArray()) {
                // An _ID element never adds an array entry. It either points the whole field at a
                // referenced array, or tags the field's child array with the id attribute, which
                // the owner's realEndElement registers. Its content is skipped in both cases.
                if (suffixType == ID_SUFFIX_TYPE) {
                    checkUsed(field);

                    if (elementRef != null) {
                        // The entire array comes from a reference

                        claim(field);

                        makeFieldReference(field, elementRef);
                    } else {
                        arrayThingy = stack.getChildArray(field, clazz);

                        arrayThingy.id = attrList.getValue(ID);
                    }

                    ignoreLevel = 1;

                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(AutoParser.class.getName(),
                                         "realStartElement");
                    return;
                }

                arrayThingy = stack.getChildArray(field, clazz);

                // An _REF element inside an array reserves a null slot at once, which keeps
                // element order, and queues a Reference carrying that slot's index on the array.
                // ref="null" simply leaves the null in place.
                if (suffixType == REF_SUFFIX_TYPE) {

                    // Individual reference

                    int index = arrayThingy.append(null);

                    if (!elementRef.equals(NULL)) {
                        Reference reference = new Reference();

                        reference.id = elementRef;
                        reference.arrayIndex = index;
                        reference.next = arrayThingy.elementRefs;
                        arrayThingy.elementRefs = reference;
                    }

                    ignoreLevel = 1;

                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(AutoParser.class.getName(),
                                         "realStartElement");
                    return;
                }

                // Any other element is one entry of the array. Its class is the one a class
                // attribute chose in overrideClass, or else the array's component type, for
                // example Shape for a Shape[] field.
                if (componentClass != null) {
                    clazz = componentClass;
                } else {
                    clazz = clazz.getComponentType();

                }
                classDesc = getClassDescriptor(clazz);
            }

            // A class still without a descriptor gets a ComplexClassDescriptor, stored in classes
            // so later elements of the same class reuse it.
            if (classDesc == null) {

                // It's not an ordinary class, see if it's one we can deal with

                classDesc = new ComplexClassDescriptor(clazz);
                saveClassDescriptor(classDesc);
            }
        }

        // An _REF element for a non-array field claims the field and defers the assignment to
        // endDocument, or sets null at once for ref="null".
        if (suffixType == REF_SUFFIX_TYPE) {

            // Field filled in from a reference

            checkAndClaim(field);

            makeFieldReference(field, elementRef);

            ignoreLevel = 1;

            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "realStartElement");
            return;
        }

        // From here on the element is a real value. The new descriptor is linked to its parent
        // array, or to its field, which is claimed so that a second element for the same non-array
        // field fails in checkUsed.
        ObjectDescriptor objDesc = new ObjectDescriptor(this);

        objDesc.classDescriptor = classDesc;

        if (arrayThingy != null) {
            objDesc.parentArray = arrayThingy;
        } else if (field != null) {
            checkAndClaim(field);
            objDesc.parentField = field;
        }

        objDesc.parent = stack;

        stack = objDesc;

        boolean couldHaveID = true;

        // Simple values collect text until their end tag. A primitive value cannot take an ID
        // attribute; such an attribute falls through to handleInvalidAttribute.
        if (classDesc.isSimple()) {
            objDesc.text = new StringBuffer(10);

            if (clazz.isPrimitive())
                couldHaveID = false;
        } else {
            // The top element fills the caller's root in place. Every other complex element gets a
            // new instance, which an interface or abstract class cannot supply, so a class
            // attribute must name a concrete class.
            if (objDesc.parent == null && root != null) {
                objDesc.theObject = root;
            } else {
                int mods = clazz.getModifiers();

                if (Modifier.isInterface(mods) || Modifier.isAbstract(mods)) {
                    Object[] parms = { tag, clazz.getName() };
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(AutoParser.class.getName(),
                                         "realStartElement");
                    throw new LocalizableException("GEN0543E", parms);
                }

                objDesc.theObject = classDesc.newInstance();
            }

            // One flag per field, indexed by sequenceNumber, records which fields have been
            // filled; realEndElement reports those still false.
            objDesc.usedFields = new boolean[classDesc.getNFields()];
        }

        // Process attributes

        objDesc.id = null;

        // Attributes are read from last to first. Each must be a field of a simple type or the
        // single ID attribute; class was already handled above.
        nAttrs = attrList.getLength();
        while (nAttrs > 0) {
            nAttrs--;

            String name = attrList.getQName(nAttrs);

            if (name.equals(CLASS))
                continue;

            boolean isValid = false;

            field = classDesc.getField(name);
            if (field != null) {
                ClassDescriptor subDesc = getClassDescriptor(field.clazz);
                if (subDesc != null && subDesc.isSimple()) {
                    // Stores the attribute text on the new object at once, through the field
                    // type's descriptor. The claim means the same field cannot also appear as a
                    // child element.
                    checkAndClaim(field);

                    String value = attrList.getValue(nAttrs);

                    subDesc.setValue(objDesc.theObject, field, value);

                    isValid = true;

                }
            } else if (couldHaveID) {
                // An ID attribute is a name that finalNumber accepts with the iD prefix and a
                // number not below the class's idHighest. Only one is allowed per element; a
                // second one throws GEN0544E.
                Integer intObj = ComplexClassDescriptor.finalNumber(ID, name, 0);
                if (intObj != null && intObj.intValue() >= classDesc.idHighest) {
                    if (objDesc.id != null) {
                        Object[] parms = { tag, name, objDesc.id };
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(AutoParser.class.getName(),
                                             "realStartElement");
                        throw new LocalizableException("GEN0544E", parms);
                    }
                    objDesc.id = attrList.getValue(nAttrs);

                    isValid = true;

                }
            }

            // This attribute is not valid for this class

            if (!isValid) {
                handleInvalidAttribute(tag, name);

            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "realStartElement");
    }

    /**
     * Reconciles a class attribute with the declared class. For an array field outside an _ID
     * element, the comparison uses the element type, the chosen class is left in componentClass,
     * and the array class is returned. A subclass or the same class replaces the declared one, and
     * a Placeholder is also accepted for array entries. A supertype keeps the declared class, and
     * any unrelated class throws GEN0532E.
     */
    private Class overrideClass(String tag, Class declared, Class specified,
                                int suffixType) throws LocalizableException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "overrideClass",
                              "tag, declared, specified, suffixType");
        boolean isComponent;
        Class clazz;

        isComponent = false;

        clazz = declared;

        Class componentType = getComplexComponent(clazz);

        if (componentType != null && suffixType != ID_SUFFIX_TYPE) {
            isComponent = true;
            clazz = componentType;
        }

        if (clazz.isAssignableFrom(specified)
            || (specified == Placeholder.class && isComponent)) {
            // At this point clazz is the root's class, so a more specific class at the top means
            // the supplied root cannot be filled. Clearing root makes realStartElement create a
            // new instance and realEndElement return it.
            if (stack == null && clazz != specified) {

                // A different class has been specified for the root object,
                // so the supplied root cannot be used.

                root = null;
            }

            // The declared class may be too general.

            clazz = specified;
        } else if (specified.isAssignableFrom(clazz)) {
            Object[] parms = { tag, specified.getName(), clazz.getName() };

            // Both NONE and WARN throw here. Only LAX lets the element through, logging a warning
            // and setting rc to 4.
            if (incompleteTolerance != TOLERANCE_LAX) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(),
                                     "overrideClass");
                throw new LocalizableException("GEN0533E", parms);
            }
            MessageLog.logMessage("GEN0534W", parms);
            rc = 4;

            // The declared class may be too specific; it is kept.
        } else {
            Object[] parms = { tag, specified.getName(), clazz.getName() };
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "overrideClass");
            throw new LocalizableException("GEN0532E", parms);
        }
        // Example: a declared Shape[] with class Circle leaves componentClass as Circle and
        // returns Shape[], so realStartElement takes its array branch and creates a Circle entry.
        if (isComponent) {
            componentClass = clazz;
            clazz = declared;
        }
        Class traceResult = clazz;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "overrideClass",
                             traceResult);
        return traceResult;
    }

    /**
     * Shared handling for attributes the class cannot take and for class attributes that cannot be
     * loaded. NONE throws GEN0545E, WARN logs and sets rc, and LAX ignores them.
     */
    private void handleInvalidAttribute(String tag, String attribute)
    throws LocalizableException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(),
                              "handleInvalidAttribute", "tag, attribute");
        if (tolerance < TOLERANCE_LAX) {
            Object[] parms = { tag, attribute };

            if (tolerance == TOLERANCE_NONE) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(),
                                     "handleInvalidAttribute");
                throw new LocalizableException("GEN0545E", parms);
            }
            MessageLog.logMessage("GEN0546W", parms);
            rc = 4;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(),
                             "handleInvalidAttribute");
    }

    /**
     * Each field may be filled once per object: this throws if it already was, then marks it. Both
     * helpers act on whatever descriptor is on top of the stack at the call, which is the parent
     * before a push and the new object after it.
     */
    void checkAndClaim(FieldDescriptor field) throws LocalizableException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "checkAndClaim",
                              "field");
        checkUsed(field);

        claim(field);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "checkAndClaim");

    }

    private void checkUsed(FieldDescriptor field) throws LocalizableException {
        if (stack.usedFields[field.sequenceNumber]) {
            Object[] parms = { field.fieldName };
            throw new LocalizableException("GEN0542E", parms);
        }

    }

    /**
     * Marks the field without checking; used alone where checkUsed has already run or no check is
     * wanted.
     */
    private void claim(FieldDescriptor field) {
        stack.usedFields[field.sequenceNumber] = true;

    }

    /**
     * The Reference records the object on top of the stack, which for a _REF child is the field's
     * owner, together with the field, so endDocument can set the field later.
     */
    private void makeFieldReference(FieldDescriptor field, String ref) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "makeFieldReference",
                              "field, ref");
        if (ref.equals(NULL)) {
            field.setObject(stack.theObject, null);
        } else {
            Reference reference = new Reference();

            reference.id = ref;

            reference.object = stack.theObject;
            reference.field = field;
            reference.next = unresolved;
            unresolved = reference;

        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "makeFieldReference");

    }

    /**
     * Text for one element may arrive in several calls, so leading whitespace is trimmed only
     * while the buffer is still empty. Complex objects have no buffer. Non-whitespace text inside
     * them, or any text at all when whitespace is significant, is an error or a warning depending
     * on tolerance.
     */
    public void characters(char[] ch, int start, int length)
    throws SAXException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "characters",
                              "ch, start, length");
        StringBuffer text;
        int last;

        if (ignoreLevel > 0) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "characters");
            return;
        }

        try {
            text = stack.text;

            last = start + length;

            if (!whitespaceSignificant) {
                if (text == null || text.length() == 0) {
                    boolean going = true;
                    while (going && start < last) {
                        if (Character.isWhitespace(ch[start])) {
                            start++;
                            length--;
                        } else {
                            going = false;

                        }
                    }
                }
            }

            // Nothing is left after trimming, for example the indentation between child elements,
            // so the call is ignored.
            if (start >= last) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutoParser.class.getName(), "characters");
                return;
            }

            if (text != null)
                text.append(ch, start, length);
            else {
                if (tolerance < TOLERANCE_LAX) {
                    String s = new String(ch, start, length);
                    Object[] parms = { stack.theObject.getClass(), s };

                    if (tolerance == TOLERANCE_NONE) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(AutoParser.class.getName(),
                                             "characters");
                        throw new LocalizableException("GEN0547E", parms);
                    }
                    MessageLog.logMessage("GEN0548W", parms);
                    rc = 4;

                }
            }
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(), "characters",
                                      e);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "characters");
            throw new SAXException(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "characters");
    }

    /**
     * Wraps LocalizableException the same way startElement does, so parse can unwrap it.
     */
    public void endElement(String uri, String localName, String tag)
    throws SAXException {
        try {
            realEndElement(tag);
            return;
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(),
                                      "endElement", e);
            throw new SAXException(e);
        }
    }

    /**
     * Finishes the object on top of the stack and hands it to its owner: the root, the parent's
     * field, or the parent array. A complex object first checks for unfilled fields, fixes its
     * child arrays and stores them in their fields, and moves the arrays' pending references onto
     * the main list.
     */
    private void realEndElement(String tag) throws LocalizableException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "realEndElement",
                              "tag");
        if (ignoreLevel > 0) {
            ignoreLevel--;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "realEndElement");
            return;
        }

        ClassDescriptor classDesc = stack.classDescriptor;

        Object passToSetter;

        if (classDesc.isSimple()) {
            StringBuffer text = stack.text;

            // Trailing whitespace is dropped here because only now is the full text known. For
            // example, "  42 \n" becomes "42" once characters has already removed the leading
            // spaces.
            if (!whitespaceSignificant) {
                boolean going = true;
                int length = text.length();
                while (going && length > 0) {
                    if (Character.isWhitespace(text.charAt(length - 1))) {
                        length--;
                    } else {
                        going = false;

                    }
                }
                text.setLength(length);
            }

            passToSetter = text.toString();
        } else {
            // Unfilled fields are listed in buf, each after the first preceded by a newline and a
            // fixed run of spaces. NONE throws GEN0535E and WARN logs GEN0536W.
            if (incompleteTolerance != TOLERANCE_LAX) {
                boolean first = true;

                StringBuffer buf = new StringBuffer();
                boolean[] usedFields = stack.usedFields;
                FieldDescriptor field = classDesc.getAllFields();
                while (field != null) {
                    if (!usedFields[field.sequenceNumber]) {
                        if (!first) {
                            buf.append('\n');
                            buf.append("                                     ");
                        }
                        first = false;
                        buf.append(field.fieldName);

                    }
                    field = field.next;
                }

                if (buf.length() > 0) {
                    Object[] parms;

                    parms = new Object[] {
                        classDesc.getDescribedClass().getName(), buf.toString() };
                    if (incompleteTolerance == TOLERANCE_NONE) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(AutoParser.class.getName(),
                                             "realEndElement");
                        throw new LocalizableException("GEN0535E", parms);
                    }
                    MessageLog.logMessage("GEN0536W", parms);
                    rc = 4;

                }
            }

            // Child arrays built from repeated elements are fixed here. Their element references
            // join the main list so endDocument fills the slots, and an array named by an _ID
            // element is registered under its ID.
            ArrayManipulator child = stack.childArrays;

            while (child != null) {
                Object array = child.getFinalValue();

                Reference next;

                for (Reference ref = child.elementRefs; ref != null; ref = next) {
                    next = ref.next;

                    ref.next = unresolved;
                    unresolved = ref;
                }

                if (child.id != null) {
                    makeID(child.id, array);
                }

                child.field.setObject(stack.theObject, array);

                child = child.next;
            }

            passToSetter = stack.theObject;
        }

        // A simple value has no object while its element is open. If it carries an ID, the value
        // is read back from the field or the array after storing, so the ID map holds what the
        // owner actually holds.
        boolean needObjForID = stack.id != null && stack.theObject == null;

        if (stack.parentArray == null) {
            if (stack.parentField == null) {
                // With a supplied root, passToSetter is that same root filled in place. Otherwise
                // it is the new instance or the text value.
                root = passToSetter;
            } else {
                // The setter comes from this element's own descriptor, which converts or stores
                // passToSetter into the parent's field.
                classDesc.setValue(stack.parent.theObject, stack.parentField,
                                   passToSetter);

                if (needObjForID)
                    stack.theObject = stack.parentField.getObject(stack.parent.theObject);
            }
        } else {
            ArrayManipulator arrayThingy = stack.parentArray;

            // A Placeholder entry is replaced by its reference before it goes into the array.
            if (passToSetter instanceof Placeholder) {
                Placeholder placeholder = (Placeholder) passToSetter;

                passToSetter = placeholder.reference;
            }

            arrayThingy.append(passToSetter);

            if (needObjForID) {
                stack.theObject = arrayThingy.getLastObject();
            }
        }

        if (stack.id != null) {
            makeID(stack.id, stack.theObject);
        }

        // Popping the last descriptor means the top element has closed. Cancelling the input makes
        // further reads return end of stream, so nothing past the closing tag is taken from the
        // caller's stream.
        stack = stack.parent;

        if (stack == null) {
            input.cancel();
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "realEndElement");

    }

    /**
     * Resolves each queued Reference against the IDs registered during the parse, in reverse
     * queuing order, so a ref may name an element that appears later. An unknown ID, or a target
     * whose class does not fit the field or array slot, stops the parse.
     */
    public void endDocument() throws SAXException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoParser.class.getName(), "endDocument", "");
        try {
            while (unresolved != null) {
                Object obj = idMap.get(unresolved.id);
                if (obj == null) {
                    Object[] parms = { unresolved.id };
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(AutoParser.class.getName(),
                                         "endDocument");
                    throw new LocalizableException("GEN0540E", parms);
                }

                FieldDescriptor field = unresolved.field;
                if (field == null) {
                    try {
                        // Array references carry no field. Array.set stores into the recorded slot
                        // and throws IllegalArgumentException when the value's type does not fit
                        // the array.
                        Array.set(unresolved.object, unresolved.arrayIndex, obj);
                    } catch (IllegalArgumentException e) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(AutoParser.class.getName(),
                                                  "endDocument", e);
                        Object[] parms = {
                            unresolved.id, obj.getClass().getName(),
                            unresolved.object.getClass().getName() };
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(AutoParser.class.getName(),
                                             "endDocument");
                        throw new LocalizableException("GEN0549E", parms);
                    }
                } else {
                    // Compares the target's runtime class with the field's declared class before
                    // setting it.
                    if (field.clazz.isAssignableFrom(obj.getClass()))
                        field.setObject(unresolved.object, obj);
                    else {
                        Object[] parms;

                        parms = new Object[] {
                            unresolved.id, obj.getClass().getName(),
                            field.clazz.getName() };
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(AutoParser.class.getName(),
                                             "endDocument");
                        throw new LocalizableException("GEN0539E", parms);
                    }
                }

                unresolved = unresolved.next;
            }
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(AutoParser.class.getName(), "endDocument",
                                      e);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "endDocument");
            throw new SAXException(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoParser.class.getName(), "endDocument");
    }

    /**
     * Each ID may be defined once, and a second definition throws GEN0541E; by then put has
     * already replaced the earlier entry in idMap.
     */
    private void makeID(String id, Object value) throws LocalizableException {
        if (idMap.put(id, value) != null) {
            Object[] parms = { id };
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(), "makeID");
            throw new LocalizableException("GEN0541E", parms);
        }

    }

    /**
     * Rejects primitives, arrays, String and Object as a top-level class. It is applied to the
     * supplied root and to a class attribute on the top element.
     */
    static void checkValidRootClass(Class clazz) throws LocalizableException {
        if (clazz.isPrimitive() || clazz.isArray() || clazz == String.class
            || clazz == Object.class) {
            Object[] parms = { clazz.getName() };
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoParser.class.getName(),
                                 "checkValidRootClass");
            throw new LocalizableException("GEN0538E", parms);
        }
    }

    /**
     * Returns the element type of an array that realStartElement builds entry by entry, or null
     * otherwise. For example, String[] gives String, int[] gives int, and byte[], char[] and
     * String all give null.
     */
    static Class getComplexComponent(Class clazz) {
        Class result;

        result = null;

        if (clazz.isArray()) {
            clazz = clazz.getComponentType();

            if (clazz != byte.class && clazz != char.class) {
                result = clazz;

            }
        }

        return result;

    }

    /**
     * Returns null for classes never registered; realStartElement relies on this to route arrays
     * and new complex classes.
     */
    ClassDescriptor getClassDescriptor(Class clazz) {
        return (ClassDescriptor) classes.get(clazz);

    }

    /**
     * Registers the descriptor under its described class in this parser's own map, replacing any
     * earlier entry for that class.
     */
    void saveClassDescriptor(ClassDescriptor descriptor) {
        classes.put(descriptor.getDescribedClass(), descriptor);
    }

}
