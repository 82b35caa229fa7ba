package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.ComputerLicenseNode;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.LockRequestor;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.common.Rename;

import java.util.List;

// Loader for the data server converters and the converter classes for common itsrm
// types, each of which renders its object's fields as text.
public class CnvtsConvertersForDataServer {
  public static int loadConverters() {
    // Only objects whose class names begin with these prefixes are treated as of interest to the
    // conversion framework.
    Cnvts.setPackagesOfInterest(new String[] {"com.ibm.", "com.syrerio."});
    // With reflection turned off, an object of interest that has no registered converter is not
    // walked field by field here, so each type that needs field output must have its own converter
    // class below.
    Cnvts.setUseReflectForObjectsWithoutConverter(false);
    // The field "converters" is not declared in this class, so it must come from elsewhere in
    // Cnvts scope; the package and reflection settings are applied before loading so that the
    // loaded converters see them.
    return Cnvts.loadConverters(converters);
  }

  // start of converters for Common Itsrm classes

  public static class CnvtsComTivoliItsrmCommonChartOptions
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ChartOptions"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      // The null check is redundant with instanceof but kept explicit; a null or foreign object
      // yields only its class name instead of a cast failure.
      if (obj == null || !(obj instanceof ChartOptions)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ChartOptions castObj = (ChartOptions) obj;
      // The first argument of memberToStr is a per-field level (2, 4, 8 or 12); the same level is
      // reused for fields of similar weight, with 12 for nested objects and links.
      memberToStr(8, stat, "maximumCharts", castObj.maximumCharts);
      memberToStr(8, stat, "maxPerChart", castObj.maxPerChart);
      memberToStr(8, stat, "xaxisScale", castObj.xaxisScale);
      memberToStr(8, stat, "trends", castObj.trends);
      memberToStr(8, stat, "hoverText", castObj.hoverText);
      memberToStr(8, stat, "chartType", castObj.chartType);
      memberToStr(8, stat, "title", castObj.title);
      memberToStr(
          8, stat, "isTitleCustomizable", castObj.isTitleCustomizable);
      // The "[]" argument gives the delimiters that wrap this object's members; the trailing 1 and
      // false are passed unchanged by every converter in this file.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonComputerLicenseNode
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ComputerLicenseNode"};
    }

