/*
 * Builds and runs a single-player scene of falling pieces: four coloured buttons along y -1.5,
 * four win effects, and one list of pieces per colour stacked above the buttons. The constructor
 * stores the fall speed and then runs init, which places the buttons before generarArrayFichas
 * reads their x positions to line each colour's pieces up over its own button. Pieces are made in
 * rounds of four, one of each colour in a random order, each one unit higher than the last, and
 * all get the same downward speed. Callers then call update and render each frame and dispose at
 * the end; update moves each piece and drops it from its list once it falls below its button.
 */
package com.menu.minigames79.minigame1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames79.minigamesobjects.BotonSingleP;
import com.menu.minigames79.minigamesobjects.FichaSingleP;
import com.menu.minigames79.minigamesobjects.FichaSingleP.FICHACOLOR;
import com.menu.minigames79.minigamesobjects.WinEffect;

/**
 * Crea el escenario de juego: los botones, las fichas que caen y los efectos de victoria.
 */
public class EscenarioLoader implements Disposable {
    /**
     * Tag passed to Gdx.app.debug when the scene finishes loading.
     */
    public static final String TAG = EscenarioLoader.class.getName();


    /**
     * The buttons are public, and generarArrayFichas and update read their positions, so moving
     * one changes where its column's pieces spawn and where they are removed.
     */
    public BotonSingleP BotonRojo1P;
    public BotonSingleP BotonVerde1P;
    public BotonSingleP BotonAzul1P;
    public BotonSingleP BotonAmarillo1P;

    /**
     * Filled by init with four effects; render draws only those whose started() returns true, and
     * dispose releases each one's particles.
     */
    public Array<WinEffect> winEffects;

    //array de fichas para cada color

    public Array<FichaSingleP> fichaRojaArray1P;
    /**
     * Each list holds the pieces for one column, and update tests every entry against that
     * column's button y; after generation each list has totFichas regular entries plus one at y
     * 999, which is 34 with the default 33.
     */
    public Array<FichaSingleP> fichaVerdeArray1P;
    public Array<FichaSingleP> fichaAzulArray1P;
    public Array<FichaSingleP> fichaAmarilloArray1P;

    /**
     * Número de tandas de fichas que caen en un nivel; cada tanda tiene una ficha de cada color.
     */
    public static int totFichas = 33;

    /**
     * Fall speed from the constructor; generarArrayFichas sets every piece's velocity.y to its
     * negative and terminalVelocity.y to it, so a value of 2 gives velocity.y -2 and
     * terminalVelocity.y 2.
     */
    private float fichaVelocidad;

    /**
     * vel must be stored before init runs because generarArrayFichas, which init calls, reads
     * fichaVelocidad; swapping these two lines would give every piece a speed of 0, the float
     * default.
     */
    public EscenarioLoader(float vel) {
        fichaVelocidad = vel;
        init();
    }

    /**
     * Inicializa el escenario con los 4 botones, las fichas y las animaciones del ganador
     */
    private void init() {
        //genera los 4 botones
        BotonRojo1P = new BotonSingleP(BotonSingleP.BOTONCOLOR.ROJO);
        // The four buttons share y -1.5, which is also the line below which update removes pieces,
        // and their x values -3, -1.5, 0.5 and 2 set the four columns; they must be placed before
        // generarArrayFichas runs, since it reads these positions.
        BotonRojo1P.position.set(-3f, -1.5f);
        BotonVerde1P = new BotonSingleP(BotonSingleP.BOTONCOLOR.VERDE);
        BotonVerde1P.position.set(-1.5f, -1.5f);
        BotonAzul1P = new BotonSingleP(BotonSingleP.BOTONCOLOR.AZUL);
        BotonAzul1P.position.set(0.5f, -1.5f);
        BotonAmarillo1P = new BotonSingleP(BotonSingleP.BOTONCOLOR.AMARILLO);
        BotonAmarillo1P.position.set(2f, -1.5f);

        //array de fichas
        generarArrayFichas();

        //animación al ganar
        winEffects = new Array<WinEffect>();
        // Four effects at y -1 with x -2.5, -1, 1 and 2.5, half a unit above the button row; they
        // are created here but drawn only once started.
        winEffects.add(new WinEffect(-2.5f, -1f));
        winEffects.add(new WinEffect(-1f, -1f));
        winEffects.add(new WinEffect(1f, -1f));
        winEffects.add(new WinEffect(2.5f, -1f));

        // Logged at debug level, so it shows only when the application's log level allows debug
        // output.
        Gdx.app.debug(TAG, "escenario cargado");
    }

