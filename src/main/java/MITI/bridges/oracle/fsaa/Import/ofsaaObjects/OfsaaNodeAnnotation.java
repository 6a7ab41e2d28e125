package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the nested class that an element of an object's file is read into: the element's name and,
 * when the same name stands in several places, the name of the element around it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OfsaaNodeAnnotation {
	public String nodeName();

	public String parentNodeName() default "";
}
