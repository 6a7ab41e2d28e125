package MITI.sdk;

/**
 * Abstract model object describing a system type and its version.
 */
public abstract class MIRSystemPackage
extends MIRModelObject
{
   public MIRSystemPackage()
   {
      super();
   }

   @Override
   public short getElementType()
   {
      // The type code 267 is what setFrom tests, so that all subclasses take the attributes below.
      return MIRElementType.SYSTEM_PACKAGE;
   }

   @Override
   public void setFrom(MIR_Object from)
   {
      super.setFrom(from);
      // All six attributes are copied only when the source is a system package. Inherited
      // attributes are copied by super.setFrom.
      if (from.isInstanceOf(MIRElementType.SYSTEM_PACKAGE))
      {
         setSystemCase(((MIRSystemPackage) from).getSystemCase());
         setSystemMajorVersion(((MIRSystemPackage) from).getSystemMajorVersion());
         setSystemMinorVersion(((MIRSystemPackage) from).getSystemMinorVersion());
         setSystemReleaseVersion(((MIRSystemPackage) from).getSystemReleaseVersion());
         setSystemType(((MIRSystemPackage) from).getSystemType());
         setSystemTypeOld(((MIRSystemPackage) from).getSystemTypeOld());
      }

   }

   /**
    * The case of schema elements, stored as a byte (see MIRCaseType).
    */
   protected transient byte aSystemCase = 0;

   /**
    * No range check. The metaclass ties this byte to MIRCaseType, and 0 is the default.
    */
   public final void setSystemCase(byte value)
   {
      aSystemCase = value;
   }

   public final byte getSystemCase()
   {
      return aSystemCase;
   }

   /**
    * Major Version of the SystemType.
    */
   protected transient int aSystemMajorVersion = 0;

   /**
    * The version numbers are stored as given, with no range check. Each defaults to 0, matching
    * its metaclass default.
    */
   public final void setSystemMajorVersion(int value)
   {
      aSystemMajorVersion = value;
   }

   public final int getSystemMajorVersion()
   {
      return aSystemMajorVersion;
   }

   /**
    * Minor Version of the SystemType.
    */
   protected transient int aSystemMinorVersion = 0;

   public final void setSystemMinorVersion(int value)
   {
      aSystemMinorVersion = value;
   }

   public final int getSystemMinorVersion()
   {
      return aSystemMinorVersion;
   }

   /**
    * Release Version of the SystemType.
    */
   protected transient int aSystemReleaseVersion = 0;

   public final void setSystemReleaseVersion(int value)
   {
      aSystemReleaseVersion = value;
   }

   public final int getSystemReleaseVersion()
   {
      return aSystemReleaseVersion;
   }

   /**
    * The type of system; null is stored as an empty string.
    */
   protected transient String aSystemType = "";

   public final void setSystemType(String value)
   {
      // Null is stored as an empty string, so getSystemType never returns null.
      if (value == null)
      {
         aSystemType = "";
      }
      else
      {
         aSystemType = value;
      }
   }

   public final String getSystemType()
   {
      return aSystemType;
   }

   /**
    * The old form of the system type; null is stored as an empty string.
    */
   protected transient String aSystemTypeOld = "";

   public final void setSystemTypeOld(String value)
   {
      // Null is stored as an empty string, so getSystemTypeOld never returns null.
      if (value == null)
      {
         aSystemTypeOld = "";
      }
      else
      {
         aSystemTypeOld = value;
      }
   }

   public final String getSystemTypeOld()
   {
      return aSystemTypeOld;
   }

   private static MIRMetaClass metaClass = staticGetMetaClass();

   /**
    * Get the MIRMetaClass for MIRSystemPackage
    *
    * @return this object's MIRMetaClass
    */
   public static MIRMetaClass staticGetMetaClass()
   {
      if (metaClass == null)
      {
         // The last argument is true here and false for the concrete Synonym and SynonymGroup, in
         // line with this class being abstract.
         metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.SYSTEM_PACKAGE, "SystemPackage", true);
         // The defaults 0 and "" listed here match the field initializers above. Keep both in
         // step.
         new MIRMetaAttribute(metaClass, (short) 298, "SystemMajorVersion", "java.lang.Integer", null, 0);
         new MIRMetaAttribute(metaClass, (short) 299, "SystemMinorVersion", "java.lang.Integer", null, 0);
         new MIRMetaAttribute(metaClass, (short) 300, "SystemReleaseVersion", "java.lang.Integer", null, 0);
         new MIRMetaAttribute(metaClass, (short) 297, "SystemType", "java.lang.String", null, "");
         new MIRMetaAttribute(metaClass, (short) 30, "SystemTypeOld", "java.lang.String", null, "");
         new MIRMetaAttribute(metaClass, (short) 509, "SystemCase", "java.lang.Byte", MITI.sdk.MIRCaseType.class, (byte) 0);
      }
      return metaClass;
   }

   /**
    * Get the metaclass for this object.
    *
    * @return the metaclass for this object.
    */
   @Override
   public MIRMetaClass getMetaClass()
   {
      return staticGetMetaClass();
   }
}
