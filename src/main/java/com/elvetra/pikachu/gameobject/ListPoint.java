package com.elvetra.pikachu.gameobject;

import java.util.ArrayList;

/**
 * The live tiles of one image index.
 */
public class ListPoint {
	public ArrayList<GameObject> gameObjects = new ArrayList<GameObject>();

	/**
	 * Drops the tile that stands at this matrix point.
	 */
	public void removeGameObject(Point point) {
		for (int i = 0; i < gameObjects.size(); i++) {
			if (gameObjects.get(i).getMatrixPoint().equals(point)) {
				gameObjects.remove(i);
				return;
			}
		}
	}
}
