/*
 * Builds the skin-color shelf: a dark panel holding a separator and a scroll pane of color
 * swatches, one per palette entry, split into two rows. Choosing a color goes through
 * setActiveColor, which recolors the idol, marks the matching swatch active, scrolls it into view
 * and stores the choice in prefs. The constructor replays the stored choice. Swatch positions are
 * only known after the scroll pane lays out, so onModeEnter raises shouldScrollToActive and update
 * does the scroll once layout is valid. The mode's button stays hidden until the clean stat passes
 * 90 percent, then fades in, and the reveal is saved in prefs.
 */
package com.fendavel.babygod.model.modes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.fendavel.babygod.Config;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.actors.Idol;
import com.fendavel.babygod.actors.customize.ColorButton;

public class CustomizeMode extends Mode {
    private ScrollPane scrollPane;
    /**
     * Used for both the shelf background and getModeSwitchBgColor, so the mode switcher takes on
     * the shelf's color while this mode is current.
     */
    private Color tableBgColor = Color.valueOf("424242");
    /**
     * Entry order is swatch order; getContents makes one ColorButton per entry.
     */
    private Array<Palette> skinColors = new Array<Palette>();
    private Array<ColorButton> colorButtons = new Array<ColorButton>();

    /**
     * Starts true so the first update after layout scrolls to the swatch chosen in the
     * constructor, when button positions were not yet computed.
     */
    private boolean shouldScrollToActive = true;
    /**
     * Loaded from prefs in the constructor; once true, getButton creates its image already
     * visible.
     */
    private boolean revealed = false;
    
    private Table modeShelf;

    class Palette {
        public Color bgColor;

        public Palette(Color bgColor) {
            this.bgColor = bgColor;
        }
    }

    public CustomizeMode() {
        skinColors.add(new Palette(Color.valueOf("B1D0FCFF")));
        skinColors.add(new Palette(Color.valueOf("571f00")));
        skinColors.add(new Palette(Color.valueOf("7F4D24FF")));
        skinColors.add(new Palette(Color.valueOf("A87D5BFF")));
        skinColors.add(new Palette(Color.valueOf("D3B48FFF")));
        skinColors.add(new Palette(Color.valueOf("ECC9A0FF")));
        skinColors.add(new Palette(Color.valueOf("F9E7D2FF")));
        skinColors.add(new Palette(Color.valueOf("FFEFE3FF")));
        skinColors.add(new Palette(Color.valueOf("F9F1ECFF")));
        skinColors.add(new Palette(Color.valueOf("F0DAD3FF")));
        skinColors.add(new Palette(Color.valueOf("F7DEE2FF")));
        skinColors.add(new Palette(Color.valueOf("DC697CFF")));
        skinColors.add(new Palette(Color.valueOf("DC69B1FF")));
        skinColors.add(new Palette(Color.valueOf("FBBAFCFF")));
        skinColors.add(new Palette(Color.valueOf("DBBAFCFF")));
        skinColors.add(new Palette(Color.valueOf("A06DD2FF")));
        skinColors.add(new Palette(Color.valueOf("8346C0FF")));
        skinColors.add(new Palette(Color.valueOf("476FD4FF")));
        skinColors.add(new Palette(Color.valueOf("7799F1FF")));
        skinColors.add(new Palette(Color.valueOf("77C3F1FF")));
        skinColors.add(new Palette(Color.valueOf("77DEF1FF")));
        skinColors.add(new Palette(Color.valueOf("77F1E0FF")));
        skinColors.add(new Palette(Color.valueOf("59E99AFF")));
        skinColors.add(new Palette(Color.valueOf("35AE44FF")));
        skinColors.add(new Palette(Color.valueOf("138521FF")));
        skinColors.add(new Palette(Color.valueOf("FFE05BFF")));
        skinColors.add(new Palette(Color.valueOf("FFD629FF")));
        skinColors.add(new Palette(Color.valueOf("FFA329FF")));
        skinColors.add(new Palette(Color.valueOf("F4900AFF")));
        skinColors.add(new Palette(Color.valueOf("F42C0AFF")));

        // Must run before setActiveColor below, which walks colorButtons; called earlier, no
        // swatch would be marked active.
        this.modeShelf = getCustomizeShelf();
        addVisibleActor(modeShelf);

        // Set active color to the one saved in prefs, falling back to the idol's default color, written
        // as Color.toString() writes it so that its swatch matches.
        setActiveColor(Config.getInstance().getPrefs().getString(Config.Prefs.CUSTOM_SKIN_COLOR, Color.valueOf(Idol.DEFAULT_SKIN_COLOR).toString()));
        
        revealed = Config.getInstance().getPrefs().getBoolean("customizeModeRevealed", false);
    }

