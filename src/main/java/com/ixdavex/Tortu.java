/*
 * Player character for a side-scrolling game: it runs a jump state machine, a view state for the
 * normal, rocket, float, hit and finish looks with timed power-ups, and six particle effects.
 * Input drives setJumping, the base class's vertical step is overridden by updateMotionY, update
 * counts the power-up timers down, and render picks the image from viewState. init reads its
 * regions from AssetsGame1.instance, so those assets must be loaded before a Tortu is built, and
 * dispose frees the effects it loads.
 */
package com.ixdavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.util.AbstractGameObject;
import com.util.AudioManager;

public class Tortu extends AbstractGameObject implements Disposable {

	public static final String TAG = Tortu.class.getName();

	public static enum JUMP_STATE {
		GROUNDED, FALLING, JUMP_RISING, JUMP_FALLING
	}

	public static enum VIEW_DIRECTION {
		LEFT, RIGHT
	}

	/**
	 * Chooses which image render draws; COHETE and FLOTADOR each have their own countdown timer.
	 */
	public static enum VIEW_STATE {
		COHETE, FLOTADOR, NORMAL, FINISH, HITED
	}

	private Animation animNormal;
	private Animation animFlotador;
	private TextureRegion regTrenCohete;
	private TextureRegion regTrenHited;
	private TextureRegion regTrenFinish;
	private TextureRegion regLuces;
	
	private float rotLuz;
	/**
	 * alpha drives the pulsing light opacity; r, g, b hold the batch tint while the light is
	 * drawn.
	 */
	private float alpha, r, g, b;

	public JUMP_STATE jumpState;
	/**
	 * A held jump keeps forcing upward speed until timeJumping passes this many seconds.
	 */
	private final float JUMP_TIME_MAX = 0.22f;
	/**
	 * In the falling states, upward speed is still forced while timeJumping is above 0 and at most
	 * this many seconds.
	 */
	private final float JUMP_TIME_MIN = 0.10f;
	public float timeJumping;
	public VIEW_DIRECTION viewDirection;
	public VIEW_STATE viewState;
	/**
	 * Seconds left of each power-up; a pickup sets 19 and update counts down to 0.
	 */
	public float timeLeftFlyCohete;
	public float timeLeftFlyFlotador;

	public ParticleEffect dustParticles = new ParticleEffect();
	public ParticleEffect chispaParticles1 = new ParticleEffect();
	public ParticleEffect chispaParticles2 = new ParticleEffect();
	public ParticleEffect fuegoCohete1 = new ParticleEffect();
	public ParticleEffect fuegoCohete2 = new ParticleEffect();
	public ParticleEffect convertirse = new ParticleEffect();
	/**
	 * When true, the next grounded step starts the two spark effects; it is cleared when they
	 * start and set again while airborne.
	 */
	private boolean chispa;

	public float[] vertices = new float[8];

	public Tortu() {
		init();
	}

	public void init() {
		// Set first, because origin, bounds and the polygon below are all derived from it.
		dimension.set(1, 1);

		animNormal = AssetsGame1.instance.bunny.animNormal;
		animFlotador = AssetsGame1.instance.bunny.animFlotador;
		regTrenCohete = AssetsGame1.instance.bunny.cohete;
		regTrenHited = AssetsGame1.instance.bunny.hit;
		regTrenFinish = AssetsGame1.instance.bunny.finish;

		regLuces = AssetsGame1.instance.bunny.luces;
		rotLuz = -15;
		alpha = 0;

		setAnimation(animNormal);

		origin.set(dimension.x / 2, dimension.y / 2);
		// With a 1x1 size this gives x 0.2 and width 0.8, narrowing the hitbox horizontally.
		bounds.set(0.2f, 0, dimension.x - 0.2f, dimension.y);

		terminalVelocity.set(4, 4);
		friction.set(12, 0);
		// Constant downward pull of 25, with horizontal friction of 12 and speed capped at 4 on
		// each axis.
		acceleration.set(0, -25);

		viewDirection = VIEW_DIRECTION.RIGHT;
		jumpState = JUMP_STATE.FALLING;
		timeJumping = 0;

		viewState = VIEW_STATE.NORMAL;
		timeLeftFlyCohete = 0;
		timeLeftFlyFlotador = 0;

		dustParticles.load(Gdx.files.internal("particle/dust.pfx"),
				Gdx.files.internal("particle"));
		chispaParticles1.load(Gdx.files.internal("particle/chispas.pfx"),
				Gdx.files.internal("particle"));
		chispaParticles2.load(Gdx.files.internal("particle/chispas.pfx"),
				Gdx.files.internal("particle"));
		fuegoCohete1.load(Gdx.files.internal("particle/cohete.pfx"),
				Gdx.files.internal("particle"));
		fuegoCohete2.load(Gdx.files.internal("particle/cohete.pfx"),
				Gdx.files.internal("particle"));
		convertirse.load(Gdx.files.internal("particle/convertirse.pfx"),
				Gdx.files.internal("particle"));
		chispa = true;

		// Corners use the bounds width as an x coordinate: with bounds (0.2, 0, 0.8, 1) the
		// polygon is (0.2,0), (0.8,0), (0.8,0.9), (0.2,0.8), slanting the top edge.
		vertices[0] = this.bounds.x;
		vertices[1] = this.bounds.y;
		vertices[2] = this.bounds.width;
		vertices[3] = this.bounds.y;
		vertices[4] = this.bounds.width;
		vertices[5] = this.bounds.height - 0.1f;
		vertices[6] = this.bounds.x;
		vertices[7] = this.bounds.height - 0.2f;

		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}

