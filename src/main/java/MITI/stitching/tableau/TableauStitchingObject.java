package MITI.stitching.tableau;

/**
 * Marks a StitchingObject as one for whom stitching is likely to need
 * a preliminary step of cross-stitching on the nativeId or generic stitchers.
 */
public interface TableauStitchingObject
{
	
}
