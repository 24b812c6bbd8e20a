/*
 * Central asset registry and loader built on AssetManager, with nested classes that hold the file
 * paths and atlas region names. The constructor registers a Spine skeleton loader and queues every
 * asset, but nothing can be read until the caller drives loading with update or finishLoading.
 * After loading, postLoad starts the background music, sets font filtering and drops the
 * loading-screen atlas. The typed getters then fetch loaded assets by path, and they fail for
 * anything not yet loaded or already unloaded.
 */
package com.fendavel.babygod;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.fendavel.babygod.utils.SkeletonDataLoader;

public class Assets extends AssetManager {

	/**
	 * Each nested class pairs an atlas file path in _Atlas with region names to look up inside
	 * that atlas through region or one of the shortcut getters.
	 */
	public static class Atlases {

		/**
		 * Region names here are meant for regionMisc, or for region with Misc._Atlas.
		 */
		public static class Misc {
			public static final String _Atlas = "gfx/gfx_misc.atlas";
			public static final String LightOn = "lightOn";
			public static final String ModeMain = "modeMain";
			public static final String ModeWash = "modeWash";
			public static final String ModeCustomize = "modeCustomize";
			public static final String TutorialCloudRound = "tutorialCloudRound";
			public static final String ArrowGreenLeft = "arrowGreenLeft";
			public static final String ArrowGreenRight = "arrowGreenRight";
			public static final String CloseWindow = "closeWindow";
			public static final String Coin = "coin";
			public static final String IndicatorEnergyBg = "indicatorEnergyBg";
			public static final String IndicatorEnergyFill = "indicatorEnergyFill";
			public static final String IndicatorEnergyTop = "indicatorEnergyTop";
			public static final String IndicatorExperienceBg = "indicatorExperienceBg";
			public static final String IndicatorExperienceFill = "indicatorExperienceFill";
			public static final String IndicatorExperienceTop = "indicatorExperienceTop";
			public static final String IndicatorCoinBg = "indicatorCoinBg";
			public static final String Separator = "separator";
			public static final String IndicatorLoveBg = "indicatorLoveBg";
			public static final String IndicatorLoveFill = "indicatorLoveFill";
			public static final String LightOff = "lightOff";
			public static final String RoundedDisabledButtonSmall = "roundedDisabledButtonSmall";
			public static final String RoundedGreeenButton = "roundedGreeenButton";
			public static final String RoundedGreeenButtonSmall = "roundedGreeenButtonSmall";
			public static final String ToggleOff = "toggleOff";
			public static final String ToggleOn = "toggleOn";
			public static final String IndicatorLoveTop = "indicatorLoveTop";
			public static final String ModeEat = "modeEat";
			public static final String IndicatorFoodBg = "indicatorFoodBg";
			public static final String IndicatorFoodFill = "indicatorFoodFill";
			public static final String IndicatorFoodTop = "indicatorFoodTop";
			public static final String ColorIcon = "colorIcon";
			public static final String ColorIconActive = "colorIconActive";
			public static final String DialogSimplePatch = "dialogSimplePatch";
			public static final String TutorialHand = "tutorialHand";
		}

		/**
		 * Besides its own regions, this atlas also supplies the images for particle effects and
		 * skeletons, as set up in loadParticles and loadAnimations.
		 */
		public static class Game {
			public static final String _Atlas = "gfx/gfx_game.atlas";
			public static final String Pillow = "pillow";
			public static final String Pedestal = "pedestal";
			public static final String TempleDiya= "templeDiya";
			public static final String TempleDiyaLit= "templeDiyaLit";
			public static final String OfferingPlate= "offeringPlate";
			public static final String InventoryPlate= "inventoryPlate";
			public static final String VerticalBigBar= "verticalBigBar";
			public static final String VerticalBigBarBg= "verticalBigBarBg";
			public static final String WaterJug= "waterJug";
			public static final String Particle="particle";
			public static final String Food="food";
		}

		/**
		 * postLoad unloads this atlas, so these regions can only be fetched before that call, such
		 * as during the loading screen.
		 */
		public static class Loading {
			public static final String _Atlas = "gfx/gfx_loading.atlas";
			public static final String BarOverlay= "barOverlay";
			public static final String Logo= "logo";
			public static final String BarCenter= "barCenter";
			public static final String BarProgress= "barProgress";
			public static final String TextBar= "textBar";
			public static final String BarRim= "barRim";
		}

		/**
		 * Holds the single region returned by pixel().
		 */
		public static class Nearest {
			public static final String _Atlas = "gfx/nearest.atlas";
			public static final String Pixel = "pixel";
		}

	}

	/**
	 * Effect files whose images are resolved from the Game atlas rather than from separate image
	 * files.
	 */
	public static class Particles {
		public static final String Sparkles = "particles/sparkles.p";
		public static final String Water = "particles/water.p";
	}

	/**
	 * Spine skeleton JSON files, loaded through the custom loader with the Game atlas and a 0.66
	 * scale parameter.
	 */
	public static class Skeletons {
		public static final String IdolAwake = "spine/idolAwake.json";
		public static final String IdolSleep = "spine/idolSleep.json";
	}

	/**
	 * Sound paths mix mp3, ogg and wav files. All are loaded as Sound and read back with sfx().
	 */
	public static class Sfx {
		public static final String WaterPour = "sfx/water_pour.mp3";
		public static final String Coin = "sfx/coin.ogg";
		public static final String Laugh= "sfx/laugh.ogg";
		public static final String LevelUp= "sfx/levelUp.ogg";
		public static final String Eat= "sfx/eat1.wav";
		public static final String Switch= "sfx/switch.ogg";
    }

