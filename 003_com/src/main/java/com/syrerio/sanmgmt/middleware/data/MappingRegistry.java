/*
 * Extends the Apache SOAP mapping registry so that, under SOAP encoding, a Java class with no
 * registered mapping is mapped on demand to one shared object serializer. Each query method asks
 * the parent registry first. Only when the parent throws IllegalArgumentException does it register
 * the class under an element whose namespace is the class name. Lookups by element name reverse
 * this by loading the class named in that namespace.
 */
package com.syrerio.sanmgmt.middleware.data;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;

public class MappingRegistry extends SOAPMappingRegistry
{
   private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Corp\n5608-TC1\n(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private final static String soapEncURI  =
      "http://schemas.xmlsoap.org/soap/encoding/";

   /**
    * A single instance serves as both serializer and deserializer for every class mapped on
    * demand.
    */
   private final JavaObjectSerializer jos = new JavaObjectSerializer();


   /**
    * A shared registry is created when the class loads, but the public constructors still allow
    * separate instances.
    */
   private static MappingRegistry instance = new MappingRegistry();


   public MappingRegistry()
   {
      super();
   }


   public MappingRegistry(SOAPMappingRegistry parent, String schemaURI)
   {
      super(parent, schemaURI);
   }

   public static MappingRegistry getInstance()
   {
      return instance;
   }


   /**
    * Registers both directions under the SOAP encoding URI. For example, java.util.Date becomes
    * the element {java.util.Date}JavaObject.
    */
   private void mapJavaObject(Class javaType)
   {
      mapTypes(soapEncURI, new QName(javaType.getName(), "JavaObject"), javaType, jos, jos);
   }


   public QName queryElementType(Class javaType, String encodingStyleURI)
     throws IllegalArgumentException
   {
      try
      {
         return super.queryElementType(javaType, encodingStyleURI);
      }
      catch (IllegalArgumentException e)
      {
         // The fallback applies only to the SOAP encoding style; any other style or a null
         // argument rethrows the parent's exception.
         if (javaType != null && encodingStyleURI != null && encodingStyleURI.equals(soapEncURI))
         {
            // Registering before returning lets the next query for this class be answered by the
            // parent lookup.
            mapJavaObject(javaType);
            return new QName(javaType.getName(), "JavaObject");
         }
         throw e;
      }
   }


   public Serializer querySerializer(Class javaType, String encodingStyleURI)
     throws IllegalArgumentException
   {
      try
      {
         return super.querySerializer(javaType, encodingStyleURI);
      }
      catch (IllegalArgumentException e)
      {
         if (javaType != null && encodingStyleURI != null && encodingStyleURI.equals(soapEncURI))
         {
            mapJavaObject(javaType);
            return jos;
         }
         throw e;
      }
   }


   public Deserializer queryDeserializer(QName elementType, String encodingStyleURI)
     throws IllegalArgumentException
   {
      try
      {
         return super.queryDeserializer(elementType, encodingStyleURI);
      }
      catch (IllegalArgumentException e)
      {
         if (elementType != null && encodingStyleURI != null && encodingStyleURI.equals(soapEncURI))
         {
            // The namespace holds the Java class name that queryElementType wrote.
            String javaTypeString = elementType.getNamespaceURI();
            Class javaType = Object.class;
            try
            {
               javaType = Class.forName(javaTypeString);
            }
            catch (Exception e1)
            {
               // A namespace that names no loadable class is reported with the text of the
               // original lookup failure, not the loading error.
               throw new IllegalArgumentException(e.toString());
            }
            mapJavaObject(javaType);
            return jos;
         }
         throw e;
      }
   }


   public Class queryJavaType(QName elementType, String encodingStyleURI)
     throws IllegalArgumentException
   {
      try
      {
         return super.queryJavaType(elementType, encodingStyleURI);
      }
      catch (IllegalArgumentException e)
      {
         if (elementType != null && encodingStyleURI != null && encodingStyleURI.equals(soapEncURI))
         {
            // Resolution works as in queryDeserializer, so a name mapped on demand resolves back
            // to the same class.
            String javaTypeString = elementType.getNamespaceURI();
            Class javaType = Object.class;
            try
            {
               javaType = Class.forName(javaTypeString);
            }
            catch (Exception e1)
            {
               throw new IllegalArgumentException(e.toString());
            }
            mapJavaObject(javaType);
            // The class is mapped first so that its deserializer is registered, and then the
            // loaded class is returned.
            return javaType;
         }
         throw e;
      }
   }
}
