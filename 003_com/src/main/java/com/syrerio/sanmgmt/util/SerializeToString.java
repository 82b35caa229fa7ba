package com.syrerio.sanmgmt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.soap.encoding.soapenc.Base64;

public class SerializeToString
{

   /**
    * Returns null for a null object. The object graph must be Serializable, or ObjectOutputStream
    * throws NotSerializableException.
    */
   public static String serializeObject(Object obj) throws IOException
   {

      String result = null;

      if (null != obj)
      {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         ObjectOutputStream oos = new ObjectOutputStream(baos);
         oos.writeObject(obj);
         // Flush before toByteArray so that buffered block data reaches the byte array before it
         // is encoded.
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

      // A null string gives a null result, so null survives a round trip through serializeObject.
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

      // clazz is read only at indexes where params is null, so it needs at least those indexes.
      // Entries for null params are left null in the result.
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

      // An empty args array returns null, not an empty array.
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

            // Every entry that is not a Null marker must be a String, or the cast throws
            // ClassCastException.
            objs[i] = SerializeToString.deserializeObject((String) args[i]);
         }

      }

      return objs;

   }

}
