/*
 * Holds a camera position and zoom and copies them into a libGDX OrthographicCamera in applyTo.
 * update follows a target, easing y toward a point one unit above it and setting x to the target's
 * x plus its origin x. updateScroll instead moves the position by a speed vector that friction
 * slows on x. Zoom is clamped on every change.
 */
package com.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class CameraHelper {
	private Vector2 position;
	private float zoom;
	private AbstractGameObject target;
	private final float MAX_ZOOM_IN = 0.25f;
	private final float MAX_ZOOM_OUT = 10.0f;
	private final float FOLLOW_SPEED = 3.0f;
	private Vector2 vecHelp = new Vector2();
	public Vector2 friction;
	private Vector2 speed;
	private Vector2 terminalSpeed;
	private Vector2 viewport;
	
	public CameraHelper() {
		position = new Vector2();		
		zoom = 1.0f;
		friction = new Vector2(7.0f,7.0f);
		speed = new Vector2(0.0f,0.0f);
		terminalSpeed = new Vector2(10.0f,10.0f);
		viewport = new Vector2();
	}

	public void update (float deltaTime) {
		if (!hasTarget()) return;
		
		vecHelp.y = target.position.y+1.0f;
		// lerp moves position itself by FOLLOW_SPEED*deltaTime of the gap, which is 0.048 at a
		// 1/60 second step; the x it changes is overwritten on the next line.
		position.y = position.lerp(vecHelp, FOLLOW_SPEED * deltaTime).y;
		position.x = target.position.x + target.origin.x;
	}
	
	public void updateScroll (float deltaTime){
		
		if (speed.x != 0) {
			if (speed.x > 0){
				// Friction shrinks speed toward zero without crossing it: 0.5 - 7*0.1 gives
				// max(-0.2, 0) = 0. Speed y gets no friction.
				speed.x = Math.max(speed.x - friction.x*deltaTime, 0);
			}else {
				speed.x = Math.min(speed.x + friction.x*deltaTime, 0);
			}
		}
		
		speed.x = MathUtils.clamp(speed.x, -terminalSpeed.x, terminalSpeed.x);
		speed.y = MathUtils.clamp(speed.y, -terminalSpeed.y, terminalSpeed.y);
		
		position.x += speed.x * deltaTime;
		position.y += speed.y * deltaTime;
	
	}
	
	public void setviewport (float width, float height){
		viewport.set(width, height);
	}
	
	public Vector2 getviewport(){
		return viewport;
	}
	
	public void setSpeed (float x, float y){
		speed.set(x, y);
	}
	
	public Vector2 getSpeed (){
		return speed;
	}
	
	public void setPosition (float x, float y) {
		this.position.set(x, y);
	}
	
	public Vector2 getPosition () {
		return position;
	}
	
	public void addZoom (float cuanto) {
		setZoom(zoom + cuanto);
	}
	
	public void setZoom (float zoom) {
		// addZoom(-1) from 1 arrives here as 0 and is clamped up to 0.25.
		this.zoom = MathUtils.clamp(zoom, MAX_ZOOM_IN, MAX_ZOOM_OUT);
	}
	
	public float getZoom () {
		return zoom;
	}
	
	public void setTarget (AbstractGameObject target) {
		this.target = target;
	}
	
	public AbstractGameObject getTarget () {
		return target;
	}
	
	public boolean hasTarget () {
		return target != null;
	}
	
	public boolean hasTarget (AbstractGameObject target) {
		return hasTarget() && this.target.equals(target);
	}
	
	public void applyTo (OrthographicCamera camara) {
		camara.position.x = position.x;
		camara.position.y = position.y;
		camara.zoom = zoom;
		// Rebuilds the camera matrices so the copied position and zoom take effect.
		camara.update();
	}
}
