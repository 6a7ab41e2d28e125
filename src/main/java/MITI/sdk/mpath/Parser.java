/*
 * Turns metapath text into AttributeIdentifier, LinkIdentifier and Condition structures, checking
 * each name against the metamodel described by MIRMetaClass. parseAttribute splits off a link path
 * and passes it to parseLink, then resolves the trailing attribute on the class where the path
 * ends. parseLink walks the path step by step, tracking the set of classes the current step may
 * stand on, and passes each bracketed condition to parseCondition. parseCondition resolves each
 * clause's attribute through parseAttribute again, so the three methods recurse into one another
 * for nested paths. Invalid input is logged through MIRSDK messages and answered with null, while
 * a name that resolves to different definitions in two subclasses throws MIRException.
 */
package MITI.sdk.mpath;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.ConditionValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser class that provides functionality of converting string to metapath structures.
 */
public class Parser {

    private static final String	SPACE				= "\\s*";
    private static final String	BOOLEAN_OPERATOR	= "(^|(?i:AND)|(?i:OR))";
    private static final String	COMPARISON_OPERATOR	= "([!=]?[=~])([#]?)";
    private static final String	ID					= "((?:\\w|\\.|\\$)*)";
    /**
     * Two alternatives, each in its own capturing group: a single- or double-quoted string in
     * which a backslash takes the next character literally, so an escaped quote does not end the
     * string.
     */
    private static final String	QUOTED_STRING		= "('(?:[^\\\\']|\\\\.)*')|(\"(?:[^\\\\\"]|\\\\.)*\")";
    private static final String	VALUE				= "(" + QUOTED_STRING + ")";
    private static final String	ATTRIBUTE_NAME		= "(" + QUOTED_STRING + "|" + ID + ")";
    /**
     * Bracketed condition text is any run of quoted strings and characters other than ']', so a
     * ']' inside quotes does not close the bracket.
     */
    private static final String	LINK_CONDITION		= "(" + QUOTED_STRING + "|[^\\]])*";
    private static final String	CLASS				= "(?:\\{" + ID + "\\})?";
    /**
     * One path step: an optional {Class} prefix, a role name of word characters, dots and '$' (so
     * '.' and '..' also match), an optional [condition] and an optional '/'. Every part may be
     * empty, so this also matches the empty string, which parseLink uses to find the end of the
     * text. Groups: 1 class name, 2 role name, 3 condition text.
     */
    private static final String	LINK_PART			= "(?:" + CLASS + ID + ")(?:\\[(" + LINK_CONDITION + ")\\])?/?";
    /**
     * A path of steps, then optionally '@', an optional {Class} and a quoted or identifier
     * attribute name. This pattern has 14 capturing groups: 1 is the whole path, 10 the class name
     * and 11 the attribute name, which is why parseAttribute reads groupCount() - 4 and - 3.
     */
    private static final String	ATTRIBUTE			= "((" + LINK_PART + ")*)(@" + CLASS + ATTRIBUTE_NAME + ")?";
    /**
     * Each clause has a leading AND/OR, or the start of the text, which gives an empty group 1.
     * Group 2 is the attribute path, followed by the operator, an optional '#' and a quoted value,
     * for 21 groups: 17 operator, 18 '#', 19 value.
     */
    private static final String	CONDITION			= BOOLEAN_OPERATOR + SPACE + "(" + ATTRIBUTE + ")" + SPACE + COMPARISON_OPERATOR + SPACE + VALUE + SPACE;

    /**
     * Compiled once; a Pattern is immutable and each call builds its own Matcher, so calls share
     * no match state.
     */
    private static final Pattern	attributePattern	= Pattern.compile(ATTRIBUTE);				;
    private static final Pattern	linkPattern			= Pattern.compile(LINK_PART);
    private static final Pattern	conditionPattern	= Pattern.compile(CONDITION);

