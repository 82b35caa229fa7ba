package com.syrerio.sanmgmt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.soap.encoding.soapenc.Base64;

public class SerializeToString
{

   private static final ObjectInputFilter THROWABLE_FIELDS = ObjectInputFilter.Config.createFilter(
         "java.lang.*;java.util.*;com.ibm.**;com.syrerio.**;org.postgresql.util.ServerErrorMessage;!*");

   /**
    * Filter for a stream that holds a serialized Throwable (a SOAP fault's detail, a REST error's
    * exception): accepts any Throwable and what its fields hold (stack trace, message arguments and
    * the suite's own classes in java.lang, java.util, com.ibm and com.syrerio, and the PostgreSQL
    * driver's error message under a JDBC exception); rejects any other class.
    */
   public static final ObjectInputFilter THROWABLE_FILTER = info -> info.serialClass() != null
         && Throwable.class.isAssignableFrom(info.serialClass()) ? ObjectInputFilter.Status.ALLOWED
         : THROWABLE_FIELDS.checkInput(info);

   public static String serializeObject(Object obj) throws IOException
   {

      String result = null;

      if (null != obj)
      {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         ObjectOutputStream oos = new ObjectOutputStream(baos);
         oos.writeObject(obj);
         oos.flush();
         result = Base64.encode(baos.toByteArray());
         oos.close();
         baos.close();
      }

      return result;
   }

   public static Object deserializeObject(String string) throws IOException, ClassNotFoundException
   {
      Object result = null;

      if (null != string)
      {

         byte[] buf = Base64.decode(string);

         ByteArrayInputStream bais = new ByteArrayInputStream(buf);

         ObjectInputStream oos = new ObjectInputStream(bais);

         result = oos.readObject();

         bais.close();
         oos.close();

      }
      return result;
   }


   /**
    * 
    * @param params
    * @param clazz
    *           class for the objects in params
    * @return the serialized objects; entries for null params stay null
    * @throws IOException
    */
   public static String[] serializeObjects(Object[] params, Class[] clazz) throws IOException
   {
      String[] result = null;

      Object obj;

      result = new String[params.length];

      for (int i = 0; i < params.length; i++)
      {
         if (null == params[i])
         {
            obj = new Null(clazz[i]);

            continue;
         }

         obj = params[i];
         result[i] = SerializeToString.serializeObject(obj);
      }
      return result;
   }

   public static Object[] deserializeObjects(Object[] args) throws IOException,
         ClassNotFoundException
   {
      Object[] objs = null;

      if (args.length != 0)
      {
         objs = new Object[args.length];

         for (int i = 0; i < args.length; i++)
         {
            if (args[i] instanceof Null)
            {
               objs[i] = null;
               continue;
            }

            objs[i] = SerializeToString.deserializeObject((String) args[i]);
         }

      }

      return objs;

   }

}
