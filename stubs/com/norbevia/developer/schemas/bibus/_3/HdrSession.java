package com.norbevia.developer.schemas.bibus._3;

/**
 * Stands in for the class HdrSession of the server's web-service SDK (bibus 3). A part of the SOAP
 * header (biBusHeader) that carries the logon and the errors of the content manager; serialized by
 * Axis as a bean. The credentials of a logon.
 */
public class HdrSession
{
	private FormFieldVar[] formFieldVars;

	public FormFieldVar[] getFormFieldVars()
	{
		return formFieldVars;
	}

	public void setFormFieldVars(FormFieldVar[] formFieldVars)
	{
		this.formFieldVars = formFieldVars;
	}
}
