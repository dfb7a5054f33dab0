/*
 * Holds the whole state of one match-pair game session and drives its per-frame update and render.
 * The constructor builds the heads-up display, the left-hand button column, the pause layer and
 * the full-screen overlays, then either restores a saved game or builds a fresh board. A single
 * GameState value selects which overlays are updated and drawn each frame, and the is* predicates
 * are how the rest of the game reads it. Level, score, re-random count and hint count live here,
 * and each setter also rewrites its on-screen Text so the display never drifts from the field.
 * Progress is persisted as two strings through AssetLoader and restored from them once.
 */
package com.elvetra.pikachu.gameworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Align;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameboards.GameBoard;
import com.elvetra.pikachu.gameobject.AlertView;
import com.elvetra.pikachu.gameobject.Background;
import com.elvetra.pikachu.gameobject.ExitGame;
import com.elvetra.pikachu.gameobject.GameObject;
import com.elvetra.pikachu.gameobject.GameOver;
import com.elvetra.pikachu.gameobject.HighScore;
import com.elvetra.pikachu.gameobject.NewGame;
import com.elvetra.pikachu.gameobject.NextLevel;
import com.elvetra.pikachu.gameobject.Point;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.maingame.ActionResolver;
import com.elvetra.pikachu.maingame.Radical;
import com.elvetra.pikachu.ui.MenuButton;
import com.elvetra.pikachu.ui.Text;
import com.elvetra.pikachu.ui.TimeBar;

import java.util.ArrayList;

