/*
 * Loads the game's textures, sprite regions, fonts, sounds and music into static fields, and wraps
 * a preferences store for saved progress and settings. load1 must run once before anything else
 * here is used: it cuts the shared atlas into regions, opens the preferences and creates the audio
 * and fonts, and until then these fields are null. Other classes read the static fields directly,
 * pick per-level cell backgrounds through the getCellBack methods, and save state through the
 * getter and setter pairs, each setter flushing at once. dispose releases the textures, audio and
 * score font that load1 created.
 */
package com.elvetra.pikachu.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * All state is static, so callers use the class without an instance and read the public fields
 * once load1 has filled them.
 */
public class AssetLoader {
	/**
	 * load1 reuses platformT for two textures in turn, so after loading it refers only to the
	 * second; the first stays reachable through platform1.
	 */
	public static Texture platformT, logoTexture, backgroundT;
	public static Texture gameAssets;
	public static TextureRegion platform1, platform2, square, logo, barImage, playButton,
			newButton, replayButton, cancelButton, okButton, buttonSw1, buttonSw2, barBack, rateButton,
			topButton, bigBannerGameOver, soundOffButtonUp, soundOnButtonUp, exitButton, shareButton,
			pauseButton, noMoreMoveImg, moveButton, findButton;
	/**
	 * Thirty-six 39x39 tiles cut from two atlas rows starting at y 580; load1 fills them in the
	 * text order of their names (0, 10 to 19, 2, and so on), so the number in a name does not give
	 * its position on the sheet.
	 */
	public static TextureRegion sprPikachu0, sprPikachu1, sprPikachu2, sprPikachu3, sprPikachu4, sprPikachu5,
			sprPikachu6, sprPikachu7, sprPikachu8, sprPikachu9, sprPikachu10, sprPikachu11, sprPikachu12, sprPikachu13,
			sprPikachu14, sprPikachu15, sprPikachu16, sprPikachu17, sprPikachu18, sprPikachu19, sprPikachu20, sprPikachu21,
			sprPikachu22, sprPikachu23, sprPikachu24, sprPikachu25, sprPikachu26, sprPikachu27, sprPikachu28, sprPikachu29,
			sprPikachu30, sprPikachu31, sprPikachu32, sprPikachu33, sprPikachu34, sprPikachu35;
	/**
	 * Another thirty-six 39x39 tiles, from the rows at y 656 and 697, also assigned in name order
	 * but with a different split between the rows than the Pikachu set.
	 */
	public static TextureRegion sprCookies0, sprCookies1, sprCookies2, sprCookies3, sprCookies4, sprCookies5,
			sprCookies6, sprCookies7, sprCookies8, sprCookies9, sprCookies10, sprCookies11, sprCookies12, sprCookies13,
			sprCookies14, sprCookies15, sprCookies16, sprCookies17, sprCookies18, sprCookies19, sprCookies20, sprCookies21,
			sprCookies22, sprCookies23, sprCookies24, sprCookies25, sprCookies26, sprCookies27, sprCookies28, sprCookies29,
			sprCookies30, sprCookies31, sprCookies32, sprCookies33, sprCookies34, sprCookies35;
	public static Sound success, click, end, coinS;
	public static Music music;
	/**
	 * Null until load1 opens it, so every getter and setter below depends on load1 having run.
	 */
	private static Preferences prefs;
	public static BitmapFont fontScore, fontText;

	/**
	 * One region per level for levels 1 to 5, at index level minus one; the loop in load1 fills
	 * all three arrays together.
	 */
	static TextureRegion[] cellBackNormal = new TextureRegion[5];
	static TextureRegion[] cellBackSelected = new TextureRegion[5];
	static TextureRegion[] cellBackHint = new TextureRegion[5];
	/**
	 * Maps the world's currentLevel to an array index: level 3 gives index 2; a null world gives
	 * index 0; level 0 or level 7 falls outside 0..4 and is clamped to index 4, so any level
	 * beyond five reuses the last background.
	 */
	public static TextureRegion getCellBackNormal(GameWorld gw) {
		int i = 0;
		if (gw != null) i = gw.currentLevel-1;
		if (i < 0 || i > 4) i = 4;
		return cellBackNormal[i];
	}
	/**
	 * Same level-to-index rule as getCellBackNormal, applied to the selected-cell backgrounds.
	 */
	public static TextureRegion getCellBackSelected(GameWorld gw) {
		int i = 0;
		if (gw != null) i = gw.currentLevel-1;
		if (i < 0 || i > 4) i = 4;
		return cellBackSelected[i];
	}
	/**
	 * Same level-to-index rule again, for the hint-cell backgrounds.
	 */
	public static TextureRegion getCellBackHint(GameWorld gw) {
		int i = 0;
		if (gw != null) i = gw.currentLevel-1;
		if (i < 0 || i > 4) i = 4;
		return cellBackHint[i];
	}

