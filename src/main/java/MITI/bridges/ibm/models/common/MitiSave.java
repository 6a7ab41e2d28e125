package MITI.bridges.ibm.models.common;

import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMISaveImpl;

/**
 * XMI saver that writes the characters beyond ASCII of attribute values as backslash-u escapes,
 * which {@link MitiHandler} decodes on load.
 */
public class MitiSave extends XMISaveImpl {

  public MitiSave(XMLHelper helper) {
    super(helper);
  }

  @Override
  protected void init(XMLResource resource, Map<?, ?> options) {
    super.init(resource, options);
    if (escape != null) {
      // the encoded values hold ASCII only, written as they are
      escape = new MitiEscape();
      escape.setMappingLimit(0xFFFF);
    }
  }

  /**
   * Encodes a value as {@link MitiHandler#decodeValue} reads it back: unchanged when it holds no
   * character beyond ASCII and no backslash-u, else with each such character as backslash-u and
   * four hex digits and each backslash doubled.
   */
  public static String encodeValue(String value) {
    boolean encode = value.indexOf("\\u") != -1;
    for (int i = 0; i < value.length() && !encode; i++) {
      encode = value.charAt(i) > 0x7E;
    }
    if (!encode) {
      return value;
    }
    StringBuilder str = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\') {
        str.append("\\\\");
      } else if (c > 0x7E) {
        str.append(String.format("\\u%04x", (int) c));
      } else {
        str.append(c);
      }
    }
    return str.toString();
  }

  /** The escaping of attribute values, after their encoding. */
  protected static class MitiEscape extends Escape {
    @Override
    public String convert(String input) {
      return super.convert(encodeValue(input));
    }
  }
}
