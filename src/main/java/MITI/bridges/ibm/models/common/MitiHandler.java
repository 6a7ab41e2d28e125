/*
 * Subclasses EMF's SAX XMI handler so every attribute value read from an XMI document passes
 * through decodeValue. That method turns backslash-u hex escapes into characters before the
 * superclass stores the value.
 */
package MITI.bridges.ibm.models.common;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;

/**
 * XMI handler that decodes unicode escapes in attribute values.
 *   
 */
public class MitiHandler extends SAXXMIHandler {

  public MitiHandler(XMLResource xmiResource, XMLHelper helper, Map options) {
    super(xmiResource, helper, options);
  }

  /**
   * Decodes backslash-u unicode escapes in the given value.
   */
  public static String decodeValue(String value) {
   // Strings without any backslash-u are returned unchanged, which skips the copy.
   if (value.indexOf("\\u") == -1) {
      return value;
    }

    int length = value.length();
    StringBuffer str = new StringBuffer(length);
    char c = 0;
    char i = 0;
    for (int x=0; x<length; ) {
      i = c;
      c = value.charAt(x++);
      // i holds the previous character, so a backslash right after a backslash does not start an
      // escape. A trailing lone backslash is copied as is.
      if (c == '\\' && i != '\\' && x < length) {
        c = value.charAt(x++);
        if (c == 'u') {
          boolean isUnicode = true;
          int unicode = 0;
          int y = x;
          // Reads up to four hex digits; for example, 00e9 accumulates 0, 0, 14, then 233. Fewer
          // digits at the end of the string still yield a char from those read.
          for (int z=0; z<4 && x<length; z++) {
            c = value.charAt(x++);
            switch (c) {
              case '0': case '1': case '2': case '3': case '4':
              case '5': case '6': case '7': case '8': case '9': {
                unicode = (unicode << 4) + c - '0';
               break;
              }
              case 'a': case 'b': case 'c': case 'd': case 'e':
              case 'f': {
                unicode = (unicode << 4) + 10 + c - 'a';
               break;
              }
              case 'A': case 'B': case 'C': case 'D': case 'E':
              case 'F': {
                unicode = (unicode << 4) + 10 + c - 'A';
               break;
              }
              default : {
                isUnicode = false;
               break;
              }
            }
          }
          if (isUnicode) {
            str.append((char) unicode);
          } else {
            // On a non-hex digit, re-emits backslash-u and up to four original characters,
            // starting from the saved position y.
            str.append("\\u");
            for (int z=0; z<4 && y<length; z++) {
              c = value.charAt(y++);
              str.append(c);
            }
          }
       } else {
          // Any other escaped character is kept without its backslash.
          str.append(c);
        }
      } else {
        str.append(c);
      }
    }
    return str.toString();
  }

  @Override
  protected void setAttribValue(EObject owner, String name, String value) {
    super.setAttribValue(owner, name, decodeValue(value));
  } 
}
