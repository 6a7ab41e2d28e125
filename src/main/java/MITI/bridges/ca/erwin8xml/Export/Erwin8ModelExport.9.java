package MITI.bridges.ca.erwin8xml.Export;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRGraphicsLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.Point2D;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRShape;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Writes diagram model shapes, subject areas, graphical shapes and annotations as Erwin8Xml
 * elements. Every element started here is also ended in the same method.
 */
public class Erwin8ModelExport
{
    /**
     * Static, so every instance shares one set of element and attribute names.
     */
    private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);
    
    // counter for generated shape names
    private int modelShapeCounter = 1;
    
    
    /**
     * Writes one ER_Model_Shape for a diagram element. The element must have a non-null subject
     * model object. Shape references and coordinates are written only for the exportable types
     * handled below.
     */
    private void printDiagramModelObject(MIRPresentationElement element,
            MIRClassDiagram diagram, boolean shortcut)
            throws IOException
   {
        // we are on a presentation shape -> get the semantic object
        //
        MIRModelObject modelobject = element.getSubjectModelObject();
        
        String XmlID = "";
        
        // A shortcut gets a fresh unique ID, so it never shares an id with the element's own shape
        // record.
        if (shortcut)
            XmlID = buildXMLID(getUniqueID());
        else
            XmlID = buildXMLID(getXMLID(element));

        String              modelName       = "";
        
        // get object's name (physical name on physical design level)
        //
        if (modelobject.getDesignLevel() == 2)
            modelName = MIRBridgeLib.getPhysicalName(modelobject);
        else
            modelName = modelobject.getName();
        
        // object name is empty !!!
        if (modelName.isEmpty())
        {
            // Type 15 objects get a "Relationship_" name and all others a "Model_Shape_" name.
            // Example: two unnamed objects in a row become "Model_Shape_1" then "Relationship_2".
            if(modelobject.isInstanceOf((short) 15))
            	modelName = "Relationship_" + Integer.toString(modelShapeCounter++);
            else
            	modelName = "Model_Shape_" + Integer.toString(modelShapeCounter++);
        }

        // create ERModelShape tag
        //
        printXmlElementStart(MD.e_EMX_ER_Model_Shape, false);

        // write id and name attributes
        //
        printXmlAttribute(MD.a_id, XmlID);
        // The same name is written both as the attribute and as the Name element below.
        printXmlAttribute(MD.a_name, modelName);
        
        // create ERModelShapeProps tag
        //
        printXmlElementStart(MD.e_EMX_ER_Model_ShapeProps);
        
        // write the name
        //
        printXmlElement(MD.e_EMX_Name       ,
                        modelName);

        // write the shapeName
        //
        printXmlElement(MD.e_EMX_Long_Id     ,
                XmlID);

         // write model objectRef
        //
         printXmlElement(MD.e_EMX_Model_Object_Ref,
                         buildXMLID(getXMLID(modelobject)));
        
         // write physical projection (only for classes and SQL view entities)
         //
        if (((modelobject.getElementType() == 13)
                && isExportableClass((MIRClass) modelobject))
                || ((modelobject.getElementType() == 25)
                        && isExportableSQLViewEntity((MIRSQLViewEntity)modelobject)))
            printProjection(element);
               
        // print the persistent SQL association... 
        else if ((modelobject.getElementType() == 27)
                && isExportableSQLViewAssociation((MIRSQLViewAssociation) modelobject))
        {
            MIRSQLViewAssociation sqlViewAssociation =
                (MIRSQLViewAssociation) modelobject;
            MIRProjection sourceSQLViewEntityShape = null, 
                          destinationSQLViewEntityShape = null;
            
            // Retrieve the entity projections
            sourceSQLViewEntityShape = (MIRProjection)
                MIRBridgeLib.getPresentationElement(sqlViewAssociation.
                                getSourceClassifier(), diagram);
            destinationSQLViewEntityShape = (MIRProjection)
                MIRBridgeLib.getPresentationElement(sqlViewAssociation.
                                getDestinationSQLViewEntity(), diagram);
            
            // If either entity has no shape on this diagram, only the id, name and object
            // reference are written for the association.
            if ((sourceSQLViewEntityShape != null)
                    && (destinationSQLViewEntityShape != null))
            {
                MIRRelationshipProjection sqlViewAssociationShape =
                    (MIRRelationshipProjection)element;
                // Decode the association line
                ArrayList<Point2D> sourceClassPoly =
                        Point2D.decodeLinePoints(sqlViewAssociationShape
                            .getLinePoints());
                // The decoded line is passed with the source entity shape first and the
                // destination second. The child reference is the destination and the parent
                // reference is the source.
                printCoordinates(sourceClassPoly, sourceSQLViewEntityShape,
                    destinationSQLViewEntityShape);
                // Write REL shape info
                printXmlElement(MD.e_EMX_Child_Shape_Ref, buildXMLID(getXMLID(
                        destinationSQLViewEntityShape)));
                printXmlElement(MD.e_EMX_Parent_Shape_Ref, buildXMLID(getXMLID(
                        sourceSQLViewEntityShape)));
                // print physical projection
                printProjection(element);
            }
        }
        
        // print the  association... 
        else if ((modelobject.getElementType() == 17) 
                && isExportableAssociation((MIRAssociation) modelobject))
        {
            MIRAssociationRole   sourceRole = null;
            MIRAssociationRole   reverseRole = null;
            MIRRelationshipProjection   srcRelationShip = null;
            MIRRelationshipProjection   rvsRelationShip = null;
            MIRProjection   sourceClassProjection = null;
            MIRProjection   destinationclassProjection = null;
            
            // Retrieve roles and shapes
            
            sourceRole = MIRBridgeLib.findSourceRole((MIRAssociation) modelobject);
            reverseRole = MIRBridgeLib.findReverseRole(sourceRole);                
            
            // Retrieve the relationship shapes and class shapes
            srcRelationShip = (MIRRelationshipProjection) 
                            MIRBridgeLib.getPresentationElement(sourceRole, diagram);
            sourceClassProjection = (MIRProjection) 
                            MIRBridgeLib.getPresentationElement(sourceRole.getAssociatedClass(), diagram);

            rvsRelationShip = (MIRRelationshipProjection) 
                            MIRBridgeLib.getPresentationElement(reverseRole, diagram);
            destinationclassProjection = (MIRProjection) 
                            MIRBridgeLib.getPresentationElement(reverseRole.getAssociatedClass(), diagram);
            

            if ((sourceClassProjection != null) && (destinationclassProjection != null))
            {
                ArrayList<Point2D> linePoints = null;
                
                // Check line points array
                if ((srcRelationShip != null) && (rvsRelationShip != null) && (!srcRelationShip.getLinePoints().isEmpty()) && (!rvsRelationShip.getLinePoints().isEmpty()))
                {
                    // Merge the two polylines, the source one in reverse order
                    linePoints = new ArrayList<Point2D>();
                    
                    ArrayList srcPoints = Point2D.decodeLinePoints(srcRelationShip.getLinePoints());
                    ArrayList rvsPoints = Point2D.decodeLinePoints(rvsRelationShip.getLinePoints());
                    
                    if ((srcPoints.size() > 0) && (rvsPoints.size() > 0))
                    {
                        // Walking the source polyline backwards makes the merged line run from the
                        // far end of the source half towards the shared point.
                        for (int j = srcPoints.size()-1 ; j >= 0 ; j--)
                        {
                            linePoints.add((Point2D) srcPoints.get(j));
                        }
                        
                        // Appending the reverse polyline after the reversed source one joins both
                        // halves at the source role's first point. Example: source [A,B,C] and
                        // reverse [A,D] give [C,B,A,D]. The reverse list's leading A is dropped
                        // because it equals the last point already added.
                        for (int j = 0 ; j < rvsPoints.size() ; j++)
                        {
                            // Skip the first reverse point when it repeats the source start point
                            if ((j != 0) ||
                                    (((Point2D) srcPoints.get(0)).getX() != ((Point2D) rvsPoints.get(j)).getX()) ||
                                      (((Point2D) srcPoints.get(0)).getY() != ((Point2D) rvsPoints.get(j)).getY()))               
                                linePoints.add((Point2D) rvsPoints.get(j));
                        }

                        // Print the line
                        printCoordinates(linePoints, 
                                         sourceClassProjection, destinationclassProjection);
                    }
                }
                
                // Write REL shape info
                printXmlElement(MD.e_EMX_Child_Shape_Ref, buildXMLID(getXMLID(destinationclassProjection)));
                printXmlElement(MD.e_EMX_Parent_Shape_Ref, buildXMLID(getXMLID(sourceClassProjection)));

                // print physical projection
                printProjection(element);
            }
        }
        
        // print the generalization... 
        else if ((modelobject.getElementType() == 16) 
                && isExportableGeneralization((MIRGeneralization) modelobject))
        {
            // Find the supertype projection
            MIRGeneralizationRole   supertypeRole = 
                getSupertypeRole((MIRGeneralization) modelobject);
            if (supertypeRole != null)
            {
                MIRProjection   supertypeClassProjection = (MIRProjection)
                    MIRBridgeLib.getPresentationElement(supertypeRole
                            .getAssociatedClass(), diagram);

                if (supertypeClassProjection != null)
                {
                    // Coordinates need the supertype role's line shape. The parent reference and
                    // projection below are written even when that shape is absent.
                    MIRRelationshipProjection   genRelationShip = (MIRRelationshipProjection)                    
                        MIRBridgeLib.getPresentationElement(supertypeRole, diagram);
                    
                    if (genRelationShip != null)
                    {
                        ArrayList sourceClassPoly =
                            Point2D.decodeLinePoints(genRelationShip.getLinePoints());
 
                        // Here the element is cast to MIRProjection and used as the line's end
                        // shape.
                        printCoordinates(sourceClassPoly, supertypeClassProjection, 
                                (MIRProjection) element);
    
                    }
                // Write REL shape info
                printXmlElement(MD.e_EMX_Parent_Shape_Ref, buildXMLID(getXMLID(supertypeClassProjection)));
 
                // print physical projection
                printProjection(element);
                }
            }
        }
        
        // print the subtype generalization role... 
        else if ((modelobject.getElementType() == 155) 
                && isExportableGeneralizationRole((MIRGeneralizationRole) modelobject))
        {
            // Get the role 
            MIRGeneralizationRole genRole = (MIRGeneralizationRole) modelobject;
            MIRProjection sourceSubtypeProjection = (MIRProjection)
            MIRBridgeLib.getPresentationElement(genRole.getAssociatedClass(),
                        diagram);
            
            if ((genRole.getSubtypeOfGeneralization() != null)
                    && (sourceSubtypeProjection != null))
            {
                // Get the generalization
                MIRGeneralization gen = genRole.getSubtypeOfGeneralization();
                //  Get the generalization supertype role
                MIRGeneralizationRole supertypeRole =
                    getSupertypeRole(gen);

                if (supertypeRole != null)
                {
                    MIRRelationshipProjection   genRelationShip = null;
                    
                    // Retrieve the generalization projection
                    MIRPresentationElement genProjection = MIRBridgeLib.
                        getPresentationElement(gen, diagram);
                    
                    MIRProjection supertypeProjection = (MIRProjection)
                        MIRBridgeLib.getPresentationElement(supertypeRole.
                                getAssociatedClass(), diagram);
                    if ((genProjection != null)
                            && (supertypeProjection != null))
                    {
                        // If on the projection...
                        if (!shortcut)
                        {
                            genRelationShip =(MIRRelationshipProjection)element;
                            ArrayList<Point2D> sourcePoly =
                                Point2D.decodeLinePoints(
                                        genRelationShip.getLinePoints());
                            // The relationship is started from the supertype projection
                            printCoordinates(sourcePoly, supertypeProjection,
                                sourceSubtypeProjection);

                            // Write REL shape info
                            printXmlElement(MD.e_EMX_Child_Shape_Ref,
                                buildXMLID(getXMLID(
                                        sourceSubtypeProjection)));
                            printXmlElement(MD.e_EMX_Parent_Shape_Ref,
                                buildXMLID(getXMLID(genProjection)));
                            // print physical projection
                            printProjection(element);
                        }
                        // If object browser shortcut...
                        else if (shortcut)
                        {
                            // A shortcut writes no coordinates, and its parent reference is the
                            // supertype class shape itself.
                            printXmlElement(MD.e_EMX_Child_Shape_Ref,
                                    buildXMLID(getXMLID(
                                            sourceSubtypeProjection)));
                            printXmlElement(MD.e_EMX_Parent_Shape_Ref,
                                    buildXMLID(getXMLID(supertypeProjection)));
                            // print physical projection
                            printProjection(element);
                        }
                    }
                }
            }
        }
        // These two ends run on every path, so the XML stays balanced even when no branch above
        // wrote anything.
        printXmlElementEnd(MD.e_EMX_ER_Model_ShapeProps);
        printXmlElementEnd(MD.e_EMX_ER_Model_Shape);
    }
    
    //-----------------------------------------------------------------------
    //
    //
    // Function    : printSubjectArea
    // Description : Write a subject area
    //
    //
    //-----------------------------------------------------------------------

    private void printSubjectArea(MIRDesignPackage aSubjectArea) 
        throws IOException
    {
        String                   areaName = "";
        String                   areaID = "";
        // Integer is immutable, so the print methods cannot change this variable. Each call in
        // both loops receives the value 0.
        Integer                  counter = new Integer(0);

        // Only write user defined packages
        if (!aSubjectArea.getUserDefined())
            return;

        // Get the name
        if (!aSubjectArea.getName().isEmpty())
            areaName = aSubjectArea.getName();
        else if (!aSubjectArea.getPhysicalName().isEmpty())
            areaName = aSubjectArea.getPhysicalName();
        // Convert to a XML standard
        areaID = buildXMLID(getXMLID(aSubjectArea));

        // Print its identifiers
        printXmlElementStart(MD.e_EMX_Subject_Area, false);
        printXmlAttribute(MD.a_id               , areaID);
        printXmlAttribute(MD.a_name             , areaName);
        // Start properties
        printXmlElementStart(MD.e_EMX_Subject_AreaProps);
        // Print the area description
        printDescription(aSubjectArea);
        // Print its name and long ID
        printXmlElement(MD.e_EMX_Name, areaName);
        printXmlElement(MD.e_EMX_Long_Id, areaID);

        // Split the subject area objects into the user attached entities/views
        // and the automatically attached relationships
        
        HashSet<MIRNamespaceElement> objects = new HashSet<MIRNamespaceElement>();

        ArrayList<MIRModelObject> autoAttachedObjects = 
                new ArrayList<MIRModelObject>();
        ArrayList<MIRModelObject> userAttachedObjects = 
                new ArrayList<MIRModelObject>();
        // Get subject area objects
        MIRRelationalLib.getSubjectAreaObjects(aSubjectArea, objects);
        // Entities and views (13, 25) go to the user attached array. Types 17, 27, 16 and 155 go
        // to the auto attached array, and every other type is dropped.
        for (MIRNamespaceElement object : objects) 
        {
            // Select exportable model objects 
            if (!isExportableModelObject((MIRModelObject) object))
            {
                continue;
            }

            // User added entities, tables, views
            if ((object.getElementType() == 13)
                    || (object.getElementType() == 25))
                userAttachedObjects.add((MIRModelObject) object);

            // SQL associations, relationships or generalizations
            else if ((object.getElementType() == 17)
                    || (object.getElementType() == 27)
                    || (object.getElementType() == 16)
                    || (object.getElementType() == 155))
                autoAttachedObjects.add((MIRModelObject) object);

            // Just ignore the other
            else
                continue;
        }
        
        // Print auto attached (relationship) objects array
        printXmlElementStart(MD.e_EMX_Auto_Attached_Objects_Array);
        for (int i = 0 ; i < autoAttachedObjects.size() ; i++)
            printPackageRelationshipReference(autoAttachedObjects.get(i),
                counter);
        printXmlElementEnd(MD.e_EMX_Auto_Attached_Objects_Array);

        // Print user attached (data) objects array
        counter = 0;
        printXmlElementStart(MD.e_EMX_User_Attached_Objects_Array);
        for (int i = 0 ; i < userAttachedObjects.size() ; i++)
            printPackageEntityReference(userAttachedObjects.get(i),
                counter);
        printXmlElementEnd(MD.e_EMX_User_Attached_Objects_Array);
        userAttachedObjects.clear();
        autoAttachedObjects.clear();
        
        // Print property values
        printPropertyValues(aSubjectArea, true);
        // End properties
        printXmlElementEnd(MD.e_EMX_Subject_AreaProps);
        // Start ER diagrams groups
        printXmlElementStart(MD.e_EMX_ER_Diagram_Groups);

        // Export the diagrams folder
        for (Iterator<MIRDiagram> i = aSubjectArea.getDiagramIterator();
                i.hasNext();)
        {
            MIRDiagram d = i.next();
            // Physical diagram
            if (d.getElementType() == 11)
                printDiagram((MIRClassDiagram) d);
        }
        // End ER diagrams groups
        printXmlElementEnd(MD.e_EMX_ER_Diagram_Groups);
        // End the subject area
        printXmlElementEnd(MD.e_EMX_Subject_Area);
    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : printGraphicalShapes
    // Description : Write the exportable graphical shapes of a diagram
    //
    //
    // -----------------------------------------------------------------------

    private void printGraphicalShapes(MIRClassDiagram aDiagram) 
        throws IOException
    {
        for (Iterator<MIRPresentationElement> i = aDiagram.
                getPresentationElementIterator(); i.hasNext();)
        {
            MIRPresentationElement p = i.next();

            // Select MIRShape elements
            if (p.getElementType() == 151)
                if (isExportableShape((MIRShape)p))
                    printGraphicalShape((MIRShape)p);
        }
    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : getShapePolygonType
    // Description : Returns the right polygon type of a shape line using the 
    // the number of vertices
    //
    //
    // -----------------------------------------------------------------------
    private int getShapePolygonType(MIRShape shape)
    {
        int             type = -1;
        
        // The point count is two more than the vertex count named in each case: 8 gives 6, 6 gives
        // 4, 5 gives 3. Any other count leaves -1, which callers treat as an unknown polygon.
        switch (MIRGraphicsLib.getLinePointCount(shape))
        {
            case 8 :
                // Hexagon
                type = 6;
                break;
            case 6 :
                // Rhombus
                type = 4;
                break;
            case 5 :
                // Triangle
                type = 3;
                break;
            default:
                {
                    // ignore
                    break;
                }   
        }
        
        return type;
    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : printGraphicalShape
    // Description : Write a graphical shape
    //
    //
    // -----------------------------------------------------------------------

    private void printGraphicalShape(MIRShape shape) 
        throws IOException
    {
        String       xmlObjectID = "";
        String       name = "";
        ArrayList<Point2D> lines = null; 
        
        // Select the shape type
        if (shape.getShapeType() == 6)
        {
            // Ignore custom shapes of unknown polygon type
            if (getShapePolygonType(shape) == -1)
                return;
        }

        xmlObjectID = buildXMLID(getXMLID(shape));

        // Start Shape
        printXmlElementStart(MD.e_EMX_Shape, false);
        // Print Shape ID (Mandatory)
        printXmlAttribute(MD.a_id, xmlObjectID);
        
        // Print Shape name (Mandatory)
        name = shape.getName();
        // The generated name is used only for the name attribute. The Name element below still
        // receives the shape's own, possibly empty, name.
        if (name.isEmpty())
            name = "Shape_" + Integer.toString(modelShapeCounter++);
        printXmlAttribute(MD.a_name, name);

        // Start ShapeProps
        printXmlElementStart(MD.e_EMX_ShapeProps);
        // Print Shape name
        printXmlElement(MD.e_EMX_Name, shape.getName());
        // Long ID
        printXmlElement(MD.e_EMX_Long_Id, xmlObjectID);

        // Print the shape type
        switch (shape.getShapeType())
        {
            case 0 :
                printXmlElement(MD.e_EMX_Type, Integer.toString(0));
                break;
            case 1 :
                printXmlElement(MD.e_EMX_Type, Integer.toString(1));
                break;
            case 2 :
            case 3 :
                printXmlElement(MD.e_EMX_Type, 
                        Integer.toString(2));
                break;
            case 4 :
                // Polyline
                printXmlElement(MD.e_EMX_Type, 
                        Integer.toString(15));
                break;
            case 6 :
                // Custom shape
                printXmlElement(MD.e_EMX_Type, 
                        Integer.toString(getShapePolygonType(shape)));
                break;
        }

        // Print text annotation or tooltip
        MIRNote note = shape.getSubjectNote();
        if ((note != null) && (!note.getValue().isEmpty()))
            printXmlElement(MD.e_EMX_Text, note.getValue());

        // A line object: print its end points and inner bend points
        if ((shape.getShapeType() == 4) 
                && (MIRGraphicsLib.getLinePointCount(shape) >= 2))
        {
            // The branch condition guarantees at least two points, so index 0 and size-1 are
            // distinct points here.
            lines = Point2D.decodeLinePoints(shape.getLinePoints());
            Point2D point = lines.get(0);
                int x = ScaleX(point.getX()), y = ScaleY(point.getY());

            // The line start point
            String xy      = String.format("%d %d", x, y);

            printXmlElement(
                            MD.e_EMX_Anchor_Point,
                            xy);            
            
            // Is a subline ?
            if (lines.size() > 2)
            {
                // Print the inner vertices using an array
                printXmlElementStart(MD.e_EMX_Bend_Points_Array);

                // Iterate on the inner vertices
                for (int i = 1 ; i < (lines.size()-1) ; i++)
                {
                    point = (Point2D) lines.get(i);
                    
                    // Scale the point...
                    x = ScaleX(point.getX());
                    y = ScaleY(point.getY());                    
                    String p     = String.format("%d %d", x, y);

                    // Start the bend point tag
                    printXmlElementStart(MD.e_EMX_Bend_Points, false);
                    printXmlAttribute(MD.a_index,
                        Long.toString(i-1));
                    printXmlElementValue(p);
                    printXmlElementEnd(MD.e_EMX_Bend_Points);
                }
                printXmlElementEnd(MD.e_EMX_Bend_Points_Array);
            }
                        
            point = (Point2D) lines.get(lines.size() - 1);
            
            x = ScaleX(point.getX());
            y = ScaleY(point.getY());

            // The line end point
            xy      = String.format("%d %d", x, y);
            printXmlElement(
                            MD.e_EMX_Anchor_Point_2, xy);            

            // Line color properties
            printXmlElement(MD.e_EMX_Annotation_Line_Color ,
                    Long.toString(shape.getLineColor()));
        }
        else
        {
            // Print the shape origin
            if ((shape.getX() != 0) && (shape.getY() != 0))
            {
                // Scale the origin
                int x = ScaleX(shape.getX()), y = ScaleY(shape.getY());
    
                // Reached only when both x and y are non-zero, so a shape at (0, 50) gets no
                // anchor point.
                String xy      = String.format("%d %d", x, y);
                printXmlElement(
                                MD.e_EMX_Anchor_Point, xy);            
            }
            // Print the shape size
            if ((shape.getWidth() != 0) && (shape.getHeight() != 0))
            {
	            // Not scaled dimensions
	            int width = shape.getWidth(), height = shape.getHeight();
	                
	            // Reached only when both width and height are non-zero.
	            String xy      = String.format("%d %d", width, height);
	            printXmlElement(
	                MD.e_EMX_Fixed_Size_Point, xy);            
            }
            // Line color properties
            printXmlElement(MD.e_EMX_Annotation_Outline_Color ,
                Long.toString(shape.getLineColor()));
        }
      
        // Both fill colors take the background color, so the fill is a single solid color.
        printXmlElement(MD.e_EMX_Annotation_Fill_Color1 ,
                Long.toString(shape.getBackgroundColor()));
        printXmlElement(MD.e_EMX_Annotation_Fill_Color2 ,
                Long.toString(shape.getBackgroundColor()));

        // Print Font attributes
        pintFont(shape, shape);
        
        // Shape alignment
        printShapeAlignment(shape);

        printXmlElementEnd(MD.e_EMX_ShapeProps);
        printXmlElementEnd(MD.e_EMX_Shape);

    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : printGraphicalAnnotation
    // Description : Write an annotation shape
    //
    //
    // -----------------------------------------------------------------------

    private void printGraphicalAnnotation(MIRShape shape) throws IOException
    {
        String       xmlObjectID = "";
        String       name = "";

        // Skip annotations that can't be exported
        if (!isExportableAnnotation(shape))
        	return;
        
        // The annotation's own id is freshly generated. The model object reference below uses the
        // shape's id instead, so the two ids differ.
        xmlObjectID = buildXMLID(getUniqueID());

        // Start Annotation
        printXmlElementStart(MD.e_EMX_ER_Model_Shape, false);
        // Print Shape ID (Mandatory)
        printXmlAttribute( MD.a_id, xmlObjectID);

        // Print Shape name (Mandatory)
        name = shape.getName();
        // Uses the same shared counter, e.g. "Annotation_3" if two generated names came before.
        if (name.isEmpty())
            name = "Annotation_" + Integer.toString(modelShapeCounter++);
        printXmlAttribute(MD.a_name, name);

        // Start ShapeProps
        printXmlElementStart(MD.e_EMX_ER_Model_ShapeProps);
        // Print Shape name
        printXmlElement(MD.e_EMX_Name, shape.getName());
        // Print Shape long ID
        printXmlElement(MD.e_EMX_Long_Id, xmlObjectID);
        // Print Model Object Reference Shape
        printXmlElement(MD.e_EMX_Model_Object_Ref, buildXMLID(
            getXMLID(shape)));

        // Print the shape origin
        if ((shape.getX() != 0) && (shape.getY() != 0))
        {
            // Scale the origin
            int x = ScaleX(shape.getX()), y = ScaleY(shape.getY());

            String xy      = String.format("%d %d", x, y);
            printXmlElement(
                            MD.e_EMX_Anchor_Point, xy);            
        }
        // Print the shape size
        if ((shape.getWidth() != 0) && (shape.getHeight() != 0))
        {
            // Not scaled dimensions
            int width = shape.getWidth(), height = shape.getHeight();
                
            String xy      = String.format("%d %d", width, height);
                
            printXmlElement(MD.e_EMX_Fixed_Size_Point, xy);            
        }
        // Line color properties
        printXmlElement(MD.e_EMX_Annotation_Outline_Color ,
                Long.toString(shape.getLineColor()));
        printXmlElement(MD.e_EMX_Annotation_Fill_Color1 ,
                Long.toString(shape.getBackgroundColor()));
        printXmlElement(MD.e_EMX_Annotation_Fill_Color2 ,
                Long.toString(shape.getBackgroundColor()));

        // Print Font attributes
        pintFont(shape, shape);
        
        // Uses the same bit rules as graphical shapes.
        printShapeAlignment(shape);

        printXmlElementEnd(MD.e_EMX_ER_Model_ShapeProps);
        printXmlElementEnd(MD.e_EMX_ER_Model_Shape);
    }

    
    // -----------------------------------------------------------------------
    //
    //
    // Function    :  printShapeAlignment
    // Description : Write the shape alignment properties
    //
    //
    // -----------------------------------------------------------------------

    
    private void printShapeAlignment(MIRShape shape) throws IOException
    {
        // These defaults are written when no alignment bit is set, e.g. display options 0 give
        // horizontal "1" and vertical "2".
        String      vertical = "2";
        String      horizontal = "1";
        int         aligment = 0;
        
        // Horizontal alignment
        aligment = shape.getDisplayOptions();
        
        // Only the first matching bit is used, so 8 beats 4 and 4 beats 2. Example: options 0x0C
        // give horizontal "2". Bit 2 maps to the default "1" and changes nothing.
        if ((aligment & 8) != 0)
            horizontal = "2";
        else if ((aligment & 4) != 0)
            horizontal = "4";
        else if ((aligment & 2) != 0)
            horizontal = "1";
        
        // Vertical alignment
        if ((aligment & 0x20) != 0)
            vertical = "0";
        else if ((aligment & 0x40) != 0)
            vertical = "3";
        else if ((aligment & 0x10) != 0)
            vertical = "2";

        printXmlElement(MD.e_EMX_Annotation_Text_Horizontal_Alignment,
                        horizontal);
        printXmlElement(MD.e_EMX_Annotation_Text_Vertical_Alignment,
                        vertical);
    }
}