public class GameWorld {
    /**
     * Shared fill colour for the text boxes and overlay panels; parsed once with full opacity.
     */
    private static final Color COLOR_SMOKE = parseColor("#ecf0f1",1f);
    /**
     * Buttons are read back by position, so the list order is part of the contract with code that
     * indexes into it.
     */
    private ArrayList<MenuButton> menubuttons;
    public int score;
    public int currentLevel;
    private GameCam camera;
    private Background background;
    public TimeBar timeBar;
    public int numberReRandom;
    public Radical game;
    /**
     * Hints available per game; resetGameLV puts this back to 3 and a saved game can restore any
     * other count.
     */
    public int numberHint = 3;
    private GameState gameState;
    /**
     * Alias for this, passed to every child object as its owner.
     */
    public GameWorld world = this;
    public float gameWidth;
    public float gameHeight;
    float worldWidth;
    float worldHeight;
    private GameBoard board;
    private boolean soundActive = true;
    private Text scoreText;
    private Text levelText;
    private Text reRandomText;
    private Text pauseText;
    private Text findText;
    public MenuButton unPauseButton;
    private GameObject shadowPause;
    public NewGame newGame;
    public HighScore highScore;
    public NextLevel nextLevel;
    public ExitGame exitGame;
    public GameOver gameOver;
    public AlertView noMoreFind;
    public GameObject noMoreMoveImage;
    private ActionResolver actionResolver;
    public GameWorld(Radical game, ActionResolver actionResolver, float gameWidth, float gameHeight, float worldWidth, float worldHeight) {
        menubuttons = new ArrayList<MenuButton>();
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.game = game;
        this.actionResolver = actionResolver;
        currentLevel = 1;
        // A fresh world starts on the new-game overlay unless a saved game below switches it to
        // PAUSE.
        this.gameState = GameState.NEWGAME;

        camera = new GameCam(this, 0, 0, gameWidth, gameHeight);

        background = new Background(world,0, 0, gameWidth, gameHeight, AssetLoader.square,new Point(0,0));
        MenuButton play = new MenuButton(world, 100, world.gameHeight - 50, 40, 40, AssetLoader.moveButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.moveButton);
        // Each HUD element is placed from the right edge of the previous one: with play at x 100
        // and width 40, the re-random count sits at 140, the level text at 140 + 50 + 10 = 200,
        // and the time bar at 200 + 170 = 370.
        reRandomText = new Text(world, play.getPosition().x+play.width, gameHeight - 30, 50, 27, AssetLoader.square,COLOR_SMOKE,"10", AssetLoader.fontScore,Color.valueOf("#00ff00"),15,Align.center);
        levelText = new Text(world, reRandomText.getPosition().x + reRandomText.width+10, gameHeight - 30, 170, 30, AssetLoader.square, COLOR_SMOKE, Settings.getTextByKey("text_level") + " 1/7", AssetLoader.fontText, Color.WHITE, 15, Align.center);
        // The bar is gameWidth - 650 wide, so it fills whatever room is left between the level
        // text and the score on the right.
        timeBar = new TimeBar(world, levelText.getPosition().x+ levelText.width, gameHeight - 40, gameWidth - 650, 22, AssetLoader.barBack, new Point(0,0), 300);
        scoreText = new Text(world, gameWidth -200, gameHeight - 30, 70, 27, AssetLoader.square, COLOR_SMOKE, "0", AssetLoader.fontScore,Color.valueOf("#00ff00"),15,Align.center);
        // Left column anchor: 45 high at gameHeight - 50 - 45 - 102, i.e. gameHeight - 197; the
        // find button sits 8 above it and the others stack downward 53 apart, with a wider 85 gap
        // before the sound button.
        MenuButton rePlay = new MenuButton(world, 20, play.getPosition().y - 45-102, 65, 45, AssetLoader.newButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.newButton);
        MenuButton findB = new MenuButton(world, 20, rePlay.getPosition().y+rePlay.height+8, 65, 45, AssetLoader.findButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.findButton);
        MenuButton pause = new MenuButton(world, 22, rePlay.getPosition().y - 45-8, 65, 45, AssetLoader.pauseButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.pauseButton);
        MenuButton exit = new MenuButton(world, 20, pause.getPosition().y - 45-8, 65, 45, AssetLoader.exitButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.exitButton);
        MenuButton sound = new MenuButton(world, 20, exit.getPosition().y - 45-40, 65, 45, AssetLoader.soundOnButtonUp,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.soundOnButtonUp);
        MenuButton top = new MenuButton(world, 20, sound.getPosition().y - 45-8, 65, 45, AssetLoader.topButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.topButton);
        MenuButton share = new MenuButton(world, 20, top.getPosition().y - 45-8, 65, 45, AssetLoader.shareButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.shareButton);
        MenuButton rate = new MenuButton(world, 20, share.getPosition().y - 45-8, 65, 45, AssetLoader.rateButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.rateButton);


        MenuButton switchButton = new MenuButton(world, world.gameWidth-115, world.gameHeight - 50, 90, 40, AssetLoader.buttonSw1,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.buttonSw1);

        findText = new Text(world, 35, findB.getPosition().y+20, 70, 30, AssetLoader.square,COLOR_SMOKE,""+numberHint, AssetLoader.fontScore,Color.valueOf("#00ff00"),15,Align.center);

        shadowPause = new GameObject(world,0, 0, world.gameWidth, world.gameHeight, AssetLoader.square,parseColor("#0d001a",0.8f), new Point(0, 0), GameObject.Shape.RECTANGLE);

        // Overrides the 0.8 alpha given to the colour, so the sprite draws at 0.1.
        shadowPause.sprite.setAlpha(0.1f);
        unPauseButton = new MenuButton(world,world.gameWidth/2 - 130/2, world.gameHeight/2-42.5f, 130, 90, AssetLoader.playButton,parseColor("#039BE5",1f),GameObject.Shape.RECTANGLE,AssetLoader.playButton);

        pauseText = new Text(world, gameWidth / 2 - 350/2, world.gameHeight / 2+50, 350, 60, AssetLoader.square, COLOR_SMOKE, Settings.getTextByKey("text_pause"),AssetLoader.fontText,Color.WHITE,15,Align.center);

        // Insertion order must match the MenuButton INDEX constants that checkIfMusicWasPlaying,
        // checkSwitch1Active and InputHandler fetch buttons by. Reordering these adds breaks them.
        menubuttons.add(play);
        menubuttons.add(pause);
        menubuttons.add(rePlay);
        menubuttons.add(sound);
        menubuttons.add(switchButton);
        menubuttons.add(rate);
        menubuttons.add(top);
        menubuttons.add(share);
        menubuttons.add(exit);
        menubuttons.add(findB);
        // Must be set before the board is built, since a restored save overwrites it with the
        // stored count.
        numberReRandom = 10;
        board = new GameBoard(this,18,11);
        // A non-empty saved level string means a game was interrupted; it is restored and held in
        // PAUSE so play resumes only through the unpause button.
        if(AssetLoader.getCurrentLevel().length() > 0)
        {
            rePlayGameWithSave();
            setGameState(GameState.PAUSE);
        }else {
            board.createNewMatrix();
        }
        // These two read menubuttons by index, so they can run only after the list above is fully
        // populated.
        checkIfMusicWasPlaying();
        checkSwitch1Active();
        // Created hidden: alpha 0 and isDead true keep it out of both update and render until
        // another part of the game revives it.
        noMoreMoveImage = new GameObject(world,world.gameWidth/2 - 350/2, world.gameHeight/2-70/2, 350, 70, AssetLoader.noMoreMoveImg,Color.CLEAR, new Point(0, 0), GameObject.Shape.RECTANGLE);
        noMoreMoveImage.sprite.setAlpha(0);
        noMoreMoveImage.isDead = true;

        newGame = new NewGame(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square, COLOR_SMOKE);
        highScore = new HighScore(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square, COLOR_SMOKE);
        nextLevel = new NextLevel(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square, COLOR_SMOKE);
        exitGame = new ExitGame(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square, COLOR_SMOKE);
        gameOver = new GameOver(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square, COLOR_SMOKE);
        noMoreFind = new AlertView(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square, COLOR_SMOKE, Align.center);
    }

