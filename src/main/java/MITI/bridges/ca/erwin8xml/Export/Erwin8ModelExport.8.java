package MITI.bridges.ca.erwin8xml.Export;
import MITI.bridges.bridgelib.MIRGraphicsLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRShape;
import MITI.sdk.validation.MIRLoopDetector;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Exports a model as ERwin 8 XML.
 */
public class Erwin8ModelExport
{

  /**
   * Comparator used to sort objects (name, then ID) for reproducibility.
   */
  private class MIRObjectComparator implements Comparator<MIRObject> {

    /**
     * Orders by name, then by object ID when names match. The output order therefore does not
     * depend on the model's iteration order.
     */
    public int compare(MIRObject a, MIRObject b)
    {
      String na = a.getName();
      String nb = b.getName();
      if (na.compareTo(nb) == 0) {
        int a_id = a.getObjectId(); 
        int b_id = b.getObjectId();
        if (a_id == b_id) {
          return -1;
        }
        return a_id - b_id;
      }
      return na.compareTo(nb);
    }
  }

  /**
   * Shared by all instances; it supplies the element and attribute names for the Erwin8Xml.MDD_8
   * dialect.
   */
  private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);

  /** The current export level. */
  private int designLevel;

  /**
   * Loop detector used to find foreign key loops.
   */
  private MIRLoopDetector   loopDetector      = new MIRLoopDetector();

  private void checkForDuplicatedAttribute(MIRAttribute attribute)
  {
    // Counts every exportable foreign key of the attribute, self-referencing ones included. The
    // third pass uses this to tell a lone fishhook (count 1) from one among others.
    int fkey_count = 0;

    //count up the foriegn keys
    Iterator key_iterator = attribute.getKeyIterator();
    while (key_iterator.hasNext()) {
      MIRKey key = (MIRKey) key_iterator.next();
      if (key.getElementType() != 22) {
        continue;
      }
      MIRAttribute other_attribute = MIRRelationalLib.getParentAttribute(attribute, (MIRForeignKey)key);
      if (other_attribute == null) {
        continue;
      }
      if (!isExportableClass((MIRClass) other_attribute.getClassifier())) {
        continue;
      }
      if (!isExportableAttribute(other_attribute, null)) {
        continue;
      }
      if (!isExportableKey(key)) {
        continue;
      }
      fkey_count++;
    }

    // Second pass: one entry per exportable foreign key to another attribute, linked to its
    // association or generalization role. All three passes apply the same exportability filters,
    // so they see the same set of keys.
    key_iterator = attribute.getKeyIterator();
    while (key_iterator.hasNext()) {
      MIRKey key = (MIRKey) key_iterator.next();
      if (key.getElementType() != 22) {
        continue;
      }
      MIRForeignKey foreign_key = (MIRForeignKey)key;
      MIRAttribute other_attribute = MIRRelationalLib.getParentAttribute(attribute, foreign_key);
      if (other_attribute == null) {
        continue;
      }
      if (!isExportableClass((MIRClass) other_attribute.getClassifier())) {
        continue;
      }
      if (!isExportableAttribute(other_attribute, null)) {
        continue;
      }
      if (!isExportableKey(key)) {
        continue;
      }
      // Association keys that point back at the attribute itself are left for the fishhook pass
      // below. A self-referencing key reached through a generalization role is still written by
      // the else-branch here.
      if (foreign_key.getAssociationRole() != null && other_attribute == attribute) {
        continue;
      }
      //with either an association or generalization
      if (foreign_key.getAssociationRole() != null) {
        MIRAssociation association = foreign_key.getAssociationRole().getAssociation();
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(getXMLID(association));
        getObjectUserData(attribute).local_maTree.add(er8obj);
      } else if (foreign_key.getGeneralizationRole() != null) {
        int relationShipID = getXMLID(foreign_key.getGeneralizationRole());
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(relationShipID);
        getObjectUserData(attribute).local_maTree.add(er8obj);
      }
    }

    // Foreign keys whose parent attribute is the attribute itself are marked as fishhooks
    key_iterator = attribute.getKeyIterator();
    while (key_iterator.hasNext()) {
      MIRKey key = (MIRKey) key_iterator.next();
      if (key.getElementType() != 22) {
        continue;
      }
      MIRForeignKey foreign_key = (MIRForeignKey)key;
      MIRAttribute other_attribute = MIRRelationalLib.getParentAttribute(attribute, foreign_key);
      if (other_attribute == null) {
        continue;
      }
      if (!isExportableClass((MIRClass) other_attribute.getClassifier())) {
        continue;
      }
      if (!isExportableAttribute(other_attribute, null)) {
        continue;
      }
      if (!isExportableKey(key)) {
        continue;
      }

      // A self-referencing association key is written here rather than in the second pass. When it
      // is the only exportable foreign key of the attribute, an entry with parent, key and
      // relationship IDs all 0 goes first, then the fishhook entry. With two or more exportable
      // keys only the fishhook entry is added.
      if (foreign_key.getAssociationRole() != null && fkey_count == 1 && other_attribute == attribute) {
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(0);
        er8obj.setFKID(0);
        er8obj.setRelationshipID(0);
        getObjectUserData(attribute).local_maTree.add(er8obj);

        MIRAssociation association = foreign_key.getAssociationRole().getAssociation();
        er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(getXMLID(association));
        er8obj.fishhook = true;
        getObjectUserData(attribute).local_maTree.add(er8obj);
      } else if (foreign_key.getAssociationRole() != null && other_attribute == attribute) {
        MIRAssociation association = foreign_key.getAssociationRole().getAssociation();
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(getXMLID(association));
        getObjectUserData(attribute).local_maTree.add(er8obj);
        er8obj.fishhook = true;
      } 

      // Report foreign key loops
      if(loopDetector.hasFKLoop(foreign_key)) {
        String parentName = other_attribute == null ? "" : other_attribute.getClassifier().getName();
        MBE_ER8.ERW_E_LOOP_FOUND.log(new Object[]{parentName, attribute.getClassifier().getName()});
      }
    }
  }

  /**
   * Print diagram content.
   */
  private void printDiagram(MIRClassDiagram diagram) throws IOException
  {
    // Non-exportable diagrams produce no output at all, not even an empty element.
    if (!isExportableDiagram(diagram)) {
      return;
    }

    String diagramName = diagram.getName();
    String xmlID = buildXMLID(getXMLID(diagram));

    printXmlElementStart(MD.e_EMX_ER_Diagram, false);
    printXmlAttribute(MD.a_id, xmlID);
    printXmlAttribute(MD.a_name, diagramName);

    printXmlElementStart(MD.e_EMX_ER_DiagramProps);
    printXmlElement(MD.e_EMX_Name, diagramName);
    printXmlElement(MD.e_EMX_Long_Id, xmlID);

    /* Export all diagram specific formatting properties */
    byte level;
    // Logical-level properties, queried with level 1, are skipped only when designLevel is 3. The
    // physical block below is skipped only when it is 2. Any other value writes both blocks.
    if (designLevel != 3) {
      level = 1;

      // class properties
      int cdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, (short) 13,
                                                                   level);
      if (cdp != 0) {
        if ((cdp & 0x100000) != 0) {
          printXmlElement(MD.e_EMX_Display_Datatype_Logical, "true");
        }
        if ((cdp & 0x200000) != 0) {
          printXmlElement(MD.e_EMX_Display_Domain_Logical, "true");
        }
        if ((cdp & 0x400000) != 0) {
          printXmlElement(MD.e_EMX_Display_Attribute_Null_Option, "true");
        }
        if ((cdp & 0x800000) != 0) {
          printXmlElement(MD.e_EMX_Display_FK_Designator_Logical, "true");
        }
        if ((cdp & 0x1000000) != 0) {
          printXmlElement(MD.e_EMX_Display_PK_Designator_Logical, "true");
        }
        if ((cdp & 0x2000000) != 0) {
          printXmlElement(MD.e_EMX_Display_AK_Logical, "true");
        }
      }
      // Tested even when cdp is 0, so migrated attributes are shown unless bit 0x1000 is set.
      if ((cdp & 0x1000) == 0) {
        printXmlElement(MD.e_EMX_Show_Migrated_Attributes, "true");
      }

      // relationship properties
      int rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, (short) 17,
                                                                     level, false);

      // When type 17 relationships share no common display properties, the generalization-role
      // relationships (type 155) are queried instead.
      if (rdp == 0) {
        rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, (short) 155, level,
                                                                   false);
      }
      if (rdp != 0) {
        if ((rdp & 2) != 0) {
          printXmlElement(MD.e_EMX_Display_Relationship_Name_Logical, "true");
        }
        if ((rdp & 0x40) != 0) {
          printXmlElement(MD.e_EMX_Display_Cardinality_Logical, "true");
        }
        if ((rdp & 0x10) != 0) {
          printXmlElement(MD.e_EMX_Display_Child_To_Parent_Verb_Phrase, "true");
        }
        if ((rdp & 8) != 0) {
          printXmlElement(MD.e_EMX_Display_Parent_To_Child_Verb_Phrase, "true");
        }
      }
      // Split names are written whenever bit 4 is clear, including when rdp is 0.
      if ((rdp & 4) == 0) {
        printXmlElement(MD.e_EMX_Display_Split_Relationship_Names, "true");
      }

    }

    if (designLevel != 2) {
      level = 2;
      // class properties
      int cdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, (short) 13,
                                                                   level);
      if (cdp != 0) {
        if ((cdp & 0x100000) != 0) {
          printXmlElement(MD.e_EMX_Display_Datatype_Physical, "true");
        }
        if ((cdp & 0x200000) != 0) {
          printXmlElement(MD.e_EMX_Display_Domain_Physical, "true");
        }
        if ((cdp & 0x400000) != 0) {
          printXmlElement(MD.e_EMX_Display_Table_Column_Nulls, "true");
        }
        if ((cdp & 0x800000) != 0) {
          printXmlElement(MD.e_EMX_Display_FK_Designator_Physical, "true");
        }
        if ((cdp & 0x1000000) != 0) {
          printXmlElement(MD.e_EMX_Display_PK_Designator_Physical, "true");
        }
        if ((cdp & 0x2000000) != 0) {
          printXmlElement(MD.e_EMX_Display_AK_Physical, "true");
        }
        // Unlike the logical block, this check sits inside cdp != 0, so nothing is written when
        // the classifiers share no properties.
        if ((cdp & 0x2000) == 0) {
          printXmlElement(MD.e_EMX_Display_Ungenerated_Indexes, "true");
        }
      }

      // view properties
      int vdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, (short) 25, level);
      if (vdp != 0) {
        if ((vdp & 0x100000) != 0) {
          printXmlElement(MD.e_EMX_Display_View_Column_Data_Type, "true");
        }
        if ((vdp & 0x400000) != 0) {
          printXmlElement(MD.e_EMX_Display_View_Column_Null_Option, "true");
        }
      }

      // Written whenever bit 0x400 is set, with no cdp-style zero guard.
      int mdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, (short) 75, level);
      if ((mdp & 0x400) != 0) {
        printXmlElement(MD.e_EMX_Display_Owner, "true");
      }

      // relationship properties
      int rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, (short) 15,
                                                                     level, false);
      if (rdp != 0) {
        if ((rdp & 2) != 0) {
          printXmlElement(MD.e_EMX_Display_Relationship_Name_Physical, "true");
        }
        if ((rdp & 0x40) != 0) {
          printXmlElement(MD.e_EMX_Display_Cardinality_Physical, "true");
        }
      }
    }
    int cdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, (short) 13,
                                                                 (byte) 0);
    if ((cdp & 0x800) != 0) {
      printXmlElement(MD.e_EMX_Show_Attributes_As_Grid, "true");
    }

    // Captured from the level-0 classifier properties here but written later, among the display
    // defaults.
    boolean shadow = false;
    if ((cdp & 0x4000) != 0) {
      shadow = true;
    }

    {
      int rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, (short) 15,
                                                                     (byte) 0, false);
      if ((rdp & 0x400) != 0) {
        printXmlElement(MD.e_EMX_Line_Orientation, "1");
      } else {
        printXmlElement(MD.e_EMX_Line_Orientation, "0");
      }
    }

    printDescription(diagram);

    // Exportable shapes ordered by their z value
    SortedSet<MIRShape> zOrderShapes = new TreeSet<MIRShape>(new Comparator<MIRShape>() {

      public int compare(MIRShape a, MIRShape b)
      {
        return a.getZ() - b.getZ();
      }
    });

    for (Iterator present_iter = diagram.getPresentationElementIterator(); present_iter.hasNext();) {
      MIRPresentationElement presentationElement = (MIRPresentationElement) present_iter.next();
      if (presentationElement.getElementType() != 151) {
        continue;
      }
      if (!isExportableShape((MIRShape)presentationElement)) {
        continue;
      }
      zOrderShapes.add((MIRShape)presentationElement);
    }
    int count = zOrderShapes.size();

    // The array start here and the end below are guarded by the same count test, so no empty array
    // element is written.
    if(count > 0){
      printXmlElementStart(MD.e_EMX_Z_Order_List_Array);
      int z = 0;
      for (MIRShape shape : zOrderShapes) {
        // Renumbers the model shapes' Z values to 0..n-1 in sorted order. This changes the shapes
        // themselves, and the indexes written below are contiguous. For example, Z values 4, 9, 12
        // become 0, 1, 2.
        shape.setZ(z++);
      }
    }

    for (MIRShape shape : zOrderShapes) {
      String xmlid = buildXMLID(getXMLID(shape));

      printXmlElementStart(MD.e_EMX_Z_Order_List, false);
      printXmlAttribute(MD.a_index, Long.toString(shape.getZ()));
      printXmlElementValue(xmlid);
      printXmlElementEnd(MD.e_EMX_Z_Order_List);
    }

    if(count > 0){
      printXmlElementEnd(MD.e_EMX_Z_Order_List_Array);
    }

    /**
     * Diagram display defaults
     */

    String maxDefLength;
    // A length of 0 is treated as unset and replaced by 40.
    if (diagram.getMaxDefinitionLength() != 0)
      maxDefLength = Integer.toString(diagram.getMaxDefinitionLength());
    else
      maxDefLength = "40";

    printXmlElement(MD.e_EMX_Max_Definition_Display_Length, maxDefLength);

    printXmlElement(MD.e_EMX_Alignment_Grid_Spacing, "20");
    printXmlElement(MD.e_EMX_Max_View_Expression_Display_Length, "30");
    printXmlElement(MD.e_EMX_Show_Migrated_Attributes, "true");

    /* Forced as false by the bridge */
    printXmlElement(MD.e_EMX_Display_DW_Icons, "false", MD.a_Derived, "Y");

    /* Found on the diagram properties */
    if (shadow) {
      printXmlElement(MD.e_EMX_Display_Shadow, "true");
    }

    /* Default hardcoded values */

    printXmlElement(MD.e_EMX_Shadow_Width, "5");
    printXmlElement(MD.e_EMX_Shadow_Height, "5");
    printXmlElement(MD.e_EMX_Selection_Grips_Color, "16750848");

    printXmlElement(MD.e_EMX_Display_FK_Designator_Logical, "true");
    printXmlElement(MD.e_EMX_Display_FK_Designator_Physical, "true");
    printXmlElement(MD.e_EMX_Display_Level_Logical, "1");
    printXmlElement(MD.e_EMX_Display_Level_Physical, "1");
    printXmlElement(MD.e_EMX_Display_Relationships, "true");
    printXmlElement(MD.e_EMX_Display_Subtype_Discriminator_Logical, "true");

    printXmlElement(MD.e_EMX_Show_Background, "true");
    printXmlElement(MD.e_EMX_Show_Callout, "true");

    // Mode "1" is written when designLevel is 3 or the diagram's own level is 2. Every other case
    // writes "0", so the last two branches produce the same result.
    if ((designLevel == 3) || diagram.getDesignLevel() == 2)
      printXmlElement(MD.e_EMX_Logical_Physical_View_Mode, "1");
    else if ((designLevel == 2) || diagram.getDesignLevel() == 1)
      printXmlElement(MD.e_EMX_Logical_Physical_View_Mode, "0");
    else
      printXmlElement(MD.e_EMX_Logical_Physical_View_Mode, "0");

    // Logical formatted name, skipped only when designLevel is 3. It is derived and read-only, and
    // its value is always the diagram name.
    if (designLevel != 3) {
      printXmlElementStart(MD.e_EMX_User_Formatted_Name, false);
      printXmlAttribute(MD.a_ReadOnly, "Y");
      printXmlAttribute(MD.a_Derived, "Y");
      printXmlElementValue(diagramName);
      printXmlElementEnd(MD.e_EMX_User_Formatted_Name);
      printXmlElement(MD.e_EMX_Show_Attributes_As_Grid, "true"); /* hardcoded */
    }


    // Physical formatted name and view options, skipped only when designLevel is 2.
    if (designLevel != 2) {
      // include a property with the diagram name as value
      printXmlElementStart(MD.e_EMX_User_Formatted_Physical_Name, false);
      printXmlAttribute(MD.a_ReadOnly, "Y");
      printXmlAttribute(MD.a_Derived, "Y");
      printXmlElementValue(diagramName);
      printXmlElementEnd(MD.e_EMX_User_Formatted_Physical_Name);

      printXmlElement(MD.e_EMX_Display_Views, "true"); /* hard-coded properties */
      printXmlElement(MD.e_EMX_Display_View_Relationships, "true");
      printXmlElement(MD.e_EMX_Display_Ungenerated_Relationships, "true");
      printXmlElement(MD.e_EMX_Display_Ungenerated_Tables, "true");
      printXmlElement(MD.e_EMX_Display_Ungenerated_Views, "true");
      printXmlElement(MD.e_EMX_Display_Datatype_Using_Domain_Physical, "false", MD.a_Derived, "Y");
    }

    printXmlElement(MD.e_EMX_Align_Grid_Color, "13421670");
    int dfc = diagram.getBackgroundColor();
    // A background color of 0 is treated as unset. A diagram whose color really is 0 gets the two
    // default gradient colors instead.
    if (dfc != 0) {
      //ER_Diagram_fill_color
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color1, Integer.toString(dfc));
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color2, Integer.toString(dfc));
    } else {
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color1, "15459802", MD.a_Derived, "Y");
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color2, "16512750", MD.a_Derived, "Y");
    }

    /* hardcoded */
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Gradient_Slope, "90", MD.a_Derived, "Y");
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Gradient_Style, "0", MD.a_Derived, "Y");

    printXmlElementStart(MD.e_EMX_ER_Diagram_Fill_Moniker, false);
    printXmlAttribute(MD.a_Derived, "Y");
    printXmlElementValue(
        "Pattern Divot Red:218 Green: 229 Blue: 235 Red:238 Green: 246 Blue: 251 Linear GradientSlope90 Transparency0");
    printXmlElementEnd(MD.e_EMX_ER_Diagram_Fill_Moniker);

    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Pattern_Style, "42", MD.a_Derived, "Y");
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Style, "1", MD.a_Derived, "Y");
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Transparency, "0", MD.a_Derived, "Y");

    printXmlElementEnd(MD.e_EMX_ER_DiagramProps);

    /**
     * Print the model object shapes (generalization roles twice), then the graphical annotations.
     */
    printXmlElementStart(MD.e_EMX_ER_Model_Shape_Groups);

    SortedSet<MIRPresentationElement> graphicalElements = new TreeSet<MIRPresentationElement>(new MIRObjectComparator());
    graphicalElements.addAll(diagram.getPresentationElements());

    // Iterates in name-then-ID order so repeated exports produce the same element order. A
    // generalization role shape is printed a second time with the flag set to true.
    for (MIRPresentationElement presentationElement : graphicalElements) {

      if (!isExportablePresentationElement(presentationElement)) {
        continue;
      }

      printDiagramModelObject(presentationElement, diagram, false);

      MIRModelObject modelObject = presentationElement.getSubjectModelObject();
      if (modelObject.getElementType() != 155) {
        continue;
      }
      if (!isExportableGeneralizationRole((MIRGeneralizationRole) modelObject)) {
        continue;
      }

      printDiagramModelObject(presentationElement, diagram, true);
    }

    // Annotations are printed for every shape of the diagram. Unlike the z-order list and the
    // model shapes, this loop does not apply an exportability check.
    for (MIRPresentationElement presentationElement : graphicalElements) {

      if (presentationElement.getElementType() != 151) {
        continue;
      }
      printGraphicalAnnotation((MIRShape)presentationElement);
    }

    printXmlElementEnd(MD.e_EMX_ER_Model_Shape_Groups);


    /**
     * Print the graphical shapes of the diagram
     */
    printXmlElementStart(MD.e_EMX_Shape_Groups);

    printGraphicalShapes(diagram);

    printXmlElementEnd(MD.e_EMX_Shape_Groups);

    printXmlElementEnd(MD.e_EMX_ER_Diagram);

  }

  /**
   * Returns the first supertype role, or null when the generalization has none.
   */
  private MIRGeneralizationRole getSupertypeRole(MIRGeneralization generalization)
  {
    Iterator iterator = generalization.getSupertypeGeneralizationRoleIterator();
    return iterator.hasNext() ? (MIRGeneralizationRole) iterator.next() : null;
  }
}
