/*
 * Holds the message catalogue for the XML serialization layer. Each constant pairs a code, a text
 * from XMLSerializationLiterals and a severity level, all fixed when the class loads. Callers take
 * a constant and format it through MessageLiteral, in the same way the core classes use the MIRSDK
 * catalogue. prefix() returns the PREFIX constant, while the codes themselves all start with XSER.
 */
package MITI.messages.MIR;

import MITI.literals.XMLSerializationLiterals;
import MITI.util.text.MessageLiteral;

/**
 * This class provides the MessageLiteral used by the MIR XML Serialization classes.
 */
public class XSER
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
    private static final String PREFIX = "XMLSerialization"; //$NON-NLS-1$

    /**
     * Codes pair F with FATAL and E with ERROR. The number sequence has gaps (0001 to 0004, 0013,
     * 0014, 0018 to 0021, then 0025 to 0030), so each code is fixed per message and not derived
     * from its position in the class.
     */
    public static final MessageLiteral XML_UNABLE_TO_OPEN_INPUT_FILE =
            new MessageLiteral("XSER_F0001", XMLSerializationLiterals.XML_UNABLE_TO_OPEN_INPUT_FILE, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral XMI_VERSION_MISMATCH =
            new MessageLiteral("XSER_F0002", XMLSerializationLiterals.XMI_VERSION_MISMATCH, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    /**
     * Like the input-file failure above, these two object checks carry FATAL level rather than
     * ERROR.
     */
    public static final MessageLiteral OBJECT_TYPE_MISMATCH =
            new MessageLiteral("XSER_F0003", XMLSerializationLiterals.OBJECT_TYPE_MISMATCH, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral UNKNOWN_OBJECT =
            new MessageLiteral("XSER_F0004", XMLSerializationLiterals.UNKNOWN_OBJECT, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral XML_UNKNOWN_CHILD_CLASS_TYPE =
            new MessageLiteral("XSER_F0013", XMLSerializationLiterals.XML_UNKNOWN_CHILD_CLASS_TYPE, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    public static final MessageLiteral XML_UNKNOWN_META_LINK =
			new MessageLiteral("XSER_F0014", XMLSerializationLiterals.XML_UNKNOWN_META_LINK, MessageLiteral.MessageLevel.FATAL); //$NON-NLS-1$
    /**
     * From here to the end every entry is ERROR level, while every entry above this point is
     * FATAL.
     */
    public static final MessageLiteral OBJECT_IS_MISSING =
            new MessageLiteral("XSER_E0018", XMLSerializationLiterals.OBJECT_IS_MISSING, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral OBJECT_IS_MISSING_XMI_ID =
			new MessageLiteral("XSER_E0019", XMLSerializationLiterals.OBJECT_IS_MISSING_XMI_ID, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral NOT_A_MIX_FILE =
            new MessageLiteral("XSER_E0020", XMLSerializationLiterals.NOT_A_MIX_FILE, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral INVALID_DIRECTORY =
            new MessageLiteral("XSER_E0021", XMLSerializationLiterals.INVALID_DIRECTORY, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral INVALID_XMI_ID =
            new MessageLiteral("XSER_E0025", XMLSerializationLiterals.INVALID_XMI_ID, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral CANNOT_LINK =
            new MessageLiteral("XSER_E0026", XMLSerializationLiterals.CANNOT_LINK, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    /**
     * The write and read directions each get their own code for a null root, 0027 and 0028, so a
     * report shows which side hit it.
     */
    public static final MessageLiteral WRITE_NULL_ROOT =
            new MessageLiteral("XSER_E0027", XMLSerializationLiterals.WRITE_NULL_ROOT, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral READ_NULL_ROOT =
            new MessageLiteral("XSER_E0028", XMLSerializationLiterals.READ_NULL_ROOT, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral INVALID_EXTERNAL_REFERENCE =
            new MessageLiteral("XSER_E0029", XMLSerializationLiterals.INVALID_EXTERNAL_REFERENCE, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
    public static final MessageLiteral ERROR_COPYING_FILE =
            new MessageLiteral("XSER_E0030", XMLSerializationLiterals.ERROR_COPYING_FILE, MessageLiteral.MessageLevel.ERROR); //$NON-NLS-1$
}
// End of class XSER
