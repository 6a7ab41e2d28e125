/*
 * Collects a module dictionary during SAX parsing. members maps each class name to its properties
 * and functions, with key "" holding module-level ones. generalizationLinks maps class names to
 * superclass names, and moduleName comes from the module element. currMembers points at the list
 * that receives new members and is switched by class start and end tags.
 */
package MITI.code.analyzer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ModuleXmlHandler extends DefaultHandler
{
    Map<String, List<ExecutionAtom>> members = new HashMap<String, List<ExecutionAtom>>();
    // Map classname -> set of superclasses (up to 1 level)
    Map<String, Set<String>> generalizationLinks = new HashMap<String, Set<String>>();
    String moduleName;
    private List<ExecutionAtom> currMembers;
    private List<ExecutionAtom> globalMembers = new LinkedList<ExecutionAtom>();
    private Function currMember;
    private String currClass;

    public ModuleXmlHandler()
    {
        // The global list is registered up front, so the "" entry exists even when a file has no
        // module-level members.
        members.put("", globalMembers);
        currMembers = globalMembers;
    }

    public void startElement(String uri, String localName,
                             String qName, Attributes attributes)
            throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);

        if("module".equals(qName))
            moduleName = attributes.getValue("name");
        else if("class".equals(qName))
        {
            currClass = attributes.getValue("name");
            currMembers = new LinkedList<ExecutionAtom>();
            // A repeated class name replaces the earlier list in the map.
            members.put(currClass, currMembers);
        }
        else if("function".equals(qName))
        {
            String name = attributes.getValue("name");
            String returnType = attributes.getValue("returnType");
            // A function is held in currMember until its end tag, so parameter elements inside it
            // attach to it first; its module id is 0.
            currMember = new Function(name, (short)0);
        	currMember.setOriginalType(returnType);
        }
        else if("property".equals(qName))
        {
            String name = attributes.getValue("name");
            String type = attributes.getValue("type");

            ExecutionAtom property = new ExecutionAtom(name);
            property.setOriginalType(type);

            // Properties are added at once to the current class or global list.
            currMembers.add(property);
        }
        else if("parameter".equals(qName))
        {
            String name = attributes.getValue("name");
            String type = attributes.getValue("type");
            String value = attributes.getValue("defaultValue");

            // Assumes an enclosing function element; outside one, currMember is null.
            currMember.addParameter(name, type, value);
        }
        else if("super".equals(qName))  {
            String label = attributes.getValue("name");
            // Superclasses are stored under the current class; outside any class that key is null
            // before the first class and "" after one has closed.
            Set<String> links = generalizationLinks.get(currClass);
            if (links == null) {
              links = new HashSet<String>();
              generalizationLinks.put(currClass, links);
            }
            links.add(label);
        }     
    }

    public void endElement(String uri, String localName,
                           String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);

        if("class".equals(qName))
        {
            currMembers = globalMembers;
            // Back to the global list; currClass becomes "" rather than null.
            currClass = "";
        }
        else if("function".equals(qName))
        {
            currMembers.add(currMember);
            currMember = null;
        }
    }

    public Map<String, List<ExecutionAtom>> getMembers()
    {
        return members;
    }
}
