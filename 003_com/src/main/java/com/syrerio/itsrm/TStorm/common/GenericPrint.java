package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

/**
 * Writes data objects into a tagged text file: the input files that the
 * server hands to the native agents (type 3, <code>&lt;name&gt;.dat</code>),
 * and the trace dumps of agent data (type 2, <code>&lt;name&gt;.xml</code>).
 * <p>
 * An element is opened with printOpenTag, may get attributes with setAttribute
 * right after, and holds child nodes, header names and data rows. A header
 * names the columns of a record type once; the data rows of that type follow
 * in the same column order. printHeaderNames and printDataValues put a whole
 * row on one line, separated by commas (a comma or backslash inside a value is
 * escaped with a backslash); the SRA forms put each name or value on a line of
 * its own. Objects that describe their own fields (NativeAgentPrintableObject)
 * are written with printObject: a header section, then <code>field=value</code>
 * lines, and for each object held in a non-primitive field a line
 * <code>field=index</code> followed by that object's own element.
 * <p>
 * Every call is written through to the file at once, so that a file whose
 * writer stopped early still holds all that came before; printCloseTag closes
 * any element left open inside the one it closes, and printOut closes the rest
 * and the file.
 */
public class GenericPrint {

    /** Trace dump of agent data, written as XML. */
    public static final int XML = 2;

    /** Input file for a native agent. */
    public static final int AGENT_DATA = 3;

    private final String fileName;
    private PrintWriter out;
    private final ArrayList<String> openTags = new ArrayList<String>();
    /**
     * True while the '>' of the last start tag is not yet written, so setAttribute can still add
     * to it.
     */
    private boolean startTagPending = false;

