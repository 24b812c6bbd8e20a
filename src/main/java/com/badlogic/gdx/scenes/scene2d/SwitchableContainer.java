/*
 * Shows one of several actors at a time in a container that fills its area. Activating an actor
 * swaps it in as the only child. Actors that are managed but not active keep this container as
 * their parent and still receive act updates, so they keep running while hidden.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.utils.Array;

public class SwitchableContainer extends Container<Actor> {
    
    private Array<Actor> managedActors = new Array<Actor>();
    
	public SwitchableContainer() {
		super();
		fill();
	}
	
	public void addManagedActor(Actor actor) {
	    if (!managedActors.contains(actor, true))
	        managedActors.add(actor);
	    activateActor(actor);
	}
	
	public void activateActor(Actor actor) {
        if (getActor() != null) {
            Actor oldActor = getActor();
            setActor(null);
            oldActor.setParent(this);
        }
        actor.parent = null;
        setActor(actor);
    }
	
	public void deactivateActor(Actor actor) {
	    if (getActor() == actor) {
	        Actor oldActor = getActor();
            setActor(null);
            oldActor.setParent(this);
	    }
	}
	
	@Override
	public void act (float delta) {
		super.act(delta);
		// The current child was already advanced by super.act, so it is skipped here to avoid
		// acting it twice per frame.
		for (Actor actor : managedActors)
		    if (actor != getActor())
		        actor.act(delta);
	}

}
