/*
 * Orders DistanceAlls by ascending getDistance(), so nearer entries sort first and equal distances
 * compare as 0.
 */
package com.app.kauai;

import java.util.Comparator;

class DistanceComp implements Comparator<DistanceAlls> {


	@Override
	public int compare(DistanceAlls first, DistanceAlls second) {
		if (first.getDistance() < second.getDistance())
			return -1;
		else if (first.getDistance() > second.getDistance())
			return 1;
		else
			return 0;
	}

}
