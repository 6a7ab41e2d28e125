package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

/**
 * Generated class for Hierarchy
 * @see MIRHierarchy
 *
 */
public class MIRHierarchy extends MIRModelObject
{

    /**
     * Default constructor.
     */
	public MIRHierarchy()
    {
        super();
    }

    /**
     * Copy constructor.
     */
	public MIRHierarchy(MIRHierarchy other)
	{
		super();
		// Copies state through setFrom, so the copy constructor and clone share a single copy
		// rule.
		setFrom(other);
	}

    /**
     * Clones <code>this</code> object.
     */
	public Object clone()
    {
        // Clones through the copy constructor, so a clone carries only what setFrom copies, and no
        // links.
        return new MIRHierarchy(this);
    }


    /**
     * Get the type id of <code>this</code> object.
     */
    public short getElementType()
    {
        return MIRElementType.HIERARCHY;
    }

    public void setFrom(MIR_Object obj)
    {
        super.setFrom(obj);
        // Only the Type attribute is copied at this level, and only when the source reports type
        // id 90. None of this class's link fields are copied, so a copy starts with no links of
        // its own.
        if (obj.isInstanceOf(MIRElementType.HIERARCHY))
        {
          MIRHierarchy other = (MIRHierarchy)obj;
          setType(other.getType());
        }
    }

    public MIRObject getParent()
    {
       // A linked Dimension takes precedence as the parent. The superclass parent is used only
       // when no Dimension is set.
       if (hasDimension != null) return hasDimension;
       return super.getParent();
    }

    public int getParentCount()
    {
        // Counts the Dimension as one parent when it is set, on top of the superclass count. For
        // example, with a Dimension and 1 inherited parent the result is 2.
        return ((hasDimension !=null)?1:0) +super.getParentCount();
    }

  //----------------------------------------------------------------------------------
  // Attributes
  //----------------------------------------------------------------------------------
  //


    /**
    * Cache for the Type-Attribute.
    */
	protected transient byte aType = 0;

    /**
    * Type-Setter.
    * @see #getType
    */
	public final void setType(byte anyValue)
    {
        // No range check is done, and any byte is stored. The meta attribute declares the default
        // as 0, which matches the field's initial value.
        aType = anyValue;
    }


    /**
    * Type-Getter.
    * @see #setType
    */
	public final byte getType()
    {
        return aType;
    }




    //----------------------------------------------------------------------------------
    // Link Attributes
    //----------------------------------------------------------------------------------
    //

      /**
       * Cache for the Link BottomHierarchyLevelAssociation.
       */
      protected transient MIRObjectCollection<MIRHierarchyLevelAssociation> bottomHierarchyLevelAssociations = null;

      /**
       * Getter for the collection cache Link BottomHierarchyLevelAssociation.
       * Lazy collection initialisation and management.
       */
        protected MIRObjectCollection<MIRHierarchyLevelAssociation> getBottomHierarchyLevelAssociationCollection()
        {
            // The collection is created on first use only. Read paths test the field for null
            // instead of calling this, so reads never allocate.
            this.bottomHierarchyLevelAssociations = MIRObjectCollections
                            .get(this.bottomHierarchyLevelAssociations, MIRSdkCollection.Type.OBJECT);
            return this.bottomHierarchyLevelAssociations;
        }


        /**
         * Getter for the Link BottomHierarchyLevelAssociation.
         * 
         */
        public java.util.SortedSet<MIRHierarchyLevelAssociation> getBottomHierarchyLevelAssociations()
        {
            // Passes the raw field, which is null whenever no link exists.
            return MIRObjectCollections.sortedSet(this.bottomHierarchyLevelAssociations);
        }

