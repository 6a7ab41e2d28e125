package com.norbevia.developer.schemas.bibus._2;

/**
 * Stands in for the class Sort of the server's web-service SDK (bibus 2). The order of the objects
 * of a query.
 */
public class Sort
{
	private OrderEnum order;
	private PropEnum propName;

	public OrderEnum getOrder()
	{
		return order;
	}

	public void setOrder(OrderEnum order)
	{
		this.order = order;
	}

	public PropEnum getPropName()
	{
		return propName;
	}

	public void setPropName(PropEnum propName)
	{
		this.propName = propName;
	}
}
