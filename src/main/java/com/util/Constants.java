/*
 * Gathers the game's fixed values in one place: the preferences name, level and lives counts,
 * delays, skin counts, viewport sizes, and asset paths for atlases, skins, menu images,
 * backgrounds and level maps. Every member is static final, and int, float and String constants
 * like these are inlined by javac into the classes that use them, so those classes must be
 * recompiled after a change here.
 */
package com.util;

public class Constants {
	
	/**
	 * GamePreferences.init passes this name to Gdx.app.getPreferences; renaming it opens a
	 * different, empty store, and the values saved under the old name are no longer read.
	 */
	public static final String PREFERENCES = "tortus.prefs";
	
	/**
	 * GamePreferences uses this as the highest levelUnLock and as the level where a world can be
	 * passed; each world below lists exactly this many level paths.
	 */
	public static final int LEVELS_NUMBER = 10;
	
	public static final int LIVES_START = 3;
						
	/**
	 * The GUI viewport below, 850/480, works out to about 1.77, the same ratio.
	 */
	public static final float ASPECT_RATIO_STAGE = 1.77f;
	
	/**
	 * Indexed by worldUnLock in GamePreferences. The entry for the current world is the gamba count
	 * needed to move on, e.g. world 1 needs 2000. Index 0 isn't reached while worldUnLock is kept
	 * at 1 or more.
	 */
	public static final int[] MUNDO_GAMBAS_DESBLOQUEAR = {0,
		 2000, 
		 4000};
	
	/* Controls */
	public static final float TIME_DELAY_GAME_OVER = 2.5f;  
	public static final float TIME_DELAY_BEGIN = 4.0f;
	public static final float TIME_DELAY_HITED = 2.0f; 
	public static final float TIME_DELAY_GAME_FINISHED = 5.0f;
	public static final float TIME_DELAY_MINIGAME_FINISHED = 3.0f;
	public static final float DELAY_PUBLIC = 2.5f;
	
	/* Skins */
	public static final int SKINS_FULL_VERSION_CAPARAZON = 8;
	public static final int SKINS_FULL_VERSION_CABEZA = 18;
	public static final int SKINS_FULL_VERSION_PIES = 11;
	
	/**
	 * Totals per skin part; the SKINS_FULL_VERSION_ counts above are each smaller, 18 of 33 for
	 * CABEZA, 8 of 17 for CAPARAZON and 11 of 23 for PIES, and CARA has only a total.
	 */
	public static final int SKINS_NUMBER_CABEZA = 33;
	public static final int SKINS_NUMBER_CARA = 11;
	public static final int SKINS_NUMBER_CAPARAZON = 17;
	public static final int SKINS_NUMBER_PIES = 23;

	/* World size */
	public static final float VIEWPORT_WIDTH = 5.0f;
	/**
	 * The world view is square at 5 by 5 units, while the GUI view below is wide at 850 by 480.
	 */
	public static final float VIEWPORT_HEIGHT = 5.0f;
	
	/* GUI world size */
	public static final float VIEWPORT_GUI_WIDTH = 850.0f;
	public static final float VIEWPORT_GUI_HEIGHT = 480.0f;
	
	/* Texture atlas */
	
	public static final String TEXTURE_ATLAS_LOADING = "images/loading-ui.pack";
	
	/**
	 * The two game object atlases share the file name tortus.pack and differ only by their game1
	 * and game2 folders.
	 */
	public static final String TEXTURE_ATLAS_UI = "images/menu/menu.pack";
	
	public static final String TEXTURE_ATLAS_LIBGDX_UI = "images/uiskin.atlas";
	
	public static final String TEXTURE_PUBLICO = "images/publico.png";
		
	public static final String TEXTURE_ATLAS_PAUSE_UI = "images/pause-ui.pack";
	
	public static final String TEXTURE_ATLAS_OBJECTS1 = "images/game1/tortus.pack";
	
	public static final String TEXTURE_ATLAS_OBJECTS2 = "images/game2/tortus.pack";
	
	/**
	 * The minigame atlases are named for the ranges 1-3, 4-6 and 7-9, and the instruction images
	 * below are likewise numbered 1 to 9.
	 */
	public static final String TEXTURE_ATLAS_MINIGAME_1_3 = "images/minigame1-3/minigame1-3.pack";
	public static final String TEXTURE_ATLAS_MINIGAME_4_6 = "images/minigame4-6/minigame4-6.pack";
	public static final String TEXTURE_ATLAS_MINIGAME_7_9 = "images/minigame7-9/minigame7-9.pack";
	
	/* Skins atlas */
	public static final String SKIN_LOADING = "images/loading-ui.json";
	
	/**
	 * Each JSON skin matches an atlas above by base name: loading-ui, uiskin and pause-ui.
	 */
	public static final String SKIN_LIBGDX_UI = "images/uiskin.json";
	
	public static final String SKIN_PAUSE_UI = "images/pause-ui.json";
	
	/**
	 * The four part atlases under images/tortuga match the four SKINS_NUMBER_ totals by name.
	 */
	public static final String SKIN_ATLAS_CARA = "images/tortuga/cara/cara.pack";

	public static final String SKIN_ATLAS_CABEZA = "images/tortuga/cabeza/cabeza.pack";

	public static final String SKIN_ATLAS_CAPARAZON = "images/tortuga/caparazon/caparazon.pack";

