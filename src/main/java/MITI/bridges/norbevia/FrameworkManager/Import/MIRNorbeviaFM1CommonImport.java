/*
 * Integer constants choosing how folders are represented on import; zero, meaning no folders, is
 * the default.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

/**
 * The MIRNorbeviaFM1CommonImport Class holds the folder representation modes
 * used by the Framework Manager import.
 */
public class MIRNorbeviaFM1CommonImport
{

    public static final int NO_FOLDERS = 0; // Default
    public static final int FLAT_FOLDERS = 1;
    public static final int HIERARCHICAL_FOLDERS = 2;

}