	/**
	 * Must run once, with the libGDX context available, before any other member is used; a missing
	 * asset file throws and leaves the later fields unset.
	 */
	public static void load1() {
		gameAssets = new Texture(Gdx.files.internal("gameasset.png"));
		// Linear filtering smooths the regions when sprites are drawn at a scale other than one.
		gameAssets.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Each region is x, y, width and height in pixels, with y measured down from the top of
		// the atlas.
		barImage = new TextureRegion(gameAssets, 36, 0, 301, 15);
		cancelButton = new TextureRegion(gameAssets, 6, 207, 138, 61);
		okButton = new TextureRegion(gameAssets, 144, 207, 138, 61);
		playButton = new TextureRegion(gameAssets, 282, 207, 78, 61);
		replayButton = new TextureRegion(gameAssets, 364, 207, 138, 61);
		newButton = new TextureRegion(gameAssets, 499, 29, 56, 46);
		pauseButton = new TextureRegion(gameAssets, 780, 29, 56, 46);
		soundOnButtonUp = new TextureRegion(gameAssets, 58, 442, 56, 46);
		soundOffButtonUp = new TextureRegion(gameAssets, 0, 442, 56, 46);
		buttonSw1 = new TextureRegion(gameAssets, 169, 77, 99, 46);
		buttonSw2 = new TextureRegion(gameAssets, 270, 77, 99, 46);
		moveButton = new TextureRegion(gameAssets, 931, 77, 51, 58);
		// dis is the step between the five per-level groups; within a group the normal, selected
		// and hint cells sit 58 pixels apart, so for i = 1 the x values are 199, 257 and 315, each
		// 55 by 65 at y 771.
		int dis = 188;
		for (int i = 0; i < 5; i++) {
			cellBackNormal[i] = new TextureRegion(gameAssets, dis*i+11, 771, 55, 65);
			cellBackSelected[i] = new TextureRegion(gameAssets, dis*i+69, 771, 55, 65);
			cellBackHint[i] = new TextureRegion(gameAssets, dis*i+127, 771, 55, 65);
		}
		barBack = new TextureRegion(gameAssets, 641, 0, 304, 19);
		rateButton = new TextureRegion(gameAssets, 837, 29, 56, 46);
		topButton = new TextureRegion(gameAssets, 482, 77, 56, 46);
		exitButton = new TextureRegion(gameAssets, 272, 29, 56, 46);
		findButton = new TextureRegion(gameAssets, 441, 29, 56, 46);
		noMoreMoveImg = new TextureRegion(gameAssets, 0, 145, 405, 48);
		bigBannerGameOver = new TextureRegion(gameAssets, 506, 145, 393, 295);
		shareButton = new TextureRegion(gameAssets, 926, 146, 56, 46);
		
		// init Cookies
		int x = 2, y = 656, w = 39, sp = 41;
		// The first tile uses x as set; each later x += sp - 2 adds 39, equal to w, so tiles touch
		// edge to edge: 2, 41, 80, and the 24th tile of this row starts at 899.
		sprCookies0 = new TextureRegion(gameAssets, x, y, w, w);
		sprCookies1 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies10 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies11 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies12 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies13 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies14 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies15 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies16 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies17 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies18 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies19 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies2 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies20 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies21 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies22 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies23 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies24 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies25 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies26 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies27 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies28 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies29 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies3 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		// Resets x and y inline for the second cookie row at y 697, 41 pixels below the first; the
		// remaining twelve tiles follow from x 2.
		sprCookies30 = new TextureRegion(gameAssets, x = 2, y = 697, w, w);
		sprCookies31 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies32 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies33 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies34 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies35 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies4 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies5 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies6 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies7 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies8 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprCookies9 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);

		// init Pikachu
		x = 2;
		// The Pikachu set uses the same width and step but starts at y 580, above the cookie rows.
		y = 580;
		sprPikachu0 = new TextureRegion(gameAssets, x, y, w, w);
		sprPikachu10 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu11 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu12 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu13 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu14 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu15 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu16 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu17 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu18 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu19 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu2 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu20 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu21 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu22 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu23 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu24 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu25 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu26 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu27 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu28 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu29 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu3 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu30 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		// Second Pikachu row at y 619, exactly w below the first, so the rows touch; it holds the
		// last twelve tiles from x 2.
		sprPikachu31 = new TextureRegion(gameAssets, x = 2, y = 619, w, w);
		sprPikachu32 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu33 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu34 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu35 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu1 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu4 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu5 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu6 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu7 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu8 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		sprPikachu9 = new TextureRegion(gameAssets, x += sp - 2, y, w, w);
		
		
		// Each region keeps a reference to its own texture, which is how dispose reaches both
		// platform textures through platform1 and platform2.
		platformT = new Texture(Gdx.files.internal("platform1.png"));
		platformT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		platform1 = new TextureRegion(platformT, 0, 0, platformT.getWidth(), platformT.getHeight());
		platformT = new Texture(Gdx.files.internal("platform1Hor.png"));
		platformT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		platform2 = new TextureRegion(platformT, 0, 0, platformT.getWidth(), platformT.getHeight());
		
		// The square texture is held only by this 10x10 region taken from its top-left corner, so
		// dispose frees it through square.
		square = new TextureRegion(new Texture(Gdx.files.internal("square.png")), 0, 0, 10, 10);

