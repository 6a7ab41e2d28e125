/*
 * Holds fixed tables, one per kind of model, pairing a short MIR type code with a subtype name.
 * The same code maps to a different name in each table: 13 gives Table in RELATIONAL, Entity in
 * LOGICAL, XSDComplexElement in XML and COBOLRecord in COBOL.
 */
package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

public class ObjectSubType {

  public static class Map {
    private short mirType;
    private String subType;

    public Map( short mirType, String subType ) {
      this.mirType = mirType;
      this.subType = subType;
    }

    public short getMirType() {
      return mirType;
    }

    public String getSubType() {
      return subType;
    }
  }

  /**
   * Column appears under both 14 and 26, so a search by subtype name in this table finds two
   * entries.
   */
  public final static Map[] RELATIONAL = { new Map((short) 13, "Table"),
                                           new Map((short) 25, "View"),
                                           new Map((short) 14, "Column"),
                                           new Map((short) 26, "Column"),
                                           new Map((short) 20, "Key") };

  public final static Map[] LOGICAL = { new Map((short) 13, "Entity"),
                                        new Map((short) 14, "Attribute"),
                                        new Map((short) 20, "Key") };

  public final static Map[] XML = { new Map((short) 142, "XSDSchema"),
                                        new Map((short) 13, "XSDComplexElement"),
                                        new Map((short) 14, "XSDAttribute"),
                                        new Map((short) 5, "XSDSimpleType"), };

  public final static Map[] COBOL = { new Map((short) 207, "COBOLCopybook"),
                                      new Map((short) 13, "COBOLRecord"),
                                      new Map((short) 14, "COBOLField"), };
}