    private Table getCustomizeShelf() {
        Table table = new Table();
        // A single-pixel sprite tinted tableBgColor is stretched as the table background.
        Sprite bg = new Sprite(G.assets.pixel());
        bg.setColor(tableBgColor);
        table.setBackground(new SpriteDrawable(bg));
        // Add separator and color buttons to the table.
        table.add(new Image(new NinePatch(G.assets.regionMisc(Assets.Atlases.Misc.Separator)))).expandX().fillX().top().row();
        table.add(getContents()).padTop(5).row();

        return table;
    }

    private Actor getContents() {
        Table contents = new Table();

        for (int i = 0; i < skinColors.size ; ++i) {
            final ColorButton colorButton = new ColorButton(skinColors.get(i).bgColor);
            colorButtons.add(colorButton);

            Cell cell = contents.add(colorButton);

            // Break to new row at half of Palette's size.
            if (MathUtils.ceil((float) skinColors.size / 2) == i + 1) {
                cell.row();
            }
        }

        // Swatches wider than the pane are reached by horizontal scrolling, which scrollToButton
        // drives.
        scrollPane = new ScrollPane(contents);

        return scrollPane;
    }

    /**
     * The idol is recolored from the string whether or not any swatch matches. A swatch becomes
     * active only when its base color's toString() equals the string exactly, so callers must pass
     * that format; every other swatch is deactivated.
     */
    public void setActiveColor(String color) {
        G.world.getGameStage().getIdol().setSkinColor(Color.valueOf(color));
        for (ColorButton colorButton : colorButtons) {
            if (colorButton.getBaseColor().toString().equals(color)) {
                colorButton.setActive(true);
                scrollToButton(colorButton);
            } else {
                colorButton.setActive(false);
            }
        }
        // Written on every call, including the one from the constructor.
        Config.getInstance().getPrefs().putString(Config.Prefs.CUSTOM_SKIN_COLOR, color);
    }

    /**
     * Button positions are in the scrolled table's space, the same as scroll X. Example: a 60-wide
     * button at x 300 gets a 20-unit margin, so rightSide is 380; with scrollX 100 and a visible
     * width of 250 the edge is 350, so scrollX becomes 380 - 250 = 130. If neither side is outside
     * the view, nothing moves.
     */
    private void scrollToButton(ColorButton button) {
        // Ensure the activated button is completely visible.
        float rightSide = button.getX(Align.right) + button.getWidth() * 0.33f;  // Give extra 1/3 width padding.
        float leftSide = button.getX(Align.left) - button.getWidth() * 0.33f;  // Give extra 1/3 width padding.

        if (rightSide > scrollPane.getScrollX() + scrollPane.getScrollWidth()) {
            scrollPane.setScrollX(rightSide - scrollPane.getScrollWidth());
        } else if (leftSide < scrollPane.getScrollX()) {
            scrollPane.setScrollX(leftSide);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // If the mode is active, the scroll pane's layout is valid and it needs to scroll back to active, scroll back.
        if (isActive() && !scrollPane.needsLayout() && shouldScrollToActive) {
            shouldScrollToActive = false;

            for (ColorButton colorButton : colorButtons) {
                if (colorButton.isActive()) {
                    scrollToButton(colorButton);
                }
            }
        }
    }

    @Override
    public void onModeEnter() {
        // Re-arms the one-shot scroll done in update.
        shouldScrollToActive = true;
    }

    @Override
    public void onModeExit() {

    }

    @Override
    public Actor getModeShelf() {
        return modeShelf;
    }

    @Override
    public Color getModeSwitchBgColor() {
        return tableBgColor;
    }

    @Override
    public Image getButton() {
        // Scene2d still calls act on an invisible actor, which is what lets the hidden button
        // check the reveal condition each frame.
        Image button = new Image(G.assets.regionMisc(Assets.Atlases.Misc.ModeCustomize)) {
            @Override
            public void act(float delta) {
                super.act(delta);

                // revealed is set first and persisted under the key the constructor reads, so this
                // runs at most once per instance and later sessions start with the button visible.
                if (revealed == false && G.statManager.getCleanStat().getPercent() > 0.9f) {
                    revealed = true;
                    Config.getInstance().getPrefs().putBoolean("customizeModeRevealed", true);
                    
                    this.setVisible(true);
                    // Alpha is zeroed before the one-second fadeIn so the button rises from
                    // transparent instead of appearing at full opacity.
                    this.getColor().a = 0;
                    this.addAction(Actions.fadeIn(1, Interpolation.sine));
                }
            }
        };
        // Hidden at creation unless an earlier session stored the reveal.
        if (!revealed) {
            button.setVisible(false);
        }
        return button;
    }
}
