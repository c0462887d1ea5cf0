package com.desktop;

import java.util.Calendar;

import com.badlogic.gdx.Gdx;
import com.util.PlataformInterface;

/**
 * STAND-IN for what the Android launcher hands in: app store, ads, social network and gallery.
 * None of those exist on the desktop. Purchases answer unpaid (nothing is credited), there is no
 * interstitial ad and nothing is posted; the rest only logs what it was asked.
 */
public class DesktopPlataform implements PlataformInterface {
	public static final String TAG = DesktopPlataform.class.getName();

	@Override
	public void buyGambas() {
		Gdx.app.debug(TAG, "buyGambas: sin tienda, no se ha pagado");
	}

	@Override
	public void buyVidas() {
		Gdx.app.debug(TAG, "buyVidas: sin tienda, no se ha pagado");
	}

	@Override
	public void buyFullVersion() {
		Gdx.app.debug(TAG, "buyFullVersion: sin tienda, no se ha pagado");
	}

	@Override
	public boolean sendFacebook(String texto) {
		Gdx.app.debug(TAG, "sendFacebook: no publicado: " + texto);
		return false;
	}

	@Override
	public void followFacebook() {
		Gdx.app.debug(TAG, "followFacebook");
	}

	@Override
	public boolean sendTweet(String texto) {
		Gdx.app.debug(TAG, "sendTweet: no publicado: " + texto);
		return false;
	}

	@Override
	public void followTweet() {
		Gdx.app.debug(TAG, "followTweet");
	}

	@Override
	public void moreGames() {
		Gdx.app.debug(TAG, "moreGames");
	}

	@Override
	public void showAd(boolean visible) {
		Gdx.app.debug(TAG, "showAd: " + visible);
	}

	@Override
	public boolean showInters() {
		Gdx.app.debug(TAG, "showInters: sin anuncio");
		return false;
	}

	@Override
	public int getHourOfDay() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	@Override
	public void refreshGalery(String path) {
		Gdx.app.debug(TAG, "refreshGalery: " + path);
	}
}