	public static final String SKIN_ATLAS_PIES = "images/tortuga/pies/pies.pack";

	//Texture menu	
	public static final String MUNDO_01_TEXTURE = "images/menu/mundo01.png";
	/**
	 * Only two worlds appear here, with one menu image each, and backgrounds and level maps follow
	 * the same split.
	 */
	public static final String MUNDO_02_TEXTURE = "images/menu/mundo02.png";
	
	public static final String INSTRUCTIONS_TEXTURE = "images/instructions/instructions.png";
	public static final String INSTRUCTIONS1_TEXTURE = "images/instructions/instructions1.png";
	public static final String INSTRUCTIONS2_TEXTURE = "images/instructions/instructions2.png";
	public static final String INSTRUCTIONS3_TEXTURE = "images/instructions/instructions3.png";
	public static final String INSTRUCTIONS4_TEXTURE = "images/instructions/instructions4.png";
	public static final String INSTRUCTIONS5_TEXTURE = "images/instructions/instructions5.png";
	public static final String INSTRUCTIONS6_TEXTURE = "images/instructions/instructions6.png";
	public static final String INSTRUCTIONS7_TEXTURE = "images/instructions/instructions7.png";
	public static final String INSTRUCTIONS8_TEXTURE = "images/instructions/instructions8.png";
	public static final String INSTRUCTIONS9_TEXTURE = "images/instructions/instructions9.png";
	
	public static final String COMINGSOON_TEXTURE = "images/menu/comingsoon.png";
	
	public static final String CUSTOM_BACKGROUND = "images/menu/custom-fondo.png";
	
	public static final String SHOP_TEXTURE_500_GAMBAS = "images/menu/shop-500gambas.png";
	public static final String SHOP_TEXTURE_50_LIVES = "images/menu/shop-50lives.png";
	public static final String SHOP_TEXTURE_FULL_VERSION = "images/menu/shop-fullversion.png";
	
	public static final int ITEM_FEATHER_POWERUP_DURATION = 19;
	
	//Background

	public static final String MUNDO_01_BACKGROUND_01 = "images/game1/fondo-01.png";
	public static final String MUNDO_01_BACKGROUND_02 = "images/game1/fondo-02.png";
	public static final String MUNDO_01_BACKGROUND_03 = "images/game1/fondo-03.png";
	public static final String MUNDO_01_BACKGROUND_04 = "images/game1/fondo-04.png";
	public static final String MUNDO_01_BACKGROUND_05 = "images/game1/fondo-05.png";
	public static final String MUNDO_01_BACKGROUND_06 = "images/game1/fondo-06.png";
	
	/**
	 * World 2 lists five background images, one fewer than world 1.
	 */
	public static final String MUNDO_02_BACKGROUND_01 = "images/game2/fondo-01.png";
	public static final String MUNDO_02_BACKGROUND_02 = "images/game2/fondo-02.png";
	public static final String MUNDO_02_BACKGROUND_03 = "images/game2/fondo-03.png";
	public static final String MUNDO_02_BACKGROUND_04 = "images/game2/fondo-04.png";
	public static final String MUNDO_02_BACKGROUND_05 = "images/game2/fondo-05.png";
	

	//levels

	public static final String MUNDO_01_LEVEL_01 = "levels/game1/level-01.png";
	/**
	 * Level maps are PNG images, ten per world to match LEVELS_NUMBER; the file names count 01 to
	 * 10, as levelUnLock counts from 1.
	 */
	public static final String MUNDO_01_LEVEL_02 = "levels/game1/level-02.png";
	public static final String MUNDO_01_LEVEL_03 = "levels/game1/level-03.png";
	public static final String MUNDO_01_LEVEL_04 = "levels/game1/level-04.png";
	public static final String MUNDO_01_LEVEL_05 = "levels/game1/level-05.png";
	public static final String MUNDO_01_LEVEL_06 = "levels/game1/level-06.png";
	public static final String MUNDO_01_LEVEL_07 = "levels/game1/level-07.png";
	public static final String MUNDO_01_LEVEL_08 = "levels/game1/level-08.png";
	public static final String MUNDO_01_LEVEL_09 = "levels/game1/level-09.png";
	public static final String MUNDO_01_LEVEL_10 = "levels/game1/level-10.png";
	
	/**
	 * The same ten file names as world 1, under the game2 folder.
	 */
	public static final String MUNDO_02_LEVEL_01 = "levels/game2/level-01.png";
	public static final String MUNDO_02_LEVEL_02 = "levels/game2/level-02.png";
	public static final String MUNDO_02_LEVEL_03 = "levels/game2/level-03.png";
	public static final String MUNDO_02_LEVEL_04 = "levels/game2/level-04.png";
	public static final String MUNDO_02_LEVEL_05 = "levels/game2/level-05.png";
	public static final String MUNDO_02_LEVEL_06 = "levels/game2/level-06.png";
	public static final String MUNDO_02_LEVEL_07 = "levels/game2/level-07.png";
	public static final String MUNDO_02_LEVEL_08 = "levels/game2/level-08.png";
	public static final String MUNDO_02_LEVEL_09 = "levels/game2/level-09.png";
	public static final String MUNDO_02_LEVEL_10 = "levels/game2/level-10.png";
}
