/*
 * Wraps a MIR object as a Tableau stitching object and adds no behaviour beyond the shared MIR
 * wrapper.
 */
package MITI.stitching.memory.tableau;

import MITI.sdk.MIRObject;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.tableau.TableauStitchingObject;

public class TableauStitchableObject extends MirStitchableObject<TableauStitchableObject>
    implements TableauStitchingObject {

    public TableauStitchableObject(MIRObject object) {
        super(object);
    }

}
