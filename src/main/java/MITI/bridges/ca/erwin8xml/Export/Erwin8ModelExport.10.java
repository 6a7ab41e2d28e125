package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.validation.MIRLoopDetector;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes model objects as Erwin 8 XML elements. Each element carries its ID twice, once as the id
 * attribute and once as Long_Id, and both must be built from the same number so references
 * elsewhere in the file resolve.
 */
public class Erwin8ModelExport
{
	private int uniqueID = 1;
    private int designLevel;
    private DatabaseMapping targetDatabase;
    private MIRLoopDetector loopDetector = new MIRLoopDetector();
    /**
     * Element and attribute names are shared by all instances. The static initializer builds them
     * once.
     */
    private static Erwin8Xml MD;
    static {
        Erwin8ModelExport.MD = new Erwin8Xml(Erwin8Xml.MDD_8);
    }
    /**
     * Writes one subtype symbol for a generalization, or nothing when the generalization is not
     * exportable. A generalization loop is only logged; the symbol is still written afterwards.
     */
    private void printGeneralization(final MIRGeneralization generalization) throws IOException {
        if (!this.isExportableGeneralization(generalization)) {
            return;
        }
        // Report subtypes that take part in a generalization loop
        final Iterator iter = generalization.getSubtypeGeneralizationRoleIterator();
        while (iter.hasNext()) {
            final MIRClass subtypeClass = ((MIRGeneralizationRole)iter.next()).getAssociatedClass();
            if (this.isExportableClass(subtypeClass)) {
                final ArrayList loop = new ArrayList<>(16);
                if (this.loopDetector.hasGeneralizationLoop(subtypeClass, loop)) {
                    MBE_ER8.ERW_E_LOOP_GENERALIZATION.log(new Object[] { generalization.getName(), subtypeClass.getName() });
                }
            }
        }
        String name = generalization.getName();
        if (name.isEmpty()) {
            // An unnamed generalization takes its name from its XML ID, so ID 42 gives "G_42". The
            // name then stays unique and matches the id attribute.
            name = String.format("G_%d", this.getXMLID(generalization));
        }
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Subtype_Symbol, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(generalization)));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, name);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Subtype_SymbolProps);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, name);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(generalization)));
        // A complete generalization is written as type 3 and any other as type 8.
        final int type = generalization.getComplete() ? 3 : 8;
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Type, Integer.toString(type));
        // Level 2 writes Physical_Only and level 1 writes Logical_Only. Any other level writes
        // neither flag.
        if (generalization.getDesignLevel() == 2) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Only, "true");
        }
        if (generalization.getDesignLevel() == 1) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Logical_Only, "true");
        }
        if (generalization.getDiscriminatorAttributeCount() > 0) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Discriminator_Attributes_Ref_Array);
            int index = 0;
            final Iterator attrIter = generalization.getDiscriminatorAttributeIterator();
            while (attrIter.hasNext()) {
                final MIRAttribute attribute = (MIRAttribute)attrIter.next();
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Discriminator_Attributes_Ref, buildXMLID(this.getXMLID(attribute)), Erwin8ModelExport.MD.a_index, Integer.toString(index++));
            }
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Discriminator_Attributes_Ref_Array);
        }
        // The array is written even when there are no subtypes, so the element may be empty.
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Relationships_Ref_Array);
        int index = 0;
        final Iterator roleIter = generalization.getSubtypeGeneralizationRoleIterator();
        while (roleIter.hasNext()) {
            final MIRGeneralizationRole subtypeRole = (MIRGeneralizationRole)roleIter.next();
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Relationships_Ref, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(index++));
            this.printXmlElementValue(buildXMLID(this.getXMLID(subtypeRole)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Relationships_Ref);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Relationships_Ref_Array);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Shapes_Ref_Array);
        // The counter restarts and only counts shapes actually written. Skipped diagrams leave no
        // gaps in the indexes.
        index = 0;
        final Iterator diagramIter = generalization.getDiagramIterator();
        while (diagramIter.hasNext()) {
            final MIRDiagram diagram = (MIRDiagram)diagramIter.next();
            // Only class diagrams carry shapes for the generalization
            if (diagram.getElementType() != 11) {
                continue;
            }
            final MIRPresentationElement presentationElement = MIRBridgeLib.getPresentationElement(generalization, (MIRClassDiagram)diagram);
            if (presentationElement == null) {
                continue;
            }
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Shapes_Ref, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(index++));
            this.printXmlElementValue(buildXMLID(this.getXMLID(presentationElement)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Shapes_Ref);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Shapes_Ref_Array);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Subtype_SymbolProps);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Subtype_Symbol);
    }
    /**
     * Writes the same position under two elements, chosen by the model's design level. Level 2
     * writes only Key_Group_Position, level 3 writes only Index_Member_Order, and any other level
     * writes both.
     */
    private void printKeyGroupMemberPosition(final int position) throws IOException {
        if (this.designLevel != 2) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Index_Member_Order, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_Tool, "Y");
            this.printXmlAttribute(Erwin8ModelExport.MD.a_ReadOnly, "Y");
            this.printXmlElementValue(Integer.toString(position));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Index_Member_Order);
        }
        if (this.designLevel != 3) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Position, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_Tool, "Y");
            this.printXmlAttribute(Erwin8ModelExport.MD.a_ReadOnly, "Y");
            this.printXmlElementValue(Integer.toString(position));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Position);
        }
    }
    /**
     * Writes an index as a key group. An index that backs a key is exported only if the key is
     * exportable; a standalone index is checked on its own. The name prefers the key's name over
     * the index's. The physical name prefers the index's over the key's.
     */
    private void printIndex(final MIRIndex index) throws IOException {
        final MIRKey keyIndex = index.getKey();
        if (keyIndex != null) {
            if (!this.isExportableKey(keyIndex)) {
                return;
            }
        }
        else if (!this.isExportableIndex(index)) {
            return;
        }
        String name = "";
        if (keyIndex != null) {
            name = keyIndex.getName();
        }
        if (name.isEmpty()) {
            name = index.getName();
        }
        String indexPhyName = MIRBridgeLib.getPhysicalName(index);
        if (keyIndex != null && indexPhyName.isEmpty()) {
            indexPhyName = MIRBridgeLib.getPhysicalName(keyIndex);
        }
        // The key's own physical name is kept apart because it is written as the constraint name
        // below.
        String keyPhyName = "";
        if (keyIndex != null) {
            keyPhyName = MIRBridgeLib.getPhysicalName(keyIndex);
        }
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(index)));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, name);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_GroupProps);
        // The index's notes take precedence. The key's notes are used only when the index has
        // none.
        if (index.getNoteCount() > 0) {
            this.printNotes(index);
        }
        else if (keyIndex != null && keyIndex.getNoteCount() > 0) {
            this.printNotes(keyIndex);
        }
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, name);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(index)));
        if (this.designLevel != 2 && !indexPhyName.isEmpty()) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, indexPhyName);
        }
        if (this.targetDatabase.supportIndexOwner) {
            this.printOwner(index);
        }
        // Set only for a key of element type 22. It drives the relationship reference and the
        // parent member references below.
        MIRForeignKey foreignKey = null;
        if (keyIndex != null) {
            // The cast relies on type 21 being a candidate key. A primary key of a class gives PK,
            // a unique key gives AK, and any other gives IE.
            if (keyIndex.getElementType() == 21) {
                final MIRCandidateKey candKey = (MIRCandidateKey)keyIndex;
                if (candKey.getPrimaryOfClass() != null) {
                    this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "PK");
                }
                else if (candKey.getUniqueKey()) {
                    this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "AK");
                }
                else {
                    this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "IE");
                }
            }
            else if (keyIndex.getElementType() == 22) {
                foreignKey = (MIRForeignKey)keyIndex;
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "IF");
            }
        }
        else if (index.getUnique()) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "AK");
        }
        else {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "IE");
        }
        if (foreignKey != null) {
            // A generalization role takes precedence over an association role when the foreign key
            // has both.
            if (foreignKey.getGeneralizationRole() != null) {
                final MIRGeneralizationRole role = foreignKey.getGeneralizationRole();
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Relationship_Ref, buildXMLID(this.getXMLID(role)));
            }
            else if (foreignKey.getAssociationRole() != null) {
                final MIRAssociation assoc = foreignKey.getAssociationRole().getAssociation();
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Relationship_Ref, buildXMLID(this.getXMLID(assoc)));
            }
        }
        // Physical_Only follows the index's level, but Logical_Only follows the key's level.
        // Logical_Only is checked only when the index is not level 2.
        if (index.getDesignLevel() == 2) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Only, "true");
        }
        else if (keyIndex != null && keyIndex.getDesignLevel() == 1) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Logical_Only, "true");
        }
        // When a key exists, the description and comment come from it rather than from the index.
        if (keyIndex != null) {
            this.printDescription(keyIndex);
        }
        else {
            this.printDescription(index);
        }
        if (keyIndex != null) {
            this.printComment(keyIndex);
        }
        else {
            this.printComment(index);
        }
        if (this.designLevel != 2) {
            if (this.targetDatabase.supportClusteredIndex) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Index_Clustered, index.getClustered() ? "true" : "false");
            }
            // Do_Not_Generate is the inverse of getGenerate. An index that is not generated is
            // also marked Generate_As_Constraint.
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Do_Not_Generate, index.getGenerate() ? "false" : "true");
            if (!index.getGenerate()) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Generate_As_Constraint, "true");
            }
        }
        this.printPropertyValues(index, true);
        // Key group order skips physical-only members, index order skips logical-only members
        final List<Integer> klOrders = new ArrayList<Integer>();
        final List<Integer> ilOrders = new ArrayList<Integer>();
        // Members are taken in position order. The loop over member groups below walks the same
        // list with the same filter, so the order lists and the member groups name the same
        // members.
        final List<MIRIndexMember> memberList = (List<MIRIndexMember>)(List)index.getIndexMemberByPosition();
        for (final MIRIndexMember member : memberList) {
            if (!this.isExportableIndexMember(member)) {
                continue;
            }
            final MIRAttribute attr = member.getAttribute();
            if (attr.getDesignLevel() != 2) {
                klOrders.add(this.getXMLID(member));
            }
            if (attr.getDesignLevel() == 1) {
                continue;
            }
            ilOrders.add(this.getXMLID(member));
        }
        int order = 0;
        if (this.designLevel != 2) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List_Array);
            // The index attribute is the slot in this array, not the member's position in the
            // index.
            for (int i = 0; i < ilOrders.size(); ++i) {
                this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List, false);
                this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(i));
                this.printXmlElementValue(buildXMLID(ilOrders.get(i)));
                this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List);
            }
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List_Array);
        }
        // The constraint name is written only for this one target server, only outside design
        // level 2, and only when the key has a physical name.
        if (this.targetDatabase.TargetServer_Long == 1075858979 && this.designLevel != 2 && !keyPhyName.isEmpty()) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Constraint_Name, keyPhyName);
        }
        if (this.designLevel != 3) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List_Array);
            for (int j = 0; j < klOrders.size(); ++j) {
                this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List, false);
                this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(j));
                this.printXmlElementValue(buildXMLID(klOrders.get(j)));
                this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List);
            }
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List_Array);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_GroupProps);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Groups);
        // Positions start at 1 and count only exported members. For example, with three members
        // where the second is not exportable, the written positions are 1 and 2.
        int p = 1;
        for (final MIRIndexMember groupedMember : (List<MIRIndexMember>)(List)index.getIndexMemberByPosition()) {
            // This must stay the same filter as the loop that fills the order lists, or the lists
            // would reference members that are never written.
            if (!this.isExportableIndexMember(groupedMember)) {
                continue;
            }
            final MIRAttribute attribute = groupedMember.getAttribute();
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(groupedMember)));
            this.printXmlAttribute(Erwin8ModelExport.MD.a_name, attribute.getName());
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, attribute.getName(), Erwin8ModelExport.MD.a_Derived, "Y");
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(groupedMember)));
            if (this.designLevel != 2) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, MIRBridgeLib.getPhysicalName(attribute), Erwin8ModelExport.MD.a_Derived, "Y");
            }
            if (keyIndex != null) {
                // Under a key, the member refers to the attribute ID from getDuplicatedAttributeID
                // for this key, not to the attribute's own ID.
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Attribute_Ref, buildXMLID(this.getDuplicatedAttributeID(attribute, keyIndex)));
            }
            else {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Attribute_Ref, buildXMLID(this.getXMLID(attribute)));
            }
            if (foreignKey != null) {
                // Reference the matching member of the parent key's index
                final MIRCandidateKey primKey = foreignKey.getCandidateKey();
                final MIRIndex primIndex = primKey.getIndex();
                MIRIndexMember primAttr = null;
                final MIRAttribute primMember = MIRRelationalLib.getParentAttribute(attribute, foreignKey);
                if (primIndex != null && primMember != null) {
                    final Iterator primMemberIter = primIndex.getIndexMemberIterator();
                    while (primMemberIter.hasNext()) {
                        final MIRIndexMember imember = (MIRIndexMember)primMemberIter.next();
                        if (imember.getAttribute() == primMember) {
                            primAttr = imember;
                            break;
                        }
                    }
                    if (primAttr != null) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Parent_Key_Group_Member_Ref, buildXMLID(this.getXMLID(primAttr)));
                    }
                }
            }
            // Sort order is written only outside design level 2 and only for targets that support
            // it. For this target, sort orders 1, 2 and 3 become "0", "1" and "2". For the other
            // targets, excluding two, 1 becomes ASC and 2 becomes DESC. Any other value writes
            // nothing.
            if (this.designLevel != 2 && this.targetDatabase.supportIndexSortOrder) {
                if (this.targetDatabase.TargetServer_Long == 1075858978) {
                    if (groupedMember.getSortOrder() == 1) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_DB2_Index_Member_Sort_Order, "0");
                    }
                    else if (groupedMember.getSortOrder() == 2) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_DB2_Index_Member_Sort_Order, "1");
                    }
                    else if (groupedMember.getSortOrder() == 3) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_DB2_Index_Member_Sort_Order, "2");
                    }
                }
                else if (this.targetDatabase.TargetServer_Long != 1075859018 && this.targetDatabase.TargetServer_Long != 1075859013) {
                    if (groupedMember.getSortOrder() == 1) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Sort_Order, "ASC");
                    }
                    else if (groupedMember.getSortOrder() == 2) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Sort_Order, "DESC");
                    }
                }
            }
            this.printKeyGroupMemberPosition(p++);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Groups);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group);
    }
    /**
     * Writes an attribute that copies a parent attribute into a many-to-many relationship. The
     * caller supplies the attribute and relationship IDs. The copy refers back to the parent
     * attribute and to the relationship.
     */
    private void printManyToManyAttribute(final MIRAttribute parentAttr, final int attributeId, final int relationshipId, final int relshipParRefId) throws IOException, MIRException {
        if (!this.isExportableAttribute(parentAttr, null)) {
            return;
        }
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Attribute, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(attributeId));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, parentAttr.getName());
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_AttributeProps);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, parentAttr.getName());
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(attributeId));
        if (this.designLevel != 2) {
            if (!parentAttr.getPhysicalName().isEmpty()) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, parentAttr.getPhysicalName());
            }
            else if (this.designLevel == 3) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, parentAttr.getName());
            }
        }
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Type, "0");
        this.printNotes(parentAttr);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Parent_Attribute_Ref, buildXMLID(this.getXMLID(parentAttr)));
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Relationship_Ref, buildXMLID(relationshipId));
        this.printDescription(parentAttr);
        this.printComment(parentAttr);
        this.printDatatype(parentAttr, null);
        if (parentAttr.getDesignLevel() == 2) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Only, "true");
        }
        if (parentAttr.getDesignLevel() == 1) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Logical_Only, "true");
        }
        this.printPropertyValues(parentAttr, true);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_AttributeProps);
        
        MIRBusinessRule vr;
        // Only the first business rule found with type 2 becomes a default constraint usage. When
        // there is none, the whole groups element is left out.
        if ((vr = MIRBridgeLib.findBusinessRule(parentAttr, (byte)2)) != null) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage_Groups);
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage, false);
            // Each usage gets a fresh ID of its own, separate from the ID of the rule it refers
            // to.
            final int constraintId = this.getUniqueID();
            this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(constraintId));
            this.printXmlAttribute(Erwin8ModelExport.MD.a_name, vr.getName());
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Default_Constraint_UsageProps);
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, vr.getName());
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(constraintId));
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Default_Property, buildXMLID(this.getXMLID(vr)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Default_Constraint_UsageProps);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage_Groups);
        }
        // This groups element is always written, even if empty. Only exportable rules of types 0,
        // 1, 3 and 4 produce a usage.
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage_Groups);
        final Iterator ruleIter = parentAttr.getAssociatedBusinessRuleIterator();
        while (ruleIter.hasNext()) {
            final MIRBusinessRule rule = (MIRBusinessRule)ruleIter.next();
            if (!this.isExportableBusinessRule(rule)) {
                continue;
            }
            if (rule.getType() != 3 && rule.getType() != 4 && rule.getType() != 0 && rule.getType() != 1) {
                continue;
            }
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage, false);
            final int constraintId2 = this.getUniqueID();
            this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(constraintId2));
            this.printXmlAttribute(Erwin8ModelExport.MD.a_name, rule.getName());
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Check_Constraint_UsageProps);
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, rule.getName());
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(constraintId2));
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Validation_Rule_Ref, buildXMLID(this.getXMLID(rule)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Check_Constraint_UsageProps);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage_Groups);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Attribute);
    }
    /**
     * Writes a connection package as a directory element, with its physical name as the path. No
     * exportability check is made here.
     */
    private void printDirectory(final MIRConnectionPackage directory) throws IOException {
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Oracle_Directory, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(directory)));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, directory.getName());
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Oracle_DirectoryProps);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, directory.getName());
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(directory)));
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Path, directory.getPhysicalName());
        this.printDescription(directory);
        this.printNotes(directory);
        this.printPropertyValues(directory, true);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Oracle_DirectoryProps);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Oracle_Directory);
    }
}