    /**
     * Genera la caída de fichas de cada color, teniendo en cuenta el total de tandas que
     * caen y la velocidad de las mismas.
     */
    private void generarArrayFichas() {

        // New lists are made on every call, so any earlier pieces are dropped rather than added
        // to.
        fichaRojaArray1P = new Array<FichaSingleP>();
        fichaVerdeArray1P = new Array<FichaSingleP>();
        fichaAzulArray1P = new Array<FichaSingleP>();
        fichaAmarilloArray1P = new Array<FichaSingleP>();

        // y is the running spawn height: each piece takes the current y and then raises it by
        // offsetY, so the pieces of all colours form one rising sequence and no two share a
        // height.
        float y = 3;//la altura inicial desde la que se generan las fichas
        //además, cae desde el botón correspondiente
        float offsetX = 0.2f;


        // Each piece's x is its button's x plus offsetX, so red pieces sit at -3 + 0.2 = -2.8 and
        // yellow ones at 2 + 0.2 = 2.2; offsetY is the one-unit vertical gap between one piece and
        // the next.
        float offsetY = 1f;
        // Every round adds exactly four pieces, one per colour, so y rises by 4 per round; with
        // totFichas at 33 the first piece sits at y 3, the last at y 134, and y ends at 135.
        for (int i = 0; i < totFichas; i++) {
            // MathUtils.random(int, int) includes both ends, so 0 to 3 picks which colour opens
            // the round: 0 red, 1 green, 2 blue, 3 yellow.
            int siguienteFicha = MathUtils.random(0, 3);
            //cada tanda coloca una ficha de cada color, una encima de otra, en un orden aleatorio
            switch (siguienteFicha) {
                case 0:
                    FichaSingleP rojaf = new FichaSingleP(FICHACOLOR.ROJO);
                    // The button's x is copied as a float when the piece is made, so moving a
                    // button later does not move pieces that already exist.
                    rojaf.position.set(BotonRojo1P.position.x + offsetX, y);
                    y += offsetY;
                    fichaRojaArray1P.add(rojaf);

                    // After red, a value from 1 to 3 picks the second piece: 1 green, 2 blue, 3
                    // yellow; the other two follow in the orders below.
                    int siguienteXRoja = MathUtils.random(1, 3);
                    switch (siguienteXRoja) {
                        case 1:
                            FichaSingleP verdef = new FichaSingleP(FICHACOLOR.VERDE);
                            verdef.position.set(BotonVerde1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaVerdeArray1P.add(verdef);
                            // random(2, 3) returns 2 or 3, so comparing with 2 is an even choice
                            // between blue then yellow and yellow then blue.
                            if (MathUtils.random(2, 3) == 2) {
                                FichaSingleP azulf = new FichaSingleP(FICHACOLOR.AZUL);
                                azulf.position.set(BotonAzul1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAzulArray1P.add(azulf);
                                FichaSingleP amarillof = new FichaSingleP(FICHACOLOR.AMARILLO);
                                amarillof.position.set(BotonAmarillo1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAmarilloArray1P.add(amarillof);
                            } else {
                                FichaSingleP amarillof = new FichaSingleP(FICHACOLOR.AMARILLO);
                                amarillof.position.set(BotonAmarillo1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAmarilloArray1P.add(amarillof);
                                FichaSingleP azulf = new FichaSingleP(FICHACOLOR.AZUL);
                                azulf.position.set(BotonAzul1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAzulArray1P.add(azulf);
                            }
                            break;
                        // Blue in second place always leads to green and then yellow, so this
                        // branch has no further random choice.
                        case 2:
                            FichaSingleP azulf1 = new FichaSingleP(FICHACOLOR.AZUL);
                            azulf1.position.set(BotonAzul1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaAzulArray1P.add(azulf1);
                            FichaSingleP verdef1 = new FichaSingleP(FICHACOLOR.VERDE);
                            verdef1.position.set(BotonVerde1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaVerdeArray1P.add(verdef1);
                            FichaSingleP amarillof1 = new FichaSingleP(FICHACOLOR.AMARILLO);
                            amarillof1.position.set(BotonAmarillo1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaAmarilloArray1P.add(amarillof1);
                            break;
                        case 3:
                            FichaSingleP amarillof2 = new FichaSingleP(FICHACOLOR.AMARILLO);
                            amarillof2.position.set(BotonAmarillo1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaAmarilloArray1P.add(amarillof2);
                            // random(1, 2) returns 1 or 2; a 2 gives blue then green, a 1 gives
                            // green then blue.
                            if (MathUtils.random(1, 2) == 2) {
                                FichaSingleP azulf2 = new FichaSingleP(FICHACOLOR.AZUL);
                                azulf2.position.set(BotonAzul1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAzulArray1P.add(azulf2);
                                FichaSingleP verdef2 = new FichaSingleP(FICHACOLOR.VERDE);
                                verdef2.position.set(BotonVerde1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaVerdeArray1P.add(verdef2);
                            } else {
                                FichaSingleP verdef3 = new FichaSingleP(FICHACOLOR.VERDE);
                                verdef3.position.set(BotonVerde1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaVerdeArray1P.add(verdef3);
                                FichaSingleP azulf3 = new FichaSingleP(FICHACOLOR.AZUL);
                                azulf3.position.set(BotonAzul1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAzulArray1P.add(azulf3);
                            }
                            break;

                    }
                    break;
                // A round that opens with green always has red second; only the order of blue and
                // yellow is chosen after that.
                case 1:
                    FichaSingleP verdef = new FichaSingleP(FICHACOLOR.VERDE);
                    verdef.position.set(BotonVerde1P.position.x + offsetX, y);
                    y += offsetY;
                    fichaVerdeArray1P.add(verdef);

                    FichaSingleP rojaf1 = new FichaSingleP(FICHACOLOR.ROJO);
                    rojaf1.position.set(BotonRojo1P.position.x + offsetX, y);
                    y += offsetY;
                    fichaRojaArray1P.add(rojaf1);

                    if (MathUtils.random(2, 3) == 2) {
                        FichaSingleP azulf2 = new FichaSingleP(FICHACOLOR.AZUL);
                        azulf2.position.set(BotonAzul1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaAzulArray1P.add(azulf2);
                        FichaSingleP amarillof2 = new FichaSingleP(FICHACOLOR.AMARILLO);
                        amarillof2.position.set(BotonAmarillo1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaAmarilloArray1P.add(amarillof2);

                    } else {
                        FichaSingleP amarillof2 = new FichaSingleP(FICHACOLOR.AMARILLO);
                        amarillof2.position.set(BotonAmarillo1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaAmarilloArray1P.add(amarillof2);
                        FichaSingleP azulf2 = new FichaSingleP(FICHACOLOR.AZUL);
                        azulf2.position.set(BotonAzul1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaAzulArray1P.add(azulf2);
                    }
                    break;
                // A round that opens with blue always has yellow second; the coin flip below then
                // gives red then green on 0, or green then red on 1.
                case 2:
                    FichaSingleP azulf2 = new FichaSingleP(FICHACOLOR.AZUL);
                    azulf2.position.set(BotonAzul1P.position.x + offsetX, y);
                    y += offsetY;
                    fichaAzulArray1P.add(azulf2);

                    FichaSingleP amarillof2 = new FichaSingleP(FICHACOLOR.AMARILLO);
                    amarillof2.position.set(BotonAmarillo1P.position.x + offsetX, y);
                    y += offsetY;
                    fichaAmarilloArray1P.add(amarillof2);

                    if (MathUtils.random(0, 1) == 0) {
                        FichaSingleP rojaf2 = new FichaSingleP(FICHACOLOR.ROJO);
                        rojaf2.position.set(BotonRojo1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaRojaArray1P.add(rojaf2);
                        FichaSingleP verdef2 = new FichaSingleP(FICHACOLOR.VERDE);
                        verdef2.position.set(BotonVerde1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaVerdeArray1P.add(verdef2);

                    } else {
                        FichaSingleP verdef2 = new FichaSingleP(FICHACOLOR.VERDE);
                        verdef2.position.set(BotonVerde1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaVerdeArray1P.add(verdef2);
                        FichaSingleP rojaf2 = new FichaSingleP(FICHACOLOR.ROJO);
                        rojaf2.position.set(BotonRojo1P.position.x + offsetX, y);
                        y += offsetY;
                        fichaRojaArray1P.add(rojaf2);
                    }
                    break;
                // A round that opens with yellow uses a three-way choice to pick red, green or
                // blue as the second piece.
                case 3:
                    FichaSingleP amarillof3 = new FichaSingleP(FICHACOLOR.AMARILLO);
                    amarillof3.position.set(BotonAmarillo1P.position.x + offsetX, y);
                    y += offsetY;
                    fichaAmarilloArray1P.add(amarillof3);

                    // 0 puts red next and then flips between blue-green and green-blue; 1 gives
                    // the fixed order green, red, blue; 2 puts blue next and then flips between
                    // red-green and green-red.
                    switch (MathUtils.random(0, 2)) {
                        case 0:
                            FichaSingleP rojaf3 = new FichaSingleP(FICHACOLOR.ROJO);
                            rojaf3.position.set(BotonRojo1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaRojaArray1P.add(rojaf3);
                            if (MathUtils.random(1, 2) == 2) {
                                FichaSingleP azulf3 = new FichaSingleP(FICHACOLOR.AZUL);
                                azulf3.position.set(BotonAzul1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAzulArray1P.add(azulf3);
                                FichaSingleP verdef3 = new FichaSingleP(FICHACOLOR.VERDE);
                                verdef3.position.set(BotonVerde1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaVerdeArray1P.add(verdef3);
                            } else {
                                FichaSingleP verdef3 = new FichaSingleP(FICHACOLOR.VERDE);
                                verdef3.position.set(BotonVerde1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaVerdeArray1P.add(verdef3);
                                FichaSingleP azulf3 = new FichaSingleP(FICHACOLOR.AZUL);
                                azulf3.position.set(BotonAzul1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaAzulArray1P.add(azulf3);
                            }
                            break;
                        case 1:
                            FichaSingleP verdef4 = new FichaSingleP(FICHACOLOR.VERDE);
                            verdef4.position.set(BotonVerde1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaVerdeArray1P.add(verdef4);
                            FichaSingleP rojaf4 = new FichaSingleP(FICHACOLOR.ROJO);
                            rojaf4.position.set(BotonRojo1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaRojaArray1P.add(rojaf4);
                            FichaSingleP azulf4 = new FichaSingleP(FICHACOLOR.AZUL);
                            azulf4.position.set(BotonAzul1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaAzulArray1P.add(azulf4);
                            break;
                        case 2:
                            FichaSingleP azulf5 = new FichaSingleP(FICHACOLOR.AZUL);
                            azulf5.position.set(BotonAzul1P.position.x + offsetX, y);
                            y += offsetY;
                            fichaAzulArray1P.add(azulf5);

                            if (MathUtils.random(0, 1) == 0) {
                                FichaSingleP rojaf5 = new FichaSingleP(FICHACOLOR.ROJO);
                                rojaf5.position.set(BotonRojo1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaRojaArray1P.add(rojaf5);
                                FichaSingleP verdef5 = new FichaSingleP(FICHACOLOR.VERDE);
                                verdef5.position.set(BotonVerde1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaVerdeArray1P.add(verdef5);
                            } else {
                                FichaSingleP verdef5 = new FichaSingleP(FICHACOLOR.VERDE);
                                verdef5.position.set(BotonVerde1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaVerdeArray1P.add(verdef5);
                                FichaSingleP rojaf5 = new FichaSingleP(FICHACOLOR.ROJO);
                                rojaf5.position.set(BotonRojo1P.position.x + offsetX, y);
                                y += offsetY;
                                fichaRojaArray1P.add(rojaf5);

                            }
                            break;
                    }
                // Outer case 3 has no break after its inner switch and falls through to this
                // default, which only leaves the switch; MathUtils.random(0, 3) yields no value
                // other than 0 to 3.
                default:
                    break;
            }
        }
        /**
         * Aquí se añaden 4 fichas situadas muy por encima de la pantalla, una en cada array.
         */
        FichaSingleP rojaAControlFichas = new FichaSingleP(FICHACOLOR.ROJO);
        // Each of these four extra pieces is made with colour ROJO and the red column's x, 0.2
        // right of BotonRojo1P, at y 999, far above the last regular piece at y 134 with the
        // default count; update removes one only after it falls below y -1.5.
        rojaAControlFichas.position.set(BotonRojo1P.position.x + offsetX, 999);
        fichaRojaArray1P.add(rojaAControlFichas);
        FichaSingleP verdeAControlFichas = new FichaSingleP(FICHACOLOR.ROJO);
        verdeAControlFichas.position.set(BotonRojo1P.position.x + offsetX, 999);
        fichaVerdeArray1P.add(verdeAControlFichas);
        FichaSingleP azulAControlFichas = new FichaSingleP(FICHACOLOR.ROJO);
        azulAControlFichas.position.set(BotonRojo1P.position.x + offsetX, 999);
        fichaAzulArray1P.add(azulAControlFichas);
        FichaSingleP amarilloAControlFichas = new FichaSingleP(FICHACOLOR.ROJO);
        amarilloAControlFichas.position.set(BotonRojo1P.position.x + offsetX, 999);
        fichaAmarilloArray1P.add(amarilloAControlFichas);
        // These loops run after the extra pieces are added, so those four get the same speed as
        // all the others.
        for (FichaSingleP f : fichaRojaArray1P) {
            // velocity.y is negative so the piece starts moving down, while terminalVelocity.y
            // holds the positive magnitude; how the two are applied is decided in FichaSingleP's
            // update.
            f.velocity.y = -fichaVelocidad;
            f.terminalVelocity.y = fichaVelocidad;
        }
        for (FichaSingleP f1 : fichaVerdeArray1P) {
            f1.velocity.y = -fichaVelocidad;
            f1.terminalVelocity.y = fichaVelocidad;
        }
        for (FichaSingleP f2 : fichaAzulArray1P) {
            f2.velocity.y = -fichaVelocidad;
            f2.terminalVelocity.y = fichaVelocidad;
        }
        for (FichaSingleP f3 : fichaAmarilloArray1P) {
            f3.velocity.y = -fichaVelocidad;
            f3.terminalVelocity.y = fichaVelocidad;
        }


    }

    /**
     * Renderiza cada una de las partes del escenario.
     *
     * @param batch Nuestro "selector de sprites"
     */
    public void render(SpriteBatch batch) {
        // SpriteBatch draws in call order, so the buttons go first, the pieces are drawn over
        // them, and started win effects end up on top.
        BotonRojo1P.render(batch);
        BotonVerde1P.render(batch);
        BotonAzul1P.render(batch);
        BotonAmarillo1P.render(batch);

        for (FichaSingleP f : fichaRojaArray1P) {
            f.render(batch);
        }
        for (FichaSingleP f1 : fichaVerdeArray1P) {
            f1.render(batch);
        }
        for (FichaSingleP f2 : fichaAzulArray1P) {
            f2.render(batch);
        }
        for (FichaSingleP f3 : fichaAmarilloArray1P) {
            f3.render(batch);
        }
        /**
         * Si el efecto del ganador ya se ha comenzado a ejecutar, entonces se renderiza
         */
        for (WinEffect f : winEffects) {
            // Effects are skipped until started() is true, so the four made in init stay invisible
            // until something starts them.
            if (f.started()) {
                f.render(batch);
            }
        }

    }


    /**
     * Actualiza el comportamiento de los objetos.
     *
     * @param deltaTime El tiempo que ha pasado entre las llamadas a update
     */
    public void update(float deltaTime) {
        //las fichas que bajan por debajo del botón de su columna se eliminan

        for (FichaSingleP f : fichaRojaArray1P) {
            // Each piece is moved before its height is tested, so it is removed in the same frame
            // in which it crosses below its button.
            f.update(deltaTime);
            // The test is strictly less than, so a piece exactly at the button's y, -1.5 by
            // default, stays in the list.
            if (f.position.y < BotonRojo1P.position.y) {
                // removeValue with identity false matches entries by equals and removes the first
                // match from the list.
                fichaRojaArray1P.removeValue(f, false);
            }
        }

        // Same move-then-test pattern as the red column, here against BotonVerde1P's y; the blue
        // and yellow loops below follow it with their own buttons.
        for (FichaSingleP f1 : fichaVerdeArray1P) {
            f1.update(deltaTime);
            if (f1.position.y < BotonVerde1P.position.y) {
                fichaVerdeArray1P.removeValue(f1, false);
            }
        }
        for (FichaSingleP f2 : fichaAzulArray1P) {
            f2.update(deltaTime);
            if (f2.position.y < BotonAzul1P.position.y) {
                fichaAzulArray1P.removeValue(f2, false);
            }
        }
        for (FichaSingleP f3 : fichaAmarilloArray1P) {
            f3.update(deltaTime);
            if (f3.position.y < BotonAmarillo1P.position.y) {
                fichaAmarilloArray1P.removeValue(f3, false);
            }
        }

        // Buttons are updated after all four columns of pieces have been moved and pruned.
        BotonRojo1P.update(deltaTime);
        BotonVerde1P.update(deltaTime);
        BotonAzul1P.update(deltaTime);
        BotonAmarillo1P.update(deltaTime);

    }

    /**
     * Libera los recursos de los botones y de las partículas de los efectos de victoria.
     */
    @Override
    public void dispose() {
        // Releases the four buttons first and then, in the loop below, the particles of each win
        // effect.
        BotonRojo1P.dispose();
        BotonVerde1P.dispose();
        BotonAzul1P.dispose();
        BotonAmarillo1P.dispose();

        // Each WinEffect's particles field is disposed directly, whether or not that effect was
        // ever started.
        for (WinEffect f : winEffects) {
            f.particles.dispose();
        }
    }
}