	public void restart() {
		position.set(posInit);
		viewState = VIEW_STATE.NORMAL;
		// Both calls play convertirse at the player, so the next line moves that effect to (-5,
		// -5), away from the restart spot.
		this.setFlyCohete(false);
		this.setFlyFlotador(false);
		convertirse.setPosition(-5f, -5f);
		this.jumpState = JUMP_STATE.FALLING;
	}

	/**
	 * A press on the ground starts a rise, with rocket fire instead of the jump sound in rocket
	 * mode. In the air, a press without the rocket restarts the rise with sound, and the break
	 * skips the checks below. Each call with the key down resets timeJumping to 0.
	 */
	public void setJumping(boolean jumpKeyPressed) {
		switch (jumpState) {
		case GROUNDED: // Character is standing on a platform
			if (jumpKeyPressed) {
				// Start counting jump time from the beginning
				if (viewState == VIEW_STATE.COHETE) {
					fuegoCohete1.start();
					fuegoCohete2.start();
				} else {
					AudioManager.instance.play(
							AssetsGame1.instance.sounds.jump, 0.4f);
				}
				timeJumping = 0;
				jumpState = JUMP_STATE.JUMP_RISING;
			}
			break;
		case FALLING: // Falling down
		case JUMP_RISING: // Rising in the air
		case JUMP_FALLING: // Falling down after jump
			if (jumpKeyPressed && viewState != VIEW_STATE.COHETE) {
				AudioManager.instance.play(AssetsGame1.instance.sounds.jump,
						0.4f);
				timeJumping = 0;
				jumpState = JUMP_STATE.JUMP_RISING;
				break;
			}
			// Releasing only ends a rise once it has lasted longer than JUMP_TIME_MAX.
			if (!jumpKeyPressed && timeJumping > JUMP_TIME_MAX) {
				jumpState = JUMP_STATE.JUMP_FALLING;
			}
			if (jumpKeyPressed && viewState == VIEW_STATE.COHETE) {
				// Start counting jump time from the beginning
				fuegoCohete1.start();
				fuegoCohete2.start();
				timeJumping = 0;
				jumpState = JUMP_STATE.JUMP_RISING;
			}
			break;
		}
	}

	/**
	 * Picking up leaves the current animation, since COHETE draws a fixed region. Dropping always
	 * returns to NORMAL, whatever state was showing. The float timer is not touched, so it keeps
	 * running.
	 */
	public void setFlyCohete(boolean pickedUp) {
		viewState = pickedUp ? VIEW_STATE.COHETE : VIEW_STATE.NORMAL;
		if (pickedUp) {
			timeLeftFlyCohete = 19f;
			convertirse.setPosition(position.x + 1, position.y + 0.5f);
			convertirse.start();
		} else {
			timeLeftFlyCohete = 0;
			setAnimation(animNormal);
			convertirse.setPosition(position.x + 1, position.y + 0.5f);
			convertirse.start();
		}
	}

	public void setFlyFlotador(boolean pickedUp) {
		viewState = pickedUp ? VIEW_STATE.FLOTADOR : VIEW_STATE.NORMAL;
		if (pickedUp) {
			timeLeftFlyFlotador = 19f;
			setAnimation(animFlotador);
			convertirse.setPosition(position.x + 1, position.y + 0.5f);
			convertirse.start();
		} else {
			timeLeftFlyFlotador = 0;
			setAnimation(animNormal);
			convertirse.setPosition(position.x + 1, position.y + 0.5f);
			convertirse.start();
		}
	}

