package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A group of synonymous Terms.
 * Within each SynonymGroup, a preferred Term can be designated.
 */
public class MIRSynonymGroup
extends MIRElement
{
   /**
    * Constructor
    */
   public MIRSynonymGroup()
   {
      super();
   }

   /**
    * Copy constructor, which includes only the attributes and relationships
    * implemented in this class
    *
    * @param from object to copy from
    */
   public MIRSynonymGroup(MIRSynonymGroup from)
   {
      super();
      setFrom(from);
   }

   @Override
   public Object clone()
   {
      return new MIRSynonymGroup(this);
   }

   @Override
   public short getElementType()
   {
      // The type code 202 identifies SynonymGroup. It is registered under the same code in
      // staticGetMetaClass.
      return MIRElementType.SYNONYM_GROUP;
   }

   /**
    * Returns this object's parent.
    *
    * @return this object's parent.
    */
   @Override
   public MIRObject getParent()
   {
      // A linked glossary model is the parent. Otherwise the inherited parent is used.
      if (hasGlossaryModel != null)
      {
         return hasGlossaryModel;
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
      // The glossary model link adds one to the inherited count.
      int count = super.getParentCount();
      if (hasGlossaryModel != null)
      {
         count++;
      }
      return count;
   }

   protected transient MIRGlossaryModel hasGlossaryModel = null;

   /**
    * Add a new reference to a GlossaryModel.
    *
    * @param newValue the GlossaryModel to add.
    */
   public final void addGlossaryModel(MIRGlossaryModel newValue)
   {
      if (newValue == null)
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SynonymGroup", "GlossaryModel"}));
      }
      if (newValue._equals(this))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SynonymGroup", "GlossaryModel"}));
      }
      // A group belongs to at most one glossary model. Re-adding the same model reports
      // CANNOT_ADD_TWICE, and a different model reports ALREADY_LINKED.
      if (hasGlossaryModel != null)
      {
         if (hasGlossaryModel._equals(newValue))
         {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SynonymGroup", "GlossaryModel"}));
         }
         else
         {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SynonymGroup", "GlossaryModel"}));
         }
      }
      // Both sides are set: this field and the model's synonym group collection.
      hasGlossaryModel = newValue;
      newValue.getSynonymGroupCollection().add(this);
   }

   /**
    * Get the GlossaryModel this group belongs to.
    *
    * @return the GlossaryModel this group belongs to.
    */
   public final MIRGlossaryModel getGlossaryModel()
   {
      return hasGlossaryModel;
   }

   /**
    * Remove the reference to the GlossaryModel.
    */
   public final boolean removeGlossaryModel()
   {
      if (hasGlossaryModel == null)
      {
         return false;
      }
      // Both sides are cleared, and the model's collection is set to null once empty.
      hasGlossaryModel.synonymGroups.remove(this);
      if (hasGlossaryModel.synonymGroups.isEmpty())
      {
         hasGlossaryModel.synonymGroups = null;
      }
      hasGlossaryModel = null;
      return true;
   }

   protected transient MIRTerm hasPreferredTerm = null;

   /**
    * Add a new reference to a PreferredTerm.
    *
    * @param newValue the PreferredTerm to add.
    */
   public final void addPreferredTerm(MIRTerm newValue)
   {
      if (newValue == null)
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SynonymGroup", "PreferredTerm"}));
      }
      if (newValue._equals(this))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SynonymGroup", "PreferredTerm"}));
      }
      if (hasPreferredTerm != null)
      {
         if (hasPreferredTerm._equals(newValue))
         {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SynonymGroup", "PreferredTerm"}));
         }
         else
         {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SynonymGroup", "PreferredTerm"}));
         }
      }
      // A term can be the preferred term of only one group, which is checked through its
      // back-reference. This method does not check whether the term is in this group's Terms.
      if (newValue.hasPreferredBySynonymGroup != null)
      {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "PreferredBySynonymGroup"}));
      }
      hasPreferredTerm = newValue;
      // Keeps the back-reference in step, so the check above holds for later calls.
      newValue.hasPreferredBySynonymGroup = this;
   }

   /**
    * Get the Term that is preferred in this group Terms.
    *
    * @return the Term that is preferred in this group Terms.
    */
   public final MIRTerm getPreferredTerm()
   {
      return hasPreferredTerm;
   }

   /**
    * Remove the reference to the PreferredTerm.
    */
   public final boolean removePreferredTerm()
   {
      if (hasPreferredTerm == null)
      {
         return false;
      }
      // Both sides are cleared, so the term can later be preferred by another group.
      hasPreferredTerm.hasPreferredBySynonymGroup = null;
      hasPreferredTerm = null;
      return true;
   }

   /**
    * Stays null while the group has no terms. Readers below treat null as empty.
    */
   protected transient MIRObjectCollection<MIRTerm> terms = null;

   protected MIRObjectCollection<MIRTerm> getTermCollection()
   {
      // Creates the collection on demand. Only addTerm calls this, so read-only calls never
      // allocate it.
      terms = MIRObjectCollections.get(terms, MIRSdkCollection.Type.OBJECT);
      return terms;
   }

   public SortedSet<MIRTerm> getTerms()
   {
      return MIRObjectCollections.sortedSet(terms);
   }

   /**
    * Add a new reference to a Term.
    *
    * @param newValue the Term to add.
    */
   public final void addTerm(MIRTerm newValue)
   {
      if (newValue == null)
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SynonymGroup", "Term"}));
      }
      if (newValue._equals(this))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SynonymGroup", "Term"}));
      }
      // A term belongs to at most one group. A term already in this group also fails here, with
      // ALREADY_LINKED, before the CANNOT_ADD_TWICE check is reached.
      if (newValue.hasSynonymGroup != null)
      {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "SynonymGroup"}));
      }
      if ((terms != null) && (terms.contains(newValue)))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SynonymGroup", "Term"}));
      }
      // Adds the term to the collection first, then sets the back-reference.
      getTermCollection().add(newValue);
      newValue.hasSynonymGroup = this;
   }

   /**
    * Get the number of Terms in this object.
    *
    * @return the number of Terms in this object.
    */
   public final int getTermCount()
   {
      return (terms != null) ? terms.size() : 0;
   }

   /**
    * Is a value in this object. 
    *
    * @param value the value to test for.
    *
    * @return true if the value is in this object, false otherwise.
    */
   public final boolean containsTerm(MIRTerm value)
   {
      return ((value != null) && (terms != null)) ? terms.contains(value) : false;
   }

   /**
    * Get the Term with the specified key.
    *
    * @return the Term with the specified key.
    */
   public final MIRTerm getTerm(String key)
   {
      return (terms != null) ? terms.get(key) : null;
   }

   /**
    * Get an Iterator of Terms in this object.
    *
    * @return an Iterator of Terms in this object.
    */
   public final Iterator<MIRTerm> getTermIterator()
   {
      return (terms != null) ? terms.iterator() : MIRObjectCollections.<MIRTerm>emptySet().iterator();
   }

   /**
    * Remove the specified Term from this object.
    *
    * @param toRemove the Term to remove.
    *
    * @return true if the Term was removed, false otherwise.
    */
   public final boolean removeTerm(MIRTerm toRemove)
   {
      // The back-reference is cleared only when the term was actually in the collection.
      if ((toRemove == null) || (terms == null) || (!terms.remove(toRemove)))
      {
         return false;
      }
      toRemove.hasSynonymGroup = null;
      // An empty collection goes back to null, so the group looks the same as one that never had
      // terms.
      if (terms.isEmpty())
      {
         terms = null;
      }
      return true;
   }

   /**
    * Remove all the Terms from this object.
    */
   public final void removeTerms()
   {
      if (terms != null)
      {
         // Clears every term's back-reference before the collection is dropped, so each term can
         // join another group.
         for (Iterator<MIRTerm> it = terms.iterator(); it.hasNext();)
         {
            it.next().hasSynonymGroup = null;
         }
         terms = null;
      }
   }

   /**
    * Builds and registers the metaclass when the class is loaded.
    */
   private static MIRMetaClass metaClass = staticGetMetaClass();

   /**
    * Get the MIRMetaClass for MIRSynonymGroup
    *
    * @return this object's MIRMetaClass
    */
   public static MIRMetaClass staticGetMetaClass()
   {
      if (metaClass == null)
      {
         // The parent metaclass is built first. This block runs only once, while metaClass is
         // still null.
         metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.SYNONYM_GROUP, "SynonymGroup", false);
         new MIRMetaLink(metaClass, (short) 560, "GlossaryModel", true, (byte) 2, (short) 266, (short) 559);
         new MIRMetaLink(metaClass, (short) 565, "PreferredTerm", true, (byte) 0, (short) 203, (short) 566);
         new MIRMetaLink(metaClass, (short) 563, "Term", false, (byte) 0, (short) 203, (short) 564);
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

   @SuppressWarnings("unchecked")
   @Override
   protected void _rename(String newName)
   {
      if (hasGlossaryModel != null)
      {
         hasGlossaryModel.synonymGroups.rename(this, newName);
      }
      super._rename(newName);
   }
}
