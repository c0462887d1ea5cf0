/*
 * Builds the scrolling world-selection map: a randomly chosen particle effect, two world backdrops
 * laid end to end, a closing panel with two share buttons, ten level buttons per world and a
 * padlock, whose locked flags are read from GamePreferences. The constructor lays everything out
 * once. Each frame, update advances the level buttons and the effect, and render tests each piece
 * against the camera frustum before drawing it. Both scratch fields are reused by every culling
 * test, and dispose releases the effect, backdrops, closing panel and level buttons.
 */
package com.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.telnelor.ButtonFacebook;
import com.telnelor.ButtonMap;
import com.telnelor.ButtonTweet;
import com.telnelor.Candado;
import com.telnelor.ComingSoon;
import com.telnelor.Mundo1;
import com.telnelor.Mundo2;
import com.util.Constants;
import com.util.GamePreferences;

public class WorldMenu	implements
												Disposable {

	// / CONSTANTES
	public static final String	TAG					= WorldMenu.class.getName();

	public ButtonFacebook			facebook;
	public ButtonTweet				tweet;
	public ParticleEffect			eff;
	public TextureAtlas.AtlasRegion	extremRotulo;
	public Mundo1					mundo1;
	public Array<ButtonMap>			mundo1Btns;
	public Mundo2					mundo2;
	public Array<ButtonMap>			mundo2Btns;
	public ComingSoon				coming;
	
	public Array<Candado>			candadoArray;

	/**
	 * Scratch centre for the frustum tests in render, reset for each object so that no vector is
	 * allocated per frame.
	 */
	private Vector3							vecHelp;

	/**
	 * Culling radius, overwritten for each object before its test.
	 */
	private float								halfWidth;

	public WorldMenu ()	{

		init();

	}

	// METODOS

	private void init() {

		eff = new ParticleEffect();

		// MathUtils.random(0, 4) is inclusive, so it has five outcomes; 3 and 4 both reach
		// default, which makes the last effect twice as likely (2 in 5) as each of the others.
		switch (MathUtils.random(0, 4)) {
		case 0:
			eff.load(Gdx.files.internal("particle/nieve.pfx"), Gdx.files.internal("particle"));
			break;
		case 1:
			eff.load(Gdx.files.internal("particle/lluvia.pfx"), Gdx.files.internal("particle"));
			break;
		case 2:
			eff.load(Gdx.files.internal("particle/polvo.pfx"), Gdx.files.internal("particle"));
			break;
		default:
			eff.load(Gdx.files.internal("particle/nubes.pfx"), Gdx.files.internal("particle"));
			break;
		}

		extremRotulo = AssetsMenu.instance.levelDecoration.adventureRotulo;

		// Posicion - importante
		vecHelp = new Vector3(0, 0, 0);
		halfWidth = 0;

		// Variables que indican la posicion de inicio del escenario, el juego
		float xPos = -5;
		// All backdrops share this bottom y, and each one starts where the previous one ends: with
		// a first width of w1, the second backdrop starts at -5 + w1.
		float yPos = -4.3f;

		// Inicializando objetos del escenario
		mundo1 = new Mundo1();
		mundo1.position.set(xPos, yPos);

		mundo1Btns = new Array<ButtonMap>();
		loadBtnsWorld1();

		xPos += mundo1.dimension.x;
		mundo2 = new Mundo2();
		mundo2.position.set(xPos, yPos);

		mundo2Btns = new Array<ButtonMap>();
		loadBtnsWorld2();

		// The closing panel starts 0.5 units before the second backdrop ends, so the two overlap
		// slightly.
		xPos += mundo2.dimension.x - 0.5f;
		coming = new ComingSoon();
		coming.position.set(xPos, yPos);

		// The share buttons are placed 2.5 units above the panel's bottom edge and 2 units in from
		// its left edge, with 1.6 units between them.
		yPos += 2.5f;
		xPos += 2.f;
		tweet = new ButtonTweet();
		tweet.position.set(xPos, yPos);

		xPos += 1.6f;
		facebook = new ButtonFacebook();
		facebook.position.set(xPos, yPos);

		candadoArray = new Array<Candado>();
		loadCandadoArray();
	}

	private void loadCandadoArray() {
		Candado candAux = new Candado(2);
		// The padlock sits 0.2 units left of the first backdrop's right edge, which puts it on the
		// border with the second world.
		candAux.position.set(mundo1.position.x + mundo1.dimension.x - 0.2f, -1.7f);
		candadoArray.add(candAux);

		for (int i = 0; i < candadoArray.size; i++) {
			// The padlock at index i reads threshold i + 1, so the constants array must hold at
			// least one more entry than candadoArray. It unlocks once gabCount is equal to or
			// greater than that threshold.
			if(GamePreferences.instance.gabCount >= Constants.MUNDO_GAMBAS_DESBLOQUEAR[i +1]) {
				candadoArray.get(i).bloqueado = false;
			}
		}
	}

	private void loadBtnsWorld1() {
		// Buttons are added in level order, so index i is level i + 1; the controller relies on
		// this when it centres the camera on index levelUnLock - 1.
		ButtonMap button = new ButtonMap();
		button.position.set(-3.5f, -1.5f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(-2.1f, -1.1f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(0.5f, -1f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(2f, -0.2f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(3.2f, 0.2f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(4.9f, 0.4f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(4.5f, -0.3f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(5.5f, -0.9f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(7.2f, -1.5f);
		mundo1Btns.add(button);

		button = new ButtonMap();
		button.position.set(9.6f, -1.8f);
		mundo1Btns.add(button);

		for (int i = 0; i < mundo1Btns.size; i++) {
			// While world 1 is the current world, only the first levelUnLock buttons open: a value
			// of 3 unlocks indexes 0, 1 and 2. Any later world opens all ten.
			if(GamePreferences.instance.worldUnLock == 1 && GamePreferences.instance.levelUnLock > i) {
				mundo1Btns.get(i).bloqueado = false;
			}
			else if(GamePreferences.instance.worldUnLock > 1) {
				mundo1Btns.get(i).bloqueado = false;
			}
		}
		
		// Applied after the loop so that the first level is playable even when levelUnLock is 0.
		mundo1Btns.get(0).bloqueado = false;

	}

	private void loadBtnsWorld2() {
		ButtonMap button = new ButtonMap();
		button.position.set(14.5f, -2.3f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(16.5f, -1.8f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(18.5f, -1f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(19.8f, -0.1f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(21.2f, -0.4f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(23f, 0.3f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(24.2f, -0.1f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(22.6f, -2f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(24.7f, -2.1f);
		mundo2Btns.add(button);

		button = new ButtonMap();
		button.position.set(27f, -2.3f);
		mundo2Btns.add(button);

		for (int i = 0; i < mundo2Btns.size; i++) {
			// Same rule as world 1, but with no forced first button, so every world 2 button stays
			// locked while worldUnLock is 1.
			if(GamePreferences.instance.worldUnLock == 2 && GamePreferences.instance.levelUnLock > i) {
				mundo2Btns.get(i).bloqueado = false;
			}
			else if(GamePreferences.instance.worldUnLock > 2) {
				mundo2Btns.get(i).bloqueado = false;
			}
		}
	}

	@Override
	public void dispose() {
		eff.dispose();
		mundo1.dispose();
		mundo2.dispose();
		coming.dispose();

		for (ButtonMap boton : mundo1Btns) {
			boton.dispose();
		}
		for (ButtonMap boton : mundo2Btns) {
			boton.dispose();
		}

	}

	public void render(SpriteBatch batch, OrthographicCamera camara) {

		// Dibujando MUNDO1
		halfWidth = mundo1.dimension.x * 0.5f;
		// The bounding sphere is centred on the backdrop's middle with a radius of half its width:
		// a width of 10 at x = -5 gives a centre x of 0 and a radius of 5.
		vecHelp.set(mundo1.position.x + halfWidth, mundo1.position.y + mundo1.dimension.y * 0.5f, 0);
		if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) mundo1.render(batch);

		// Dibujando MUNDO2
		halfWidth = mundo2.dimension.x * 0.5f;
		vecHelp.set(mundo2.position.x + halfWidth, mundo2.position.y + mundo2.dimension.y * 0.5f, 0);
		if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) mundo2.render(batch);

		// Dibujando PROXIMAMENTE
		halfWidth = coming.dimension.x * 0.5f;
		vecHelp.set(coming.position.x + halfWidth, coming.position.y + coming.dimension.y * 0.5f, 0);
		// The share buttons take no test of their own; they are drawn only when the closing panel
		// passes its test.
		if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
			coming.render(batch);
			tweet.render(batch);
			facebook.render(batch);
		}

		// Dibujando optimizadamente botones de nivel MUNDO1
		for (ButtonMap boton : mundo1Btns) {
			halfWidth = boton.bounds.width * 0.5f;
			// The y offset also uses halfWidth, so each button is tested as a square.
			vecHelp.set(boton.position.x + halfWidth, boton.position.y + halfWidth, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) boton.render(batch);
		}

		//Dibujando optimizadamente botones de nivel MUNDO2
		for (ButtonMap boton : mundo2Btns) {
			halfWidth = boton.bounds.width * 0.5f;
			vecHelp.set(boton.position.x + halfWidth, boton.position.y + halfWidth, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth)) boton.render(batch);
		}
		
		// Dibujando optimizadamente los candados
		for(Candado cand : candadoArray) {
			halfWidth = cand.bounds.width * 0.5f;
			vecHelp.set(cand.position.x + halfWidth, cand.position.y + halfWidth, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth)) cand.render(batch);
		}
		
		//Dibujando el rotulo adventure
		batch.draw(AssetsMenu.instance.levelDecoration.adventureRotulo, -5.1f, -0.7f, 0, 0, 1.7f, 1.7f, 1.0f, 1.0f, 0f);

		// The effect is moved to the camera centre on each frame, so the particles stay on screen
		// as the map scrolls.
		eff.setPosition(camara.position.x, camara.position.y);
		eff.draw(batch);

	}

	public void update(float deltaTime) {

		// Actualizando los botones de nivel mundo1
		for (ButtonMap boton : mundo1Btns) {
			boton.update(deltaTime);
		}
		// Actualizando los botones de nivel mundo2
		for (ButtonMap boton : mundo2Btns) {
			boton.update(deltaTime);
		}

		// The effect is advanced after the buttons, and render then draws it last, on top of
		// everything else.
		eff.update(deltaTime);
	}

}
