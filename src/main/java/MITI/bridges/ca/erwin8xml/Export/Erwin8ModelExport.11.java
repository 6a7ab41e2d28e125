package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRXmlStreamWriter;
import MITI.util.file.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes a store model as an erwin 8 XML file. The XML IDs come from one counter, so one instance
 * serves one export at a time. printManyToManyKey reads a relationship ID of 0 as "primary key",
 * so real relationship IDs passed there must be non-zero.
 */
public class Erwin8ModelExport {
    private MIRXmlStreamWriter xmlWriter = null;
    private MIRStoreModel model = null;
    private int uniqueID = 1;
    private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);
    private DatabaseMapping targetDatabase;
    private int version;
    private int designLevel;
    private boolean exportDimensionalProperties;
    private String xmlIndentation;
    private ArrayList<ERwinObject> mrTree = new ArrayList();

    /**
     * Builds the entity that resolves a many-to-many association. Its two sides are the first two
     * roles in mrTree whose child ID equals the association's parent ID. The first is the base
     * side and the second the other side. With fewer than two matches nothing is written.
     */
    private void printManyToManyClass(ERwinObject xmlAssociation) throws IOException, MIRException {
        int attributeCounter = 1;
        ERwinObject xmlBaseEntity = null;
        ERwinObject xmlMtMEntity = null;
        ArrayList<Integer> mtmSourceAttributeIDs = new ArrayList();
        ArrayList<Integer> mtmTargetAttributeIDs = new ArrayList();

        // Stops at the second match, so any further roles with the same child ID are ignored.
        for(ERwinObject xmlRole : this.mrTree) {
            if (xmlRole.getChildID() == xmlAssociation.getParentID()) {
                if (xmlBaseEntity == null) {
                    xmlBaseEntity = xmlRole;
                } else {
                    xmlMtMEntity = xmlRole;
                    break;
                }
            }
        }

        if (xmlBaseEntity != null && xmlMtMEntity != null) {
            MIRAssociationRole mirBaseRole = (MIRAssociationRole)xmlBaseEntity.ptr;
            MIRAssociationRole mirMtMRole = (MIRAssociationRole)xmlMtMEntity.ptr;
            MIRClass mirBaseEntity = mirBaseRole.getAssociatedClass();
            MIRClass mirMtMEntity = mirMtMRole.getAssociatedClass();
            // With sides "A" and "B" the entity is named "A_mtm_B". It reuses the association's
            // parent ID as its XML ID.
            String mtmEntityName = mirBaseEntity.getName() + "_mtm_" + mirMtMEntity.getName();
            this.printXmlElementStart(MD.e_EMX_Entity, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(xmlAssociation.getParentID()));
            this.printXmlAttribute(MD.a_name, mtmEntityName);
            this.printXmlElementStart(MD.e_EMX_EntityProps);
            this.printXmlElement(MD.e_EMX_Name, mtmEntityName);
            this.printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(xmlAssociation.getParentID()));
            this.printXmlElement(MD.e_EMX_Physical_Name, mtmEntityName);
            this.printXmlElement(MD.e_EMX_Type, Integer.toString(6));
            this.printXmlElementEnd(MD.e_EMX_EntityProps);
            this.printXmlElementStart(MD.e_EMX_Attribute_Groups);
            // attributeCounter is shared by both sides. Indexed key members number on from the
            // base side, e.g. 1, 2 then 3, while unindexed ones all get position 0.
            int attributeID;
            Iterator attributeIterator = null;
            MIRCandidateKey primaryKey = mirBaseEntity.getPrimaryCandidateKey();
            if (primaryKey == null || primaryKey.getIndex() == null) {
                // Without an index, the key attributes have no position
                if (primaryKey != null) {
                    attributeIterator = primaryKey.getAttributeIterator();

                    while(attributeIterator.hasNext()) {
                        MIRAttribute attribute = (MIRAttribute)attributeIterator.next();
                        if (this.isExportableAttribute(attribute, null)) {
                            attributeID = this.getUniqueID();
                            this.printManyToManyAttribute(attribute, attributeID, xmlBaseEntity.getID(), 0);
                            mtmSourceAttributeIDs.add(attributeID);
                        }
                    }
                }
            } else {
                // Index members are taken in position order, which fixes the column order of the
                // new entity.
                for (Object member : (List) primaryKey.getIndex().getIndexMemberByPosition()) {
                    MIRIndexMember indexMember = (MIRIndexMember) member;
                    if (this.isExportableAttribute(indexMember.getAttribute(), null)) {
                        attributeID = this.getUniqueID();
                        this.printManyToManyAttribute(indexMember.getAttribute(), attributeID, xmlBaseEntity.getID(), attributeCounter++);
                        mtmSourceAttributeIDs.add(attributeID);
                    }
                }
            }

            // The other side follows the same rules as the base side. An entity with no primary
            // key adds no attributes.
            MIRCandidateKey mtmPrimaryKey = mirMtMEntity.getPrimaryCandidateKey();
            if (mtmPrimaryKey == null || mtmPrimaryKey.getIndex() == null) {
                if (mtmPrimaryKey != null && mtmPrimaryKey.getIndex() == null) {
                    attributeIterator = mtmPrimaryKey.getAttributeIterator();

                    while(attributeIterator.hasNext()) {
                        MIRAttribute attribute = (MIRAttribute)attributeIterator.next();
                        if (this.isExportableAttribute(attribute, null)) {
                            attributeID = this.getUniqueID();
                            this.printManyToManyAttribute(attribute, attributeID, xmlMtMEntity.getID(), 0);
                            mtmTargetAttributeIDs.add(attributeID);
                        }
                    }
                }
            } else {
                for (Object member : (List) mtmPrimaryKey.getIndex().getIndexMemberByPosition()) {
                    MIRIndexMember indexMember = (MIRIndexMember) member;
                    if (this.isExportableAttribute(indexMember.getAttribute(), null)) {
                        attributeID = this.getUniqueID();
                        this.printManyToManyAttribute(indexMember.getAttribute(), attributeID, xmlMtMEntity.getID(), attributeCounter++);
                        mtmTargetAttributeIDs.add(attributeID);
                    }
                }
            }

            this.printXmlElementEnd(MD.e_EMX_Attribute_Groups);
            this.printXmlElementStart(MD.e_EMX_Key_Group_Groups);
            // Primary key over both sides, then one foreign key per side
            this.printManyToManyKey(this.getUniqueID(), mtmSourceAttributeIDs, mtmTargetAttributeIDs, 0);
            // A foreign key is written only for a side whose key is present and exportable. Its
            // relationship reference is that role's XML ID.
            if (primaryKey != null && this.isExportableKey(primaryKey)) {
                this.printManyToManyKey(this.getUniqueID(), mtmSourceAttributeIDs, mtmSourceAttributeIDs, xmlBaseEntity.getID());
            }

            if (mtmPrimaryKey != null && this.isExportableKey(mtmPrimaryKey)) {
                this.printManyToManyKey(this.getUniqueID(), mtmTargetAttributeIDs, mtmTargetAttributeIDs, xmlMtMEntity.getID());
            }

            this.printXmlElementEnd(MD.e_EMX_Key_Group_Groups);
            this.printXmlElementEnd(MD.e_EMX_Entity);
        }

    }

    /**
     * A fkRelationshipID of 0 builds the primary key named "PK" over role1 then role2 attributes.
     * Any other value builds an "IF" key named "FK_<id>" over role1 only, and role2 is ignored.
     * Each member uses a fresh unique ID.
     */
    private void printManyToManyKey(int keyID, ArrayList<Integer> xmlRole1_AttributeIDs, ArrayList<Integer> xmlRole2_AttributeIDs, int fkRelationshipID) throws IOException {
        String keyGroupName;
        if (fkRelationshipID == 0) {
            keyGroupName = "PK";
        } else {
            keyGroupName = "FK_" + String.format("%d", fkRelationshipID);
        }

        this.printXmlElementStart(MD.e_EMX_Key_Group, false);
        this.printXmlAttribute(MD.a_id, this.buildXMLID(keyID));
        this.printXmlAttribute(MD.a_name, keyGroupName);
        this.printXmlElementStart(MD.e_EMX_Key_GroupProps);
        this.printXmlElement(MD.e_EMX_Name, keyGroupName);
        this.printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(keyID));
        this.printXmlElement(MD.e_EMX_Physical_Name, keyGroupName);
        if (fkRelationshipID == 0) {
            this.printXmlElement(MD.e_EMX_Key_Group_Type, "PK");
        } else {
            this.printXmlElement(MD.e_EMX_Key_Group_Type, "IF");
            this.printXmlElement(MD.e_EMX_Relationship_Ref, this.buildXMLID(fkRelationshipID));
        }

        this.printXmlElement(MD.e_EMX_Physical_Only, "true");
        this.printXmlElementEnd(MD.e_EMX_Key_GroupProps);
        int memberCount = xmlRole1_AttributeIDs.size();
        this.printXmlElementStart(MD.e_EMX_Key_Group_Member_Groups);

        for(int i = 0; i < memberCount; ++i) {
            this.printXmlElementStart(MD.e_EMX_Key_Group_Member, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(this.getUniqueID()));
            this.printXmlElementStart(MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElement(MD.e_EMX_Attribute_Ref, this.buildXMLID(xmlRole1_AttributeIDs.get(i)));
            this.printKeyGroupMemberPosition(i);
            this.printXmlElementEnd(MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElementEnd(MD.e_EMX_Key_Group_Member);
        }

        // Primary key positions continue after role1. With 2 source and 1 target attributes,
        // positions are 0, 1 and 2.
        if (fkRelationshipID == 0) {
            for(int i = 0; i < xmlRole2_AttributeIDs.size(); ++i) {
                this.printXmlElementStart(MD.e_EMX_Key_Group_Member, false);
                this.printXmlAttribute(MD.a_id, this.buildXMLID(this.getUniqueID()));
                this.printXmlElementStart(MD.e_EMX_Key_Group_MemberProps);
                this.printXmlElement(MD.e_EMX_Attribute_Ref, this.buildXMLID(xmlRole2_AttributeIDs.get(i)));
                this.printKeyGroupMemberPosition(i + memberCount);
                this.printXmlElementEnd(MD.e_EMX_Key_Group_MemberProps);
                this.printXmlElementEnd(MD.e_EMX_Key_Group_Member);
            }
        }

        this.printXmlElementEnd(MD.e_EMX_Key_Group_Member_Groups);
        this.printXmlElementEnd(MD.e_EMX_Key_Group);
    }

    private void printModel(MIRStoreModel model, File outputFile) throws MIRException {
        FileOutputStream out;
        try {
            out = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            throw new MIRException(e);
        }

        try {
            // The 500-character buffer is only flushed in closeDocument. If an exception is thrown
            // before then, buffered output is lost while the stream is still closed below.
            this.xmlWriter = new MIRXmlStreamWriter(new BufferedWriter(new OutputStreamWriter(out, FileUtil.UTF8), 500), false, this.xmlIndentation);
            int erwinModelType;
            // designLevel 2 maps to model type 1 and 3 maps to 2. Any other level, 1 included,
            // maps to 3.
            if (this.designLevel == 2) {
                erwinModelType = 1;
            } else if (this.designLevel == 3) {
                erwinModelType = 2;
            } else {
                erwinModelType = 3;
            }

            this.printXmlHeaderUTF8();
            this.printXmlComment("This file was generated by the CaErwin8Xml Export Model Bridge from Example Software Corp. (ESC)");
            this.printXmlElementStart(MD.e_ERwin, false);
            // Only versions 80 and 82 get a FileVersion attribute. Any other version leaves it
            // out.
            if (this.version == 80) {
                this.printXmlAttribute(MD.a_ERwin_FileVersion, "8.0.2185");
            } else if (this.version == 82) {
                this.printXmlAttribute(MD.a_ERwin_FileVersion, "8.2.3075");
            }

            this.printXmlAttribute(MD.a_ERwin_Format, "ERwin");
            this.printXmlAttribute("xmlns", "http://www.ca.com/erwin");
            this.printXmlAttribute("xmlns:UDP", "http://www.ca.com/erwin/metadata");
            this.printXmlAttribute("xmlns:EMX", "http://www.ca.com/erwin/data");
            this.printXmlAttribute("xmlns:EM2", "http://www.ca.com/erwin/EM2data");
            this.printPropertyTypes(model);
            this.printXmlElementStart(MD.e_EMX_Model, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(this.getXMLID(model)));
            this.printXmlAttribute(MD.a_name, model.getName());
            this.printXmlAttribute("xmlns", "http://www.ca.com/erwin/data");
            this.printXmlElementStart(MD.e_EMX_ModelEnvProps);
            this.printXmlElement(MD.e_EMX_Model_Type, Integer.toString(erwinModelType));
            // Target server settings are written for every level except 2. The same rule applies
            // to the server array and the dimensional flag below.
            if (this.designLevel != 2) {
                this.printXmlElement(MD.e_EMX_Target_Server, Integer.toString(this.targetDatabase.TargetServer_Long));
                this.printXmlElement(MD.e_EMX_Target_Server_Version, Integer.toString(this.targetDatabase.TargetVersion));
                this.printXmlElement(MD.e_EMX_Target_Server_Minor_Version, Integer.toString(this.targetDatabase.TargetVersionMinor));
            }

            this.printXmlElementEnd(MD.e_EMX_ModelEnvProps);
            this.printXmlElementStart(MD.e_EMX_ModelProps);
            this.printXmlElement(MD.e_EMX_Name, this.model.getName());
            this.printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(this.getXMLID(model)));
            this.printXmlElement(MD.e_EMX_Type, Integer.toString(erwinModelType));
            this.printXmlElement(MD.e_EMX_Author, model.getAuthor());
            this.printDescription(this.model);
            // Level 1 writes both notations, level 2 only the logical one and level 3 only the
            // physical one.
            if (this.designLevel == 2 || this.designLevel == 1) {
                this.printXmlElement(MD.e_EMX_Logical_Notation_Type, Integer.toString(this.getLogicalNotation()));
            }

            if (this.designLevel == 3 || this.designLevel == 1) {
                this.printXmlElement(MD.e_EMX_Physical_Notation_Type, Integer.toString(this.getPhysicalNotation()));
            }

            // The proxy ID is reserved here, before printModelContent takes IDs. It therefore
            // stays below every content ID even though the proxy is written after the model
            // closes.
            int modelProxyID = this.getUniqueID();
            if (this.exportDimensionalProperties && this.designLevel != 2) {
                this.printXmlElement(MD.e_EMX_Dimensional, "true");
            }

            if (this.designLevel != 2) {
                this.printXmlElementStart(MD.e_EMX_Target_Server_And_Version_Array);
                this.printXmlElement(MD.e_EMX_Target_Server_And_Version, Integer.toString(this.targetDatabase.TargetServer_Long), MD.a_index, "0");
                this.printXmlElement(MD.e_EMX_Target_Server_And_Version, Integer.toString(this.targetDatabase.TargetVersion), MD.a_index, "1");
                this.printXmlElement(MD.e_EMX_Target_Server_And_Version, Integer.toString(this.targetDatabase.TargetVersionMinor), MD.a_index, "2");
                this.printXmlElementEnd(MD.e_EMX_Target_Server_And_Version_Array);
            }

            this.printNotes(model);
            this.printPropertyValues(model, true);
            this.printXmlElementEnd(MD.e_EMX_ModelProps);
            this.printModelContent(this.model);
            this.printXmlElementEnd(MD.e_EMX_Model);
            // The proxy object is a sibling of the model under the root element. It points back to
            // the model through the same XML ID used for the model's id attribute.
            this.printXmlElementStart(MD.e_EM2_Model_Proxy_Object, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(modelProxyID));
            this.printXmlAttribute(MD.a_name, "Model_Proxy_Object_1");
            this.printXmlAttribute("xmlns", "http://www.ca.com/erwin/EM2data");
            this.printXmlElementStart(MD.e_EM2_Model_Proxy_ObjectProps);
            this.printXmlElement(MD.e_EM2_Name, "Model_Proxy_Object_1");
            this.printXmlElement(MD.e_EM2_Long_Id, this.buildXMLID(modelProxyID));
            this.printXmlElementStart(MD.e_EM2_Proxied_Object_Id, false);
            this.printXmlAttribute(MD.a_Tool, "Y");
            this.printXmlAttribute(MD.a_ReadOnly, "Y");
            this.printXmlElementValue(this.buildXMLID(this.getXMLID(model)));
            this.printXmlElementEnd(MD.e_EM2_Proxied_Object_Id);
            this.printXmlElementEnd(MD.e_EM2_Model_Proxy_ObjectProps);
            this.printXmlElementEnd(MD.e_EM2_Model_Proxy_Object);
            this.printXmlElementEnd(MD.e_ERwin);
            this.closeDocument();
        } catch (UnsupportedEncodingException e) {
            throw new MIRException("Unsupported encoding UTF-8", e);
        } catch (IOException e) {
            throw new MIRException(e);
        } finally {
            // The output stream is always closed. A failure while closing is ignored so it cannot
            // hide an exception already being thrown.
            try {
                out.close();
            } catch (IOException e) {
            }

        }

    }

    /**
     * Flushes before closing so the buffered tail reaches the file. An I/O failure is rethrown as
     * MIRException.
     */
    private void closeDocument() throws MIRException {
        try {
            this.xmlWriter.flush();
            this.xmlWriter.close();
        } catch (IOException e) {
            throw new MIRException(e);
        }
    }
}
