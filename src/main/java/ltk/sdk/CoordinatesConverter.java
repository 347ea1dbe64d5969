/*
 * Flattens polyline point data into arrays of latitude/longitude Coordinates, either from one
 * polyline or from several joined end to end in order.
 */
package ltk.sdk;

import com.evridor.common.data.Coordinates;
import com.jalnetec.nb.data.Polyline;

/**
 * Converts polylines to coordinate arrays.
 **/

public class CoordinatesConverter {
	public static Coordinates[] toCoordinates(Polyline data) {
		if (data == null) {
			return null;
		}

		int size = data.getPointCount();
		Coordinates[] coordinates = new Coordinates[size];
		for (int i = 0; i < size; i++) {
			double lat = data.getLatitude(i);
			double lon = data.getLongitude(i);
			coordinates[i] = new Coordinates(lat, lon);
		}

		return coordinates;
	}

	public static Coordinates[] toCoordinatesArray(Polyline[] data) {
		// An empty array gives null, just as a null argument does, while a single polyline with
		// zero points gives an empty array.
		if (data == null || data.length <= 0) {
			return null;
		}


		// A first pass adds up the point counts so the result is allocated once: polylines of 3
		// and 2 points give 5 slots.
		int size = 0;
		
		for (int i = 0; i < data.length; i++) {
			size += data[i].getPointCount();
		}

		Coordinates[] coordinates = new Coordinates[size];

		int index = 0;
		for (int i = 0; i < data.length; i++) {
			int pointSize = data[i].getPointCount();
			for (int j = 0; j < pointSize; j++) {
				double lat = data[i].getLatitude(j);
				double lon = data[i].getLongitude(j);
				// index is where the current polyline's points start; in the 3-and-2 example the
				// second polyline fills slots 3 and 4.
				coordinates[index + j] = new Coordinates(lat, lon);
			}
			index += pointSize;
		}

		return coordinates;
	}

}
