/*
 * Bridges libGDX's life cycle and input to a game subclass. create first calls initGameSettings,
 * which must set Global's screen and HUD sizes, then builds a world camera and a HUD camera and
 * one Graphics for each. Each render clears the screen, eases the world camera's zoom, calls
 * render and renderHUD, then sleeps to hold the frame rate. Each touch is unprojected once into
 * the shared hud and world vectors, then handed to the HUD hook and then to the world hook.
 */
package com.brivavan.android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector3;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * Runs a game on libGDX: the world is drawn through a camera that zooms towards targetPinchZoom,
 * the HUD through a fixed one. Touches reach the game in both coordinates, with y growing
 * downwards; keys as they come. Every p* method does nothing unless a game overrides it.
 */
public abstract class StageApplicationAdapter implements ApplicationListener, InputProcessor {
	/**
	 * Set in create, so it holds the adapter whose create ran last and is null before any create.
	 */
	public static StageApplicationAdapter instance;

	/**
	 * Camera zoom above 1 shows more of the world and below 1 less; pinching sets this, and render
	 * eases towards it.
	 */
	public float targetPinchZoom = 1;
	public float minPinchZoom = 0.5f;

	private OrthographicCamera camera, hudCamera;
	private Graphics g, hudG;
	/**
	 * Scratch vectors reused by every touch; each unproject overwrites both.
	 */
	private final Vector3 hud = new Vector3(), world = new Vector3();
	/**
	 * frameTime is 0 until setFps, and then render never sleeps; lastFrame starts at 0, so the
	 * first frame never waits.
	 */
	private long frameTime, lastFrame;
	private boolean pinchZoom;

	public abstract void initGameSettings();

	public void setFps(int fps) {
		// Integer division: 30 fps gives 33 ms. 0 throws ArithmeticException, and over 1000 gives
		// 0, which turns the cap off.
		frameTime = 1000 / fps;
	}

	/**
	 * Read only in create, after initGameSettings, so it must be called from initGameSettings or
	 * earlier.
	 */
	public void setEnablePinchZoom(boolean enable) {
		pinchZoom = enable;
	}

	@Override
	public void create() {
		instance = this;
		// Runs before the cameras are made, so the Global sizes it sets are the ones they are
		// built with.
		initGameSettings();
		camera = new OrthographicCamera();
		// The camera keeps libGDX's y-up axes; Graphics and unproject flip y to the game's y-down
		// form.
		camera.setToOrtho(false, Global.scrWidth, Global.scrHeight);
		hudCamera = new OrthographicCamera();
		hudCamera.setToOrtho(false, Global.hudWidth, Global.hudHeight);
		g = new Graphics(camera, Global.scrHeight);
		hudG = new Graphics(hudCamera, Global.hudHeight);
		if (!pinchZoom) {
			Gdx.input.setInputProcessor(this);
			return;
		}
		// The detector sits first in the multiplexer, and its handlers return false, so every
		// touch still reaches this adapter.
		GestureDetector pinch = new GestureDetector(new GestureDetector.GestureAdapter() {
			private float startZoom;

			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				// Records the zoom at touch start so each pinch scales from where it began.
				startZoom = targetPinchZoom;
				return false;
			}

			@Override
			public boolean zoom(float initialDistance, float distance) {
				// Spreading the fingers from 200 to 400 px with startZoom 1 gives 0.5 (closer);
				// pinching from 400 to 200 gives 2. Only a lower bound applies.
				targetPinchZoom = Math.max(minPinchZoom, startZoom * initialDistance / distance);
				return false;
			}
		});
		Gdx.input.setInputProcessor(new InputMultiplexer(pinch, this));
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Closes 30% of the gap each frame: from 1 towards 0.5 the zoom runs 0.85, 0.745, and so
		// on. The max also holds a target set below minPinchZoom directly.
		camera.zoom += (Math.max(targetPinchZoom, minPinchZoom) - camera.zoom) * 0.3f;
		// Rebuilds camera.combined, which Graphics.begin and unproject both read.
		camera.update();
		// No batch is begun here, so an override must call g.begin and g.end itself.
		render(g);
		renderHUD(hudG);
		// The time left of the frame budget: lastFrame 1000, frameTime 33 and now 1020 give a 13
		// ms sleep. A frame slower than frameTime gives a negative value and no wait.
		long wait = lastFrame + frameTime - System.currentTimeMillis();
		if (wait > 0) {
			try {
				// An interrupt is swallowed and only cuts this frame's wait short.
				Thread.sleep(wait);
			} catch (InterruptedException e) {
			}
		}
		// Taken after the sleep, so the next frame's budget counts from the end of this one.
		lastFrame = System.currentTimeMillis();
	}

	public void render(Graphics g) {
	}

	public void renderHUD(Graphics g) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Puts the screen point in HUD and in world coordinates, y growing downwards.
	 */
	private void unproject(int screenX, int screenY) {
		hudCamera.unproject(hud.set(screenX, screenY, 0));
		// unproject yields y-up values, so this flips them: with hudHeight 480, a touch at the top
		// edge gives 480 and then 0.
		hud.y = Global.hudHeight - hud.y;
		camera.unproject(world.set(screenX, screenY, 0));
		// Uses scrHeight, the same height the world Graphics flips by, so touch and drawing
		// coordinates agree at any zoom.
		world.y = Global.scrHeight - world.y;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		unproject(screenX, screenY);
		// The HUD hook always runs first and its result is dropped; only the world hook's result
		// goes back to libGDX.
		pHUDTouchDown(hud.x, hud.y, pointer);
		return pTouchDown(world.x, world.y, pointer);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		unproject(screenX, screenY);
		pHUDTouchDragged(hud.x, hud.y, pointer);
		return pTouchDragged(world.x, world.y, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		unproject(screenX, screenY);
		pHUDTouchUp(hud.x, hud.y, pointer);
		return pTouchUp(world.x, world.y, pointer);
	}

	@Override
	public boolean keyTyped(char character) {
		// Key events always return true, which tells libGDX they were handled.
		pKeyTyped(character);
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		pKeyDown(keycode);
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		pKeyUp(keycode);
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Mouse movement and scrolling are never passed on.
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Returning false by default leaves the touch unhandled.
	 */
	public boolean pTouchDown(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchDragged(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		return false;
	}

	public void pHUDTouchDown(float x, float y, int pointer) {
	}

	public void pHUDTouchDragged(float x, float y, int pointer) {
	}

	public void pHUDTouchUp(float x, float y, int pointer) {
	}

	public void pKeyTyped(char character) {
	}

	public void pKeyDown(int keycode) {
	}

	public void pKeyUp(int keycode) {
	}
}
