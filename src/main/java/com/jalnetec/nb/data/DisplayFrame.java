package com.jalnetec.nb.data;

/**
 * DisplayFrame contains display area information.
 * 
 *
 */
public class DisplayFrame {

	/**
	 * A new frame is disabled with zero width and height until set. The setters store values
	 * without any range check.
	 */
	private boolean enabled = false;
	private int width = 0;
	private int height = 0;

	/**
	 * Set whether or not the display frame is enabled.
	 * 
	 * @param enabled True if enabled, false otherwise.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Set the width of the display frame.
	 * 
	 * @param width The width.
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * Set the height of the display frame.
	 * 
	 * @param height The height.
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	
	/**
	 * Check if the display frame is enabled.
	 * 
	 * @return True if the display frame is enabled, false otherwise.
	 */
	public boolean isEnabled() {
		return this.enabled;
	}
	
	/**
	 * Get the width of the display frame.
	 * 
	 * @return The width.
	 */
	public int getWidth() {
		return this.width;
	}
	
	/**
	 * Get the height of the display frame.
	 * 
	 * @return The height.
	 */
	public int getHeight() {
		return this.height;
	}
}
