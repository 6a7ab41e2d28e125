/*
 * Runtime field annotation that names the source attribute filling the field; createUDPData reads
 * it reflectively.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OfsaaAttributeAnnotation {
	public String attributeName();
}
