/*
 * Describes each object of a directory structure model with a short text for the checksum.
 * Contents give their name and model key, folders their name, and connections a
 * client.connection->supplier line. Any other object yields null.
 */
package MITI.sdk.mix.checksum;

import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRObject;

public class DirectoryChecksum extends ModelChecksum {

    /**
     * Creates a directory checksum, runs compute over the given model and returns it.
     */
    public static MixChecksum compute(MIRDirectoryStructureModel directoryStructureModel) {
        ModelChecksum checksum = new DirectoryChecksum();
        checksum.compute(directoryStructureModel);
        return checksum;
    }

    @Override
    protected CharSequence getStructure(MIRObject o) {

        if (o instanceof MIRContent) {
            return o.getName() + "\n" + ((MIRContent)o).getModelKey();
        } else if (o instanceof MIRFolder) {
            return o.getName();
        } else if (o instanceof MIRConnection) {
            final MIRConnection con = ((MIRConnection) o);
            final MIRContent client = con.getClientContent();
            final MIRContent supplier = con.getSupplierStoreContent();

            final StringBuilder sb = new StringBuilder();
            // A missing supplier store leaves the text after the arrow empty, e.g. App.conn1->.
            sb.append(client.getName()).append(".").append(con.getName()).append("->").append((supplier != null ? supplier.getName() : ""));
            return sb;
        }

        return null;
    }

}