    /**
     * Drops the first character when the string contains '#', which callers always place at the
     * front, then forces the alpha. Example: ("#0d001a", 0.8f) parses "0d001a" and returns that
     * colour at alpha 0.8.
     */
    public static Color parseColor(String s, float alpha) {
        if(s.indexOf("#")!= -1)
        {
            s = s.substring(1);
        }
        Color c = Color.valueOf(s);
        c.a = alpha;
        return c;
    }
    /**
     * Same parsing as the two-argument form, with alpha fixed at 1.
     */
    public static Color parseColor(String s) {
        if(s.indexOf("#")!= -1)
        {
            s = s.substring(1);
        }

        Color c = Color.valueOf(s);
        c.a = 1;
        return c;
    }
    public ArrayList<MenuButton> getMenuButtons(){
        return menubuttons;
    }
    public void setMenuButtons(ArrayList<MenuButton> list){
        menubuttons = list;
    }
    public GameBoard getBoard(){
        return board;
    }
    public void setBoard(GameBoard board){
        this.board = board;
    }
    /**
     * Switches to the NEXTLEVEL overlay and builds the next level's board. isCheckTwoPoint is
     * raised only while the matrix is rebuilt and lowered afterwards, and the timer is refilled to
     * 300 of 300 with its region width at 301.
     */
    public void goNextLevel() {
        gameState = GameState.NEXTLEVEL;
        board.isCheckTwoPoint = true;
        setLevel(currentLevel+1);
        board.createNewMatrix();
        timeBar.time.setRegionWidth(301);
        timeBar.progress = 300;
        timeBar.maxProgress = 300;
        board.isCheckTwoPoint = false;
    }

    /**
     * Starts over at level 1 with 3 hints, 10 re-randoms, score 0 and a full timer, entering
     * RUNNING. When isFirst is true the board already holds a fresh matrix, so it is not rebuilt
     * again.
     */
    public void resetGameLV(boolean isFirst) {
        setLevel(1);
        numberHint = 3;
        findText.setText(""+numberHint);
        this.gameState = GameState.RUNNING;
        if(!isFirst)
            board.createNewMatrix();
        timeBar.time.setRegionWidth(301);
        timeBar.progress = 300;
        timeBar.maxProgress = 300;
        setRerandomNumber(10);
        score = 0;
        scoreText.setText(score+"");
        gameOver.newGameText.setText(Settings.getTextByKey("text_game_over"));

    }

    /**
     * Spends a hint only when none is currently shown, that is when both currentHint1 and
     * currentHint2 are -1; otherwise the call does nothing and no hint is lost. The scan marks the
     * cells at the board's currentP1 and currentP2: the first match goes to currentHint1 and the
     * second to currentHint2, and both get the hint background. With no hints left it shows the
     * banner and the alert overlay instead.
     */
    public void findPikachu() {
        if(numberHint > 0) {
            if(board.currentHint1 == -1 && board.currentHint2 == -1) {
                numberHint--;
                findText.setText("" + numberHint);
                for (int i = 0; i < board.pikaButtons.size(); i++) {
                    if (board.pikaButtons.get(i).getMatrixPoint().x == board.currentP1.x && board.pikaButtons.get(i).getMatrixPoint().y == board.currentP1.y) {
                        if (board.currentHint1 == -1)
                            board.currentHint1 = i;
                        else
                            board.currentHint2 = i;
                        board.pikaButtons.get(i).backNormal.setRegion(AssetLoader.getCellBackHint(world));
                    } else if (board.pikaButtons.get(i).getMatrixPoint().x == board.currentP2.x && board.pikaButtons.get(i).getMatrixPoint().y == board.currentP2.y) {
                        if (board.currentHint1 == -1)
                            board.currentHint1 = i;
                        else
                            board.currentHint2 = i;
                        board.pikaButtons.get(i).backNormal.setRegion(AssetLoader.getCellBackHint(world));
                    }
                }
            }
        }else{
            world.getActionResolver().showBanner(true);
            world.setGameState(GameState.ALERTVIEW);
        }
    }

