/*
 * Lets an AssetManager load Spine skeleton data from JSON files. The manager first calls
 * getDependencies and queues the atlas named in the parameter. It then calls load synchronously,
 * and load fetches that atlas from the manager and reads the skeleton at the parameter's scale.
 */
package com.fendavel.babygod.utils;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.attachments.AtlasAttachmentLoader;

/**
 * Loads Spine skeleton JSON through an AssetManager. The atlas named in the parameter is loaded
 * first as a dependency, and attachments are looked up as its regions.
 */
public class SkeletonDataLoader extends SynchronousAssetLoader<SkeletonData, SkeletonDataLoader.SkeletonDataLoaderParameter>
{
   public SkeletonDataLoader(FileHandleResolver resolver)
   {
      super(resolver);
   }

   @Override
   public SkeletonData load(AssetManager manager, String fileName, FileHandle file, SkeletonDataLoaderParameter parameter)
   {
      // A parameter is required here, because its atlasName picks the atlas whose regions back the
      // attachments; a null parameter fails with a NullPointerException. The atlas must already be
      // loaded, which the dependency declared below arranges when loading goes through the
      // manager.
      SkeletonJson json = new SkeletonJson(new AtlasAttachmentLoader(manager.get(parameter.atlasName, TextureAtlas.class)));
      // Scale multiplies the coordinates as they are read: 0.66 turns a skeleton 286 units wide
      // into one about 189 units wide.
      json.setScale(parameter.scale);
      return json.readSkeletonData(file);
   }

   @Override
   public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataLoaderParameter parameter)
   {
      Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
      // Only the atlas is declared, so it is the one asset the manager finishes before calling
      // load.
      dependencies.add(new AssetDescriptor<TextureAtlas>(parameter.atlasName, TextureAtlas.class));
      return dependencies;
   }

   public static class SkeletonDataLoaderParameter extends AssetLoaderParameters<SkeletonData>
   {
      public String atlasName;
      /**
       * The default of 1 reads the JSON at its authored size.
       */
      public float scale = 1.0f;

      public SkeletonDataLoaderParameter(String atlasName)
      {
         this.atlasName = atlasName;
      }
   }
}