    /**
     * Parses the metapath attribute identifier from the string.
     *
     * @param elementType
     *            Element type of the element that this attribute is referring to.
     * @param text
     *            Attribute identifier path in string format.
     * @return AttributeIdentifier object for the metapath attribute identifier referred to by the parsed string.
     * @throws MIRException
     *             When an error occurs.
     */
    public static AttributeIdentifier parseAttribute(short elementType, String text) throws MIRException {

        // get metaclass
        MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
        if (metaClass == null) {
            MIRSDK.CLASS_TYPE_NOT_VALID.log(Short.toString(elementType));
            return null;
        }

        // parse metapath path
        Matcher matcher = attributePattern.matcher(text);
        // ATTRIBUTE can match the empty string, so the first match starts at index 0 and, being
        // greedy, covers as much path and attribute as it can; text after it is not examined.
        if (matcher.find()) {
            String pathString = matcher.group(1);
            String className = matcher.group(matcher.groupCount() - 4);
            String attributeName = matcher.group(matcher.groupCount() - 3);

            LinkIdentifier linkIdentifier = null;
            // With a path, the attribute is looked up on the class the path ends at, e.g.
            // "role/@name" resolves Name on the destination of that role; a failing path fails the
            // whole attribute.
            if ((pathString != null) && (pathString.length() != 0)) {
                linkIdentifier = parseLink(elementType, pathString);
                if (linkIdentifier == null) {
                    return null;
                }
                metaClass = MIRMetaClass.getByElementType(linkIdentifier.destinationElementType());
            }

            // set the attribute id
            AttributeIdentifier attrID = new AttributeIdentifier();
            attrID.setLink(linkIdentifier);

            // Without an '@' part attributeName is null and the result identifies only the link.
            if (attributeName != null) {
                // set by name
                if (attributeName.startsWith("\"") || attributeName.startsWith("'")) {
                    // A quoted name is stored as written, minus its quotes, without checking it
                    // against any metaclass.
                    attrID.setName(attributeName.substring(1, attributeName.length() - 1));
                }
                // set by id
                else {
                    if (attributeName.length() == 0) {
                        return null;
                    }
                    // Identifiers are matched with their first letter upper-cased, so "@name" and
                    // "@Name" both look up "Name".
                    String fullName = attributeName.substring(0, 1).toUpperCase() + attributeName.substring(1);
                    // The special attribute for type -2 is recognized before any class lookup and
                    // needs no metaclass.
                    if (fullName.equals(AttributeIdentifier.getSpecialAttributeName((short) -2))) {
                        attrID.setType((short) -2);
                    }
                    else {

                        // A {Class} prefix on the attribute overrides the class reached by the
                        // path; an unknown class name fails here instead of falling back.
                        if (className != null) {
                            metaClass = MIRMetaClass.getByElementType(MIRElementType.getByName(className));
                            if (metaClass == null) {
                                MIRSDK.CLASS_NAME_NOT_VALID.log(className);
                                return null;
                            }
                        }

                        // Searches the class and every subclass; an ambiguous name throws
                        // MIRException rather than returning null.
                        MIRMetaAttribute ma = getMetaAttributeByName(metaClass, fullName);
                        if (ma == null) {
                            MIRSDK.ATTRIBUTE_NOT_VALID.log(fullName, metaClass.getName());
                            return null;
                        }
                        else {
                            attrID.setType(ma.getID());
                        }
                    }
                }
            }
            return attrID;
        }
        return null;
    }

