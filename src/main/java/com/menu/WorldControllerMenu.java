package com.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.calrinia.LoadingGame1Screen;
import com.calrinia.LoadingGame2Screen;
import com.calrinia.MiniGame1Screen;
import com.calrinia.MiniGame2Screen;
import com.calrinia.MiniGame3Screen;
import com.calrinia.MiniGame4Screen;
import com.calrinia.MiniGame5Screen;
import com.calrinia.MiniGame6Screen;
import com.calrinia.MiniGame7Screen;
import com.calrinia.MiniGame8Screen;
import com.calrinia.MiniGame9Screen;
import com.util.CameraHelper;
import com.util.GamePreferences;
import com.util.PlataformInterface;

/**
 * Drives the world-select menu: it places the camera on the furthest unlocked world, keeps the
 * scroll inside the map, and opens game or mini-game screens.
 */
public class WorldControllerMenu	extends InputAdapter	{

	private static final String	TAG				= WorldControllerMenu.class.getName();

	public WorldMenu						world;
	public CameraHelper				cameraHelper;

	public boolean						paused;

	private Game game;
	public PlataformInterface plataformInterf;

	public WorldControllerMenu (Game game, PlataformInterface plataformInterface)	{

		plataformInterf = plataformInterface;
		this.game = game;

		init();

	}

	// METODOS

	/**
	 *  Inicia la parte visual y otras utilidades
	 */
	private void init() {
		cameraHelper = new CameraHelper();
		paused = false;
		initLevel();

	}

	/** initLevel
	 *  Inicia o carga el nivel del juego
	 */

	private void initLevel() {
		world = new WorldMenu();

		/**
		 * Dependiendo del mundo desbloqueado se posiciona la
		 * camara en un mundo u otro de esta manera.
		 */
		switch (GamePreferences.instance.worldUnLock) {
		case 1:
			// levelUnLock is 1-based and must be 1 to 10 here, because each world holds ten
			// buttons; any other value makes get() throw.
			cameraHelper.setPosition(world.mundo1Btns.get(GamePreferences.instance.levelUnLock-1).position.x,
					0f);
			break;
		case 2:
			cameraHelper.setPosition(world.mundo2Btns.get(GamePreferences.instance.levelUnLock-1).position.x,
					0f);
			break;

		case 3:
			// World 3 has no level buttons, so the camera is centred 2.5 units right of the
			// coming-soon panel.
			cameraHelper.setPosition(world.coming.position.x + 2.5f, 0f);
			break;
		default:
			Gdx.app.debug(TAG, "POSICIONANDO LA CAMARA MUNDO NO EXISTE");
			break;
		}
	}


	/** update
	 *
	 * Actualiza la logica del mundo, visualmente dentro del juego
	 *
	 * @param deltaTime Tiempo delta
	 */
	public void update(float deltaTime) {
		handleDebugInput(deltaTime);
		world.update(deltaTime);

		// These are soft bounds. Below mundo1.x + 2 the camera is pushed right at 3 units/s, and
		// above coming.x + 3 it is pushed left. With mundo1 at -5, any x under -3 scrolls back.
		if(world.mundo1.position.x > cameraHelper.getPosition().x - 2)
			cameraHelper.setSpeed(3, 0);
		if( world.coming.position.x < cameraHelper.getPosition().x - 3.0f)
			cameraHelper.setSpeed(-3, 0);

		cameraHelper.updateScroll(deltaTime);
	}

	/** handleDebugINPUT
	 *
	 * Se usa para manipular la camara en el juego, ignorar por ahora.
	 * Traducido: Solo se utiliza en pruebas cuando veamos el juego en PC y no en android
	 *
	 * @param deltaTime
	 */
	private void handleDebugInput(float deltaTime) {
		if (Gdx.app.getType() != Application.ApplicationType.Desktop)
			return;

		// Control de Camara
		if (!cameraHelper.hasTarget()) {
			// The pan speed is 5 units per second, and left shift raises it to 25.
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

		// Control de Zoom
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

	/** moveCamera
	 *
	 * Mueve la camara
	 *
	 * @param x		Las x coordenadas en donde se mueve la camara
	 * @param y		Las y coordenadas en donde se mueve la camara
	 */
	private void moveCamera(float x, float y) {
		x += cameraHelper.getPosition().x;
		y += cameraHelper.getPosition().y;
		cameraHelper.setPosition(x, y);
	}

	/** keyUp
	 *
	 * Controla cuando se libere el boton desde el teclado
	 *
	 * @param keycode	El boton que libero...
	 */

	@Override
	public boolean keyUp(int keycode) {
		// Reload the current world
		if (keycode == Keys.R) {
			// This rebuilds the camera helper and a fresh WorldMenu, so zoom, pause and the unlock
			// state from preferences are all applied again. The old WorldMenu frees its effects first.
			world.dispose();
			init();
			Gdx.app.debug(TAG, "Game world resetted");
		}
		// Returning false lets the key still reach any later input processor.
		return false;
	}

	public void setMiniGame(int miniGame) {
		// The ad is hidden before the switch, even when the number matches no mini game.
		plataformInterf.showAd(false);
		switch (miniGame) {
		case 1:
			game.setScreen(new MiniGame1Screen(game, plataformInterf));
			break;
		case 2:
			game.setScreen(new MiniGame2Screen(game, plataformInterf));
			break;
		case 3:
			game.setScreen(new MiniGame3Screen(game, plataformInterf));
			break;
		case 4:
			game.setScreen(new MiniGame4Screen(game, plataformInterf));
			break;
		case 5:
			game.setScreen(new MiniGame5Screen(game, plataformInterf));
			break;
		case 6:
			game.setScreen(new MiniGame6Screen(game, plataformInterf));
			break;
		case 7:
			game.setScreen(new MiniGame7Screen(game, plataformInterf));
			break;
		case 8:
			game.setScreen(new MiniGame8Screen(game, plataformInterf));
			break;
		case 9:
			game.setScreen(new MiniGame9Screen(game, plataformInterf));
			break;

		default:
			Gdx.app.debug(TAG, "Minijuego no reconocible");
			break;
		}
	}
	
	public void setGame(int mundo, int mapa) {

		// mapa is passed to the loading screen unchanged. Any world other than 1 or 2 only logs.
		switch (mundo) {
		case 1:
			game.setScreen(new LoadingGame1Screen(game,mapa,plataformInterf));
			break;
		case 2:
			game.setScreen(new LoadingGame2Screen(game,mapa, plataformInterf));
			break;

		default:
			Gdx.app.debug(TAG, "Mundo no reconocible");
			break;
		}
	}

}
