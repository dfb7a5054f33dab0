package com.elvetra.pikachu.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.elvetra.pikachu.gameobject.GameObject;
import com.elvetra.pikachu.gameobject.Point;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * A label: the text in the font colour, wrapped inside the box less the padding and centred on
 * its height. The fonts are plain bitmap fonts, so the default shader draws them.
 */
public class Text extends GameObject {

	private String text;
	private BitmapFont font;
	private Color fontColor;
	private int padding;
	private int align;

	public Text(GameWorld world, float x, float y, float width, float height, TextureRegion region, Color color,
			String text, BitmapFont font, Color fontColor, int padding, int align) {
		super(world, x, y, width, height, region, color, new Point(0, 0), Shape.RECTANGLE);
		this.text = text;
		this.font = font;
		this.fontColor = fontColor;
		this.padding = padding;
		this.align = align;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer, ShaderProgram shader) {
		font.setColor(fontColor);
		font.draw(batch, text, position.x + padding, position.y + height / 2 + font.getCapHeight() / 2,
				width - 2 * padding, align, true);
	}
}
