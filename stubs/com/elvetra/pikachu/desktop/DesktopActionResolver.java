package com.elvetra.pikachu.desktop;

import com.badlogic.gdx.Gdx;
import com.elvetra.pikachu.maingame.ActionResolver;

/**
 * Stand-in for the platform services (ads, rating, sharing, sign-in, scores, achievements, toast,
 * tracker), which are not rebuilt for the desktop: each call is only logged. exitGameApp really
 * ends the application.
 */
public class DesktopActionResolver implements ActionResolver {

	private void log(String message) {
		Gdx.app.log("ActionResolver", message);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		log("unlockAchievementGPGS " + achievementId);
	}

	@Override
	public void rateGame() {
		log("rateGame");
	}

	@Override
	public void submitScore(long score) {
		log("submitScore " + score);
	}

	@Override
	public boolean shareGame(String shareBody) {
		log("shareGame " + shareBody);
		return false;
	}

	@Override
	public void signIn() {
		log("signIn");
	}

	@Override
	public void signOut() {
		log("signOut");
	}

	@Override
	public void showOrLoadInterstital() {
		log("showOrLoadInterstital");
	}

	@Override
	public void showScores() {
		log("showScores");
	}

	@Override
	public void showAchievement() {
		log("showAchievement");
	}

	@Override
	public void toast(String text) {
		log("toast " + text);
	}

	@Override
	public boolean isSignedIn() {
		return false;
	}

	@Override
	public void exitGameApp() {
		log("exitGameApp");
		Gdx.app.exit();
	}

	@Override
	public void setTrackerScreenName(String name) {
		log("setTrackerScreenName " + name);
	}

	@Override
	public void showBanner(boolean isShown) {
		log("showBanner " + isShown);
	}
}
