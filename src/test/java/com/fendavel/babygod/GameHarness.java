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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fendavel.babygod.screens.GameScreen;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the real game under the headless backend, one frame at a time on the test thread, and
 * plays it through the input processor that GameWorld sets.
 */
public class GameHarness {
	private static HeadlessApplication application;

	/** Starts a fresh BabyGod, with no saved preferences, from create() and renders until GameScreen is current. */
	public static void start() {
		if (application == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// No render loop of its own: the tests drive every frame.
			config.updatesPerSecond = -1;
			// Apart from the desktop game's own preferences, which the tests clear.
			config.preferencesDirectory = ".prefs/tests/";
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
		Config.getInstance().getPrefs().clear();
		restart();
	}

	/** Closes the running game and starts it again on the preferences it saved. */
	public static void restart() {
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

	public static void seconds(float seconds) {
		frames(Math.round(seconds * 30), 1 / 30f);
	}

	public static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	public static Vector2 centre(Actor actor) {
		return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
	}

	public static void click(Actor actor) {
		Vector2 point = centre(actor);
		input().touchDown((int) point.x, (int) point.y, 0, 0);
		input().touchUp((int) point.x, (int) point.y, 0, 0);
	}

	/** Presses on the actor and moves in steps to the screen point, a frame each, without letting go. */
	public static void hold(Actor actor, Vector2 to) {
		Vector2 from = centre(actor);
		input().touchDown((int) from.x, (int) from.y, 0, 0);
		for (int step = 1; step <= 10; step++) {
			Vector2 at = from.cpy().lerp(to, step / 10f);
			input().touchDragged((int) at.x, (int) at.y, 0);
			frames(1, 0.05f);
		}
		frames(5, 0.05f);
	}

	public static void release(Vector2 at) {
		input().touchUp((int) at.x, (int) at.y, 0, 0);
	}

	public static void drag(Actor actor, Vector2 to) {
		hold(actor, to);
		release(to);
	}

	/** Taps the idol, waiting out each laugh, until love passes 0.9 and the mode buttons show. */
	public static void revealMenu() {
		while (G.statManager.getLoveStat().getValue() <= 0.9f) {
			click(G.world.getGameStage().getIdol());
			seconds(1);
		}
	}

	/** The first actor of that class under the group, depth first. */
	public static <T extends Actor> T find(Group group, Class<T> type) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Group) {
				T found = find((Group) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
