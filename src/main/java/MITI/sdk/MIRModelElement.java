/*
 * Adds diagram membership to namespace elements. An element and a diagram list each other, so
 * adding or removing a diagram updates both this element's diagrams collection and the diagram's
 * modelElements collection. Collections on both sides are null while empty, and a rename is pushed
 * into every linked diagram's collection so its entry follows the new name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public abstract class MIRModelElement
	extends MIRNamespaceElement
{
	@Override
	public short getElementType() {
		return MIRElementType.MODEL_ELEMENT;
	}
	
	/**
	 * Many-to-many link keyed by OBJECT. It is null while this element is on no diagram.
	 */
	protected transient MIRObjectCollection<MIRDiagram> diagrams = null;
	
	protected MIRObjectCollection<MIRDiagram> getDiagramCollection() {
		diagrams = MIRObjectCollections.get(diagrams, MIRSdkCollection.Type.OBJECT);
		return diagrams;
	}
	
	public SortedSet<MIRDiagram> getDiagrams() {
		return MIRObjectCollections.sortedSet(diagrams);
	}
	
	public final void addDiagram(final MIRDiagram object) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"ModelElement", "Diagram"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"ModelElement", "Diagram"}));
		} else if (diagrams != null && diagrams.contains(object)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
				new Object[]{"ModelElement", "Diagram"}));
		}
		getDiagramCollection().add(object);
		// Writes the reverse side through the diagram's accessor, so the diagram's collection
		// exists before the add.
		object.getModelElementCollection().add(this);
	}
	
	public final int getDiagramCount() {
		if (diagrams != null) {
			return diagrams.size();
		} else {
			return 0;
		}
	}
	
	public final boolean containsDiagram(final MIRDiagram object) {
		if (object == null || diagrams == null) {
			return false;
		} else {
			return diagrams.contains(object);
		}
	}
	
	public final MIRDiagram getDiagram(final String name) {
		if (diagrams != null) {
			return diagrams.get(name);
		} else {
			return null;
		}
	}
	
	public final Iterator<MIRDiagram> getDiagramIterator() {
		if (diagrams != null) {
			return diagrams.iterator();
		} else {
			return MIRObjectCollections.<MIRDiagram>emptySet().iterator();
		}
	}
	
	public final boolean removeDiagram(final MIRDiagram object) {
		if (object == null || diagrams == null) {
			return false;
		} else if (diagrams.remove(object)) {
			// Removes this element from the diagram as well, and nulls either collection that has
			// become empty.
			object.modelElements.remove(this);
			if (object.modelElements.isEmpty()) {
				object.modelElements = null;
			}
			if (diagrams.isEmpty()) {
				diagrams = null;
			}
			return true;
		}
		return false;
	}
	
	public final void removeDiagrams() {
		if (diagrams != null) {
			for (MIRDiagram item : diagrams) {
				item.modelElements.remove(this);
				if (item.modelElements.isEmpty()) {
					item.modelElements = null;
				}
			}
			diagrams = null;
		}
	}
	
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), MIRElementType.MODEL_ELEMENT, "ModelElement", true);
			new MIRMetaLink(metaClass, (short) 181, "Diagram", false, (byte) 1, (short) 10, (short) 89);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	
	@Override
	protected void _rename(final String newName) {
		// Each linked diagram's collection is given the new name before the base rename runs, so
		// those entries change while this element still carries its old name.
		if (diagrams != null) {
			for (MIRDiagram item : diagrams) {
				item.modelElements.rename(this, newName);
			}
		}
		super._rename(newName);
	}
	
}
