/*
 * Computes an MD5 structure checksum over a model by walking it depth-first from the root.
 * Subclasses supply each object's structure text and can stop descent below an object through
 * traverse. Each object's non-empty text is fed into one shared digest, optionally echoed line by
 * line to a debug file. The digest is read into structureValue once the walk ends.
 */
package MITI.sdk.mix.checksum;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.util.StringDigest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

public abstract class ModelChecksum extends MixChecksum
{
  private StringDigest structure;
  private File                 debugOutputFile;
  private PrintStream          debugOutputStream;

  /**
   * Stays null until compute has run, so compare reports MISSING for a checksum that was never
   * computed.
   */
  private String structureValue = null;

  protected ModelChecksum()
  {
    structure = StringDigest.getMd5();
  }

  public void setDebugOutputFile(File outputFile)
  {
    debugOutputFile = outputFile;
  }

  @Override
  public String getStructure()
  {
    return structureValue;
  }

  public void compute(MIRModel inputModel)
  {
    openDebugStream();
    try { processObject(inputModel); }
    finally
    {
      closeDebugStream();

      // Done in finally, so a walk that throws still leaves the digest of the objects hashed
      // before the failure.
      structureValue = structure.toString();
    }
  }

  private void openDebugStream()
  {
    if(debugOutputFile != null)
    {
      try { debugOutputStream = new PrintStream(debugOutputFile, "UTF-8"); }
      catch(FileNotFoundException | UnsupportedEncodingException ignore) {}
    }
  }

  private void closeDebugStream()
  {
    if(debugOutputStream != null)
    {
      debugOutputStream.flush();
      debugOutputStream.close();
      debugOutputStream = null;
    }
  }

  protected abstract CharSequence getStructure(MIRObject inputObject);

  private void updateChecksum(StringDigest s, CharSequence text)
  {
    // Null or empty text adds nothing. Otherwise a zero byte follows each part, so the parts "ab"
    // then "c" hash differently from "a" then "bc".
    if(text != null && text.length() > 0)
      s.update(text).update((byte)0);
  }

  /**
   * Hook deciding whether the children of an object are visited; by default every object is
   * descended into.
   */
  protected boolean traverse(MIRObject inputObject)
  {
    return true;
  }

  private final void processObject(MIRObject object)
  {
    // compute each checksum part
    CharSequence s = getStructure(object);

    if(debugOutputStream != null)
      debugOutputStream.println(s);

    // combine the parts into the overall checksums
    updateChecksum(structure, s);

    if(traverse(object))
    {
      for(MIRMetaLink link : object.getMetaClass().getLinks())
      {
        // Only links whose type is 3 are followed to child objects.
        if(link.getType() != 3)
          continue;

        for(Iterator<?> it=link.getIterator(object); it.hasNext(); )
          processObject((MIRObject)it.next());
      }
    }
  }

  protected String getID(MIRObject object)
  {
    // For a MIRType the data type is appended directly to the name, with no separator.
    String id = object.getName();
    if(object instanceof MIRType)
      id += ((MIRType)object).getDataType();
    return id;
  }
}
