/*
 * Holds the fixed catalogue of messages raised by the SDK core model classes. Each entry is a
 * MessageLiteral built from a code string, a text taken from MIRLiterals and a severity level.
 * Callers such as the association adders fetch a constant and call getMessage with an Object array
 * whose entries fill in the text. They then wrap the result in an exception. The constants are
 * static finals, created once when the class loads and shared by every caller.
 */
package MITI.messages.MIR;

import MITI.literals.MIRLiterals;
import MITI.util.text.MessageLiteral;

/**
 * This class provides the MessageLiteral used by the MIR SDK Core classes.
 */
public class MIRSDK
{
    //----------------------------------------------------------------------------------------------------------------------
    // PREFIX
    //----------------------------------------------------------------------------------------------------------------------
    /**
     * This method returns the prefix that is given to all message-codes in this class.
     *
     * @return The prefix as a String.
     */
    public static String prefix() {return PREFIX;}

    /**
     * The prefix that is given to all message-codes in this class.
     */
    private static final String PREFIX = ""; //$NON-NLS-1$

    /**
     * In every code here the letter after the underscore agrees with the level passed: F goes with
     * FATAL, E with ERROR and D with DEBUG. The numbers run from 0001 to 0016 without gaps, and a
     * new entry should keep both patterns.
     */
    public static final MessageLiteral CANNOT_RENAME =
        new MessageLiteral("MIRSDK_F0001", MIRLiterals.CANNOT_RENAME, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral CANNOT_ADD_NULL =
        new MessageLiteral("MIRSDK_F0002", MIRLiterals.CANNOT_ADD_NULL, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral CANNOT_ADD_SELF =
        new MessageLiteral("MIRSDK_F0003", MIRLiterals.CANNOT_ADD_SELF, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    /**
     * CANNOT_ADD_TWICE and ALREADY_LINKED are both thrown when a single-valued link is already
     * set. The adders choose CANNOT_ADD_TWICE when the new target equals the current one, and
     * ALREADY_LINKED when it differs.
     */
    public static final MessageLiteral CANNOT_ADD_TWICE =
        new MessageLiteral("MIRSDK_F0004", MIRLiterals.CANNOT_ADD_TWICE, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral ALREADY_LINKED =
        new MessageLiteral("MIRSDK_F0005", MIRLiterals.ALREADY_LINKED, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    /**
     * The adders format this with five arguments: the parent kind, the parent path, the child
     * kind, the word Object and the child name, as in MIRActivityStep.addContainerStep.
     */
    public static final MessageLiteral NAME_COLLISION =
        new MessageLiteral("MIRSDK_F0006", MIRLiterals.NAME_COLLISION, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral ILLEGAL_ENUMERATED_VALUE =
        new MessageLiteral("MIRSDK_F0007", MIRLiterals.ILLEGAL_ENUMERATED_VALUE, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral XML_PARSER_INIT =
        new MessageLiteral("MIRSDK_F0008", MIRLiterals.XML_PARSER_INIT, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral EXCEPTION =
        new MessageLiteral("MIRSDK_F0009", MIRLiterals.EXCEPTION, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral MPATH_AMBIGUOUS_ATTRIBUTE =
        new MessageLiteral("MIRSDK_E0010", MIRLiterals.MPATH_AMBIGUOUS_ATTRIBUTE, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    /**
     * Unlike the ambiguous-attribute entry above, which is ERROR level, an ambiguous link is
     * reported only at DEBUG level.
     */
    public static final MessageLiteral MPATH_AMBIGUOUS_LINK =
        new MessageLiteral("MIRSDK_D0011", MIRLiterals.MPATH_AMBIGUOUS_LINK, MessageLiteral.MessageLevel.DEBUG); //$NON-NLS-1$
    public static final MessageLiteral LINK_PART_NOT_VALID =
            new MessageLiteral("MIRSDK_E0012", MIRLiterals.LINK_PART_NOT_VALID, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral CONDITION_NOT_VALID =
            new MessageLiteral("MIRSDK_E0013", MIRLiterals.CONDITION_NOT_VALID, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral ATTRIBUTE_NOT_VALID =
            new MessageLiteral("MIRSDK_E0014", MIRLiterals.ATTRIBUTE_NOT_VALID, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral CLASS_NAME_NOT_VALID =
            new MessageLiteral("MIRSDK_E0015", MIRLiterals.CLASS_NAME_NOT_VALID, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral CLASS_TYPE_NOT_VALID =
            new MessageLiteral("MIRSDK_E0016", MIRLiterals.CLASS_TYPE_NOT_VALID, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
}
// End of class MIRSDK
