/*
 * Circular loading indicator built from a rim that spins forever, a center image, a radial sweep
 * of the progress texture and an overlay on top. setTargetProgress turns 0 to 1 into a target
 * angle, and act eases the shown angle toward it each frame. draw renders the child images first,
 * then the sweep and overlay with the group's tint and alpha.
 */
package com.fendavel.babygod.utils.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.utils.RadialSprite;

public class LoadingProgressBar extends Group
{
   private RadialSprite radialSprite;
   private Image barRimImage;

   private float actualAngle = 0.0f;
   private float targetAngle = 0.0f;
   private final float minAngle = 0.01f,
         maxAngle = 360.0f;

   private TextureRegion progressRegion;
   private TextureRegion overlayRegion;

   public LoadingProgressBar()
   {
      super();

      barRimImage = new Image(G.assets.region(Assets.Atlases.Loading._Atlas, Assets.Atlases.Loading.BarRim));
      barRimImage.setOrigin(Align.center);
      // Centering the origin makes the rim spin in place, one full turn every 5 s.
      barRimImage.addAction(Actions.forever(Actions.rotateBy(-360.0f, 5.0f)));
      addActor(barRimImage);

      Image barCenter = new Image(G.assets.region(Assets.Atlases.Loading._Atlas, Assets.Atlases.Loading.BarCenter));
      addActor(barCenter);

      // The group takes the rim's preferred size, which both LoadingScreen's centered placement
      // and the overlay centering in draw depend on.
      setBounds(0, 0, barRimImage.getPrefWidth(), barRimImage.getPrefHeight());

      progressRegion = G.assets.region(Assets.Atlases.Loading._Atlas, Assets.Atlases.Loading.BarProgress);
      overlayRegion = G.assets.region(Assets.Atlases.Loading._Atlas, Assets.Atlases.Loading.BarOverlay);

      radialSprite = new RadialSprite(progressRegion);
      radialSprite.setScale(-1, -1);
   }

   @Override
   public void act(float delta)
   {
      super.act(delta);

      // Easing depends on frame time: at 60 fps the factor is about 0.167, so a 90-degree gap
      // shrinks to 75 in one frame.
      actualAngle = MathUtils.lerp(actualAngle, targetAngle, 10.0f * delta);
   }

   @Override
   public void draw(Batch batch, float parentAlpha)
   {
      super.draw(batch, parentAlpha);

      // The sweep and overlay are drawn outside any child actor, so the group's color and alpha
      // are set here to let them fade in with the group.
      batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

      // RadialSprite gets 360 minus the eased angle, so an angle of 90 passes 270. Because of the
      // -1,-1 scale, the position is offset by one region width and height.
      radialSprite.draw(batch, getX() + progressRegion.getRegionWidth(), getY() + progressRegion.getRegionHeight(), (360.0f - actualAngle));
      // Centers the overlay on the group: for a 200x200 group and a 120x120 overlay it is drawn at
      // x+40, y+40. The region sizes are ints, so odd sizes halve with truncation.
      batch.draw(overlayRegion, getX() + getWidth() / 2.0f - overlayRegion.getRegionWidth() / 2, getY() + getHeight() / 2.0f  - overlayRegion.getRegionHeight() / 2);
   }

   public void setTargetProgress(float progress)
   {
      // Progress is clamped first, then mapped so 0 gives 0.01 degrees and 1 gives 360; e.g. 0.5
      // gives about 180.
      targetAngle = MathUtils.lerp(minAngle, maxAngle, MathUtils.clamp(progress, 0.0f, 1.0f));
   }
}
