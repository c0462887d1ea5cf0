/*
 * Shared physics and drawing base for game objects. update() advances the animation clock, then
 * for each axis applies friction, acceleration and the terminal-velocity clamp, then moves the
 * position by velocity times the frame time and moves the collision polygon with it. Subclasses
 * supply render() and give the fields their real values in their own setup; collision code reads
 * bounds and poligono.
 */
package com.util;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of every object in the worlds and mini-games. The constructor only allocates the fields;
 * each subclass sets them up in its own init().
 */
public abstract class AbstractGameObject {

	public Vector2 position;
	public Vector2 dimension;
	public Vector2 origin;
	public Vector2 scale;
	public float rotation;

	public Vector2 velocity;
	public Vector2 terminalVelocity;
	public Vector2 friction;
	public Vector2 acceleration;
	public Vector2 posInit;

	public Rectangle bounds;
	public Polygon poligono;

	public float stateTime;
	public Animation animation;
	public Animation animation2;

	public AbstractGameObject() {
		position = new Vector2();
		dimension = new Vector2(1, 1);
		origin = new Vector2();
		scale = new Vector2(1, 1);
		rotation = 0;
		velocity = new Vector2();
		// Alto, para no frenar a los objetos que no fijan la suya (Roca cae a 4)
		terminalVelocity = new Vector2(10, 10);
		friction = new Vector2();
		acceleration = new Vector2();
		posInit = new Vector2();
		bounds = new Rectangle();
		poligono = new Polygon();
	}

	/**
	 * Resets stateTime so the new animation starts from its first frame.
	 */
	public void setAnimation(Animation animation) {
		this.animation = animation;
		stateTime = 0;
	}

	public void setAnimation(Animation animation, Animation animation2) {
		this.animation = animation;
		this.animation2 = animation2;
		stateTime = 0;
	}

	/**
	 * Velocity changes before it moves the object, so this frame's friction and acceleration
	 * already count. For example, speed 2, friction 4 and dt 0.1 give a speed of 1.6 and a move of
	 * 0.16 units.
	 */
	public void update(float deltaTime) {
		stateTime += deltaTime;
		updateMotionX(deltaTime);
		updateMotionY(deltaTime);
		position.x += velocity.x * deltaTime;
		position.y += velocity.y * deltaTime;
		// El poligono de colisiones sigue al objeto
		poligono.setPosition(position.x, position.y);
	}

	protected void updateMotionX(float deltaTime) {
		velocity.x = updateMotion(velocity.x, friction.x, acceleration.x, terminalVelocity.x, deltaTime);
	}

	protected void updateMotionY(float deltaTime) {
		velocity.y = updateMotion(velocity.y, friction.y, acceleration.y, terminalVelocity.y, deltaTime);
	}

	/**
	 * Friction brings the speed to zero without crossing it, then acceleration adds to it, and the
	 * result stays within the terminal velocity.
	 */
	private float updateMotion(float speed, float friction, float acceleration, float terminal, float deltaTime) {
		if (speed > 0) {
			speed = Math.max(speed - friction * deltaTime, 0);
		} else if (speed < 0) {
			speed = Math.min(speed + friction * deltaTime, 0);
		}
		// Worked example: speed -0.1 with friction 2 and dt 0.1 stops at 0 instead of flipping to
		// 0.1. Acceleration 5 then makes it 0.5, which a terminal velocity of 0.3 clamps to 0.3.
		speed += acceleration * deltaTime;
		return MathUtils.clamp(speed, -terminal, terminal);
	}

	public abstract void render(SpriteBatch batch);
}