    /**
     * Shuffles the board and uses up one re-random; at zero the call is ignored.
     */
    public void resetGameBoard() {
        if(numberReRandom > 0) {
            board.reRandomNewMatrix();
            setRerandomNumber(numberReRandom - 1);
        }
    }

    /**
     * Reads the space-separated save written by saveCurrenGame: level, time progress, score,
     * re-random count, hint count. For example "3 120.5 450 7 2" restores level 3 with progress
     * 120.5, score 450, 7 re-randoms and 2 hints. The board is built first, then filled from the
     * saved matrix, and both stored strings are cleared so a save is applied once.
     */
    public void rePlayGameWithSave() {
        String[] part = AssetLoader.getCurrentLevel().split(" ");
        if(part.length > 1){
            setLevel(Integer.parseInt(part[0]));
            this.gameState = GameState.RUNNING;
            board.createNewMatrix();
            timeBar.time.setRegionWidth(301);
            timeBar.progress = Float.parseFloat(part[1]);
            timeBar.maxProgress = 300;
            setRerandomNumber(Integer.parseInt(part[3]));
            score = Integer.parseInt(part[2]);
            scoreText.setText(score+"");
            numberHint = Integer.parseInt(part[4]);
            findText.setText(""+numberHint);
            board.rePlayGameWithLastSave();
            AssetLoader.setCurrentLevel("");
            AssetLoader.setMaxtrix("");
        }
    }

    /**
     * Writes the x value of each board cell for columns 1 to 16 and rows 9 down to 1, 144 numbers
     * separated by single spaces, followed by the five counters in the order rePlayGameWithSave
     * reads them.
     */
    public void saveCurrenGame() {
        String saveMaxtrix = "";
        for(int i=9;i>=1;i--){
            for(int j=1;j<17;j++){
                if(saveMaxtrix.length() == 0)
                    saveMaxtrix += board.getMatrix()[j][i].x;
                else{
                    saveMaxtrix +=" "+board.getMatrix()[j][i].x;
                }
            }
        }
        AssetLoader.setMaxtrix(saveMaxtrix);
        AssetLoader.setCurrentLevel(currentLevel+" "+timeBar.progress+" "+score+" "+numberReRandom+" "+numberHint);
    }

