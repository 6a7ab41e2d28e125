package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Writes a MIR object graph in mix format. Object ids come from the MIRMixIdMap that the chosen
 * run variant installs.
 */
public class MIRMIXExport extends MIRMIXWriter {

  public static final byte MAXIMUM_OPTIMIZATION = 0x00;
  public static final byte MINIMUM_OPTIMIZATION = 0x01;
  public static final byte LOW_OPTIMIZATION = 0x02;

  private MIRMixIdMap ids = null;

  public MIRMIXExport()
  {
    this(MAXIMUM_OPTIMIZATION);
  }

  /**
   * Only MINIMUM and MAXIMUM change the settings. LOW_OPTIMIZATION and any other value leave the
   * writer's own defaults as they are.
   */
  public MIRMIXExport(byte optimization)
  {
    if (optimization == MINIMUM_OPTIMIZATION) {
      setOptimizeDefaultValues(false);
      setOptimizeReverseLinks(false);
      setOptimizeIdrefs(false);
      setOptimizeID(false);
      setOptimizeTagNames(false);
    }
    else if (optimization == MAXIMUM_OPTIMIZATION) {
      setOptimizeDefaultValues(true);
      setOptimizeReverseLinks(true);
      setOptimizeIdrefs(true);
      setOptimizeID(true);
      setOptimizeTagNames(true);
    }
  }

  /**
   * Writes the 'root' MIRObject to the given file in mix format, together with all the
   * objects directly and indirectly linked to the root object
   * @param filepath The file where the mix content will be written
   * @param root The root object from where to start the export (anything down from it will be exported)
   */
  public void run(File filepath, MIRObject root) throws MIRException
  {
    run(filepath, root, null, new SingleModelMixIds());
  }

  protected void run(File file, MIRObject root, MixChecksum checksum, MIRMixIdMap ids) throws MIRException
  {
    // This check comes before the file is opened, so a null root never creates or truncates the
    // file.
    if (root == null) {
      XSER.OBJECT_IS_MISSING.log("Root");
      return;
    }

    OutputStream stream = null;

    try {
      stream = new FileOutputStream(file);
    }
    catch (FileNotFoundException e) {
      throw new MIRException(e);
    }

    // Must be set before print, because getXmiId reads these ids while writing.
    this.ids = ids;

    // The root is registered under a model id normalized from the file name.
    this.ids.add(root, MIRMixIdMap.normalizeModelId(file.getName()));

    print(stream, root, checksum);
  }

  protected String run(MIRObject root, String rootModelName) throws MIRException
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();

    this.ids = new SingleModelMixIds();

    this.ids.add(root, MIRMixIdMap.normalizeModelId(rootModelName));

    print(stream, root, null);

    String mix = ""; //$NON-NLS-1$

    try {
      // The bytes are decoded as UTF-8. If that charset name were rejected, the result would stay
      // as initialized.
      mix = stream.toString(FileUtil.UTF8.name());
    }
    catch (UnsupportedEncodingException e) {
    }

    return mix;
  }

  /**
   * Writes the mix document to the stream and closes it
   * @param stream The stream to print to
   * @param root The root MIRObject to start the export
   */
  private void print(OutputStream stream, MIRObject root, MixChecksum checksum) throws MIRException
  {
    try {
      openDocument(stream, checksum);
      printObject(root, null);
      closeDocument();
    }
    catch (MIRException e) {
      throw e;
    }
    finally {
      // The stream is closed whether or not writing failed, and any error from close is ignored.
      try {
        stream.close();
      }
      catch (IOException e) {
      }
    }
  }

  @Override
  protected ObjectIdentifier getXmiId(MIRObject object) throws MIRException
  {
    // Every object written must already have an id in the map. Otherwise the export stops with an
    // exception naming the object's path and type.
    ObjectIdentifier id = ids.getObjectIdentifier(object);

    if (id == null) {
      throw new MIRException(XSER.OBJECT_IS_MISSING_XMI_ID.getMessage(object.getPath(), MIRElementType.getName(object.getElementType())));
    }

    return id;
  }
}
