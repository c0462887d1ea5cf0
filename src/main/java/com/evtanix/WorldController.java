/*
 * Runs one playable level: the constructor picks a level image and tint from the level number,
 * builds the level, and each frame `update` runs a start countdown, then player input, level
 * simulation, collision tests and camera follow. Lives, score and timers are shared across these
 * steps. A hit freezes the world for a delay, then costs a life and either restarts the level in
 * place through `initAgain` or starts a game-over delay. Reaching the goal starts a finish delay,
 * and `finished` turns true when either delay runs out. Touch input drives jumps, and desktop keys
 * add debug camera control.
 */
package com.evtanix;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.TimeUtils;
import com.tortetia.Arena;
import com.tortetia.Bala;
import com.tortetia.Caja;
import com.tortetia.CajaTnt;
import com.tortetia.Cangrejo;
import com.tortetia.Coco;
import com.tortetia.Gamba;
import com.tortetia.Nube;
import com.tortetia.Pajaros;
import com.tortetia.Palmera;
import com.tortetia.Pincho;
import com.tortetia.TablaSurf;
import com.tortetia.Tiburon;
import com.tortetia.Vida;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldController extends InputAdapter {
	private static final String TAG = WorldController.class.getName();
	/**
	 * Set true only in `update`, once the game-over or finish delay has dropped below zero.
	 */
	public boolean finished;
	public CameraHelper cameraHelper;
	/**
	 * Set true by `init` and `initAgain`, and `touchDown` ignores taps while it holds; nothing in
	 * this class sets it back to false.
	 */
	public boolean paused;


	/**
	 * Set true when a `Vida` is collected or the goal is reached; never cleared here.
	 */
	public boolean publico;


	/**
	 * Millisecond timestamp from `TimeUtils.millis`, restarted in `initLevel` and again each time
	 * `ads` is raised.
	 */
	private Long timePlayed;


	public LevelLoader level;


	/**
	 * Float copy of `lives` that only ever moves down toward it, at one unit per second; for
	 * example, `lives` dropping from 3 to 2 takes this from 3.0 to 2.0 over one second.
	 */
	public float livesVisual;
	public int lives;
	/**
	 * Snapshots of the stored preferences taken in `init`; this class never changes them.
	 */
	public int livesBefore;


	public int starsBefore;


	public int score;


	/**
	 * The score restored on every retry, so shrimp picked up during a failed attempt are
	 * discarded.
	 */
	public int scoreBefore;


	/**
	 * Countdowns in seconds: the game-over or finish delay, the freeze after a hit before a life
	 * is lost, and the start countdown.
	 */
	private float timeLeftGameOverDelay;
	private float timeLeftGameHited;
	private float timeLeftGameBegin;

	/**
	 * Raised on a retry when the version is not full and more than 50000 ms have passed since
	 * `timePlayed`; never cleared here.
	 */
	public boolean ads;

	public boolean alarmStarted;

	public float tapx;
	public float tapy;
	public int tapCount;



	/**
	 * Tint passed to `LevelLoader`, white by default; levels 5 and 8 use black, and levels 6 and 7
	 * use 0.5, 0.5, 1.
	 */
	private float red = 1;
	private float green = 1;
	private float blue = 1;

	private String stringLvl;
	public PlataformInterface plataformInterf;

	private Game game;

	/**
	 * Levels 1 to 10 each map to one image path; any other value only logs a debug message and
	 * leaves `stringLvl` unset. The fields are assigned before `init` runs.
	 */
	public WorldController(Game game, int levelSelected, PlataformInterface plataform) {
		switch (levelSelected) {
		case 1:
			stringLvl = "levels/game2/level-01.png";
			break;
		case 2:
			stringLvl = "levels/game2/level-02.png";

			break;
		case 3:
			stringLvl = "levels/game2/level-03.png";
			break;
		case 4:
			stringLvl = "levels/game2/level-04.png";
			break;
		case 5:
			red = 0;
			green = 0;
			blue = 0;
			stringLvl = "levels/game2/level-05.png";

			break;
		case 6:
			red = .5f;
			green = .5f;
			blue = 1;
			stringLvl = "levels/game2/level-06.png";
			break;
		case 7:
			red = .5f;
			green = .5f;
			blue = 1;
			stringLvl = "levels/game2/level-07.png";
			break;
		case 8:
			red = 0;
			green = 0;
			blue = 0;
			stringLvl = "levels/game2/level-08.png";
			break;

		case 9:
			stringLvl = "levels/game2/level-09.png";
			break;
		case 10:
			stringLvl = "levels/game2/level-10.png";
			break;

		default:
			Gdx.app.debug(TAG, "error al cargar el nivel: " + levelSelected);
			break;
		}

		this.plataformInterf = plataform;
		this.game=game;
		init();

	}

	/**
	 * Full reset, also reached from the R key: a new camera, lives and stars reseeded from
	 * preferences, timers rewound, then a freshly loaded level.
	 */
	private void init() {
		cameraHelper = new CameraHelper();

		cameraHelper.setPosition(1, 3);
		lives = GamePreferences.instance.liveCount;
		livesBefore = GamePreferences.instance.liveCount;

		starsBefore = GamePreferences.instance.starCount;

		livesVisual = lives;
		timeLeftGameOverDelay = 0;
		timeLeftGameHited = Constants.TIME_DELAY_HITED;
		timeLeftGameBegin = Constants.TIME_DELAY_BEGIN;
		tapCount = 0;
		paused = true;
		alarmStarted = false;
		initLevel();

	}


	/**
	 * Score starts from the stored count of collected shrimp, and the camera is set to follow the
	 * player.
	 */
	private void initLevel() {
		score = GamePreferences.instance.gabCount;
		scoreBefore = GamePreferences.instance.gabCount;
		level = new LevelLoader(stringLvl, red, green, blue);
		cameraHelper.setTarget(level.tortu);
		timePlayed = TimeUtils.millis();


	}

	/**
	 * Restarts the current level after a life is lost, reusing the same `LevelLoader` instead of
	 * reloading it. Looping audio is stopped so the countdown starts in silence.
	 */
	private void initAgain() {

		AudioManager.instance.stopMusic(AssetsGame2.instance.music.song01);
		AudioManager.instance.stopSound(AssetsGame2.instance.sounds.alarm);
		AudioManager.instance.stopSound(AssetsGame2.instance.sounds.bala);
		score = scoreBefore;
		tapCount = 0;
		level.tortu.restart();

		if (level.bolaPincho != null) {
			level.bolaPincho.restart();
		}
		// Each block of four steps merges an Aux list back into its main list. Afterwards the main
		// list holds the former Aux entries first, then its own, and the Aux list is empty. Order
		// matters because the collision loops stop at the first entry `level.isFar` reports.
		level.cangrejosAux.addAll(level.cangrejos);
		level.cangrejos.clear();
		level.cangrejos.addAll(level.cangrejosAux);
		level.cangrejosAux.clear();
		level.gambasAux.addAll(level.gambas);
		level.gambas.clear();
		level.gambas.addAll(level.gambasAux);
		level.gambasAux.clear();

		level.pinchosAux.addAll(level.pinchos);
		level.pinchos.clear();
		level.pinchos.addAll(level.pinchosAux);
		level.pinchosAux.clear();

		level.vidasAux.addAll(level.vidas);
		level.vidas.clear();
		level.vidas.addAll(level.vidasAux);
		level.vidasAux.clear();
		level.cajasAux.addAll(level.cajas);
		level.cajas.clear();
		level.cajas.addAll(level.cajasAux);
		level.cajasAux.clear();
		level.cajasTntAux.addAll(level.cajasTnt);
		level.cajasTnt.clear();
		level.cajasTnt.addAll(level.cajasTntAux);
		level.cajasTntAux.clear();

		level.cocosAux.addAll(level.cocos);
		level.cocos.clear();
		level.cocos.addAll(level.cocosAux);
		level.cocosAux.clear();
		level.pajarosAux.addAll(level.pajaros);
		level.pajaros.clear();
		level.pajaros.addAll(level.pajarosAux);
		level.pajarosAux.clear();

		level.palmerasAux.addAll(level.palmeras);
		level.palmeras.clear();
		level.palmeras.addAll(level.palmerasAux);
		level.palmerasAux.clear();

		level.tiburonesAux.addAll(level.tiburones);
		level.tiburones.clear();
		level.tiburones.addAll(level.tiburonesAux);
		level.tiburonesAux.clear();

		level.arenaAux.addAll(level.arena);
		level.arena.clear();
		level.arena.addAll(level.arenaAux);
		level.arenaAux.clear();

		// Moving objects get a full `restart`, while pickups only have their `collected` flag
		// cleared.
		for (Gamba g : level.gambas)
			g.restart();

		for (Cangrejo g : level.cangrejos)
			g.restart();

		for (Vida v : level.vidas)
			v.collected = false;

		for (CajaTnt c : level.cajasTnt)
			c.restart();
		for (Tiburon ti : level.tiburones)
			ti.restart();

		for (Coco co : level.cocos)
			co.restart();
		for (Pajaros pa : level.pajaros)
			pa.restart();
		for (Nube n : level.nubes)
			n.collected = false;
		for (TablaSurf tb : level.tablasSurf)
			tb.collected = false;

		for (Palmera p : level.palmeras) {
			p.restart();
		}

		// Rewinding the begin timer to exactly `TIME_DELAY_BEGIN` makes `update` replay the count
		// sound.
		timeLeftGameHited = Constants.TIME_DELAY_HITED;
		timeLeftGameBegin = Constants.TIME_DELAY_BEGIN;

	
		Gdx.app.debug(TAG, "time played: " + TimeUtils.timeSinceMillis(timePlayed));

		if (!GamePreferences.instance.full && TimeUtils.timeSinceMillis(timePlayed) > 50000) {
			ads = true;
			timePlayed = TimeUtils.millis();
		}

		paused = true;

	}

	/**
	 * Runs either the countdown phase or the play phase. During the countdown only the camera and
	 * the background scroll move.
	 */
	public void update(float deltaTime) {

		handleDebugInput(deltaTime);

		if (timeLeftGameBegin > 0) {
			// Exact equality only holds on the first countdown frame, since the timer is
			// decremented right after, so the sound plays once.
			if (timeLeftGameBegin == Constants.TIME_DELAY_BEGIN)
				AudioManager.instance.play(AssetsGame2.instance.sounds.count, 0.4f);

			cameraHelper.update(deltaTime);
			level.fondo.updateScrollPosition(cameraHelper.getPosition());
			timeLeftGameBegin -= deltaTime;
			// Clamping to -1 keeps later frames in the play branch and starts the music only once.
			if (timeLeftGameBegin < 0) {
				timeLeftGameBegin = -1;
				AudioManager.instance.play(AssetsGame2.instance.music.song01);

			}
		} else {

			// While the player is hit, this returns early until the hit timer runs out, which
			// skips the level update, the collisions and the camera for those frames.
			if (level.tortu.isHited() && !isGameOver()) {
				timeLeftGameHited -= deltaTime;

				if (timeLeftGameHited > 0) {

					return;

				}
				// The game is over only when lives go below zero: with 1 life a hit leaves 0 and
				// restarts, and with 0 lives the next hit gives -1, game over.
				lives--;
				if (isGameOver()) {
					AudioManager.instance.stopMusic(AssetsGame2.instance.music.song01);
					AudioManager.instance.play(AssetsGame2.instance.sounds.gameOver);
					timeLeftGameOverDelay = Constants.TIME_DELAY_GAME_OVER;
				} else {

					initAgain();

				}
			}

			// The same countdown serves both game over and reaching the goal; player input is only
			// read while neither applies.
			if (isGameOver() || level.tortu.isFinish()) {
				timeLeftGameOverDelay -= deltaTime;
				if (timeLeftGameOverDelay < 0) {
					finished = true;
				}
			} else {
				if (!level.tortu.isFinish()) {

					handleInputGame(deltaTime);
				}
			}

			level.update(deltaTime);
			// Collisions are skipped while hit, so no further hits or pickups register during the
			// freeze.
			if (!level.tortu.isHited()) {
				testCollisions();
			}
			cameraHelper.update(deltaTime);

			level.fondo.updateScrollPosition(cameraHelper.getPosition());

			if (livesVisual > lives) {
				livesVisual = Math.max(lives, livesVisual - 1 * deltaTime);

			}

		}
	}

	/**
	 * Only steers while the camera follows the player. On desktop, with no arrow key held, the
	 * horizontal velocity is left unchanged.
	 */
	private void handleInputGame(float deltaTime) {
		if (cameraHelper.hasTarget(level.tortu)) {
			// Player Movement
			if (Gdx.input.isKeyPressed(Keys.LEFT)) {
				level.tortu.velocity.x = -level.tortu.terminalVelocity.x;
			} else if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
				level.tortu.velocity.x = level.tortu.terminalVelocity.x;
			} else {
				// Off desktop the player always runs to the right
				if (Gdx.app.getType() != ApplicationType.Desktop) {

					level.tortu.velocity.x = level.tortu.terminalVelocity.x;

				}
			}
			// Reset the tap counter once back on the ground
			if (level.tortu.jumpState == Tortu.JUMP_STATE.GROUNDED) {
				tapCount = 0;
			}

			// Clears the jump request every frame; `touchDown` and the surf bounce set it.
			level.tortu.setJumping(false);

		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		if (!paused) {

			if (timeLeftGameBegin > 0) {

			} else {
				if (!isGameOver()) {

					tapx = screenX;
					tapy = screenY;

					// While the cloud state holds, taps are not counted, so jumps are unlimited.
					if (!level.tortu.isNube())
						tapCount++;

										
					// Taps 1 to 3 jump. A fourth tap in the air is clamped back to 3 without
					// jumping, until `handleInputGame` sees the player grounded and resets the
					// count.
					if (tapCount < 4) {
						level.tortu.setJumping(true);
					} else {
						tapCount=3;
					}
				}
			}

		}
		return false;
	}

	/**
	 * Desktop only. When the camera is not following the player, the arrow keys pan it at 5 units
	 * per second (25 with left Shift). Zoom keys work either way.
	 */
	private void handleDebugInput(float deltaTime) {
		if (Gdx.app.getType() != ApplicationType.Desktop)
			return;

		// Camera Controls (move)
		if (!cameraHelper.hasTarget(level.tortu)) {
			float camMoveSpeed = 5 * deltaTime;
			float camMoveSpeedAccelerationFactor = 5;
			if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT))
				camMoveSpeed *= camMoveSpeedAccelerationFactor;
			if (Gdx.input.isKeyPressed(Keys.LEFT))
				moveCamera(-camMoveSpeed, 0);
			if (Gdx.input.isKeyPressed(Keys.RIGHT))
				moveCamera(camMoveSpeed, 0);
			if (Gdx.input.isKeyPressed(Keys.UP))
				moveCamera(0, camMoveSpeed);
			if (Gdx.input.isKeyPressed(Keys.DOWN))
				moveCamera(0, -camMoveSpeed);
			if (Gdx.input.isKeyPressed(Keys.BACKSPACE))
				cameraHelper.setPosition(0, 0);
		}

		// Camera Controls (zoom)
		float camZoomSpeed = 1 * deltaTime;
		float camZoomSpeedAccelerationFactor = 5;
		if (Gdx.input.isKeyPressed(Keys.SHIFT_RIGHT))
			camZoomSpeed *= camZoomSpeedAccelerationFactor;
		if (Gdx.input.isKeyPressed(Keys.COMMA))
			cameraHelper.addZoom(camZoomSpeed);
		if (Gdx.input.isKeyPressed(Keys.PERIOD))
			cameraHelper.addZoom(-camZoomSpeed);
		if (Gdx.input.isKeyPressed(Keys.SLASH))
			cameraHelper.setZoom(1);
	}

	private void moveCamera(float x, float y) {
		// Turns the given offset into an absolute position before setting it.
		x += cameraHelper.getPosition().x;
		y += cameraHelper.getPosition().y;
		cameraHelper.setPosition(x, y);
	}

	/**
	 * R rebuilds the whole world through `init`, reseeding lives from preferences. ENTER toggles
	 * whether the camera follows the player.
	 */
	@Override
	public boolean keyUp(int keycode) {
		// Reset game world
		if (keycode == Keys.R) {
			init();
			Gdx.app.debug(TAG, "Game world resetted");
		}

		// Toggle camera follow
		else if (keycode == Keys.ENTER) {
			cameraHelper.setTarget(cameraHelper.hasTarget() ? null : level.tortu);
			Gdx.app.debug(TAG, "Camera follow enabled " + cameraHelper.hasTarget());
		}

		return false;
	}

	public void backToMenu() {

		game.setScreen(new LoadingMenuScreen(game,plataformInterf,false));

	}

	/**
	 * World bounds are checked first, then each object list. Each loop stops at the first entry
	 * `level.isFar` reports, so entries after it are not tested that frame. Hazard loops also stop
	 * at the first hit, while the platform and pickup loops keep going.
	 */
	private void testCollisions() {

		onCollisionWithWater();
		onCollisionWithRoof();

		onCollisionWithSurf();

		for (Arena ar : level.arena) {
			if (level.isFar(ar))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, ar.poligono))
				onCollisionWithArena(ar);

		}

		for (Caja c : level.cajas) {
			if (level.isFar(c))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, c.poligono))
				onCollisionWithCaja(c);

		}

		// TNT only harms while its explosion has started and it has not yet disappeared.
		for (CajaTnt c : level.cajasTnt) {

			if (level.isFar(c))
				break;
			if (!c.disappeared)
				if (c.explosionStart && Intersector.overlapConvexPolygons(level.tortu.poligono, c.poligono)) {
					onCollisionWithCajaTnt();
					break;
				}
		}
		

		for (Gamba g : level.gambas) {
			if (level.isFar(g))
				break;
			if (!g.collected)
				if (Intersector.overlapConvexPolygons(level.tortu.poligono, g.poligono)) {
					onCollisionWithGamba(g);
					break;
				}

		}

		for (Cangrejo g : level.cangrejos) {
			if (level.isFar(g))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, g.poligono)) {
				onCollisionWithCangrejo();
				break;
			}
		}

		for (Tiburon ti : level.tiburones) {
			if (level.isFar(ti))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, ti.poligono)) {
				onCollisionWithTiburon();
				break;
			}
		}

		for (Vida v : level.vidas) {
			if (level.isFar(v))
				break;
			if (!v.collected) {

				if (Intersector.overlapConvexPolygons(level.tortu.poligono, v.poligono)) {
					onCollisionWithVida(v);
					break;
				}
			}

		}

		for (Pincho p : level.pinchos) {
			if (level.isFar(p))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, p.poligono)) {
				onCollisionWithPincho();
				break;
			}
			// A second polygon above the spike is also lethal.
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, p.poligonoArriba)) {
				onCollisionWithPincho();
				break;
			}
		}

		for (Coco co : level.cocos) {

			if (level.isFar(co))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, co.poligono)) {
				onCollisionWithCoco();
				break;
			}
		}
		for (Pajaros pa : level.pajaros) {

			if (level.isFar(pa))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, pa.poligono)) {
				onCollisionWithPajaro();
				break;
			}
		}

		for (Palmera p : level.palmeras) {
			if (level.isFar(p))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, p.poligono)) {

				onCollisionWithPalmera(p);
				
			
			}
		}

		for (Nube n : level.nubes) {
			if (level.isFar(n))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, n.poligono))
				if (!n.collected) {
					onCollisionWithNube(n);
					level.tortu.setFlyNube(true);
				}
		}

		for (TablaSurf tb : level.tablasSurf) {
			if (level.isFar(tb))
				break;

			if (Intersector.overlapConvexPolygons(level.tortu.poligono, tb.poligono))
				if (!tb.collected) {

					onCollisionWithTabla(tb);
					level.tortu.setFlySurf(true);
				}
		}

		// Bullets are tested without an `isFar` check, and only while the spiked ball exists and
		// is not finished.
		if (level.bolaPincho != null)
			if (!level.bolaPincho.finished)
				for (Bala b : level.bolaPincho.balas) {
					if (Intersector.overlapConvexPolygons(level.tortu.poligono, b.poligono)) {

						onCollisionWithBolaBala(b);
						break;
					}
				}

		// The goal triggers only once, since `setFinish` makes `isFinish` true.
		if (!level.tortu.isFinish()) {
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, level.goal.poligono)) {

				onCollisionWithGoal();

			}

		}

	}

	private void gotasEffStart() {

		level.gotas.setPosition(level.tortu.position.x, level.tortu.position.y);
		level.gotas.start();
		// Places a splash particle effect at the player and runs it with duration 300.
		level.gotas.setDuration(300);

	}

	private void onCollisionWithCaja(Caja caja) {

		Tortu tortu = level.tortu;
		// A landing counts only if the player is at or above 80% of the box height; for example, a
		// box at y=2 with height 1 catches a player at y≥2.8 and snaps them to y=3. Lower contact
		// does nothing, so side contact never blocks.
		if (tortu.position.y < caja.position.y + caja.bounds.height * 0.8f) {

		} else {
			switch (tortu.jumpState) {

			case FALLING:
			case JUMP_FALLING:
				tortu.position.y = caja.position.y + caja.bounds.height;

				tortu.jumpState = Tortu.JUMP_STATE.GROUNDED;

				break;
			default:

				break;
			}
		}

	}

	private void onCollisionWithCajaTnt() {

		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame2.instance.sounds.explosion, 0.7f);
		Gdx.app.debug(TAG, "muerto por tnt");

	}

	private void onCollisionWithPalmera(Palmera palmera) {
		Tortu tortu = level.tortu;
		// Same landing rule as boxes but with a 90% threshold; landing also starts the palm tree's
		// effect.
		if (tortu.position.y < palmera.position.y + palmera.bounds.height * 0.9f) {

		} else {
			switch (tortu.jumpState) {

			case FALLING:
			case JUMP_FALLING:
				tortu.position.y = palmera.position.y + palmera.bounds.height;

				tortu.jumpState = Tortu.JUMP_STATE.GROUNDED;
				palmera.startEff = true;
				break;
			default:

				break;
			}
		}

	}

	private void onCollisionWithArena(Arena arena) {
		Tortu tortu = level.tortu;
		// Sand accepts any landing from at or above its base, snapping the player onto its top.
		if (tortu.position.y < arena.position.y) {

		} else {
			switch (tortu.jumpState) {

			case FALLING:
			case JUMP_FALLING:
				tortu.position.y = arena.position.y + arena.bounds.height;
			
				tortu.jumpState = Tortu.JUMP_STATE.GROUNDED;
				break;
			default:

				break;
			}
		}

	}

	/**
	 * While on the surfboard, falling below y=2.1 bounces the player: grounded, tap count reset,
	 * and a new jump requested.
	 */
	private void onCollisionWithSurf() {
		if (level.tortu.hasFlySurf()) {
			Tortu tortu = level.tortu;
			switch (tortu.jumpState) {

			case FALLING:
			case JUMP_FALLING:
				if (tortu.position.y < 2.1f) {

					tortu.aguaParticles.start();
					tortu.jumpState = Tortu.JUMP_STATE.GROUNDED;
					tapCount = 0;
					tortu.setJumping(true);

				}
				break;
			default:

				break;
			}

		}

	}

	/**
	 * The `collected` flag stops repeat pickups; the caller grants cloud flight afterward.
	 */
	private void onCollisionWithNube(Nube nube) {

		AudioManager.instance.play(AssetsGame2.instance.sounds.pickupCoin);
		nube.collected = true;
		alarmStarted = false;
		level.tortu.estrellasParticles.start();
		Gdx.app.debug(TAG, "nube cogido");

	}

	private void onCollisionWithTabla(TablaSurf tb) {

		AudioManager.instance.play(AssetsGame2.instance.sounds.pickupCoin);
		tb.collected = true;
		alarmStarted = false;
		Gdx.app.debug(TAG, "surf cogido");

	}

	/**
	 * Uses the crab hit sound.
	 */
	private void onCollisionWithPajaro() {

		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame2.instance.sounds.hitCangrejo, 0.7f);
		Gdx.app.debug(TAG, "chocado con cangrejo");

	}

	private void onCollisionWithGamba(Gamba gamba) {
		AudioManager.instance.play(AssetsGame2.instance.sounds.pickupCoin, 0.4f);
		gamba.collected = true;
		score += gamba.getScore();
		Gdx.app.debug(TAG, "gamba cogida");

	}

	private void onCollisionWithTiburon() {

		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame2.instance.sounds.hitCangrejo, 0.7f);
		Gdx.app.debug(TAG, "muerto por tiburon");

	}

	private void onCollisionWithCangrejo() {

		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame2.instance.sounds.hitCangrejo, 0.7f);
		Gdx.app.debug(TAG, "muerto por cangrejo");

	}

	private void onCollisionWithVida(Vida goldCoin) {
		AudioManager.instance.play(AssetsGame2.instance.sounds.pickupFeather);
		goldCoin.collected = true;
		// Lives grow by the pickup's `getScore` value.
		lives += goldCoin.getScore();
		publico = true;
		Gdx.app.debug(TAG, "vida cogida");

	}

	private void onCollisionWithGoal() {
		level.fuegosArtificiales.start();

		AudioManager.instance.stopMusic(AssetsGame2.instance.music.song01);
		AudioManager.instance.play(AssetsGame2.instance.sounds.finished);
		publico = true;
		level.tortu.setFinish();
		// This delay is consumed by the game-over/finish countdown in `update`.
		timeLeftGameOverDelay = Constants.TIME_DELAY_GAME_FINISHED;

	}

	private void onCollisionWithPincho() {
		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame2.instance.sounds.explosion, 0.7f);
		Gdx.app.debug(TAG, "chocado con pincho");
	}

	private void onCollisionWithBolaBala(Bala b) {
		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame2.instance.sounds.explosion, 0.7f);
		Gdx.app.debug(TAG, "chocado con bala");
	}

	private void onCollisionWithCoco() {
		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame2.instance.sounds.explosion, 0.7f);
		Gdx.app.debug(TAG, "roca");
	}

	public boolean isGameOver() {
		// With `lives == 0` the player is still playing a last attempt.
		return lives < 0;
	}

	public int timeLeftGameBegin() {
		// Casting truncates toward zero: 2.7 seconds shows as 2, and the post-countdown value -1
		// stays -1.
		return (int) timeLeftGameBegin;
	}

	public void onCollisionWithRoof() {
		// Above y=12 the player is pushed down to y=11.
		if (level.tortu.position.y > 12)
			level.tortu.position.y = 11;

	}

	public void onCollisionWithWater() {
		// Below y=2.5 the splash restarts every frame. Below y=0 the player is hit unless riding
		// the surfboard.
		if (level.tortu.position.y < 2.5f) {
			gotasEffStart();

		}
		if (level.tortu.position.y < 0) {
			if (!level.tortu.hasFlySurf()) {
				AudioManager.instance.play(AssetsGame2.instance.sounds.explosion, 0.7f);
				level.tortu.setHited();

			}
		}
	}

}
