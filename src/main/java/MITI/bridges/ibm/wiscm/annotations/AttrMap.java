package MITI.bridges.ibm.wiscm.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An attribute of a {@link ClassMap}: the MIR attribute and the common model attribute it is
 * carried to (or from).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface AttrMap
{
	/** The MIR attribute, as its accessor names it (Name, Description, Position, ...) */
	String mir();

	/** The common model attribute (name, shortDescription, sequence, ...) */
	String tool();
}
