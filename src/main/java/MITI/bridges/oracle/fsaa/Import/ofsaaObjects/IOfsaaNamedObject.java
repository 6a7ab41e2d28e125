/*
 * Objects with a name; the reports import uses it to name packages.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

public interface IOfsaaNamedObject {
	abstract public String getName();
}
