package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A synonym linked to a model object.
 */
public class MIRSynonym
extends MIRNamespaceElement
{
   /**
    * Constructor
    */
   public MIRSynonym()
   {
      super();
   }

   /**
    * Copy constructor, which includes only the attributes and relationships
    * implemented in this class
    *
    * @param from object to copy from
    */
   public MIRSynonym(MIRSynonym from)
   {
      super();
      setFrom(from);
   }

   @Override
   public Object clone()
   {
      return new MIRSynonym(this);
   }

   @Override
   public short getElementType()
   {
      // The type code 49 is also what setFrom tests for, and what getAliasClassifier tests to spot
      // a synonym inside a chain of synonyms.
      return MIRElementType.SYNONYM;
   }

   @Override
   public void setFrom(MIR_Object from)
   {
      super.setFrom(from);
      // Generate is copied only when the source is a synonym. Inherited attributes are copied by
      // super.setFrom.
      if (from.isInstanceOf(MIRElementType.SYNONYM))
      {
         setGenerate(((MIRSynonym) from).getGenerate());
      }

   }

   /**
    * Returns this object's parent.
    *
    * @return this object's parent.
    */
   @Override
   public MIRObject getParent()
   {
      // When this synonym is linked to a model object, that object is its parent. Otherwise the
      // inherited parent is used.
      if (hasModelObject != null)
      {
         return hasModelObject;
      }
      return super.getParent();
   }

   /**
    * Return a count of the number of parents this object has.
    *
    * @return the number of parents this object has.
    */
   @Override
   public int getParentCount()
   {
      // The model object link adds one to the inherited count, so the count matches what getParent
      // can return.
      int count = super.getParentCount();
      if (hasModelObject != null)
      {
         count++;
      }
      return count;
   }

   protected transient boolean aGenerate = true;

   /**
    * Set Generate.
    *
    * @param value the data to set Generate to.
    */
   public final void setGenerate(boolean value)
   {
      aGenerate = value;
   }

   /**
    * Get Generate.
    *
    * @return the value of Generate.
    */
   public final boolean getGenerate()
   {
      return aGenerate;
   }

   protected transient MIRModelObject hasModelObject = null;

   /**
    * Add a new reference to a ModelObject.
    *
    * @param newValue the ModelObject to add.
    */
   public final void addModelObject(MIRModelObject newValue)
   {
      if (newValue == null)
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Synonym", "ModelObject"}));
      }
      if (newValue._equals(this))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Synonym", "ModelObject"}));
      }
      // A synonym holds at most one model object. Re-adding the same one reports CANNOT_ADD_TWICE,
      // and any other one reports ALREADY_LINKED. Call removeModelObject before linking again.
      if (hasModelObject != null)
      {
         if (hasModelObject._equals(newValue))
         {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Synonym", "ModelObject"}));
         }
         else
         {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Synonym", "ModelObject"}));
         }
      }
      // Both sides are set: this field and the model object's synonym collection.
      hasModelObject = newValue;
      newValue.getSynonymCollection().add(this);
   }

   /**
    * Get the ModelObject this synonym belongs to.
    *
    * @return the ModelObject this synonym belongs to.
    */
   public final MIRModelObject getModelObject()
   {
      return hasModelObject;
   }

   /**
    * Remove the reference to the ModelObject.
    */
   public final boolean removeModelObject()
   {
      if (hasModelObject == null)
      {
         return false;
      }
      // Both sides are cleared, and the owner's synonym collection is set to null once it is
      // empty.
      hasModelObject.synonyms.remove(this);
      if (hasModelObject.synonyms.isEmpty())
      {
         hasModelObject.synonyms = null;
      }
      hasModelObject = null;
      return true;
   }

   /**
    * Builds and registers the metaclass when the class is loaded.
    */
   private static MIRMetaClass metaClass = staticGetMetaClass();

   /**
    * Get the MIRMetaClass for MIRSynonym
    *
    * @return this object's MIRMetaClass
    */
   public static MIRMetaClass staticGetMetaClass()
   {
      if (metaClass == null)
      {
         // The parent metaclass is built first so this one can extend it. This block runs only
         // once, while metaClass is still null.
         metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), MIRElementType.SYNONYM, "Synonym", false);
         new MIRMetaAttribute(metaClass, (short) 477, "Generate", "java.lang.Boolean", null, true);
         new MIRMetaLink(metaClass, (short) 234, "ModelObject", true, (byte) 2, (short) 59, (short) 190);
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

   /**
    * Get the AliasClassifier for this synonym.
    *
    * @return the AliasClassifier for this synonym.
    */
   public MIRAliasClassifier getAliasClassifier()
   {
      // follow chains of synonyms to the underlying model object
      MIRModelObject parent;
      // Walks through linked synonyms until it reaches a non-synonym or runs out of links.
      for (parent = hasModelObject; ((parent != null) && (parent.getElementType() == MIRElementType.SYNONYM)); parent = ((MIRSynonym) parent).getModelObject())
      {
      }
      // Only a classifier has classifier maps, so any other owner has no alias classifier.
      if ((parent == null) || (!(parent instanceof MIRClassifier)))
      {
         return null;
      }
      // The physical name is used, or the plain name when the physical name is empty. Destinations
      // are named the same way below.
      String myName = ((aPhysicalName.length() == 0) ? aName : aPhysicalName);
      for (MIRClassifierMap classifierMap : ((MIRClassifier) parent).getSourceOfClassifierMapCollection())
      {
         MIRClassifier destinationClassifier = classifierMap.getDestinationClassifier();
         // Only destinations of type 101 are considered, and only those are cast to
         // MIRAliasClassifier.
         if ((destinationClassifier != null) && (destinationClassifier.getElementType() == MIRElementType.ALIAS_CLASSIFIER))
         {
            String otherName = ((destinationClassifier.aPhysicalName.length() == 0) ? destinationClassifier.aName : destinationClassifier.aPhysicalName);
            if (otherName.equals(myName))
            {
               // The first destination with a matching name wins.
               return (MIRAliasClassifier) destinationClassifier;
            }
         }
      }
      return null;
   }

   /**
    * Overridden to fall back on the alias classifier's DataPackage.
    *
    * @return the parent data package.
    */
   @Override
   public MIRDataPackage getDataPackage()
   {
      // The inherited data package takes priority. The alias classifier's package is used only
      // when there is none.
      MIRDataPackage dataPackage = super.getDataPackage();
      if (dataPackage != null)
      {
         return dataPackage;
      }
      MIRAliasClassifier aliasClassifier = getAliasClassifier();
      if (aliasClassifier != null)
      {
         return aliasClassifier.getDataPackage();
      }
      return null;
   }

   @SuppressWarnings("unchecked")
   @Override
   protected void _rename(String newName)
   {
      // The owner's collection entry is renamed first, while this object still carries its old
      // name. The name itself changes afterwards.
      if (hasModelObject != null)
      {
         hasModelObject.synonyms.rename(this, newName);
      }
      super._rename(newName);
   }
}
