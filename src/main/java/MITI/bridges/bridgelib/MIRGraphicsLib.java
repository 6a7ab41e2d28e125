package MITI.bridges.bridgelib;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRShape;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the diagrams of a model: the notation and display options they share, and the
 * completion and checking of their presentation elements (shapes of the classes, lines of the
 * relationships).
 */
public final class MIRGraphicsLib {

	/** Horizontal and vertical space between the shapes laid out on a grid. */
	private static final int GAP = 40;

	private MIRGraphicsLib() {
	}

	/**
	 * The notation of the diagrams of the model at a design level (0 for all): the one they all
	 * use, -1 when they differ or there is none.
	 */
	public static int getCommonNotation(MIRModel model, byte designLevel) {
		ObjectCollector<MIRDiagram> collector = new ObjectCollector<MIRDiagram>(new short[] { MIRElementType.DIAGRAM });
		collector.process(model);
		int notation = -1;
		for (MIRDiagram diagram : collector.getObjects()) {
			if (designLevel != 0 && diagram.getDesignLevel() != MIRDesignLevelType.LOGICAL_PHYSICAL && diagram.getDesignLevel() != designLevel) {
				continue;
			}
			if (notation >= 0 && notation != diagram.getNotation()) {
				return -1;
			}
			notation = diagram.getNotation();
		}
		return notation;
	}

	/**
	 * The display options that all the shapes of the diagram presenting objects of an element type
	 * (classes, views, ...) set; 0 when there is none. The design level is the one of the options
	 * asked (0 for all).
	 */
	public static int getCommonDisplayPropertyClassifiers(MIRClassDiagram diagram, short elementType, byte designLevel) {
		return getDisplayOptions(diagram, elementType, designLevel, false, false);
	}

	/**
	 * The display options of the lines of the diagram presenting relationships of an element type:
	 * those all set, or with any set those that any sets; 0 when there is none.
	 */
	public static int getCommonDisplayPropertyRelationships(MIRClassDiagram diagram, short elementType, byte designLevel, boolean any) {
		return getDisplayOptions(diagram, elementType, designLevel, true, any);
	}

	private static int getDisplayOptions(MIRClassDiagram diagram, short elementType, byte designLevel, boolean lines, boolean any) {
		Integer options = null;
		for (MIRPresentationElement element : diagram.getPresentationElements()) {
			MIRModelObject subject = element.getSubjectModelObject();
			if (subject == null || !subject.isInstanceOf(elementType) || lines != element instanceof MIRRelationshipProjection
					|| designLevel != 0 && subject.getDesignLevel() != MIRDesignLevelType.LOGICAL_PHYSICAL && subject.getDesignLevel() != designLevel) {
				continue;
			}
			int value = element.getDisplayOptions();
			options = options == null ? value : any ? options | value : options & value;
		}
		return options == null ? 0 : options;
	}

	/**
	 * The number of points of the lines of a shape.
	 */
	public static int getLinePointCount(MIRShape shape) {
		return Point2D.decodeLinePoints(shape.getLinePoints()).size();
	}

	/**
	 * Adds to the diagram the lines of the associations and generalizations whose classes it
	 * shows but that it does not show.
	 */
	public static void completeDiagramPresentationElements(MIRClassDiagram diagram) {
		List<MIRClass> classes = new ArrayList<MIRClass>();
		for (MIRPresentationElement element : diagram.getPresentationElements()) {
			if (element.getSubjectModelObject() instanceof MIRClass) {
				classes.add((MIRClass) element.getSubjectModelObject());
			}
		}
		for (MIRClass mirClass : classes) {
			for (MIRAssociationRole role : mirClass.getAssociationRoles()) {
				MIRAssociationRole reverse = MIRBridgeLib.findReverseRole(role);
				if (reverse != null && classes.contains(reverse.getAssociatedClass())
						&& MIRBridgeLib.getPresentationElement(role, diagram) == null
						&& MIRBridgeLib.getPresentationElement(reverse, diagram) == null) {
					addLine(diagram, role, mirClass, reverse.getAssociatedClass());
				}
			}
			for (MIRGeneralizationRole role : mirClass.getGeneralizationRoles()) {
				MIRGeneralization generalization = role.getSubtypeOfGeneralization();
				if (generalization == null || MIRBridgeLib.getPresentationElement(role, diagram) != null) {
					continue;
				}
				for (MIRGeneralizationRole superRole : generalization.getSupertypeGeneralizationRoles()) {
					if (classes.contains(superRole.getAssociatedClass())) {
						addLine(diagram, role, mirClass, superRole.getAssociatedClass());
					}
				}
			}
		}
	}

