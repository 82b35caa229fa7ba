/*
 * Renders one object field as an XML element named after the field, and provides the id-attribute
 * helper that SimpleElementFormatter also calls. The constructor works out whether a class
 * attribute is needed. format writes the start tag, the optional class and id attributes, the
 * descriptor's text for that field of parentObject, and the end tag. format does not read its
 * Serializer argument.
 */
package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;

class SimpleFieldFormatter extends Formatter
{

   public SimpleFieldFormatter(ClassDescriptor pClassDesc, FieldDescriptor pField,
                               Object pParentObject, ObjectID pFieldValue)
   {
      classDesc = pClassDesc;
      field = pField;
      parentObject = pParentObject;
      fieldValue = pFieldValue;

      // This is true when the descriptor describes a class other than the field's declared clazz,
      // and in that case format adds the class attribute.
      needClassName = (classDesc.getDescribedClass() != field.clazz);
   }

   public String format(Serializer ignored)
   {
if(TraceLogger.enableTrace)
   TraceLogger.entry(SimpleFieldFormatter.class.getName(), "format", "ignored");
      StringBuffer buf = new StringBuffer(70);

      appendStartTag(buf, field.fieldName);
      if(needClassName)
         PreambleFormatter.appendClass(buf, classDesc.getDescribedClass());
      possiblyAppendID(buf, fieldValue);
      buf.append('>');

      buf.append(classDesc.formatField(parentObject, field));

      appendEndTag(buf, field.fieldName);

      String traceResult = buf.toString();
if(TraceLogger.enableTrace)
   TraceLogger.exit(SimpleFieldFormatter.class.getName(), "format", traceResult);
      return traceResult;
   }

   // Local Members
   private ClassDescriptor classDesc;
   private FieldDescriptor field;
   private Object parentObject;
   private ObjectID fieldValue;
   private boolean needClassName;

   // appends an iD="n" attribute when the value carries a non-zero id
   public static void possiblyAppendID(StringBuffer buf, ObjectID value)
   {
if(TraceLogger.enableTrace)
   TraceLogger.entry(SimpleFieldFormatter.class.getName(), "possiblyAppendID", "buf, value");
      // value must be non-null. With id 7 the buffer gains a space followed by iD="7", and with id
      // 0 nothing is written.
      int id = value.getID();
      if(id != 0)
      {
         buf.append(' ');
         buf.append("iD");
         buf.append("=\"");
         buf.append(Integer.toString(id));
         buf.append('"');
      }
if(TraceLogger.enableTrace)
   TraceLogger.exit(SimpleFieldFormatter.class.getName(), "possiblyAppendID");
   }

}