		// logo
		logoTexture = new Texture(Gdx.files.internal("logo_new.png"));
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The logo region spans the whole texture, using its loaded width and height.
		logo = new TextureRegion(logoTexture, 0, 0, logoTexture.getWidth(), logoTexture.getHeight());

		// Font page textures are loaded apart from the fonts and kept only in locals, so later
		// code reaches them through each font's region.
		Texture tfontText = new Texture(Gdx.files.internal("misc/steelfish.png"), true);
		// The second argument asks libGDX to build mipmaps for each font's page texture.
		Texture tfontScore = new Texture(Gdx.files.internal("misc/font123.png"), true);

		// Opens, or creates if absent, the named preferences store that all the getters and
		// setters below share.
		prefs = Gdx.app.getPreferences("Elvetra Pikachu");

		// Seeds the high score with 0 on first launch; this only reaches storage with a later
		// flush, such as the one each setter here performs.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
		}
		// Music streams from its file while playing, whereas each Sound is loaded fully into
		// memory for short effects.
		music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.ogg"));
		click = Gdx.audio.newSound(Gdx.files.internal("sounds/new_button_onclick.wav"));
		success = Gdx.audio.newSound(Gdx.files.internal("sounds/blip_success.wav"));
		end = Gdx.audio.newSound(Gdx.files.internal("sounds/new_cant_move.wav"));
		coinS = Gdx.audio.newSound(Gdx.files.internal("sounds/new_get_point.wav"));

		// Builds the font from its .fnt glyph layout and the page texture loaded above; false
		// leaves glyphs unflipped, for a y-up camera.
		fontScore = new BitmapFont(Gdx.files.internal("misc/font123.fnt"), new TextureRegion(tfontScore), false);
		fontScore.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontScore.getData().setScale(1f, 1f);
		fontText = new BitmapFont(Gdx.files.internal("misc/steelfish.fnt"), new TextureRegion(tfontText), false);
		// The text font is scaled to 80% width and 40% height, so its glyphs look squashed
		// vertically next to the score font at 1:1.
		fontText.getData().setScale(0.8f, 0.4f);
		fontText.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontText.setColor(FlatColors.WHITE);
		
	}

	/**
	 * Must follow load1, since it dereferences the fields load1 sets.
	 */
	public static void dispose() {
		fontScore.dispose();
		// The fonts were handed their page textures, so they do not dispose them.
		fontScore.getRegion().getTexture().dispose();
		fontText.getRegion().getTexture().dispose();

		// Each sound and the music hold native audio resources, freed here one by one.
		click.dispose();
		success.dispose();
		end.dispose();
		coinS.dispose();
		music.dispose();

		// Each texture loaded in load1 is freed once here; the platform and square textures are
		// reached through their regions because no field holds the first platform texture or the
		// square texture.
		logoTexture.dispose();
		gameAssets.dispose();
		platform1.getTexture().dispose();
		platform2.getTexture().dispose();
		square.getTexture().dispose();
	}

	/**
	 * Each getter returns its given default when the key is absent; this one returns an empty
	 * string before any level has been saved.
	 */
	public static String getCurrentLevel() {
		return prefs.getString("infoLevel", "");
	}
	/**
	 * Each setter writes one key and flushes at once, so the value survives the app closing right
	 * after the call.
	 */
	public static void setCurrentLevel(String value) {
		prefs.putString("infoLevel", value);
		prefs.flush();
	}

	/**
	 * Stored under its own key, separate from the level text, with the same empty-string default.
	 */
	public static String getMaxtrix() {
		return prefs.getString("maxtrix", "");
	}
	public static void setMaxtrix(String value) {
		prefs.putString("maxtrix", value);
		prefs.flush();
	}

	/**
	 * Defaults to true when the switch has never been stored.
	 */
	public static boolean getSwitch1() {
		return prefs.getBoolean("switch", true);
	}
	public static void setSwitch1(boolean value) {
		prefs.putBoolean("switch", value);
		prefs.flush();
	}
	
	/**
	 * Reads 0 until a score is stored, matching the value seeded in load1.
	 */
	public static int getHighScore() {
		return prefs.getInteger("highScore", 0);
	}

	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	/**
	 * true means sound is on; it defaults to on, and the play methods below consult it before each
	 * effect.
	 */
	public static boolean getVolume() {
		return prefs.getBoolean("volume", true);
	}

	public static void setVolume(boolean value) {
		prefs.putBoolean("volume", value);
		prefs.flush();
	}

	/**
	 * Reads the volume preference on every call, so a change through setVolume applies to the next
	 * sound without reloading; each call starts a new playback of the effect.
	 */
	public static void playClickSound() {
		if (getVolume())
			click.play();
	}

	/**
	 * Plays the coinS effect under the same volume check as playClickSound.
	 */
	public static void playRightSound() {
		if (getVolume())
			coinS.play();
	}
	
	/**
	 * Plays the end effect under the same volume check.
	 */
	public static void playWrongSound() {
		if (getVolume())
			end.play();
	}
}
