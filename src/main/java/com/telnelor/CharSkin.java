/*
 * Tracks the character's chosen head, face, shell and foot atlas regions, indexed by values stored
 * in GamePreferences. The change methods step an index up or down with wraparound, write it back
 * to GamePreferences and reload the matching region. For head, shell and feet they also set a
 * ShowFull flag when the index passes a threshold and the full preference is off. saveScreenshot
 * copies the frame buffer into a Pixmap, writes it as a PNG under external storage, then asks the
 * platform interface to refresh the gallery.
 */
package com.telnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.menu.AssetsMenu;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CharSkin {
	public static final String TAG = CharSkin.class.getName();
	public TextureAtlas.AtlasRegion imgCharHead;
	/**
	 * True only after a head change picks an index above 18 while full is false. init resets it to
	 * false.
	 */
	public boolean imgCharHeadShowFull;
	public TextureAtlas.AtlasRegion imgCharCara;
	public TextureAtlas.AtlasRegion imgCharCascara;
	public TextureAtlas.AtlasRegion imgCharFoot;
	public boolean imgCharCaparazonShowFull;
	public boolean imgCharFootShowFull;
	/**
	 * Hour of day given at construction; selectFace is the only reader.
	 */
	private int hora;
	
	public CharSkin(int hora){
		this.hora=hora;
		init();
	}
	
	public void init(){
		imgCharHead = AssetsMenu.instance.cabezaSkin.head.get(GamePreferences.instance.headSkin);
		imgCharCara=AssetsMenu.instance.caraSkin.face.get(GamePreferences.instance.caraSkin);
		imgCharCascara=AssetsMenu.instance.caparazonSkin.caparazon.get(GamePreferences.instance.caparazonSkin);
		imgCharFoot= AssetsMenu.instance.piesSkin.foot.get(GamePreferences.instance.footSkin);
		
		imgCharHeadShowFull=false;
		imgCharCaparazonShowFull=false;
		imgCharFootShowFull=false;
	}
	
	/**
	 * For example, hour 9 gives face 0, hour 14 or 20 a random face from 1 to 3 inclusive, and
	 * hour 17 face 4. Hours 22 to 23 and 0 to 7 fall through to face 5.
	 */
	private TextureAtlas.AtlasRegion selectFace(){
		TextureAtlas.AtlasRegion face;
		// cara segun la hora del dia
		if (hora>=8 && hora<=12 ){
			face=AssetsMenu.instance.caraSkin.face.get(0);
		}else if (hora>=13 && hora<=16 ){
			face=AssetsMenu.instance.caraSkin.face.get(MathUtils.random(1,3));
		}else if (hora>=17 && hora<=18 ){
			face=AssetsMenu.instance.caraSkin.face.get(4);
		}else if (hora>=19 && hora<=21 ){
			face=AssetsMenu.instance.caraSkin.face.get(MathUtils.random(1,3));
		}else if (hora<22 && hora>7){
			face=AssetsMenu.instance.caraSkin.face.get(1);
		}else{
			face=AssetsMenu.instance.caraSkin.face.get(5);
		}
		
		return face;
	}
	
	/**
	 * Static, so it is shared by every instance, and it starts again at 1 on each launch.
	 */
	private static int counter = 1;
	public void saveScreenshot( PlataformInterface plataformInterf )
	{
		Gdx.app.debug(null, "foto!!!!!");
		try{
			// The counter advances even if the write then fails. For example, the first two calls
			// target screenshot1.png and screenshot2.png.
			FileHandle fh = new FileHandle( Gdx.files.getExternalStoragePath()+"Pictures/Screenshots/screenshot" + (counter++)  + ".png" );
			Gdx.app.debug(TAG, fh.path());
			// With yDown true the rows come back top first, so the image is not upside down.
			Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			// A Pixmap holds native memory, so it is freed once the PNG is written, or fails to be.
			try{
				PixmapIO.writePNG( fh, pixmap );
			}finally{
				pixmap.dispose();
			}
			// Runs only after the PNG is written. Any exception from creating, writing or
			// refreshing is logged and swallowed.
			plataformInterf.refreshGalery(fh.toString());
		} catch( Exception e ){
			Gdx.app.debug(TAG, "error al guardar screenshot: ",e);
		}
	}
	
	private Pixmap getScreenshot( int x, int y, int w, int h, boolean yDown ){
		// Returns w*h*4 RGBA bytes, which matches the RGBA8888 pixmap built next.
		final byte[] pixels = ScreenUtils.getFrameBufferPixels(x, y, w, h, yDown);

        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        ByteBuffer pixelsI = pixmap.getPixels();
        ((Buffer) pixelsI).clear();
        pixelsI.put( pixels );
        ((Buffer) pixelsI).position(0);
        return pixmap;
    }
	
	public void changeHeadSkinDown (){
		//cabeza
		GamePreferences.instance.headSkin = subIndex(GamePreferences.instance.headSkin, Constants.SKINS_NUMBER_CABEZA);
		imgCharHead=AssetsMenu.instance.cabezaSkin.head.get(GamePreferences.instance.headSkin);
		// When full is true the flag is always false, whatever the index.
		if (GamePreferences.instance.full){
			imgCharHeadShowFull=false;
		}else if (GamePreferences.instance.headSkin>18){
			imgCharHeadShowFull=true;
		}else{
			imgCharHeadShowFull=false;
		}
	}
	
	public void changeHeadSkinUp(){
		//cabeza
		GamePreferences.instance.headSkin = addIndex(GamePreferences.instance.headSkin, Constants.SKINS_NUMBER_CABEZA);
		imgCharHead=AssetsMenu.instance.cabezaSkin.head.get(GamePreferences.instance.headSkin);
		if (GamePreferences.instance.full){
			imgCharHeadShowFull=false;
		}else if (GamePreferences.instance.headSkin>18){
			imgCharHeadShowFull=true;
		}else{
			imgCharHeadShowFull=false;
		}
	}
	
	/**
	 * The shell threshold is index 8, unlike 18 for the head.
	 */
	public void changeCaparazonSkinDown(){
		//cascara
		GamePreferences.instance.caparazonSkin = subIndex(GamePreferences.instance.caparazonSkin, Constants.SKINS_NUMBER_CAPARAZON);
		imgCharCascara=AssetsMenu.instance.caparazonSkin.caparazon.get(GamePreferences.instance.caparazonSkin);
		if (GamePreferences.instance.full){
			imgCharCaparazonShowFull=false;
		}else if (GamePreferences.instance.caparazonSkin>8){
			imgCharCaparazonShowFull=true;
		}else{
			imgCharCaparazonShowFull=false;
		}
	}
	
	/**
	 * Face changes only swap the region; there is no ShowFull flag for the face.
	 */
	public void changeCaraSkinDown(){
		//cara
		GamePreferences.instance.caraSkin = subIndex(GamePreferences.instance.caraSkin, Constants.SKINS_NUMBER_CARA);
		imgCharCara=AssetsMenu.instance.caraSkin.face.get(GamePreferences.instance.caraSkin);
	}
	
	public void changeCaraSkinUp(){
		//cara
		GamePreferences.instance.caraSkin = addIndex(GamePreferences.instance.caraSkin, Constants.SKINS_NUMBER_CARA);
		imgCharCara=AssetsMenu.instance.caraSkin.face.get(GamePreferences.instance.caraSkin);
	}
	
	public void changeCaparazonSkinUp(){
		//cascara
		GamePreferences.instance.caparazonSkin = addIndex(GamePreferences.instance.caparazonSkin, Constants.SKINS_NUMBER_CAPARAZON);
		imgCharCascara=AssetsMenu.instance.caparazonSkin.caparazon.get(GamePreferences.instance.caparazonSkin);
		if (GamePreferences.instance.full){
			imgCharCaparazonShowFull=false;
		}else if (GamePreferences.instance.caparazonSkin>8){
			imgCharCaparazonShowFull=true;
		}else{
			imgCharCaparazonShowFull=false;
		}
	}
	
	/**
	 * The foot threshold is index 11.
	 */
	public void changeFootSkinDown(){
		//patitas
		GamePreferences.instance.footSkin = subIndex(GamePreferences.instance.footSkin, Constants.SKINS_NUMBER_PIES);
		imgCharFoot= AssetsMenu.instance.piesSkin.foot.get(GamePreferences.instance.footSkin);
		if (GamePreferences.instance.full){
			imgCharFootShowFull=false;
		}else if (GamePreferences.instance.footSkin>11){
			imgCharFootShowFull=true;
		}else{
			imgCharFootShowFull=false;
		}
	}
	
	public void changeFootSkinUp(){
		//patitas
		GamePreferences.instance.footSkin = addIndex(GamePreferences.instance.footSkin, Constants.SKINS_NUMBER_PIES);
		imgCharFoot= AssetsMenu.instance.piesSkin.foot.get(GamePreferences.instance.footSkin);
		if (GamePreferences.instance.full){
			imgCharFootShowFull=false;
		}else if (GamePreferences.instance.footSkin>11){
			imgCharFootShowFull=true;
		}else{
			imgCharFootShowFull=false;
		}
	}

	private int subIndex(int selectedIndex, int length) {
		// Steps back with wraparound, so index 0 with length 5 gives 4, and index 3 gives 2.
		selectedIndex = ((selectedIndex -1) < 0)?(length-1):(selectedIndex -1);
		Gdx.app.debug(TAG, "selectedIndex: "+selectedIndex);
		return selectedIndex;
	}
	
	private int addIndex(int selectedIndex, int length) {
		// Steps forward with wraparound, so (4+1)%5 gives 0. The index is assumed to be in
		// 0..length-1.
		selectedIndex = (selectedIndex +1)%length;
		Gdx.app.debug(TAG, "selectedIndex: "+selectedIndex);
		return selectedIndex;
	}
	

}
