/*
 * Turns a textual CIM object path into a CIMObjectPath and builds StorageException chains for CIM
 * lookups. The one-argument buildCIMObjectPath parses an optional namespace, the class name and
 * the key/value pairs, adding each key as a string value. The four-argument form calls it and then
 * replaces the namespace with the client's when the client has one. verifyCIMClassType asks the
 * client for classes under a class name and checks whether the path's class is among them, and
 * buildMessage maps a source and end class pair to coded errors. When tracing is on, each method
 * writes entry and exit records, including before each throw.
 */
package com.syrerio.itsrm.cim.objects;

import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Enumeration;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

public class ObjectPathFactory {

  public static CIMObjectPath buildCIMObjectPath (String cimObjectString) throws StorageException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ObjectPathFactory.class.getName(), "buildCIMObjectPath", "cimObjectString");
    }

    CIMObjectPath cop = null;

    // Only the first ':' and the first '.' are found, so the class name ends at the first dot
    // anywhere in the string. A null string throws NullPointerException here, before the try block
    // can wrap errors.
    int indexbegin = cimObjectString.indexOf(':');
    int indexend = cimObjectString.indexOf('.');
    String namespace = null;

    // A class name must be followed by '.'
    if (indexend == -1) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ObjectPathFactory.class.getName(), "buildCIMObjectPath");
      }
      throw new StorageException("BTM0090E", new Object[] { cimObjectString });
    }

    // A colon after the first dot does not separate a namespace
    if (indexbegin > indexend) {
      // This keeps a colon inside a key value, as in Cls.A="x:y", from being taken as a namespace,
      // so the namespace stays null.
      indexbegin = (-1);
    }

    // This is the case when the namespace could have been passed in as well
    if (indexbegin != (-1)) {
      namespace = cimObjectString.substring(0, indexbegin);
    }

    // With no namespace, indexbegin is -1, so adding one starts the class name at index 0; with a
    // namespace, it starts just past the colon.
    indexbegin = indexbegin + 1;
    try {
      String classname = cimObjectString.substring(indexbegin, indexend);
      cop = new CIMObjectPath(classname, namespace);

      // For example, with ns:Cls.A="v1",B=2 the class is Cls (indexes 3 to 6). The first pass
      // reads key A, sees a quote at 9 and takes v1 from 10 to the quote at 12, ending at 13. The
      // second pass reads key B and finds no comma, so it takes 2 up to the length 17, which ends
      // the loop.
      while (indexend < cimObjectString.length()) {
        String value = null;
        indexbegin = indexend + 1;
        // When no '=' follows, indexOf returns -1 and substring throws. A trailing dot with no
        // key, as in "Cls.", therefore ends in BTM0014E from the general catch.
        indexend = cimObjectString.indexOf('=', indexbegin);
        String keyname = cimObjectString.substring(indexbegin, indexend);

        // The value could be quoted
        indexbegin = indexend + 1;
        if (cimObjectString.charAt(indexbegin) == '\"') {
          indexbegin = indexbegin + 1;
          indexend = cimObjectString.indexOf('\"', indexbegin);
          value = cimObjectString.substring(indexbegin, indexend);
          // Stepping past the closing quote leaves indexend on the separating comma, so the next
          // pass starts one character later, at the next key name.
          indexend++; 	// Skip the closing quote char
        } else {
          indexend = cimObjectString.indexOf(',', indexbegin);
          if (indexend == -1) {
            // The last unquoted value runs to the end of the string
            indexend = cimObjectString.length();
          }
          value = cimObjectString.substring(indexbegin, indexend);
        }

        // Every key is typed as a string whatever its text, so B=2 adds the string "2" rather than
        // a number.
        cop.addKey(keyname, new CIMValue(value, CIMDataType.getDataType("string", false)));
      }

      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ObjectPathFactory.class.getName(), "buildCIMObjectPath", cop);
      }
      return cop;

    } catch (CIMException ce) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ObjectPathFactory.class.getName(), "buildCIMObjectPath", ce);
      }
      StorageException se = new StorageException("BTM0014E", new Object[] { cimObjectString });
      // The outer BTM0014E names the input string, and the nested BTM0002E carries the
      // CIMException text and cause.
      se.addException(new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ObjectPathFactory.class.getName(), "buildCIMObjectPath");
      }
      throw se;
    } catch (Exception e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ObjectPathFactory.class.getName(), "buildCIMObjectPath", e);
      }
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ObjectPathFactory.class.getName(), "buildCIMObjectPath");
      }
      // Any other failure becomes BTM0014E with the cause attached. This includes the index errors
      // from a missing '=', a missing closing quote, or an '=' at the very end.
      throw new StorageException("BTM0014E", new Object[] { cimObjectString }, null, e);
    }
  }

  public static CIMObjectPath buildCIMObjectPath (String cimObjectString, String cimClassName, String resultClassName, TivCIMClient client) throws StorageException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ObjectPathFactory.class.getName(), "buildCIMObjectPath", "cimObjectString, cimClassName, resultClassName, client");
    }

    // Build the CIMOP based on the input cimObjectString
    CIMObjectPath cop = buildCIMObjectPath(cimObjectString);

    // Use the client's namespace when it has one
    try {
      // A CIMException from reading the client's namespace is swallowed. On that failure, or when
      // the client has no namespace, the path keeps the namespace parsed from the string.
      if (client.getNameSpace() != null && client.getNameSpace().getNameSpace() != null)
        cop.setNameSpace(client.getNameSpace().getNameSpace());
    } catch (CIMException ce) {
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ObjectPathFactory.class.getName(), "buildCIMObjectPath", cop);
    }
    return cop;
  }

  private static boolean verifyCIMClassType (String cimClassName, CIMObjectPath testcop, TivCIMClient client) throws StorageException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ObjectPathFactory.class.getName(), "verifyCIMClassType", "cimClassName, testcop, client");
    }

    boolean istype = false;
    try {
      // The loop stops at the first returned class whose name matches the path's object name,
      // ignoring case. An empty enumeration leaves the result false.
      Enumeration enumClass = client.enumClass(new CIMObjectPath(cimClassName));
      while (!istype && enumClass.hasMoreElements()) {
        String classNameFromCIMOM = ((CIMClass) enumClass.nextElement()).getName();
        if (classNameFromCIMOM.equalsIgnoreCase(testcop.getObjectName()))
          istype = true;
      }
    } catch (CIMException ce) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ObjectPathFactory.class.getName(), "verifyCIMClassType", ce);
      }
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ObjectPathFactory.class.getName(), "verifyCIMClassType");
      }
      // A failure to enumerate is reported as BTM0002E carrying the CIMException text, rather than
      // as a false result.
      throw new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce);
    }

    if (TraceLogger.enableTrace) {
      boolean traceResult = (istype);
      TraceLogger.exit(ObjectPathFactory.class.getName(), "verifyCIMClassType", traceResult);
    }
    return istype;
  }

  private static StorageException buildMessage (String className, String endClassName, String objectName) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ObjectPathFactory.class.getName(), "buildMessage", "className, endClassName, objectName");
    }

    StorageException se = null;
    // Returns null when className is none of the five names handled. Within a branch, an end class
    // that is not listed leaves the top error without a nested one. Under CIM_StorageVolume,
    // however, an unlisted non-null end class returns null.
    if (className.equals("CIM_ComputerSystem")) {
      se = new StorageException("BTM0035E", new Object[] { objectName });
      if (endClassName.equals("CIM_StoragePool"))
        se.addException(new StorageException("BTM0015E", new Object[] { objectName }));
      else if (endClassName.equals("CIM_DiskDrive"))
        se.addException(new StorageException("BTM0047E", new Object[] { objectName }));
      else if (endClassName.equals("CIM_ComputerSystem"))
        se.addException(new StorageException("BTM0013E", new Object[] { objectName }));
      else if (endClassName.equals("CIM_FCPort"))
        se.addException(new StorageException("BTM0012E", new Object[] { objectName }));
      else if (endClassName.equals("lss"))
        se.addException(new StorageException("BTM0017E", new Object[] { objectName }));
      else if (endClassName.equals("CIM_PhysicalPackage"))
        se.addException(new StorageException("BTM0018E", new Object[] { objectName }));
    } else if (className.equals("CIM_StorageVolume")) {
      // Only this branch gives a null end class its own message pair, BTM0087E with BTM0088E
      // nested.
      if (endClassName == null) {
        se = new StorageException("BTM0087E", new Object[] { objectName });
        se.addException(new StorageException("BTM0088E", new Object[] { objectName }));
      } else if (endClassName.equals("CIM_FCPort")) {
        se = new StorageException("BTM0036E", new Object[] { objectName });
      } else if (endClassName.equals("CIM_StorageExtent")) {
        se = new StorageException("BTM0069E", new Object[] { objectName });
        se.addException(new StorageException("BTM0070E", new Object[] { objectName }));
      }
    } else if (className.equals("CIM_StoragePool")) {
      se = new StorageException("BTM0037E", new Object[] { objectName });
      // These null checks let a null end class through, which yields BTM0037E alone.
      if (endClassName != null && endClassName.equals("CIM_StorageExtent"))
        se.addException(new StorageException("BTM0065E", new Object[] { objectName }));
      else if (endClassName != null && endClassName.equals("CIM_StorageVolume"))
        se.addException(new StorageException("BTM0080E", new Object[] { objectName }));
    } else if (className.equals("CIM_Cluster")) {
      se = new StorageException("BTM0058E", new Object[] { objectName });
      if (endClassName.equals("CIM_SCSIController"))
        se.addException(new StorageException("BTM0057E", new Object[] { objectName }));
      else if (endClassName.equals("CIM_StorageExtent") || endClassName.equals("CIM_StorageVolume"))
        se.addException(new StorageException("BTM0061E", new Object[] { objectName }));
      else if (endClassName.equals("CIM_StoragePool"))
        se.addException(new StorageException("BTM0077E", new Object[] { objectName }));
      else if (endClassName.equals("CIM_Cluster"))
        se.addException(new StorageException("BTM0084E", new Object[] { objectName }));
    } else if (className.equals("CIM_SCSIController")) {
      se = new StorageException("BTM0073E", new Object[] { objectName });
      se.addException(new StorageException("BTM0074E", new Object[] { objectName }));
    }

    if (TraceLogger.enableTrace) {
      StorageException traceResult = (se);
      TraceLogger.exit(ObjectPathFactory.class.getName(), "buildMessage", traceResult);
    }
    return se;
  }
}