    /**
     * Parses the metapath link identifier from the string.
     *
     * @param elementType
     *            Element type of the element that this link is starting from.
     * @param text
     *            Link identifier path in string format.
     * @return LinkIdentifier object for the metapath link identifier referred to by the parsed string.
     * @throws MIRException
     *             When an error occurs.
     */
    public static LinkIdentifier parseLink(short elementType, String text) throws MIRException {

        // get metaclass
        MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
        if (metaClass == null) {
            return null;
        }

        // metaClasses holds every class the current step may stand on; '..' can widen it to
        // several classes and a condition can narrow it again.
        MIRMetaClass[] metaClasses = new MIRMetaClass[] { metaClass };

        // parse link part associations
        ArrayList<LinkPart> associations = new ArrayList<>();
        Matcher matcher = linkPattern.matcher(text);
        // Example: "a/b" matches "a/", then "b", then an empty match at the end whose hitEnd() is
        // true, which ends the loop with two parts.
        while (matcher.find()) {
            String className = matcher.group(1);
            String associationName = matcher.group(2);
            String condition = matcher.group(3);

            LinkPart asso = null;
            MIRMetaLink metaLink;

            if ((associationName != null) && (associationName.length() != 0)) {

                // current element
                if (associationName.equals(".")) {
                    asso = new LinkPart((short) -2);
                }
                // parent
                else if (associationName.equals("..")) {
                    asso = new LinkPart((short) -3);
                    // The new set is the destination of each type-2 link of each current class; it
                    // can be empty or contain repeats.
                    metaClasses = getParentMetaClass(metaClasses);
                }
                // model
                else if (associationName.equals("model")) {
                    asso = new LinkPart((short) -4);
                    metaClasses = new MIRMetaClass[] { MIRMetaClass.getByElementType(MIRElementType.MODEL) };
                }
                // version
                else if (associationName.equals("version")) {
                    asso = new LinkPart((short) -6);
                    metaClasses = new MIRMetaClass[] { MIRMetaClass.getByElementType(MIRElementType.VERSION) };
                }
                // reverserole
                else if (associationName.equals("reverseRole")) {
                    asso = new LinkPart((short) -7);
                    metaClasses = new MIRMetaClass[] { MIRMetaClass.getByElementType(MIRElementType.ASSOCIATION_ROLE) };
                }

                // by role name, optionally narrowed by the class type given in the metapath
                else {

                    metaLink = null;
                    // Unlike in parseAttribute, an unknown {Class} name is ignored here and the
                    // current set is kept.
                    if (className != null) {
                        metaClass = MIRMetaClass.getByElementType(MIRElementType.getByName(className));
                        if (metaClass != null) {
                            metaClasses = new MIRMetaClass[] { metaClass };
                        }
                    }
                    // The first class in the set that has the role, directly or through a
                    // subclass, wins, and the next step stands on the owner of that link's
                    // reverse.
                    for (MIRMetaClass mc : metaClasses) {
                        metaLink = getMetaLinkByName(mc, associationName);
                        if (metaLink != null) {
                            asso = new LinkPart(metaLink.getID());
                            metaClasses = new MIRMetaClass[] { metaLink.getReverse().getOwner() };
                            break;
                        }
                    }
                }

                // invalid link part
                if (asso == null) {
                    MIRSDK.LINK_PART_NOT_VALID.log(associationName);
                    return null;
                }

                // condition
                if ((condition != null) && (condition.length() != 0)) {
                    // An empty set, possible after '..', leaves no class to check the condition
                    // against.
                    if (metaClasses.length == 0) {
                        MIRSDK.CONDITION_NOT_VALID.log(condition);
                        return null;
                    }
                    // The condition is checked against the nearest class shared by all candidates,
                    // so two sibling classes are resolved against their common superclass.
                    MIRMetaClass mci = getCommonParentMetaClass(metaClasses);
                    Condition cond = parseCondition(mci.getElementType(), condition);
                    if (cond == null) {
                        MIRSDK.CONDITION_NOT_VALID.log(condition);
                        return null;
                    }
                    else {
                        asso.setCondition(cond);
                        //Condition by condition class type
                        if(cond.getCastElementType() != -1){
                            metaClasses = new MIRMetaClass[] {MIRMetaClass.getByElementType(cond.getCastElementType())};
                        }
                    }
                }

                associations.add(asso);

            }
            else if (!matcher.hitEnd()) {
                return null;
            }
            else {
                break;
            }
        }

        // Text with no named step yields null rather than an empty identifier.
        if (associations.size() > 0) {
            // set the link id
            LinkIdentifier linkID = new LinkIdentifier();
            linkID.setAssociations(associations.toArray(new LinkPart[associations.size()]));
            return linkID;
        }
        else {
            return null;
        }

    }

    /**
     * Parses the metapath condition from the string.
     *
     * @param elementType
     *            Element type of the element that this condition is referring to.
     * @param text
     *            Condition in string format.
     * @return Condition object for the metapath condition referred to by the parsed string.
     * @throws MIRException
     *             When an error occurs.
     */
    public static Condition parseCondition(short elementType, String text) throws MIRException {

        // get metaclass
        MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
        if (metaClass == null) {
            MIRSDK.CLASS_TYPE_NOT_VALID.log(Short.toString(elementType));
            return null;
        }

        // parse condition attributes
        short currentElementType = elementType;
        ArrayList<ConditionValue> associations = new ArrayList<>();
        Matcher matcher = conditionPattern.matcher(text);
        // Each find() consumes one clause; '^' matches only at the start of the text, so every
        // later clause needs AND or OR before it.
        while (matcher.find()) {
            String logicalOperator = matcher.group(1);
            String attribute = matcher.group(2);
            String comparisonOperator = matcher.group(matcher.groupCount() - 4);
            // A '#' after the operator, as in "=#" or "!~#", makes the comparison
            // case-insensitive.
            boolean caseSensitive = !"#".equals(matcher.group(matcher.groupCount() - 3));
            String value = matcher.group(matcher.groupCount() - 2);

            if (value == null) {
                return null;
            }

            // remove quotation marks
            if (value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }

            ConditionValue cond = new ConditionValue();

            // check for logical operator - only "AND" and "OR" are currently
            // supported
            if (logicalOperator != null) {
                if (logicalOperator.equalsIgnoreCase("AND")) {
                    cond.setLogicOperator((byte) 1);
                }
                else if (logicalOperator.equalsIgnoreCase("OR")) {
                    cond.setLogicOperator((byte) 2);
                }
            }

            // check for comparison operator
            if (comparisonOperator != null) {
                if (comparisonOperator.equals("!=")) {
                    cond.setComparisonOperator((byte) 2);
                }
                else if (comparisonOperator.equals("~") || comparisonOperator.equals("=~")) {
                    cond.setComparisonOperator((byte) 3);
                }
                else if (comparisonOperator.equals("!~")) {
                    cond.setComparisonOperator((byte) 4);
                }
            }

            cond.setCaseSensitive(caseSensitive);

            // an AND clause keeps the element type narrowed by a preceding type condition
            if (cond.getLogicOperator() != 1) {
                currentElementType = elementType;
            }
            // parseAttribute may call parseLink and, through it, this method for nested bracketed
            // conditions.
            AttributeIdentifier attr = parseAttribute(currentElementType, attribute);
            if (attr == null) {
                MIRSDK.ATTRIBUTE_NOT_VALID.log(attribute, MIRElementType.getName(currentElementType));
                return null;
            }
            cond.setAttribute(attr);
            cond.setValue(value);
            if (cond.getComparisonOperator() == 1) {
                //Comparison Operator is equals

                //Type Condition
                if(cond.getAttribute().getId() == 172){
                    currentElementType = MIRElementType.parseString(cond.getValue());
                }
            }

            associations.add(cond);

        }

        // The first value must have logic operator 3 and every later one must not; since AND and
        // OR set 1 and 2, the first clause depends on the value a new ConditionValue is created
        // with.
        for (int i = 0; i < associations.size(); i++) {
            ConditionValue cond = associations.get(i);
            if ((i == 0) && (!(cond.getLogicOperator() == 3)) || (i != 0) && (cond.getLogicOperator() == 3)) {
                return null;
            }
        }

        // Text with no recognizable clause gives null.
        if (associations.size() > 0) {
            // set the condition values
            Condition condition = new Condition();
            condition.setValues(associations.toArray(new ConditionValue[associations.size()]));
            return condition;
        }
        else {
            return null;
        }

    }