	public static class Fonts {
		public static final String Komika = "fnt/Komika.fnt";
    }

	public static class Music {
		public static final String Carefree = "music/Carefree.ogg";
    }

	public Assets() {

		// Let managed textures be reloaded through this asset manager
		Texture.setAssetManager(this);

		// Set asset loader
		setLoader(SkeletonData.class, new SkeletonDataLoader(
				getFileHandleResolver()));

		// This only enqueues work. Assets become available once the manager has finished loading
		// them.
		enqueueAssets();


	}

	/**
	 * The loading atlas is queued first, ahead of everything else. Calling this again re-queues
	 * the same paths.
	 */
	public void enqueueAssets() {
		loadAtlases();
		loadAnimations();
		loadParticles();
		loadSfx();
		loadMusic();
		loadFnt();
	}

	/**
	 * Must run only after loading completes, because get throws for assets that are not loaded. A
	 * volume of 0.7 is on the 0 to 1 scale, and looping keeps the track playing indefinitely.
	 */
	public void postLoad() {
		com.badlogic.gdx.audio.Music bgm = music(Assets.Music.Carefree);
		bgm.setVolume(0.7f);
		bgm.setLooping(true);
		bgm.play();

		// Switches the font's page texture to linear filtering so that text drawn at non-native
		// sizes is smoothed.
		Texture texture = font(Fonts.Komika).getRegion().getTexture();
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// After this call, any region lookup on Atlases.Loading fails, since the atlas is no
		// longer loaded.
		unload(Atlases.Loading._Atlas);
	}

	private void loadAtlases() {
		load(Atlases.Loading._Atlas, TextureAtlas.class);
		load(Atlases.Game._Atlas, TextureAtlas.class);
		load(Atlases.Misc._Atlas, TextureAtlas.class);
		load(Atlases.Nearest._Atlas, TextureAtlas.class);
	}

	private void loadParticles() {
		// Setting atlasFile makes the particle loader take each emitter's image from regions of
		// the Game atlas. Both effects share this parameter.
		ParticleEffectLoader.ParticleEffectParameter param = new ParticleEffectLoader.ParticleEffectParameter();
		param.atlasFile = Atlases.Game._Atlas;

		load(Particles.Sparkles, ParticleEffect.class, param);
		load(Particles.Water, ParticleEffect.class, param);
	}

	private void loadAnimations() {
		// Both idol skeletons share this parameter object, so they get the same atlas path and
		// scale. The parameter is consumed by the SkeletonDataLoader registered in the
		// constructor.
		SkeletonDataLoader.SkeletonDataLoaderParameter parameter = new SkeletonDataLoader.SkeletonDataLoaderParameter(
				Atlases.Game._Atlas);
		parameter.scale = 0.66f;

		load(Skeletons.IdolAwake, SkeletonData.class, parameter);
		load(Skeletons.IdolSleep, SkeletonData.class, parameter);
	}

	private void loadSfx(){
		load(Sfx.WaterPour, Sound.class);
		load(Sfx.Coin, Sound.class);
		load(Sfx.Laugh, Sound.class);
		load(Sfx.LevelUp, Sound.class);
		load(Sfx.Eat, Sound.class);
		load(Sfx.Switch, Sound.class);

	}

	private void loadMusic(){
		load(Music.Carefree, com.badlogic.gdx.audio.Music.class);

	}

	private void loadFnt(){
		load(Fonts.Komika, BitmapFont.class);
	}

	/**
	 * Throws if the atlas is not loaded. findRegion returns null when the atlas has no region with
	 * that name, so callers must handle null.
	 */
	public TextureRegion region(String atlasname, String regionname) {
		return get(atlasname, TextureAtlas.class).findRegion(regionname);
	}

	public TextureRegion regionMisc(String regionname) {
		return get(Atlases.Misc._Atlas, TextureAtlas.class).findRegion(regionname);
	}

	public TextureRegion regionGame(String regionname) {
		return get(Atlases.Game._Atlas, TextureAtlas.class).findRegion(regionname);
	}

	/**
	 * Returns every Game-atlas region with this name, for example indexed frames, collected into a
	 * new array.
	 */
	public Array<TextureAtlas.AtlasRegion> regionsGame(String regionname) {
		return get(Atlases.Game._Atlas, TextureAtlas.class).findRegions(regionname);
	}

	/**
	 * Looks up by JSON path, for example Skeletons.IdolAwake, using the registered
	 * SkeletonDataLoader.
	 */
	public SkeletonData skeleton(String spinename) {
		return get(spinename, SkeletonData.class);
	}

	public BitmapFont font(String name) {
		return get(name, BitmapFont.class);
	}

	public com.badlogic.gdx.audio.Music music(String name) {
		return get(name, com.badlogic.gdx.audio.Music.class);
	}

	public Sound sfx(String name) {
		return get(name, Sound.class);
	}

	/**
	 * Fetches the single "pixel" region from the Nearest atlas, with the same not-loaded and null
	 * rules as region.
	 */
	public TextureRegion pixel() {
		return get(Atlases.Nearest._Atlas, TextureAtlas.class).findRegion(Atlases.Nearest.Pixel);
	}

}
