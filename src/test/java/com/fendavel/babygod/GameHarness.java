package com.fendavel.babygod;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fendavel.babygod.screens.GameScreen;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the real game under the headless backend, one frame at a time on the test thread, and
 * plays it through the input processor that GameWorld sets.
 */
public class GameHarness {
	private static HeadlessApplication application;

	/** Starts a fresh BabyGod from create() and renders until GameScreen is current. */
	public static void start() {
		if (application == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// No render loop of its own: the tests drive every frame.
			config.updatesPerSecond = -1;
			application = new HeadlessApplication(new ApplicationAdapter() {}, config);
			Gdx.gl = Gdx.gl20 = gl();
			Gdx.graphics = new MockGraphics() {
				@Override public int getWidth() { return G.TARGET_WIDTH; }
				@Override public int getHeight() { return G.TARGET_HEIGHT; }
				@Override public int getBackBufferWidth() { return G.TARGET_WIDTH; }
				@Override public int getBackBufferHeight() { return G.TARGET_HEIGHT; }
			};
			Gdx.input = new MockInput() {
				private InputProcessor processor;
				@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
				@Override public InputProcessor getInputProcessor() { return processor; }
			};
		}
		if (G.game != null) G.game.dispose();
		new BabyGod().create();
		// Loading runs partly on the asset manager's own thread, so frames are counted in time.
		long deadline = System.currentTimeMillis() + 30000;
		while (!(G.game.getScreen() instanceof GameScreen) && System.currentTimeMillis() < deadline) G.game.render();
	}

	/** A GL20 that does nothing, hands out handle 1 and reports every shader as compiled and linked. */
	private static GL20 gl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
			if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				IntBuffer params = (IntBuffer) args[2];
				params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			Class<?> type = method.getReturnType();
			if (type == int.class) return method.getName().equals("glGetError") ? 0 : 1;
			if (type == boolean.class) return false;
			if (type == float.class) return 0f;
			if (type == String.class) return "";
			return null;
		});
	}

	public static void frames(int count, float delta) {
		for (int i = 0; i < count; i++) G.game.getScreen().render(delta);
	}

	public static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	/** The screen point of a spot given in the actor's own coordinates. */
	public static Vector2 screen(Actor actor, float x, float y) {
		return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	public static Vector2 centre(Actor actor) {
		return screen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	public static void click(Actor actor) {
		Vector2 point = centre(actor);
		input().touchDown((int) point.x, (int) point.y, 0, 0);
		input().touchUp((int) point.x, (int) point.y, 0, 0);
	}

	/** Presses on the actor, moves in steps to the screen point, a frame each, and lets go there. */
	public static void drag(Actor actor, Vector2 to) {
		Vector2 from = centre(actor);
		input().touchDown((int) from.x, (int) from.y, 0, 0);
		for (int step = 1; step <= 10; step++) {
			Vector2 at = from.cpy().lerp(to, step / 10f);
			input().touchDragged((int) at.x, (int) at.y, 0);
			frames(1, 0.05f);
		}
		frames(5, 0.05f);
		input().touchUp((int) to.x, (int) to.y, 0, 0);
	}
}
