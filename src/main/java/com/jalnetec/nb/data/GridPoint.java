/*
 * Stores a mutable integer grid coordinate whose fields are public, compared by its x and y values
 * through matches or equals.
 */
package com.jalnetec.nb.data;

public class GridPoint {

	public int x;
	public int y;
	
	public GridPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public boolean matches(GridPoint point) {
		return this.equals(point.x, point.y);
	}
	
	public boolean equals(int x, int y) {
		return (this.x == x && this.y == y);
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}

	@Override
	public int hashCode() {
		// Sums the coordinates plus 25, so (1,2) and (2,1) both hash to 28.
		return x + 25 + y;
	}
}
