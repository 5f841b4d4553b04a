/*
 * An axis-aligned rectangle given by its corner and size; x 10 and width 20 give centerX 20.
 */
package com.brivavan.engine.animation.normal;

public class CollisionArea {
	public float x, y, width, height;

	public CollisionArea(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float centerX() {
		return x + width / 2;
	}

	public float centerY() {
		return y + height / 2;
	}
}
