/*
 * Integer codes for folder representation, chosen by the import from the folder option.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

public class MIRNorbeviaFM2CommonImport {
    public static final int NO_FOLDERS = 0;
    public static final int FLAT_FOLDERS = 1;
    public static final int HIERARCHICAL_FOLDERS = 2;
}
