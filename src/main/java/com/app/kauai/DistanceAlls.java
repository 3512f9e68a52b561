package com.app.kauai;

/**
 * One beach of the distance list: its name, its distance from the current location in miles and
 * its index in beach_list.
 */
public class DistanceAlls {

	private String beachName;
	private float distance;
	private int position;

	public String getBeachName() {
		return beachName;
	}

	public void setBeachName(String beachName) {
		this.beachName = beachName;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
