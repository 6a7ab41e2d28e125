package MITI.bridges.ibm.models.common;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * <p/>
 * By default, EMF will export/import XMI files using IDs rather than UUIDs; this means, each time an XMI file is exported, the
 * identifiers for each object may change. In case of the MIR bridge this is a problem. To make references persistent we need to
 * load files with use of UUIDs. This can be done quite easily: We have to subclass XMIResourceImpl and overwrite the useUUIDs()
 * method. This way references from object inside this XMI file to outside objects (i.e. objects from other XMI files) will also
 * be persistent.
 *   
 */
public class MitiResource extends XMIResourceImpl {

  public MitiResource() {
    super();
  }

  public MitiResource(URI uri) {
    // Only assigns the inherited uri field; the implicit no-argument super constructor runs first.
    this.uri = uri;
  }

  protected boolean useUUIDs() {
    return true;
  }

  protected XMLSave createXMLSave() {
    // Saving is done by MitiSave with a helper created by this resource.
    return new MitiSave(createXMLHelper());
  }

  protected XMLLoad createXMLLoad() {
    // Loading goes through MitiLoad, so attribute values are unicode-decoded on read.
    return new MitiLoad(createXMLHelper());
  }
}
