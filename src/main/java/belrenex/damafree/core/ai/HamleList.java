/*
 * Holds the ordered Hamle list that the AI treats as one legal move.
 */
package belrenex.damafree.core.ai;

import java.util.ArrayList;

public class HamleList implements Cloneable{
	
	public ArrayList<Hamle> hamleler;
	
	
	
	public HamleList() 
	{
		hamleler = new ArrayList<Hamle>();
		
	}

	

	/**
	 * Shallow copy: a new list that holds the same Hamle objects.
	 */
	@Override
	public Object clone()  
	{
		HamleList hamleTemp = new HamleList();
		for(int i =0; i< hamleler.size();i++)
		{
			hamleTemp.hamleler.add(hamleler.get(i));
		}
		return hamleTemp;
	}

	
	
}
