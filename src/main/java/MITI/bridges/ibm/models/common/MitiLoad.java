package MITI.bridges.ibm.models.common;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMI loader that uses a {@link MitiHandler} to parse the document.
 * 
 */
public class MitiLoad extends XMILoadImpl {

  public MitiLoad(XMLHelper helper) {
    super(helper);
  }

  protected DefaultHandler makeDefaultHandler() {
   // SAXWrapper lets the SAX parser drive MitiHandler. resource, helper and options are fields
   // inherited from the EMF loader.
   return new SAXWrapper(new MitiHandler(resource, helper, options));
  }
}
