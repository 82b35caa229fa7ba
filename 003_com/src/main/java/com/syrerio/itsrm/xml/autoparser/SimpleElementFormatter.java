/*
 * Renders one element of an array as an XML element. The constructor captures the descriptor, tag,
 * array, index and the element's ObjectID. format then writes the start tag, an optional iD
 * attribute, the descriptor's text for array[index] and the end tag. The Serializer argument to
 * format is not read.
 */
package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;

class SimpleElementFormatter extends Formatter
{
   public SimpleElementFormatter(ClassDescriptor pClassDesc, String pTag,
         Object pArray, int pIndex, ObjectID pElementValue)
   {
      classDesc = pClassDesc;
      tag = pTag;
      array = pArray;
      index = pIndex;
      elementValue = pElementValue;

      Class elementClass = array.getClass().getComponentType();
      needClassName = (classDesc.getDescribedClass() != elementClass);
   }

   public String format(Serializer ignored)
   {
if(TraceLogger.enableTrace)
   TraceLogger.entry(SimpleElementFormatter.class.getName(), "format", "ignored");
      StringBuffer buf = new StringBuffer(70);

      appendStartTag(buf, tag);
      // The id attribute has to be written before the '>' below, because it belongs inside the
      // start tag.
      SimpleFieldFormatter.possiblyAppendID(buf, elementValue);
      buf.append('>');

      buf.append(classDesc.formatArrayElement(array, index));

      appendEndTag(buf, tag);

      String traceResult = buf.toString();
if(TraceLogger.enableTrace)
   TraceLogger.exit(SimpleElementFormatter.class.getName(), "format", traceResult);
      return traceResult;
   }

   // Local Members
   private ClassDescriptor classDesc;
   private String tag;
   private Object array;
   private int index;
   private ObjectID elementValue;
   private boolean needClassName;
}
