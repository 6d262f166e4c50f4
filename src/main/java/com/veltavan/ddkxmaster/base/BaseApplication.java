/*
 * Runs once per process before any activity starts and sets up three shared libraries: the map
 * SDK, the push SDK and the global ImageLoader. The map SDK is initialized first because its
 * components need the context before use. ImageLoader must be initialized here, before any screen
 * asks it to display an image.
 */
package com.veltavan.ddkxmaster.base;

import android.app.Application;
import android.graphics.Bitmap;

import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.veltavan.ddkxmaster.R;

/**
 * Application基类
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //在使用 SDK 各组件之前初始化 context 信息
        SDKInitializer.initialize(this);
        PushManager.getInstance().initialize(getApplicationContext());
        initImageLoader();
    }

    /**
     * 图片加载框架通用设置
     */
    private void initImageLoader() {
        // Defaults applied to every display call: the avatar drawable shows while loading, and
        // results are cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of the
        // 4 of ARGB_8888.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_defaultavatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)//设置图片缩放方式
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型RGB_565，更省内存
                .build(); //构建完成
        // Worker priority is NORM_PRIORITY - 2, that is 3. Only one size per image is kept in the
        // memory cache, and disk files are named by the MD5 of the URI. The most recently queued
        // task runs first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)//添加默认图片加载设置
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO) //设置读取的顺序
                .build(); //构建完成
        ImageLoader.getInstance().init(config); //全局初始化
    }
}
