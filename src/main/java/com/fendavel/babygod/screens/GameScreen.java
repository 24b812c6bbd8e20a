package com.fendavel.babygod.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.fendavel.babygod.G;
import com.fendavel.babygod.model.GameWorld;
import com.fendavel.babygod.model.StatManager;

/**
 * Runs the game world once everything has loaded.
 */
public class GameScreen extends ScreenAdapter
{
   private Color clearColor = Color.valueOf("23120e");

   public GameScreen()
   {
      G.statManager = new StatManager();
      // The world is assigned before initialize, because the modes and the HUD read G.world while
      // they are built.
      G.world = new GameWorld();
      G.world.initialize();
   }

   @Override
   public void render(float delta)
   {
      Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      G.world.render(delta);
   }

   @Override
   public void resize(int width, int height)
   {
      G.world.resize(width, height);
   }

   @Override
   public void dispose()
   {
      G.world.dispose();
   }
}