    /**
     * Creates the file <code>baseName</code> with the extension of the type
     * (".xml" for 2, ".dat" otherwise); missing folders are made.
     */
    public GenericPrint(int type, String baseName) throws GeneralException {
        // Any type other than 2 gives ".dat", e.g. baseName "out/agent" with type 3 gives
        // "out/agent.dat".
        fileName = baseName + (type == XML ? ".xml" : ".dat");
        try {
            File file = new File(fileName);
            // The path is made absolute first so that a bare file name still has a parent folder
            // to check.
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists())
                parent.mkdirs();
            // An existing file is replaced. The text is UTF-8, which matches the XML declaration.
            out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        } catch (IOException e) {
            throw failure(e.toString(), e);
        }
        // The declaration must be the first line and is written only for type 2.
        if (type == XML)
            write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    }

    /** The name of the file written. */
    public String getFileName() {
        return fileName;
    }

    public void printOpenTag(String tag) {
        // A pending start tag is closed first so that the new element starts on its own line.
        endStartTag();
        // The indent is taken before the tag is pushed: one space per enclosing open element.
        out.print(indent() + "<" + tag);
        out.flush();
        openTags.add(tag);
        startTagPending = true;
    }

    /** Adds an attribute to the element just opened. */
    public void setAttribute(String name, String value) {
        // Outside a start tag, e.g. after a child node, the attribute is dropped without notice.
        if (!startTagPending)
            return;
        out.print(" " + name + "=\"" + escape(value) + "\"");
        out.flush();
    }

    public void printCloseTag(String tag) {
        endStartTag();
        // lastIndexOf picks the innermost element of that name; every element opened inside it is
        // closed first.
        int at = openTags.lastIndexOf(tag);
        if (at < 0) {
            // A tag that is not open is still written as a close tag at the current indent, and
            // the stack is left as it is.
            write(indent() + "</" + tag + ">");
            return;
        }
        // e.g. with A, B and C open, closing A writes </C>, </B>, </A>, each indented by the
        // elements still open.
        while (openTags.size() > at) {
            String open = openTags.remove(openTags.size() - 1);
            write(indent() + "</" + open + ">");
        }
    }

    public void printChildNode(String name, String value) {
        endStartTag();
        // A null value gives <name/>, while an empty string gives <name></name>.
        if (value == null)
            write(indent() + "<" + name + "/>");
        else
            write(indent() + "<" + name + ">" + escape(value) + "</" + name + ">");
    }

    /** The column names of the record type opened last, on one line. */
    public void printHeaderNames(String[] names) {
        // Values are comma-escaped by join and XML-escaped by printChildNode, e.g. {"a,b","c"}
        // gives a\,b,c.
        printChildNode("H", join(names));
    }

    /** One row of values, on one line. */
    public void printDataValues(String[] values) {
        printChildNode("D", join(values));
    }

    /** Several rows of values, one line each. */
    public void printDataValues(Vector<String[]> rows) {
        for (int i = 0; i < rows.size(); i++)
            printDataValues(rows.elementAt(i));
    }

    /** The column names of the record type opened last, one line each. */
    public void printSRAHeaderNames(String[] names) {
        // The SRA forms do no comma escaping because each value is on a line of its own.
        for (int i = 0; i < names.length; i++)
            printChildNode("H", names[i]);
    }

    /** One row of values, one line each. */
    public void printSRADataValues(String[] values) {
        for (int i = 0; i < values.length; i++)
            printChildNode("D", values[i]);
    }

    /**
     * Writes an object that describes its own fields: the header section, then
     * the data.
     */
    public void printObject(NativeAgentPrintableObject obj, HashSet done) throws GeneralException {
        printOpenTag("Header");
        // The caller's set is filled in place and shared across calls, so a type already written
        // earlier is skipped. null starts with an empty set.
        printHeaderForObject(obj, done != null ? done : new HashSet());
        printCloseTag("Header");
        // The data pass gets no set, so every object is written even when its type repeats.
        printDataForObject(obj, null);
    }

    /**
     * Writes the field names of the object's type, and those of the types that
     * its non-primitive fields hold; a type already in <code>done</code> is
     * left out.
     */
    public void printHeaderForObject(NativeAgentPrintableObject obj, HashSet done) throws GeneralException {
        // The type is marked before the recursion, so a type that holds itself does not loop.
        if (!done.add(obj.getClass()))
            return;
        String[] primitive = obj.getPrimitiveFields();
        String[] nonPrimitive = obj.getNonPrimitiveFields();
        // Primitive names come first, then non-primitive ones; printDataForObject writes them in
        // the same order.
        String[] names = new String[length(primitive) + length(nonPrimitive)];
        for (int i = 0; i < length(primitive); i++)
            names[i] = primitive[i];
        for (int i = 0; i < length(nonPrimitive); i++)
            names[length(primitive) + i] = nonPrimitive[i];
        printOpenTag(obj.getHeaderString());
        printSRAHeaderNames(names);
        printCloseTag(obj.getHeaderString());
        for (int i = 0; i < length(nonPrimitive); i++) {
            // A field missing from the class and all its superclasses throws GeneralException.
            // Only one array level is unwrapped, e.g. Foo[] gives Foo.
            Class type = findField(obj.getClass(), nonPrimitive[i]).getType();
            if (type.isArray())
                type = type.getComponentType();
            // Fields of other types, e.g. String, get no header section of their own.
            if (!NativeAgentPrintableObject.class.isAssignableFrom(type))
                continue;
            try {
                // Writing a header needs an instance of the type, so it must have an accessible
                // no-argument constructor; otherwise GeneralException is thrown.
                printHeaderForObject((NativeAgentPrintableObject) type.getDeclaredConstructor().newInstance(), done);
            } catch (ReflectiveOperationException e) {
                throw failure(e.toString(), e);
            }
        }
    }

    /**
     * Writes the object's element: <code>field=value</code> for its primitive
     * fields, and for each object that a non-primitive field holds a line
     * <code>field=index</code> and the element of that object.
     */
    public void printDataForObject(NativeAgentPrintableObject obj, HashSet done) throws GeneralException {
        String tag = obj.getHeaderString();
        printOpenTag(tag);
        String[] primitive = obj.getPrimitiveFields();
        // Values pass through String.valueOf, so a null field is written as "null".
        for (int i = 0; i < length(primitive); i++)
            printChildNode("D", primitive[i] + "=" + String.valueOf(getValue(obj, primitive[i])));
        String[] nonPrimitive = obj.getNonPrimitiveFields();
        for (int i = 0; i < length(nonPrimitive); i++) {
            Object value = getValue(obj, nonPrimitive[i]);
            // A null non-primitive field is left out entirely, with no line.
            if (value == null)
                continue;
            // A single object counts as one element with index 0.
            int count = value.getClass().isArray() ? Array.getLength(value) : 1;
            for (int j = 0; j < count; j++) {
                // e.g. a field disks holding two objects gives disks=0, then that object's
                // element, then disks=1 and its element.
                Object element = value.getClass().isArray() ? Array.get(value, j) : value;
                if (element instanceof NativeAgentPrintableObject) {
                    printChildNode("D", nonPrimitive[i] + "=" + j);
                    // The child's element is nested inside this one, right after its index line.
                    printDataForObject((NativeAgentPrintableObject) element, done);
                } else if (element != null) {
                    // Other elements are written through toString. A null element is skipped but
                    // still takes up its index.
                    printChildNode("D", nonPrimitive[i] + "=" + element);
                }
            }
        }
        // This also closes any child element left open.
        printCloseTag(tag);
    }

    /**
     * Closes the elements left open and the file.
     *
     * @param name who wrote the file, noted at its end; may be null
     */
    public void printOut(String name) throws GeneralException {
        endStartTag();
        // Elements are closed innermost first so that the file nests properly.
        while (!openTags.isEmpty()) {
            String open = openTags.remove(openTags.size() - 1);
            write(indent() + "</" + open + ">");
        }
        // "--" may not appear inside an XML comment, so "a--b" is written as "a- -b".
        if (name != null)
            write("<!-- " + name.replace("--", "- -") + " -->");
        out.close();
        // PrintWriter swallows I/O errors, and checkError after close is the only place a failed
        // write shows.
        if (out.checkError())
            throw failure("Failed to write " + fileName, null);
    }

    private Object getValue(Object obj, String name) throws GeneralException {
        try {
            Field field = findField(obj.getClass(), name);
            // This lets private fields be read.
            field.setAccessible(true);
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw failure(e.toString(), e);
        }
    }

    private static Field findField(Class type, String name) throws GeneralException {
        // The search walks up to Object, and the nearest declaration wins when a name repeats.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw failure("No field " + name + " in " + type.getName(), null);
    }

    private static GeneralException failure(String text, Throwable cause) {
        GeneralException e = new GeneralException(text);
        // The original exception stays in the trace; a null cause adds none.
        if (cause != null)
            e.initCause(cause);
        return e;
    }

    private static int length(String[] array) {
        // A null array counts as empty.
        return array == null ? 0 : array.length;
    }

    private void endStartTag() {
        if (startTagPending) {
            startTagPending = false;
            // The '>' also ends the line, so the content starts on the next one.
            out.println(">");
            out.flush();
        }
    }

    private void write(String line) {
        out.println(line);
        out.flush();
    }

    private String indent() {
        StringBuilder buf = new StringBuilder();
        // e.g. at depth 3 a line starts with three spaces.
        for (int i = 0; i < openTags.size(); i++)
            buf.append(' ');
        return buf.toString();
    }

    private static String join(String[] values) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                buf.append(',');
            String value = String.valueOf(values[i]);
            // Backslashes are doubled before commas are escaped, or the added backslashes would be
            // doubled too: a,b\c becomes a\,b\\c. null becomes "null".
            buf.append(value.replace("\\", "\\\\").replace(",", "\\,"));
        }
        return buf.toString();
    }

    private static String escape(String value) {
        // & is replaced first so that the entities added later stay intact, e.g. a<b&c becomes
        // a&lt;b&amp;c.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
