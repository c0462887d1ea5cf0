/*
 * Lists the services the game asks of its host platform: purchases, social posting and following,
 * ads, the hour of day and refreshing a gallery path.
 */
package com.util;

public interface PlataformInterface {
	
	public void buyGambas();
	
	public void buyVidas();
	
	public void buyFullVersion();
	
	public boolean sendFacebook(String texto);
	
	public void followFacebook();
	
	public boolean sendTweet(String texto);
		
	public void followTweet();
	
	public void moreGames();
	
	public void showAd(boolean visible);
	
	public boolean showInters();
	
	public int getHourOfDay();
	
	public void refreshGalery(String path);
}
