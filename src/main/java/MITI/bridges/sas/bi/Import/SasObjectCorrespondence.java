package MITI.bridges.sas.bi.Import;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the SAS metadata types (class names of the metadata client's objects, metadata types or
 * public types) that a constant of SasObjectTypes corresponds to; read at run time by
 * SasObjectTypes.getSasCorrespondence.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface SasObjectCorrespondence
{
	String[] value();
}