        /**
         * Add a new link to the Link BottomHierarchyLevelAssociation.
         * 
         */
         public final void addBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation other)
         {
             if (other == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Hierarchy", "BottomHierarchyLevelAssociation"}));
             if (other._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Hierarchy", "BottomHierarchyLevelAssociation"}));
             // Each association can be the bottom of only one hierarchy. Unlink it from its
             // current hierarchy before adding it here.
             if (other.hasBottomOfHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HierarchyLevelAssociation", "BottomOfHierarchy"}));
             // The null test avoids creating the collection just to answer a lookup. Only a
             // successful add allocates it.
             if (this.bottomHierarchyLevelAssociations != null && this.bottomHierarchyLevelAssociations.contains(other)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Hierarchy", "BottomHierarchyLevelAssociation"}));

             getBottomHierarchyLevelAssociationCollection().add(other);
             // The inverse field is written directly, after all checks have passed. Both ends
             // therefore agree, and a rejected call changes neither side.
             other.hasBottomOfHierarchy = this;
         }

        /**
         * Getter for the number of objects of Link BottomHierarchyLevelAssociation.
         * 
         */
         public final int getBottomHierarchyLevelAssociationCount()
         {
             // An absent collection counts as 0 links.
             return (this.bottomHierarchyLevelAssociations != null)?this.bottomHierarchyLevelAssociations.size():0;
         }

        /**
         * Getter for whether a special object of Link BottomHierarchyLevelAssociation exists.
         * 
         */
         public final boolean containsBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation other)
         {
          // A null argument or an absent collection both mean "not contained".
          if ((other == null) || (this.bottomHierarchyLevelAssociations == null)) {return false;}
            return this.bottomHierarchyLevelAssociations.contains(other);
         }

        /**
         * Getter for a special named object of Link BottomHierarchyLevelAssociation.
         * 
         */
         public final MIRHierarchyLevelAssociation getBottomHierarchyLevelAssociation(String name)
         {
            if (this.bottomHierarchyLevelAssociations != null)
            {
                return this.bottomHierarchyLevelAssociations.get(name);
            }
            // Returns null both when no links exist and when the name is not found.
            return null;
         }

        /**
         * Getter for an Iterator of Link BottomHierarchyLevelAssociation.
         * 
         */
        public final java.util.Iterator<MIRHierarchyLevelAssociation> getBottomHierarchyLevelAssociationIterator()
        {
            if (this.bottomHierarchyLevelAssociations != null)
            {
                return this.bottomHierarchyLevelAssociations.iterator();
            }
            // Returns an empty iterator instead of null, so callers can loop without a null check.
            return MIRObjectCollections.emptySet().iterator();
        }

       /**
        * Removes a special object of Link BottomHierarchyLevelAssociation.
        * 
        * Does nothing if parameter <code>other</code> is not part of the Link.
        * Removes the inverse Link BottomOfHierarchy.
        * 
        */
        public final boolean removeBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation other)
        {
            if (other != null && this.bottomHierarchyLevelAssociations != null && this.bottomHierarchyLevelAssociations.remove(other))
            {
                other.hasBottomOfHierarchy = null;
                // An emptied collection is dropped back to null. Null is then the single "no
                // links" state that every getter checks for.
                if (this.bottomHierarchyLevelAssociations.isEmpty()) this.bottomHierarchyLevelAssociations = null;
                return true;
            }

            return false;
        }

       /**
        * Removes all objects of Link BottomHierarchyLevelAssociation.
        * 
        * Removes the inverse Link BottomOfHierarchy for all objects of the Link.
        * 
        */
        public final void removeBottomHierarchyLevelAssociations()
        {
            if (this.bottomHierarchyLevelAssociations != null)
            {
               // Only the inverse fields are cleared inside the loop. The collection is discarded
               // afterwards rather than shrunk, so it is never modified while being iterated.
               for (java.util.Iterator<MIRHierarchyLevelAssociation> iter = this.bottomHierarchyLevelAssociations.iterator(); iter.hasNext();)
               {
                    MIRHierarchyLevelAssociation other = iter.next();
                    other.hasBottomOfHierarchy = null;
               }
               // Dropping the whole collection leaves the count at 0 and the lookups returning
               // null or empty.
               this.bottomHierarchyLevelAssociations = null;
            }
        }


      /**
       * Cache for the Link CubeDimensionAssociation.
       */
      protected transient MIRObjectCollection<MIRCubeDimensionAssociation> cubeDimensionAssociations = null;

      /**
       * Getter for the collection cache Link CubeDimensionAssociation.
       * Lazy collection initialisation and management.
       */
        protected MIRObjectCollection<MIRCubeDimensionAssociation> getCubeDimensionAssociationCollection()
        {
            this.cubeDimensionAssociations = MIRObjectCollections
                            .get(this.cubeDimensionAssociations, MIRSdkCollection.Type.OBJECT);
            return this.cubeDimensionAssociations;
        }


        /**
         * Getter for the Link CubeDimensionAssociation.
         * 
         */
        public java.util.SortedSet<MIRCubeDimensionAssociation> getCubeDimensionAssociations()
        {
            return MIRObjectCollections.sortedSet(this.cubeDimensionAssociations);
        }

        /**
         * Add a new link to the Link CubeDimensionAssociation.
         * 
         */
         public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation other)
         {
             if (other == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Hierarchy", "CubeDimensionAssociation"}));
             if (other._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Hierarchy", "CubeDimensionAssociation"}));
             // A cube dimension association belongs to at most one hierarchy.
             if (other.hasHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"CubeDimensionAssociation", "Hierarchy"}));
             // Each add refuses an already-linked association before touching the collection, so a
             // failed call leaves no partial link.
             if (this.cubeDimensionAssociations != null && this.cubeDimensionAssociations.contains(other)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Hierarchy", "CubeDimensionAssociation"}));

             getCubeDimensionAssociationCollection().add(other);
             other.hasHierarchy = this;
         }

        /**
         * Getter for the number of objects of Link CubeDimensionAssociation.
         * 
         */
         public final int getCubeDimensionAssociationCount()
         {
             return (this.cubeDimensionAssociations != null)?this.cubeDimensionAssociations.size():0;
         }

        /**
         * Getter for whether a special object of Link CubeDimensionAssociation exists.
         * 
         */
         public final boolean containsCubeDimensionAssociation(MIRCubeDimensionAssociation other)
         {
          if ((other == null) || (this.cubeDimensionAssociations == null)) {return false;}
            return this.cubeDimensionAssociations.contains(other);
         }

        /**
         * Getter for a special named object of Link CubeDimensionAssociation.
         * 
         */
         public final MIRCubeDimensionAssociation getCubeDimensionAssociation(String name)
         {
            if (this.cubeDimensionAssociations != null)
            {
                return this.cubeDimensionAssociations.get(name);
            }
            return null;
         }

        /**
         * Getter for an Iterator of Link CubeDimensionAssociation.
         * 
         */
        public final java.util.Iterator<MIRCubeDimensionAssociation> getCubeDimensionAssociationIterator()
        {
            if (this.cubeDimensionAssociations != null)
            {
                return this.cubeDimensionAssociations.iterator();
            }
            return MIRObjectCollections.emptySet().iterator();
        }

       /**
        * Removes a special object of Link CubeDimensionAssociation.
        * 
        * Does nothing if parameter <code>other</code> is not part of the Link.
        * Removes the inverse Link Hierarchy.
        * 
        */
        public final boolean removeCubeDimensionAssociation(MIRCubeDimensionAssociation other)
        {
            if (other != null && this.cubeDimensionAssociations != null && this.cubeDimensionAssociations.remove(other))
            {
                other.hasHierarchy = null;
                if (this.cubeDimensionAssociations.isEmpty()) this.cubeDimensionAssociations = null;
                return true;
            }

            return false;
        }

       /**
        * Removes all objects of Link CubeDimensionAssociation.
        * 
        * Removes the inverse Link Hierarchy for all objects of the Link.
        * 
        */
        public final void removeCubeDimensionAssociations()
        {
            if (this.cubeDimensionAssociations != null)
            {
               for (java.util.Iterator<MIRCubeDimensionAssociation> iter = this.cubeDimensionAssociations.iterator(); iter.hasNext();)
               {
                    MIRCubeDimensionAssociation other = iter.next();
                    other.hasHierarchy = null;
               }
               this.cubeDimensionAssociations = null;
            }
        }


      /**
       * Cache for the Link DefaultOfDimension.
       */
      protected transient MIRDimension hasDefaultOfDimension = null;

       /**
        * Add a new link to the single Link DefaultOfDimension.
        * Throws if the Link is already set or the parameter is already
        * linked as DefaultHierarchy of another Hierarchy.
        * 
        */
         public final void addDefaultOfDimension(MIRDimension other)
         {
             if (other == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Hierarchy", "DefaultOfDimension"}));
             if (other._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Hierarchy", "DefaultOfDimension"}));
             // A repeat of the same dimension is reported as a duplicate, while a different
             // dimension is reported as already linked. In both cases the existing link must be
             // removed first.
             if (this.hasDefaultOfDimension != null)
             {
                if (this.hasDefaultOfDimension._equals(other))
                   throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Hierarchy", "DefaultOfDimension"}));
                else
                   throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Hierarchy", "DefaultOfDimension"}));
             }
             // A dimension can have only one default hierarchy. This rejects a dimension that
             // another hierarchy already claims.
             if (other.hasDefaultHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Dimension", "DefaultHierarchy"}));
             this.hasDefaultOfDimension = other;
             other.hasDefaultHierarchy = this;
         }

       /**
        * Getter for the single Link DefaultOfDimension.
        */
        public final MIRDimension getDefaultOfDimension()
        {
            return this.hasDefaultOfDimension;
        }

       /**
        * Remove the single Link DefaultOfDimension.
        * Removes the inverse link DefaultHierarchy.
        * Does nothing if the Link was not linked before.
        * Return <code>true</code> if the Link DefaultOfDimension was successfully removed.
        * 
        */
        public final boolean removeDefaultOfDimension()
        {
            if (this.hasDefaultOfDimension != null)
            {
                // The inverse is cleared first, because after the next line the dimension is no
                // longer reachable from here.
                this.hasDefaultOfDimension.hasDefaultHierarchy = null;
                this.hasDefaultOfDimension = null;
                return true;
            }
            return false;
        }


      /**
       * Cache for the Link Dimension.
       */
      protected transient MIRDimension hasDimension = null;

       /**
        * Add a new link to the single Link Dimension.
        * Throws if the Link is already set or the name collides
        * with another Hierarchy of the Dimension.
        * 
        */
         public final void addDimension(MIRDimension other)
         {
             if (other == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Hierarchy", "Dimension"}));
             if (other._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Hierarchy", "Dimension"}));
             if (this.hasDimension != null)
             {
                if (this.hasDimension._equals(other))
                   throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Hierarchy", "Dimension"}));
                else
                   throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Hierarchy", "Dimension"}));
             }
             // The name check happens before any field is written, so a collision leaves both
             // objects unlinked. It is skipped when the dimension has no hierarchies yet, since
             // nothing can collide.
             if (other.hierarchies != null && !other._allowName(other.hierarchies, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Dimension", other.getPath(), "Hierarchy", "Object", getName()}));
             this.hasDimension = other;
             // Unlike the other links, the inverse side is updated through the dimension's
             // collection getter, not through a field. The getter creates the dimension's
             // hierarchy collection on first use, which removeDimension relies on being non-null.
             other.getHierarchyCollection().add(this);
         }

       /**
        * Getter for the single Link Dimension.
        */
        public final MIRDimension getDimension()
        {
            return this.hasDimension;
        }

       /**
        * Remove the single Link Dimension.
        * Removes the inverse link Hierarchy.
        * Does nothing if the Link was not linked before.
        * Return <code>true</code> if the Link Dimension was successfully removed.
        * 
        */
        public final boolean removeDimension()
        {
            if (this.hasDimension != null)
            {
                // hierarchies is non-null here because addDimension always adds this object to it.
                // It is reset to null when emptied, matching the lazy pattern of the other
                // collections.
                this.hasDimension.hierarchies.remove(this);
                if (this.hasDimension.hierarchies.isEmpty()) this.hasDimension.hierarchies = null;
                this.hasDimension = null;
                return true;
            }
            return false;
        }


      /**
       * Cache for the Link HierarchyLevelAssociation.
       */
      protected transient MIRObjectCollection<MIRHierarchyLevelAssociation> hierarchyLevelAssociations = null;

      /**
       * Getter for the collection cache Link HierarchyLevelAssociation.
       * Lazy collection initialisation and management.
       */
        protected MIRObjectCollection<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationCollection()
        {
            this.hierarchyLevelAssociations = MIRObjectCollections
                            .get(this.hierarchyLevelAssociations, MIRSdkCollection.Type.OBJECT);
            return this.hierarchyLevelAssociations;
        }


        /**
         * Getter for the Link HierarchyLevelAssociation.
         * 
         */
        public java.util.SortedSet<MIRHierarchyLevelAssociation> getHierarchyLevelAssociations()
        {
            return MIRObjectCollections.sortedSet(this.hierarchyLevelAssociations);
        }

        /**
         * Add a new link to the Link HierarchyLevelAssociation.
         * 
         */
         public final void addHierarchyLevelAssociation(MIRHierarchyLevelAssociation other)
         {
             if (other == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Hierarchy", "HierarchyLevelAssociation"}));
             if (other._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Hierarchy", "HierarchyLevelAssociation"}));
             // An association belongs to at most one hierarchy through this link.
             if (other.hasHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HierarchyLevelAssociation", "Hierarchy"}));
             if (this.hierarchyLevelAssociations != null && this.hierarchyLevelAssociations.contains(other)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Hierarchy", "HierarchyLevelAssociation"}));

             getHierarchyLevelAssociationCollection().add(other);
             other.hasHierarchy = this;
         }

        /**
         * Getter for the number of objects of Link HierarchyLevelAssociation.
         * 
         */
         public final int getHierarchyLevelAssociationCount()
         {
             return (this.hierarchyLevelAssociations != null)?this.hierarchyLevelAssociations.size():0;
         }

        /**
         * Getter for whether a special object of Link HierarchyLevelAssociation exists.
         * 
         */
         public final boolean containsHierarchyLevelAssociation(MIRHierarchyLevelAssociation other)
         {
          if ((other == null) || (this.hierarchyLevelAssociations == null)) {return false;}
            return this.hierarchyLevelAssociations.contains(other);
         }

        /**
         * Getter for a special named object of Link HierarchyLevelAssociation.
         * 
         */
         public final MIRHierarchyLevelAssociation getHierarchyLevelAssociation(String name)
         {
            if (this.hierarchyLevelAssociations != null)
            {
                return this.hierarchyLevelAssociations.get(name);
            }
            return null;
         }

        /**
         * Getter for an Iterator of Link HierarchyLevelAssociation.
         * 
         */
        public final java.util.Iterator<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationIterator()
        {
            if (this.hierarchyLevelAssociations != null)
            {
                return this.hierarchyLevelAssociations.iterator();
            }
            return MIRObjectCollections.emptySet().iterator();
        }

      /**
       * Getter for the objects of Link HierarchyLevelAssociation, sorted by position.
       */
        public final java.util.List<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationByPosition()
        {
            if (this.hierarchyLevelAssociations != null)
            {
               // Copies into a new list so that sorting never reorders the link collection itself.
               // The caller gets an independent list.
               java.util.List<MIRHierarchyLevelAssociation> ordered = new java.util.ArrayList<MIRHierarchyLevelAssociation>();
               ordered.addAll(this.hierarchyLevelAssociations.values());

               // Orders by the associations' position, not by the collection's own ordering.
               MIRObjectCollections.sort(ordered, MITI.sdk.MIRHierarchyLevelAssociation.ByPosition);
               return ordered;
            }
            // Returns an empty list, never null, when there are no links.
            return MIRObjectCollections.emptyList();
        }
       /**
        * Removes a special object of Link HierarchyLevelAssociation.
        * 
        * Does nothing if parameter <code>other</code> is not part of the Link.
        * Removes the inverse Link Hierarchy.
        * 
        */
        public final boolean removeHierarchyLevelAssociation(MIRHierarchyLevelAssociation other)
        {
            if (other != null && this.hierarchyLevelAssociations != null && this.hierarchyLevelAssociations.remove(other))
            {
                other.hasHierarchy = null;
                // As with the other links, an emptied collection is reset to null.
                if (this.hierarchyLevelAssociations.isEmpty()) this.hierarchyLevelAssociations = null;
                return true;
            }

            return false;
        }

       /**
        * Removes all objects of Link HierarchyLevelAssociation.
        * 
        * Removes the inverse Link Hierarchy for all objects of the Link.
        * 
        */
        public final void removeHierarchyLevelAssociations()
        {
            if (this.hierarchyLevelAssociations != null)
            {
               for (java.util.Iterator<MIRHierarchyLevelAssociation> iter = this.hierarchyLevelAssociations.iterator(); iter.hasNext();)
               {
                    MIRHierarchyLevelAssociation other = iter.next();
                    // The collection is cleared as a whole after the loop, so it is not modified
                    // while being iterated.
                    other.hasHierarchy = null;
               }
               this.hierarchyLevelAssociations = null;
            }
        }


      /**
       * Cache for the Link TopHierarchyLevelAssociation.
       */
      protected transient MIRHierarchyLevelAssociation hasTopHierarchyLevelAssociation = null;

       /**
        * Add a new link to the single Link TopHierarchyLevelAssociation.
        * Throws if the Link is already set or the parameter is already
        * linked as top of another Hierarchy.
        * 
        */
         public final void addTopHierarchyLevelAssociation(MIRHierarchyLevelAssociation other)
         {
             if (other == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Hierarchy", "TopHierarchyLevelAssociation"}));
             if (other._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Hierarchy", "TopHierarchyLevelAssociation"}));
             if (this.hasTopHierarchyLevelAssociation != null)
             {
                if (this.hasTopHierarchyLevelAssociation._equals(other))
                   throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Hierarchy", "TopHierarchyLevelAssociation"}));
                else
                   throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Hierarchy", "TopHierarchyLevelAssociation"}));
             }
             // An association can be the top of only one hierarchy.
             if (other.hasTopOfHierarchy != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HierarchyLevelAssociation", "TopOfHierarchy"}));
             this.hasTopHierarchyLevelAssociation = other;
             other.hasTopOfHierarchy = this;
         }

       /**
        * Getter for the single Link TopHierarchyLevelAssociation.
        */
        public final MIRHierarchyLevelAssociation getTopHierarchyLevelAssociation()
        {
            return this.hasTopHierarchyLevelAssociation;
        }

       /**
        * Remove the single Link TopHierarchyLevelAssociation.
        * Removes the inverse link TopOfHierarchy.
        * Does nothing if the Link was not linked before.
        * Return <code>true</code> if the Link TopHierarchyLevelAssociation was successfully removed.
        * 
        */
        public final boolean removeTopHierarchyLevelAssociation()
        {
            if (this.hasTopHierarchyLevelAssociation != null)
            {
                // The inverse is cleared before the reference is dropped, since it cannot be
                // reached afterwards.
                this.hasTopHierarchyLevelAssociation.hasTopOfHierarchy = null;
                this.hasTopHierarchyLevelAssociation = null;
                return true;
            }
            return false;
        }



  // -------------------------------------------------------------------------------
  // meta elements
  // -------------------------------------------------------------------------------

   private static MIRMetaClass metaClass;

   /**
    * Builds the meta class at class load time. After that, staticGetMetaClass returns the cached
    * instance without rebuilding it.
    */
   static
   {
      metaClass = staticGetMetaClass();
   }

    /**
     * Returns the static object of the class.
     * The returned object contains all Metadata
     * of the class.
     * <p>
     * The method is not synchronized,
     * but the object is created at the class loading
     * phase, and the class loader has to synchronize 
     * the initialzation.
     * @see MIRMetaClass
     * 
     */
   public static MIRMetaClass staticGetMetaClass()
   {
      if (metaClass == null)
      {
         // The parent meta class comes from MIRModelObject, and the id 90 here must match
         // getElementType and the isInstanceOf check in setFrom.
         metaClass = new MIRMetaClass (MIRModelObject.staticGetMetaClass(), (short) 90, "Hierarchy", false);

         // Attributes
         new MIRMetaAttribute (metaClass, (short) 191, "Type", "java.lang.Byte", MIRHierarchyType.class, (byte) 0);

         // Links
         new MIRMetaLink  (metaClass, (short) 357, "BottomHierarchyLevelAssociation", false, (byte) 0, (short) 91, (short) 358);
         new MIRMetaLink  (metaClass, (short) 140, "CubeDimensionAssociation", false, (byte) 0, (short) 86, (short) 80);
         new MIRMetaLink  (metaClass, (short) 138, "DefaultOfDimension", true, (byte) 0, (short) 87, (short) 92);
         // Of the two single links, only Dimension feeds getParent and the name checks.
         new MIRMetaLink  (metaClass, (short) 137, "Dimension", true, (byte) 2, (short) 87, (short) 91);
         new MIRMetaLink  (metaClass, (short) 139, "HierarchyLevelAssociation", false, (byte) 3, (short) 91, (short) 141);
         new MIRMetaLink  (metaClass, (short) 355, "TopHierarchyLevelAssociation", true, (byte) 0, (short) 91, (short) 356);
      }
      return metaClass;
   }


   public MIRMetaClass getMetaClass()
   {
      return staticGetMetaClass();
   }
    @Override
    protected boolean _isValidName(){
        // A name is valid only if it does not collide with the sibling hierarchies of the same
        // dimension. This uses the same _allowName test that addDimension applies when linking.
        if (hasDimension != null && !hasDimension._allowName(hasDimension.hierarchies, this)) return false;
        return super._isValidName();
    }
    @Override
    protected void _rename(String name)
    {
    	// Renames the entry in the dimension's hierarchy collection before the superclass rename
    	// runs, so this object still carries its old name when the collection is updated. Changing
    	// this order, or dropping this line, can leave the collection out of step with the new
    	// name.
    	if (hasDimension != null) hasDimension.hierarchies.rename(this, name);
    	super._rename(name);
    }
}