	private static void addLine(MIRClassDiagram diagram, MIRModelObject subject, MIRClass from, MIRClass to) {
		MIRRelationshipProjection line = new MIRRelationshipProjection();
		line.addSubjectModelObject(subject);
		diagram.addPresentationElement(line);
		line.setLinePoints(straightLine(diagram, from, to));
	}

	/** A line between the centers of the shapes of two objects, "" when one has no shape. */
	private static String straightLine(MIRClassDiagram diagram, MIRModelObject from, MIRModelObject to) {
		MIRPresentationElement shape1 = MIRBridgeLib.getPresentationElement(from, diagram);
		MIRPresentationElement shape2 = MIRBridgeLib.getPresentationElement(to, diagram);
		if (shape1 == null || shape2 == null) {
			return "";
		}
		ArrayList<Point2D> points = new ArrayList<Point2D>();
		points.add(new Point2D(shape1.getX() + shape1.getWidth() / 2, shape1.getY() + shape1.getHeight() / 2));
		points.add(new Point2D(shape2.getX() + shape2.getWidth() / 2, shape2.getY() + shape2.getHeight() / 2));
		return Point2D.encodeLinePoints(points);
	}

	/**
	 * Removes the presentation elements of the diagram that present nothing, or an object that is
	 * not in the model of the diagram.
	 */
	public static void verifyDiagram(MIRClassDiagram diagram) {
		MIRObject root = diagram.getRootObject();
		for (MIRPresentationElement element : new ArrayList<MIRPresentationElement>(diagram.getPresentationElements())) {
			MIRModelObject subject = element.getSubjectModelObject();
			if (subject == null || subject.getRootObject() != root) {
				element.delete();
			}
		}
	}

	/**
	 * Lays out the presentation elements of the diagram.
	 *
	 * @param layoutShapes place the shapes without position on a grid below the others
	 * @param drawLines give the lines without points a straight line between the shapes of their
	 *     ends
	 */
	public static void processPresentationElements(MIRClassDiagram diagram, boolean layoutShapes, boolean drawLines) {
		if (layoutShapes) {
			int bottom = 0;
			for (MIRPresentationElement element : diagram.getPresentationElements()) {
				bottom = Math.max(bottom, element.getY() + element.getHeight());
			}
			int x = GAP;
			int rowHeight = 0;
			int y = bottom + GAP;
			for (MIRPresentationElement element : diagram.getPresentationElements()) {
				if (element instanceof MIRProjection && !(element instanceof MIRRelationshipProjection) && element.getX() == 0
						&& element.getY() == 0) {
					element.setX(x);
					element.setY(y);
					x += element.getWidth() + GAP;
					rowHeight = Math.max(rowHeight, element.getHeight());
					if (x > 10 * (GAP + 100)) {
						x = GAP;
						y += rowHeight + GAP;
						rowHeight = 0;
					}
				}
			}
		}
		if (drawLines) {
			for (MIRPresentationElement element : diagram.getPresentationElements()) {
				if (element instanceof MIRRelationshipProjection && ((MIRRelationshipProjection) element).getLinePoints().isEmpty()) {
					MIRModelObject[] ends = ends(element.getSubjectModelObject());
					if (ends != null) {
						((MIRRelationshipProjection) element).setLinePoints(straightLine(diagram, ends[0], ends[1]));
					}
				}
			}
		}
	}

	/** The classes a relationship (an association, a role of it, a generalization role) joins. */
	private static MIRModelObject[] ends(MIRModelObject relationship) {
		if (relationship instanceof MIRAssociationRole) {
			MIRAssociationRole reverse = MIRBridgeLib.findReverseRole((MIRAssociationRole) relationship);
			return reverse == null ? null : new MIRModelObject[] { ((MIRAssociationRole) relationship).getAssociatedClass(), reverse.getAssociatedClass() };
		}
		if (relationship instanceof MIRAssociation && ((MIRAssociation) relationship).getAssociationRoleCount() == 2) {
			List<MIRAssociationRole> roles = ((MIRAssociation) relationship).getAssociationRoleByPosition();
			return new MIRModelObject[] { roles.get(0).getAssociatedClass(), roles.get(1).getAssociatedClass() };
		}
		if (relationship instanceof MIRGeneralizationRole && ((MIRGeneralizationRole) relationship).getSubtypeOfGeneralization() != null) {
			MIRGeneralizationRole role = (MIRGeneralizationRole) relationship;
			for (MIRGeneralizationRole superRole : role.getSubtypeOfGeneralization().getSupertypeGeneralizationRoles()) {
				return new MIRModelObject[] { role.getAssociatedClass(), superRole.getAssociatedClass() };
			}
		}
		return null;
	}
}
