/*
 * Reads a mix document from a file or a byte array into MIRObjects, mapping document identifiers
 * to objects through the id map the caller passes in. While the inherited reader runs, the
 * callbacks below create or look up objects by identifier. An object referenced before its
 * definition is created early and kept as a forward reference, and links to it are held back. Once
 * reading ends, the held links are applied, and any forward reference still undefined is either
 * deleted, when its type is in the sparse-load types, or makes the load throw. Each run method
 * resets this shared state before calling load.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class MIRMIXImport extends MIRMixHandler {

  private MIRMixIdMap ids = null;

  /**
   * Placeholders created by a reference whose definition has not yet been read. The TreeSet orders
   * them by MIRObject's natural ordering.
   */
  private Set<MIRObject> forwardReferences = null;
  private ArrayList<MIRMixLink> forwardLinks = null;

  public MIRMIXImport()
  {
    this(false);
  }

  /**
   * Creates a MIRMIXImport configured to be non-validating or validating by the given arguments.
   */
  public MIRMIXImport(boolean validating)
  {
    super(validating);
  }

  /**
   * Loads a file and return the corresponding MIRObject
   * @param file The absolute path of the file to import
   * @return The MIRObject corresponding to the mix the file represents
   * @throws MIRException If any errors
   */
  public static MIRObject load(File file) throws MIRException
  {
    return (new MIRMIXImport(false)).run(file, new SingleModelMixIds(), (short[])null);
  }

  public static MIRObject sparseLoad(File file, short[] types) throws MIRException
  {
    return (new MIRMIXImport(false)).run(file, new SingleModelMixIds(), types);
  }

  /**
   * Any forward references and held links left from a previous run are discarded here, so one
   * instance can be reused.
   */
  protected MIRObject run(File src, MIRMixIdMap ids, short[] types) throws MIRException
  {
    this.ids = ids;

    forwardReferences = new TreeSet<MIRObject>();
    forwardLinks = new ArrayList<MIRMixLink>();

    InputStream input = null;

    try {
      input = new FileInputStream(src);
    }
    catch (FileNotFoundException e) {
      throw new MIRException(e);
    }

    return load(input, src.getName(), types);
  }

  protected MIRObject run(byte[] bytes, String modelName, MIRMixIdMap ids, short[] types) throws MIRException
  {
    this.ids = ids;

    forwardReferences = new TreeSet<MIRObject>();
    forwardLinks = new ArrayList<MIRMixLink>();

    return load(new ByteArrayInputStream(bytes), modelName, types);
  }

  private MIRObject load(InputStream input, String modelName, short[] types) throws MIRException
  {
    MIRObject object = (MIRObject) read(input, modelName, types);

    // process forward links

    for (MIRMixLink link : forwardLinks) {
      // Links whose target was still a placeholder when read are applied only after the whole
      // document has been read.
      link.process();
    }

    // check forward references found

    if (forwardReferences.size() > 0) {
      Iterator<MIRObject> iter = forwardReferences.iterator();

      if (types != null) {
        // binarySearch below needs sorted input; this sorts the caller's array in place.
        Arrays.sort(types);
      }

      while (iter.hasNext()) {
        MIRObject forward = iter.next();

        // With types {5, 2}, sorting gives {2, 5}: an undefined placeholder of type 5 is deleted,
        // while one of type 7, or any placeholder when types is null, throws.
        if ((types == null) || (Arrays.binarySearch(types, forward.getElementType()) < 0)) {
          throw new MIRException(XSER.UNKNOWN_OBJECT.getMessage(forward.getName(), ids.getObjectIdentifier(forward).toString()));
        }

        forward.delete();
      }
    }

    return object;
  }

  @Override
  public short getObjectType(Object object)
  {
    return ((MIRObject)object).getElementType();
  }

  @Override
  public Object getObjectById(ObjectIdentifier id, short type)
  {
    MIRObject ref = ids.getMirObject(id);

    if (ref == null) {
      // processObject also registers the new object in ids, so later lookups for this id find the
      // same placeholder.
      ref = (MIRObject) processObject(id, type);
      forwardReferences.add(ref);
    }

    return ref;
  }

  @Override
  public Object processObject(ObjectIdentifier id, short type)
  {
    MIRObject obj = ids.getMirObject(id);

    if (obj == null) {
      obj = MIRAllClasses.createMIRObject(type);
      ids.put(id, obj);
    }
    else {
      // The definition of an object first met as a reference has now been read, so it is no longer
      // an unresolved forward reference.
      forwardReferences.remove(obj);
    }

    return obj;
  }

  @Override
  public Object processHrefObject(ObjectIdentifier id, short type)
  {
    MIRObject obj = ids.getMirObject(id);

    // Unlike getObjectById, an href target created here is never recorded as a forward reference,
    // so it never triggers the unknown-object check.
    if (obj == null) {
      obj = MIRAllClasses.createMIRObject(type);
      ids.put(id, obj);
    }

    return obj;
  }

  @Override
  public void processAttribute(Object object, MIRMetaAttribute attribute, Object value)
  {
    // attribute 172 is never set on the object
    if (attribute.getID() == 172) {
      return;
    }

    attribute.set((MIRObject)object, value);
  }

  @Override
  public void processLink(Object object, MIRMetaLink metalink, Object reference)
  {
    // The target is still only a placeholder, so the link is recorded and applied after reading.
    if (forwardReferences.contains(reference)) {
      forwardLinks.add(new MIRMixLink((MIRObject)object, metalink, (MIRObject)reference));
    }
    else {
      metalink.add((MIRObject)object, (MIRObject)reference);
    }
  }
}
