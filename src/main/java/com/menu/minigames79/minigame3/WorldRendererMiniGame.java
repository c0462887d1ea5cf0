package com.menu.minigames79.minigame3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames79.AssetsMiniGame;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.Translate;

// extendemos de InputAdapter para la pantalla sea tactil
public class WorldRendererMiniGame extends InputAdapter implements Disposable {

	private OrthographicCamera camara; 
	private OrthographicCamera camaraGUI; 
	private SpriteBatch batch; 
	private WorldControllerMiniGame worldController; 
	// fonts
	private BitmapFont fontHuge;
	private BitmapFont fontBig;
	private BitmapFont fontSmall;
	private BitmapFont fontNormal;
	
	// Textures
	private Texture textureTime;
	
	//coordenadas para el lienzo
	private float x;
	private float y;
	private float time;
	private int fps;
	private int width;
	private int start;
	
	// GUI pause menu
	private Stage stage;
	public Table pauseBtn;
	public Table pauseLayer;
	public Table finishLayer;
	private Button btnQuit;
	private Button btnPlay;
	private Button btnShare;
	private Button btnPause;
	private Skin skinPause;
	
	
	// GUI estrellas
	private Image imgStar1;
	private Image imgStar2;
	private Image imgStar3;
	private Label customLabelVidas;
	
	private float percent;
	
	public WorldRendererMiniGame(WorldControllerMiniGame worldController){
		this.worldController=worldController;
		init();
	}
	
	private void init(){
		// importamos fuentes
		fontHuge=AssetsMiniGame.instance.fonts.defaultHuge;
		fontBig=AssetsMiniGame.instance.fonts.defaultBig;
		fontSmall=AssetsMiniGame.instance.fonts.defaultSmall;
		fontNormal=AssetsMiniGame.instance.fonts.defaultNormal;
		
		batch= new SpriteBatch();
		//los parametros de la camara
		camara=new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		//colocamos la camara al centro
		camara.position.set(0, 0, 0);
		camara.update();
		
		camaraGUI=new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		//colocamos la camara al centro
		camaraGUI.position.set(0, 0, 0);
		// setToOrtho(true) makes GUI y grow downward. resize keeps that orientation, so y=10 is
		// near the top edge and viewportHeight-40 is near the bottom.
		camaraGUI.setToOrtho(true);
		camaraGUI.update();
		skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"),new TextureAtlas("images/pause-ui.pack"));

		// genrando el stage
		stage = new Stage();

		// nuevas mesas creadas
		pauseBtn = new Table();
		pauseLayer = new Table();

		// Añadimos las mesas al stage
		rebuildStage();
		
		//textura blanca cuadrada de 32x32
		Pixmap pixmap =new Pixmap(32,32,Pixmap.Format.RGBA8888);
		pixmap.setColor(1,1,1,1);
		pixmap.fill();
		//levantamos la textura blanca
		textureTime=new Texture(pixmap);
		// The texture keeps its own copy of the pixels, so the pixmap can be freed right away.
		pixmap.dispose();
		
		//creamos el inputMultiplexer
		InputMultiplexer mp= new InputMultiplexer();
		// The stage comes first so its buttons get touches before this renderer. The multiplexer
		// passes an event on only when the earlier processor returns false.
		mp.addProcessor(stage);
		mp.addProcessor(this);
        //establecemos el inputProcessor 
		Gdx.input.setInputProcessor(mp);
		//inicializamos las variables
		this.percent=0;
		this.x=0;
		this.y=0;
		this.time=0;
		this.fps=0;
		this.width=0;
		this.start=0;
		
	}
	
	public void render() {
		//renderizar el fondo
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		renderGUITortugaFondo(batch);
		batch.end();
		// renderizar el mundo
		renderWorld(batch);
		// renderizar todo lo demas
		renderGUI(batch);
	}
	
	private void renderWorld(SpriteBatch batch){
		// Applies the controller's camera helper every frame before the projection is taken from
		// camara.
		worldController.cameraHelper.applyTo(camara);
		//seteamos la proyeccion de la camara 
		batch.setProjectionMatrix(camara.combined);
		// empezamos a dibujar el batch
		batch.begin();
		worldController.escenarioLoader.render(batch);
		batch.end();
	}
	
