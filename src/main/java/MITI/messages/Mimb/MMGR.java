package MITI.messages.Mimb;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;

import MITI.literals.ManagerLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MMGR class holds the error codes and messages for MMGR.
 * <p>
 *
 * @see ManagerLiterals
 */
public class MMGR
		{
				/**
				 * Prefix for MMGR errors
				 */
				private static final String PREFIX = "Manager";

				/**
				 * prefix
				 * @return string
				 */
				public static String prefix()
				{
						return PREFIX;
				}

				public static final MessageLiteral MANAGER_CANNOT_LOAD_DLL = new MessageLiteral("MMGR_F0002",ManagerLiterals.MANAGER_CANNOT_LOAD_DLL,FATAL);
				public static final MessageLiteral MANAGER_LICENSE_UNSPECIFIED = new MessageLiteral("MMGR_E0012",ManagerLiterals.MANAGER_LICENSE_UNSPECIFIED,ERROR);

		}