    // get the parent metaclasses of the given metaclasses
    private static MIRMetaClass[] getParentMetaClass(MIRMetaClass[] metaClasses) {
        ArrayList<MIRMetaClass> result = new ArrayList<>();
        for (MIRMetaClass mc : metaClasses) {
            // Only links of type 2 count; each matching destination is added once per current
            // class, so repeats are kept.
            for (byte b = 0; b < mc.getLinkCount(); b++) {
                MIRMetaLink ml = mc.getLink(b);
                if (ml.getType() == 2) {
                    result.add(ml.getDestinationMetaClass());
                }
            }
        }
        return result.toArray(new MIRMetaClass[result.size()]);
    }

    // get the first common parent (or the parent itself) of two or more metaclasses
    private static MIRMetaClass getCommonParentMetaClass(MIRMetaClass[] metaClasses) {
        // Callers pass a non-empty array. Starting from the first class, the loop climbs parents
        // until one is a superclass of every class given, e.g. for A and B under parent P, A fails
        // for B and the loop moves to P; the climb stops at OBJECT even if the test still fails.
        MIRMetaClass result = metaClasses[0];
        while (result.getElementType() != MIRElementType.OBJECT) {
            boolean found = true;
            for (MIRMetaClass mc : metaClasses) {
                if (!result.isSuperClassOf(mc.getElementType())) {
                    found = false;
                    break;
                }
            }
            if (found) {
                break;
            }
            else {
                result = result.getParent();
            }
        }
        return result;
    }

    /**
     * Looks the name up on this class and recursively on each subclass, so an attribute defined
     * only on a subclass is still found; two unequal matches throw, while the same attribute
     * reached through several paths is accepted.
     */
    private static MIRMetaAttribute getMetaAttributeByName(MIRMetaClass metaclass, String attributeName) throws MIRException {
        MIRMetaAttribute r = metaclass.getAttributeByName(attributeName);
        for (byte i = 0; i < metaclass.getChildCount(); i++) {
            MIRMetaAttribute ra = getMetaAttributeByName(metaclass.getChild(i), attributeName);
            if (ra != null) {
                if (r == null) {
                    r = ra;
                }
                else {
                    if (!ra.equals(r)) {
                        throw new MIRException(MIRSDK.MPATH_AMBIGUOUS_ATTRIBUTE.getMessage(r.getFullName(), ra.getFullName()));
                    }
                }
            }
        }
        return r;
    }

    /**
     * Same search as getMetaAttributeByName but for links; unequal matches throw, and null means
     * no class in the subtree has a link of that name.
     */
    private static MIRMetaLink getMetaLinkByName(MIRMetaClass metaclass, String linkName) throws MIRException {
        MIRMetaLink r = metaclass.getLinkByName(linkName);
        for (byte i = 0; i < metaclass.getChildCount(); i++) {
            MIRMetaLink result = getMetaLinkByName(metaclass.getChild(i), linkName);
            if (result != null) {
                if (r == null) {
                    r = result;
                }
                else {
                    if (!result.equals(r)) {
                        throw new MIRException(MIRSDK.MPATH_AMBIGUOUS_LINK.getMessage(r.getFullName(), result.getFullName()));
                    }
                }
            }
        }
        return r;
    }
}
