package com.fendavel.babygod.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws a pie slice of a region around its centre, as a fan of triangles sent to the batch as
 * quads whose last two corners coincide. The slice starts at the bottom of the region and grows
 * counter-clockwise; 0 degrees draws nothing and 360 the whole region.
 */
public class RadialSprite
{
   private static final float START_ANGLE = 270.0f;

   private final TextureRegion region;
   private final float[] vertices = new float[20];
   private float scaleX = 1.0f, scaleY = 1.0f;

   public RadialSprite(TextureRegion region)
   {
      this.region = region;
   }

   /**
    * Scales about the corner passed to draw, so -1, -1 lays the region out below and left of it.
    */
   public void setScale(float scaleX, float scaleY)
   {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public void draw(Batch batch, float x, float y, float angle)
   {
      float halfWidth = region.getRegionWidth() / 2.0f, halfHeight = region.getRegionHeight() / 2.0f;
      float cornerAngle = MathUtils.atan2(halfHeight, halfWidth) * MathUtils.radiansToDegrees;
      float[] corners = {cornerAngle, 180.0f - cornerAngle, 180.0f + cornerAngle, 360.0f - cornerAngle};

      // Each triangle ends at the next corner of the region, so its far edge lies on one side.
      float end = START_ANGLE + MathUtils.clamp(angle, 0.0f, 360.0f);
      float color = batch.getPackedColor();
      for (float from = START_ANGLE; from < end;)
      {
         float to = end;
         for (int i = 0; i < 2 * corners.length; i++)
         {
            float corner = corners[i % corners.length] + 360.0f * (i / corners.length);
            if (corner > from && corner < to) to = corner;
         }
         setVertex(0, x, y, halfWidth, halfHeight, color);
         setEdgeVertex(1, x, y, from, halfWidth, halfHeight, color);
         setEdgeVertex(2, x, y, to, halfWidth, halfHeight, color);
         setEdgeVertex(3, x, y, to, halfWidth, halfHeight, color);
         batch.draw(region.getTexture(), vertices, 0, vertices.length);
         from = to;
      }
   }

   private void setEdgeVertex(int index, float x, float y, float degrees, float halfWidth, float halfHeight, float color)
   {
      float cos = (float)Math.cos(degrees * MathUtils.degreesToRadians);
      float sin = (float)Math.sin(degrees * MathUtils.degreesToRadians);
      // Distance from the centre to the region's border along this direction.
      float distance = Math.min(halfWidth / Math.abs(cos), halfHeight / Math.abs(sin));
      setVertex(index, x, y, halfWidth + cos * distance, halfHeight + sin * distance, color);
   }

   private void setVertex(int index, float x, float y, float localX, float localY, float color)
   {
      int offset = index * 5;
      vertices[offset] = x + localX * scaleX;
      vertices[offset + 1] = y + localY * scaleY;
      vertices[offset + 2] = color;
      vertices[offset + 3] = MathUtils.lerp(region.getU(), region.getU2(), localX / region.getRegionWidth());
      vertices[offset + 4] = MathUtils.lerp(region.getV2(), region.getV(), localY / region.getRegionHeight());
   }
}
