package MITI.bridges.ibm.wiscm.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a class of the MIR model and a class of the IBM common model (ASCLModel) correspond in a
 * common model bridge: the method it marks (through {@link ExportMap} or {@link ImportMap}) makes
 * the one from the other.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ClassMap
{
	/** The MIR class */
	Class<?> mirClass();

	/** The common model class */
	Class<?> toolClass();

	/** How the objects are matched or made, when it needs saying */
	String description() default "";

	/** The attributes carried over */
	AttrMap[] attrs() default {};
}
