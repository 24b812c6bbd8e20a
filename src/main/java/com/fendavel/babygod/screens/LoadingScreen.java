/*
 * Shows a loading screen while G.assets loads in the background, then hands over to a new
 * GameScreen. Each render call advances loading through G.assets.update(). Once the loading atlas
 * is available, the logo and progress bar are built a single time and fade in. From then on the
 * bar's target follows G.assets.getProgress(). The screen owns its stage and disposes it.
 */
package com.fendavel.babygod.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.model.AbstractStage;
import com.fendavel.babygod.utils.actors.LoadingProgressBar;

public class LoadingScreen extends ScreenAdapter
{
   private Stage stage;
   private Color clearColor = Color.valueOf("23120e");
   private LoadingProgressBar loadingBar;
   private boolean initialized = false;

   public LoadingScreen()
   {
      stage = new AbstractStage();
   }

   private void initialize()
   {
      Image logo = new Image(G.assets.region(Assets.Atlases.Loading._Atlas, Assets.Atlases.Loading.Logo));

      // Centers the logo horizontally and puts its middle at three quarters of the stage height;
      // e.g. on an 800x480 stage a 200-wide logo lands at x=300 with its center at y=360. Alpha is
      // zeroed first so fadeIn starts from transparent.
      logo.setPosition(stage.getWidth() / 2.0f - logo.getPrefWidth() / 2.0f, stage.getHeight() * 3.0f / 4.0f - logo.getHeight() / 2.0f);
      logo.getColor().a = 0.0f;
      logo.addAction(Actions.fadeIn(0.3f, Interpolation.fade));
      stage.addActor(logo);

      loadingBar = new LoadingProgressBar();
      // Places the bar's center at two fifths of the stage height, below the logo.
      loadingBar.setPosition(stage.getWidth() / 2.0f, stage.getHeight() * 2.0f /5.0f, Align.center);
      loadingBar.getColor().a = 0.0f;
      loadingBar.addAction(Actions.fadeIn(0.5f, Interpolation.fade));
      stage.addActor(loadingBar);
   }

   @Override
   public void render(float delta)
   {
      // finishLoading and postLoad run before setScreen, so GameScreen is built after postLoad;
      // the rest of this frame still runs afterwards.
      if (G.assets.update())
      {
         G.assets.finishLoading();
         G.assets.postLoad();
         G.game.setScreen(new GameScreen());
      }

      // initialize needs regions from the loading atlas, and the flag keeps its actors from being
      // added more than once.
      if (!initialized && G.assets.isLoaded(Assets.Atlases.Loading._Atlas))
      {
         initialized = true;
         initialize();
      }

      if (initialized)
      {
         // Only valid after initialize, since loadingBar is null until then.
         loadingBar.setTargetProgress(G.assets.getProgress());
      }

      Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      stage.act();
      stage.draw();
   }

   @Override
   public void dispose()
   {
      super.dispose();
      stage.dispose();
   }
}