    /**
     * The board, the background and the HUD texts update in every state. Menu buttons and the time
     * bar update only while RUNNING, so the timer stops in every other state. Each overlay updates
     * only in its own state.
     */
    public void update(float delta){
        background.update(delta);
        if(world.isNewGame())
            newGame.update(delta);
        board.update(delta);
        if(world.isRunning()){
            for(int j=0;j<menubuttons.size();j++) {
                menubuttons.get(j).update(delta);
            }
            timeBar.update(delta);
        }
        if(world.isPaused())
        {
            shadowPause.update(delta);
            pauseText.update(delta);
            unPauseButton.update(delta);
        }
        if(world.isHighScore()){
            highScore.update(delta);
        }
        if(world.isNextLevel()){
            nextLevel.update(delta);
        }
        if(world.isExitGame()){
            exitGame.update(delta);
        }
        if(world.isAlertView())
            noMoreFind.update(delta);
        levelText.update(delta);
        scoreText.update(delta);
        reRandomText.update(delta);
        findText.update(delta);
        if(world.isGameOver()){
            gameOver.update(delta);
        }
        if(!noMoreMoveImage.isDead)
            noMoreMoveImage.update(delta);
    }
    /**
     * Draw order sets the layering: background and HUD first, then buttons, then the pause layer.
     * The board is skipped while paused so its layout stays hidden, and the state overlays come
     * after it so they cover it. The hint count and the no-more-moves image are drawn last, on top
     * of everything.
     */
    public void render(SpriteBatch batcher, ShapeRenderer shapeRenderer, ShaderProgram fontShader, ShaderProgram fontShaderA) {
        background.render(batcher,shapeRenderer);
        timeBar.render(batcher,shapeRenderer);
        scoreText.render(batcher, shapeRenderer,fontShader);
        reRandomText.render(batcher, shapeRenderer,fontShader);
        levelText.render(batcher, shapeRenderer,fontShader);
        for(int j=0;j<menubuttons.size();j++) {
            menubuttons.get(j).render(batcher,shapeRenderer);
        }
        if(world.isPaused()) {
            shadowPause.render(batcher, shapeRenderer);
            unPauseButton.render(batcher, shapeRenderer);
            pauseText.render(batcher, shapeRenderer,fontShader);
        }
        if(!isPaused())
            board.render(batcher, shapeRenderer);

        if(world.isNewGame()){
            newGame.render(batcher, shapeRenderer,fontShader);
        }
        if(world.isNextLevel()){
            nextLevel.render(batcher, shapeRenderer,fontShader);
        }
        if(world.isHighScore()){
            highScore.render(batcher, shapeRenderer,fontShader);
        }
        if(world.isGameOver()){
            gameOver.render(batcher, shapeRenderer,fontShader);
        }
        if(world.isExitGame()){
            exitGame.render(batcher, shapeRenderer,fontShader);
        }
        if(world.isAlertView())
            noMoreFind.render(batcher, shapeRenderer,fontShader);
        findText.render(batcher, shapeRenderer,fontShader);
        if(!noMoreMoveImage.isDead)
            noMoreMoveImage.render(batcher, shapeRenderer);
    }
    /**
     * INDEX_SWITCH is the image-set switch button, given its texture from the stored switch choice.
     */
    private void checkSwitch1Active() {
        if(AssetLoader.getSwitch1()) {
            menubuttons.get(MenuButton.INDEX_SWITCH).sprite.setRegion(AssetLoader.buttonSw1);
        }else{
            menubuttons.get(MenuButton.INDEX_SWITCH).sprite.setRegion(AssetLoader.buttonSw2);
        }
    }
    /**
     * Persists the chosen image set and has the board swap its cell images; the switch button's
     * own texture is set only by checkSwitch1Active.
     */
    public void setImageForSwitch(boolean isSwith1){
        AssetLoader.setSwitch1(isSwith1);
        board.setNewImageWithSwitch();
    }
    /**
     * INDEX_MUSIC is the sound button. A stored "on" volume restarts the looping music at 0.25.
     */
    private void checkIfMusicWasPlaying(){
        if(AssetLoader.getVolume()) {
            world.getMenuButtons().get(MenuButton.INDEX_MUSIC).sprite.setRegion(AssetLoader.soundOnButtonUp);
            AssetLoader.music.setLooping(true);
            AssetLoader.music.play();
            AssetLoader.music.setVolume(0.25F);
            AssetLoader.setVolume(true);
            setSoundActive(true);
        }else{
            world.getMenuButtons().get(MenuButton.INDEX_MUSIC).sprite.setRegion(AssetLoader.soundOffButtonUp);
            setSoundActive(false);
        }
    }

    public int getScore() {
        return score;
    }
    /**
     * The level label always reads against a total of 7, e.g. "… 3/7" for level 3.
     */
    public void setLevel(int currentLV){
        this.currentLevel = currentLV;
        levelText.setText(Settings.getTextByKey("text_level")+" "+currentLevel+"/7");
    }
    public void setRerandomNumber(int num){
        this.numberReRandom = num;
        reRandomText.setText(numberReRandom+"");
    }
    public void addScore(int incr) {
        score = score + incr;
        scoreText.setText(score+"");
    }

    public boolean isSoundActive() {
        return soundActive;
    }

    /**
     * Turning sound on restarts the looping music at volume 0.25 and stores the on setting;
     * turning it off pauses the music and stores off.
     */
    public void setSoundActive(boolean activeSound) {
        if(activeSound){
            soundActive = true;
            AssetLoader.music.setLooping(true);
            AssetLoader.music.play();
            AssetLoader.music.setVolume(0.25F);
            AssetLoader.setVolume(true);
        }else {
            soundActive = false;
            AssetLoader.music.pause();
            AssetLoader.setVolume(false);
        }
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }

    GameCam getCamera(){
        return camera;
    }

    public boolean isExitGame() {
        return gameState == GameState.EXITGAME;
    }

    public boolean isRunning() {
        return gameState == GameState.RUNNING;
    }

    public boolean isGameOver() {
        return gameState == GameState.GAMEOVER;
    }

    public boolean isNewGame() {
        return gameState == GameState.NEWGAME;
    }

    public boolean isPaused() {
        return gameState == GameState.PAUSE;
    }

    public boolean isHighScore() {
        return gameState == GameState.HIGHSCORE;
    }

    /**
     * No branch in update or render tests this state, so TUTORIAL draws only the board, buttons
     * and HUD.
     */
    public boolean isTutorial() {
        return gameState == GameState.TUTORIAL;
    }
    public boolean isAlertView(){
        return gameState == GameState.ALERTVIEW;
    }
    public boolean isNextLevel() {
        return gameState == GameState.NEXTLEVEL;
    }
    public ActionResolver getActionResolver(){
        return actionResolver;
    }
}
