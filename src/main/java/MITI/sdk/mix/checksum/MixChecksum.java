/*
 * Base type for a model checksum reduced to a single structure string: two checksums are compared
 * on that string, and the string can be written out wrapped in checksum and structure tags.
 */
package MITI.sdk.mix.checksum;

public abstract class MixChecksum
{
  protected static final String CHECKSUM_START   = "<checksum>";
  protected static final String CHECKSUM_END     = "</checksum>";
  protected static final String STRUCTURE_START  = "<structure>";
  protected static final String STRUCTURE_END    = "</structure>";

  public enum ChecksumDiff
  {
    MISSING,
    STRUCTURE,
    LINEAGE,
    EQUAL
  }

  public abstract String getStructure();

  /**
   * Either checksum or either structure being null gives MISSING, different strings give
   * STRUCTURE, and equal strings give EQUAL.
   */
  public static ChecksumDiff compare(MixChecksum src, MixChecksum tgt)
  {
    if(src==null || tgt==null)
      return ChecksumDiff.MISSING;

    if(src.getStructure()==null || tgt.getStructure()==null)
      return ChecksumDiff.MISSING;

    if(!src.getStructure().equals(tgt.getStructure()))
      return ChecksumDiff.STRUCTURE;

    return ChecksumDiff.EQUAL;
  }

  public String toXml()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(CHECKSUM_START);
    // A null structure is appended as the text "null".
    sb.append(STRUCTURE_START).append(getStructure()).append(STRUCTURE_END);
    sb.append(CHECKSUM_END);
    return sb.toString();
  }
}
