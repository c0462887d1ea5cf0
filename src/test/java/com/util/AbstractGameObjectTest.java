/*
 * Exercises the movement step of AbstractGameObject.update through an anonymous subclass with an
 * empty render: friction, clamping to terminal velocity, and moving the position and polygon.
 */
package com.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AbstractGameObjectTest {

	private AbstractGameObject object() {
		return new AbstractGameObject() {
			@Override
			public void render(SpriteBatch batch) {}
		};
	}

	@Test
	public void frictionStopsAtZeroWithoutCrossingIt() {
		AbstractGameObject o = object();
		// 12 × 0.5 = 6 exceeds both speeds of 1, so each axis stops at 0 instead of reversing, and
		// position then moves by that zero velocity.
		o.friction.set(12, 12);
		o.velocity.set(1, -1);
		o.update(0.5f);
		assertEquals(0, o.velocity.x, 0);
		assertEquals(0, o.velocity.y, 0);
		assertEquals(0, o.position.x, 0);
	}

	@Test
	public void accelerationIsClampedToTheTerminalVelocity() {
		AbstractGameObject o = object();
		o.terminalVelocity.set(4, 4);
		o.acceleration.set(0, -25);
		o.velocity.set(3, 0);
		o.update(0.1f);
		// -25 × 0.1 = -2.5; the next step's -5 is clamped to -4.
		assertEquals(-2.5f, o.velocity.y, 1e-5);
		o.update(0.1f);
		assertEquals(-4, o.velocity.y, 0);
		assertEquals(3, o.velocity.x, 0);
	}

	@Test
	public void positionAndPolygonFollowTheVelocity() {
		AbstractGameObject o = object();
		o.poligono.setVertices(new float[] {0, 0, 1, 0, 1, 1});
		o.velocity.set(0, -4);
		o.update(0.5f);
		assertEquals(-2, o.position.y, 1e-5);
		assertEquals(-2, o.poligono.getTransformedVertices()[1], 1e-5);
		assertEquals(0.5f, o.stateTime, 0);
	}
}
