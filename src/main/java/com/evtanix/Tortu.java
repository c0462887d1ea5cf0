/*
 * Player-controlled turtle game object. It combines a jump state machine, a view state (normal,
 * cloud, surf, hit, finish), two timed power-ups and four particle effects. Input drives
 * setJumping with the current key state, and updateMotionY turns the jump state into vertical
 * velocity before handing off to the base class's motion step. update counts down the power-up
 * timers and keeps the particles following the turtle, while render chooses the frame and
 * particles from viewState. The constructor runs init, which loads assets and builds the collision
 * polygon, and restart resets state without reloading anything.
 */
package com.evtanix;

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

  public enum JUMP_STATE {
    GROUNDED, FALLING, JUMP_RISING, JUMP_FALLING
  }

  public enum VIEW_DIRECTION {
    LEFT, RIGHT
  }

  public enum VIEW_STATE {
    NUBE, SURF, NORMAL, FINISH, HITED
  }

  public VIEW_DIRECTION viewDirection;
  public JUMP_STATE jumpState;
  public float timeJumping;
  public VIEW_STATE viewState;
  public float timeLeftFlyNube;
  public float timeLeftFlySurf;
  /**
   * Upward velocity is forced for up to 0.22 s of a rise, and releasing the key only ends a rise
   * after this much time has passed.
   */
  private final float JUMP_TIME_MAX = 0.22f;
  /**
   * While FALLING or JUMP_FALLING, upward velocity is still forced if timeJumping lies in (0,
   * 0.1].
   */
  private final float JUMP_TIME_MIN = 0.1f;
  /**
   * These four effects are loaded in init and released in dispose. convertirse bursts on every
   * cloud or surf switch and is drawn over every view state.
   */
  public ParticleEffect arenaParticles = new ParticleEffect();
  public ParticleEffect aguaParticles = new ParticleEffect();
  public ParticleEffect estrellasParticles = new ParticleEffect();
  public ParticleEffect convertirse = new ParticleEffect();
  // Animations
  private Animation animNormal;
  private Animation animNube;
  private Animation animSurf;
  private TextureRegion regTortuHited;
  private TextureRegion regTortuFinish;
  // Polygon
  public float[] vertices = new float[8];

  public Tortu() {
    init();
  }

  public void init() {
    dimension.set(0.8f, 1.2f);
    animNormal = AssetsGame2.instance.tortu.animNormal;
    animSurf = AssetsGame2.instance.tortu.surf;
    animNube = AssetsGame2.instance.tortu.nube;
    regTortuHited = AssetsGame2.instance.tortu.hit;
    regTortuFinish = AssetsGame2.instance.tortu.finish;
    setAnimation(animNormal);
    // Center image on game object
    origin.set(dimension.x / 2, dimension.y / 2);
    // Bounding box for collision detection
    bounds.set(0.15f, 0, dimension.x - 0.10f, dimension.y - 0.1f);
    // The y limit of 4 is also used by updateMotionY as the upward speed while a jump is being
    // pushed.
    terminalVelocity.set(4.0f, 4.0f);
    friction.set(12.0f, 0.0f);
    // Friction slows only horizontal motion, and the -25 vertical acceleration acts as gravity.
    acceleration.set(0.0f, -25.0f);
    // Player view direction
    viewDirection = VIEW_DIRECTION.RIGHT;
    // Start at `FALLING` state
    jumpState = JUMP_STATE.FALLING;
    timeJumping = 0;
    // View state
    viewState = VIEW_STATE.NORMAL;
    timeLeftFlyNube = 0;
    timeLeftFlySurf = 0;
    // Particles
    arenaParticles.load(Gdx.files.internal("particle/arena.pfx"), Gdx.files.internal("particle"));
    aguaParticles.load(Gdx.files.internal("particle/agua.pfx"), Gdx.files.internal("particle"));
    estrellasParticles.load(Gdx.files.internal("particle/nube.pfx"), Gdx.files.internal("particle"));
    convertirse.load(Gdx.files.internal("particle/convertirse.pfx"), Gdx.files.internal("particle"));
    // Polygon
    vertices[0] = bounds.x;
    vertices[1] = bounds.y;
    vertices[2] = bounds.width * 0.9f;
    vertices[3] = bounds.height * 0.2f;
    vertices[4] = bounds.width;
    vertices[5] = bounds.height;
    vertices[6] = bounds.x;
    vertices[7] = bounds.height * 0.6f;
    poligono.setVertices(vertices);
    // The polygon takes whatever position the object holds when init runs.
    poligono.setPosition(position.x, position.y);
  }

  public void restart() {
    position.set(posInit);
    // View state
    viewState = VIEW_STATE.NORMAL;
    // Both calls reset the timers and the animation, but each also starts the convertirse burst at
    // the turtle.
    setFlyNube(false);
    setFlySurf(false);
    // Particles
    convertirse.setPosition(-5, -5);
    jumpState = JUMP_STATE.FALLING;
  }

  /**
   * Called with the current key state. On the ground a press starts a rise. In the air a press
   * restarts the rise, and a release after JUMP_TIME_MAX starts JUMP_FALLING.
   */
  public void setJumping(boolean jumpKeyPressed) {
    switch (jumpState) {
      case GROUNDED: // Character is standing on a platform
        if (jumpKeyPressed) {
          // Play jumping sound
          if (viewState != VIEW_STATE.NUBE && viewState != VIEW_STATE.SURF) {
            AudioManager.instance.play(AssetsGame2.instance.sounds.jump, 0.4f);
          }
          timeJumping = 0;
          // Character is rising
          jumpState = JUMP_STATE.JUMP_RISING;
        }
        break;
      case FALLING: // Character is falling down
      case JUMP_RISING: // Character is jumping and moving up
      case JUMP_FALLING: // Character is jumping and moving down
        // Outside cloud mode, any airborne press restarts the rise from zero and plays the sound,
        // so surf mode also jumps again with sound.
        if (jumpKeyPressed && viewState != VIEW_STATE.NUBE) {
          // Play jumping sound
          AudioManager.instance.play(AssetsGame2.instance.sounds.jump, 0.4f);
          timeJumping = 0;
          jumpState = JUMP_STATE.JUMP_RISING;
        } else {
          if (!jumpKeyPressed && timeJumping > JUMP_TIME_MAX) {
            jumpState = JUMP_STATE.JUMP_FALLING;
          }
          // In cloud mode a press restarts the rise without sound, so holding the key keeps the
          // turtle rising.
          if (jumpKeyPressed && viewState == VIEW_STATE.NUBE) {
            timeJumping = 0;
            jumpState = JUMP_STATE.JUMP_RISING;
          }
        }
        break;
    }
  }

  /**
   * Overwrites any view state, including HITED and FINISH. Picking up sets a 19 s timer, and both
   * branches play convertirse at offset (0.3, 0.2).
   */
  public void setFlyNube(boolean pickedUp) {
    viewState = pickedUp ? VIEW_STATE.NUBE : VIEW_STATE.NORMAL;
    if (pickedUp) {
      timeLeftFlyNube = 19.0f;
      setAnimation(animNube);
      convertirse.setPosition(position.x + 0.3f, position.y + 0.2f);
      convertirse.start();
    } else {
      timeLeftFlyNube = 0;
      setAnimation(animNormal);
      // Lets the emitted stars fade out instead of cutting them off.
      estrellasParticles.allowCompletion();
      convertirse.setPosition(position.x + 0.3f, position.y + 0.2f);
      convertirse.start();
    }
  }

  /**
   * Works like setFlyNube but leaves timeLeftFlyNube untouched, so a cloud timer keeps counting
   * down under the guard in update.
   */
  public void setFlySurf(boolean pickedUp) {
    viewState = pickedUp ? VIEW_STATE.SURF : VIEW_STATE.NORMAL;
    if (pickedUp) {
      timeLeftFlySurf = 19.0f;
      setAnimation(animSurf);
      convertirse.setPosition(position.x + 0.3f, position.y + 0.2f);
      convertirse.start();
    } else {
      timeLeftFlySurf = 0;
      setAnimation(animNormal);
      convertirse.setPosition(position.x + 0.3f, position.y + 0.2f);
      convertirse.start();
    }
  }

  public boolean hasFlyNube() {
    // Both checks are needed because the view state can change while the timer still runs.
    return viewState == VIEW_STATE.NUBE && timeLeftFlyNube > 0;
  }

  public boolean hasFlySurf() {
    return viewState == VIEW_STATE.SURF && timeLeftFlySurf > 0;
  }

  @Override
  public void update(float deltaTime) {
    super.update(deltaTime);
    // A velocity of zero keeps the last facing direction.
    if (velocity.x != 0) {
      viewDirection = velocity.x < 0 ? VIEW_DIRECTION.LEFT : VIEW_DIRECTION.RIGHT;
    }
    if (timeLeftFlyNube > 0) {
      timeLeftFlyNube -= deltaTime;
      // Expiry ends the cloud only while it is still the state; a surf board, a hit or the
      // finish that replaced it stays.
      if (timeLeftFlyNube < 0) {
        timeLeftFlyNube = 0;
        if (isNube()) setFlyNube(false);
      }
    }
    if (timeLeftFlySurf > 0) {
      timeLeftFlySurf -= deltaTime;
      if (timeLeftFlySurf < 0) {
        timeLeftFlySurf = 0;
        if (isSurf()) setFlySurf(false);
      }
    }
    // Particles
    arenaParticles.update(deltaTime);
    aguaParticles.setPosition(position.x + 0.5f, position.y);
    aguaParticles.update(deltaTime);
    estrellasParticles.setPosition(position.x + 0.1f, position.y + 0.1f);
    estrellasParticles.update(deltaTime);
    convertirse.update(deltaTime);
  }

  /**
   * GROUNDED is changed to FALLING on every call, so the turtle stays grounded only if something
   * sets GROUNDED again before the next step.
   */
  @Override
  protected void updateMotionY(float deltaTime) {
    switch (jumpState) {
      case GROUNDED:
        // Dust is started only when moving along the ground without surfing.
        if (velocity.x != 0 && !hasFlySurf()) {
          arenaParticles.setPosition(position.x + 0.2f, position.y);
          arenaParticles.start();
        }
        jumpState = JUMP_STATE.FALLING;
        break;
      case JUMP_RISING:
        // Keep track of jump time
        timeJumping += deltaTime;
        // Jump time left?
        if (timeJumping <= JUMP_TIME_MAX) {
          // Still jumping
          velocity.y = terminalVelocity.y;
        }
        break;
      // timeJumping is not reset when falling begins, so after a finished jump it already exceeds
      // 0.1 and no push happens. A fresh init starts it at 0, so the first 0.1 s of falling is
      // pushed upward.
      case FALLING:
      case JUMP_FALLING:
        timeJumping += deltaTime;
        // Add delta times to track jump time
        if (timeJumping > 0 && timeJumping <= JUMP_TIME_MIN) {
          // Still jumping
          velocity.y = terminalVelocity.y;
        }
        // Lets the water trail fade while airborne.
        aguaParticles.allowCompletion();
        break;
    }
    if (jumpState != JUMP_STATE.GROUNDED) {
      arenaParticles.allowCompletion();
      super.updateMotionY(deltaTime);
    }
  }

  @Override
  public void render(SpriteBatch batch) {
    // FINISH and HITED draw a fixed region 0.2 wider and 0.85 taller, shifted 0.05 left. Every
    // branch mirrors horizontally when the turtle faces LEFT.
    TextureRegion reg = null;
    switch (viewState) {
      case FINISH:
        batch.draw(regTortuFinish.getTexture(), position.x - 0.05f, position.y, origin.x, origin.y,
            0.2f + dimension.x, 0.85f + dimension.y, scale.x, scale.y, rotation,
            regTortuFinish.getRegionX(), regTortuFinish.getRegionY(), regTortuFinish.getRegionWidth(),
            regTortuFinish.getRegionHeight(), viewDirection == VIEW_DIRECTION.LEFT, false);
        break;
      case HITED:
        batch.draw(regTortuHited.getTexture(), position.x - 0.05f, position.y, origin.x, origin.y,
            0.2f + dimension.x, 0.85f + dimension.y, scale.x, scale.y, rotation,
            regTortuHited.getRegionX(), regTortuHited.getRegionY(), regTortuHited.getRegionWidth(),
            regTortuHited.getRegionHeight(), viewDirection == VIEW_DIRECTION.LEFT, false);
        break;
      case NUBE:
        reg = animation.getKeyFrame(stateTime, true);
        // Stars are drawn before the turtle so they appear behind it, while water and dust are
        // drawn after it.
        estrellasParticles.draw(batch);
        batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x,
            dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(),
            reg.getRegionWidth(), reg.getRegionHeight(), viewDirection == VIEW_DIRECTION.LEFT, false);
        break;
      case SURF:
        reg = animation.getKeyFrame(stateTime, true);
        batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
            dimension.x + 0.1f, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(),
            reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
            viewDirection == VIEW_DIRECTION.LEFT, false);
        aguaParticles.draw(batch);
        break;
      case NORMAL:
        reg = animation.getKeyFrame(stateTime, true);
        batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x,
            dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(),
            reg.getRegionWidth(), reg.getRegionHeight(), viewDirection == VIEW_DIRECTION.LEFT, false);
        arenaParticles.draw(batch);
        break;
      default:
        break;
    }
    convertirse.draw(batch);
  }

  /**
   * Timers keep counting while hit, but their expiry no longer switches the view state back.
   */
  public void setHited() {
    viewState = VIEW_STATE.HITED;
  }

  public void setFinish() {
    viewState = VIEW_STATE.FINISH;
  }

  public boolean isFinish() {
    return viewState == VIEW_STATE.FINISH;
  }

  public boolean isNube() {
    return viewState == VIEW_STATE.NUBE;
  }

  public boolean isSurf() {
    return viewState == VIEW_STATE.SURF;
  }

  public boolean isHited() {
    return viewState == VIEW_STATE.HITED;
  }

  @Override
  public void dispose() {
    // Only the particle effects are released here, and the animations and regions from AssetsGame2
    // are left alone.
    arenaParticles.dispose();
    aguaParticles.dispose();
    estrellasParticles.dispose();
    convertirse.dispose();
  }
}
