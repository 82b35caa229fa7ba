package com.syrerio.itsrm.logging;

// Converters that turn data server objects into readable text, one nested converter per object type.
public class CnvtsConvertersForDataServer  {

  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolState</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolState extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolState<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name and the instanceof test in toStr both identify the type this converter handles,
      // so the two must name the same class. The trailing comma inside the array initializer is
      // legal Java and adds no element.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolState",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // The null test is kept for clarity; instanceof is already false for null. Both null and
      // objects of another type get only a class-name rendering and never reach the cast below.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolState)) {
        // This early return keeps the cast on the following lines from throwing for a foreign
        // type.
        return tsOnlyClassName(obj);
      }
      else {
        // The partial state is built before any member is added. Every memberToStr call below
        // writes into this same stat object, and it is then passed to finalizeObjectProcessing.
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolState castObj = (com.syrerio.itsrm.Nas.agent.netware.VolState) obj;
 
        // The fields are handed to stat in this order, each with its own numeric first argument.
        // volumeName uses 4, volumeState 8 and result 12.
        memberToStr(4,    stat, "volumeName", castObj.volumeName);
        memberToStr(8,    stat, "volumeState", castObj.volumeState);
        memberToStr(12,   stat, "result", castObj.result);
        // Every converter in this file finalizes with the same "[]", 1 and false. A change here
        // would make this type render differently from its siblings.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolStateHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolStateHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolStateHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolStateHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, so the cast cannot fail.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolStateHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolStateHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolStateHolder) obj;
 
        // getState is a field read directly, not a method call.
        memberToStr(12,   stat, "getState", castObj.getState);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolStateHolderHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder) obj;
 
        // Both fields share the value 12 in their memberToStr calls.
        memberToStr(12,   stat, "volume", castObj.volume);
        memberToStr(12,   stat, "result", castObj.result);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolumeHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolumeHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolumeHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolumeHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolumeHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolumeHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolumeHolder) obj;
 
        // getVolumeInfo goes through memberToStrChain rather than memberToStr. Its value is a
        // VolumeInfo, whose converter reports chaining and links entries through volNext.
        memberToStrChain(12,   stat, "getVolumeInfo", castObj.getVolumeInfo);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolumeHolderHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder) obj;
 
        memberToStr(12,   stat, "volume", castObj.volume);
        memberToStr(12,   stat, "result", castObj.result);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolumeInfo</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolumeInfo extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolumeInfo<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr. It is also the type
      // that nextObjectInChain casts to.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolumeInfo",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return true; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) {
       // This cast assumes allowsChaining was asked first and the caller only passes VolumeInfo
       // objects. Any other type throws ClassCastException, and null throws NullPointerException.
       // A null volNext is returned as is, which marks the end of the chain.
       return ((com.syrerio.itsrm.Nas.agent.netware.VolumeInfo) currentObj).volNext;
     }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only. In that case the volNext chain is
      // not followed either.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolumeInfo)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolumeInfo castObj = (com.syrerio.itsrm.Nas.agent.netware.VolumeInfo) obj;
 
        // Space and capacity figures are passed with 8, and volName with 4. They are handed over
        // in this order, ahead of the chain link.
        memberToStr(8,    stat, "volQuota", castObj.volQuota);
        memberToStr(8,    stat, "volUsedSpace", castObj.volUsedSpace);
        memberToStr(8,    stat, "volFreeableSpace", castObj.volFreeableSpace);
        memberToStr(8,    stat, "volCapacity", castObj.volCapacity);
        memberToStr(4,    stat, "volName", castObj.volName);
        memberToStr(8,    stat, "isMounted", castObj.isMounted);
        // volNext is the link that nextObjectInChain follows. It is only handed to stat when
        // present, so the last element of a chain adds no volNext entry. It is passed with the
        // extra arguments 0 and 1, unlike the plain members above.
        if (castObj.volNext != null) { memberToStr(12,   stat, "volNext", castObj.volNext, 0, 1); }
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.DiscoveryData</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonDiscoveryData extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.DiscoveryData<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.DiscoveryData",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.DiscoveryData)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.DiscoveryData castObj = (com.syrerio.itsrm.Nas.common.DiscoveryData) obj;
 
        memberToStr(12,   stat, "ddComputerID", castObj.ddComputerID);
        // ddNasFiler goes through memberToStrChain. A NasFiler can head a chain linked by nfNext,
        // so the whole list is handed over rather than a single member.
        memberToStrChain(12,   stat, "ddNasFiler", castObj.ddNasFiler);
        // The packed filer field is passed alongside the chained form above. Both use the value
        // 12.
        memberToStr(12,   stat, "ddPackedNasFiler", castObj.ddPackedNasFiler);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.NasFiler</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonNasFiler extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.NasFiler<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr, and the type that
      // nextObjectInChain casts to.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.NasFiler",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return true; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) {
       // This cast assumes the caller only passes NasFiler objects. Any other type throws
       // ClassCastException, and null throws NullPointerException. A null nfNext is returned
       // unchanged and ends the chain.
       return ((com.syrerio.itsrm.Nas.common.NasFiler) currentObj).nfNext;
     }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, so neither the cast nor the nfNext
      // link is touched.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.NasFiler)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.NasFiler castObj = (com.syrerio.itsrm.Nas.common.NasFiler) obj;
 
        // nfComputerID is the only member here passed with 2. Scalar descriptive fields use 4 or 8
        // in the lines that follow.
        memberToStr(2,    stat, "nfComputerID", castObj.nfComputerID);
        memberToStr(8,    stat, "nfNameFormat", castObj.nfNameFormat);
        memberToStr(4,    stat, "nfName", castObj.nfName);
        memberToStr(4,    stat, "nfNetworkName", castObj.nfNetworkName);
        memberToStr(8,    stat, "nfAlias", castObj.nfAlias);
        memberToStr(8,    stat, "nfIPAddress", castObj.nfIPAddress);
        memberToStr(8,    stat, "nfManufacturer", castObj.nfManufacturer);
        memberToStr(8,    stat, "nfOSType", castObj.nfOSType);
        memberToStr(8,    stat, "nfNewFiler", castObj.nfNewFiler);
        memberToStr(4,    stat, "nfVendorID", castObj.nfVendorID);
        memberToStr(4,    stat, "nfParentComputerID", castObj.nfParentComputerID);
        memberToStr(8,    stat, "nfnameSpace", castObj.nfnameSpace);
        memberToStr(8,    stat, "nfCIMOM", castObj.nfCIMOM);
        memberToStr(8,    stat, "nfVersion", castObj.nfVersion);
        // nfNext is the same link that nextObjectInChain returns. It is skipped when null, so the
        // tail filer of a chain shows no nfNext entry. It carries the extra arguments 0 and 1 that
        // no ordinary member uses.
        if (castObj.nfNext != null) { memberToStr(12,   stat, "nfNext", castObj.nfNext, 0, 1); }
        // The members from here on are handed over with the value 12. Those passed to
        // memberToStrChain are the ones treated as chains, while the packed and list-like fields
        // use memberToStr.
        memberToStrChain(12,   stat, "nfSnmpCommunity", castObj.nfSnmpCommunity);
        memberToStrChain(12,   stat, "nfComputer", castObj.nfComputer);
        memberToStrChain(12,   stat, "nfLdapTree", castObj.nfLdapTree);
        memberToStrChain(12,   stat, "nfDomain", castObj.nfDomain);
        // nfPackedFS comes before the chained nfFilesystems. Each one is handed to stat
        // separately.
        memberToStr(12,   stat, "nfPackedFS", castObj.nfPackedFS);
        memberToStrChain(12,   stat, "nfFilesystems", castObj.nfFilesystems);
        memberToStr(12,   stat, "nfCIMSSAP", castObj.nfCIMSSAP);
        memberToStr(12,   stat, "nfNetworkNames", castObj.nfNetworkNames);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.NetAppQuota</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonNetAppQuota extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.NetAppQuota<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr, and the type that
      // nextObjectInChain casts to.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.NetAppQuota",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return true; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) {
       // This cast assumes the caller only passes NetAppQuota objects. Any other type throws
       // ClassCastException, and null throws NullPointerException. A null naqNext ends the chain.
       return ((com.syrerio.itsrm.Nas.common.NetAppQuota) currentObj).naqNext;
     }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.NetAppQuota)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.NetAppQuota castObj = (com.syrerio.itsrm.Nas.common.NetAppQuota) obj;
 
        // naqID is passed with 2 and naqSpaceLimit with 8, ahead of the link and the nested
        // members.
        memberToStr(2,    stat, "naqID", castObj.naqID);
        memberToStr(8,    stat, "naqSpaceLimit", castObj.naqSpaceLimit);
        // naqNext is the chain link also returned by nextObjectInChain. It is added only when
        // non-null, and with the extra arguments 0 and 1. The other members are passed without
        // that guard.
        if (castObj.naqNext != null) { memberToStr(12,   stat, "naqNext", castObj.naqNext, 0, 1); }
        // naqDefinition is handed over as a chain. The next two fields go through memberToStr even
        // though they use the same value of 12.
        memberToStrChain(12,   stat, "naqDefinition", castObj.naqDefinition);
        memberToStr(12,   stat, "naqConsumers", castObj.naqConsumers);
        memberToStr(12,   stat, "naqVolumes", castObj.naqVolumes);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.NetAppQuotaResults</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonNetAppQuotaResults extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.NetAppQuotaResults<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.NetAppQuotaResults",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.NetAppQuotaResults)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.NetAppQuotaResults castObj = (com.syrerio.itsrm.Nas.common.NetAppQuotaResults) obj;
 
        // The identifying fields come first with 2, 8, 4 and 4. Every nested collection after them
        // uses 12.
        memberToStr(2,    stat, "nqrScheduleID", castObj.nqrScheduleID);
        memberToStr(8,    stat, "nqrRunNumber", castObj.nqrRunNumber);
        memberToStr(4,    stat, "nqrComputerID", castObj.nqrComputerID);
        memberToStr(4,    stat, "nqrFilerName", castObj.nqrFilerName);
        // Each QsByVolume, quota, user, group, volume and directory field is handed over as a
        // chain. Its packed counterpart below goes through memberToStr, so both forms appear when
        // both are set.
        memberToStrChain(12,   stat, "nqrUserQsByVolume", castObj.nqrUserQsByVolume);
        memberToStrChain(12,   stat, "nqrGroupQsByVolume", castObj.nqrGroupQsByVolume);
        memberToStrChain(12,   stat, "nqrDfltUserQsByVolume", castObj.nqrDfltUserQsByVolume);
        memberToStrChain(12,   stat, "nqrDfltGroupQsByVolume", castObj.nqrDfltGroupQsByVolume);
        memberToStrChain(12,   stat, "nqrDirectoryQuotas", castObj.nqrDirectoryQuotas);
        memberToStrChain(12,   stat, "nqrUsers", castObj.nqrUsers);
        memberToStrChain(12,   stat, "nqrGroups", castObj.nqrGroups);
        memberToStrChain(12,   stat, "nqrVolumes", castObj.nqrVolumes);
        memberToStrChain(12,   stat, "nqrDirectories", castObj.nqrDirectories);
        // nqrFilesystems has no chained counterpart here and goes through memberToStr.
        memberToStr(12,   stat, "nqrFilesystems", castObj.nqrFilesystems);
        // The packed counterparts follow their chained forms in the same order as above. This
        // keeps each pair in the same relative position in the output.
        memberToStr(12,   stat, "nqrPackedUserQsByVolume", castObj.nqrPackedUserQsByVolume);
        memberToStr(12,   stat, "nqrPackedGroupQsByVolume", castObj.nqrPackedGroupQsByVolume);
        memberToStr(12,   stat, "nqrPackedDfltUserQsByVolume", castObj.nqrPackedDfltUserQsByVolume);
        memberToStr(12,   stat, "nqrPackedDfltGroupQsByVolume", castObj.nqrPackedDfltGroupQsByVolume);
        memberToStr(12,   stat, "nqrPackedDirectoryQuotas", castObj.nqrPackedDirectoryQuotas);
        memberToStr(12,   stat, "nqrPackedUsers", castObj.nqrPackedUsers);
        memberToStr(12,   stat, "nqrPackedGroups", castObj.nqrPackedGroups);
        memberToStr(12,   stat, "nqrPackedVolumes", castObj.nqrPackedVolumes);
        memberToStr(12,   stat, "nqrPackedDirectories", castObj.nqrPackedDirectories);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.QuotaRetrievalReq</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonQuotaRetrievalReq extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.QuotaRetrievalReq<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.QuotaRetrievalReq",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.QuotaRetrievalReq)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.QuotaRetrievalReq castObj = (com.syrerio.itsrm.Nas.common.QuotaRetrievalReq) obj;
 
        // qrScheduleID and qrRunNumber are passed with 2 and 8, the same values NetAppQuotaResults
        // uses for its schedule and run fields.
        memberToStr(2,    stat, "qrScheduleID", castObj.qrScheduleID);
        memberToStr(8,    stat, "qrRunNumber", castObj.qrRunNumber);
        memberToStr(4,    stat, "qrPeerComputerID", castObj.qrPeerComputerID);
        // qrFiler is passed as a chain. A NasFiler may link further filers through nfNext.
        memberToStrChain(12,   stat, "qrFiler", castObj.qrFiler);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.pm.common.AdvisorServiceReq</code> class.
   */
  public static class CnvtsComTivoliItsrmPmCommonAdvisorServiceReq extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.pm.common.AdvisorServiceReq<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.pm.common.AdvisorServiceReq",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.pm.common.AdvisorServiceReq)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.pm.common.AdvisorServiceReq castObj = (com.syrerio.itsrm.pm.common.AdvisorServiceReq) obj;
 
        // sessionID is passed with 2 and the scalar settings with 8. The array-like and profile
        // fields that follow all use 12.
        memberToStr(2,    stat, "sessionID", castObj.sessionID);
        memberToStr(8,    stat, "bCurrHostAttach", castObj.bCurrHostAttach);
        memberToStr(8,    stat, "totalStorageMB", castObj.totalStorageMB);
        memberToStr(8,    stat, "minimumStorageMB", castObj.minimumStorageMB);
        memberToStr(8,    stat, "maximumStorageMB", castObj.maximumStorageMB);
        memberToStr(8,    stat, "bUseLuns", castObj.bUseLuns);
        memberToStr(8,    stat, "seed", castObj.seed);
        memberToStr(12,   stat, "essIDs", castObj.essIDs);
        memberToStr(12,   stat, "volumeIDs", castObj.volumeIDs);
        memberToStr(12,   stat, "advisorHosts", castObj.advisorHosts);
        memberToStr(12,   stat, "peakTime", castObj.peakTime);
        memberToStr(12,   stat, "workloadProfile", castObj.workloadProfile);
        memberToStr(12,   stat, "advisorNodes", castObj.advisorNodes);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.pm.common.AssocDataContainerReq</code> class.
   */
  public static class CnvtsComTivoliItsrmPmCommonAssocDataContainerReq extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.pm.common.AssocDataContainerReq<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.pm.common.AssocDataContainerReq",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.pm.common.AssocDataContainerReq)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.pm.common.AssocDataContainerReq castObj = (com.syrerio.itsrm.pm.common.AssocDataContainerReq) obj;
 
        // dataContainerType is passed with 8 and volumeID with 12.
        memberToStr(8,    stat, "dataContainerType", castObj.dataContainerType);
        memberToStr(12,   stat, "volumeID", castObj.volumeID);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
}
