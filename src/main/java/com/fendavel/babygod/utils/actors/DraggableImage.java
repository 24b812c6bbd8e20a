/*
 * Image the user can drag around the stage that springs back to its resting spot on release. A
 * DragListener records the pointer offset at drag start, follows the pointer with short moveTo
 * tweens, and on release tweens scale back to 1 and position back to the spot captured in layout.
 * Subclasses override the no-argument dragStart and dragStop hooks.
 */
package com.fendavel.babygod.utils.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class DraggableImage extends Image
{
   /**
    * Return point for dragStop, refreshed from the current position each time layout runs.
    */
   float startX = 0.0f, startY = 0.0f;

   /**
    * Set after the hook in both callbacks, so dragStart() still sees false and dragStop() still
    * sees true.
    */
   protected boolean isDragged = false;

   public DraggableImage(TextureRegion region)
   {
      super(region);
      addListener(dragListener);
   }

   @Override
   public void layout()
   {
      super.layout();
      startX = getX();
      startY = getY();
   }

   /**
    * Called when drag starts.
    */
   public void dragStart()
   {

   }

   /**
    * Called when drag stops.
    */
   public void dragStop()
   {

   }

   /**
    * Field initializers run after super(region) and before the rest of the constructor, so this
    * listener exists when the constructor adds it.
    */
   protected DragListener dragListener = new DragListener()
   {
      private float offsetX, offsetY;
      private Action moveTweenAction;

      @Override
      public void dragStart(InputEvent event, float x, float y, int pointer)
      {
         super.dragStart(event, x, y, pointer);

         final Actor actor = event.getTarget();

         // The offset is the pointer's position relative to the actor's bottom-left. Taking 20
         // plus the local y off offsetY makes the tween target the pointer's y plus 20, so with no
         // scale or rotation the bottom edge sits 20 px above the finger wherever the image was
         // grabbed.
         offsetX = event.getStageX() - actor.getX();
         offsetY = event.getStageY() - actor.getY();
         offsetY -= 20.0f + y;

         // Drops any return tween still running from an earlier release so it does not fight the
         // drag.
         clearActions();

         DraggableImage.this.dragStart();
         isDragged = true;
      }

      @Override
      public void drag(InputEvent event, float x, float y, int pointer)
      {
         // Each drag event replaces the previous 0.1 s move, so the image trails the pointer
         // without queuing moves.
         if(moveTweenAction != null)
         {
            removeAction(moveTweenAction);
         }

         moveTweenAction = Actions.moveTo(event.getStageX() - offsetX, event.getStageY() - offsetY, 0.1f);
         addAction(moveTweenAction);
      }

      @Override
      public void dragStop(InputEvent event, float x, float y, int pointer)
      {
         super.dragStop(event, x, y, pointer);

         clearActions();

         // Scale returns to 1 over 0.5 s while position eases back to the layout point over 1 s,
         // both at once.
         addAction(Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.5f), Actions.moveTo(startX, startY, 1.0f, Interpolation.exp5Out)));

         DraggableImage.this.dragStop();
         isDragged = false;
      }
   };
}
