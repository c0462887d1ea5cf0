/*
 * Fills one shared set of UI strings for a language chosen by a three-letter code. init compares
 * the code with fixed values for Spanish, Basque, French, German, Portuguese, Italian and Polish,
 * and the matching branch writes every field. Any other code falls through to English. Fields stay
 * null until init runs, and a later call overwrites all of them.
 */
package com.util;

public class Translate {
	/**
	 * Final and built eagerly, so every reader sees the same strings.
	 */
	public static final Translate instance = new Translate();
	
	/**
	 * Ends in a colon and a space so more text can be appended.
	 */
	public String shareTexto;
	public String versionCompleta;
	public String pausa;
	public String fin;
	public String sinPubli;
	public String proxLevels;
	public String ropaYacc;
	public String tienda;
	public String miniJuegos;
	public String necesitasVidas;
	public String paraJugarMas;
	/**
	 * Unlike the display strings, this and miniJuegosRotulo hold lowercase identifiers with a
	 * language suffix, such as customize_spa.
	 */
	public String personalizaRotulo;
	public String miniJuegosRotulo;

	
	/**
	 * Minigame labels; pingPong is "ping pong" in every language, and each colorHero keeps the
	 * word hero.
	 */
	public String encuentraLaVida;
	public String juntaLosColores;
	public String buscaLasParejas;
	public String rompeLaEstatua;
	public String aplastaLasHormigas;
	public String colorHero;
	public String pingPong;
	
	private Translate() {}
	
