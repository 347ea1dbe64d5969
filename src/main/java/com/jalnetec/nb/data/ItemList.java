package com.jalnetec.nb.data;

import java.util.Vector;

/**
 * The ItemList object holds a list of steps.
 */

public class ItemList extends EventContainer
{

	/**
	 * Never null. getStep throws ArrayIndexOutOfBoundsException unless 0 <= n < getStepCount().
	 */
	protected Vector	steps	= new Vector();

	/**
	 * Add a new step to the list
	 * 
	 * @param step
	 */
	public void addStep(FuelInfo step)
	{
		this.steps.addElement(step);
	}

	/**
	 * get the step located at offset n
	 * 
	 * @param n
	 * @return
	 */
	public FuelInfo getStep(int n)
	{
		return (FuelInfo) this.steps.elementAt(n);
	}

	/**
	 * get the number of steps on the list
	 * 
	 * @return
	 */
	public int getStepCount()
	{
		return this.steps.size();
	}

}
