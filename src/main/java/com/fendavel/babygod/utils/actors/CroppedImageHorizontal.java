/*
 * Image that shows the bottom part of its region, cropped vertically by a progress value from 0 to
 * 1. The region's original V and V2 are captured once, and setProgress moves the top edge V
 * between them while scaling the actor's height to match.
 */
package com.fendavel.babygod.utils.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CroppedImageHorizontal extends Image
{
   private float initialV, initialV2;
   private float progress;

   public CroppedImageHorizontal(TextureRegion region)
   {
      super(region);

      initialV = region.getV();
      initialV2 = region.getV2();
   }

   public void setProgress(float p)
   {
      progress = MathUtils.clamp(p, 0.0f, 1.0f);
      TextureRegionDrawable drawable = (TextureRegionDrawable)getDrawable();
      // V2 stays fixed as the bottom edge, so 0 shows nothing and 1 shows the full region. At 0.25
      // on a 100-px region, V moves a quarter of the way from V2 toward V and the height becomes
      // 25.
      drawable.getRegion().setV(MathUtils.lerp(initialV2, initialV, progress));
      setHeight(getPrefHeight()  * progress);
   }

   public float getProgress()
   {
      return progress;
   }
}