	public void init(String idioma){
		// equals is case-sensitive, so "SPA" takes the English branch; a null code throws
		// NullPointerException here.
		if (idioma.equals("spa")){
			shareTexto = "Otra pantalla terminada en Tortus World: ";
			versionCompleta = "version completa";
			pausa = "pausa";
			fin = "fin!!";
			sinPubli = "sin anuncios";
			proxLevels = "mundos y niveles";
			ropaYacc = "ropa y accesorios";
			tienda = "tienda";
			miniJuegos = "minijuegos";
			necesitasVidas = "necesitas vidas";
			paraJugarMas = "para jugar mas!!!";
			// Each branch uses its first listed code as the suffix, and the English branch uses
			// eng.
			personalizaRotulo = "customize_spa";
			miniJuegosRotulo = "playminigames_spa";
			encuentraLaVida = "encuentra la vida";
			juntaLosColores = "ordena los colores";
			buscaLasParejas = "busca las parejas";
			rompeLaEstatua = "rompe la estatua";
			aplastaLasHormigas = "aplasta las hormigas";
			colorHero = "color hero";
			pingPong = "ping pong";
		}else if (idioma.equals("eus") || idioma.equals("baq")){
			shareTexto = "Beste pantaila bat bukatua Tortus World-en: ";
			versionCompleta = "bertsio osoa";
			pausa = "etena";
			fin = "amaiera!!";
			sinPubli = "iragarki gabe";
			proxLevels = "munduak eta pantailak";
			ropaYacc = "arropak eta osagarriak";
			tienda = "denda";
			miniJuegos = "minijokoak";
			necesitasVidas = "bizitzak behar dituzu";
			paraJugarMas = "gehiago jolasteko!!!";
			personalizaRotulo = "customize_eus";
			miniJuegosRotulo = "playminigames_eus";
			encuentraLaVida = "bizitza aurkitu";
			juntaLosColores = "koloreak elkartu";
			buscaLasParejas = "pareak bilatu";
			rompeLaEstatua = "estatua suntsitu";
			aplastaLasHormigas = "inurriak zanpatu";
			colorHero = "hero kolorea";
			pingPong = "ping pong";
		}else if (idioma.equals("fra") || idioma.equals("fre")){
			shareTexto = "Un autre niveau termin\u00e9 en Tortus World: ";
			// Only shareTexto carries an accent in the French branch; the rest is plain ASCII,
			// e.g. publicite.
			versionCompleta = "version complete";
			pausa = "pause";
			fin = "fini!!";
			sinPubli = "sans publicite";
			proxLevels = "mondes et niveaux";
			ropaYacc = "vetements et complement";
			tienda = "boutique";
			miniJuegos = "minijeux";
			necesitasVidas = "tu as besoin des vies";
			paraJugarMas = "pour jouer plus!!!";
			personalizaRotulo = "customize_fra";
			miniJuegosRotulo = "playminigames_fra";
			encuentraLaVida = "trouve des vie";
			juntaLosColores = "range les couleurs";
			buscaLasParejas = "cherche les paires";
			rompeLaEstatua = "casse la statue";
			aplastaLasHormigas = "ecrase les fourmis";
			colorHero = "couleurs hero";
			pingPong = "ping pong";
		}else if (idioma.equals("deu") || idioma.equals("ger")){
			shareTexto = "Andere Ebene fertig in Tortus World: ";
			// The German branch reuses the English text for versionCompleta and fin.
			versionCompleta = "full version";
			pausa = "pause";
			fin = "finish!!";
			sinPubli = "keine werbung";
			proxLevels = "welten und ebenen";
			ropaYacc = "kleider und beiwerk";
			tienda = "laden";
			miniJuegos = "minispiele";
			necesitasVidas = "du brauchst leben";
			paraJugarMas = "um zu spiele!!!";
			personalizaRotulo = "customize_deu";
			miniJuegosRotulo = "playminigames_deu";
			encuentraLaVida = "finden leben";
			juntaLosColores = "farben sortiert";
			buscaLasParejas = "suche nach paare";
			rompeLaEstatua = "bricht die statue";
			aplastaLasHormigas = "schwarm ameisen";
			colorHero = "farben hero";
			pingPong = "ping pong";
		}else if (idioma.equals("por")){
			// This literal holds an accented character directly, so it comes out right only if the
			// compiler reads the file in the encoding it was saved in.
			shareTexto = "Outro nível terminou em Tortus World: ";
			versionCompleta = "versao completa";
			pausa = "pausa";
			fin = "fim!!";
			sinPubli = "sem anuncios";
			proxLevels = "mundos e niveis";
			ropaYacc = "roupas e acessorios";
			tienda = "loja";
			miniJuegos = "minijogos";
			necesitasVidas = "precisa vidas";
			paraJugarMas = "para jogar mais!!!";
			personalizaRotulo = "customize_por";
			miniJuegosRotulo = "playminigames_por";
			encuentraLaVida = "encontrar a vida";
			juntaLosColores = "classifica as cores";
			buscaLasParejas = "descobrir os pares";
			rompeLaEstatua = "quebrar a estatua";
			aplastaLasHormigas = "esmagar as formigas";
			colorHero = "cores hero";
			pingPong = "ping pong";
		}else if (idioma.equals("ita")){
			shareTexto = "Un altro livello finito in Tortus World: ";
			versionCompleta = "versione completa";
			pausa = "pausa";
			fin = "fine!!";
			sinPubli = "senza annunci";
			proxLevels = "mondi e livelli";
			ropaYacc = "abiti e accessori";
			// The Italian branch uses the English word shop for tienda.
			tienda = "shop";
			miniJuegos = "minigiochi";
			necesitasVidas = "necessiti di vite";
			paraJugarMas = "per poter continuare a giocare!!!";
			personalizaRotulo = "customize_ita";
			miniJuegosRotulo = "playminigames_ita";
			encuentraLaVida = "trova la vita";
			juntaLosColores = "ordina i colori";
			buscaLasParejas = "cerca le coppie";
			rompeLaEstatua = "rompi la statua";
			aplastaLasHormigas = "calpesta le formiche";
			colorHero = "colori hero";
			pingPong = "ping pong";
		}else if (idioma.equals("pol")){
			// The Polish strings are written without diacritics, as plain ASCII.
			shareTexto = "Wykonczone inny poziom w Tortus World: ";
			versionCompleta = "pelna wersja";
			pausa = "pauza";
			fin = "koniec!!";
			sinPubli = "bez reklam";
			proxLevels = "swiaty i poziomy";
			ropaYacc = "ubrania i akcesoria";
			tienda = "sklep";
			miniJuegos = "minigry";
			necesitasVidas = "potrzebujesz nowego zycia";
			paraJugarMas = "zeby dalej grac!!!";
			personalizaRotulo = "customize_pol";
			miniJuegosRotulo = "playminigames_pol";
			encuentraLaVida = "znajdz zycie";
			juntaLosColores = "uporzadkuj kolory";
			buscaLasParejas = "znajdz pary";
			rompeLaEstatua = "rozbij pomnik";
			aplastaLasHormigas = "rozgniec mrowki";
			colorHero = "kolor hero";
			pingPong = "ping pong";
		}else {
			shareTexto = "Another level finished in Tortus World: ";
			versionCompleta = "full version";
			pausa = "pause";
			fin = "finish!!";
			sinPubli = "no ads";
			proxLevels = "worlds and levels";
			ropaYacc = "clothes and items";
			tienda = "shop";
			miniJuegos = "minigames";
			necesitasVidas = "you need lives";
			paraJugarMas = "to play more!!!";
			personalizaRotulo = "customize_eng";
			miniJuegosRotulo = "playminigames_eng";
			encuentraLaVida = "find the life";
			juntaLosColores = "sort the colors";
			buscaLasParejas = "match the pairs";
			rompeLaEstatua = "smash the statue";
			aplastaLasHormigas = "crush the ants";
			colorHero = "color hero";
			pingPong = "ping pong";
		}
	}	

}
