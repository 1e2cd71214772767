/*
 * Sets up process-wide state when the app process starts: a bitmap memory cache sized to one
 * eighth of the heap, the Universal Image Loader singleton, screen density and size, the map SDK,
 * a periodic location client, and RongIM in the main or push process. Results sit in static fields
 * so adapters and other classes read them without holding the application, which means
 * screenWidth, screenHeight and density are only meaningful once onCreate has run. Location fixes
 * arrive through LocationReceiver, which overwrites lastLocation, latitude and longitude, while
 * toggleLocation starts and stops the client as the app moves between foreground and background.
 */
package com.miviro.newxita;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.miviro.newxita.retrofit.result_model.UpdateInfo;
import com.miviro.newxita.util.AppManager;

import io.rong.imkit.RongIM;

import java.io.File;

public class NewXiTaApplication extends Application {

    public static UpdateInfo updateInfo;
    public static int screenWidth, screenHeight;//屏幕尺寸
    /**
     * Built from the external storage root when the class loads; the image loader in onCreate is
     * given a different directory obtained from StorageUtils.
     */
    public static final String imageCacheDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.miviro.newxita/cache/image/";
    /**
     * Holds a BitmapLruCache, whose sizeOf counts kilobytes, so its capacity is the kilobyte
     * budget computed in onCreate rather than a number of bitmaps.
     */
    static LruCache<String, Bitmap> imageCache;//内存中的图片缓存
    /**
     * Pixels per dp, read in onCreate; until then it is zero and dpToPx returns 0 for any input.
     */
    static float density;

    private AppManager appManager = null;

    /**
     * Assigned at the start of onCreate, so getInstance returns null before the application has
     * been created.
     */
    private static NewXiTaApplication instance;

    public AppManager getAppManager() {
        return appManager;
    }

    public static NewXiTaApplication getInstance() {
        return instance;
    }

    //当前地址
    public static String currentAddress = null;
    //经度和纬度值
    public static double latitude = 0, longitude = 0;

    //实时定位服务
    public static LocationClient locationClient = null;
    public static BDLocation lastLocation;

    public static long lastLocateTime = 0l;

    public static long lastRequestTime = 0l;

    public static long  lastSyncTime = 0l;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        //初始化内存缓存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // maxMemory is in kilobytes, so a 256 MB heap gives 262144 KB and a cache budget of 32768
        // KB.
        int cacheSize = maxMemory / 8;
        imageCache = new BitmapLruCache(this, cacheSize);

        //初始化图片加载库
        File imageCacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        // The loader's own LruMemoryCache gets the same budget converted to bytes in long
        // arithmetic and capped at Integer.MAX_VALUE so the int cannot overflow, turning 32768 KB
        // into 33554432 bytes; LIFO ordering loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(5)
                .threadPriority(5)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache((int) Math.min(cacheSize * 1024L, Integer.MAX_VALUE))) // 内存缓存
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(imageCacheDir)) // 磁盘 缓存
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getApplicationContext()))
                .imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        // Applied once when the process starts, before any adapter in this app displays an image
        // through ImageLoader.getInstance().
        ImageLoader.getInstance().init(config);

        //获取View尺寸密度
        density = getApplicationContext().getResources().getDisplayMetrics().density;
        //获取屏幕尺寸
        initScreenSize();

        //初始化Activity管理器
        appManager = AppManager.getInstance();

        //地图初始化
        SDKInitializer.initialize(this);

        //初始化定位服务
        initLocation();
        // Must follow initLocation, because toggleLocation does nothing while locationClient is
        // still null.
        toggleLocation(true);

        /**
         * 初始化RongIM
         */
        if (getProcessName(getApplicationContext()).equals("com.miviro.newxita")
                || getProcessName(getApplicationContext()).equals("io.rong.push")) {
            // Application.onCreate runs in every process of the app, so RongIM is initialised only
            // in the main process or the push process.
            RongIM.init(this);
        }
    }

    /**
     * Stores the default display's size in pixels, which the banner adapters use to size their
     * image views.
     */
    private void initScreenSize() {
        //获取屏幕尺寸
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /**
     * Registers the listener before setting options; a scan span of 30000 ms asks for a fresh fix
     * every 30 seconds once the client is started.
     */
    public void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(30000);

        locationClient.setLocOption(option);
    }

    /**
     * Null-safe in both directions; start is skipped when the client is already running, and stop
     * is called whenever a client exists.
     */
    public static void toggleLocation(boolean isOn) {
        if (isOn) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        } else {
            if (locationClient != null) {
                locationClient.stop();
            }
        }
    }

    /**
     * 回到前台时恢复定位（AppStatusActivity 通过反射调用）
     */
    public void onGoForeground() {
        toggleLocation(true);
    }

    /**
     * 进入后台时停止定位（AppStatusActivity 通过反射调用）
     */
    public static void onGoBackground() {
        toggleLocation(false);
    }

    /**
     * Field initialisers run when the application object is constructed, before onCreate, so the
     * listener already exists when initLocation registers it.
     */
    public LocationReceiver locationListener = new LocationReceiver();

    /**
     * 实现实时位置回调监听
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null) {
                // A null callback leaves the previous lastLocation, latitude and longitude in
                // place; a non-null one replaces all three.
                lastLocation = location;

                latitude = location.getLatitude();
                longitude = location.getLongitude();

                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append(" error code : ");
                sb.append(location.getLocType());
                sb.append(" latitude : ");
                sb.append(location.getLatitude());
                sb.append(" lontitude : ");
                sb.append(location.getLongitude());
                sb.append(" radius : ");
                sb.append(location.getRadius());
            }
        }
    }

    /**
     * 转换dp
     */
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        // Scans the running processes for this process's pid and returns its name, or null when no
        // entry matches.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return null;
    }

}
