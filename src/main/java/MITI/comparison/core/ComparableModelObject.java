/*
 * Defines a tree-shaped model object wrapping an Entity. It gives indexed access to its children,
 * its parent, and its data and control lineage objects.
 */
package MITI.comparison.core;

import MITI.server.services.common.external.Entity;

public interface ComparableModelObject
{
	
	/* Basic functions. */
	
	public Entity getObject();
	
	/* Tree functions. */
	
	public int getChildObjectCount();
	
	public ComparableModelObject getChildObject(int i);
	
	public ComparableModelObject getParentObject();

	/* Lineage functions. */
	
	public int getDataObjectCount();
	
	public ComparableModelObject getDataObject(int i);
	
	public int getControlObjectCount();

	public ComparableModelObject getControlObject(int i);

}
