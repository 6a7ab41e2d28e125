package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSynonym;
import MITI.sdk.util.ObjectCollector;
import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * This class is in charge of exporting the Erwin 8 data model.
 */
public class Erwin8ModelExport
{
    /**
     * Built once from Erwin8Xml.MDD_8 and shared by all instances. It supplies the element and
     * attribute names written below.
     */
    private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);
    private DatabaseMapping targetDatabase;
    /**
     * Compared against 2 and 3 when choosing which display levels to write.
     */
    private int designLevel;
    
    /**
     * Collects every element of one type below pkg by depth traversal, sorts them by name and then
     * id, and prints them. Sorting makes the output order independent of traversal order. A type
     * with no case writes nothing, and exportOnlySelection only reaches the view printer.
     */
    private void printPackage(MIRDesignPackage pkg, int elementTypeToGather, boolean exportOnlySelection)
        throws IOException, MIRException
    {
        switch (elementTypeToGather)
        {
        case 9:
            ObjectCollector subjectAreaCollector = new ObjectCollector(new short[] {9});
            pkg.depthTraversal(subjectAreaCollector);
            TreeSet<MIRDesignPackage> sortedPackages = new TreeSet<MIRDesignPackage>(
                    new MIRElementComparator());
            sortedPackages.addAll((Collection) subjectAreaCollector.getObjects());
            for (MIRDesignPackage mirPackage : sortedPackages)
            {
                // Only user-defined packages become subject areas.
                if (mirPackage.getUserDefined())
                    printSubjectArea(mirPackage);
            }
            break;

        case 13:
            ObjectCollector entityCollector = new ObjectCollector(new short[] {13});
            pkg.depthTraversal(entityCollector);
            TreeSet<MIRClass> sortedClasses = new TreeSet<MIRClass>(new MIRElementComparator());
            sortedClasses.addAll((Collection) entityCollector.getObjects());
            for (MIRClass mirClass : sortedClasses)
            {
                printClass(mirClass);
            }
            break;

        case 17:
            // Subtype links of generalizations with a single supertype
            ObjectCollector subtypeLinkCollector = new ObjectCollector(new short[] {16});
            pkg.depthTraversal(subtypeLinkCollector);
            TreeSet<MIRGeneralization> sortedSubtypeLinks = new TreeSet<MIRGeneralization>(
                    new MIRElementComparator());
            sortedSubtypeLinks.addAll((Collection) subtypeLinkCollector.getObjects());
            for (MIRGeneralization mirGeneralization : sortedSubtypeLinks)
            {
                // Generalizations with zero or several supertype roles are skipped here. Because
                // exactly one supertype role is left, the next() call below always finds one.
                if (mirGeneralization.getSupertypeGeneralizationRoleCount() != 1)
                    continue;
                MIRGeneralizationRole supertypeRole = (MIRGeneralizationRole) mirGeneralization
                        .getSupertypeGeneralizationRoleIterator().next();
                Iterator subtypeRolesIter = mirGeneralization.getSubtypeGeneralizationRoleIterator();
                while (subtypeRolesIter.hasNext())
                {
                    MIRGeneralizationRole subtypeRole = (MIRGeneralizationRole) subtypeRolesIter.next();
                    // A link is written for a subtype role only when the supertype role and the
                    // subtype's class are both exportable.
                    if (isExportableGeneralizationRole(supertypeRole)
                            && isExportableClass(subtypeRole.getAssociatedClass()))
                        printGeneralizationRole(subtypeRole, supertypeRole);
                }
            }

            // Within this case subtype links are written first, then associations, then view
            // associations. Each group is sorted on its own.
            ObjectCollector entityRelationshipCollector = new ObjectCollector(new short[] {17});
            pkg.depthTraversal(entityRelationshipCollector);
            TreeSet<MIRAssociation> sortedRelationships = new TreeSet<MIRAssociation>(
                    new MIRElementComparator());
            sortedRelationships.addAll((Collection) entityRelationshipCollector.getObjects());
            for (MIRAssociation mirRelationship : sortedRelationships)
            {
                printAssociation(mirRelationship);
            }

            ObjectCollector viewRelationshipCollector = new ObjectCollector(new short[] {27});
            pkg.depthTraversal(viewRelationshipCollector);
            TreeSet<MIRSQLViewAssociation> sortedViewRelationships = new TreeSet<MIRSQLViewAssociation>(
                    new MIRElementComparator());
            sortedViewRelationships.addAll((Collection) viewRelationshipCollector.getObjects());
            for (MIRSQLViewAssociation mirViewRelationship : sortedViewRelationships)
            {
                printSQLViewAssociation(mirViewRelationship);
            }
            break;

        case 25:
            ObjectCollector viewCollector = new ObjectCollector(new short[] {25});
            pkg.depthTraversal(viewCollector);
            TreeSet<MIRSQLViewEntity> sortedViews = new TreeSet<MIRSQLViewEntity>(
                    new MIRElementComparator());
            sortedViews.addAll((Collection) viewCollector.getObjects());
            for (MIRSQLViewEntity mirView : sortedViews)
            {
                printSQLViewEntity(mirView, exportOnlySelection);
            }
            break;

        case 16:
            ObjectCollector subtypeRelationshipCollector = new ObjectCollector(new short[] {16});
            pkg.depthTraversal(subtypeRelationshipCollector);
            TreeSet<MIRGeneralization> sortedSubtypeRelationships = new TreeSet<MIRGeneralization>(
                    new MIRElementComparator());
            sortedSubtypeRelationships.addAll((Collection) subtypeRelationshipCollector.getObjects());
            for (MIRGeneralization mirSubtypeRelationship : sortedSubtypeRelationships)
            {
                printGeneralization(mirSubtypeRelationship);
            }
            break;

        case 11:
            ObjectCollector diagramsCollectors = new ObjectCollector(new short[] {9});
            pkg.depthTraversal(diagramsCollectors);
            TreeSet<MIRDesignPackage> sortedPackagesWithDiagrams = new TreeSet<MIRDesignPackage>(new MIRElementComparator());
            sortedPackagesWithDiagrams.addAll((Collection) diagramsCollectors.getObjects());
            for (MIRDesignPackage mirPackageWithDiagrams : sortedPackagesWithDiagrams)
            {
                // This is the reverse of the subject-area case: diagrams are taken only from
                // packages that are not user-defined, and only diagrams of element type 11 are
                // printed.
                if (mirPackageWithDiagrams.getUserDefined())
                    continue;
                Iterator diagsIter = mirPackageWithDiagrams.getDiagramIterator();
                while(diagsIter.hasNext())
                {
                    MIRDiagram mirDiagram = (MIRDiagram) diagsIter.next();
                    if (mirDiagram.getElementType() == 11)
                        printDiagram((MIRClassDiagram)mirDiagram);
                }
            }
            break;

        case 1:
            // Annotations are collected as type 151 shapes and sorted with the object comparator.
            // That comparator breaks name ties by object id rather than native id.
            ObjectCollector annotationCollector = new ObjectCollector(new short[] {151});
            pkg.depthTraversal(annotationCollector);
            TreeSet<MIRShape> sortedAnnotations = new TreeSet<MIRShape>(new MIRObjectComparator());
            sortedAnnotations.addAll((Collection) annotationCollector.getObjects());
            for (MIRShape shapeAnnotation : sortedAnnotations)
            {
                printAnnotation(shapeAnnotation);
            }
            break;

        case 209:
            ObjectCollector flatFileCollector = new ObjectCollector(new short[] {209});
            pkg.depthTraversal(flatFileCollector);
            TreeSet<MIRFlatTextFile> sortedObjects = new TreeSet<MIRFlatTextFile>(new MIRElementComparator());
            sortedObjects.addAll((Collection) flatFileCollector.getObjects());
            for (MIRFlatTextFile object : sortedObjects)
            {
                printFlatTextFile(object);
            }
            break;
            
        case 67:
            ObjectCollector procedureCollector = new ObjectCollector(new short[] {67});
            pkg.depthTraversal(procedureCollector);
            TreeSet<MIRStoredProcedure> sortedProcedures = new TreeSet<MIRStoredProcedure>(new MIRElementComparator());
            sortedProcedures.addAll((Collection) procedureCollector.getObjects());
            for (MIRStoredProcedure mirStoredProcedure : sortedProcedures)
            {
                printOperation(mirStoredProcedure);
            }
            break;
            
        case 49:
            ObjectCollector synonymCollector = new ObjectCollector(new short[] {49});
            pkg.depthTraversal(synonymCollector);
            TreeSet<MIRSynonym> sortedSynonyms = new TreeSet<MIRSynonym>(new MIRElementComparator());
            sortedSynonyms.addAll((Collection) synonymCollector.getObjects());
            for (MIRSynonym synonym : sortedSynonyms)
            {
                MIRModelObject theObject = synonym.getModelObject();
                // Skip synonyms to filtered out objects and to incorrect objects
                if(!isExportableModelObject(theObject))
                {
                    continue;  
                }
                // Synonyms whose target is not exportable, or whose target has an empty qualified
                // physical name, are dropped without any message.
                String theObjectDBName = MIRRelationalLib.getQualifiedPhysicalName(theObject);
                if(theObjectDBName.isEmpty())
                {
                    continue;  // skip incorrect synonym                    
                }
                printSynonym(synonym, theObjectDBName);
            }
            break;            

        default:
            break;
        }
    }

    /**
     * Writes the diagram properties of one projection: size, anchor point, display levels, font
     * and colors. Each is written only under the conditions tested below.
     */
    private void printProjection(MIRPresentationElement projection) throws IOException
    {
        MIRModelObject subjectModelObject = projection.getSubjectModelObject();
        
        //
        // Print size
        //
        if( (subjectModelObject.getElementType() != 17) &&
            (subjectModelObject.getElementType() != 27) &&
            (subjectModelObject.getElementType() != 155) &&
            (subjectModelObject.getElementType() != 16) &&
            (projection.getWidth() != 0) && (projection.getHeight() != 0) &&
            (projection.getElementType() == 62) && !((MIRProjection) projection).getAutoSize() )
        {
            // This is reached only for projections of type 62 that are not auto-sized, have a
            // nonzero width and height, and whose subject is not of type 17, 27, 155 or 16. The
            // type 62 test comes before the cast, so other presentation elements never reach the
            // cast.
            int width = projection.getWidth();
            int height = projection.getHeight();
    
            if (subjectModelObject.getElementType() == 13)
            {
                // Entities with keys get some extra height.
                MIRClass theClass = (MIRClass)subjectModelObject;
                // Keyed entities get 4 added to the height, so a 120 by 60 shape with one key is
                // written as "120 64".
                if(theClass.getKeyCount() > 0)
                    height += 4;
            }            
            
            String size = String.format("%d %d", width, height);
            printXmlElement(MD.e_EMX_Fixed_Size_Point, size);            
        }

        //
        // Print position
        //
        if( (subjectModelObject.getElementType() == 13 || subjectModelObject.getElementType() == 25 || subjectModelObject.getElementType() == 16) &&
            (projection.getX() != 0) && (projection.getY() != 0) )
        {
            // Reached only for subject types 13, 25 and 16 when both X and Y are nonzero, so a
            // shape at X 0 gets no anchor point. Both coordinates pass through ScaleX and ScaleY
            // before output.
            int x = ScaleX(projection.getX());
            int y = ScaleY(projection.getY());

            String location = String.format("%d %d", x, y);
            printXmlElement(MD.e_EMX_Anchor_Point, location);
        }

        //
        // Print display level
        //
        if (subjectModelObject.getElementType() == 13 ||
            subjectModelObject.getElementType() == 25)
        {
            int displayLevel = getDisplayLevel(projection);
            // A designLevel of 3 suppresses the logical level and 2 suppresses the physical one.
            // Any other value writes both, with the same number.
            if (designLevel != 3)
                printXmlElement(MD.e_EMX_Display_Level_Logical, Integer.toString(displayLevel));
            if (designLevel != 2)
                printXmlElement(MD.e_EMX_Display_Level_Physical, Integer.toString(displayLevel));
        }
        
        //
        // Print font
        //
        pintFont(projection, subjectModelObject);

        //
        // Print colors
        //
        if (projection.getBackgroundColor() != 0)
        {
            // A background color of 0 writes no fill. Otherwise the same value goes to both Color1
            // and Color2, and subject types without a case write nothing.
            switch (subjectModelObject.getElementType())
            {
            case 13:
                printXmlElement(MD.e_EMX_Entity_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                printXmlElement(MD.e_EMX_Entity_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                break;
            case 25:
                // View types 2 and 3 use the cached-view fill and outline elements. Every other
                // view type uses the plain view elements.
                if (((MIRSQLViewEntity)subjectModelObject).getViewType() == 2
                        || ((MIRSQLViewEntity)subjectModelObject).getViewType() == 3)
                {
                    printXmlElement(MD.e_EMX_Cached_View_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                    printXmlElement(MD.e_EMX_Cached_View_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                }
                else
                {
                    printXmlElement(MD.e_EMX_View_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                    printXmlElement(MD.e_EMX_View_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                }
                break;
            case 16:
                printXmlElement(MD.e_EMX_Subtype_Symbol_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                printXmlElement(MD.e_EMX_Subtype_Symbol_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                break;
            }
        }

        // The line color is skipped when it is 0, or when the line and background colors are both
        // 0x00FFFFFF.
        if ((projection.getLineColor() != 0)
                && !(projection.getLineColor() == 0x00FFFFFF && projection.getBackgroundColor() == 0x00FFFFFF))
        {
            switch (subjectModelObject.getElementType())
            {
            case 13:
                printXmlElement(MD.e_EMX_Entity_Outline_Color, Integer.toString(projection.getLineColor()));
                break;
            case 25:
                if (((MIRSQLViewEntity)subjectModelObject).getViewType() == 2
                        || ((MIRSQLViewEntity)subjectModelObject).getViewType() == 3)
                    printXmlElement(MD.e_EMX_Cached_View_Outline_Color, Integer.toString(projection.getLineColor()));
                else
                    printXmlElement(MD.e_EMX_View_Outline_Color, Integer.toString(projection.getLineColor()));
                break;
            case 16:
                printXmlElement(MD.e_EMX_Subtype_Symbol_Line_Color, Integer.toString(projection.getLineColor()));
                break;
            // Types 27, 155 and 17 all share the relationship line color element.
            case 27:
            case 155:
            case 17:
                printXmlElement(MD.e_EMX_Relationship_Line_Color, Integer.toString(projection.getLineColor()));
                break;
            }
        }
    }

    /**
     * Maps the projection's display option flags to one display level number, used for entities
     * and views only.
     */
    private int getDisplayLevel(MIRPresentationElement projection)
    {
        boolean withPK = projection.hasDisplayOption(2);
        boolean withFK = projection.hasDisplayOption(4);
        boolean withPrivate = projection.hasDisplayOption(8);
        boolean withRequired = projection.hasDisplayOption(16);
        boolean withNullable = projection.hasDisplayOption(32);
        // The result stays 0 for subjects that are neither type 13 nor type 25. It also stays 0
        // for option mixes that no branch matches, such as 32 alone or 8 alone.
        int displayLevel = 0;
      
        MIRModelObject subjectModelObject = projection.getSubjectModelObject();
        
        if (subjectModelObject.getElementType() == 13)
        {
            if (withPK)
                displayLevel = 3;
            else if ((withFK && withPrivate && withRequired) || projection.getDisplayOptions() == 0x0)
                displayLevel = 1;
            else if (withFK && withPrivate)
                displayLevel = 12;
            else if (withFK)
                displayLevel = 5;
            else if (withRequired && withNullable)
                displayLevel = 6;
        }
        else if (subjectModelObject.getElementType() == 25)
        {
            // For type 25 only the primary-key and required flags count. The foreign-key, private
            // or nullable flags on their own leave the level at 0.
            if (withPK)
                displayLevel = 3;
            else if (withRequired || projection.getDisplayOptions() == 0x0)
                displayLevel = 1;
        }
        
        return displayLevel;
    }

    private void printPropertyTypes(MIRStoreModel docModel) throws IOException
    {
        // With no property element type scopes, nothing is logged and no definition group element
        // is written.
        if (docModel.getPropertyElementTypeScopeCount() == 0)
            return;

        // Log the export and check the user defined property types for duplicates.
        MBE_ER8.ERW8_E_EXPORTING_UDP.log(new Object[0]);
        // Duplicates are checked before any XML is written.
        checkDuplicatedPropertyTypes();

        // Write XML
        printXmlElementStart(MD.e_UDP_UDP_Definition_Groups, false);
        printXmlAttribute("xmlns", "http://www.ca.com/erwin/metadata");

        // Attribute Groups
        {
            // Each group block opens an element carrying its id, writes one scope per element type
            // listed, and then closes the same element. The start and end names must match.
            String displayName = "Attribute";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200005";
            printXmlElementStart(MD.e_UDP_Attribute_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 14, displayName, groupID);
            printPropertyTypeScope((short) 26, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Attribute_Groups);
        }

        // Domain Groups
        {
            String displayName = "Domain";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200007";
            printXmlElementStart(MD.e_UDP_Domain_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 5, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Domain_Groups);
        }

        // Entity Groups
        {
            String displayName = "Entity";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200003";
            printXmlElementStart(MD.e_UDP_Entity_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 13, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Entity_Groups);
        }

        // Key Group Groups
        {
            String displayName = "Key_Group";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200009";
            printXmlElementStart(MD.e_UDP_Key_Group_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 21, displayName, groupID);
            printPropertyTypeScope((short) 22, displayName, groupID);
            printPropertyTypeScope((short) 20, displayName, groupID);
            printPropertyTypeScope((short) 51, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Key_Group_Groups);
        }

        // Model Groups
        {
            String displayName = "Model";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200002";
            printXmlElementStart(MD.e_UDP_Model_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 2, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Model_Groups);
        }

        // Relationship Groups
        {
            String displayName = "Relationship";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200028";
            printXmlElementStart(MD.e_UDP_Relationship_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 17, displayName, groupID);
            printPropertyTypeScope((short) 27, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Relationship_Groups);
        }

        // Subject Area Groups
        {
            String displayName = "Subject_Area";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200026";
            printXmlElementStart(MD.e_UDP_Subject_Area_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 9, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Subject_Area_Groups);
        }

        // ER Diagram Groups
        {
            String displayName = "ER_Diagram";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200102";
            printXmlElementStart(MD.e_EMX_ER_Diagram_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 11, displayName, groupID);
            printXmlElementEnd(MD.e_EMX_ER_Diagram_Groups);
        }
        
        // Stored Procedure Groups
        if (targetDatabase.supportStoredProcedures)
        {
            // From here on, each group is written only if targetDatabase reports support for it.
            // The groups above are always written.
            String displayName = "Stored_Procedure";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200030";
            printXmlElementStart(MD.e_UDP_Stored_Procedure_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 67, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Stored_Procedure_Groups);
        }
        
        // Trigger Groups
        if (targetDatabase.supportTriggers)
        {
            String displayName = "Trigger";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+4020002d";
            printXmlElementStart(MD.e_UDP_Trigger_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 68, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Trigger_Groups);
        }

        // View Groups
        if (targetDatabase.supportViews)
        {
            String displayName = "View";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200053";
            printXmlElementStart(MD.e_UDP_View_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 25, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_View_Groups);
        }
        
        // Sequence Groups
        if (targetDatabase.supportSequences)
        {
            String displayName = "Sequence";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200074";
            printXmlElementStart(MD.e_UDP_Sequence_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 153, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Sequence_Groups);
        }
        
        // Synonym Groups
        if (targetDatabase.supportSynonyms || targetDatabase.supportNewSynonyms)
        {
            // Written when either of the two synonym flags is set.
            String displayName = "Synonym";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+4020001e";
            printXmlElementStart(MD.e_UDP_Synonym_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 49, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Synonym_Groups);
        }
        
        // Schema Groups
        if (targetDatabase.OptionName.equals("SQL Server 2005") || targetDatabase.OptionName.equals("SQL Server 2008") || targetDatabase.isDB2())
        {
            // Written only for the exact option names "SQL Server 2005" or "SQL Server 2008", or
            // for DB2. Any other SQL Server option name gets no schema group.
            String displayName = "Schema";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+402000ef";
            printXmlElementStart(MD.e_UDP_Schema_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 72, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Schema_Groups);
        }
        
        // Teradata Groups
        if (targetDatabase.isTeradata())
        {
            // Scope 72 is also used by the schema group, so a target that is Teradata and also
            // matches the schema test writes it under both groups.
            String displayName = "Teradata_Database";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+4020001a";
            printXmlElementStart(MD.e_UDP_Teradata_Database_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 72, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Teradata_Database_Groups);
        }
		
		// Oracle Directory
        if (targetDatabase.isOracle())
        {
            String displayName = "Oracle_Directory";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+402000b9";
            printXmlElementStart(MD.e_UDP_Oracle_Directory_Groups, MD.a_id, groupID);
            printPropertyTypeScope((short) 215, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Oracle_Directory_Groups);
        }        

        // Closes the element opened before the attribute groups.
        printXmlElementEnd(MD.e_UDP_UDP_Definition_Groups);
    }

    /**
     * Orders elements by name, and then by native id.
     */
    private class MIRElementComparator implements Comparator<MIRElement>
    {

        @Override
        public int compare(MIRElement el1, MIRElement el2)
        {
            // Names are compared with String.compareTo, so the ordering is case-sensitive:
            // uppercase letters sort before lowercase ones.
            String name1 = el1.getName();
            String name2 = el2.getName();
            if (name1.compareTo(name2) == 0)
            {
                String nativeId1 = el1.getNativeId();
                String nativeId2 = el2.getNativeId();
                if (nativeId1.compareTo(nativeId2) == 0)
                    return -1; // Ensure the result is never 0.
                return nativeId1.compareTo(nativeId2);
            }

            return name1.compareTo(name2);
        }
    }

    /**
     * Orders objects by name, and then by object id.
     */
    private class MIRObjectComparator implements Comparator<MIRObject>
    {

        @Override
        public int compare(MIRObject obj1, MIRObject obj2)
        {
            String name1 = obj1.getName();
            String name2 = obj2.getName();
            if (name1.compareTo(name2) == 0)
            {
                int id1 = obj1.getObjectId();
                int id2 = obj2.getObjectId();
                if (id1 == id2)
                    return -1; // Ensure the result is never 0.
                return id1 - id2;
            }

            return name1.compareTo(name2);
        }
    }
}
