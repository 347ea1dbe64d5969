package com.jalnetec.nb.data;

import java.io.InputStream;

/**
 * Every accessor may return null, so callers must check each result before using it.
 */
public interface ContentSource { 
	
	/**  
	* Returns an input stream to the source
	* Some sources may not provide an input stream
	* @return the input stream to the source or null
	*/ 
	public InputStream  getInputStream();
	
	/**  
	* Returns the URL to the source
	* Some sources may not have a URL
	* @return the URL to the source or null
	*/ 
	public String getURL();
	
	/**  
	* Returns the id to the source item
	* Some sources may not have an id
	* @return the id to the source item or null
	*/ 
	public String getID();

}
