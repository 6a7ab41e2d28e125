package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/******************************************************************************
 * This class is used to export a model from a Model Store as erwin XML.
 *******************************************************************************/
public
class Erwin8ModelExport
{
   // {{{ variables
   // variables
   private MIRStoreModel           model        = null;

   private static Erwin8Xml        MD           = new Erwin8Xml(Erwin8Xml.MDD_8);
   private int                     designLevel;
   private int                     transformLevel;
   /**
    * These entries are read by printAssociation to link associations to transform sources and
    * targets by ID.
    */
   private ArrayList<ERwinObject>  mtmTree = new ArrayList<ERwinObject>();
   // }}}

   // {{{ print functions
   private void printAssociation(MIRAssociation association)
      throws IOException
   {
      if (isExportableAssociation(association) == false) {
         return;
      }

      MIRAssociationRole role1 = MIRBridgeLib.findSourceRole(association);
      MIRAssociationRole role2 = MIRBridgeLib.findReverseRole(role1);

      HashMap<String, Integer> mult1 = new HashMap<String, Integer>();
      MIRBridgeLib.decodeMultiplicity(role1.getMultiplicity(), mult1);
      HashMap<String, Integer> mult2 = new HashMap<String, Integer>();
      MIRBridgeLib.decodeMultiplicity(role2.getMultiplicity(), mult2);

      // Both maps must hold "min" and "max" after decoding, or unboxing into int throws a
      // NullPointerException.
      int lo1 = mult1.get(new String("min"));
      int hi1 = mult1.get(new String("max"));
      int lo2 = mult2.get(new String("min"));
      int hi2 = mult2.get(new String("max"));

      String name = "";
      if ( !association.getName().isEmpty() ) {
         name = association.getName();
      }
      if ( name.isEmpty() ) {
         if ( !role2.getName().isEmpty()) {
            name = role2.getName();
         }
         else {
            name = association.getName();
         }
      }

      printXmlElementStart(MD.e_EMX_Relationship, false);
      printXmlAttribute(MD.a_id, buildXMLID(getXMLID(association)));
      printXmlAttribute(MD.a_name, name);
      printXmlElementStart(MD.e_EMX_RelationshipProps);
      printXmlElement(MD.e_EMX_Name, name);
      printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(association)));
      // mtmAssociation is tested first, so it decides the type even for aggregations.
      if (mtmAssociation(association))
         printXmlElement(MD.e_EMX_Type, Integer.toString(4));
      else if (association.getAggregation() == false)
         printXmlElement(MD.e_EMX_Type, Integer.toString(7));
      else
         printXmlElement(MD.e_EMX_Type, Integer.toString(2));

      // Design level 3 suppresses the verb phrases and the hide-in-logical flag. Design level 2
      // suppresses the physical names and the hide-in-physical flag.
      if (designLevel != 3)
      {
         printXmlElement(MD.e_EMX_Child_To_Parent_Verb_Phrase, role1.getName());
         printXmlElement(MD.e_EMX_Parent_To_Child_Verb_Phrase, role2.getName());
      }

      // Only non-mtm associations carry the logical-only or physical-only flag. mtm ones instead
      // get hide flags when transformLevel is 0 or 1.
      if (mtmAssociation(association)==false)
      {
         if (association.getDesignLevel()==2)
             printXmlElement(MD.e_EMX_Physical_Only, "true");
         if (association.getDesignLevel()==1)
             printXmlElement(MD.e_EMX_Logical_Only, "true");
      }
      else
      {
            if ( transformLevel == 1 || transformLevel == 0 ) {
               printHideInLogical(false);
               printHideInPhysical(true);
            }
      }

      printDescription(association);
      printComment(association);

      // role1's class is written as the parent and role2's class as the child.
      printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(getXMLID(role1.getAssociatedClass())));
      printXmlElement(MD.e_EMX_Child_Entity_Ref, buildXMLID(getXMLID(role2.getAssociatedClass())));

      // The first test looks only at the source's upper bound, so any source maximum above 1
      // forces -3 whatever the target says. The later branches are checked in order. For example,
      // a source of 0..1 and a target of 1..* gives -2, and a target of 0..1 gives -1.
      if ((hi1 > 1) || ((lo2 == 0) && (hi2 > 1)))
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
      else if ((lo2 == 1) && (hi2 > 1))
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-2));
      else if ((lo2 == 0) && (hi2 == 1))
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-1));
      else if (lo2 == hi2)
      {
         // Equal bounds can still hold one of the special cardinality constants. These are written
         // as -3 rather than as a literal count.
         if (lo2 == MIRBridgeLib.CARD_UNSPECIFIED || lo2 == MIRBridgeLib.CARD_UNKNOWN || lo2 == MIRBridgeLib.CARD_N)
            printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
         else
            printXmlElement(MD.e_EMX_Cardinality_Value, Integer.toString(lo2));
      }
      else
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));

      // This compares by identity. A self-referencing association always gets 100. Otherwise
      // aggregation gives 101, and an ordinary association depends on whether the source minimum
      // is zero.
      if (role1.getAssociatedClass() == role2.getAssociatedClass())
          printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(100));
      else if (association.getAggregation())
         printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(101));
      else
         printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(lo1 == 0 ? 100 : 101));

      if (role2.getForeignKey() != null) {
         // A key group reference is written only for an exportable candidate key. The physical
         // name written further down does not depend on that check.
         if (isExportableKey(role2.getForeignKey().getCandidateKey()))  {
            MIRForeignKey key = role2.getForeignKey();
            printXmlElement(MD.e_EMX_Key_Group_Ref, buildXMLID(getXMLID(key.getCandidateKey())));
         }
      }

      int parentUpdate = getRuleModifier(role2.getOnUpdate());
      if (parentUpdate > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule, Integer.toString(10000 + parentUpdate));
      else if (parentUpdate == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule,"0");

      int parentDelete = getRuleModifier(role2.getOnDelete());
      if (parentDelete > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule, Integer.toString(10004 + parentDelete));
      else if (parentDelete == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule, "0");

      int parentInsert = getRuleModifier(role2.getOnInsert());
      if (parentInsert > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule, Integer.toString(10020 + parentInsert));
      else if (parentInsert == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule, "0");

      int childUpdate = getRuleModifier(role1.getOnUpdate());
      if (childUpdate > -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Update_Rule, Integer.toString(10012 + childUpdate));
      else if (childUpdate == -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Update_Rule, "0");

      int childDelete = getRuleModifier(role1.getOnDelete());
      if (childDelete > -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Delete_Rule, Integer.toString(10016 + childDelete));
      else if (childDelete == -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Delete_Rule, "0");

      int childInsert = getRuleModifier(role1.getOnInsert());
      if (childInsert > -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Insert_Rule, Integer.toString(10008 + childInsert));
      else if (childInsert == -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Insert_Rule, "0");

      if ( designLevel != 2 ) {
         if (role2.getForeignKey() != null) {
            MIRForeignKey foreignKey = role2.getForeignKey();
            printXmlElement(MD.e_EMX_Physical_Name, foreignKey.getPhysicalName());
            // Do_Not_Generate is the inverse of the key's generate flag.
            printXmlElement(MD.e_EMX_Do_Not_Generate, foreignKey.getGenerate() ? "false" : "true"  );
         }
         else
            printXmlElement(MD.e_EMX_Physical_Name, association.getPhysicalName());
      }

      if (transformLevel == 1 || transformLevel == 0) {
         if (designLevel != 2) {
            Iterator<ERwinObject> iter = mtmTree.iterator();
            while (iter.hasNext()) {
               ERwinObject mtm  = iter.next();
               // Every mtmTree entry is checked, so one association can emit several source or
               // target transform arrays. A logical ID match takes precedence over the two
               // physical IDs.
               if (getXMLID(association) == mtm.getLogicalID()) {
                  printXmlElementStart(MD.e_EMX_Source_of_Transform_Array);
                  printXmlElement(MD.e_EMX_Source_of_Transform,buildXMLID(mtm.getID()), MD.a_index, "0");
                  printXmlElementEnd(MD.e_EMX_Source_of_Transform_Array);
               } else if (getXMLID(association) == mtm.getPhysicalID1() ||
                          getXMLID(association) == mtm.getPhysicalID2()) {
                  printXmlElementStart(MD.e_EMX_Target_of_Transform_Array);
                  printXmlElement(MD.e_EMX_Target_of_Transform,buildXMLID(mtm.getID()), MD.a_index, "0");
                  printXmlElementEnd(MD.e_EMX_Target_of_Transform_Array);
               }
            }
         }
      }

      printNotes(association);
      printPropertyValues(association,true);

      printXmlElementEnd(MD.e_EMX_RelationshipProps);
      printXmlElementEnd(MD.e_EMX_Relationship);
   }

   /**
    * For each collected class type that has an associated class, this looks at each attribute
    * whose classifier passes the element type filter. If no role of that class leads to the
    * classifier, it writes a synthesized relationship from the class (parent) to the classifier
    * (child).
    */
   private void printClassTypeRelationships()
      throws IOException, MIRException
   {
      // This counter runs across all class types, so synthesized names are numbered 1, 2, 3 and so
      // on for the whole model.
      int missingAssociationCounter = 1;

      ObjectCollector classTypes = new ObjectCollector(new short[]{66});
      model.depthTraversal(classTypes);
      // This unchecked cast relies on the collector holding only objects of the type code it was
      // built with.
      Iterator<MIRClassType> classTypeIter = ((Set<MIRClassType>) (Set) classTypes.getObjects()).iterator();
      while (classTypeIter.hasNext()) {
         MIRClassType classTypeObject = classTypeIter.next();
         MIRClass scope = classTypeObject.getAssociatedClass();
         if (scope == null)
            continue;

         Iterator<?> featureIter = classTypeObject.getFeatureIterator();
         while (featureIter.hasNext()) {
            MIRFeature attrb = (MIRFeature)featureIter.next();
            if (attrb.getElementType() != 14)
                continue;

            MIRAttribute attribute = (MIRAttribute)attrb;
            MIRClassifier clsfr = attribute.getClassifier();
            if (clsfr == null || clsfr.getElementType() != 13)
                continue;

            /* make sure there's an association */
            boolean foundExportableAssoc = false;
            Iterator<?> assocIter = scope.getAssociationRoleIterator();
            while (assocIter.hasNext()) {
               MIRAssociationRole sourceRole = (MIRAssociationRole)assocIter.next();
               MIRAssociationRole targetRole = MIRBridgeLib.findReverseRole(sourceRole);
               if (!sourceRole.getSource() && (sourceRole.getSource() || targetRole.getSource()))
                   continue;

               // This matches by identity against the class at the reverse end. The first match
               // ends the search.
               if (clsfr == targetRole.getAssociatedClass()) {
                  foundExportableAssoc = true;
                  break;
               }
            }

            if (!foundExportableAssoc) {
               // A synthesized relationship has no model object, so it takes a fresh unique ID
               // instead of one from getXMLID.
               String XMLId = buildXMLID(getUniqueID());
               String xmlName = "Association[" + missingAssociationCounter++ + "]: " + MIRBridgeLib.getPhysicalName(clsfr) + "." + MIRBridgeLib.getPhysicalName(scope);
               printXmlElementStart(MD.e_EMX_Relationship, false);
               printXmlAttribute(MD.a_id, XMLId);
               printXmlAttribute(MD.a_name, xmlName);
               printXmlElementStart(MD.e_EMX_RelationshipProps);
               printXmlElement(MD.e_EMX_Name, xmlName);
               printXmlElement(MD.e_EMX_Long_Id, XMLId);
               printXmlElement(MD.e_EMX_Type, Integer.toString(2));
               printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(getXMLID(scope)));
               printXmlElement(MD.e_EMX_Child_Entity_Ref,  buildXMLID(getXMLID(clsfr)));
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));

               if (scope == clsfr)
                     printXmlElement(MD.e_EMX_Relationship_No_Nulls, Integer.toString(100));
               else
                  printXmlElement(MD.e_EMX_Relationship_No_Nulls, Integer.toString(101));

               printXmlElementEnd(MD.e_EMX_RelationshipProps);
               printXmlElementEnd(MD.e_EMX_Relationship);
            }
         }
      }
   }

   private void printMissingRelationship(ERwinObject missing_rel)
      throws IOException
   {
      // The name is built from the ID, e.g. ID 42 gives "R_42".
      String xmlName = String.format("R_%d",Integer.valueOf(missing_rel.getID()));
      printXmlElementStart(MD.e_EMX_Relationship, false);
      printXmlAttribute(MD.a_id, buildXMLID(missing_rel.getID()));
      printXmlAttribute(MD.a_name, xmlName);
      printXmlElementStart(MD.e_EMX_RelationshipProps);
      printXmlElement(MD.e_EMX_Name, xmlName);
      printXmlElement(MD.e_EMX_Long_Id, buildXMLID(missing_rel.getID()));

      // Zero means absent for the target, source and key IDs alike. A nonzero target makes this a
      // logical relationship whose cardinality comes from the role in ptr.
      if ( missing_rel.getTargetID() != 0  ) { // logical relationship
         printXmlElement(MD.e_EMX_Type, "2");
         if ( missing_rel.ptr != null ) { // if ptr set, then get cardinality
            MIRAssociationRole role = (MIRAssociationRole) missing_rel.ptr;
            HashMap<String, Integer> multiplicityMap = new HashMap<String, Integer>();
            MIRBridgeLib.decodeMultiplicity(role.getMultiplicity(), multiplicityMap);
            int lower = multiplicityMap.get("min");
            int upper = multiplicityMap.get("max");
            if ( lower == 1 && upper > 1 ) {
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-2));
            } else if ( lower == 0 && upper == 1) {
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-1));
            } else if ( lower == upper) {
               // Equal bounds always go out here as a literal value.
               printXmlElement(MD.e_EMX_Cardinality_Value, Integer.toString(lower));
            } else {
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
            }
         } else { // set cardinality to unspecified
            printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
         }

         printXmlElementStart(MD.e_EMX_Target_of_Transform_Array);
         printXmlElement(MD.e_EMX_Target_of_Transform,buildXMLID(missing_rel.getTargetID()), MD.a_index, "0");
         printXmlElementEnd(MD.e_EMX_Target_of_Transform_Array);
         // This relationship is hidden in the logical view and shown in the physical one. The
         // zero-target branch below does the opposite.
         printHideInLogical(true);
         printHideInPhysical(false);
      } else {
         printXmlElement(MD.e_EMX_Type, Integer.toString(9));
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-1));
         // The source transform link is written only when a source ID is set and design level 2 is
         // not in effect.
         if ( transformLevel == 2 || transformLevel == 0 ) {
            printHideInLogical(false);
            printHideInPhysical(true);
            if ( missing_rel.getSourceID() != 0 ) {
               if (designLevel != 2) {
                  printXmlElementStart(MD.e_EMX_Source_of_Transform_Array);
                  printXmlElement(MD.e_EMX_Source_of_Transform,buildXMLID(missing_rel.getSourceID()), MD.a_index, "0");
                  printXmlElementEnd(MD.e_EMX_Source_of_Transform_Array);
               }
            }
         }

         if ( missing_rel.getKeyID() != 0 ) {
            printXmlElement(MD.e_EMX_Key_Group_Ref, buildXMLID(missing_rel.getKeyID()) );
         }
      }

      printXmlElement(MD.e_EMX_Relationship_No_Nulls, Integer.toString(100));

      // When the target ID is zero, ptr is read as a foreign key. When it is nonzero, ptr is read
      // as an association role instead.
      if ( designLevel != 2 && missing_rel.getTargetID() == 0 && missing_rel.ptr != null ) {
         String physicalName = ((MIRForeignKey)(Object)missing_rel.ptr).getPhysicalName();
         if ( physicalName.isEmpty() == false) {
            printXmlElement(MD.e_EMX_Physical_Name, physicalName);
         }
      }

      printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(missing_rel.getParentID()));
      printXmlElement(MD.e_EMX_Child_Entity_Ref, buildXMLID(missing_rel.getChildID()));
      printXmlElementEnd(MD.e_EMX_RelationshipProps);
      printXmlElementEnd(MD.e_EMX_Relationship);
   }

   /**
    * role2 supplies the parent class and role1 the child. The rules, key, description and notes
    * all come from role1.
    */
   private void printGeneralizationRole(MIRGeneralizationRole role1, MIRGeneralizationRole role2)
      throws IOException
   {
      if (isExportableGeneralizationRole(role1) == false) {
         return;
      }

      String name = "";
      // An unnamed role falls back to "R_" plus its XML ID.
      if ( !role1.getName().isEmpty() )
         name = role1.getName();
      else
         name = "R_" + Integer.toString(getXMLID(role1));

      printXmlElementStart(MD.e_EMX_Relationship, false);
      printXmlAttribute(MD.a_id, buildXMLID(getXMLID(role1)));
      printXmlAttribute(MD.a_name, name);
      printXmlElementStart(MD.e_EMX_RelationshipProps);
      printXmlElement(MD.e_EMX_Name, name);
      printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(role1)));
      printXmlElement(MD.e_EMX_Type, Integer.toString(9));

      printDescription(role1);
      printComment(role1);

      printXmlElement(MD.e_EMX_Cardinality,Integer.toString(-1));

      if (role1.getForeignKey() != null) {
         MIRForeignKey foreignKey = role1.getForeignKey();
         printXmlElement(MD.e_EMX_Key_Group_Ref, buildXMLID(getXMLID(foreignKey.getCandidateKey())));

         if ( designLevel != 2 ) {
            String foreignKeyName = foreignKey.getPhysicalName();
            if ( foreignKeyName.isEmpty() == false) {
               printXmlElement(MD.e_EMX_Physical_Name, foreignKeyName);
            }
         }
      }

      // Generalization relationships always get 101, unlike associations, whose value depends on
      // their ends.
      printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(101));

      // Only parent rules are written for generalizations, using the same base-plus-modifier
      // encoding as associations.
      int parentUpdate = getRuleModifier(role1.getOnUpdate());
      if (parentUpdate > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule,Integer.toString(10000 + parentUpdate));
      else if (parentUpdate == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule,"0");

      int parentDelete = getRuleModifier(role1.getOnDelete());
      if (parentDelete > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule,Integer.toString(10004 + parentDelete));
      else if (parentDelete == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule,"0");

      int parentInsert = getRuleModifier(role1.getOnInsert());
      if (parentInsert > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule,Integer.toString(10020 + parentInsert));
      else if (parentInsert == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule,"0");

      printNotes(role1);

      MIRClass parentClass = role2.getAssociatedClass();
      MIRClass childClass = role1.getAssociatedClass();

      printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(getXMLID(parentClass)));
      printXmlElement(MD.e_EMX_Child_Entity_Ref, buildXMLID(getXMLID(childClass)));
      printXmlElementEnd(MD.e_EMX_RelationshipProps);
      printXmlElementEnd(MD.e_EMX_Relationship);
   }

   // }}}

   // {{{ utility functions
   // utility functions
   private void printHideInLogical(boolean flag)  throws IOException {
      // Both hide flags are emitted as tool-owned, read-only elements.
      if ( designLevel != 3 ) {
         printXmlElementStart(MD.e_EMX_Hide_in_Logical, false);
         printXmlAttribute(MD.a_Tool, "Y");
         printXmlAttribute(MD.a_ReadOnly, "Y");
         printXmlElementValue(flag ? "true" : "false");
         printXmlElementEnd(MD.e_EMX_Hide_in_Logical);
      }
   }

   private void printHideInPhysical(boolean flag)  throws IOException {
      if ( designLevel != 2 ) {
         printXmlElementStart(MD.e_EMX_Hide_in_Physical, false);
         printXmlAttribute(MD.a_Tool, "Y");
         printXmlAttribute(MD.a_ReadOnly, "Y");
         printXmlElementValue(flag ? "true" : "false");
         printXmlElementEnd(MD.e_EMX_Hide_in_Physical);
      }
   }
   // }}}
}