	/**
	 * Both conditions are needed, since the state can be COHETE for a moment while the timer is 0.
	 */
	public boolean hasFlyCohete() {
		return viewState == VIEW_STATE.COHETE && timeLeftFlyCohete > 0;
	}

	public boolean hasFlyFlotador() {
		return viewState == VIEW_STATE.FLOTADOR && timeLeftFlyFlotador > 0;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		// At zero speed the character keeps its last facing.
		if (velocity.x != 0) {
			viewDirection = velocity.x < 0 ? VIEW_DIRECTION.LEFT
					: VIEW_DIRECTION.RIGHT;
		}
		if (timeLeftFlyCohete > 0) {
			timeLeftFlyCohete -= deltaTime;
			// Only a crossing below zero reverts the mode, which also plays the convertirse
			// effect, and only while the rocket is still the state: a float, a hit or the finish
			// that replaced it stays.
			if (timeLeftFlyCohete < 0) {
				timeLeftFlyCohete = 0;
				if (isCohete()) this.setFlyCohete(false);
			}
		}
		if (timeLeftFlyFlotador > 0) {
			timeLeftFlyFlotador -= deltaTime;
			if (timeLeftFlyFlotador < 0) {
				timeLeftFlyFlotador = 0;
				if (isFlotador()) this.setFlyFlotador(false);
			}
		}

		// Effects advance every frame in every state, so started effects finish even after the
		// mode ends.
		dustParticles.update(deltaTime);
		chispaParticles1.update(deltaTime);
		chispaParticles2.update(deltaTime);
		fuegoCohete1.update(deltaTime);
		fuegoCohete2.update(deltaTime);
		convertirse.update(deltaTime);
	}

