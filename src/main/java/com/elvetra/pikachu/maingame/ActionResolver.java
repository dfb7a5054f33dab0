/*
 * Platform services the game calls into: rating, sharing, scores, achievements, sign-in, banners
 * and interstitials, toasts, screen names and app exit; InputHandler uses rateGame, shareGame,
 * showBanner and exitGameApp.
 */
package com.elvetra.pikachu.maingame;

public interface ActionResolver{
    void unlockAchievementGPGS(String achievementId);
    void rateGame();
    void submitScore(long score);
    boolean shareGame(String shareBody);
    void signIn();
    void signOut();
    void showOrLoadInterstital();
    void showScores();
    void showAchievement();
    void toast(String text);
    boolean isSignedIn();
    void exitGameApp();
    void setTrackerScreenName(String name);
    public void showBanner(boolean isShown);
}