    public boolean allowsChaining(Object currentObj) {
      // Chaining is allowed so that a whole license list can be walked node by node through
      // nextObjectInChain, which ends when nextElement is null.
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      // This cast assumes the framework only calls this hook with a ComputerLicenseNode; any other
      // object would throw ClassCastException.
      Object next = ((ComputerLicenseNode) currentObj).nextElement;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof ComputerLicenseNode)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ComputerLicenseNode castObj = (ComputerLicenseNode) obj;
      memberToStr(2, stat, "computerID", castObj.computerID);
      // The next link is skipped when null, so the last node in a chain prints no nextElement
      // entry at all rather than a null one; every chained converter below follows the same
      // pattern.
      if (castObj.nextElement != null) {
        memberToStr(
            12, stat, "nextElement", castObj.nextElement, 0, 1);
      }
      memberToStr(12, stat, "productState", castObj.productState);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonCreateHeader
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.CreateHeader"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof CreateHeader)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      CreateHeader castObj = (CreateHeader) obj;
      memberToStr(8, stat, "creator", castObj.creator);
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(8, stat, "enabled", castObj.enabled);
      memberToStr(8, stat, "lastModified", castObj.lastModified);
      memberToStr(8, stat, "lastModUser", castObj.lastModUser);
      memberToStr(8, stat, "productCode", castObj.productCode);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonGroup
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.Group"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((Group) currentObj).grpNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof Group)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      Group castObj = (Group) obj;
      memberToStr(2, stat, "grpGroupID", castObj.grpGroupID);
      memberToStr(8, stat, "grpCreator", castObj.grpCreator);
      memberToStr(8, stat, "grpShareMode", castObj.grpShareMode);
      memberToStr(8, stat, "grpType", castObj.grpType);
      memberToStr(8, stat, "grpFlags", castObj.grpFlags);
      if (castObj.grpNext != null) {
        memberToStr(12, stat, "grpNext", castObj.grpNext, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonGroup2Res
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.Group2Res"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof Group2Res)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      Group2Res castObj = (Group2Res) obj;
      // Each resource entry prints its own id at level 2 and the group and parent ids at level 4,
      // matching how other converters here rank identifiers above plain fields.
      memberToStr(2, stat, "g2resResourceID", castObj.g2resResourceID);
      memberToStr(4, stat, "g2resGroupID", castObj.g2resGroupID);
      memberToStr(4, stat, "g2resParentID", castObj.g2resParentID);
      memberToStr(
          8, stat, "g2resResourceType", castObj.g2resResourceType);
      memberToStr(8, stat, "g2resIndicator", castObj.g2resIndicator);
      memberToStr(8, stat, "g2resAncestors", castObj.g2resAncestors);
      memberToStr(4, stat, "groupName", castObj.groupName);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonLinkedInteger
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.LinkedInteger"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((LinkedInteger) currentObj).next;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof LinkedInteger)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      LinkedInteger castObj = (LinkedInteger) obj;
      memberToStr(8, stat, "value", castObj.value);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonLockRequestor
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.LockRequestor"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((LockRequestor) currentObj).lrqNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof LockRequestor)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      LockRequestor castObj = (LockRequestor) obj;
      memberToStr(8, stat, "lrqTimestamp", castObj.lrqTimestamp);
      memberToStr(8, stat, "lrqLockType", castObj.lrqLockType);
      memberToStr(8, stat, "lrqHaveLock", castObj.lrqHaveLock);
      if (castObj.lrqNext != null) {
        memberToStr(12, stat, "lrqNext", castObj.lrqNext, 0, 1);
      }
      // The holding thread is printed after the next link, so the link is listed before the thread
      // in the output.
      memberToStr(12, stat, "lrqThread", castObj.lrqThread);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonLockResource
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.LockResource"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((LockResource) currentObj).lrsNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof LockResource)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      LockResource castObj = (LockResource) obj;
      memberToStr(2, stat, "lrsProductID", castObj.lrsProductID);
      memberToStr(8, stat, "lrsResource", castObj.lrsResource);
      if (castObj.lrsNext != null) {
        // Only the first link is printed, with the extra 0 and 1 arguments; following the rest of
        // the resource list is left to the chaining hooks above, so one node's output does not
        // nest the whole list.
        memberToStr(12, stat, "lrsNext", castObj.lrsNext, 0, 1);
      }
      // These three lists are written with memberToStrChain, so each one is printed by following
      // its own chain, while lrsNext is printed only as a single linked element.
      memberToStrChain(12, stat, "lrsHolders", castObj.lrsHolders);
      memberToStrChain(
          12, stat, "lrsWaitersHead", castObj.lrsWaitersHead);
      memberToStrChain(
          12, stat, "lrsWaitersTail", castObj.lrsWaitersTail);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonMutableBoolean
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.MutableBoolean"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof MutableBoolean)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      MutableBoolean castObj = (MutableBoolean) obj;
      memberToStr(8, stat, "value", castObj.value);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonNameList
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.NameList"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((NameList) currentObj).nlNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof NameList)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      NameList castObj = (NameList) obj;
      memberToStr(4, stat, "nlName", castObj.nlName);
      memberToStr(2, stat, "nlID", castObj.nlID);
      memberToStr(8, stat, "nlID2", castObj.nlID2);
      memberToStr(8, stat, "nlID3", castObj.nlID3);
      memberToStr(8, stat, "nlState", castObj.nlState);
      memberToStr(8, stat, "nlInfo", castObj.nlInfo);
      memberToStr(4, stat, "nlClusterID", castObj.nlClusterID);
      memberToStr(4, stat, "nlClusterUID", castObj.nlClusterUID);
      memberToStr(4, stat, "nlCtlrID", castObj.nlCtlrID);
      memberToStr(4, stat, "nlClusterName", castObj.nlClusterName);
      memberToStr(8, stat, "nlClusterDomain", castObj.nlClusterDomain);
      memberToStr(4, stat, "nlHostName", castObj.nlHostName);
      memberToStr(8, stat, "nlName2", castObj.nlName2);
      memberToStr(8, stat, "displayString", castObj.displayString);
      memberToStr(8, stat, "nlTimeStamp", castObj.nlTimeStamp);
      memberToStr(8, stat, "nlTimeStamp1", castObj.nlTimeStamp1);
      memberToStr(8, stat, "nlInfo1", castObj.nlInfo1);
      memberToStr(8, stat, "nlName3", castObj.nlName3);
      memberToStr(8, stat, "nlName4", castObj.nlName4);
      memberToStr(8, stat, "nlTimeZoneID", castObj.nlTimeZoneID);
      if (castObj.nlNext != null) {
        memberToStr(12, stat, "nlNext", castObj.nlNext, 0, 1);
      }
      // ra and obj are nested objects at level 12 and are rendered by whatever converter applies
      // to their runtime type.
      memberToStr(12, stat, "ra", castObj.ra);
      memberToStr(12, stat, "obj", castObj.obj);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonReadLogRequest
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ReadLogRequest"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof ReadLogRequest)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ReadLogRequest castObj = (ReadLogRequest) obj;
      memberToStr(4, stat, "name", castObj.name);
      memberToStr(8, stat, "direction", castObj.direction);
      memberToStr(8, stat, "searchFor", castObj.searchFor);
      memberToStr(8, stat, "linesDesired", castObj.linesDesired);
      // position is printed at level 12 like other nested members, so its output depends on the
      // converter for its runtime type.
      memberToStr(12, stat, "position", castObj.position);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonReadLogResponse
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ReadLogResponse"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof ReadLogResponse)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ReadLogResponse castObj = (ReadLogResponse) obj;
      memberToStr(8, stat, "status", castObj.status);
      memberToStr(8, stat, "foundIndex", castObj.foundIndex);
      memberToStr(8, stat, "foundOffset", castObj.foundOffset);
      // The line array and the start and end values are printed at level 12, the level this file
      // uses for nested values.
      memberToStr(12, stat, "lineArray", castObj.lineArray);
      memberToStr(12, stat, "start", castObj.start);
      memberToStr(12, stat, "end", castObj.end);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonRename
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.Rename"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof Rename)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      Rename castObj = (Rename) obj;
      memberToStr(2, stat, "rnID", castObj.rnID);
      memberToStr(8, stat, "rnObjectType", castObj.rnObjectType);
      memberToStr(8, stat, "rnCreator", castObj.rnCreator);
      memberToStr(4, stat, "rnOldName", castObj.rnOldName);
      memberToStr(4, stat, "rnNewName", castObj.rnNewName);
      memberToStr(8, stat, "rnModifyingUser", castObj.rnModifyingUser);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }
}