	@Override
	protected void updateMotionY(float deltaTime) {
		switch (jumpState) {
		case GROUNDED:
			// Dust and sparks appear only when moving on the ground and not floating; sparks start
			// once per landing because chispa is cleared here.
			if (velocity.x != 0 && !this.hasFlyFlotador()) {
				dustParticles.setPosition(position.x + dimension.x, position.y);
				dustParticles.start();
				chispaParticles1.setPosition(position.x + dimension.x * 0.25f,
						position.y);
				chispaParticles2.setPosition(position.x + dimension.x * 0.75f,
						position.y);
				if (chispa) {
					chispaParticles1.start();
					chispaParticles2.start();
					chispa = false;
				}
			}
			// GROUNDED always becomes FALLING here, so ground contact has to be reported again
			// before every step.
			jumpState = JUMP_STATE.FALLING;
			break;
		case FALLING:
		case JUMP_FALLING:
			chispa = true;
			timeJumping += deltaTime;
			// Example: timeJumping 0.05 after the increment forces velocity.y to 4, while 0.12
			// lets gravity act.
			if (timeJumping > 0 && timeJumping <= JUMP_TIME_MIN) {
				velocity.y = terminalVelocity.y;
			}
			break;
		case JUMP_RISING:
			timeJumping += deltaTime;
			if (timeJumping <= JUMP_TIME_MAX) {
				velocity.y = terminalVelocity.y;
			}
			break;
		}
		// Because the switch never leaves jumpState GROUNDED, this branch runs on every call, and
		// the started dust is set to finish.
		if (jumpState != JUMP_STATE.GROUNDED) {
			dustParticles.allowCompletion();
			super.updateMotionY(deltaTime);
		}
		// Fire is placed at 20% and 80% of the width, 0.1 above the feet, even when the rocket is
		// not active, so it is in place when started.
		fuegoCohete1.setPosition(position.x + dimension.x * 0.2f, position.y
				+ 0.1f);
		fuegoCohete2.setPosition(position.x + dimension.x * 0.8f, position.y
				+ 0.1f);
	}

	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg = null;
		// Draw Particles
		dustParticles.draw(batch);
		chispaParticles1.draw(batch);
		chispaParticles2.draw(batch);
		// Draw Image
		switch (viewState) {
		case COHETE:
			batch.draw(regTrenCohete.getTexture(), position.x + 0, position.y
					+ 0, origin.x, origin.y, dimension.x, dimension.y,
					scale.x, scale.y, rotation, regTrenCohete.getRegionX(),
					regTrenCohete.getRegionY(), regTrenCohete.getRegionWidth(),
					regTrenCohete.getRegionHeight(),
					viewDirection == VIEW_DIRECTION.LEFT, false);
			// Lights and fire are drawn after the body so they appear on top of it.
			this.renderLuces(batch);
			fuegoCohete1.draw(batch);
			fuegoCohete2.draw(batch);
			break;

		case FLOTADOR:
			// Uses the animation last passed to setAnimation, looping on stateTime.
			reg = animation.getKeyFrame(stateTime, true);
			batch.draw(reg.getTexture(), position.x + 0, position.y + 0,
					origin.x, origin.y, dimension.x, dimension.y, scale.x,
					scale.y, rotation, reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(),
					viewDirection == VIEW_DIRECTION.LEFT, false);
			break;

		case NORMAL:
			reg = animation.getKeyFrame(stateTime, true);
			batch.draw(reg.getTexture(), position.x + 0, position.y + 0,
					origin.x, origin.y, dimension.x, dimension.y, scale.x,
					scale.y, rotation, reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(),
					viewDirection == VIEW_DIRECTION.LEFT, false);
			this.renderLuces(batch);
			break;

		case FINISH:
			// Finish and hit images are drawn 0.85 taller than the normal size.
			batch.draw(regTrenFinish.getTexture(), position.x + 0,
					position.y + 0, origin.x, origin.y, dimension.x,
					0.85f + dimension.y, scale.x, scale.y, rotation,
					regTrenFinish.getRegionX(), regTrenFinish.getRegionY(),
					regTrenFinish.getRegionWidth(),
					regTrenFinish.getRegionHeight(),
					viewDirection == VIEW_DIRECTION.LEFT, false);
			break;

		case HITED:
			batch.draw(regTrenHited.getTexture(), position.x + 0,
					position.y + 0, origin.x, origin.y, dimension.x,
					0.85f + dimension.y, scale.x, scale.y, rotation,
					regTrenHited.getRegionX(), regTrenHited.getRegionY(),
					regTrenHited.getRegionWidth(),
					regTrenHited.getRegionHeight(),
					viewDirection == VIEW_DIRECTION.LEFT, false);
			break;
		}
		// Drawn last so the transform effect covers every look.
		convertirse.draw(batch);
	}

	public void renderLuces(SpriteBatch batch) {
		// alpha steps 2, 4, ... 18, 0, so opacity climbs 0.32 to 0.48 then drops to 0.30, a
		// ten-call cycle.
		alpha += 2;
		alpha %= 20;

		r = batch.getColor().r;
		g = batch.getColor().g;
		b = batch.getColor().b;

		batch.setColor(1, 1, 1, 0.3f + alpha * 0.01f);
		// Facing left draws the beam one unit behind and flipped with no rotation; facing right
		// uses rotLuz of -15 degrees.
		if (viewDirection == VIEW_DIRECTION.LEFT)
			batch.draw(regLuces.getTexture(), position.x - 1, position.y
					+ 0.08f, 0, 0.6f, 1.1f, 0.6f, 1f, 1f, 0f,
					regLuces.getRegionX(), regLuces.getRegionY(),
					regLuces.getRegionWidth(), regLuces.getRegionHeight(),
					true, false);
		else
			batch.draw(regLuces.getTexture(), position.x + 0.95f, position.y
					+ 0.08f, 0, 0.6f, 1.1f, 0.6f, 1f, 1f, rotLuz,
					regLuces.getRegionX(), regLuces.getRegionY(),
					regLuces.getRegionWidth(), regLuces.getRegionHeight(),
					false, false);
		// Restores the saved tint but always with alpha 1.
		batch.setColor(r, g, b, 1f);
	}

	public void setHited() {
		// Only the state changes; jump state and timers stay as they are, and update stops
		// reverting a power-up.
		viewState = VIEW_STATE.HITED;

	}

	public void setFinish() {
		viewState = VIEW_STATE.FINISH;
	}

	public boolean isFinish() {
		return viewState == VIEW_STATE.FINISH;
	}

	public boolean isCohete() {
		return viewState == VIEW_STATE.COHETE;
	}

	public boolean isFlotador() {
		return viewState == VIEW_STATE.FLOTADOR;
	}

	public boolean isHited() {
		return viewState == VIEW_STATE.HITED;
	}

	@Override
	public void dispose() {
		// Frees only the six effects loaded in init; the texture regions belong to AssetsGame1.
		chispaParticles1.dispose();
		chispaParticles2.dispose();
		dustParticles.dispose();
		fuegoCohete1.dispose();
		fuegoCohete2.dispose();
		convertirse.dispose();
	}

}