	private void renderGUI(SpriteBatch batch) {
		// After the match ends the HUD is skipped, but the stage with its menus is still drawn.
		if(!worldController.finished){		
		// protectionMatrix para imagenes fijas
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		renderGUITime(batch);
		renderGUITitle(batch);
		renderGUICount(batch);
		renderGUIStart(batch);
		batch.end();
		}
		renderGUIPauseMenu();
	}

	private void renderGUIPauseMenu() {
		// Finished-menu values are updated before the stage acts and draws, so the stars and label
		// show this frame's values.
		renderGUIFinishedMenu();
		// Renderizando GUI del pausa botton
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	private void rebuildStage() {
		// buildFinishedLayer creates imgStar1-3 and customLabelVidas, so this must run before the
		// first render, or renderGUIFinishedMenu would use null fields.
		pauseBtn=buildPauseBtn();
		pauseLayer=buildPauseLayer();
		finishLayer=buildFinishedLayer();
		// limpiamnos stage
		stage.clear();
        // añadimos los elementos
		stage.addActor(pauseBtn);
		stage.addActor(pauseLayer);
		stage.addActor(finishLayer);
	}
	
	private Table buildPauseBtn(){
		// creando layer table
		Table layer =new Table();
		// creando botones
		btnPause= new Button(skinPause, "pause");
	    layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
		// agregar botones y escalamos
		layer.add(btnPause).width(stage.getWidth()*0.07F).height(stage.getHeight()*0.13F);
		btnPause.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				pauseBtn.setVisible(false);
				pauseLayer.setVisible(true);
				// Pause toggles the flag rather than setting it, and the play button toggles it
				// back.
				worldController.paused = !worldController.paused;
				AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);				
			}
		});
		// The pause button starts hidden.
		layer.setVisible(false);
		return layer;
	}

	private Table buildPauseLayer() {
		//creando layer tabla
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth()*0.6F, stage.getHeight()*0.85F);
		layer.setPosition(stage.getWidth()/2F-layer.getWidth()/2F, stage.getHeight()/2F-layer.getHeight()/2F);
		layer.top();
		// creando titulo
		layer.add(buildTitle()).expandX();		
		layer.row();
	    // imagen de instrucciones
		Image instructions=new Image(AssetsMiniGame.instance.levelDecoration.instructions9);
		layer.add(instructions).width(stage.getWidth()*0.3F).height(stage.getHeight()*0.5F);
		layer.row();
		// añadimos otros botones
		layer.add(buildBtns());
		return layer;
	}

	// Mostramos el titulo
	private Table buildTitle() {
		// layer
		Table layer = new Table();
		// titulo
		Color col = new Color(0.5F,0.3F,0.1F,0.6F);;
		// pausa
		Label label= new Label(Translate.instance.pausa, skinPause, "default", col);
		// calculamos la diferencia entre los dos tamaños de pantalla
		float dif= Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		// configuramos la escala 
		label.setFontScale(1/1F+dif*0.001F);;
		layer.add(label).padTop(stage.getHeight()*0.01F);
		return layer;
	}

	private Table buildBtns() {
		// tabla
		Table layer = new Table();
		// añadimos botones
		layer.add(buildPlayBtn()).width(stage.getWidth()*0.085F).height(stage.getHeight()*0.155F).pad(stage.getWidth()*0.01F);
		layer.add(buildHomeBtn()).width(stage.getWidth()*0.085F).height(stage.getHeight()*0.155F).pad(stage.getWidth()*0.01F);
		return layer;
	}

	private Button buildHomeBtn() {
		
		// This is called for both the pause and finished layers, so btnQuit holds the last button
		// built.
		btnQuit=new Button(skinPause, "back");
		btnQuit.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				worldController.backToMenu();

			}
		});
		return btnQuit;
	}

	private Button buildShareBtn() {
		btnShare=new Button(skinPause, "share");
		btnShare.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				if(!worldController.plataformInterf.sendTweet(Translate.instance.shareTexto)){
					worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);;
				}

			}
		});
		return btnShare;
	}

	private Table buildPlayBtn() {
		btnPlay=new Button(skinPause, "play");
		btnPlay.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				pauseLayer.setVisible(false);
				pauseBtn.setVisible(true);
				worldController.paused = !worldController.paused;
				// Music resumes only once the countdown has gone negative, so resuming during the
				// countdown stays silent.
				if(worldController.timeLeftGameBegin()<0)AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		});
		
		return btnPlay;
	}

	private void renderGUIFinishedMenu() {
		// Visible al terminar el juego
		if(worldController.finished){
          // calculando el porciento real
			if(worldController.count1P!=0||worldController.count2P!=0){
				// The winner's margin as a fraction of the winner's score, times 3. For example 1P
				// 10 and 2P 4 with 1P winning gives (10-4)/10 = 0.6, then 1.8, which falls in the
				// two-star band, and 5-0 gives 3. The winner holds the higher count, so only a 0-0
				// tie would divide by zero: then percent is 0.
				percent = worldController.winner1P ? (float)(worldController.count1P-worldController.count2P)/worldController.count1P : 
					    (float)(worldController.count2P-worldController.count1P)/worldController.count2P;		
			     percent=percent*3F;
			}
			else 
				percent=0F;
			// Bands of percent: 0 dims all three stars, below 1 leaves one star, below 2 leaves
			// two, 2 or more leaves three. Stars and lives are assigned from starsBefore and
			// livesBefore rather than incremented, so running this every frame while finished
			// gives the same result each time.
			if(percent==0){
				imgStar1.setColor(new Color(1,1,1,0.3F));
				imgStar2.setColor(new Color(1,1,1,0.3F));
				imgStar3.setColor(new Color(1,1,1,0.3F));
				if(worldController.isWin() ) worldController.lives=worldController.livesBefore+1;

			}
		    else if(percent<1){
				imgStar2.setColor(new Color(1,1,1,0.3F));
				imgStar3.setColor(new Color(1,1,1,0.3F));
				GamePreferences.instance.starCount=worldController.starsBefore+1;
				if(worldController.isWin() ) worldController.lives=worldController.livesBefore+2;

			}
			else if(percent<2) {
				imgStar3.setColor(new Color(1,1,1,0.3F));
				GamePreferences.instance.starCount=worldController.starsBefore+2;
				if(worldController.isWin() ) worldController.lives=worldController.livesBefore+3;

			}
			else if(percent>=2) {
				// This branch sets lives without consulting isWin(), unlike the lower bands.
				worldController.lives=worldController.livesBefore+4;
				GamePreferences.instance.starCount=worldController.starsBefore+3;

			}
			// Shows lives gained since the match began, clamped so a negative difference displays
			// as +0.
			customLabelVidas.setText("+"+Integer.toString(worldController.lives-worldController.livesBefore<0 ? 0 : worldController.lives-worldController.livesBefore));
		}
		
	}

	private Table buildFinishedLayer() {
		// Creando Layer tabla
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth()*0.6F, stage.getHeight()*0.85F);
		layer.setPosition(stage.getWidth()/2F-layer.getWidth()/2F, stage.getHeight()/2-layer.getHeight()/2);
		layer.top();
		// titulo terminado
		layer.add(buildTitleFinished()).expandX();		
		layer.row();
	    // añadiendo puntajes
		layer.add(buildStars()).height(stage.getHeight()*0.3F);
		layer.row();
		layer.add(buildSummary()).padBottom(stage.getHeight()*0.05F);
		layer.row();
		layer.add(buildBtnFinished());
		layer.setVisible(false);
		return layer;
	}

	private Table buildStars() {
		// Creando tabla
		Table layer = new Table();
		// primera estrella
		imgStar1=new Image(skinPause, "star");
		layer.add(imgStar1).size(stage.getWidth()*0.085F, stage.getHeight()*0.155F);
		// segunda estrella
		imgStar2=new Image(skinPause, "star");
		layer.add(imgStar2).padLeft(stage.getWidth()*0.03F).padRight(stage.getWidth()*0.03F).size(stage.getWidth()*0.085F, stage.getHeight()*0.155F);
		// tercera estrella
		imgStar3=new Image(skinPause, "star");
		layer.add(imgStar3).size(stage.getWidth()*0.085F, stage.getHeight()*0.155F);
        return layer;
	}

	private Table buildSummary() {
		// Creando tabla
		Table layer = new Table();
		// creando vidas ganadas
		Color col = new Color(1F,1F,1F,1F);;
		customLabelVidas= new Label(Integer.toString(worldController.lives-worldController.livesBefore), skinPause, "default", col);
		// calculamos la diferencia entre los dos tamaños de pantalla
		float dif= Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		// configuramos la escala 
		customLabelVidas.setFontScale(1/1F+dif*0.001F);;	
		//imagen de vida
        Image imgVida=new Image(skinPause, "vida");
        // añadimos los elementos a la tabla
		layer.add(imgVida).pad(stage.getWidth()*0.01F).size(stage.getWidth()*0.07F,stage.getHeight()*0.12F );
	    layer.add(customLabelVidas);
		return layer;
	}

	private Table buildTitleFinished() {
		// layer
		Table layer = new Table();
		// title
		Color col = new Color(0.5F,0.3F,0.1F,0.6F);;
		//Fin
		Label label= new Label(Translate.instance.fin, skinPause, "default", col);
		// calculamos la diferencia entre los dos tamaños de pantalla
		float dif= Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		// configuramos la escala 
		label.setFontScale(1/1F+dif*0.001F);;
		layer.add(label).padTop(stage.getHeight()*0.01F);
		return layer;
	}

	private Table buildBtnFinished() {
		// creando tabla
		Table layer= new Table();
		// agregamos botonoes
		layer.add(buildHomeBtn()).width(stage.getWidth()*0.085F).height(stage.getHeight()*0.155F).pad(stage.getWidth()*0.01F);
		layer.add(buildShareBtn()).width(stage.getWidth()*0.085F).height(stage.getHeight()*0.155F).pad(stage.getWidth()*0.01F);
        return layer;
	}
	
	// Fondo de tortuga 
	private void renderGUITortugaFondo(SpriteBatch batch) {
		
		batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom,0f,0f,0f,0f,
				camaraGUI.viewportWidth,camaraGUI.viewportHeight,1F, 1F,0F, 0,0,
				AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(),AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(),
				false, true);
		
	}

	private void renderGUITitle(SpriteBatch batch) {
		
		x=camaraGUI.viewportWidth*0.5F;
		y=10F;
		fontNormal.drawMultiLine(batch, Translate.instance.pingPong, x, y, 0, BitmapFont.HAlignment.CENTER);
	}
	
	private void renderGUICount(SpriteBatch batch) {
		
		fontBig.setColor(0.2F, 0.2F, 1F,1F);
		//contadores
		fontBig.drawMultiLine(batch, ""+worldController.count1P , x+190F,2F, 0, BitmapFont.HAlignment.CENTER);
	    
		fontBig.setColor(1F, 0.2F,0.2F,1F);
		//contadores
	    fontBig.drawMultiLine(batch, ""+worldController.count2P , x	-190F,2F, 0, BitmapFont.HAlignment.CENTER);
	    // The font is shared, so its colour is reset for later draws.
	    fontBig.setColor(1,	1,1,1);
		
	}

	private void renderGUITime(SpriteBatch batch){
		
		time=worldController.timeGame();		
		x=camaraGUI.viewportWidth*0.5F;
		y=camaraGUI.viewportHeight-40F;
		// The bar fills in proportion to time over a full scale of 90. For example time 45 gives
		// 250 of the 500 px track, which starts at x-250 so it stays centred.
		width=(int)(500F*(time/worldController.totalTimeGame));
		batch.setColor(0F,0F,1F,0.2F);
		//dibujamos la barra azul osmbra
		batch.draw(textureTime,x-250F, y,0,0,500,35);
		//dibujamos la barra azul  
		batch.setColor(0F,0F,1F,1F);
		batch.draw(textureTime,x-250F, y,0,0,width,35);
		
		//restablecemos el color blando
		batch.setColor(1,1,1,1);
		//colocando el tiempo resstatnte
		fontNormal.drawMultiLine(batch, ""+(int)time, x, y, 0, BitmapFont.HAlignment.CENTER);
		
	}

	private void renderGUIStart(SpriteBatch batch) {
		start=worldController.timeLeftGameBegin();
		// Shows the countdown number, "go!!!" at exactly 0, and nothing once it is negative.
		if(start>=0){
		//colocando coordenadas
		x=camaraGUI.viewportWidth*0.5F;
		y=camaraGUI.viewportHeight*0.5F;
		//contadores
		fontHuge.setColor(0,1,0,1);
		if(start==0) fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
		else fontHuge.drawMultiLine(batch, ""+start,x, y, 0, BitmapFont.HAlignment.CENTER);
		fontHuge.setColor(1,1,1,1);
		}
		
	}

	private void renderGUIFps(SpriteBatch batch){
		x=camaraGUI.viewportWidth-100F;
		y=camaraGUI.viewportHeight-30F;
		//contando los fotogramas por segundo
		fps=Gdx.graphics.getFramesPerSecond();
		if(fps>=45) {
			//color verde
			fontSmall.setColor(0F, 1F, 0F,1F);
		}
		else if(fps>=30) {
			//color amarillo
			fontSmall.setColor(1F, 1F, 0F,1F);
		}
		else {
			//color rojo
			fontSmall.setColor(1F, 0F, 0F,1F);
		}
		fontSmall.draw(batch, "FPS: " +fps, x ,y);
		//restablecemos el color blando
		fontSmall.setColor(1,1,1,1);
		
	}
	
	
	@Override
	// detectar si la aplicacion fur tocada
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Drags are ignored while paused, until the start countdown has reached 0, and once
		// isWin() is true.
		if(!worldController.paused &&worldController.timeLeftGameBegin()<=0 && !worldController.isWin() ){
		
		Gdx.app.debug(null, "dragg");
		//obtenemos las coordenadas donde se esta tocando
		 Vector3 pos= new Vector3 (screenX,screenY,0);
		 //convertimos las coordenadas a posiciones de la camaras en el juego
		 camara.unproject(pos);
		 // The strip between -0.5 and 0.5 world units around the centre is a dead zone. The right
		 // side moves touches index 0 (player one) and the left side moves index 1.
		 if(pos.x>+0.5f){
           // lado derecho: primer jugador
			worldController.touches.get(0).touchX=pos.x;
			worldController.touches.get(0).touchY=pos.y;
			worldController.testTouch1();
		 }
		 else 
		 if(pos.x<-0.5f){
				// lado izquierdo: segundo jugador
				worldController.touches.get(1).touchX=pos.x;
				worldController.touches.get(1).touchY=pos.y;
				worldController.testTouch2();
			 }
		}
		// Never marks the event as handled.
		return false;
		
	}

	//resize
	public void resize(int width, int height){
		//recalculamos las coordenadas
		// la altura de la camara seran 5 basadas en la profundida 
		camara.viewportWidth= (Constants.VIEWPORT_HEIGHT/height)*width;
		camara.update();
		//gui
		camaraGUI.viewportHeight=Constants.VIEWPORT_GUI_HEIGHT;
		camaraGUI.viewportWidth=(Constants.VIEWPORT_GUI_HEIGHT/height)*width;
		camaraGUI.position.set(camaraGUI.viewportWidth*0.5F, camaraGUI.viewportHeight*0.5F, 0F);
		camaraGUI.update();
		
		stage.getViewport().update(width, height);
	}
	@Override
	
	public void dispose() {
		stage.dispose();
		skinPause.dispose();
		batch.dispose();
		textureTime.dispose();
		fontBig.dispose();
		fontHuge.dispose();
		fontNormal.dispose();
		fontSmall.dispose();
		worldController.escenarioLoader.dispose();
	}


}
